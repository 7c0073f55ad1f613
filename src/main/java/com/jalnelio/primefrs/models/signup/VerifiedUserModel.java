/*
 * Holds the user record found under "data" of VerifiedUserMasterModel: many scalar values plus a
 * list of MyLocations, each of which carries Blocks. VerifiedUserObjectConverter turns the whole
 * tree into JSON text and back in one call. Java serialization can also carry the tree, because
 * MyLocations and Blocks are Serializable too. Gson reads and writes the fields directly, so the
 * getters and setters play no part in the JSON form and act on the same state as the public
 * fields. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * changing fields or non-private members makes earlier serialized bytes fail to load.
 */
package com.jalnelio.primefrs.models.signup;

import com.jalnelio.primefrs.models.mylocation.MyLocations;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The user record. Only some fields carry @SerializedName names, and those names match the field names; every
 * other field maps to its JSON key through its Java name, so renaming a field changes the key it
 * reads and writes. The class is Serializable, so a renamed or retyped field also changes its Java
 * serialized form.
 */
public class VerifiedUserModel implements Serializable {

    /**
     * id and user_id are separate keys, and a missing key leaves 0, so 0 cannot tell an absent
     * value from a real zero.
     */
    public int id;

    public int user_id;

    public String MINIO_URL;

    /**
     * district_id and role_id are ints here but Strings in OtpModel under the same keys. Gson
     * reads a quoted number such as "12" into this int as 12, while non-numeric text fails the
     * parse with JsonSyntaxException.
     */
    public int district_id;

    public int role_id;
    /**
     * None of these String fields is static or transient, so plain Gson writes each one that is
     * non-null, accessToken included, and leaves the null ones out.
     */
    public String cfms_id;
    public String image;
    public String image_object;
    public String datfile_object;
    public String district_name;
    public String chbase64template;
    public String accessToken;

    public String datFile;

    public String staff_code;
    public String staff_type;
    public String staff_enrolled_date;
    /**
     * An int, not a boolean: JSON 0 or 1 binds here, while true or false fails the parse.
     */
    public int enable_head_office_cards;

    public String enrolled_timestamp;

    @SerializedName("mobile")
    public String mobile;
    /**
     * The initializer runs in the public no-arg constructor that Gson calls, so a record without a
     * "uuid" key keeps this starting value instead of null. toJson writes uuid unless it was set
     * to null.
     */
    @SerializedName("uuid")
    public String uuid = "";
    /**
     * staff_uuid is a key separate from uuid and has no initializer, so it is null when absent.
     */
    public String staff_uuid;
    public String pp_id;
    public String school_id;
    public String input_bucket_name;
    /**
     * An int, so a fractional JSON value such as 150.5 fails the parse, while whole values bind
     * whether quoted or not.
     */
    public int school_radius;
    @SerializedName("designation")
    public String designation;
    @SerializedName("emailid")
    public String emailid;

    /**
     * A boolean, unlike the int flags after it: Gson takes true, false or their quoted text, but a
     * JSON 1 fails the parse and a quoted "1" reads as false.
     */
    public boolean is_geofense_enabled;
    public int is_face_enrolled;
    public int is_local_face_enrolled;

    @SerializedName("staff_name")
    public String staff_name;
    @SerializedName("department")
    public String department;
    /**
     * Text here, while DDOLocations reads the same "staff_id" key into a long, so a non-numeric
     * value binds here but fails there.
     */
    @SerializedName("staff_id")
    public String staff_id;
    public String staffrollnumber;

    /**
     * These camelCase keys are separate from last_login_time, last_login_latitude and
     * last_login_longitude further down. Gson does not map one naming style to another, so each
     * pair holds its own value.
     */
    public String firstLoginTime;
    public String lastLoginTime;
    /**
     * Keys match with exact case: "firstLoginaddress" and "lastLoginAddress" differ in the capital
     * A, and JSON that uses the other form for either one is skipped.
     */
    public String firstLoginaddress;
    public String lastLoginAddress;

    public String in_time;
    public String out_time;

    /**
     * Coordinates are text, and Gson's string adapter also takes a JSON number, so 17.5 is read as
     * "17.5".
     */
    public String latitude;
    public String longitude;
    public String sno;
    public String date;
    public String time;

    /**
     * Stays null when "myLocations" is absent. Each element is built through the MyLocations
     * no-arg constructor, so its location_type initializer applies to every element.
     */
    public ArrayList<MyLocations> myLocations;

    /**
     * Hands back this same list, not a copy, so changes to the result change the model.
     */
    public ArrayList<MyLocations> getMyLocations() {
        return myLocations;
    }

    /**
     * Stores the given list as it is, so later changes to that list show through this model.
     */
    public void setMyLocations(ArrayList<MyLocations> myLocations) {
        this.myLocations = myLocations;
    }

    /**
     * synced and the fields that follow are plain public fields without @SerializedName names, still bound to
     * JSON by their names.
     */
    public boolean synced;

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    /**
     * An int flag read from 0 or 1, unlike the boolean synced above it.
     */
    public int is_present;

    public String last_login_latitude;


    public String last_login_longitude;

    public String last_login_time;

    /**
     * current_time_stamp and the other date and time values are plain text, and no format is
     * checked on read.
     */
    public String current_time_stamp;

    /**
     * These two keys repeat their field names, so renaming either field keeps its key. If two
     * fields claim the same key, Gson rejects the class with IllegalArgumentException.
     */
    @SerializedName("service_web_view_url")
    public String service_web_view_url;

    @SerializedName("detailed_web_view_url")
    public String detailed_web_view_url;

    /**
     * Gson instantiates through this public no-arg constructor, which is what runs initializers
     * such as uuid's. If a class has other constructors and no no-arg one, Gson allocates without
     * running any constructor, and uuid would start null.
     */
    public VerifiedUserModel() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCfms_id() {
        return cfms_id;
    }

    public String getChbase64template() {
        return chbase64template;
    }

    public String getCurrent_time_stamp() {
        return current_time_stamp;
    }

    public String getDatFile() {
        return datFile;
    }

    public String getDate() {
        return date;
    }

    public String getDatfile_object() {
        return datfile_object;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDetailed_web_view_url() {
        return detailed_web_view_url;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getEmailid() {
        return emailid;
    }

    public int getEnable_head_office_cards() {
        return enable_head_office_cards;
    }

    public String getEnrolled_timestamp() {
        return enrolled_timestamp;
    }

    public String getFirstLoginTime() {
        return firstLoginTime;
    }

    public String getFirstLoginaddress() {
        return firstLoginaddress;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImage_object() {
        return image_object;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getInput_bucket_name() {
        return input_bucket_name;
    }

    public int getIs_face_enrolled() {
        return is_face_enrolled;
    }

    public int getIs_local_face_enrolled() {
        return is_local_face_enrolled;
    }

    public int getIs_present() {
        return is_present;
    }

    public String getLastLoginAddress() {
        return lastLoginAddress;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLast_login_latitude() {
        return last_login_latitude;
    }

    public String getLast_login_longitude() {
        return last_login_longitude;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMINIO_URL() {
        return MINIO_URL;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOut_time() {
        return out_time;
    }

    /**
     * photo_id is declared at the end of the class, but declaration order does not affect binding,
     * so it still maps to the "photo_id" key.
     */
    public String getPhoto_id() {
        return photo_id;
    }

    public String getPp_id() {
        return pp_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public int getSchool_radius() {
        return school_radius;
    }

    public String getService_web_view_url() {
        return service_web_view_url;
    }

    public String getSno() {
        return sno;
    }

    public String getStaff_code() {
        return staff_code;
    }

    public String getStaff_enrolled_date() {
        return staff_enrolled_date;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getStaff_type() {
        return staff_type;
    }

    public String getStaff_uuid() {
        return staff_uuid;
    }

    public String getStaffrollnumber() {
        return staffrollnumber;
    }

    public String getTime() {
        return time;
    }

    public String getUdise_id() {
        return udise_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * is_deputation_enabled follows the same boolean rule as is_geofense_enabled: true or false
     * binds, while a JSON number fails the parse.
     */
    public boolean isIs_deputation_enabled() {
        return is_deputation_enabled;
    }

    public boolean isIs_geofense_enabled() {
        return is_geofense_enabled;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCfms_id(String cfms_id) {
        this.cfms_id = cfms_id;
    }

    public void setChbase64template(String chbase64template) {
        this.chbase64template = chbase64template;
    }

    public void setCurrent_time_stamp(String current_time_stamp) {
        this.current_time_stamp = current_time_stamp;
    }

    public void setDatFile(String datFile) {
        this.datFile = datFile;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDatfile_object(String datfile_object) {
        this.datfile_object = datfile_object;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDetailed_web_view_url(String detailed_web_view_url) {
        this.detailed_web_view_url = detailed_web_view_url;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setEnable_head_office_cards(int enable_head_office_cards) {
        this.enable_head_office_cards = enable_head_office_cards;
    }

    public void setEnrolled_timestamp(String enrolled_timestamp) {
        this.enrolled_timestamp = enrolled_timestamp;
    }

    public void setFirstLoginTime(String firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    public void setFirstLoginaddress(String firstLoginaddress) {
        this.firstLoginaddress = firstLoginaddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_object(String image_object) {
        this.image_object = image_object;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setInput_bucket_name(String input_bucket_name) {
        this.input_bucket_name = input_bucket_name;
    }

    public void setIs_deputation_enabled(boolean is_deputation_enabled) {
        this.is_deputation_enabled = is_deputation_enabled;
    }

    public void setIs_face_enrolled(int is_face_enrolled) {
        this.is_face_enrolled = is_face_enrolled;
    }

    public void setIs_geofense_enabled(boolean is_geofense_enabled) {
        this.is_geofense_enabled = is_geofense_enabled;
    }

    public void setIs_local_face_enrolled(int is_local_face_enrolled) {
        this.is_local_face_enrolled = is_local_face_enrolled;
    }

    public void setIs_present(int is_present) {
        this.is_present = is_present;
    }

    public void setLastLoginAddress(String lastLoginAddress) {
        this.lastLoginAddress = lastLoginAddress;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLast_login_latitude(String last_login_latitude) {
        this.last_login_latitude = last_login_latitude;
    }

    public void setLast_login_longitude(String last_login_longitude) {
        this.last_login_longitude = last_login_longitude;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMINIO_URL(String MINIO_URL) {
        this.MINIO_URL = MINIO_URL;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setPp_id(String pp_id) {
        this.pp_id = pp_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSchool_radius(int school_radius) {
        this.school_radius = school_radius;
    }

    public void setService_web_view_url(String service_web_view_url) {
        this.service_web_view_url = service_web_view_url;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public void setStaff_code(String staff_code) {
        this.staff_code = staff_code;
    }

    public void setStaff_enrolled_date(String staff_enrolled_date) {
        this.staff_enrolled_date = staff_enrolled_date;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public void setStaff_type(String staff_type) {
        this.staff_type = staff_type;
    }

    public void setStaff_uuid(String staff_uuid) {
        this.staff_uuid = staff_uuid;
    }

    public void setStaffrollnumber(String staffrollnumber) {
        this.staffrollnumber = staffrollnumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUdise_id(String udise_id) {
        this.udise_id = udise_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean is_deputation_enabled;


    public String udise_id;

    public String photo_id;

}
