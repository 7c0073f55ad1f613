/*
 * Stores, changes and reads attendance records in the AttendanceTransactionTable table through a
 * Room database. The constructor prepares four reusable statements: an insert and an update that
 * each copy all 25 entity fields into columns, a delete that empties the table, and an update that
 * sets the synced flag by uuid. Every write method runs its statement inside a transaction on the
 * shared __db. getAllTransactions returns LiveData that reads every row into entities and reloads
 * whenever Room reports that the table changed, including after any of this class's own writes.
 */
package com.jalnelio.primefrs.room;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room data access for attendance rows; each instance is tied to the one database passed to its
 * constructor, and all its statements and queries run against it.
 */
public final class AttendanceTransactionDao_Impl implements AttendanceTransactionDao {
  /**
   * Shared by every adapter and statement below; the write methods also begin and end their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity as a new row; its SQL and column binding are defined in the constructor.
   */
  private final EntityInsertionAdapter<AttendanceTransactionTable> __insertionAdapterOfAttendanceTransactionTable;

  /**
   * Rewrites an existing row chosen by the entity's id; its SQL and binding are defined in the
   * constructor.
   */
  private final EntityDeletionOrUpdateAdapter<AttendanceTransactionTable> __updateAdapterOfAttendanceTransactionTable;

  /**
   * Reusable statement for delete; each use must acquire it and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for updateSync, with the same acquire and release rule as the delete
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSync;

  /**
   * Only sets up the adapters and statements with their SQL; no rows are read or written until a
   * method is called.
   */
  public AttendanceTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendanceTransactionTable = new EntityInsertionAdapter<AttendanceTransactionTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id already in use, fail the statement
        // with an exception. nullif(?, 0) turns an id bound as 0 into NULL, so a new entity whose
        // id is 0 is stored with NULL in id, while an id of 7 is stored as 7.
        return "INSERT OR ABORT INTO `AttendanceTransactionTable`(`id`,`staff_name`,`uuid`,`mobile`,`emailid`,`staff_id`,`department`,`photo_id`,`image`,`chbase64template`,`datFile`,`pp_id`,`synced`,`latitude`,`longitude`,`firstLoginaddress`,`date`,`appdate`,`time`,`firstLoginTime`,`lastLoginTime`,`mode`,`lastLoginAddress`,`school_id`,`geo_location_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendanceTransactionTable value) {
        // Bind positions follow the column list above: 1 is id, 2 is staff_name, and so on to 25
        // for geo_location_id. Adding or reordering a column means changing both the SQL and these
        // indexes.
        stmt.bindLong(1, value.getId());
        // Each string field that is null is bound as SQL NULL instead of being passed to
        // bindString, so missing values are stored as NULL.
        if (value.getStaff_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaff_name());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getEmailid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmailid());
        }
        if (value.getStaff_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStaff_id());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartment());
        }
        if (value.getPhoto_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoto_id());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getChbase64template() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChbase64template());
        }
        if (value.getDatFile() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDatFile());
        }
        if (value.getPp_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPp_id());
        }
        final int _tmp;
        // The boolean is stored as the integer 1 or 0; getAllTransactions turns any non-zero value
        // back into true.
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        if (value.getFirstLoginaddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirstLoginaddress());
        }
        if (value.getDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDate());
        }
        if (value.getAppdate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAppdate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTime());
        }
        if (value.getFirstLoginTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFirstLoginTime());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLastLoginTime());
        }
        if (value.getMode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMode());
        }
        if (value.getLastLoginAddress() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastLoginAddress());
        }
        if (value.getSchool_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSchool_id());
        }
        if (value.getGeo_location_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGeo_location_id());
        }
      }
    };
    this.__updateAdapterOfAttendanceTransactionTable = new EntityDeletionOrUpdateAdapter<AttendanceTransactionTable>(__db) {
      @Override
      public String createQuery() {
        // Sets all 25 columns, id included, on the row whose id equals the 26th parameter. If no
        // row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `AttendanceTransactionTable` SET `id` = ?,`staff_name` = ?,`uuid` = ?,`mobile` = ?,`emailid` = ?,`staff_id` = ?,`department` = ?,`photo_id` = ?,`image` = ?,`chbase64template` = ?,`datFile` = ?,`pp_id` = ?,`synced` = ?,`latitude` = ?,`longitude` = ?,`firstLoginaddress` = ?,`date` = ?,`appdate` = ?,`time` = ?,`firstLoginTime` = ?,`lastLoginTime` = ?,`mode` = ?,`lastLoginAddress` = ?,`school_id` = ?,`geo_location_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendanceTransactionTable value) {
        // Positions 1 to 25 match the insert binding exactly; only the WHERE parameter is extra.
        stmt.bindLong(1, value.getId());
        if (value.getStaff_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaff_name());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getEmailid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmailid());
        }
        if (value.getStaff_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStaff_id());
        }
        if (value.getDepartment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartment());
        }
        if (value.getPhoto_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoto_id());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getChbase64template() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChbase64template());
        }
        if (value.getDatFile() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDatFile());
        }
        if (value.getPp_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPp_id());
        }
        final int _tmp;
        // Same 1 or 0 encoding as in the insert, so the insert and update paths store the flag
        // alike.
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongitude());
        }
        if (value.getFirstLoginaddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirstLoginaddress());
        }
        if (value.getDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDate());
        }
        if (value.getAppdate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAppdate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTime());
        }
        if (value.getFirstLoginTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFirstLoginTime());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLastLoginTime());
        }
        if (value.getMode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMode());
        }
        if (value.getLastLoginAddress() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastLoginAddress());
        }
        if (value.getSchool_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSchool_id());
        }
        if (value.getGeo_location_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGeo_location_id());
        }
        // The WHERE id is taken from the same getter as position 1, so the row keeps its key. For
        // example, an entity with id 12 rewrites row 12 and sets its id to 12 again.
        stmt.bindLong(26, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM AttendanceTransactionTable";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose uuid matches is changed, so duplicate uuids are all updated together.
        final String _query = "UPDATE  AttendanceTransactionTable SET synced=? WHERE uuid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(AttendanceTransactionTable attendanceTransactionTable) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttendanceTransactionTable.insert(attendanceTransactionTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AttendanceTransactionTable attendanceTransactionTable) {
    __db.beginTransaction();
    try {
      // handle runs the update for this single entity. The count of changed rows is discarded, so
      // callers cannot tell whether a row was found.
      __updateAdapterOfAttendanceTransactionTable.handle(attendanceTransactionTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction begins and released in finally, so it
    // returns for reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateSync(boolean synch, String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSync.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Encodes the flag the same way as the entity adapters, true as 1 and false as 0.
      _tmp = synch ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null uuid is bound as SQL NULL. Since uuid = NULL is never true in SQL, that call
      // changes no rows.
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not reused while this transaction is
      // still open.
      __preparedStmtOfUpdateSync.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AttendanceTransactionTable>> getAllTransactions() {
    final String _sql = "SELECT * FROM AttendanceTransactionTable";
    // The second argument is the number of parameters; this SELECT has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor rather than on the caller's
    // thread, then publishes the result to observers.
    return new ComputableLiveData<List<AttendanceTransactionTable>>(__db.getQueryExecutor()) {
      // Holds the observer strongly while this object lives, because the tracker keeps only a weak
      // reference to it.
      private InvalidationTracker.Observer _observer;

      @Override
      public List<AttendanceTransactionTable> compute() {
        // The observer is created and registered once, on the first compute; later recomputes
        // reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AttendanceTransactionTable") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any reported change to AttendanceTransactionTable marks the data stale, which
              // schedules another compute, so observers receive a fresh full list after each
              // write.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the SELECT on the database; the cursor must be closed in finally.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
          // a column is missing, which surfaces a mismatch between the table and these names.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staff_name");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfEmailid = _cursor.getColumnIndexOrThrow("emailid");
          final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staff_id");
          final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
          final int _cursorIndexOfPhotoId = _cursor.getColumnIndexOrThrow("photo_id");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfChbase64template = _cursor.getColumnIndexOrThrow("chbase64template");
          final int _cursorIndexOfDatFile = _cursor.getColumnIndexOrThrow("datFile");
          final int _cursorIndexOfPpId = _cursor.getColumnIndexOrThrow("pp_id");
          final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfFirstLoginaddress = _cursor.getColumnIndexOrThrow("firstLoginaddress");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfAppdate = _cursor.getColumnIndexOrThrow("appdate");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfFirstLoginTime = _cursor.getColumnIndexOrThrow("firstLoginTime");
          final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("lastLoginTime");
          final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
          final int _cursorIndexOfLastLoginAddress = _cursor.getColumnIndexOrThrow("lastLoginAddress");
          final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
          final int _cursorIndexOfGeoLocationId = _cursor.getColumnIndexOrThrow("geo_location_id");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<AttendanceTransactionTable> _result = new ArrayList<AttendanceTransactionTable>(_cursor.getCount());
          // Each row becomes a new entity; the list keeps the cursor's row order.
          while(_cursor.moveToNext()) {
            final AttendanceTransactionTable _item;
            _item = new AttendanceTransactionTable();
            // Each field is read from the position found above. getString returns null for NULL
            // columns, so values stored as NULL come back as null fields.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setStaff_name(_cursor.getString(_cursorIndexOfStaffName));
            _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
            _item.setEmailid(_cursor.getString(_cursorIndexOfEmailid));
            _item.setStaff_id(_cursor.getString(_cursorIndexOfStaffId));
            _item.setDepartment(_cursor.getString(_cursorIndexOfDepartment));
            _item.setPhoto_id(_cursor.getString(_cursorIndexOfPhotoId));
            _item.setImage(_cursor.getString(_cursorIndexOfImage));
            _item.setChbase64template(_cursor.getString(_cursorIndexOfChbase64template));
            _item.setDatFile(_cursor.getString(_cursorIndexOfDatFile));
            _item.setPp_id(_cursor.getString(_cursorIndexOfPpId));
            // Reverses the 1 or 0 encoding: 1 becomes true, 0 becomes false, and any other
            // non-zero value also becomes true.
            _item.setSynced(_cursor.getInt(_cursorIndexOfSynced) != 0);
            _item.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
            _item.setFirstLoginaddress(_cursor.getString(_cursorIndexOfFirstLoginaddress));
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
            _item.setAppdate(_cursor.getString(_cursorIndexOfAppdate));
            _item.setTime(_cursor.getString(_cursorIndexOfTime));
            _item.setFirstLoginTime(_cursor.getString(_cursorIndexOfFirstLoginTime));
            _item.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
            _item.setMode(_cursor.getString(_cursorIndexOfMode));
            _item.setLastLoginAddress(_cursor.getString(_cursorIndexOfLastLoginAddress));
            _item.setSchool_id(_cursor.getString(_cursorIndexOfSchoolId));
            _item.setGeo_location_id(_cursor.getString(_cursorIndexOfGeoLocationId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally releases it even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query object to its pool when this LiveData source is garbage collected,
        // since it was kept for the lifetime of the returned LiveData.
        _statement.release();
      }
    }.getLiveData();
  }
}
