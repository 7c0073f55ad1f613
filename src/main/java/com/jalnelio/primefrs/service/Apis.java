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

import unnamed.fq0;
import unnamed.ji1;
import unnamed.k51;
import unnamed.wg1;

/**
 * Retrofit binds each method to the relative path in its annotation, so renaming a method is safe
 * but editing a path string changes the endpoint called.
 */
public interface Apis {
    @POST("coordinator/login")
    k51<LoginResponseModel> Login(@Body fq0 jsonObject);

    /**
     * Retrofit leaves out query parameters passed as null, so a missing value drops the key rather
     * than sending an empty one.
     */
    @GET("coordinator/get_frkey")
    k51<SuccessModel> getFrKey(@Query("mac_address") String mac_address,
                               @Query("imei") String imei,
                               @Query("coordinator_id") String coordinator_id);

    @GET("coordinator/authenticatetcsinfo")
    k51<SuccessModel> authenticatetcsinfo(@Query("coordinator_id") String coordinator_id,
                                          @Query("type") String type,
                                          @Query("role_id") String role_id);

    @GET("coordinator/download_volunteer_file")
    k51<ClassDatfile> download_dat_files(@Query("coordinator_id") String coordinatorId, @Query("mac_address") String macAddress);

    @GET("coordinator/update_dat_status")
    k51<SuccessModel> updateDownloadDatStatus(@Query("coordinator_id") String coordinatorId, @Query("mac_address") String macAddress);

    @Streaming
    @GET
    k51<Response<ji1>> downloadFile(@Url String fileUrl);

    /**
     * Same contract as downloadFile: the caller gets an unbuffered body and must consume and close
     * it.
     */
    @Streaming
    @GET
    k51<Response<ji1>> downloadSearchedFile(@Url String fileUrl);

    @POST("coordinator/imageupload")
    k51<SuccessModel> uploadImageandDat(@Body wg1 jsonArray);

    @POST("coordinator/enabledatdownload")
    k51<SuccessModel> enabledatdownload(@Body fq0 jsonObject);

    /**
     * The query key "manda_id" differs from the parameter name; the server sees only the key, so
     * keep its spelling.
     */
    @GET("coordinator/pension_type_verified")
    k51<DashboardMenu> pension_type_verified(@Query("month") String month,
                                             @Query("role_id") String role_id,
                                             @Query("district_id") String districtId,
                                             @Query("manda_id") String mandalId,
                                             @Query("village_id") String villageId,
                                             @Query("coordinator_id") String coordinatorId
    );

    @GET("coordinator/callongoenrolled")
    k51<SuccessModel> callongoenrolled(@Query("coordinator_id") String coordinatorId);

    @GET("coordinator/callongoregistered")
    k51<SuccessModel> callongoregistered(@Query("coordinator_id") String coordinatorId);

    @GET("coordinator/update_version")
    k51<SuccessModel> update_version(@Query("coordinator_id") String coordinatorId,
                                     @Query("version") String version);


    @POST("coordinator/datfileenroll")
    k51<SuccessModel> sendgroupdat(@Body wg1 jsonArray);

    @POST("coordinator/statedatfileenroll")
    k51<SuccessModel> enrollbeneficiary(@Body wg1 jsonArray);


    @POST("coordinator/enrollmentcomments")
    k51<SuccessModel> submitfeedbackEnroll(@Body fq0 jsonObject);

    @POST("coordinator/volunteerfeedback")
    k51<SuccessModel> submitfeedback(@Body fq0 jsonObject);
    @POST("coordinator/pin_update")
    k51<SuccessModel> generatePIN(@Body fq0 jsonObject);

    @POST("staff/change_password")
    k51<SuccessModel> changePassword(@Body fq0 jsonObject);
    /**
     * The parameter is named jsonObject but typed wg1, the same body type the array uploads use.
     */
    @POST("coordinator/offlinelineenrollment")
    k51<SuccessModel> SendEnrolledStudentsToServer(@Body wg1 jsonObject);

    @POST("coordinator/offlinelineenrollmentidentifyimage")
    k51<SuccessModel> uploadIdentifyImage(@Body wg1 jsonObject);

    @POST("coordinator/offlinelineenrollmentimage")
    k51<SuccessModel> uploadVideoenroll(@Body wg1 jsonObject);

    @POST("coordinator/getvolunteermobile")
    k51<SuccessModel> getvolunteermobile(@Body fq0 jsonObject);

    @POST("coordinator/mobile_verification")
    k51<SuccessModel> generateOTP(@Body fq0 jsonObject);

    @POST("coordinator/otp_verification")
    k51<SuccessModel> verifyOTP(@Body fq0 jsonObject);

    @POST("coordinator/pensionfeedback")
    k51<SuccessModel> uploadImageFeedback(@Body wg1 jsonObject);

    @POST("coordinator/report_identification")
    k51<SuccessModel> report_identification(@Body wg1 jsonObject);

    @POST("coordinator/upload_aadhar_consent")
    k51<SuccessModel> uploadConcentImage(@Body wg1 jsonObject);

}
