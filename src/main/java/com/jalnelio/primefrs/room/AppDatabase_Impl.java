package com.jalnelio.primefrs.room;

import androidx.room.c;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.jn0;
import unnamed.nw1;
import unnamed.rv1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unsynchronized fast-path read in the getters sees a fully built DAO.
  private volatile UserInfoDao _userInfoDao;

  private volatile MyLocationDao _myLocationDao;

  private volatile AttendanceTransactionDao _attendanceTransactionDao;

  // Builds the SQLite open helper that creates, validates and opens the schema for version 1.
  @Override
  public rv1 createOpenHelper(androidx.room.a configuration) {
    final androidx.room.d _openHelper = new androidx.room.d(configuration, new androidx.room.d.a(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.a _db) {
        // UserInfo uses its integer id as primary key; every other column may be null.
        _db.G("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER NOT NULL, `transactionid` TEXT, `date` TEXT, `coordinatorId` TEXT, `role_id` TEXT, `role` TEXT, `district_id` TEXT, `mandal_id` TEXT, `village_id` TEXT, `name` TEXT, `image` TEXT, `address` TEXT, `dat_name` TEXT, `state_dat` TEXT, `volunteer_id` TEXT, `get_benificiary_status` TEXT, `latitude` TEXT, `longitude` TEXT, `time` TEXT, `location` TEXT, `firstlogin` TEXT, `lastlogin` TEXT, PRIMARY KEY(`id`))");
        // Keyed by uuid, not id, so inserting a second model with the same uuid clashes with the
        // existing row instead of adding one.
        _db.G("CREATE TABLE IF NOT EXISTS `VerifiedUserModel` (`id` INTEGER NOT NULL, `staff_name` TEXT, `uuid` TEXT NOT NULL, `mobile` TEXT, `emailid` TEXT, `staff_id` TEXT, `cfms_id` TEXT, `department` TEXT, `detailed_web_view_url` TEXT, `service_web_view_url` TEXT, `myLocations` TEXT, `image_object` TEXT, `designation` TEXT, `datfile_object` TEXT, `photo_id` TEXT, `image` TEXT, `chbase64template` TEXT, `datFile` TEXT, `pp_id` TEXT, `synced` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `last_login_latitude` TEXT, `last_login_longitude` TEXT, `firstLoginaddress` TEXT, `date` TEXT, `time` TEXT, `firstLoginTime` TEXT, `lastLoginTime` TEXT, `lastLoginAddress` TEXT, `staff_type` TEXT, `is_face_enrolled` INTEGER NOT NULL, `is_local_face_enrolled` INTEGER NOT NULL, `enrolled_timestamp` TEXT, `sno` TEXT, `role_id` INTEGER NOT NULL, `district_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `school_radius` INTEGER NOT NULL, `current_time_stamp` TEXT, `district_name` TEXT, `staff_enrolled_date` TEXT, `staff_uuid` TEXT, `staff_code` TEXT, `school_id` TEXT, `is_geofense_enabled` INTEGER NOT NULL, `is_deputation_enabled` INTEGER NOT NULL, `last_login_time` TEXT, `udise_id` TEXT, `is_present` INTEGER NOT NULL, `enable_head_office_cards` INTEGER NOT NULL, `staffrollnumber` TEXT, `accessToken` TEXT, `in_time` TEXT, `out_time` TEXT, `MINIO_URL` TEXT, `input_bucket_name` TEXT, PRIMARY KEY(`uuid`))");
        // AUTOINCREMENT means ids are never reused, even after rows are deleted.
        _db.G("CREATE TABLE IF NOT EXISTS `AttendanceTransactionTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `staff_name` TEXT, `uuid` TEXT, `mobile` TEXT, `emailid` TEXT, `staff_id` TEXT, `department` TEXT, `photo_id` TEXT, `image` TEXT, `chbase64template` TEXT, `datFile` TEXT, `pp_id` TEXT, `synced` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `firstLoginaddress` TEXT, `date` TEXT, `appdate` TEXT, `time` TEXT, `firstLoginTime` TEXT, `lastLoginTime` TEXT, `mode` TEXT, `lastLoginAddress` TEXT, `school_id` TEXT, `geo_location_id` TEXT)");
        // location_type is the primary key, so at most one row is kept per location type.
        _db.G("CREATE TABLE IF NOT EXISTS `MyLocations` (`geo_location_id` INTEGER NOT NULL, `radius` INTEGER NOT NULL, `geo_location` TEXT, `longitude` TEXT, `latitude` TEXT, `location_type` TEXT NOT NULL, `address` TEXT, `actionType` TEXT, `date` TEXT, `synced` INTEGER NOT NULL, `blocks` TEXT, PRIMARY KEY(`location_type`))");
        // Room reads this table on open to compare the stored schema hash with the one it expects.
        _db.G("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash passed to the open helper below, or opening
        // fails.
        _db.G("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"094986b942ea56b5b18b708b2e0dc83a\")");
      }

      // Removes the four entity tables but leaves room_master_table in place.
      @Override
      public void dropAllTables(androidx.sqlite.db.a _db) {
        _db.G("DROP TABLE IF EXISTS `UserInfo`");
        _db.G("DROP TABLE IF EXISTS `VerifiedUserModel`");
        _db.G("DROP TABLE IF EXISTS `AttendanceTransactionTable`");
        _db.G("DROP TABLE IF EXISTS `MyLocations`");
      }

      // Runs only when the database file is first created, after createAllTables.
      @Override
      public void onCreate(androidx.sqlite.db.a _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((c.b) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.a _db) {
        // The database handle must be stored before the invalidation tracker is set up, since the
        // tracker works on it.
        mDatabase = _db;
        // Sets up the triggers that let LiveData queries refresh when these tables change.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((c.b) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      // Checks that the tables on disk match these expectations after a migration; any difference
      // aborts the open with the expected and found layouts.
      @Override
      public void validateMigration(androidx.sqlite.db.a _db) {
        // Each entry gives the name, declared type, NOT NULL flag and primary-key position (0 when
        // not part of the key).
        final HashMap<String, nw1.a> _columnsUserInfo = new HashMap<String, nw1.a>(22);
        // id is position 1 of the primary key here, matching PRIMARY KEY(`id`) in the CREATE
        // statement.
        _columnsUserInfo.put("id", new nw1.a("id", "INTEGER", true, 1));
        _columnsUserInfo.put("transactionid", new nw1.a("transactionid", "TEXT", false, 0));
        _columnsUserInfo.put("date", new nw1.a("date", "TEXT", false, 0));
        _columnsUserInfo.put("coordinatorId", new nw1.a("coordinatorId", "TEXT", false, 0));
        _columnsUserInfo.put("role_id", new nw1.a("role_id", "TEXT", false, 0));
        _columnsUserInfo.put("role", new nw1.a("role", "TEXT", false, 0));
        _columnsUserInfo.put("district_id", new nw1.a("district_id", "TEXT", false, 0));
        _columnsUserInfo.put("mandal_id", new nw1.a("mandal_id", "TEXT", false, 0));
        _columnsUserInfo.put("village_id", new nw1.a("village_id", "TEXT", false, 0));
        _columnsUserInfo.put("name", new nw1.a("name", "TEXT", false, 0));
        _columnsUserInfo.put("image", new nw1.a("image", "TEXT", false, 0));
        _columnsUserInfo.put("address", new nw1.a("address", "TEXT", false, 0));
        _columnsUserInfo.put("dat_name", new nw1.a("dat_name", "TEXT", false, 0));
        _columnsUserInfo.put("state_dat", new nw1.a("state_dat", "TEXT", false, 0));
        _columnsUserInfo.put("volunteer_id", new nw1.a("volunteer_id", "TEXT", false, 0));
        _columnsUserInfo.put("get_benificiary_status", new nw1.a("get_benificiary_status", "TEXT", false, 0));
        _columnsUserInfo.put("latitude", new nw1.a("latitude", "TEXT", false, 0));
        _columnsUserInfo.put("longitude", new nw1.a("longitude", "TEXT", false, 0));
        _columnsUserInfo.put("time", new nw1.a("time", "TEXT", false, 0));
        _columnsUserInfo.put("location", new nw1.a("location", "TEXT", false, 0));
        _columnsUserInfo.put("firstlogin", new nw1.a("firstlogin", "TEXT", false, 0));
        _columnsUserInfo.put("lastlogin", new nw1.a("lastlogin", "TEXT", false, 0));
        // No foreign keys or indices are expected, so an added index on disk would also fail the
        // check.
        final HashSet<nw1.b> _foreignKeysUserInfo = new HashSet<nw1.b>(0);
        final HashSet<nw1.d> _indicesUserInfo = new HashSet<nw1.d>(0);
        final nw1 _infoUserInfo = new nw1("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final nw1 _existingUserInfo = nw1.a(_db, "UserInfo");
        // Any difference in a column's type, nullability or key position throws the exception
        // below.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(com.jalnelio.primefrs.models.login.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Capacity 57 matches the number of columns in the VerifiedUserModel CREATE statement.
        final HashMap<String, nw1.a> _columnsVerifiedUserModel = new HashMap<String, nw1.a>(57);
        // id is NOT NULL but not part of the key (position 0); the key is uuid.
        _columnsVerifiedUserModel.put("id", new nw1.a("id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("staff_name", new nw1.a("staff_name", "TEXT", false, 0));
        // uuid is the sole primary-key column, position 1.
        _columnsVerifiedUserModel.put("uuid", new nw1.a("uuid", "TEXT", true, 1));
        _columnsVerifiedUserModel.put("mobile", new nw1.a("mobile", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("emailid", new nw1.a("emailid", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_id", new nw1.a("staff_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("cfms_id", new nw1.a("cfms_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("department", new nw1.a("department", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("detailed_web_view_url", new nw1.a("detailed_web_view_url", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("service_web_view_url", new nw1.a("service_web_view_url", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("myLocations", new nw1.a("myLocations", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("image_object", new nw1.a("image_object", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("designation", new nw1.a("designation", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("datfile_object", new nw1.a("datfile_object", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("photo_id", new nw1.a("photo_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("image", new nw1.a("image", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("chbase64template", new nw1.a("chbase64template", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("datFile", new nw1.a("datFile", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("pp_id", new nw1.a("pp_id", "TEXT", false, 0));
        // Boolean and int fields are stored as NOT NULL INTEGER columns, so they never read back
        // as null.
        _columnsVerifiedUserModel.put("synced", new nw1.a("synced", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("latitude", new nw1.a("latitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("longitude", new nw1.a("longitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("last_login_latitude", new nw1.a("last_login_latitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("last_login_longitude", new nw1.a("last_login_longitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("firstLoginaddress", new nw1.a("firstLoginaddress", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("date", new nw1.a("date", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("time", new nw1.a("time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("firstLoginTime", new nw1.a("firstLoginTime", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("lastLoginTime", new nw1.a("lastLoginTime", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("lastLoginAddress", new nw1.a("lastLoginAddress", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_type", new nw1.a("staff_type", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("is_face_enrolled", new nw1.a("is_face_enrolled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("is_local_face_enrolled", new nw1.a("is_local_face_enrolled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("enrolled_timestamp", new nw1.a("enrolled_timestamp", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("sno", new nw1.a("sno", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("role_id", new nw1.a("role_id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("district_id", new nw1.a("district_id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("user_id", new nw1.a("user_id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("school_radius", new nw1.a("school_radius", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("current_time_stamp", new nw1.a("current_time_stamp", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("district_name", new nw1.a("district_name", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_enrolled_date", new nw1.a("staff_enrolled_date", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_uuid", new nw1.a("staff_uuid", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_code", new nw1.a("staff_code", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("school_id", new nw1.a("school_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("is_geofense_enabled", new nw1.a("is_geofense_enabled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("is_deputation_enabled", new nw1.a("is_deputation_enabled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("last_login_time", new nw1.a("last_login_time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("udise_id", new nw1.a("udise_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("is_present", new nw1.a("is_present", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("enable_head_office_cards", new nw1.a("enable_head_office_cards", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("staffrollnumber", new nw1.a("staffrollnumber", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("accessToken", new nw1.a("accessToken", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("in_time", new nw1.a("in_time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("out_time", new nw1.a("out_time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("MINIO_URL", new nw1.a("MINIO_URL", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("input_bucket_name", new nw1.a("input_bucket_name", "TEXT", false, 0));
        final HashSet<nw1.b> _foreignKeysVerifiedUserModel = new HashSet<nw1.b>(0);
        final HashSet<nw1.d> _indicesVerifiedUserModel = new HashSet<nw1.d>(0);
        final nw1 _infoVerifiedUserModel = new nw1("VerifiedUserModel", _columnsVerifiedUserModel, _foreignKeysVerifiedUserModel, _indicesVerifiedUserModel);
        final nw1 _existingVerifiedUserModel = nw1.a(_db, "VerifiedUserModel");
        if (! _infoVerifiedUserModel.equals(_existingVerifiedUserModel)) {
          throw new IllegalStateException("Migration didn't properly handle VerifiedUserModel(com.jalnelio.primefrs.models.signup.VerifiedUserModel).\n"
                  + " Expected:\n" + _infoVerifiedUserModel + "\n"
                  + " Found:\n" + _existingVerifiedUserModel);
        }
        // Capacity 25 matches the number of columns in the AttendanceTransactionTable CREATE
        // statement.
        final HashMap<String, nw1.a> _columnsAttendanceTransactionTable = new HashMap<String, nw1.a>(25);
        // The AUTOINCREMENT id is recorded as primary-key position 1.
        _columnsAttendanceTransactionTable.put("id", new nw1.a("id", "INTEGER", true, 1));
        _columnsAttendanceTransactionTable.put("staff_name", new nw1.a("staff_name", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("uuid", new nw1.a("uuid", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("mobile", new nw1.a("mobile", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("emailid", new nw1.a("emailid", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("staff_id", new nw1.a("staff_id", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("department", new nw1.a("department", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("photo_id", new nw1.a("photo_id", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("image", new nw1.a("image", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("chbase64template", new nw1.a("chbase64template", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("datFile", new nw1.a("datFile", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("pp_id", new nw1.a("pp_id", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("synced", new nw1.a("synced", "INTEGER", true, 0));
        _columnsAttendanceTransactionTable.put("latitude", new nw1.a("latitude", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("longitude", new nw1.a("longitude", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("firstLoginaddress", new nw1.a("firstLoginaddress", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("date", new nw1.a("date", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("appdate", new nw1.a("appdate", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("time", new nw1.a("time", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("firstLoginTime", new nw1.a("firstLoginTime", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("lastLoginTime", new nw1.a("lastLoginTime", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("mode", new nw1.a("mode", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("lastLoginAddress", new nw1.a("lastLoginAddress", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("school_id", new nw1.a("school_id", "TEXT", false, 0));
        // geo_location_id is TEXT here but INTEGER in MyLocations, so comparing them relies on
        // SQLite type affinity.
        _columnsAttendanceTransactionTable.put("geo_location_id", new nw1.a("geo_location_id", "TEXT", false, 0));
        final HashSet<nw1.b> _foreignKeysAttendanceTransactionTable = new HashSet<nw1.b>(0);
        final HashSet<nw1.d> _indicesAttendanceTransactionTable = new HashSet<nw1.d>(0);
        final nw1 _infoAttendanceTransactionTable = new nw1("AttendanceTransactionTable", _columnsAttendanceTransactionTable, _foreignKeysAttendanceTransactionTable, _indicesAttendanceTransactionTable);
        final nw1 _existingAttendanceTransactionTable = nw1.a(_db, "AttendanceTransactionTable");
        if (! _infoAttendanceTransactionTable.equals(_existingAttendanceTransactionTable)) {
          throw new IllegalStateException("Migration didn't properly handle AttendanceTransactionTable(com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable).\n"
                  + " Expected:\n" + _infoAttendanceTransactionTable + "\n"
                  + " Found:\n" + _existingAttendanceTransactionTable);
        }
        // Capacity 11 matches the MyLocations column count.
        final HashMap<String, nw1.a> _columnsMyLocations = new HashMap<String, nw1.a>(11);
        _columnsMyLocations.put("geo_location_id", new nw1.a("geo_location_id", "INTEGER", true, 0));
        _columnsMyLocations.put("radius", new nw1.a("radius", "INTEGER", true, 0));
        _columnsMyLocations.put("geo_location", new nw1.a("geo_location", "TEXT", false, 0));
        _columnsMyLocations.put("longitude", new nw1.a("longitude", "TEXT", false, 0));
        _columnsMyLocations.put("latitude", new nw1.a("latitude", "TEXT", false, 0));
        // location_type is the NOT NULL primary key at position 1; geo_location_id is not a key
        // column.
        _columnsMyLocations.put("location_type", new nw1.a("location_type", "TEXT", true, 1));
        _columnsMyLocations.put("address", new nw1.a("address", "TEXT", false, 0));
        _columnsMyLocations.put("actionType", new nw1.a("actionType", "TEXT", false, 0));
        _columnsMyLocations.put("date", new nw1.a("date", "TEXT", false, 0));
        _columnsMyLocations.put("synced", new nw1.a("synced", "INTEGER", true, 0));
        _columnsMyLocations.put("blocks", new nw1.a("blocks", "TEXT", false, 0));
        final HashSet<nw1.b> _foreignKeysMyLocations = new HashSet<nw1.b>(0);
        final HashSet<nw1.d> _indicesMyLocations = new HashSet<nw1.d>(0);
        final nw1 _infoMyLocations = new nw1("MyLocations", _columnsMyLocations, _foreignKeysMyLocations, _indicesMyLocations);
        final nw1 _existingMyLocations = nw1.a(_db, "MyLocations");
        if (! _infoMyLocations.equals(_existingMyLocations)) {
          throw new IllegalStateException("Migration didn't properly handle MyLocations(com.jalnelio.primefrs.models.mylocation.MyLocations).\n"
                  + " Expected:\n" + _infoMyLocations + "\n"
                  + " Found:\n" + _existingMyLocations);
        }
      }
    }, "094986b942ea56b5b18b708b2e0dc83a", "b8183262fb0fede24048b4ddea3dd7ce");
    final rv1.b _sqliteConfig = rv1.b.a(configuration.b)
        .c(configuration.c)
        .b(_openHelper)
        .a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public jn0 createInvalidationTracker() {
    // Every table listed here can notify observers; a table missing from this list would never
    // refresh its LiveData queries.
    return new jn0(this, "UserInfo","VerifiedUserModel","AttendanceTransactionTable","MyLocations");
  }

  // Empties all four tables in one transaction; throws if called on the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final androidx.sqlite.db.a _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      _db.G("DELETE FROM `UserInfo`");
      _db.G("DELETE FROM `VerifiedUserModel`");
      _db.G("DELETE FROM `AttendanceTransactionTable`");
      _db.G("DELETE FROM `MyLocations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the deleted rows are flushed out of the
      // WAL file.
      _db.f1("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when one is still open.
      if (!_db.w0()) {
        _db.G("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: a cheap volatile read first, then a locked recheck so only one
  // instance is ever built.
  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public MyLocationDao myLocationDao() {
    if (_myLocationDao != null) {
      return _myLocationDao;
    } else {
      synchronized(this) {
        if(_myLocationDao == null) {
          _myLocationDao = new MyLocationDao_Impl(this);
        }
        return _myLocationDao;
      }
    }
  }

  @Override
  public AttendanceTransactionDao attendanceTransactionDao() {
    if (_attendanceTransactionDao != null) {
      return _attendanceTransactionDao;
    } else {
      synchronized(this) {
        if(_attendanceTransactionDao == null) {
          _attendanceTransactionDao = new AttendanceTransactionDao_Impl(this);
        }
        return _attendanceTransactionDao;
      }
    }
  }
}
