package com.jalnelio.primefrs.models.login;

/**
 * One row of the Room table UserInfo (created and checked in AppDatabase_Impl); no DAO reads or
 * writes it, the face screens only hold instances of it.
 */
public class UserInfo {

    /**
     * The fields mirror the UserInfo table's columns that AppDatabase_Impl creates and checks;
     * keep names and types in step.
     */
    public int id;
    public String transactionid;
    public String date;
    public String coordinatorId;
    public String role_id;
    public String role;
    public String district_id;
    public String mandal_id;
    public String village_id;
    public String name;
    public String image;
    public String address;
    public String dat_name;
    public String state_dat;
    public String volunteer_id;
    public String get_benificiary_status;
    public String latitude;
    public String longitude;
    public String time;
    public String location;
    public String firstlogin;
    public String lastlogin;
}
