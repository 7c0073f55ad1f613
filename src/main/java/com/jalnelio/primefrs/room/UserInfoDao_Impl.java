/*
 * Maps VerifiedUserModel objects to and from one SQLite table through Room. It covers whole-row
 * insert and update, several partial column updates, a full delete, a one-shot read and an
 * observable read. The constructor must run first: it builds every statement holder against the
 * same RoomDatabase, and each write method later borrows its holder, binds values by position,
 * runs it inside a transaction and hands it back. Reads copy each column into a setter on a fresh
 * VerifiedUserModel, and one converter shared by both directions handles the myLocations list. The
 * observable read runs its query again whenever Room reports a change to the table, so writes made
 * here reach its observers after their transaction ends.
 */
package com.jalnelio.primefrs.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.signup.MyLocationListObjectConverter;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;

import java.util.Set;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements UserInfoDao by running hand-bound SQL against the VerifiedUserModel table. Apart from
 * get, each method does its work on the calling thread and returns only when its statement or
 * query has finished, so callers must keep these calls off any thread that may not block.
 */
public final class UserInfoDao_Impl implements UserInfoDao {
    /**
     * Database that every statement holder and query below is tied to. Transactions are opened and
     * closed on it, and its query executor and invalidation tracker drive the LiveData built by
     * get, so all members share this one instance from construction onward.
     */
    private final androidx.room.RoomDatabase __db;

    /**
     * Writes a complete row with INSERT OR REPLACE. Inserting a model whose values collide with an
     * existing row's UNIQUE or PRIMARY KEY constraint therefore deletes that row and writes the
     * new one, instead of failing with a constraint error.
     */
    private final EntityInsertionAdapter __insertionAdapterOfVerifiedUserModel;

    /**
     * One converter instance serves both adapters and both readers. fromOptionValuesList turns the
     * model's myLocations list into the text bound to column 11, and toOptionValuesList turns that
     * text back when a row is read, so the two conversions must stay inverse to each other or a
     * round trip through the table would change the list.
     */
    private final MyLocationListObjectConverter __myLocationListObjectConverter = new MyLocationListObjectConverter();

    /**
     * Rewrites every column of the row whose uuid equals the model's uuid; only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfVerifiedUserModel;

    /**
     * Holders for the fixed-SQL statements. Each compiles its statement once and lends it out
     * through acquire, and the borrower must call release afterwards; a holder whose statement is
     * still out makes every later acquire compile a fresh statement instead of reusing the cached
     * one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Statement for updateTimeStamp; unlike the other updates it selects rows by staff_id rather
     * than by uuid.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateTimeStamp;

    /**
     * Statement for updateLoginTime, which selects its row by uuid.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLoginTime;

    /**
     * Statement for updateUserInfo, which writes 26 columns of the row and leaves all its other
     * columns unchanged.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserInfo;

    /**
     * Builds all statement holders up front but compiles no SQL here: createQuery is only called
     * when a holder first prepares its statement, so a syntax problem in one of the queries shows
     * up on that method's first call, not at construction.
     */
    public UserInfoDao_Impl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        // Each time insert runs, the adapter compiles or reuses the statement from createQuery,
        // fills it through bind, executes it and hands the statement back to itself.
        this.__insertionAdapterOfVerifiedUserModel = new EntityInsertionAdapter<VerifiedUserModel>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind: the Nth name
                // matches the Nth question mark, 57 in all. Adding, removing or moving a column
                // means changing this list, the VALUES count and every later index in bind, and
                // the same change is needed in the update adapter and in both readers.
                return "INSERT OR REPLACE INTO `VerifiedUserModel`(`id`,`staff_name`,`uuid`,`mobile`,`emailid`,`staff_id`,`cfms_id`,`department`,`detailed_web_view_url`,`service_web_view_url`,`myLocations`,`image_object`,`designation`,`datfile_object`,`photo_id`,`image`,`chbase64template`,`datFile`,`pp_id`,`synced`,`latitude`,`longitude`,`last_login_latitude`,`last_login_longitude`,`firstLoginaddress`,`date`,`time`,`firstLoginTime`,`lastLoginTime`,`lastLoginAddress`,`staff_type`,`is_face_enrolled`,`is_local_face_enrolled`,`enrolled_timestamp`,`sno`,`role_id`,`district_id`,`user_id`,`school_radius`,`current_time_stamp`,`district_name`,`staff_enrolled_date`,`staff_uuid`,`staff_code`,`school_id`,`is_geofense_enabled`,`is_deputation_enabled`,`last_login_time`,`udise_id`,`is_present`,`enable_head_office_cards`,`staffrollnumber`,`accessToken`,`in_time`,`out_time`,`MINIO_URL`,`input_bucket_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 57 from the model's getters. Every text value is checked
            // first and sent as SQL NULL when absent, because bindString throws on a null
            // argument; int getters are bound directly and booleans are turned into 0 or 1 first.
            @Override
            public void bind(SupportSQLiteStatement stmt, VerifiedUserModel value) {
                // The id is bound as a plain number, so a model holding 0 is stored with 0 in that
                // column rather than NULL.
                stmt.bindLong(1, value.getId());
                if (value.getStaff_name() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStaff_name());
                }
                // uuid goes into column 3; it is the value that update, updateLoginTime and
                // updateUserInfo later match in their WHERE clauses.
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
                // staff_id goes into column 6; it is the key that updateTimeStamp and get select
                // rows by.
                if (value.getStaff_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStaff_id());
                }
                if (value.getCfms_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCfms_id());
                }
                if (value.getDepartment() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDepartment());
                }
                if (value.getDetailed_web_view_url() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDetailed_web_view_url());
                }
                if (value.getService_web_view_url() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getService_web_view_url());
                }
                // The list itself is never bound. Only the string the shared converter returns
                // reaches column 11, and a null string becomes SQL NULL, so the reader later hands
                // that NULL back to the converter to rebuild the list.
                final String _tmp = __myLocationListObjectConverter.fromOptionValuesList(value.getMyLocations());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                if (value.getImage_object() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImage_object());
                }
                if (value.getDesignation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDesignation());
                }
                if (value.getDatfile_object() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDatfile_object());
                }
                if (value.getPhoto_id() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhoto_id());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getImage());
                }
                if (value.getChbase64template() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getChbase64template());
                }
                if (value.getDatFile() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDatFile());
                }
                if (value.getPp_id() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPp_id());
                }
                // SQLite has no boolean type, so synced is stored as an integer: true becomes 1
                // and false becomes 0, which both readers turn back with a != 0 test.
                final int _tmp_1 = value.isSynced() ? 1 : 0;
                stmt.bindLong(20, _tmp_1);
                if (value.getLatitude() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLongitude());
                }
                if (value.getLast_login_latitude() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getLast_login_latitude());
                }
                if (value.getLast_login_longitude() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getLast_login_longitude());
                }
                if (value.getFirstLoginaddress() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getFirstLoginaddress());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDate());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getTime());
                }
                if (value.getFirstLoginTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getFirstLoginTime());
                }
                if (value.getLastLoginTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getLastLoginTime());
                }
                if (value.getLastLoginAddress() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getLastLoginAddress());
                }
                if (value.getStaff_type() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getStaff_type());
                }
                // The two face-enrolment values are ints in the model and are stored unchanged; a
                // value of 2 stays 2, unlike the boolean columns, which only ever receive 0 or 1
                // from this code.
                stmt.bindLong(32, value.getIs_face_enrolled());
                stmt.bindLong(33, value.getIs_local_face_enrolled());
                if (value.getEnrolled_timestamp() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getEnrolled_timestamp());
                }
                if (value.getSno() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getSno());
                }
                // Role, district, user and school radius are ints in the model and are bound
                // directly, so a row written here never holds NULL in these columns; a field the
                // model never set goes in as Java's default 0.
                stmt.bindLong(36, value.getRole_id());
                stmt.bindLong(37, value.getDistrict_id());
                stmt.bindLong(38, value.getUser_id());
                stmt.bindLong(39, value.getSchool_radius());
                // Timestamps and dates in this table are plain text; the code binds whatever
                // string the model holds without parsing or checking its format.
                if (value.getCurrent_time_stamp() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getCurrent_time_stamp());
                }
                if (value.getDistrict_name() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getDistrict_name());
                }
                if (value.getStaff_enrolled_date() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getStaff_enrolled_date());
                }
                if (value.getStaff_uuid() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getStaff_uuid());
                }
                if (value.getStaff_code() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getStaff_code());
                }
                if (value.getSchool_id() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getSchool_id());
                }
                // The geofence and deputation flags follow the same true-to-1, false-to-0 rule as
                // synced, at placeholders 46 and 47.
                final int _tmp_2 = value.isIs_geofense_enabled() ? 1 : 0;
                stmt.bindLong(46, _tmp_2);
                final int _tmp_3 = value.isIs_deputation_enabled() ? 1 : 0;
                stmt.bindLong(47, _tmp_3);
                if (value.getLast_login_time() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getLast_login_time());
                }
                if (value.getUdise_id() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getUdise_id());
                }
                // is_present and enable_head_office_cards are ints, bound as they are rather than
                // folded into 0/1 flags.
                stmt.bindLong(50, value.getIs_present());
                stmt.bindLong(51, value.getEnable_head_office_cards());
                if (value.getStaffrollnumber() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getStaffrollnumber());
                }
                if (value.getAccessToken() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getAccessToken());
                }
                if (value.getIn_time() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getIn_time());
                }
                if (value.getOut_time() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.getOut_time());
                }
                if (value.getMINIO_URL() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.getMINIO_URL());
                }
                // Placeholder 57 is the last value; the insert has no WHERE clause, so nothing is
                // bound after it.
                if (value.getInput_bucket_name() == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.getInput_bucket_name());
                }
            }
        };
        // Update adapter: its handle method compiles or reuses this statement, binds one model,
        // executes it and returns the number of rows changed.
        this.__updateAdapterOfVerifiedUserModel = new EntityDeletionOrUpdateAdapter<VerifiedUserModel>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR REPLACE sets all 57 columns, uuid included, on the row whose uuid
                // equals placeholder 58. If the new values clash with a UNIQUE or PRIMARY KEY
                // constraint held by another row, SQLite deletes that other row instead of
                // failing. A model whose uuid matches no row changes nothing, and a null uuid
                // matches nothing, since uuid = NULL is never true in SQL.
                return "UPDATE OR REPLACE `VerifiedUserModel` SET `id` = ?,`staff_name` = ?,`uuid` = ?,`mobile` = ?,`emailid` = ?,`staff_id` = ?,`cfms_id` = ?,`department` = ?,`detailed_web_view_url` = ?,`service_web_view_url` = ?,`myLocations` = ?,`image_object` = ?,`designation` = ?,`datfile_object` = ?,`photo_id` = ?,`image` = ?,`chbase64template` = ?,`datFile` = ?,`pp_id` = ?,`synced` = ?,`latitude` = ?,`longitude` = ?,`last_login_latitude` = ?,`last_login_longitude` = ?,`firstLoginaddress` = ?,`date` = ?,`time` = ?,`firstLoginTime` = ?,`lastLoginTime` = ?,`lastLoginAddress` = ?,`staff_type` = ?,`is_face_enrolled` = ?,`is_local_face_enrolled` = ?,`enrolled_timestamp` = ?,`sno` = ?,`role_id` = ?,`district_id` = ?,`user_id` = ?,`school_radius` = ?,`current_time_stamp` = ?,`district_name` = ?,`staff_enrolled_date` = ?,`staff_uuid` = ?,`staff_code` = ?,`school_id` = ?,`is_geofense_enabled` = ?,`is_deputation_enabled` = ?,`last_login_time` = ?,`udise_id` = ?,`is_present` = ?,`enable_head_office_cards` = ?,`staffrollnumber` = ?,`accessToken` = ?,`in_time` = ?,`out_time` = ?,`MINIO_URL` = ?,`input_bucket_name` = ? WHERE `uuid` = ?";
            }

            // Binds placeholders 1 to 57 exactly as the insert adapter does, then adds the WHERE
            // value at 58. The two bind bodies must be changed together whenever a column is
            // added, removed or reordered, or values will land in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, VerifiedUserModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getStaff_name() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStaff_name());
                }
                // uuid is written to column 3 here and bound again below as the WHERE value, so
                // both placeholders always carry the same string.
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
                if (value.getCfms_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCfms_id());
                }
                if (value.getDepartment() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDepartment());
                }
                if (value.getDetailed_web_view_url() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDetailed_web_view_url());
                }
                if (value.getService_web_view_url() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getService_web_view_url());
                }
                // Same conversion as on insert, so a row rewritten by update stores myLocations in
                // the same text form that the readers parse.
                final String _tmp = __myLocationListObjectConverter.fromOptionValuesList(value.getMyLocations());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                if (value.getImage_object() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImage_object());
                }
                if (value.getDesignation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDesignation());
                }
                if (value.getDatfile_object() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDatfile_object());
                }
                if (value.getPhoto_id() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhoto_id());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getImage());
                }
                if (value.getChbase64template() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getChbase64template());
                }
                if (value.getDatFile() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDatFile());
                }
                if (value.getPp_id() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPp_id());
                }
                // Same 1/0 encoding as the insert adapter.
                final int _tmp_1 = value.isSynced() ? 1 : 0;
                stmt.bindLong(20, _tmp_1);
                if (value.getLatitude() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLongitude());
                }
                if (value.getLast_login_latitude() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getLast_login_latitude());
                }
                if (value.getLast_login_longitude() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getLast_login_longitude());
                }
                if (value.getFirstLoginaddress() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getFirstLoginaddress());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDate());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getTime());
                }
                if (value.getFirstLoginTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getFirstLoginTime());
                }
                if (value.getLastLoginTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getLastLoginTime());
                }
                if (value.getLastLoginAddress() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getLastLoginAddress());
                }
                if (value.getStaff_type() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getStaff_type());
                }
                stmt.bindLong(32, value.getIs_face_enrolled());
                stmt.bindLong(33, value.getIs_local_face_enrolled());
                if (value.getEnrolled_timestamp() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getEnrolled_timestamp());
                }
                if (value.getSno() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getSno());
                }
                // Int fields are bound straight through; bindLong widens them to long without
                // changing the value.
                stmt.bindLong(36, value.getRole_id());
                stmt.bindLong(37, value.getDistrict_id());
                stmt.bindLong(38, value.getUser_id());
                stmt.bindLong(39, value.getSchool_radius());
                if (value.getCurrent_time_stamp() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getCurrent_time_stamp());
                }
                if (value.getDistrict_name() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getDistrict_name());
                }
                if (value.getStaff_enrolled_date() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getStaff_enrolled_date());
                }
                if (value.getStaff_uuid() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getStaff_uuid());
                }
                if (value.getStaff_code() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getStaff_code());
                }
                if (value.getSchool_id() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getSchool_id());
                }
                // Flags at 46 and 47 again become 1 or 0.
                final int _tmp_2 = value.isIs_geofense_enabled() ? 1 : 0;
                stmt.bindLong(46, _tmp_2);
                final int _tmp_3 = value.isIs_deputation_enabled() ? 1 : 0;
                stmt.bindLong(47, _tmp_3);
                if (value.getLast_login_time() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.getLast_login_time());
                }
                if (value.getUdise_id() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.getUdise_id());
                }
                stmt.bindLong(50, value.getIs_present());
                stmt.bindLong(51, value.getEnable_head_office_cards());
                if (value.getStaffrollnumber() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getStaffrollnumber());
                }
                if (value.getAccessToken() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.getAccessToken());
                }
                if (value.getIn_time() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindString(54, value.getIn_time());
                }
                if (value.getOut_time() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindString(55, value.getOut_time());
                }
                if (value.getMINIO_URL() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.getMINIO_URL());
                }
                if (value.getInput_bucket_name() == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.getInput_bucket_name());
                }
                // Placeholder 58 feeds the WHERE clause with the model's current uuid. Because
                // column 3 receives the same value, update can change every other column but never
                // moves a row to a different uuid; a model with uuid "a" rewrites only the row
                // already holding "a".
                if (value.getUuid() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.getUuid());
                }
            }
        };
        // Deletes every row of the table: the statement has no WHERE clause, so nothing is kept.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM VerifiedUserModel";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTimeStamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the enrolment timestamp and synced flag on each row whose staff_id matches,
                // which may be several rows or none.
                final String _query = "UPDATE  VerifiedUserModel SET enrolled_timestamp=?, synced=? WHERE  staff_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLoginTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes the login time, address, coordinates and date onto the row with the given
                // uuid. It sets lastLoginTime, latitude and longitude, not last_login_time or the
                // last_login_ coordinate columns, which only updateUserInfo and the whole-row
                // writes touch.
                final String _query = "UPDATE  VerifiedUserModel SET lastLoginTime=? , lastLoginAddress=? , latitude=? , longitude=? , date=? WHERE  uuid=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches column names without regard to case, so Last_login_latitude and
                // Is_geofense_enabled reach the same columns as the lower-case names used
                // elsewhere. The 26 SET values fill placeholders 1 to 26 and the WHERE uuid value
                // fills 27.
                final String _query = "UPDATE  VerifiedUserModel SET sno=? , role_id=? , district_id=? , user_id=? , school_radius=? , current_time_stamp=? , district_name=? , Last_login_latitude=? , last_login_longitude=? , staffrollnumber=? , staff_enrolled_date=? , staff_uuid=?  , staff_name=? , staff_code=? , Is_geofense_enabled=? , input_bucket_name=? , MINIO_URL=? , last_login_time=? , is_face_enrolled=? , image_object=? , datfile_object=? , in_time=? , out_time=? , detailed_web_view_url=? , cfms_id=? , staff_type=? WHERE  uuid=?";
                return _query;
            }
        };
    }

    /**
     * Runs the whole-row update inside a transaction. If handle throws, setTransactionSuccessful
     * is skipped and endTransaction rolls the change back. The row count that handle returns is
     * dropped, so callers cannot tell whether any row matched the uuid.
     */
    @Override
    public void update(VerifiedUserModel users) {
        // Wrapping the write in Room's transaction calls lets the invalidation tracker notice the
        // table change when endTransaction runs, which is what makes get's LiveData compute again.
        __db.beginTransaction();
        try {
            __updateAdapterOfVerifiedUserModel.handle(users);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed on every path; when
            // setTransactionSuccessful has not run, closing it rolls the write back.
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces a single model. The insertion adapter acquires, binds, executes and
     * releases its statement on its own, so unlike the shared-statement methods below no release
     * call is needed here.
     */
    @Override
    public void insert(VerifiedUserModel user) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfVerifiedUserModel.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        // The statement is borrowed before the transaction starts and returned in finally after
        // endTransaction, so it goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            // The changed-row count is ignored; clearing an already empty table simply does
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Parameters arrive as (timeStamp, staff_id, is_synced) but are bound in SQL order: timeStamp
     * to 1, is_synced to 2, staff_id to 3. For example updateTimeStamp("t", "S1", true) runs SET
     * enrolled_timestamp='t', synced=1 WHERE staff_id='S1'.
     */
    @Override
    public void updateTimeStamp(String timeStamp, String staff_id, boolean is_synced) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeStamp.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null timeStamp sets the column to NULL rather than leaving the old value.
            if (timeStamp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, timeStamp);
            }
            _argIndex = 2;
            final int _tmp = is_synced ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 3;
            // A null staff_id is bound as NULL, and staff_id = NULL is never true, so no row
            // changes and no error is raised.
            if (staff_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staff_id);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTimeStamp.release(_stmt);
        }
    }

    /**
     * Parameter order differs from placeholder order: time, last_login_add, latitude, longitude
     * and date_ fill 1 to 5, and uuid fills 6, the WHERE value. Any of the first five passed as
     * null sets its column to NULL, so callers must pass every value they want to keep.
     */
    @Override
    public void updateLoginTime(String time, String uuid, String last_login_add, String latitude,
            String longitude, String date_) {
        // Same borrow, transaction, release order as delete: acquire first, release in finally
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoginTime.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (time == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, time);
            }
            _argIndex = 2;
            if (last_login_add == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, last_login_add);
            }
            _argIndex = 3;
            if (latitude == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, latitude);
            }
            _argIndex = 4;
            if (longitude == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, longitude);
            }
            _argIndex = 5;
            if (date_ == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, date_);
            }
            _argIndex = 6;
            // uuid is bound last because it belongs to the WHERE clause; a null uuid matches no
            // row.
            if (uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, uuid);
            }
            // The number of rows changed is not returned, so an unknown uuid passes silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLoginTime.release(_stmt);
        }
    }

    /**
     * Overwrites 26 profile columns on one row in a single statement, leaving the others, such as
     * mobile, accessToken, synced and myLocations, as they were. Arguments are bound in
     * declaration order to placeholders 1 to 26; null strings become SQL NULL and ints are stored
     * as given.
     */
    @Override
    public void updateUserInfo(String sno, int role_id, int district_id, int user_id,
            int school_radius, String current_time_stamp, String district_name,
            String last_login_latitude, String last_login_longitude, String staffrollnumber,
            String staff_enrolled_date, String staff_uuid, String staff_name, String staff_code,
            boolean is_geofense_enabled, String input_bucket_name, String MINIO_URL,
            String last_login_time, int is_face_enrolled, String image_object,
            String datfile_object, String in_time, String out_time, String detailed_web_view_url,
            String cfms_id, String staff_type) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserInfo.acquire();
        __db.beginTransaction();
        try {
            // Each argument gets its own numbered placeholder; the index is reset explicitly
            // before each bind, so the order here must follow the SET list in the query, not the
            // parameter list alone.
            int _argIndex = 1;
            if (sno == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sno);
            }
            _argIndex = 2;
            // The four ints cannot be null and are bound with bindLong without any conversion.
            _stmt.bindLong(_argIndex, role_id);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, district_id);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, user_id);
            _argIndex = 5;
            _stmt.bindLong(_argIndex, school_radius);
            _argIndex = 6;
            if (current_time_stamp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, current_time_stamp);
            }
            _argIndex = 7;
            if (district_name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, district_name);
            }
            _argIndex = 8;
            if (last_login_latitude == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, last_login_latitude);
            }
            _argIndex = 9;
            if (last_login_longitude == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, last_login_longitude);
            }
            _argIndex = 10;
            if (staffrollnumber == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staffrollnumber);
            }
            _argIndex = 11;
            if (staff_enrolled_date == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staff_enrolled_date);
            }
            _argIndex = 12;
            if (staff_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staff_uuid);
            }
            _argIndex = 13;
            if (staff_name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staff_name);
            }
            _argIndex = 14;
            if (staff_code == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staff_code);
            }
            _argIndex = 15;
            // is_geofense_enabled is the only boolean argument; true becomes 1 and false becomes
            // 0.
            final int _tmp = is_geofense_enabled ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 16;
            if (input_bucket_name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, input_bucket_name);
            }
            _argIndex = 17;
            if (MINIO_URL == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, MINIO_URL);
            }
            _argIndex = 18;
            if (last_login_time == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, last_login_time);
            }
            _argIndex = 19;
            // is_face_enrolled is an int stored unchanged; is_local_face_enrolled is not touched
            // by this method.
            _stmt.bindLong(_argIndex, is_face_enrolled);
            _argIndex = 20;
            if (image_object == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, image_object);
            }
            _argIndex = 21;
            if (datfile_object == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, datfile_object);
            }
            _argIndex = 22;
            if (in_time == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, in_time);
            }
            _argIndex = 23;
            if (out_time == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, out_time);
            }
            _argIndex = 24;
            if (detailed_web_view_url == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, detailed_web_view_url);
            }
            _argIndex = 25;
            if (cfms_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, cfms_id);
            }
            _argIndex = 26;
            if (staff_type == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staff_type);
            }
            _argIndex = 27;
            if (staff_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, staff_uuid);
            }
            // The changed-row count is dropped, so a call whose WHERE value matches no row
            // completes without any sign of it.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserInfo.release(_stmt);
        }
    }

    /**
     * Returns a LiveData that loads the first row whose staff_id matches and loads it again
     * whenever Room reports a write to VerifiedUserModel. The query runs on the database's query
     * executor rather than the caller's thread, and the value is null when no row matches,
     * including when staff_id is null.
     */
    @Override
    public LiveData<VerifiedUserModel> get(String staff_id) {
        final String _sql = "SELECT * FROM VerifiedUserModel WHERE  staff_id=? ";
        // The pooled query object is bound once here and reused by every later compute; it goes
        // back to the pool only in finalize, when the LiveData wrapper is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (staff_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, staff_id);
        }
        // compute runs on the query executor when the LiveData becomes active and again after each
        // invalidate, and each result it returns is posted to the observers.
        return new ComputableLiveData<VerifiedUserModel>(__db.getQueryExecutor()) {
            // Holds the table observer for as long as this wrapper is reachable, since the tracker
            // itself keeps only a weak reference to it.
            private InvalidationTracker.Observer _observer;

            @Override
            public VerifiedUserModel compute() {
                // The observer is created on the first compute only, so later computes do not
                // register duplicates. Because the tracker holds it weakly, it is dropped
                // automatically once this wrapper and its _observer field are no longer reachable.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("VerifiedUserModel") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change to the table, whichever row it touches, marks the value
                            // stale and schedules a fresh compute.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute opens a new cursor on the same bound statement and closes it in
                // finally, even if a column lookup throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // getColumnIndexOrThrow makes the read fail with an exception if the result
                    // lacks any of these 57 columns, so the table schema and this list must match
                    // exactly.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staff_name");
                    final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
                    final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
                    final int _cursorIndexOfEmailid = _cursor.getColumnIndexOrThrow("emailid");
                    final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staff_id");
                    final int _cursorIndexOfCfmsId = _cursor.getColumnIndexOrThrow("cfms_id");
                    final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
                    final int _cursorIndexOfDetailedWebViewUrl = _cursor.getColumnIndexOrThrow("detailed_web_view_url");
                    final int _cursorIndexOfServiceWebViewUrl = _cursor.getColumnIndexOrThrow("service_web_view_url");
                    final int _cursorIndexOfMyLocations = _cursor.getColumnIndexOrThrow("myLocations");
                    final int _cursorIndexOfImageObject = _cursor.getColumnIndexOrThrow("image_object");
                    final int _cursorIndexOfDesignation = _cursor.getColumnIndexOrThrow("designation");
                    final int _cursorIndexOfDatfileObject = _cursor.getColumnIndexOrThrow("datfile_object");
                    final int _cursorIndexOfPhotoId = _cursor.getColumnIndexOrThrow("photo_id");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfChbase64template = _cursor.getColumnIndexOrThrow("chbase64template");
                    final int _cursorIndexOfDatFile = _cursor.getColumnIndexOrThrow("datFile");
                    final int _cursorIndexOfPpId = _cursor.getColumnIndexOrThrow("pp_id");
                    final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
                    final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
                    final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
                    final int _cursorIndexOfLastLoginLatitude = _cursor.getColumnIndexOrThrow("last_login_latitude");
                    final int _cursorIndexOfLastLoginLongitude = _cursor.getColumnIndexOrThrow("last_login_longitude");
                    final int _cursorIndexOfFirstLoginaddress = _cursor.getColumnIndexOrThrow("firstLoginaddress");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    final int _cursorIndexOfFirstLoginTime = _cursor.getColumnIndexOrThrow("firstLoginTime");
                    final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("lastLoginTime");
                    final int _cursorIndexOfLastLoginAddress = _cursor.getColumnIndexOrThrow("lastLoginAddress");
                    final int _cursorIndexOfStaffType = _cursor.getColumnIndexOrThrow("staff_type");
                    final int _cursorIndexOfIsFaceEnrolled = _cursor.getColumnIndexOrThrow("is_face_enrolled");
                    final int _cursorIndexOfIsLocalFaceEnrolled = _cursor.getColumnIndexOrThrow("is_local_face_enrolled");
                    final int _cursorIndexOfEnrolledTimestamp = _cursor.getColumnIndexOrThrow("enrolled_timestamp");
                    final int _cursorIndexOfSno = _cursor.getColumnIndexOrThrow("sno");
                    final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
                    final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("district_id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    final int _cursorIndexOfSchoolRadius = _cursor.getColumnIndexOrThrow("school_radius");
                    final int _cursorIndexOfCurrentTimeStamp = _cursor.getColumnIndexOrThrow("current_time_stamp");
                    final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("district_name");
                    final int _cursorIndexOfStaffEnrolledDate = _cursor.getColumnIndexOrThrow("staff_enrolled_date");
                    final int _cursorIndexOfStaffUuid = _cursor.getColumnIndexOrThrow("staff_uuid");
                    final int _cursorIndexOfStaffCode = _cursor.getColumnIndexOrThrow("staff_code");
                    final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
                    final int _cursorIndexOfIsGeofenseEnabled = _cursor.getColumnIndexOrThrow("is_geofense_enabled");
                    final int _cursorIndexOfIsDeputationEnabled = _cursor.getColumnIndexOrThrow("is_deputation_enabled");
                    // The _1 suffix separates last_login_time from the lastLoginTime column looked
                    // up above; they are distinct columns mapped to distinct setters.
                    final int _cursorIndexOfLastLoginTime_1 = _cursor.getColumnIndexOrThrow("last_login_time");
                    final int _cursorIndexOfUdiseId = _cursor.getColumnIndexOrThrow("udise_id");
                    final int _cursorIndexOfIsPresent = _cursor.getColumnIndexOrThrow("is_present");
                    final int _cursorIndexOfEnableHeadOfficeCards = _cursor.getColumnIndexOrThrow("enable_head_office_cards");
                    final int _cursorIndexOfStaffrollnumber = _cursor.getColumnIndexOrThrow("staffrollnumber");
                    final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
                    final int _cursorIndexOfInTime = _cursor.getColumnIndexOrThrow("in_time");
                    final int _cursorIndexOfOutTime = _cursor.getColumnIndexOrThrow("out_time");
                    final int _cursorIndexOfMINIOURL = _cursor.getColumnIndexOrThrow("MINIO_URL");
                    final int _cursorIndexOfInputBucketName = _cursor.getColumnIndexOrThrow("input_bucket_name");
                    final VerifiedUserModel _result;
                    // Only the first row is used. If several rows share the staff_id, the rest are
                    // ignored, and which one comes first is up to SQLite because the query has no
                    // ORDER BY.
                    if (_cursor.moveToFirst()) {
                        _result = new VerifiedUserModel();
                        // id comes back through getInt, matching the bindLong used when writing
                        // it.
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setStaff_name(_cursor.getString(_cursorIndexOfStaffName));
                        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
                        _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
                        _result.setEmailid(_cursor.getString(_cursorIndexOfEmailid));
                        _result.setStaff_id(_cursor.getString(_cursorIndexOfStaffId));
                        _result.setCfms_id(_cursor.getString(_cursorIndexOfCfmsId));
                        _result.setDepartment(_cursor.getString(_cursorIndexOfDepartment));
                        _result.setDetailed_web_view_url(_cursor.getString(_cursorIndexOfDetailedWebViewUrl));
                        _result.setService_web_view_url(_cursor.getString(_cursorIndexOfServiceWebViewUrl));
                        final String _tmp;
                        // The stored text is turned back into the location list by the shared
                        // converter, the inverse of the conversion done in both bind methods.
                        _tmp = _cursor.getString(_cursorIndexOfMyLocations);
                        _result.setMyLocations(__myLocationListObjectConverter.toOptionValuesList(_tmp));
                        _result.setImage_object(_cursor.getString(_cursorIndexOfImageObject));
                        _result.setDesignation(_cursor.getString(_cursorIndexOfDesignation));
                        _result.setDatfile_object(_cursor.getString(_cursorIndexOfDatfileObject));
                        _result.setPhoto_id(_cursor.getString(_cursorIndexOfPhotoId));
                        _result.setImage(_cursor.getString(_cursorIndexOfImage));
                        _result.setChbase64template(_cursor.getString(_cursorIndexOfChbase64template));
                        _result.setDatFile(_cursor.getString(_cursorIndexOfDatFile));
                        _result.setPp_id(_cursor.getString(_cursorIndexOfPpId));
                        final int _tmp_1;
                        // Any non-zero integer reads as true, so 1 or 2 both give synced = true,
                        // and only 0 gives false.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
                        _result.setSynced(_tmp_1 != 0);
                        _result.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                        _result.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                        _result.setLast_login_latitude(_cursor.getString(_cursorIndexOfLastLoginLatitude));
                        _result.setLast_login_longitude(_cursor.getString(_cursorIndexOfLastLoginLongitude));
                        _result.setFirstLoginaddress(_cursor.getString(_cursorIndexOfFirstLoginaddress));
                        _result.setDate(_cursor.getString(_cursorIndexOfDate));
                        _result.setTime(_cursor.getString(_cursorIndexOfTime));
                        _result.setFirstLoginTime(_cursor.getString(_cursorIndexOfFirstLoginTime));
                        _result.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
                        _result.setLastLoginAddress(_cursor.getString(_cursorIndexOfLastLoginAddress));
                        _result.setStaff_type(_cursor.getString(_cursorIndexOfStaffType));
                        // Face-enrolment ints come back exactly as stored, with no boolean
                        // conversion.
                        _result.setIs_face_enrolled(_cursor.getInt(_cursorIndexOfIsFaceEnrolled));
                        _result.setIs_local_face_enrolled(_cursor.getInt(_cursorIndexOfIsLocalFaceEnrolled));
                        _result.setEnrolled_timestamp(_cursor.getString(_cursorIndexOfEnrolledTimestamp));
                        _result.setSno(_cursor.getString(_cursorIndexOfSno));
                        _result.setRole_id(_cursor.getInt(_cursorIndexOfRoleId));
                        _result.setDistrict_id(_cursor.getInt(_cursorIndexOfDistrictId));
                        _result.setUser_id(_cursor.getInt(_cursorIndexOfUserId));
                        _result.setSchool_radius(_cursor.getInt(_cursorIndexOfSchoolRadius));
                        _result.setCurrent_time_stamp(_cursor.getString(_cursorIndexOfCurrentTimeStamp));
                        _result.setDistrict_name(_cursor.getString(_cursorIndexOfDistrictName));
                        _result.setStaff_enrolled_date(_cursor.getString(_cursorIndexOfStaffEnrolledDate));
                        _result.setStaff_uuid(_cursor.getString(_cursorIndexOfStaffUuid));
                        _result.setStaff_code(_cursor.getString(_cursorIndexOfStaffCode));
                        _result.setSchool_id(_cursor.getString(_cursorIndexOfSchoolId));
                        final boolean _tmp_2;
                        final int _tmp_3;
                        // Geofence and deputation flags use the same != 0 rule as synced.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsGeofenseEnabled);
                        _tmp_2 = _tmp_3 != 0;
                        _result.setIs_geofense_enabled(_tmp_2);
                        final boolean _tmp_4;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeputationEnabled);
                        _tmp_4 = _tmp_5 != 0;
                        _result.setIs_deputation_enabled(_tmp_4);
                        _result.setLast_login_time(_cursor.getString(_cursorIndexOfLastLoginTime_1));
                        _result.setUdise_id(_cursor.getString(_cursorIndexOfUdiseId));
                        _result.setIs_present(_cursor.getInt(_cursorIndexOfIsPresent));
                        _result.setEnable_head_office_cards(_cursor.getInt(_cursorIndexOfEnableHeadOfficeCards));
                        _result.setStaffrollnumber(_cursor.getString(_cursorIndexOfStaffrollnumber));
                        _result.setAccessToken(_cursor.getString(_cursorIndexOfAccessToken));
                        _result.setIn_time(_cursor.getString(_cursorIndexOfInTime));
                        _result.setOut_time(_cursor.getString(_cursorIndexOfOutTime));
                        _result.setMINIO_URL(_cursor.getString(_cursorIndexOfMINIOURL));
                        _result.setInput_bucket_name(_cursor.getString(_cursorIndexOfInputBucketName));
                    } else {
                        // No matching row yields null, which observers receive as the LiveData
                        // value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query when the wrapper is collected; until then the statement
            // stays bound to this staff_id.
            @Override
            public void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Reads the table once on the calling thread and returns the first row as a model, or null
     * when the table is empty; any further rows are not read.
     */
    @Override
    public VerifiedUserModel getAll() {
        final String _sql = "SELECT * FROM VerifiedUserModel";
        // The query takes no arguments, so nothing is bound; the pooled query is released in
        // finally together with closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Same column lookups and row mapping as in get, so a schema change needs edits here,
            // in get and in both bind methods.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staff_name");
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            final int _cursorIndexOfEmailid = _cursor.getColumnIndexOrThrow("emailid");
            final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staff_id");
            final int _cursorIndexOfCfmsId = _cursor.getColumnIndexOrThrow("cfms_id");
            final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
            final int _cursorIndexOfDetailedWebViewUrl = _cursor.getColumnIndexOrThrow("detailed_web_view_url");
            final int _cursorIndexOfServiceWebViewUrl = _cursor.getColumnIndexOrThrow("service_web_view_url");
            final int _cursorIndexOfMyLocations = _cursor.getColumnIndexOrThrow("myLocations");
            final int _cursorIndexOfImageObject = _cursor.getColumnIndexOrThrow("image_object");
            final int _cursorIndexOfDesignation = _cursor.getColumnIndexOrThrow("designation");
            final int _cursorIndexOfDatfileObject = _cursor.getColumnIndexOrThrow("datfile_object");
            final int _cursorIndexOfPhotoId = _cursor.getColumnIndexOrThrow("photo_id");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfChbase64template = _cursor.getColumnIndexOrThrow("chbase64template");
            final int _cursorIndexOfDatFile = _cursor.getColumnIndexOrThrow("datFile");
            final int _cursorIndexOfPpId = _cursor.getColumnIndexOrThrow("pp_id");
            final int _cursorIndexOfSynced = _cursor.getColumnIndexOrThrow("synced");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfLastLoginLatitude = _cursor.getColumnIndexOrThrow("last_login_latitude");
            final int _cursorIndexOfLastLoginLongitude = _cursor.getColumnIndexOrThrow("last_login_longitude");
            final int _cursorIndexOfFirstLoginaddress = _cursor.getColumnIndexOrThrow("firstLoginaddress");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfFirstLoginTime = _cursor.getColumnIndexOrThrow("firstLoginTime");
            final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("lastLoginTime");
            final int _cursorIndexOfLastLoginAddress = _cursor.getColumnIndexOrThrow("lastLoginAddress");
            final int _cursorIndexOfStaffType = _cursor.getColumnIndexOrThrow("staff_type");
            final int _cursorIndexOfIsFaceEnrolled = _cursor.getColumnIndexOrThrow("is_face_enrolled");
            final int _cursorIndexOfIsLocalFaceEnrolled = _cursor.getColumnIndexOrThrow("is_local_face_enrolled");
            final int _cursorIndexOfEnrolledTimestamp = _cursor.getColumnIndexOrThrow("enrolled_timestamp");
            final int _cursorIndexOfSno = _cursor.getColumnIndexOrThrow("sno");
            final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
            final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("district_id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSchoolRadius = _cursor.getColumnIndexOrThrow("school_radius");
            final int _cursorIndexOfCurrentTimeStamp = _cursor.getColumnIndexOrThrow("current_time_stamp");
            final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("district_name");
            final int _cursorIndexOfStaffEnrolledDate = _cursor.getColumnIndexOrThrow("staff_enrolled_date");
            final int _cursorIndexOfStaffUuid = _cursor.getColumnIndexOrThrow("staff_uuid");
            final int _cursorIndexOfStaffCode = _cursor.getColumnIndexOrThrow("staff_code");
            final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("school_id");
            final int _cursorIndexOfIsGeofenseEnabled = _cursor.getColumnIndexOrThrow("is_geofense_enabled");
            final int _cursorIndexOfIsDeputationEnabled = _cursor.getColumnIndexOrThrow("is_deputation_enabled");
            final int _cursorIndexOfLastLoginTime_1 = _cursor.getColumnIndexOrThrow("last_login_time");
            final int _cursorIndexOfUdiseId = _cursor.getColumnIndexOrThrow("udise_id");
            final int _cursorIndexOfIsPresent = _cursor.getColumnIndexOrThrow("is_present");
            final int _cursorIndexOfEnableHeadOfficeCards = _cursor.getColumnIndexOrThrow("enable_head_office_cards");
            final int _cursorIndexOfStaffrollnumber = _cursor.getColumnIndexOrThrow("staffrollnumber");
            final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
            final int _cursorIndexOfInTime = _cursor.getColumnIndexOrThrow("in_time");
            final int _cursorIndexOfOutTime = _cursor.getColumnIndexOrThrow("out_time");
            final int _cursorIndexOfMINIOURL = _cursor.getColumnIndexOrThrow("MINIO_URL");
            final int _cursorIndexOfInputBucketName = _cursor.getColumnIndexOrThrow("input_bucket_name");
            final VerifiedUserModel _result;
            // moveToFirst is false on an empty table, which leads to the null branch.
            if (_cursor.moveToFirst()) {
                _result = new VerifiedUserModel();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setStaff_name(_cursor.getString(_cursorIndexOfStaffName));
                _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
                _result.setEmailid(_cursor.getString(_cursorIndexOfEmailid));
                _result.setStaff_id(_cursor.getString(_cursorIndexOfStaffId));
                _result.setCfms_id(_cursor.getString(_cursorIndexOfCfmsId));
                _result.setDepartment(_cursor.getString(_cursorIndexOfDepartment));
                _result.setDetailed_web_view_url(_cursor.getString(_cursorIndexOfDetailedWebViewUrl));
                _result.setService_web_view_url(_cursor.getString(_cursorIndexOfServiceWebViewUrl));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMyLocations);
                // The same converter rebuilds the location list from column text, as in get.
                _result.setMyLocations(__myLocationListObjectConverter.toOptionValuesList(_tmp));
                _result.setImage_object(_cursor.getString(_cursorIndexOfImageObject));
                _result.setDesignation(_cursor.getString(_cursorIndexOfDesignation));
                _result.setDatfile_object(_cursor.getString(_cursorIndexOfDatfileObject));
                _result.setPhoto_id(_cursor.getString(_cursorIndexOfPhotoId));
                _result.setImage(_cursor.getString(_cursorIndexOfImage));
                _result.setChbase64template(_cursor.getString(_cursorIndexOfChbase64template));
                _result.setDatFile(_cursor.getString(_cursorIndexOfDatFile));
                _result.setPp_id(_cursor.getString(_cursorIndexOfPpId));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
                // Any non-zero synced value reads as true.
                _result.setSynced(_tmp_1 != 0);
                _result.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                _result.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                _result.setLast_login_latitude(_cursor.getString(_cursorIndexOfLastLoginLatitude));
                _result.setLast_login_longitude(_cursor.getString(_cursorIndexOfLastLoginLongitude));
                _result.setFirstLoginaddress(_cursor.getString(_cursorIndexOfFirstLoginaddress));
                _result.setDate(_cursor.getString(_cursorIndexOfDate));
                _result.setTime(_cursor.getString(_cursorIndexOfTime));
                _result.setFirstLoginTime(_cursor.getString(_cursorIndexOfFirstLoginTime));
                _result.setLastLoginTime(_cursor.getString(_cursorIndexOfLastLoginTime));
                _result.setLastLoginAddress(_cursor.getString(_cursorIndexOfLastLoginAddress));
                _result.setStaff_type(_cursor.getString(_cursorIndexOfStaffType));
                // Face-enrolment ints are copied as stored.
                _result.setIs_face_enrolled(_cursor.getInt(_cursorIndexOfIsFaceEnrolled));
                _result.setIs_local_face_enrolled(_cursor.getInt(_cursorIndexOfIsLocalFaceEnrolled));
                _result.setEnrolled_timestamp(_cursor.getString(_cursorIndexOfEnrolledTimestamp));
                _result.setSno(_cursor.getString(_cursorIndexOfSno));
                _result.setRole_id(_cursor.getInt(_cursorIndexOfRoleId));
                _result.setDistrict_id(_cursor.getInt(_cursorIndexOfDistrictId));
                _result.setUser_id(_cursor.getInt(_cursorIndexOfUserId));
                _result.setSchool_radius(_cursor.getInt(_cursorIndexOfSchoolRadius));
                _result.setCurrent_time_stamp(_cursor.getString(_cursorIndexOfCurrentTimeStamp));
                _result.setDistrict_name(_cursor.getString(_cursorIndexOfDistrictName));
                _result.setStaff_enrolled_date(_cursor.getString(_cursorIndexOfStaffEnrolledDate));
                _result.setStaff_uuid(_cursor.getString(_cursorIndexOfStaffUuid));
                _result.setStaff_code(_cursor.getString(_cursorIndexOfStaffCode));
                _result.setSchool_id(_cursor.getString(_cursorIndexOfSchoolId));
                final boolean _tmp_2;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsGeofenseEnabled);
                // Geofence and deputation flags are read with the != 0 rule.
                _tmp_2 = _tmp_3 != 0;
                _result.setIs_geofense_enabled(_tmp_2);
                final boolean _tmp_4;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeputationEnabled);
                _tmp_4 = _tmp_5 != 0;
                _result.setIs_deputation_enabled(_tmp_4);
                _result.setLast_login_time(_cursor.getString(_cursorIndexOfLastLoginTime_1));
                _result.setUdise_id(_cursor.getString(_cursorIndexOfUdiseId));
                _result.setIs_present(_cursor.getInt(_cursorIndexOfIsPresent));
                _result.setEnable_head_office_cards(_cursor.getInt(_cursorIndexOfEnableHeadOfficeCards));
                _result.setStaffrollnumber(_cursor.getString(_cursorIndexOfStaffrollnumber));
                _result.setAccessToken(_cursor.getString(_cursorIndexOfAccessToken));
                _result.setIn_time(_cursor.getString(_cursorIndexOfInTime));
                _result.setOut_time(_cursor.getString(_cursorIndexOfOutTime));
                _result.setMINIO_URL(_cursor.getString(_cursorIndexOfMINIOURL));
                _result.setInput_bucket_name(_cursor.getString(_cursorIndexOfInputBucketName));
            } else {
                // An empty table returns null, so callers must check for it before using the
                // model.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on both the normal and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
