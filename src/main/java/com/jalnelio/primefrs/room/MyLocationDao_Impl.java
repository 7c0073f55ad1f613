/*
 * Stores MyLocations rows in a Room SQLite database and reads them back, either once or as
 * LiveData that recomputes whenever the MyLocations table changes. Writes go through two adapters
 * and two shared statements, all built in the constructor. Each write method opens its own
 * transaction around a single statement and closes it in a finally block. Placeholders are filled
 * by position, matching the column order written in each SQL string, while the read paths find
 * columns by name. The blocks list is the only field that goes through BlocksListConverter in both
 * directions, and synced is stored as the integer 1 or 0.
 */
package com.jalnelio.primefrs.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.mylocation.BlocksListConverter;
import com.jalnelio.primefrs.models.mylocation.MyLocations;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The adapter fields are declared with raw types, so calls such as insert(myLocations) would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class MyLocationDao_Impl implements MyLocationDao {
  /**
   * Every statement, transaction and query in this class runs on this database, which also
   * supplies the executor and the invalidation tracker used by the LiveData reads.
   */
  private final androidx.room.RoomDatabase __db;

  /**
   * Used only by insert(); because its SQL is INSERT OR REPLACE, SQLite deletes any existing row
   * that would break a uniqueness constraint and then writes the new one, so insert also
   * overwrites.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyLocations;

  /**
   * One converter instance serves every read and write path, so the string written into the blocks
   * column is parsed back by the same object.
   */
  private final BlocksListConverter __blocksListConverter = new BlocksListConverter();

  /**
   * Used only by update(); it rewrites all eleven columns of the rows it matches.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMyLocations;

  /**
   * Backs delete(), which empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Backs updateLocation(); its column list leaves out blocks, so that method keeps whatever block
   * list is already stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocation;

  /**
   * Only wires up the adapters and statements; no database work happens until one of the methods
   * below is called.
   */
  public MyLocationDao_Impl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyLocations = new EntityInsertionAdapter<MyLocations>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 11 in bind below, so adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `MyLocations`(`geo_location_id`,`radius`,`geo_location`,`longitude`,`latitude`,`location_type`,`address`,`actionType`,`date`,`synced`,`blocks`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // bindLong binds a long, bindNull binds null, bindString binds a string
      @Override
      public void bind(SupportSQLiteStatement stmt, MyLocations value) {
        stmt.bindLong(1, value.getGeo_location_id());
        stmt.bindLong(2, value.getRadius());
        if (value.getGeo_location() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGeo_location());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatitude());
        }
        if (value.getLocation_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation_type());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActionType());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        // true is stored as 1 and false as 0, and the read paths turn any non-zero value back into
        // true.
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final String _tmp_1;
        // Whatever string the converter returns for the list is stored as is, and a null result
        // becomes SQL NULL in column 11.
        _tmp_1 = __blocksListConverter.fromOptionValueList(value.getBlocks());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfMyLocations = new EntityDeletionOrUpdateAdapter<MyLocations>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 12 is the match key, so every row whose location_type equals the entity's
        // type is rewritten, not just one row; OR REPLACE means a row that would clash on a
        // uniqueness constraint during the update is deleted first.
        return "UPDATE OR REPLACE `MyLocations` SET `geo_location_id` = ?,`radius` = ?,`geo_location` = ?,`longitude` = ?,`latitude` = ?,`location_type` = ?,`address` = ?,`actionType` = ?,`date` = ?,`synced` = ?,`blocks` = ? WHERE `location_type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyLocations value) {
        // Positions 1 to 11 bind exactly as in the insertion adapter, and both must stay in step
        // with their SQL strings.
        stmt.bindLong(1, value.getGeo_location_id());
        stmt.bindLong(2, value.getRadius());
        if (value.getGeo_location() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGeo_location());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatitude());
        }
        if (value.getLocation_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation_type());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActionType());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final String _tmp_1;
        _tmp_1 = __blocksListConverter.fromOptionValueList(value.getBlocks());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // Rows are matched by location type
        if (value.getLocation_type() == null) {
          // In SQL, location_type = NULL is never true, so an entity whose type is null updates no
          // rows at all.
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocation_type());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed, and an empty table is not an error.
        final String _query = "DELETE FROM MyLocations";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 6 and 11 both take the location_type argument; blocks is not in the SET
        // list.
        final String _query = "UPDATE  MyLocations SET geo_location_id=? , radius=? , geo_location=? , longitude=? , latitude=? , location_type=? , address=? , actionType=? , date=? , synced=? WHERE  location_type=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyLocations myLocations) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyLocations.insert(myLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MyLocations myLocations) {
    __db.beginTransaction();
    try {
      // handle binds this one entity and runs the UPDATE; the number of affected rows is
      // discarded, so matching nothing goes unreported.
      __updateAdapterOfMyLocations.handle(myLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is taken before the transaction starts and must be handed back through
    // release, which the finally block does even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // V executes the update/delete statement
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateLocation(final int geo_location_id, final int radius, final String geo_location,
      final String longitude, final String latitude, final String location_type,
      final String address, final String actionType, final String date, final boolean synced) {
    // Acquired once per call and released in finally, so the statement is never left checked out
    // after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocation.acquire();
    __db.beginTransaction();
    try {
      // Indexes 1 to 10 carry the new values in SET order, and index 11 is the WHERE key.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, geo_location_id);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, radius);
      _argIndex = 3;
      if (geo_location == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, geo_location);
      }
      _argIndex = 4;
      if (longitude == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, longitude);
      }
      _argIndex = 5;
      if (latitude == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, latitude);
      }
      _argIndex = 6;
      if (location_type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // location_type is written here as a new value and bound again below as the key.
        _stmt.bindString(_argIndex, location_type);
      }
      _argIndex = 7;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _argIndex = 8;
      if (actionType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, actionType);
      }
      _argIndex = 9;
      if (date == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, date);
      }
      _argIndex = 10;
      final int _tmp;
      _tmp = synced ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // Reusing location_type as the key means this method never changes a row's type: passing
      // "home" sets location_type = "home" where location_type = "home". A null type matches no
      // rows.
      _argIndex = 11;
      if (location_type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, location_type);
      }
      // Affected-row count is ignored; zero matches leaves the table unchanged without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocation.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MyLocations>> getAll() {
    // The query has no placeholders, so the statement is acquired with zero arguments.
    final String _sql = "SELECT * FROM MyLocations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor once the LiveData becomes active, and
    // runs it again after invalidate.
    return new ComputableLiveData<List<MyLocations>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public List<MyLocations> compute() {
        // The observer is created on the first compute and kept in a field, so it is registered
        // only once; the weak registration keeps it only while this object still holds it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MyLocations") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to MyLocations marks the value stale, so compute reruns and posts a
              // fresh list.
              invalidate();
            }
          };
          // Registers the observer with the invalidation tracker
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same _statement is reused on every recompute, which is why it is released in
        // finalize rather than after this query.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing from the
          // result, so these names must match the table's columns.
          final int _cursorIndexOfGeolocationid = _cursor.getColumnIndexOrThrow("geo_location_id");
          final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
          final int _cursorIndexOfGeoLocation = _cursor.getColumnIndexOrThrow("geo_location");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLocationType = _cursor.getColumnIndexOrThrow("location_type");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
          final int _cursorIndexOfBlocks = _cursor.getColumnIndexOrThrow("blocks");
          // The list is sized from the cursor's row count; an empty table gives an empty list,
          // never null.
          final List<MyLocations> _result = new ArrayList<MyLocations>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MyLocations _item;
            _item = new MyLocations();
            final int _tmpGeo_location_id;
            _tmpGeo_location_id = _cursor.getInt(_cursorIndexOfGeolocationid);
            _item.setGeo_location_id(_tmpGeo_location_id);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            _item.setRadius(_tmpRadius);
            final String _tmpGeo_location;
            _tmpGeo_location = _cursor.getString(_cursorIndexOfGeoLocation);
            _item.setGeo_location(_tmpGeo_location);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final String _tmpLocation_type;
            _tmpLocation_type = _cursor.getString(_cursorIndexOfLocationType);
            _item.setLocation_type(_tmpLocation_type);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            _item.setActionType(_tmpActionType);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            // Any non-zero stored value reads back as true, for example 2 becomes true and 0
            // becomes false.
            _tmpSynced = _tmp != 0;
            _item.setSynced(_tmpSynced);
            final ArrayList<com.jalnelio.primefrs.models.mylocation.Blocks> _tmpBlocks;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBlocks);
            // A SQL NULL in blocks reaches the converter as a null string.
            _tmpBlocks = __blocksListConverter.toOptionValueList(_tmp_1);
            _item.setBlocks(_tmpBlocks);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a setter or the converter throws partway through.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<MyLocations> get() {
    // Same query as getAll, but only the first row is mapped; the SQL sets no order, so when
    // several rows exist, which one comes first is left to SQLite.
    final String _sql = "SELECT * FROM MyLocations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<MyLocations>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public MyLocations compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MyLocations") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered once, as in getAll, so table changes trigger recomputation of this
          // single-row value.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGeolocationid = _cursor.getColumnIndexOrThrow("geo_location_id");
          final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
          final int _cursorIndexOfGeoLocation = _cursor.getColumnIndexOrThrow("geo_location");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLocationType = _cursor.getColumnIndexOrThrow("location_type");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
          final int _cursorIndexOfBlocks = _cursor.getColumnIndexOrThrow("blocks");
          final MyLocations _result;
          // An empty table leaves the LiveData value null, so observers must handle null.
          if(_cursor.moveToFirst()) {
            _result = new MyLocations();
            final int _tmpGeo_location_id;
            _tmpGeo_location_id = _cursor.getInt(_cursorIndexOfGeolocationid);
            _result.setGeo_location_id(_tmpGeo_location_id);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            _result.setRadius(_tmpRadius);
            final String _tmpGeo_location;
            _tmpGeo_location = _cursor.getString(_cursorIndexOfGeoLocation);
            _result.setGeo_location(_tmpGeo_location);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final String _tmpLocation_type;
            _tmpLocation_type = _cursor.getString(_cursorIndexOfLocationType);
            _result.setLocation_type(_tmpLocation_type);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            _result.setActionType(_tmpActionType);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _result.setDate(_tmpDate);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            _result.setSynced(_tmpSynced);
            final ArrayList<com.jalnelio.primefrs.models.mylocation.Blocks> _tmpBlocks;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBlocks);
            _tmpBlocks = __blocksListConverter.toOptionValueList(_tmp_1);
            _result.setBlocks(_tmpBlocks);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping the row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs only when this object is collected, because every recompute reuses the same query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public MyLocations getLocationById(final int location_id) {
    // Unlike the two LiveData reads, this query runs at once on the calling thread and returns a
    // plain object.
    final String _sql = "SELECT * FROM MyLocations WHERE  geo_location_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the only placeholder, the geo_location_id to match.
    _statement.bindLong(_argIndex, location_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGeolocationid = _cursor.getColumnIndexOrThrow("geo_location_id");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfGeoLocation = _cursor.getColumnIndexOrThrow("geo_location");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLocationType = _cursor.getColumnIndexOrThrow("location_type");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("actionType");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
      final int _cursorIndexOfBlocks = _cursor.getColumnIndexOrThrow("blocks");
      final MyLocations _result;
      // Only the first matching row is mapped; an id with no row returns null.
      if(_cursor.moveToFirst()) {
        _result = new MyLocations();
        final int _tmpGeo_location_id;
        _tmpGeo_location_id = _cursor.getInt(_cursorIndexOfGeolocationid);
        _result.setGeo_location_id(_tmpGeo_location_id);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final String _tmpGeo_location;
        _tmpGeo_location = _cursor.getString(_cursorIndexOfGeoLocation);
        _result.setGeo_location(_tmpGeo_location);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final String _tmpLocation_type;
        _tmpLocation_type = _cursor.getString(_cursorIndexOfLocationType);
        _result.setLocation_type(_tmpLocation_type);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        _result.setActionType(_tmpActionType);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        final ArrayList<com.jalnelio.primefrs.models.mylocation.Blocks> _tmpBlocks;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBlocks);
        _tmpBlocks = __blocksListConverter.toOptionValueList(_tmp_1);
        _result.setBlocks(_tmpBlocks);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool in this order, after the
      // single use, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
