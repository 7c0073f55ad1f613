/*
 * Shows the staff details held in the VERIFIEDUSERRESPONSE preference and, on Proceed, posts a
 * credential check to the server. A successful reply is unpacked into many shared-preference keys,
 * a dashboard menu list and a Room row. It may also start downloads of the user's face image and
 * .dat file through presigned URLs. onCompleted then opens LoginActivity or
 * OtpAuthenticationActivity, depending on face enrolment and the ISREENROLLED and RESETPASSWORD
 * flags. MySharedPreference is the state these steps share, so keys such as USER_ID must be
 * written before code that builds file paths from them. Other members capture the device location,
 * upload a local enrolment, and follow a download service's progress through a broadcast receiver.
 */
package com.jalnelio.primefrs.signup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.facerecognition.filedownload.DownloadImageOrDatFiles;
import com.jalnelio.primefrs.models.DownloadListModel;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.OtpModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.parsers.VerifiedUserModelParser;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.Home_Activity;
import com.jalnelio.primefrs.util.CameraSwitcher;
import com.jalnelio.primefrs.util.DownloadFileTask;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.util.StartLocationAlert;
import com.jalnelio.primefrs.util.TrackGPS;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import com.google.gson.JsonArray;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * The Rx subscribers below observe on the main thread, and so does the LiveData observer, so the
 * public fields they share are read and written from that thread. The AsyncTask runnables that
 * write to Room are the only background work, and they read verifiedCreditialsData after it has
 * been assigned.
 */
public class UserInfoActivity extends BaseActivity {
    public RecyclerView recyclerview;
    public TextView otptext, resendotp, tv_name_value, mobile_value, email_value, dept_value, tv_designation, tv_id;
    public CardView report, proceed;
    public ImageView iv_switch_camera;
    public TextView cfmsId;
    private MySharedPreference preferences;
    public String macAddress;
    public EditText et_otp;
    public double latitude;
    public double longitude;
    public String st_latitude = "";
    public String st_longitude = "";
    public LinearLayout rly_back;
    /**
     * Starts as an empty model; onCreate replaces it with whatever Helper.getVerifiedUser parsed
     * from the saved preference.
     */
    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    /**
     * Holds the user read from the saved preference in onCreate. It becomes null when the parsed
     * master model holds no user, and most later uses check for null.
     */
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    /**
     * Filled from the userinfo object of the latest verifyCredentials reply. onCompleted reads its
     * face-enrolment flag to choose the next screen, and the Room update reads every column from
     * it.
     */
    public VerifiedUserModel verifiedCreditialsData = new VerifiedUserModel();
    public LoginViewModel loginViewModel;
    public ArrayList<DashboardMenu> dashboardMenus = new ArrayList<>();
    /**
     * Queued image and .dat downloads. ResponseReceiver treats a progress value equal to size
     * minus one, or equal to size, as the end of the batch.
     */
    public List<DownloadListModel> downloadListModel = new ArrayList<>();
    /**
     * Created bare in onCreate, so ResponseReceiver takes its not-null branch and never inflates
     * download_progress_dialog into this instance.
     */
    public Dialog d_per_download;
    public ProgressBar progressBar_per;

    /**
     * Set to "success" only inside onNext after a good reply. It is cleared before each request
     * and on a JSON failure, so onCompleted navigates only when the whole reply was parsed.
     */
    public String status = "";
    public ResponseReceiver receiver = new ResponseReceiver();
    public VerifiedUserModelParser verifiedUserModelParser = new VerifiedUserModelParser();
    /**
     * Guards the enrolment sync started from onResume so that repeated LiveData emissions do not
     * start it twice.
     */
    public boolean isSyncing = false;

    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    public OtpModel otpModel = new OtpModel();
    /**
     * When false, downloadImageAndDatFile skips the download as long as both files already exist
     * on disk.
     */
    private boolean isUpdateAvailable=false;
    /**
     * Last presigned URLs handed to the download callbacks. They are stored here and also passed
     * straight to DownloadFileTask.
     */
    public String imageUrl;
    public String datUrl;

    public UserInfoActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window. requestWindowFeature on the next line must still
        // run before setContentView, or Android throws an AndroidRuntimeException.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_volunteerinfo);
        // Created here so ResponseReceiver always finds a non-null dialog to show or dismiss.
        d_per_download = new Dialog(UserInfoActivity.this);
        // Scoped to this activity, so onResume reads the user through the same view model instance
        // across configuration changes.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        preferences = new MySharedPreference(UserInfoActivity.this);
        getCrashlyticsKeys(this, preferences);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(UserInfoActivity.this));
        otptext = findViewById(R.id.otptext);
        et_otp = findViewById(R.id.et_otp);
        report = findViewById(R.id.report);
        proceed = findViewById(R.id.proceed);
        cfmsId = findViewById(R.id.tv_cfms_value);
        resendotp = findViewById(R.id.resendotp);
        rly_back = findViewById(R.id.rly_back);
        // The OTP reply saved by the previous screen. Its district id later goes into the verify
        // request, so this parse must return a non-null master model.
        mOtpMasterModel = Helper.getOtpData(UserInfoActivity.this, preferences.getPref("OTPRESPONSE"));
        otpModel = mOtpMasterModel.getOtpModel();
        tv_name_value = findViewById(R.id.tv_name_value);
        mobile_value = findViewById(R.id.mobile_value);
        email_value = findViewById(R.id.email_value);
        dept_value = findViewById(R.id.dept_value);
        tv_designation = findViewById(R.id.tv_designation);
        iv_switch_camera = findViewById(R.id.iv_switch_camera);
        iv_switch_camera.setOnClickListener(view ->
                new CameraSwitcher(UserInfoActivity.this).cameraSwitchDialog());
        // If no master model is parsed, verifiedUserModel keeps its empty default. If the master
        // holds no user, it becomes null and the labels below are skipped.
        mVerifiedUserMasterModel = Helper.getVerifiedUser(preferences.getPref("VERIFIEDUSERRESPONSE"));
        if (mVerifiedUserMasterModel != null) {
            verifiedUserModel = mVerifiedUserMasterModel.getVerifiedUserModel();
        }
        // Each label is filled only when its value is non-null, so a missing field leaves the
        // layout's default text. Only the CFMS id falls back to the stored cfms_id preference.
        if (verifiedUserModel != null) {
            if (verifiedUserModel.getStaff_name() != null) {
                tv_name_value.setText("" + verifiedUserModel.getStaff_name());
            }
            if (verifiedUserModel.getMobile() != null) {
                mobile_value.setText("" + verifiedUserModel.getMobile());
            }
            if (verifiedUserModel.getEmailid() != null) {
                email_value.setText("" + verifiedUserModel.getEmailid());
            }
            if (verifiedUserModel.getCfms_id() != null) {
                cfmsId.setText("" + verifiedUserModel.getCfms_id());
            }else{
                cfmsId.setText("" +preferences.getPref("cfms_id"));
            }
            if (verifiedUserModel.getDesignation() != null) {
                tv_designation.setText("" + verifiedUserModel.getDesignation());
            }
            if (verifiedUserModel.getDepartment() != null) {
                dept_value.setText("" + verifiedUserModel.getDepartment());
                // Saves the department for later screens while it is shown.
                preferences.setPref("DEPARTMENT", verifiedUserModel.getDepartment());
            }
        }
        // Helper.getMacAddress is tried first, then the Wi-Fi lookup; each helper is called once
        // for the test and once more for the value. When both return an empty string, the fixed
        // literal below is used.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(UserInfoActivity.this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(UserInfoActivity.this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        // Masks the stored number, keeping its first two characters and everything from index 8
        // on. For example "9876543210" becomes "98******10". MOBILE must hold at least eight
        // characters, or substring throws here.
        String mobNo = preferences.getPref("MOBILE").substring(0, 2);
        String lastMobileDigits = preferences.getPref("MOBILE").substring(8);
        otptext.setText(mobNo + "******" + lastMobileDigits);
        // Prefills the OTP field with the code saved under OTP, so the user does not have to type
        // it.
        et_otp.setText("" + preferences.getPref("OTP"));

        // Sends the user back to LoginActivity and closes every activity of this task below this
        // one, the same as the system back handler further down.
        rly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });

        // Confirms the report with a dialog. OK shows the report_error toast and relaunches this
        // screen as the root of a fresh task, carrying an EXIT extra.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                builder.setMessage("" + getResources().getString(R.string.reportinfo));
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        es.dmoral.toasty.Toasty.normal(UserInfoActivity.this,
                                getResources().getString(R.string.report_error),
                                Toast.LENGTH_LONG).show();
                        // Cancels a newly built dialog, not the one already on screen; that dialog
                        // closes by itself because it is an AlertDialog button press.
                        builder.create().cancel();
                        Intent intent = new Intent(UserInfoActivity.this, UserInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                    }
                });
                builder.show();
            }
        });

        // Builds the credential-check body from cached data. When the network is down, it goes
        // straight to OtpAuthenticationActivity without calling the server.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any loading dialog left on screen before verifyCredentials shows a new
                // one.
                ProgressBarDialog.cancelLoading();
                JsonObject requestBody = new JsonObject();
                // Uses the CFMS id from the saved user when that model exists, even if its id is
                // null; otherwise it uses the cfms_id preference.
                requestBody.addProperty("userName", verifiedUserModel != null ? verifiedUserModel.getCfms_id() : preferences.getPref("cfms_id"));
                requestBody.addProperty("pageParam", "webView");
                // otpModel comes from the OTPRESPONSE preference parsed in onCreate, so that
                // preference must hold a valid OTP reply by the time this runs.
                requestBody.addProperty("district_id", otpModel.getDistrict_id());
                requestBody.addProperty("application_type", "Corporate");
                requestBody.addProperty("fcm_token_id", "" + preferences.getPref("DEVICE_ID_FCM"));
                // Sent as a fixed literal, not read from the package info.
                requestBody.addProperty("app_version", "1.0.4");
                requestBody.addProperty("device_type", "Mobile");
                requestBody.addProperty("device_version", String.valueOf(Build.VERSION.SDK_INT));
                requestBody.addProperty("device_model", Build.MODEL);
                requestBody.addProperty("app_type", "android");
                // The timestamp is encrypted by Helper.encrypt. If that throws, the stack trace is
                // printed and the field is left out of the body, and the request still goes out.
                try {
                    requestBody.addProperty("login_timestamp", Helper.encrypt(String.valueOf(System.currentTimeMillis())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Boolean isInternetPresent;
                isInternetPresent = Helper.getdataInstance(UserInfoActivity.this).isNetWorkAvailable();
                if (isInternetPresent) {
                    verifyCredentials(requestBody);

                } else {
                    Intent intent = new Intent(UserInfoActivity.this, OtpAuthenticationActivity.class);
                    startActivity(intent);
                }

            }
        });
    } // end oncreate

    public interface OnUrlReceivedCallback {
        void onUrlReceived(String url);
    }

    /**
     * Posts the body through the token-bearing Retrofit client. onNext unpacks a successful reply
     * into preferences, the menu list and Room, and onCompleted chooses the next screen from the
     * parsed data.
     */
    private void verifyCredentials(JsonObject requestBody) {
        ProgressBarDialog.showLoadingDialog(UserInfoActivity.this);
        // Cleared so that a status left over from an earlier request cannot make this request's
        // onCompleted navigate.
        status = "";

        Helper.getdataInstance(UserInfoActivity.this)
                .getRetrofitWithToken().verifyCredentials(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Navigates only when onNext set "success". A failed status or a JSON
                        // error leaves the user on this screen with the toast or without one.
                        if(status.equalsIgnoreCase("success")) {
                            ProgressBarDialog.cancelLoading();
                            // Already enrolled and not re-enrolling or resetting a password means
                            // login can continue with face recognition, so LoginActivity opens and
                            // this screen finishes. Every other case goes to OTP authentication
                            // and this screen stays on the back stack.
                            if (verifiedCreditialsData.getIs_face_enrolled() == 1 && !preferences.getPrefBoolean("ISREENROLLED") && !preferences.getPrefBoolean("RESETPASSWORD")) {
                                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(UserInfoActivity.this, OtpAuthenticationActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or HTTP error goes to Helper.unAuthorisedAccess with the
                        // exception message; errors from it are swallowed, and the activity is
                        // closed either way.
                        ProgressBarDialog.cancelLoading();
                        try {
                            String message = e.getMessage();
                            new Helper(UserInfoActivity.this).unAuthorisedAccess(message);
                        } catch (Exception error) {
                        }
                        finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        try {
                            // The Gson object is turned back into an org.json object so that the
                            // opt* getters, with their defaults, can be used.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Log.d("User Response : ", "Response data <> : "+jsonObject.optString("status"));
                            // On a non-success status the server message is toasted and status
                            // stays empty, so onCompleted does nothing.
                            if (!jsonObject.optString("status").equalsIgnoreCase("success")) {
                                ProgressBarDialog.cancelLoading();
                            es.dmoral.toasty.Toasty.normal(UserInfoActivity.this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                // optString returns an empty string for a missing accessToken, and
                                // that empty string is still stored as JWT below.
                                String jwt = jsonObject.optString("accessToken");
                                status = jsonObject.optString("status");
                                String userinfoString = jsonObject.optString("userinfo");
                                // userinfo arrives as a JSON string. If it is not a JSON object,
                                // JSONException is thrown and the catch at the end resets status.
                                JSONObject userinfoJSON = new JSONObject(userinfoString);
                                preferences.setPref("USERINFO", userinfoString);
                                // The raw userinfo is saved first. The parser builds
                                // verifiedCreditialsData from the same string and is also handed
                                // the preferences.
                                verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(userinfoString,preferences);

                            // optInt and optString default to 0 and "" for absent keys, so missing
                            // values become "0" or empty preferences instead of errors.
                            int sno = userinfoJSON.optInt("sno");
                            int role_id = userinfoJSON.optInt("role_id");
                            int district_id = userinfoJSON.optInt("district_id");
                            int user_id = userinfoJSON.optInt("user_id");
                            String staff_uuid = userinfoJSON.optString("staff_uuid");
                            int school_id = userinfoJSON.optInt("school_id");
                            int is_password_updated = userinfoJSON.optInt("is_password_updated");
                            String in_time = userinfoJSON.optString("in_time");
                            String mins_time = userinfoJSON.optString("in_time_format");
                            String maxs_time = userinfoJSON.optString("out_time_format");
                            String out_time = userinfoJSON.optString("out_time");
                            String emailId = userinfoJSON.optString("email");
                            preferences.setPref("EMAIL", emailId);
                            boolean is_period_wise_attendance_enabled =  userinfoJSON.optBoolean("is_period_wise_attendance_enabled");
                            // The has() guards keep an earlier stored value when the server leaves
                            // a key out, whereas the unguarded keys further down are overwritten
                            // with defaults.
                            if(userinfoJSON.has("image")) {
                                preferences.setPref("IMAGEURL", userinfoJSON.optString("image"));
                            }
                            if(userinfoJSON.has("datfile")) {
                                preferences.setPref("DATFILEURL", userinfoJSON.optString("datfile"));
                            }
                            if(userinfoJSON.has("my_ddo_web_url")) {
                                String myDdoWebURL = userinfoJSON.optString("my_ddo_web_url");
                                preferences.setPref("my_ddo_web_url", userinfoJSON.optString("my_ddo_web_url"));
                            }

                                if(userinfoJSON.has("ddo_id")) {
                                int ddo_code = userinfoJSON.optInt("ddo_id");
                                preferences.setPrefInt("DDO_CODE", ddo_code);
                            }

                                if(userinfoJSON.has("is_face_enrolled")) {
                                preferences.setPref("ISFACEENROLLED", String.valueOf(userinfoJSON.optInt("is_face_enrolled")));
                            }
                                if(userinfoJSON.has("staff_name")) {
                                preferences.setPref("STAFF_NAME", userinfoJSON.optString("staff_name"));
                            }
                                if(userinfoJSON.has("staff_code")) {
                                preferences.setPref("USER_NAME", userinfoJSON.optString("staff_code"));
                            }
                                if(userinfoJSON.has("staffrollnumber")) {
                                preferences.setPref("ROLL_NUMBER", userinfoJSON.optString("staffrollnumber"));
                            }
                                if(userinfoJSON.has("school_radius")) {
                                preferences.setPref("GEOTAGGING", userinfoJSON.optString("school_radius"));
                            }

                            // USER_ID has to be stored before the enrolment block below, because
                            // every directory and file path there is built from this preference.
                            preferences.setPref("JWT", jwt);
                            preferences.setPref("ROLEID", String.valueOf(role_id));
                            preferences.setPref("SNO", String.valueOf(sno));
                            preferences.setPref("DISTRICTID", String.valueOf(district_id));
                            preferences.setPref("USER_ID", String.valueOf(user_id));

                                // Face files are checked only when the reply carries an enrolment
                                // date. Each user's files sit under dataDir/DATFILE/<user
                                // id>/<user id>.dat and dataDir/IMAGES/<user id>/<user id>.jpg.
                                if(userinfoJSON.has("staff_enrolled_date")) {
                                File datStoredPathDir = new File(getApplicationInfo().dataDir + "/" +
                                        Helper.DATFILE + "/" + preferences.getPref("USER_ID"));

                                File imageStoredPathDir = new File(getApplicationInfo().dataDir + "/" +
                                        Helper.IMAGES + "/" + preferences.getPref("USER_ID"));

                                File datFile = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat");
                                File imageFile = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg");

                                // Downloads again for an enrolled user when the enrolment date
                                // differs from the stored one or either file is missing. For
                                // example, stored "2020-01-01" against server "2020-03-05" with
                                // both files present still downloads, while matching dates with
                                // both files present skip the block.
                                if (userinfoJSON.optInt("is_face_enrolled") == 1 && (!preferences.getPref("ENROLLEDTIMESTAMP").equals(userinfoJSON.optString("staff_enrolled_date")) || !datFile.exists() || !imageFile.exists())) {
                                    // The new enrolment date is recorded before the downloads run,
                                    // so a failed download is found on the next login only through
                                    // a missing file.
                                    preferences.setPref("ENROLLEDTIMESTAMP", userinfoJSON.optString("staff_enrolled_date"));
                                    if (!datStoredPathDir.exists()) {
                                        datStoredPathDir.mkdirs();
                                    }
                                    // The stored DATFILEURL object path is exchanged for a
                                    // presigned URL, and the callback then saves the file to the
                                    // .dat path built above. The directory is created first so
                                    // DownloadFileTask has a parent folder to write into.
                                    getPreSignedUrl(preferences.getPref("DATFILEURL"), new OnUrlReceivedCallback() {
                                        @Override
                                        public void onUrlReceived(String url) {
                                            datUrl = url;
                                            Log.d("IMAGE URL", "....." + datUrl);
                                            new DownloadFileTask(UserInfoActivity.this).execute(datUrl,getApplicationInfo().dataDir + "/" +
                                                    Helper.DATFILE + "/" + preferences.getPref("USER_ID")+  "/" +
                                                    preferences.getPref("USER_ID")+".dat");
                                        }
                                    });
                                    if (!imageStoredPathDir.exists()) {
                                        imageStoredPathDir.mkdirs();
                                    }
                                    // Same exchange for the image. The two URL requests run
                                    // independently, and neither waits for the other.
                                    getPreSignedUrl(preferences.getPref("IMAGEURL"), new OnUrlReceivedCallback() {
                                        @Override
                                        public void onUrlReceived(String url) {
                                            Log.d("IMAGE URL", "....." + url);
                                            imageUrl = url;
                                            new DownloadFileTask(UserInfoActivity.this).execute(imageUrl,getApplicationInfo().dataDir + "/" + Helper.IMAGES +
                                                            "/" + preferences.getPref("USER_ID" )+ "/" +
                                                    preferences.getPref("USER_ID")+".jpg");
                                        }
                                    });
                                }
                            }

                            // Server coordinates are stored here; getLatLong later replaces them
                            // with the device's position when GPS is available.
                            preferences.setPref("SCHOOL_ID", String.valueOf(school_id));
                            preferences.setPref("UUID", staff_uuid);
                            preferences.setPref("LATITUDE", userinfoJSON.optString("latitude"));
                            preferences.setPref("LONGITUDE", userinfoJSON.optString("longitude"));

                            Log.d("LATITUDE", ".|.|." + userinfoJSON.optString("latitude"));
                            Log.d("LONGITUDE", ".|.|." + userinfoJSON.optString("longitude"));

                            String detailedReoprt = userinfoJSON.optString("detailed_web_view_url");

                            String staffWebViewURL = userinfoJSON.optString("staff_web_view_url");
                            preferences.setPref("staff_web_view_url", staffWebViewURL);
                            String assignedWebViewURL = userinfoJSON.optString("assigned_locations_url");
                            preferences.setPref("assign_locations_web_url", assignedWebViewURL);
                            preferences.setPref("DETAILEDREPORT", detailedReoprt);

                            // optBoolean defaults to false, so a flag the server leaves out turns
                            // the matching feature off.
                            preferences.setPrefBoolean("STAFFAADHAARCHECK", userinfoJSON.optBoolean("is_staff_aadhar_checked"));
                            preferences.setPrefBoolean("STUDENTAADHAARCHECK", userinfoJSON.optBoolean("is_student_aadhar_checked"));
                            preferences.setPrefBoolean("ISGEOENBLED",  userinfoJSON.optBoolean("is_geofense_enabled"));

                            preferences.setPrefBoolean("DISABLESTUDENTMODULE",  userinfoJSON.optBoolean("disable_student_module"));
                            // Object-store base URL and bucket; downloadImageAndDatFile reads
                            // DATIMAGEBUCKET to sign its URLs.
                            preferences.setPref("MINIOBASEURL",  userinfoJSON.optString("MINIO_URL_WITH_PORT"));
                            preferences.setPref("DATIMAGEBUCKET",  userinfoJSON.optString("input_bucket_name"));

                            String servicewebviewurl = userinfoJSON.optString("service_web_view_url");
                            preferences.setPref("service_web_view_url", servicewebviewurl);

                            String leaveswebviewurl = userinfoJSON.optString("leaves_web_view_url");
                            preferences.setPref("leave_web_view_url", leaveswebviewurl);
                            Log.d("=============== ", "=====leaves url====== " + leaveswebviewurl);
                            String cfmsID = userinfoJSON.optString("cfms_id");
                            String staffType = userinfoJSON.optString("staff_type");

                            preferences.setPref("STAFFTYPE", staffType);

                            String in_time_location = userinfoJSON.optString("in_time_location");
                            preferences.setPref("in_time_location", in_time_location);
                            // The same check-in location is stored under two keys, and screens may
                            // read either one.
                            preferences.setPref("CHECKEDIN_LOCATION", in_time_location);

                            String toursweburl = userinfoJSON.optString("tours_web_view_url");
                            preferences.setPref("tours_web_view_url", toursweburl);

                            String aproval_web_url = userinfoJSON.optString("approval_web_view_url");
                            preferences.setPref("approval_web_view_url", aproval_web_url);

                            String privacy_policy_web_url = userinfoJSON.optString("privacy_policy_web_view_url");
                            preferences.setPref("privacy_policy_web_view_url", privacy_policy_web_url);

                            String help_web_url = userinfoJSON.optString("help_web_view_url");
                            preferences.setPref("help_web_view_url", help_web_url);

                            String raise_ticket_web_url = userinfoJSON.optString("raise_a_ticket_web_view_url");
                            preferences.setPref("raise_a_ticket_web_view_url", raise_ticket_web_url);

                            String holidais_web_url = userinfoJSON.optString("holidays_web_view_url");
                            preferences.setPref("holidays_web_view_url", holidais_web_url);

                            String delayHours = userinfoJSON.optString("delay_hours");
                            preferences.setPref("delay_hours", delayHours);

                                String delayHoursColorCode = userinfoJSON.optString("delay_hour_color_code");
                            preferences.setPref("delay_hour_color_code", delayHoursColorCode);

                            boolean isDelayHoursEnanled = userinfoJSON.optBoolean("is_delay_hours_enabled");
                            preferences.setPrefBoolean("is_delay_hours_enabled", isDelayHoursEnanled);

                            boolean is_working_hours_enabled = userinfoJSON.optBoolean("is_working_hours_enabled");
                            preferences.setPrefBoolean("is_working_hours_enabled", is_working_hours_enabled);

                            // The is_working_hours_enabled variable is reused here. It already
                            // stored the working-hours flag above, and now carries
                            // is_scroll_enabled into ANNOUNCEMENT_ENABLED.
                            boolean is_clockedInRestrion_enabled = userinfoJSON.optBoolean("is_clockedInRestrion_enabled");
                            is_working_hours_enabled = userinfoJSON.optBoolean("is_scroll_enabled");

                            preferences.setPrefBoolean("is_clockedInRestrion_enabled", is_clockedInRestrion_enabled);
                            preferences.setPrefBoolean("ANNOUNCEMENT_ENABLED", is_working_hours_enabled);

                            String scrollMessage = userinfoJSON.optString("scroll_message");
                            preferences.setPref( "ANNOUNCEMENT_MESSAGE", scrollMessage);

                            String clockedInRestriction_message = userinfoJSON.optString("clockedInRestriction_message");
                            preferences.setPref("clockedInRestriction_message", clockedInRestriction_message);


                            String clockedInRestriction = userinfoJSON.optString("clockedInRestriction");
                            preferences.setPref("clockedInRestriction", clockedInRestriction);

                            // These hold the check-in and check-out times finally stored. The
                            // branch below decides whether server times replace the saved ones or
                            // are merged with them.
                            String saved_mins_time = "";
                            String saved_maxs_time = "";
                            // The value stored under the key "cfms_id" is compared
                            // with the id. When they match, this is a returning user and the
                            // stored INTIME and OUTTIME are merged with the server times. When
                            // they differ, the server times are taken as they are and cfms_id is
                            // remembered.
                            if (preferences.getPref("cfms_id").equalsIgnoreCase(cfmsID)) {
                                // Saved times are "HH:mm" strings from a previous login of the
                                // same user.
                                saved_mins_time = preferences.getPref("INTIME");
                                saved_maxs_time = preferences.getPref("OUTTIME");

                                // Parsed with "HH:mm", so only the clock time is compared and both
                                // dates fall on the same epoch day.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                if (!saved_mins_time.isEmpty()) {
                                    Date saved_mins_time_date_format = null;
                                    try {
                                        saved_mins_time_date_format = simpleDateFormat.parse(saved_mins_time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (!mins_time.isEmpty()) {
                                        Date mintime = null;
                                        try {
                                            mintime = simpleDateFormat.parse(mins_time);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Keeps the earlier check-in. With saved "09:30" and
                                        // server "09:15", 09:15 is not after 09:30, so the server
                                        // time wins; with server "10:00", the saved 09:30 stays.
                                        if (!mintime.after(saved_mins_time_date_format)) {
                                            saved_mins_time = mins_time;
                                        }
                                    }
                                } else {
                                    saved_mins_time = mins_time;
                                }
                                // An empty saved out-time is simply replaced by the server value,
                                // which may itself be empty.
                                if (!saved_maxs_time.isEmpty()) {
                                    Date saved_maxs_time_date_format = null;
                                    try {
                                        saved_maxs_time_date_format = simpleDateFormat.parse(saved_maxs_time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (!maxs_time.isEmpty()) {
                                        Date maxtime = null;
                                        try {
                                            maxtime = simpleDateFormat.parse(maxs_time);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Keeps the later check-out. With saved "17:00" and server
                                        // "18:10", 18:10 is not before 17:00, so it is taken; with
                                        // server "16:00", 17:00 stays. Equal times also take the
                                        // server value.
                                        if (!maxtime.before(saved_maxs_time_date_format)) {
                                            saved_maxs_time = maxs_time;
                                        }
                                    }
                                } else {
                                    saved_maxs_time = maxs_time;
                                }
                            } else {
                                // A different user on this device: stored times are dropped in
                                // favour of the server's, and the new CFMS id is remembered for
                                // the comparison next time.
                                saved_mins_time = mins_time;
                                saved_maxs_time = maxs_time;
                                preferences.setPref("cfms_id", cfmsID);
                            }

                            // LASTLOGINTIME and OUTTIME below get the same merged check-out value.
                            preferences.setPref("INTIME", saved_mins_time);
                            preferences.setPref("LASTLOGINTIME", saved_maxs_time);
                            // The check-in flag follows the merged in-time, but the check-out flag
                            // below follows the raw server out_time, so the two flags can come
                            // from different sources.
                            if (saved_mins_time!=null && saved_mins_time.length() > 0) {
                                preferences.setPrefBoolean("ISCHECKINDONE", true);
                            } else {
                                preferences.setPrefBoolean("ISCHECKINDONE", false);
                            }
                            preferences.setPref("OUTTIME", saved_maxs_time);
                            if (out_time!=null && out_time.length() > 0) {
                                preferences.setPrefBoolean("ISCHECKOUTDONE", true);
                            } else {
                                preferences.setPrefBoolean("ISCHECKOUTDONE", false);
                            }

                            // Stored as 0 when the server omits the limit.
                            int allowed_custom_locations_limit = userinfoJSON.optInt("allowed_custom_locations_limit");

                            preferences.setPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT", allowed_custom_locations_limit);

                                // getJSONArray, getInt and getString throw when a key is missing.
                                // That jumps to the catch, which clears status, so onCompleted
                                // does not navigate, while every preference already written stays
                                // saved.
                                JSONArray userMenuArray = new JSONArray();
                                userMenuArray = userinfoJSON.getJSONArray("usermenus");
                            // Cleared first so a second successful reply replaces the menu instead
                            // of appending to it.
                            dashboardMenus.clear();
                            for (int i = 0; i < userMenuArray.length(); i++) {
                                DashboardMenu dashboardMenu = new DashboardMenu();
                                JSONObject resultObject = userMenuArray.getJSONObject(i);
                                dashboardMenu.setUserTypeId(resultObject.getInt("user_type_activities_id"));
                                dashboardMenu.setIsNew(resultObject.getInt("is_new"));
                                dashboardMenu.setMenuName(resultObject.getString("menu_name"));
                                dashboardMenu.setDashboardItem(resultObject.getString("dashboard_item"));
                                dashboardMenu.setSideMenuItem(resultObject.getString("sidemenu_item"));
                                dashboardMenu.setWidgetMenuItem(resultObject.getString("widget_item"));
                                dashboardMenus.add(dashboardMenu);
                            }
                            preferences.saveArrayList(dashboardMenus, "USERMENUS");

                            // The server timestamp must be a numeric string, since Long.valueOf
                            // fails on an empty or non-numeric value.
                            Long currentTime = Long.valueOf(userinfoJSON.optString("current_time_stamp"));
                            long halfHour = 1000 * 60 * 30;

                            Log.d("DIFF1", "..." + currentTime);
                            Log.d("DIFF2", "..." + System.currentTimeMillis());
                            // Trusts the device clock when it is within 30 minutes (1,800,000 ms)
                            // of the server's time, and otherwise stores the server time. For
                            // example, a device 10 minutes ahead (600,000 ms) keeps its own clock,
                            // while a device two hours off is replaced.
                            if (Math.abs(System.currentTimeMillis() - currentTime) < (halfHour)) {
                                preferences.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis());
                            } else {
                                preferences.setPrefLong("ACTIVITY_DATE", currentTime);
                            }


                            // The in-memory model gets the new enrolment flag, times and
                            // coordinates, while the Room row is written from
                            // verifiedCreditialsData.
                            if (verifiedUserModel != null) {
                                verifiedUserModel.setIs_face_enrolled(userinfoJSON.optInt("is_face_enrolled"));
                                verifiedUserModel.setFirstLoginTime(in_time);
                                verifiedUserModel.setLastLoginTime(out_time);
                                verifiedUserModel.setLatitude(userinfoJSON.optString("latitude"));
                                verifiedUserModel.setLongitude(userinfoJSON.optString("longitude"));
                                // Room forbids main-thread writes, so the update runs on
                                // AsyncTask's serial background executor.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppDatabase appDatabase = AppDatabase.getDatabase(UserInfoActivity.this);
                                        appDatabase.userInfoDao().updateUserInfo(verifiedCreditialsData.getSno(),
                                                verifiedCreditialsData.getRole_id(), verifiedCreditialsData.getDistrict_id(),
                                                verifiedCreditialsData.getUser_id(), verifiedCreditialsData.getSchool_radius(),
                                                verifiedCreditialsData.getCurrent_time_stamp(),
                                                verifiedCreditialsData.getDistrict_name(),
                                                verifiedCreditialsData.getLast_login_latitude(),
                                                verifiedCreditialsData.getLast_login_longitude(),
                                                verifiedCreditialsData.getStaffrollnumber(), verifiedCreditialsData.getStaff_enrolled_date(),
                                                verifiedCreditialsData.getStaff_uuid(), verifiedCreditialsData.getStaff_name(),
                                                verifiedCreditialsData.getStaff_code(), verifiedCreditialsData.isIs_geofense_enabled(),
                                                verifiedCreditialsData.getInput_bucket_name(),
                                                verifiedCreditialsData.getMINIO_URL(),
                                                verifiedCreditialsData.getLast_login_time(),
                                                verifiedCreditialsData.getIs_face_enrolled(),
                                                verifiedCreditialsData.getImage_object(),
                                                verifiedCreditialsData.getDatfile_object(),
                                                verifiedCreditialsData.getIn_time(),
                                                verifiedCreditialsData.getOut_time(),
                                                verifiedCreditialsData.getDetailed_web_view_url(),
                                                verifiedCreditialsData.getCfms_id(),
                                                verifiedCreditialsData.getStaff_type());
                                    }
                                });
                            }

                            } //status ok
                        } catch (JSONException e) {
                            // Clearing status keeps onCompleted from navigating on a reply that
                            // could not be fully parsed.
                            status = "";
                            ProgressBarDialog.cancelLoading();

                        }

                    }
                });
    }

    /**
     * Asks the login Retrofit client to sign an object path. onNext keeps the response and
     * onCompleted passes its "url" field to the callback, which receives null when the request
     * fails or the response is not valid JSON.
     */
    private void getPreSignedUrl(String path, OnUrlReceivedCallback callback) {
        Helper.getdataInstance(UserInfoActivity.this).getRetrofitWithTokenLogin().getPresignedURl(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    // onNext stores the response here and onCompleted reads it, because
                    // onCompleted gets no arguments of its own.
                    private JsonObject signedOjectUrl;

                    @Override
                    public void onCompleted() {
                        try {
                            JSONObject object = new JSONObject(signedOjectUrl.toString());
                            // optString yields an empty string when the response has no "url" key,
                            // so the callback can receive "", a URL, or null.
                            callback.onUrlReceived(object.optString("url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onUrlReceived(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the shared loading dialog, which can also close the one shown by
                        // verifyCredentials while that request is still open.
                        ProgressBarDialog.cancelLoading();
                        String message  = e.getMessage();
                        Log.d("error", "" + message);
                        Helper.getdataInstance(UserInfoActivity.this).unAuthorisedAccess(message);
                        callback.onUrlReceived(null);
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        this.signedOjectUrl = response;
                    }
                });
    }

    /**
     * Downloads the user's image and .dat file through the DownloadImageOrDatFiles service. If
     * both files are present and no update is flagged, this screen is simply relaunched instead.
     * Any exception in the whole method is swallowed.
     */
    private  void downloadImageAndDatFile() {

        try {
            File imageFile = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID")+"/" + preferences.getPref("USER_ID") + ".jpg");
            File datFile = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID")+"/" + preferences.getPref("USER_ID") + ".dat");

            Log.e("File paths f2 ", "========== "+datFile);
            Log.e("File paths f1 ", "========== "+imageFile);
            // Both files must exist for the restart path; a single missing file sends both through
            // the download.
            if (imageFile.exists() && datFile.exists() && !isUpdateAvailable) {
                Intent intent = new Intent(UserInfoActivity.this, UserInfoActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Signs the enrolled object names from verifiedCreditialsData against the stored
                // bucket. Both calls pass the same numeric argument to Helper.getSignedUrl.
                String dat_url = Helper.getSignedUrl(preferences, preferences.getPref("DATIMAGEBUCKET"), verifiedCreditialsData.getDatfile_object(),500);
                String image_url = Helper.getSignedUrl(preferences, preferences.getPref("DATIMAGEBUCKET"), verifiedCreditialsData.getImage_object(),500);
                Log.e("File paths s1 ", "========== "+dat_url);
                Log.e("File paths s2 ", "========== "+image_url);

                // The user id is both the file name and the folder name, so each file lands in its
                // own per-user folder.
                String tempImage1 = "" + preferences.getPref("USER_ID");
                String tempDat = "" + preferences.getPref("USER_ID");
                File imagesStoredPath = new File(UserInfoActivity.this.getApplicationInfo().dataDir, Helper.IMAGES + "/" + preferences.getPref("USER_ID"));
                File datFileStoredPath = new File(UserInfoActivity.this.getApplicationInfo().dataDir, Helper.DATFILE + "/" + preferences.getPref("USER_ID"));
                String fpath1 = imagesStoredPath.getAbsolutePath();
                String fpath = datFileStoredPath.getAbsolutePath();
                // Starts one download per file through Helper.initDownload_new with ids 1 and 2;
                // the returned Booleans are not checked.
                Boolean downloadManager_MAC = Helper.getdataInstance(UserInfoActivity.this).initDownload_new(dat_url, 1, tempDat+".dat", UserInfoActivity.this, preferences,fpath);
                Boolean downloadManager_LL = Helper.getdataInstance(UserInfoActivity.this).initDownload_new(image_url, 2, tempImage1+".jpg", UserInfoActivity.this, preferences,fpath1);

                // Describes each file again for the service. pos 0 is the image and pos 1 the .dat
                // file, and the receiver compares the broadcast progress value against these
                // indexes.
                DownloadListModel imageDownload = new DownloadListModel();
                imageDownload.setUrl(image_url);
                imageDownload.setName(tempImage1);
                imageDownload.setExtention(".jpg");
                imageDownload.setPos(0);
                imageDownload.setPath(imagesStoredPath.getAbsolutePath());
                imageDownload.setChildPath(Helper.IMAGES + "/" + preferences.getPref("USER_ID"));

                DownloadListModel datDownload = new DownloadListModel();
                datDownload.setUrl(dat_url);
                datDownload.setName(tempDat);
                datDownload.setExtention(".dat");
                datDownload.setPos(1);
                datDownload.setPath(datFileStoredPath.getAbsolutePath());
                datDownload.setChildPath(Helper.DATFILE + "/" + preferences.getPref("USER_ID"));

                // The list always holds two entries at this point, so the service is always
                // started here.
                downloadListModel.add(imageDownload);
                downloadListModel.add(datDownload);
                if (downloadListModel.size() > 0) {
                    ProgressBarDialog.showLoadingDialog(UserInfoActivity.this);
                    Intent msgIntent = new Intent(getApplicationContext(), DownloadImageOrDatFiles.class);
                    // The list is passed as a Serializable extra, so DownloadListModel must be
                    // serializable for startService to succeed.
                    msgIntent.putExtra("LIST", (Serializable) downloadListModel);
                    startService(msgIntent);
                }

            }
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLatLong();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. Location is read again whatever the user chose, and
        // getLatLong falls back to the alert when it still cannot get a fix.
        switch (requestCode) {

            case 1:
                getLatLong();
                break;
        }
    }

    /**
     * Overwrites the server-supplied LATITUDE and LONGITUDE preferences with the device's fix, and
     * keeps numeric and string copies in the fields.
     */
    private void getLatLong() {
        TrackGPS trackGPS = new TrackGPS(UserInfoActivity.this);

        if (trackGPS.canGetLocation()) {
            longitude = trackGPS.getLongitude();
            latitude = trackGPS.getLatitude();
            st_latitude = String.valueOf(latitude);
            st_longitude = String.valueOf(longitude);
            preferences.setPref("LATITUDE", "" + st_latitude);
            preferences.setPref("LONGITUDE", "" + st_longitude);
        } else {
            // Without a usable location provider, StartLocationAlert is shown instead, and its
            // result comes back through onActivityResult.
            new StartLocationAlert(UserInfoActivity.this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a password reset is in progress. Otherwise it observes the Room user for
        // USER_ID, and each emission runs again while this activity is at least started.
        if (!preferences.getPrefBoolean("RESETPASSWORD")) {
            loginViewModel.getUser(preferences.getPref("USER_ID"))
                    .observe(UserInfoActivity.this, new Observer<VerifiedUserModel>() {
                        @Override
                        public void onChanged(VerifiedUserModel userModel) {
                            // The Room user replaces the in-memory one only when both carry the
                            // same staff id, so a row for another user cannot overwrite the
                            // screen's model.
                            if (verifiedUserModel != null && verifiedUserModel.getStaff_id() != null) {
                                if (userModel != null && verifiedUserModel.getStaff_id().equals(userModel.getStaff_id()))
                                    verifiedUserModel = userModel;
                            }
                            Log.e("onresume ", "------------ 1 " + (verifiedUserModel != null ? verifiedUserModel.getUuid() : null));
                            // An unsynced local enrolment with a uuid and a local enrolment flag
                            // of 1 is a candidate for upload.
                            if (verifiedUserModel != null && !verifiedUserModel.isSynced() && verifiedUserModel.getUuid() != null && verifiedUserModel.getIs_local_face_enrolled() == 1) {
                                Log.e("onresume ", "------------ 2");
                                // Sets the flag only when no sync is running, the network is up
                                // and the model belongs to the logged-in USER_ID.
                                if (!isSyncing && Helper.getdataInstance(UserInfoActivity.this).isNetWorkAvailable() && verifiedUserModel.getStaff_id().equals(preferences.getPref("USER_ID"))) {
                                    isSyncing = true;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onStop() {
        // After a successful unregister the field is nulled so a later stop skips the call.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that exception is swallowed.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (IllegalArgumentException e) {
        }
        super.onStop();
    }

    /**
     * Builds a single-entry enrolment upload from the in-memory user: device id, district and sno
     * at the top, and a "data" array holding uuid, photo, template and .dat contents.
     */
    private void autosync() {
        JsonArray mainBodyArray = new JsonArray();
        JsonObject mainBody = new JsonObject();
        // The mac_address field is filled from the IMEI preference, not from the macAddress field
        // set in onCreate.
        mainBody.addProperty("mac_address", "" + preferences.getPref("IMEI"));
        mainBody.addProperty("district_id", preferences.getPref("DISTRICTID"));
        mainBody.addProperty("sno", preferences.getPref("SNO"));
        JsonObject verifyBody = new JsonObject();
        verifyBody.addProperty("uuid", "" + verifiedUserModel.getStaff_id());

        // The photo is read from the model's image path. decodeFile returns null for a missing or
        // unreadable file, so the path must point to a decodable image before compress is called.
        File file = new File(verifiedUserModel.getImage());
        Log.e("onresume ", "------------ 4 " + verifiedUserModel.getImage());
        Log.e("onresume ", "------------ 5 " + file.getAbsolutePath());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // JPEG at quality 30 keeps the request small at the cost of image quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes);

        // Base64.DEFAULT inserts line breaks every 76 characters, unlike the NO_WRAP encoding used
        // for the .dat file.
        verifyBody.addProperty("image", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        verifyBody.addProperty("chbase64template", verifiedUserModel.getChbase64template());

        try {
            // A read failure is logged, and then both datFile and is_aadhar_verified are left out
            // of the entry.
            verifyBody.addProperty("datFile", getStaffDatFile(verifiedUserModel.getDatFile()));
            verifyBody.addProperty("is_aadhar_verified", "false");
        } catch (Exception e) {
            Log.e("onresume ", "------------ 3 "+e.getMessage());
        }

        mainBodyArray.add(verifyBody);
        mainBody.add("data", mainBodyArray);
        SendEnrollmentToServer(mainBody, UserInfoActivity.this);
    }

    /**
     * Returns the whole file as one NO_WRAP Base64 string, or "" when the path does not exist.
     */
    private String getStaffDatFile(String textpath) throws IOException {
        String str = "";
        File file = new File(textpath).getAbsoluteFile();
        if (file.exists()) {
            // The buffer is sized from the file length cast to int, and a single read call fills
            // it.
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = null;
            try {
                buf = new BufferedInputStream(new FileInputStream(file));
                // Open and read errors are swallowed, and the buffer, still fully or partly
                // zero-filled, is encoded anyway.
                buf.read(bytes, 0, bytes.length);
            } catch (FileNotFoundException e) {
            } catch (IOException e2) {
            } finally {
                if (buf != null) {
                    buf.close();
                }
            }
            str = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return str;
    }

    /**
     * Posts the enrolment body. onNext records success and the server timestamp in Room, and
     * onCompleted opens Home_Activity after a delay unless a re-enrolment or password reset is in
     * progress.
     */
    private void SendEnrollmentToServer(JsonObject mainBody, Context context) {
        ProgressBarDialog.showLoadingDialog(context);
        Helper.getdataInstance(context)
                .getRetrofitWithToken().sendEnrolledServer(mainBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {

                    // These carry results from onNext to onCompleted inside this one subscriber.
                    String timeStamp = "";
                    boolean flag = false;

                    @Override
                    public void onCompleted() {
                        ProgressBarDialog.cancelLoading();
                        if (flag) {
                            if (!preferences.getPrefBoolean("ISREENROLLED") && !preferences.getPrefBoolean("RESETPASSWORD")) {
                                // Home_Activity opens after 7000 ms on the main thread's looper.
                                // The posted runnable still starts it if this activity is
                                // finishing by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent in = new Intent(UserInfoActivity.this, Home_Activity.class);
                                        startActivity(in);
                                        finish();
                                    }
                                }, 7000);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String message = e.getMessage();
                            new Helper(UserInfoActivity.this).unAuthorisedAccess(message);
                        } catch (Exception error) {
                        }
                        finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Only an explicit success status counts. A missing current_timestamp
                            // leaves timeStamp empty, and that empty value is still written to
                            // Room.
                            if (jsonObject.has("status") && jsonObject.optString("status").equalsIgnoreCase("success")) {
                                if (jsonObject.has("current_timestamp")) {
                                    timeStamp = jsonObject.optString("current_timestamp");
                                }
                                flag = true;
                                // Writes the timestamp for USER_ID in the background and passes
                                // true as the third argument of updateTimeStamp.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("user id ", "--------- "+preferences.getPref("USER_ID"));
                                        AppDatabase appDatabase = AppDatabase.getDatabase(UserInfoActivity.this);
                                        appDatabase.userInfoDao().updateTimeStamp(timeStamp,preferences.getPref("USER_ID"), true);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Handles progress broadcasts from the download service. "per" is the index of the item just
     * reached and "err" marks a failure; reaching the last item closes the dialogs and relaunches
     * this screen.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        public static final String ACTION_RESP = "in.apcfss.apfrs";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "per" gives -1, which counts as progress and never as
            // completion.
            int t = intent.getIntExtra("per", -1);
            boolean err = intent.getBooleanExtra("err", false);

            if (!err) {
                // This branch inflates the progress layout and binds progressBar_per and tv_id,
                // but only when no dialog exists yet.
                if (d_per_download == null) {
                    d_per_download = new Dialog(context);
                    d_per_download.setContentView(R.layout.download_progress_dialog);
                    progressBar_per = (ProgressBar) d_per_download.findViewById(R.id.pb_id);
                    progressBar_per.setMax(downloadListModel.size() - 1);
                    d_per_download.setCancelable(false);
                    d_per_download.setCanceledOnTouchOutside(false);
                    tv_id = (TextView) d_per_download.findViewById(R.id.tv_id);
                } else {
                    // Shows the existing dialog unless this broadcast already reports the last
                    // item.
                    if (d_per_download != null) {
                        if (!d_per_download.isShowing()) {
                            if (t != downloadListModel.size() - 1) {
                                d_per_download.show();
                            }
                        }
                    }
                }

                // With two queued files, t equal to 0 updates the bar, while t equal to 1 or 2
                // ends the batch. Failures while updating the bar and label are swallowed.
                if (!(t == downloadListModel.size() - 1 || downloadListModel.size() == t)) {
                    try {
                        progressBar_per.setProgress(t);
                        tv_id.setText("" + t);
                    } catch (Exception e) {
                    }
                } else {
                    // Clears the queue so a later batch starts empty, closes both dialogs and
                    // reloads this screen.
                    downloadListModel.clear();
                    d_per_download.cancel();
                    d_per_download.dismiss();
                    ProgressBarDialog.cancelLoading();
                    Intent intent1 = new Intent(UserInfoActivity.this, UserInfoActivity.class);
                    startActivity(intent1);
                    finish();
                }
            } else {
                // On error the dialog is closed if showing, the queue is dropped and a retry
                // message is toasted, and the user stays on this screen.
                if (d_per_download != null) {
                    if (d_per_download.isShowing()) {
                        d_per_download.cancel();
                        d_per_download.dismiss();
                    }
                }
                downloadListModel.clear();
                es.dmoral.toasty.Toasty.normal(UserInfoActivity.this, "Something went wrong please try again ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adapter over a raw list whose bind step is empty, so rows show only what the inflated layout
     * holds.
     */
    public class AdapterInfo extends RecyclerView.Adapter<AdapterInfo.ViewHolder> {
        public Context mContext;
        public List list = new ArrayList();

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView title,value;

            public ViewHolder(View v) {
                super(v);
                value = (TextView) v.findViewById(R.id.value);
                title = v.findViewById(R.id.title);
            }
        }

        public AdapterInfo(Context mContext, List list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public AdapterInfo.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the item's root layout parameters are not
            // applied.
            return new AdapterInfo.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_voluntaryinfo, null));
        }

        @Override
        public void onBindViewHolder(final AdapterInfo.ViewHolder holder,
                                     int i) {
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are stable only while the list is not reordered.
            return position;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
