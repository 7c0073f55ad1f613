/*
 * Covers the stored user record, either as one row read at once or as LiveData keyed by staff id.
 * The update methods change chosen columns without replacing the row.
 */
package com.jalnelio.primefrs.room;

import androidx.lifecycle.LiveData;

import com.jalnelio.primefrs.models.signup.VerifiedUserModel;

/**
 * Room DAO for the signed-in user's record (table VerifiedUserModel); its implementation is
 * produced into UserInfoDao_Impl.
 */
public interface UserInfoDao {

    void update(VerifiedUserModel users);

    void insert(VerifiedUserModel user);

    void delete();

    void updateTimeStamp(String timeStamp, String staff_id, boolean is_synced);

    /**
     * Every parameter is a String, so passing them in the wrong order still compiles. Callers must
     * follow the declared order.
     */
    void updateLoginTime(String time, String uuid, String last_login_add, String latitude,
            String longitude, String date_);

    /**
     * Mixes int, String and boolean values in one long positional list. Adjacent values of the
     * same type, such as role_id, district_id and user_id, can be swapped without a compile error.
     */
    void updateUserInfo(String sno, int role_id, int district_id, int user_id,
            int school_radius, String current_time_stamp, String district_name,
            String last_login_latitude, String last_login_longitude, String staffrollnumber,
            String staff_enrolled_date, String staff_uuid, String staff_name, String staff_code,
            boolean is_geofense_enabled, String input_bucket_name, String MINIO_URL,
            String last_login_time, int is_face_enrolled, String image_object,
            String datfile_object, String in_time, String out_time, String detailed_web_view_url,
            String cfms_id, String staff_type);

    LiveData<VerifiedUserModel> get(String staff_id);

    /**
     * Returns a single VerifiedUserModel, not a list, and runs on the calling thread.
     */
    VerifiedUserModel getAll();
}
