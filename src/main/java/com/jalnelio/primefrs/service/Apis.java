/*
 * Declares the Retrofit endpoints a coordinator client calls: login, key and status lookups, dat
 * file listing and download, uploads of images, enrollments and feedback, and OTP and PIN steps.
 * No path has a leading slash, so each is appended to the path of the base URL the Retrofit
 * instance is built with. Every call returns an RxJava 1 Observable. Structured bodies go in as
 * Gson JsonObject and prebuilt payloads as OkHttp RequestBody, and replies are parsed into
 * SuccessModel or a model type.
 */
package com.jalnelio.primefrs.service;

import com.jalnelio.primefrs.models.SuccessModel;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.models.datfile.ClassDatfile;
import com.jalnelio.primefrs.models.login.LoginResponseModel;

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
import okhttp3.RequestBody;

public interface Apis {
    /**
     * The caller decides every field of the request body, since JsonObject carries no schema; this
     * is the only call here whose reply is parsed into LoginResponseModel.
     */
    @POST("coordinator/login")
    Observable<LoginResponseModel> Login(@Body JsonObject jsonObject);

    /**
     * Retrofit leaves out any query parameter whose value is null, so a missing imei drops the key
     * from the URL rather than sending it empty.
     */
    @GET("coordinator/get_frkey")
    Observable<SuccessModel> getFrKey(@Query("mac_address") String mac_address,
                               @Query("imei") String imei,
                               @Query("coordinator_id") String coordinator_id);

    @GET("coordinator/authenticatetcsinfo")
    Observable<SuccessModel> authenticatetcsinfo(@Query("coordinator_id") String coordinator_id,
                                          @Query("type") String type,
                                          @Query("role_id") String role_id);

    @GET("coordinator/download_volunteer_file")
    Observable<ClassDatfile> download_dat_files(@Query("coordinator_id") String coordinatorId, @Query("mac_address") String macAddress);

    /**
     * Takes the same two query keys as download_dat_files but returns only a SuccessModel.
     */
    @GET("coordinator/update_dat_status")
    Observable<SuccessModel> updateDownloadDatStatus(@Query("coordinator_id") String coordinatorId, @Query("mac_address") String macAddress);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);

    /**
     * Declared exactly like downloadFile; only the method name differs.
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadSearchedFile(@Url String fileUrl);

    /**
     * A RequestBody is sent as built, with its own content type and no Gson conversion; the
     * parameter name has no effect on the request.
     */
    @POST("coordinator/imageupload")
    Observable<SuccessModel> uploadImageandDat(@Body RequestBody jsonArray);

    @POST("coordinator/enabledatdownload")
    Observable<SuccessModel> enabledatdownload(@Body JsonObject jsonObject);

    /**
     * Each parameter goes out under the key in its annotation, so mandalId is sent as manda_id.
     */
    @GET("coordinator/pension_type_verified")
    Observable<DashboardMenu> pension_type_verified(@Query("month") String month,
                                             @Query("role_id") String role_id,
                                             @Query("district_id") String districtId,
                                             @Query("manda_id") String mandalId,
                                             @Query("village_id") String villageId,
                                             @Query("coordinator_id") String coordinatorId
    );

    @GET("coordinator/callongoenrolled")
    Observable<SuccessModel> callongoenrolled(@Query("coordinator_id") String coordinatorId);

    @GET("coordinator/callongoregistered")
    Observable<SuccessModel> callongoregistered(@Query("coordinator_id") String coordinatorId);

    @GET("coordinator/update_version")
    Observable<SuccessModel> update_version(@Query("coordinator_id") String coordinatorId,
                                     @Query("version") String version);


    @POST("coordinator/datfileenroll")
    Observable<SuccessModel> sendgroupdat(@Body RequestBody jsonArray);

    @POST("coordinator/statedatfileenroll")
    Observable<SuccessModel> enrollbeneficiary(@Body RequestBody jsonArray);


    @POST("coordinator/enrollmentcomments")
    Observable<SuccessModel> submitfeedbackEnroll(@Body JsonObject jsonObject);

    @POST("coordinator/volunteerfeedback")
    Observable<SuccessModel> submitfeedback(@Body JsonObject jsonObject);
    @POST("coordinator/pin_update")
    Observable<SuccessModel> generatePIN(@Body JsonObject jsonObject);

    /**
     * Unlike the coordinator paths around it, this one lives under staff/.
     */
    @POST("staff/change_password")
    Observable<SuccessModel> changePassword(@Body JsonObject jsonObject);
    /**
     * The parameter is named jsonObject but typed RequestBody, the same body type the array uploads use.
     */
    @POST("coordinator/offlinelineenrollment")
    Observable<SuccessModel> SendEnrolledStudentsToServer(@Body RequestBody jsonObject);

    @POST("coordinator/offlinelineenrollmentidentifyimage")
    Observable<SuccessModel> uploadIdentifyImage(@Body RequestBody jsonObject);

    @POST("coordinator/offlinelineenrollmentimage")
    Observable<SuccessModel> uploadVideoenroll(@Body RequestBody jsonObject);

    @POST("coordinator/getvolunteermobile")
    Observable<SuccessModel> getvolunteermobile(@Body JsonObject jsonObject);

    @POST("coordinator/mobile_verification")
    Observable<SuccessModel> generateOTP(@Body JsonObject jsonObject);

    @POST("coordinator/otp_verification")
    Observable<SuccessModel> verifyOTP(@Body JsonObject jsonObject);

    @POST("coordinator/pensionfeedback")
    Observable<SuccessModel> uploadImageFeedback(@Body RequestBody jsonObject);

    @POST("coordinator/report_identification")
    Observable<SuccessModel> report_identification(@Body RequestBody jsonObject);

    @POST("coordinator/upload_aadhar_consent")
    Observable<SuccessModel> uploadConcentImage(@Body RequestBody jsonObject);

}
