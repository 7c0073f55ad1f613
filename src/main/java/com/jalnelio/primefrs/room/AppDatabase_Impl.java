/*
 * Builds and opens the SQLite database behind AppDatabase: it creates the four entity tables plus
 * Room's bookkeeping table, checks their shape against the expected schema, and lazily creates one
 * DAO object per accessor. createOpenHelper plugs a RoomOpenHelper delegate into the configured
 * SQLite helper factory, so table creation, dropping, validation and open callbacks all run
 * through that delegate when the file is first opened or its version changes. The invalidation
 * tracker watches the same four tables the DAOs query, and clearAllTables empties them in one
 * transaction.
 */
package com.jalnelio.primefrs.room;

import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created once and then shared by every caller; it is volatile so a thread that sees it non-null
  // also sees a fully built DAO without taking the lock.
  private volatile UserInfoDao _userInfoDao;

  // Same lazy, once-only pattern as the field above, filled by myLocationDao.
  private volatile MyLocationDao _myLocationDao;

  // Filled by attendanceTransactionDao under the same double-checked lock.
  private volatile AttendanceTransactionDao _attendanceTransactionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The delegate carries schema version 1, and the two strings passed after it are the identity
    // hash and legacy hash that RoomOpenHelper compares with the row stored in room_master_table
    // on open; if neither matches, Room refuses to open the file. AppDatabase registers no
    // migrations but allows destructive fallback, so a stored version other than 1 leads to
    // dropAllTables and then createAllTables, losing every row.
    final androidx.room.RoomOpenHelper _openHelper = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(1) {
      // Runs for a new file and, under destructive fallback, right after dropAllTables; IF NOT
      // EXISTS keeps it from failing on a table that is already there. The nullability and keys
      // set here are what validateMigration expects to find.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // UserInfo is keyed on the integer id alone, so writing a second row with an existing id
        // collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER NOT NULL, `transactionid` TEXT, `date` TEXT, `coordinatorId` TEXT, `role_id` TEXT, `role` TEXT, `district_id` TEXT, `mandal_id` TEXT, `village_id` TEXT, `name` TEXT, `image` TEXT, `address` TEXT, `dat_name` TEXT, `state_dat` TEXT, `volunteer_id` TEXT, `get_benificiary_status` TEXT, `latitude` TEXT, `longitude` TEXT, `time` TEXT, `location` TEXT, `firstlogin` TEXT, `lastlogin` TEXT, PRIMARY KEY(`id`))");
        // The primary key is uuid, not id: id is NOT NULL but not unique, so two users may share
        // an id, while at most one row can exist per uuid value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VerifiedUserModel` (`id` INTEGER NOT NULL, `staff_name` TEXT, `uuid` TEXT NOT NULL, `mobile` TEXT, `emailid` TEXT, `staff_id` TEXT, `cfms_id` TEXT, `department` TEXT, `detailed_web_view_url` TEXT, `service_web_view_url` TEXT, `myLocations` TEXT, `image_object` TEXT, `designation` TEXT, `datfile_object` TEXT, `photo_id` TEXT, `image` TEXT, `chbase64template` TEXT, `datFile` TEXT, `pp_id` TEXT, `synced` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `last_login_latitude` TEXT, `last_login_longitude` TEXT, `firstLoginaddress` TEXT, `date` TEXT, `time` TEXT, `firstLoginTime` TEXT, `lastLoginTime` TEXT, `lastLoginAddress` TEXT, `staff_type` TEXT, `is_face_enrolled` INTEGER NOT NULL, `is_local_face_enrolled` INTEGER NOT NULL, `enrolled_timestamp` TEXT, `sno` TEXT, `role_id` INTEGER NOT NULL, `district_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `school_radius` INTEGER NOT NULL, `current_time_stamp` TEXT, `district_name` TEXT, `staff_enrolled_date` TEXT, `staff_uuid` TEXT, `staff_code` TEXT, `school_id` TEXT, `is_geofense_enabled` INTEGER NOT NULL, `is_deputation_enabled` INTEGER NOT NULL, `last_login_time` TEXT, `udise_id` TEXT, `is_present` INTEGER NOT NULL, `enable_head_office_cards` INTEGER NOT NULL, `staffrollnumber` TEXT, `accessToken` TEXT, `in_time` TEXT, `out_time` TEXT, `MINIO_URL` TEXT, `input_bucket_name` TEXT, PRIMARY KEY(`uuid`))");
        // Only this table uses AUTOINCREMENT, so SQLite gives each inserted transaction a fresh id
        // and does not reuse ids of deleted rows; nothing else is unique, so inserting the same
        // values twice yields two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AttendanceTransactionTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `staff_name` TEXT, `uuid` TEXT, `mobile` TEXT, `emailid` TEXT, `staff_id` TEXT, `department` TEXT, `photo_id` TEXT, `image` TEXT, `chbase64template` TEXT, `datFile` TEXT, `pp_id` TEXT, `synced` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `firstLoginaddress` TEXT, `date` TEXT, `appdate` TEXT, `time` TEXT, `firstLoginTime` TEXT, `lastLoginTime` TEXT, `mode` TEXT, `lastLoginAddress` TEXT, `school_id` TEXT, `geo_location_id` TEXT)");
        // Keyed on location_type, so the table holds at most one row per type; geo_location_id is
        // not unique here, and two rows with the same id but different types can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyLocations` (`geo_location_id` INTEGER NOT NULL, `radius` INTEGER NOT NULL, `geo_location` TEXT, `longitude` TEXT, `latitude` TEXT, `location_type` TEXT NOT NULL, `address` TEXT, `actionType` TEXT, `date` TEXT, `synced` INTEGER NOT NULL, `blocks` TEXT, PRIMARY KEY(`location_type`))");
        // Room's bookkeeping table; dropAllTables leaves it in place and the invalidation tracker
        // does not watch it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, and its hash is the same
        // string given to RoomOpenHelper as the identity hash, which lets the next open pass
        // Room's integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"094986b942ea56b5b18b708b2e0dc83a\")");
      }

      // Drops only the four entity tables; with no foreign keys between them the order does not
      // matter. The destructive fallback calls this before createAllTables.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `VerifiedUserModel`");
        _db.execSQL("DROP TABLE IF EXISTS `AttendanceTransactionTable`");
        _db.execSQL("DROP TABLE IF EXISTS `MyLocations`");
      }

      // Runs after createAllTables on a new file. AppDatabase adds no callbacks to its builder, so
      // mCallbacks is null or empty and the loop does nothing; the size is read once before
      // looping.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or version change has been handled.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The handle is stored and change tracking is set up before any callback runs, so a
        // callback finds the database ready to use.
        mDatabase = _db;
        // Sets up the tracking that lets LiveData from the DAOs re-query when one of the four
        // watched tables changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Room calls this after migrations have run. It rebuilds the expected description of each
      // table and compares it with what TableInfo.read finds in the file, throwing on the first
      // table that differs, checked in the order UserInfo, VerifiedUserModel,
      // AttendanceTransactionTable, MyLocations.
      @Override
      public void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The initial capacity 22 equals the number of columns put below. Each Column takes the
        // name, SQL type, not-null flag and primary-key position, where 0 means not in the key and
        // 1 means the first key column.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(22);
        // id is the only column with position 1, matching PRIMARY KEY(`id`) in createAllTables.
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserInfo.put("transactionid", new TableInfo.Column("transactionid", "TEXT", false, 0));
        _columnsUserInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsUserInfo.put("coordinatorId", new TableInfo.Column("coordinatorId", "TEXT", false, 0));
        _columnsUserInfo.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0));
        _columnsUserInfo.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsUserInfo.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0));
        _columnsUserInfo.put("mandal_id", new TableInfo.Column("mandal_id", "TEXT", false, 0));
        _columnsUserInfo.put("village_id", new TableInfo.Column("village_id", "TEXT", false, 0));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsUserInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsUserInfo.put("dat_name", new TableInfo.Column("dat_name", "TEXT", false, 0));
        _columnsUserInfo.put("state_dat", new TableInfo.Column("state_dat", "TEXT", false, 0));
        _columnsUserInfo.put("volunteer_id", new TableInfo.Column("volunteer_id", "TEXT", false, 0));
        _columnsUserInfo.put("get_benificiary_status", new TableInfo.Column("get_benificiary_status", "TEXT", false, 0));
        _columnsUserInfo.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsUserInfo.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsUserInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsUserInfo.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsUserInfo.put("firstlogin", new TableInfo.Column("firstlogin", "TEXT", false, 0));
        _columnsUserInfo.put("lastlogin", new TableInfo.Column("lastlogin", "TEXT", false, 0));
        // Empty sets: the expected table has neither foreign keys nor indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        // Any difference in column set, type, nullability or key position fails here. For example,
        // a file where mandal_id was INTEGER instead of TEXT would throw, with both the expected
        // and the found descriptions in the message.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(com.jalnelio.primefrs.models.login.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // 57 columns; uuid holds key position 1 while id is only NOT NULL, mirroring the table
        // definition above. Each INTEGER NOT NULL column here must also be NOT NULL in the file,
        // or the check fails.
        final HashMap<String, TableInfo.Column> _columnsVerifiedUserModel = new HashMap<String, TableInfo.Column>(57);
        _columnsVerifiedUserModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("staff_name", new TableInfo.Column("staff_name", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsVerifiedUserModel.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("emailid", new TableInfo.Column("emailid", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_id", new TableInfo.Column("staff_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("cfms_id", new TableInfo.Column("cfms_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("department", new TableInfo.Column("department", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("detailed_web_view_url", new TableInfo.Column("detailed_web_view_url", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("service_web_view_url", new TableInfo.Column("service_web_view_url", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("myLocations", new TableInfo.Column("myLocations", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("image_object", new TableInfo.Column("image_object", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("designation", new TableInfo.Column("designation", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("datfile_object", new TableInfo.Column("datfile_object", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("photo_id", new TableInfo.Column("photo_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("chbase64template", new TableInfo.Column("chbase64template", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("datFile", new TableInfo.Column("datFile", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("pp_id", new TableInfo.Column("pp_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("last_login_latitude", new TableInfo.Column("last_login_latitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("last_login_longitude", new TableInfo.Column("last_login_longitude", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("firstLoginaddress", new TableInfo.Column("firstLoginaddress", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("firstLoginTime", new TableInfo.Column("firstLoginTime", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("lastLoginAddress", new TableInfo.Column("lastLoginAddress", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_type", new TableInfo.Column("staff_type", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("is_face_enrolled", new TableInfo.Column("is_face_enrolled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("is_local_face_enrolled", new TableInfo.Column("is_local_face_enrolled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("enrolled_timestamp", new TableInfo.Column("enrolled_timestamp", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("sno", new TableInfo.Column("sno", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("role_id", new TableInfo.Column("role_id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("district_id", new TableInfo.Column("district_id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("school_radius", new TableInfo.Column("school_radius", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("current_time_stamp", new TableInfo.Column("current_time_stamp", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("district_name", new TableInfo.Column("district_name", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_enrolled_date", new TableInfo.Column("staff_enrolled_date", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_uuid", new TableInfo.Column("staff_uuid", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("staff_code", new TableInfo.Column("staff_code", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("school_id", new TableInfo.Column("school_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("is_geofense_enabled", new TableInfo.Column("is_geofense_enabled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("is_deputation_enabled", new TableInfo.Column("is_deputation_enabled", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("last_login_time", new TableInfo.Column("last_login_time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("udise_id", new TableInfo.Column("udise_id", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("is_present", new TableInfo.Column("is_present", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("enable_head_office_cards", new TableInfo.Column("enable_head_office_cards", "INTEGER", true, 0));
        _columnsVerifiedUserModel.put("staffrollnumber", new TableInfo.Column("staffrollnumber", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("in_time", new TableInfo.Column("in_time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("out_time", new TableInfo.Column("out_time", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("MINIO_URL", new TableInfo.Column("MINIO_URL", "TEXT", false, 0));
        _columnsVerifiedUserModel.put("input_bucket_name", new TableInfo.Column("input_bucket_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerifiedUserModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVerifiedUserModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVerifiedUserModel = new TableInfo("VerifiedUserModel", _columnsVerifiedUserModel, _foreignKeysVerifiedUserModel, _indicesVerifiedUserModel);
        final TableInfo _existingVerifiedUserModel = TableInfo.read(_db, "VerifiedUserModel");
        if (! _infoVerifiedUserModel.equals(_existingVerifiedUserModel)) {
          throw new IllegalStateException("Migration didn't properly handle VerifiedUserModel(com.jalnelio.primefrs.models.signup.VerifiedUserModel).\n"
                  + " Expected:\n" + _infoVerifiedUserModel + "\n"
                  + " Found:\n" + _existingVerifiedUserModel);
        }
        // 25 columns; id is the key, and the AUTOINCREMENT keyword itself is not compared, only
        // type, nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsAttendanceTransactionTable = new HashMap<String, TableInfo.Column>(25);
        _columnsAttendanceTransactionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAttendanceTransactionTable.put("staff_name", new TableInfo.Column("staff_name", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("emailid", new TableInfo.Column("emailid", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("staff_id", new TableInfo.Column("staff_id", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("department", new TableInfo.Column("department", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("photo_id", new TableInfo.Column("photo_id", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("chbase64template", new TableInfo.Column("chbase64template", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("datFile", new TableInfo.Column("datFile", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("pp_id", new TableInfo.Column("pp_id", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0));
        _columnsAttendanceTransactionTable.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("firstLoginaddress", new TableInfo.Column("firstLoginaddress", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("appdate", new TableInfo.Column("appdate", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("firstLoginTime", new TableInfo.Column("firstLoginTime", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("lastLoginAddress", new TableInfo.Column("lastLoginAddress", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("school_id", new TableInfo.Column("school_id", "TEXT", false, 0));
        _columnsAttendanceTransactionTable.put("geo_location_id", new TableInfo.Column("geo_location_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendanceTransactionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendanceTransactionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendanceTransactionTable = new TableInfo("AttendanceTransactionTable", _columnsAttendanceTransactionTable, _foreignKeysAttendanceTransactionTable, _indicesAttendanceTransactionTable);
        final TableInfo _existingAttendanceTransactionTable = TableInfo.read(_db, "AttendanceTransactionTable");
        if (! _infoAttendanceTransactionTable.equals(_existingAttendanceTransactionTable)) {
          throw new IllegalStateException("Migration didn't properly handle AttendanceTransactionTable(com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable).\n"
                  + " Expected:\n" + _infoAttendanceTransactionTable + "\n"
                  + " Found:\n" + _existingAttendanceTransactionTable);
        }
        // 11 columns; here the key is on location_type (position 1), while geo_location_id is NOT
        // NULL with position 0. A file keyed on geo_location_id instead would differ in both
        // columns' positions and throw.
        final HashMap<String, TableInfo.Column> _columnsMyLocations = new HashMap<String, TableInfo.Column>(11);
        _columnsMyLocations.put("geo_location_id", new TableInfo.Column("geo_location_id", "INTEGER", true, 0));
        _columnsMyLocations.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0));
        _columnsMyLocations.put("geo_location", new TableInfo.Column("geo_location", "TEXT", false, 0));
        _columnsMyLocations.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsMyLocations.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsMyLocations.put("location_type", new TableInfo.Column("location_type", "TEXT", true, 1));
        _columnsMyLocations.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsMyLocations.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0));
        _columnsMyLocations.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsMyLocations.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0));
        _columnsMyLocations.put("blocks", new TableInfo.Column("blocks", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLocations = new TableInfo("MyLocations", _columnsMyLocations, _foreignKeysMyLocations, _indicesMyLocations);
        final TableInfo _existingMyLocations = TableInfo.read(_db, "MyLocations");
        if (! _infoMyLocations.equals(_existingMyLocations)) {
          throw new IllegalStateException("Migration didn't properly handle MyLocations(com.jalnelio.primefrs.models.mylocation.MyLocations).\n"
                  + " Expected:\n" + _infoMyLocations + "\n"
                  + " Found:\n" + _existingMyLocations);
        }
      }
    }, "094986b942ea56b5b18b708b2e0dc83a", "b8183262fb0fede24048b4ddea3dd7ce");
    // The file name comes from configuration, which carries the name given to the builder in
    // AppDatabase; the RoomOpenHelper is installed as the callback so SQLite's create, upgrade and
    // open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The helper factory from configuration builds the helper; the file itself is opened later, on
    // the first request for a readable or writable database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Names the four entity tables whose writes are tracked; LiveData returned by the DAOs, such as
  // the repository's location and transaction lists, reloads when a tracked table changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "UserInfo","VerifiedUserModel","AttendanceTransactionTable","MyLocations");
  }

  // Empties all four tables but keeps their definitions and room_master_table, so the next open
  // needs no re-creation.
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException when called on the main thread, since AppDatabase's builder
    // does not allow main-thread queries.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so the tables are never left half
      // cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `VerifiedUserModel`");
      _db.execSQL("DELETE FROM `AttendanceTransactionTable`");
      _db.execSQL("DELETE FROM `MyLocations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In WAL mode this copies logged changes into the main file; the cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has an
      // outer transaction open; otherwise it rebuilds the file to give back the space the deletes
      // freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The fast path reads the volatile field without locking. Only the first calls take the lock,
  // and the re-check inside it makes sure two racing threads still end up sharing one
  // UserInfoDao_Impl.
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

  // Same double-checked creation as userInfoDao, producing one MyLocationDao_Impl per database.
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

  // Same double-checked creation, producing one AttendanceTransactionDao_Impl per database.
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
