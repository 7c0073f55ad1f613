/*
 * Declares a second set of Retrofit endpoints for staff and volunteer flows: login, dat file and
 * key fetches, email and mobile OTP verification, attendance and geo-location updates, presigned
 * upload URLs and leave handling. Paths with a leading slash resolve from the host root and drop
 * any path in the base URL, while the rest are appended to it. Many calls return a raw Gson
 * JsonObject for the caller to read. Others parse into model types, and two expect a top-level
 * JSON array parsed into a List.
 */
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

import com.google.gson.JsonObject;
import okhttp3.ResponseBody;
import rx.Observable;

public interface Apis_latest {
    @POST("/login")
    Observable<LoginResponseModel> Login(@Body JsonObject jsonObject);

    /**
     * The path "." makes the request go to the base URL itself, with only the query parameters
     * added.
     */
    @GET(".")
    Observable<ClassDatfile> download_dat_files(@Query("volunteer_id") String volunteerId, @Query("mac_address") String macAddress, @Query("role_id") String roleId);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);

    @POST("/enabledatdownload")
    Observable<SuccessModel> enabledatdownload(@Body JsonObject jsonObject);

    /**
     * Having no leading slash, this path stays under the base URL's path, unlike most paths in
     * this interface.
     */
    @POST("coordinator/pin_update")
    Observable<SuccessModel> generatePIN(@Body JsonObject jsonObject);

    @GET("get_frkey")
    Observable<SuccessModel> getFrKey(@Query("mac_address") String mac_address);

    /**
     * Methods returning JsonObject leave parsing of the reply to the caller.
     */
    @POST("/api/v1/staff_details_request")
    Observable<JsonObject> refreshCFMSData(@Body JsonObject jsonObject);
    @POST("/api/v1/verify_credentials_encrypt")
    Observable<JsonObject> verifyCredentials(@Body JsonObject jsonObject);

    @POST("/api/v1/verify_staff_email")
    Observable<JsonObject> verifyEmailId(@Body JsonObject jsonObject);

    /**
     * Unlike the JsonObject replies around it, this one is parsed into VerifiedUserMasterModel.
     */
    @POST("/api/v1/verify_staffotp")
    Observable<VerifiedUserMasterModel> verifyOTP(@Body JsonObject jsonObject);

    @POST("/api/v1/auth/enroll_staff")
    Observable<JsonObject> sendEnrolledServer(@Body JsonObject jsonObject);

    @POST("/api/v1/auth/forgot_password")
    Observable<SuccessModel> setPassword(@Body JsonObject jsonObject);

    @GET("/api/v1/auth/get_user_ddo_organizations")
    Observable<DDOModel> getDDOsLocations();

    @GET("/api/v1/auth/get_staff_working_hours")
    Observable<JsonObject> get_staff_working_hours();

    @GET("/api/v1/auth/get_staff_geo_locations")
    Observable<JsonObject> get_staff_geo_locations();


    @GET("/api/v1/auth/getminiopresingedurl")
    Observable<JsonObject> getPresignedURl(@Query("object_name") String object_name);

    @POST("/api/v1/auth/save_staff_attendance")
    Observable<JsonObject> Save_Staff_Attendance(@Body JsonObject jsonObject);

    @POST("/api/v1/auth/staff_geo_location_update")
    Observable<JsonObject> staff_geo_location_update(@Body JsonObject jsonObject);


    @GET("/api/v1/auth/staff_approval_counts")
    Observable<JsonObject> getApprovalCount();

    @POST("/api/v1/updatestaffmobile")
    Observable<JsonObject> updatestaffmobile(@Body JsonObject jsonObject);

    @POST("/api/v1/staff_email_otp")
    Observable<JsonObject> staffemilopt(@Body JsonObject jsonObject);

    @POST("/api/v1/staffmobileotpverify")
    Observable<JsonObject> verifyMobileNumber(@Body JsonObject jsonObject);

    /**
     * This path is relative like get_frkey, so the script name is appended to the base URL's path;
     * the blank line after the annotation has no effect.
     */
    @GET("apfrsprojecturl.php")

    Observable<SuccessModel>getBaseUrl();

    @POST("/api/v1/auth/apply_leave")
    Observable<SuccessModel> apply_leave(@Body JsonObject jsonObject);

    /**
     * This path lives under /api/v1/school/, while apply_leave lives under /api/v1/auth/.
     */
    @POST("/api/v1/school/update_leave")
    Observable<SuccessModel> update_leave(@Body JsonObject jsonObject);

    /**
     * Gson parses the reply into a List, so it must be a JSON array at the top level, or the
     * Observable ends with an error.
     */
    @GET("/api/v1/auth/schooluser_leaves")
    Observable<List<LeavesListModel>> getSchoolLeavesList(@Query("user_type_id") String user_type_id);

    @GET("/api/v1/auth/user_leaves")
    Observable<StaffLeavesListModel> staffLeaves();


    @GET("/api/v1/leave_type_master")
    Observable<List<LeavesListMasterModel>> getLeavesMaster();

    /**
     * The leading slash sends this call to the host root, while getFrKey's relative path stays
     * under the base path: with a base path of /app/, getFrKey calls /app/get_frkey and this calls
     * /get_frkey.
     */
    @GET("/get_frkey")
    Observable<SuccessModel> getFrKey_latest(@Query("mac_address") String mac_address,
                               @Query("imei") String imei,
                               @Query("volunteer_id") String volunteerId);


}
