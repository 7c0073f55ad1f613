/*
 * Handles sign-in. It checks the typed user id and password, then the network and the device
 * clock, before it sends an encrypted login request through LoginViewModel. The view model's
 * LiveData carries the reply to onLoginResponse. On success, onLoginResponse copies the user's
 * details, check-in times and menus into MySharedPreference and then opens Home_Activity.
 * Preference flags carry state to the other screens. ISFROMLOGIN and ISFACELOGINSUCCESS connect
 * this screen with the face screen, and RESETPASSWORD goes to the registration flow.
 */
package com.jalnelio.primefrs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.models.login.LoginResponseModel;
import com.jalnelio.primefrs.parsers.VerifiedUserModelParser;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.signin.FaceSignIn;
import com.jalnelio.primefrs.signup.GenerateOTPActivity;
import com.jalnelio.primefrs.staff.Home_Activity;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import es.dmoral.toasty.Toasty;

/**
 * Login screen, reached after the splash and after every logout: user id and password through
 * LoginViewModel.login ("/login"), face login with the face data enrolled on this device
 * (signin.FaceSignIn), and the links to registration and forgot password. Started from a
 * notification it shows the "alert_message" extra; after a session timeout ("finishstatus") it
 * simply stays here.
 */
public class LoginActivity extends BaseActivity {

    public EditText et_user_id, et_password;
    public TextView tv_login, tv_face_login, tv_register, tv_forgot_password;
    public LoginViewModel loginViewModel;
    /**
     * Created first in onCreate, because onResume and every click handler read it.
     */
    private MySharedPreference preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        preferences = new MySharedPreference(LoginActivity.this);
        getCrashlyticsKeys(this, preferences);
        // ViewModelProviders keeps the same view model across a rotation, and LiveData gives a new
        // observer its latest value. So the last reply can reach onLoginResponse again after
        // recreation.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        et_user_id = findViewById(R.id.et_user_id);
        et_password = findViewById(R.id.et_password);
        tv_login = findViewById(R.id.tv_login);
        tv_face_login = findViewById(R.id.tv_face_login);
        tv_register = findViewById(R.id.tv_register);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);

        // Only a non-empty "alert_message" opens the dialog, and its title comes from the "key"
        // extra.
        String alertMessage = getIntent().getStringExtra("alert_message");
        if (alertMessage != null && !alertMessage.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle(getIntent().getStringExtra("key"))
                    .setMessage(alertMessage)
                    .setPositiveButton(getString(R.string.OK), null)
                    .show();
        }

        // Only the false value acts here: login() shows the progress dialog, and this observer
        // removes it when loading ends.
        loginViewModel.isLoading.observe(this, loading -> {
            if (!loading) {
                ProgressBarDialog.cancelLoading();
            }
        });
        loginViewModel.getData().observe(this, this::onLoginResponse);

        tv_login.setOnClickListener(v -> login());
        tv_face_login.setOnClickListener(v -> {
            // Marks the face screen's run as a login, the mode in which a match sets
            // ISFACELOGINSUCCESS.
            preferences.setPrefBoolean("ISFROMLOGIN", true);
            startActivity(new Intent(LoginActivity.this, FaceSignIn.class));
        });
        tv_register.setOnClickListener(v -> openRegistration(false));
        tv_forgot_password.setOnClickListener(v -> openRegistration(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A face match in login mode sets ISFACELOGINSUCCESS and comes back here.
        if (preferences.getPrefBoolean("ISFACELOGINSUCCESS")) {
            // Cleared before starting home, so a later return to this screen does not open home a
            // second time.
            preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
            startActivity(new Intent(LoginActivity.this, Home_Activity.class));
        }
        // Face login is offered only when this user's face data is on the device.
        File datFile = new File(getApplicationInfo().dataDir, Helper.DATFILE + "/" + preferences.getPref("USER_ID")
                + "/" + preferences.getPref("USER_ID") + ".dat");
        // Checked on every resume, so the face button appears as soon as the face data has been
        // saved. For example, with USER_ID "42" the file is dataDir/DATFILE/42/42.dat.
        tv_face_login.setVisibility(datFile.exists() ? View.VISIBLE : View.GONE);
    }

    /**
     * Registration and forgot password both start with the CFMS id screen; RESETPASSWORD tells the
     * password screen at the end whether to return here.
     */
    private void openRegistration(boolean resetPassword) {
        // Written before the first screen starts, so the whole registration chain sees the same
        // value.
        preferences.setPrefBoolean("RESETPASSWORD", resetPassword);
        startActivity(new Intent(LoginActivity.this, GenerateOTPActivity.class));
    }

    private void login() {
        // Both fields are trimmed, so an entry of only spaces counts as empty and stops at the
        // checks below.
        String userId = et_user_id.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (userId.isEmpty()) {
            Toasty.normal(LoginActivity.this, getString(R.string.login_enter_user_id), Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toasty.normal(LoginActivity.this, getString(R.string.login_enter_password), Toast.LENGTH_SHORT).show();
            return;
        }
        // The order is fields, then network, then BaseActivity's clock check. The first check that
        // fails ends login() without a request and without the progress dialog.
        if (!Helper.getdataInstance(LoginActivity.this).isNetWorkAvailable()) {
            noNetworkDialog();
            return;
        }
        if (calculateTimeTamper(LoginActivity.this)) {
            return;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("userName", userId);
        String encryptedText = null;
        try {
            // If encryption throws, the trace is printed and encryptedText stays null when it is
            // added below.
            encryptedText = Helper.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        payload.addProperty("password", encryptedText);
        // The "" + turns a missing token into the text "null" instead of leaving the property out.
        payload.addProperty("fcm_token_id", "" + preferences.getPref("DEVICE_ID_FCM"));
        payload.addProperty("app_type", "android");
        // Shown just before the request. The isLoading observer in onCreate dismisses it.
        ProgressBarDialog.showLoadingDialog(LoginActivity.this);
        loginViewModel.login(payload);
    }

    /**
     * On "success" stores the session as the credential handlers do (the keys the home screen and
     * the clock-in flow read) and opens Home_Activity; otherwise shows the server's message.
     */
    private void onLoginResponse(LoginResponseModel response) {
        if (response == null) {
            return;
        }
        // The literal is the receiver, so a null status counts as a failure. A null message shows
        // as "null".
        if (!"success".equalsIgnoreCase(response.getStatus())) {
            Toasty.error(LoginActivity.this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Gson's JsonObject is turned into an org.json object so the opt* reads below give
            // defaults for missing keys.
            String userinfoString = response.getUserinfo().toString();
            JSONObject userinfoJSON = new JSONObject(userinfoString);
            // Stored first, because the token clients send the stored JWT on every later request.
            preferences.setPref("JWT", response.getAccessToken());
            preferences.setPref("USERINFO", userinfoString);
            // The parser also stores the coordinates of the user's locations per type.
            new VerifiedUserModelParser().parseVerifiedUserModel(userinfoString, preferences);

            // The same user keeps a check-in/out time stored on this device that the server has
            // not got yet.
            boolean sameUser = preferences.getPref("cfms_id").equalsIgnoreCase(userinfoJSON.optString("cfms_id"));
            // optString gives "" for a missing key, so an empty value means the server has no time
            // for today.
            String inTime = userinfoJSON.optString("in_time_format");
            String outTime = userinfoJSON.optString("out_time_format");
            // For example: same cfms_id, server in_time_format "" and stored INTIME "09:05" keeps
            // "09:05". A different user gets the server's empty value instead.
            if (sameUser && inTime.isEmpty()) {
                inTime = preferences.getPref("INTIME");
            }
            if (sameUser && outTime.isEmpty()) {
                outTime = preferences.getPref("OUTTIME");
            }

            // NAME is the name the drawer headers show.
            String[][] keys = {{"staff_name", "STAFF_NAME"}, {"staff_name", "NAME"}, {"staff_code", "USER_NAME"},
                    {"staffrollnumber", "ROLL_NUMBER"}, {"role_id", "ROLEID"}, {"sno", "SNO"},
                    {"district_id", "DISTRICTID"}, {"user_id", "USER_ID"}, {"school_id", "SCHOOL_ID"},
                    {"staff_uuid", "UUID"}, {"cfms_id", "cfms_id"}, {"latitude", "LATITUDE"},
                    {"longitude", "LONGITUDE"}, {"in_time_location", "CHECKEDIN_LOCATION"},
                    {"scroll_message", "ANNOUNCEMENT_MESSAGE"}, {"clockedInRestriction", "clockedInRestriction"},
                    {"clockedInRestriction_message", "clockedInRestriction_message"}, {"email", "EMAIL"},
                    {"staff_type", "STAFFTYPE"}, {"MINIO_URL_WITH_PORT", "MINIOBASEURL"},
                    {"input_bucket_name", "DATIMAGEBUCKET"}, {"detailed_web_view_url", "DETAILEDREPORT"},
                    {"staff_web_view_url", "staff_web_view_url"}, {"assigned_locations_url", "assign_locations_web_url"},
                    {"service_web_view_url", "service_web_view_url"}, {"leaves_web_view_url", "leave_web_view_url"},
                    {"tours_web_view_url", "tours_web_view_url"}, {"approval_web_view_url", "approval_web_view_url"},
                    {"privacy_policy_web_view_url", "privacy_policy_web_view_url"},
                    {"help_web_view_url", "help_web_view_url"}, {"raise_a_ticket_web_view_url", "raise_a_ticket_web_view_url"},
                    {"holidays_web_view_url", "holidays_web_view_url"}, {"my_ddo_web_url", "my_ddo_web_url"}};
            // Each missing key writes "", which clears the previous user's value. cfms_id is
            // overwritten here, which is why sameUser is worked out before this loop.
            for (String[] key : keys) {
                preferences.setPref(key[1], userinfoJSON.optString(key[0]));
            }
            // optBoolean gives false and optInt gives 0 when a key is missing.
            preferences.setPrefBoolean("ISGEOENBLED", userinfoJSON.optBoolean("is_geofense_enabled"));
            preferences.setPrefBoolean("ANNOUNCEMENT_ENABLED", userinfoJSON.optBoolean("is_scroll_enabled"));
            preferences.setPrefBoolean("is_clockedInRestrion_enabled", userinfoJSON.optBoolean("is_clockedInRestrion_enabled"));
            preferences.setPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT", userinfoJSON.optInt("allowed_custom_locations_limit"));

            preferences.setPref("INTIME", inTime);
            preferences.setPref("OUTTIME", outTime);
            preferences.setPref("LASTLOGINTIME", outTime);
            // The check-in flag follows the possibly local inTime. The check-out flag looks only
            // at the server's raw "out_time", so a locally kept OUTTIME does not set it.
            preferences.setPrefBoolean("ISCHECKINDONE", !inTime.isEmpty());
            preferences.setPrefBoolean("ISCHECKOUTDONE", !userinfoJSON.optString("out_time").isEmpty());

            ArrayList<DashboardMenu> dashboardMenus = new ArrayList<>();
            JSONArray userMenuArray = userinfoJSON.optJSONArray("usermenus");
            // A missing "usermenus" skips the loop and saves an empty list. A menu entry that
            // lacks any of these keys throws JSONException: the catch shows its message, home is
            // not opened, and the preferences written above stay written.
            for (int i = 0; userMenuArray != null && i < userMenuArray.length(); i++) {
                JSONObject resultObject = userMenuArray.getJSONObject(i);
                DashboardMenu dashboardMenu = new DashboardMenu();
                dashboardMenu.setUserTypeId(resultObject.getInt("user_type_activities_id"));
                dashboardMenu.setIsNew(resultObject.getInt("is_new"));
                dashboardMenu.setMenuName(resultObject.getString("menu_name"));
                dashboardMenu.setDashboardItem(resultObject.getString("dashboard_item"));
                dashboardMenu.setSideMenuItem(resultObject.getString("sidemenu_item"));
                dashboardMenu.setWidgetMenuItem(resultObject.getString("widget_item"));
                dashboardMenus.add(dashboardMenu);
            }
            preferences.saveArrayList(dashboardMenus, "USERMENUS");
        } catch (JSONException e) {
            Toasty.error(LoginActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when every step above finished without a JSONException.
        startActivity(new Intent(LoginActivity.this, Home_Activity.class));
    }
}
