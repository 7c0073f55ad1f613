package com.jalnelio.primefrs.service;

import com.jalnelio.primefrs.models.SuccessModel;
import com.jalnelio.primefrs.models.datfile.ClassDatfile;
import com.jalnelio.primefrs.models.leaves.LeavesListMasterModel;
import com.jalnelio.primefrs.models.leaves.LeavesListModel;
import com.jalnelio.primefrs.models.leaves.StaffLeavesListModel;
import com.jalnelio.primefrs.models.login.LoginResponseModel;
import com.jalnelio.primefrs.models.mylocation.DDOModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import unnamed.fq0;
import unnamed.ji1;
import unnamed.k51;

/**
 * Paths starting with "/" resolve against the host root and drop any path on the base URL; paths
 * without it are appended to the base URL path.
 */
public interface Apis_latest {
    @POST("/login")
    k51<LoginResponseModel> Login(@Body fq0 jsonObject);

    /**
     * An empty path makes the request go to the base URL itself, with only the query parameters
     * added.
     */
    @GET("")
    k51<ClassDatfile> download_dat_files(@Query("volunteer_id") String volunteerId, @Query("mac_address") String macAddress, @Query("role_id") String roleId);

    @Streaming
    @GET
    k51<Response<ji1>> downloadFile(@Url String fileUrl);

    @POST("/enabledatdownload")
    k51<SuccessModel> enabledatdownload(@Body fq0 jsonObject);

    /**
     * This path has no leading slash, so it is resolved under the base URL path, unlike most paths
     * here.
     */
    @POST("coordinator/pin_update")
    k51<SuccessModel> generatePIN(@Body fq0 jsonObject);

    /**
     * This relative path keeps any base URL path, while getFrKey_latest's "/get_frkey" drops it,
     * so the two can reach different endpoints.
     */
    @GET("get_frkey")
    k51<SuccessModel> getFrKey(@Query("mac_address") String mac_address);

    /**
     * Methods returning fq0 leave parsing of the reply to the caller.
     */
    @POST("/api/v1/staff_details_request")
    k51<fq0> refreshCFMSData(@Body fq0 jsonObject);
    @POST("/api/v1/verify_credentials_encrypt")
    k51<fq0> verifyCredentials(@Body fq0 jsonObject);

    @POST("/api/v1/verify_staff_email")
    k51<fq0> verifyEmailId(@Body fq0 jsonObject);

    @POST("/api/v1/verify_staffotp")
    k51<VerifiedUserMasterModel> verifyOTP(@Body fq0 jsonObject);

    @POST("/api/v1/auth/enroll_staff")
    k51<fq0> sendEnrolledServer(@Body fq0 jsonObject);

    @POST("/api/v1/auth/forgot_password")
    k51<SuccessModel> setPassword(@Body fq0 jsonObject);

    @GET("/api/v1/auth/get_user_ddo_organizations")
    k51<DDOModel> getDDOsLocations();

    @GET("/api/v1/auth/get_staff_working_hours")
    k51<fq0> get_staff_working_hours();

    @GET("/api/v1/auth/get_staff_geo_locations")
    k51<fq0> get_staff_geo_locations();


    @GET("/api/v1/auth/getminiopresingedurl")
    k51<fq0> getPresignedURl(@Query("object_name") String object_name);

    @POST("/api/v1/auth/save_staff_attendance")
    k51<fq0> Save_Staff_Attendance(@Body fq0 jsonObject);

    @POST("/api/v1/auth/staff_geo_location_update")
    k51<fq0> staff_geo_location_update(@Body fq0 jsonObject);


    @GET("/api/v1/auth/staff_approval_counts")
    k51<fq0> getApprovalCount();

    @POST("/api/v1/updatestaffmobile")
    k51<fq0> updatestaffmobile(@Body fq0 jsonObject);

    @POST("/api/v1/staff_email_otp")
    k51<fq0> staffemilopt(@Body fq0 jsonObject);

    @POST("/api/v1/staffmobileotpverify")
    k51<fq0> verifyMobileNumber(@Body fq0 jsonObject);

    /**
     * This relative path is appended to whatever base URL the client was built with.
     */
    @GET("apfrsprojecturl.php")

    k51<SuccessModel>getBaseUrl();

    @POST("/api/v1/auth/apply_leave")
    k51<SuccessModel> apply_leave(@Body fq0 jsonObject);

    @POST("/api/v1/school/update_leave")
    k51<SuccessModel> update_leave(@Body fq0 jsonObject);

    /**
     * The reply is expected to be a bare JSON array, not an object.
     */
    @GET("/api/v1/auth/schooluser_leaves")
    k51<List<LeavesListModel>> getSchoolLeavesList(@Query("user_type_id") String user_type_id);

    @GET("/api/v1/auth/user_leaves")
    k51<StaffLeavesListModel> staffLeaves();


    @GET("/api/v1/leave_type_master")
    k51<List<LeavesListMasterModel>> getLeavesMaster();

    @GET("/get_frkey")
    k51<SuccessModel> getFrKey_latest(@Query("mac_address") String mac_address,
                               @Query("imei") String imei,
                               @Query("volunteer_id") String volunteerId);


}
