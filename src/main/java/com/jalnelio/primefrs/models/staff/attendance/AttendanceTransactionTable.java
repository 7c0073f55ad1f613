/*
 * Holds one attendance record: staff identity and contact fields (staff id, name, uuid, mobile,
 * email, department), timing and place (date, time, first and last login times and addresses,
 * latitude, longitude), captured image and template data, and a synced flag. Gson reads and writes
 * the fields directly, taking the JSON key from @SerializedName where present and from the field's
 * own spelling otherwise. Every field is public and also has a getter and setter over that same
 * storage. Implementing Serializable lets a whole record pass through Java object serialization.
 */
package com.jalnelio.primefrs.models.staff.attendance;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceTransactionTable implements Serializable {
    @Expose
    public String appdate;
    /**
     * All fields except id and synced are strings, so values such as latitude, longitude, date and
     * time keep whatever text format the JSON carried.
     */
    @Expose
    public String chbase64template;
    @Expose
    public String datFile;
    @Expose
    public String date;
    @SerializedName("department")
    @Expose
    public String department;
    @SerializedName("emailid")
    @Expose
    public String emailid;
    @Expose
    public String firstLoginTime;
    @Expose
    public String firstLoginaddress;
    public String geo_location_id;
    /**
     * Primitive int: a new record, or JSON without this key, leaves it at 0.
     */
    @Expose
    public int id;
    @Expose
    public String image;
    @Expose
    public String lastLoginAddress;
    @Expose
    public String lastLoginTime;
    @Expose
    public String latitude;
    @Expose
    public String longitude;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @Expose
    public String mode;
    @Expose
    public String photo_id;
    @Expose
    public String pp_id;
    public String school_id;
    @SerializedName("staff_id")
    @Expose
    public String staff_id;
    @SerializedName("staff_name")
    @Expose
    public String staff_name;
    /**
     * Primitive boolean, so it reads false on a new record or when the JSON omits the key.
     */
    @Expose
    public boolean synced;
    @Expose
    public String time;
    @SerializedName("uuid")
    @Expose
    public String uuid;

    /**
     * The empty no-argument constructor gives a blank record that callers fill through the setters
     * or the public fields.
     */
    public AttendanceTransactionTable() {
    }

    public String getAppdate() {
        return appdate;
    }

    public String getChbase64template() {
        return chbase64template;
    }

    public String getDatFile() {
        return datFile;
    }

    public String getDate() {
        return date;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getFirstLoginTime() {
        return firstLoginTime;
    }

    public String getFirstLoginaddress() {
        return firstLoginaddress;
    }

    public String getGeo_location_id() {
        return geo_location_id;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastLoginAddress() {
        return lastLoginAddress;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMode() {
        return mode;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPp_id() {
        return pp_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The getter uses the is prefix for the boolean and returns the same public field that callers
     * can read directly.
     */
    public boolean isSynced() {
        return synced;
    }

    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }

    public void setChbase64template(String chbase64template) {
        this.chbase64template = chbase64template;
    }

    public void setDatFile(String datFile) {
        this.datFile = datFile;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setFirstLoginTime(String firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    public void setFirstLoginaddress(String firstLoginaddress) {
        this.firstLoginaddress = firstLoginaddress;
    }

    public void setGeo_location_id(String geo_location_id) {
        this.geo_location_id = geo_location_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastLoginAddress(String lastLoginAddress) {
        this.lastLoginAddress = lastLoginAddress;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setPp_id(String pp_id) {
        this.pp_id = pp_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
