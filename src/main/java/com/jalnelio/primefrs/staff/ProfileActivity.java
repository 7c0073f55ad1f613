/*
 * Shows the signed-in staff member's profile from stored preferences and the locally saved face
 * photo, and builds a navigation drawer whose items are revealed from the stored USERMENUS list.
 * Drawer taps route to other screens, most of them only while a network is available. The refresh
 * card asks the server to refresh the stored cfms_id data, at most once per five minutes. The
 * "refresh data" drawer item posts credentials through verifyCredentials, whose success handler
 * rewrites many preference keys, reconciles clock-in/out times and saves a new menu list; when
 * enrolment data changed or files are missing, it gets URLs from getPreSignedUrl and downloads the
 * .dat and .jpg files. All steps share the MySharedPreference instance, so onCreate creates it
 * before anything reads a key.
 */
package com.jalnelio.primefrs.staff;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.OtpModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.parsers.VerifiedUserModelParser;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.signin.FaceSignIn;
import com.jalnelio.primefrs.util.DownloadFileTask;
import com.jalnelio.primefrs.util.ImageTrans_CircleTransform;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import es.dmoral.toasty.Toasty;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import com.nabinbhandari.android.permissions.PermissionHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Implements the drawer listener so every NavigationView tap is routed to onNavigationItemSelected
 * in this same activity.
 */
public class ProfileActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    /**
     * Profile and toolbar text views, filled in onCreate from preferences and the parsed user
     * model rather than from a network call.
     */
    public TextView tv_name_value,mobile_value,email_value,dept_value,powered,tv_designation,tv_cfmsid_value,name,toolbar_name;
    public ImageView profile_bg, iv_profile;
    public LinearLayout rly_back;
    public CardView report, refresh,proceed;
    public ImageView header_image,back;
    public TextView header_name,header_id;
    /**
     * Allow-lists of menu names from Helper; a stored menu entry is only used when its name
     * appears in the matching list.
     */
    public ArrayList<String> compareMenu = new ArrayList<>();
    public ArrayList<String> compareSideMenu = new ArrayList<>();
    /**
     * Single preference store shared by every method here; almost all state this screen reads or
     * writes goes through it.
     */
    public MySharedPreference preferences;
    public ImageView ivDownload;

    /**
     * One parser instance reused to turn the USERINFO JSON string into a VerifiedUserModel, both
     * in onCreate and after a successful verifyCredentials.
     */
    public VerifiedUserModelParser verifiedUserModelParser = new VerifiedUserModelParser();
    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    /**
     * MenuList holds the USERMENUS entries loaded from preferences; dashboardMenuList receives the
     * subset flagged as plain dashboard items.
     */
    private ArrayList<DashboardMenu> MenuList = new ArrayList<>();
    private ArrayList<DashboardMenu> dashboardMenuList = new ArrayList<>();
    /**
     * SystemClock.elapsedRealtime of the last accepted refresh tap; starting at 0 lets the first
     * tap through the one-second guard.
     */
    public long mRefreshedClickTime = 0;
    /**
     * Parsed USERINFO data; supplies the userName for the refresh request and every column of the
     * Room update after verification.
     */
    public VerifiedUserModel verifiedCreditialsData = new VerifiedUserModel();
    /**
     * OTP models from the stored OTPRESPONSE; otpModel supplies district_id for the credential
     * refresh request.
     */
    public OtpModel otpModel = new OtpModel();
    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    /**
     * Last body received from refreshCFMSData, kept by onNext so onCompleted can read its message.
     */
    public JsonObject resp;

    /**
     * Rebuilt from the "usermenus" array on every successful verification and then saved as
     * USERMENUS.
     */
    public ArrayList<DashboardMenu> dashboardMenus = new ArrayList<>();
    /**
     * Latest user row pushed by the LiveData observer registered in onCreate; null until the first
     * emission arrives.
     */
    public VerifiedUserModel offlineUserData;

    public LoginViewModel viewModel;
    /**
     * Wires the toolbar, drawer header, profile fields, drawer visibility and refresh handler, in
     * an order where preferences come first and the view references come before the code that
     * fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Created before any other step, because the Crashlytics keys, header, paths and menus all
        // read from it.
        preferences = new MySharedPreference(this);
        getCrashlyticsKeys(this, preferences);
        toolbar_name = findViewById(R.id.toolbar_name);
        // Prefixing with "" turns a missing (null) preference into the text "null" instead of
        // throwing.
        String name = "" + preferences.getPref("NAME");
        String image = "" + preferences.getPref("IMAGE");
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        refresh = findViewById(R.id.cv_refresh);
        View headerview = navigationView.getHeaderView(0);
        header_name = headerview.findViewById(R.id.header_name);
        header_image = headerview.findViewById(R.id.header_image);
        // This USER_NAME text is replaced a few lines below by the NAME preference.
        header_name.setText("" + preferences.getPref("USER_NAME"));

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first drawer entry as selected when the screen opens.
        navigationView.getMenu().getItem(0).setChecked(true);
        // A null tint list makes the drawer icons draw in their own colours instead of the theme
        // tint.
        navigationView.setItemIconTintList(null);

        toolbar_name.setText("" + getString(R.string.profile));
        header_name.setText(name);
        ImageView iv_notifications = findViewById(R.id.iv_notifications);
        ImageView logo = findViewById(R.id.logo);
        ImageView iv_close = headerview.findViewById(R.id.iv_close);
        Helper.openToolbarActions(ProfileActivity.this, iv_notifications, logo, drawerLayout, logo, iv_close);

        // Both values read USER_ID, so the header photo path is
        // <dataDir>/<IMAGES>/<USER_ID>/<USER_ID>.jpg; for USER_ID "42" that ends in
        // IMAGES/42/42.jpg.
        String userID = "" + preferences.getPref("USER_ID");
        String userName = "" + preferences.getPref("USER_ID");
        try {
            String filePath = getApplicationInfo().dataDir;
            String folderPath = Helper.IMAGES;
            // new File(parent, child) inserts the separator between dataDir and the images folder.
            String templateName = new File(filePath, folderPath) + "/" + userName + "/" + userID + ".jpg";

            File imgFile = new File(templateName);
            Log.d("templatePath", "" + templateName);

            ImageTrans_CircleTransform circleTransform = new ImageTrans_CircleTransform(ProfileActivity.this);
            // Memory caching is disabled in both directions, so a photo newly downloaded to the
            // same path replaces the old one at once; the circle transform crops it round.
            // Exceptions are dropped so a bad path does not stop the screen from opening.
            Picasso.with(this)
                    .load(imgFile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .transform(circleTransform)
                    .into(header_image);

        } catch (Exception e) {

        }

        // The observer is bound to this activity's lifecycle, so updates for USER_ID arrive only
        // while the screen is active and stop when it is destroyed.
        viewModel = ViewModelProviders.of(ProfileActivity.this).get(LoginViewModel.class);
        viewModel.getUser(preferences.getPref("USER_ID")).observe(ProfileActivity.this, new Observer<VerifiedUserModel>() {
            @Override
            public void onChanged(VerifiedUserModel verifiedUserModel) {
                offlineUserData = verifiedUserModel;
            }
        });

        // Parsed from the raw USERINFO string that verifyCredentials stores on success.
        verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(preferences.getPref("USERINFO"), preferences);

        // getVerifiedUser may return null, so the nested model is read only after the check;
        // otherwise verifiedUserModel keeps its empty default.
        mVerifiedUserMasterModel = Helper.getVerifiedUser(preferences.getPref("VERIFIEDUSERRESPONSE"));
        if (mVerifiedUserMasterModel != null) {
            verifiedUserModel = mVerifiedUserMasterModel.getVerifiedUserModel();
        }

        // The OTP model taken here decides whether the refresh request uses the OTP district or
        // the stored DISTRICTID.
        mOtpMasterModel = Helper.getOtpData(this, preferences.getPref("OTPRESPONSE"));
        otpModel = mOtpMasterModel.getOtpModel();
        back = findViewById(R.id.back);

        tv_name_value = findViewById(R.id.tv_name_value);
        mobile_value = findViewById(R.id.mobile_value);
        email_value = findViewById(R.id.email_value);
        dept_value = findViewById(R.id.dept_value);
        tv_designation = findViewById(R.id.tv_designation);
        profile_bg = findViewById(R.id.profile_bg);
        iv_profile = findViewById(R.id.iv_profile);
        tv_cfmsid_value = findViewById(R.id.tv_cfmsid_value);

        // Both lists must be loaded before the menu loop below, which filters against them.
        compareMenu = Helper.getDashBordMenus(ProfileActivity.this);
        compareSideMenu = Helper.getSideMenus(ProfileActivity.this);

        // Any exception while reading or walking the stored list ends the loop, and the remaining
        // drawer items keep their layout visibility.
        try {
            MenuList = preferences.getArrayList("USERMENUS");
            if (MenuList.size() > 0) {
                for (DashboardMenu menu : MenuList) {
                    // A dashboard tile needs dashboard_item "1", widget_item "0" and a name in
                    // compareMenu; for example an entry with dashboard_item "1" and widget_item
                    // "1" is skipped. The inner if has no braces and is the whole body of the
                    // outer one.
                    if (menu.getDashboardItem().equalsIgnoreCase("1") && menu.getWidgetMenuItem().equalsIgnoreCase("0"))
                        if (compareMenu.contains(menu.getMenuName()))
                            dashboardMenuList.add(menu);
                    // Separate from the dashboard test: the same entry can also become a drawer
                    // item when its name is in compareSideMenu and sidemenu_item is "1".
                    if (compareSideMenu.contains(menu.getMenuName()))
                        if (menu.getSideMenuItem().equalsIgnoreCase("1")) {
                            Menu menus = navigationView.getMenu();
                            // Names are matched exactly, with case, unlike the "1"/"0" flags
                            // above. Cases that only break, and any unknown name, leave the drawer
                            // item as the layout defines it.
                            switch (menu.getMenuName()) {
                                case "Home":
                                    menus.findItem(R.id.home).setVisible(true);
                                    break;
                                case "Assign Locations":
                                    menus.findItem(R.id.assignloc).setVisible(true);
                                    break;
                                case "Detailed Report":
                                case "Student Enrollment":
                                    break;
                                case "Raise a Ticket":
                                    menus.findItem(R.id.raise_a_ticket).setVisible(true);
                                    break;
                                case "Student Attendance":
                                    break;
                                case "Time Table":
                                case "Staff Enrollment":
                                    break;
                                case "Staff Attendance":
                                    break;
                                case "Clock In / Out":
                                    menus.findItem(R.id.self_attendance).setVisible(true);
                                    break;
                                case "Leaves":
                                    menus.findItem(R.id.leaves).setVisible(true);
                                    break;
                                case "My Location":
                                    menus.findItem(R.id.mylocation).setVisible(true);
                                    break;
                                case "Services":
                                    menus.findItem(R.id.services).setVisible(true);
                                    break;
                                case "Reports":
                                    menus.findItem(R.id.reports).setVisible(true);
                                    break;
                                case "Local History":
                                    menus.findItem(R.id.history).setVisible(true);
                                    break;
                                case "Profile":
                                    menus.findItem(R.id.profile).setVisible(true);
                                    break;
                                case "Privacy Policy":
                                    menus.findItem(R.id.privacy_policy).setVisible(true);
                                    break;
                                case "Holidays":
                                    menus.findItem(R.id.holidays).setVisible(true);
                                    break;
                                case "Help":
                                    menus.findItem(R.id.help).setVisible(true);
                                    break;
                                case "Change Password":
                                    break;
                                case "Settings":
                                    break;
                                case "Tours":
                                    menus.findItem(R.id.tours).setVisible(true);
                                    break;
                                case "Logout":
                                    menus.findItem(R.id.logout).setVisible(true);
                                    break;
                                default:
                                    break;
                            }
                            // Group dividers exist only from API 28, so older devices skip the
                            // call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                menus.setGroupDividerEnabled(true);
                            }
                        }
                }
            }
        } catch (Exception ex) {

        }

        // Re-parses USERINFO and replaces the model taken from the verified-user response above,
        // so the fields below come from USERINFO.
        verifiedUserModel = verifiedUserModelParser.parseVerifiedUserModel(preferences.getPref("USERINFO"), preferences);
        if (verifiedUserModel != null) {
            // The name shows the STAFF_NAME preference, but only when the parsed model has a staff
            // name; otherwise the view keeps its layout text.
            if (verifiedUserModel.getStaff_name() != null)
                tv_name_value.setText("" + preferences.getPref("STAFF_NAME"));
            // The mobile row shows the staff code, and a null code appears as the text "null".
            mobile_value.setText("" + verifiedUserModel.getStaff_code());
            email_value.setText("" + preferences.getPref("EMAIL"));
            if (verifiedUserModel.getDesignation() != null)
                tv_designation.setText("" + verifiedUserModel.getDesignation());
            String dept = "" + preferences.getPref("DEPARTMENT");
            if (verifiedUserModel.getDepartment() != null)
                dept_value.setText("" + verifiedUserModel.getDepartment());
            // The cfms_id shown here is the same value the refresh card checks before sending.
            tv_cfmsid_value.setText("" + preferences.getPref("cfms_id"));
        }

        String filePath = getApplicationInfo().dataDir;
        String folderPath = Helper.IMAGES;
        // The large photo is the one enrolment and refresh store, <USER_ID>/<USER_ID>.jpg.
        File imgFile = new File(filePath + folderPath + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg").getAbsoluteFile();

        try {
            // fit() scales the image to the view's measured size, and the face_login placeholder
            // shows while the file loads.
            Picasso.with(this)
                    .load(imgFile)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.face_login)
                    .into(iv_profile);
        } catch (Exception e) {

        }

        // Runs three checks in turn: a non-empty cfms_id, a one-second double-tap guard, then a
        // five-minute window kept in preferences.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty cfms_id stops the request here and shows the prompt instead.
                if (preferences.getPref("cfms_id").toString().length() == 0) {
                    Toasty.normal(ProfileActivity.this, "CFMS id shouldn't be empty\nPlease enter your CFMS id", Toast.LENGTH_LONG).show();
                } else {
                    // Example: an accepted tap at 10,000 ms elapsed time and another at 10,600 ms
                    // gives 600 < 1000, so the second tap returns; the stamp only moves forward
                    // when a tap passes.
                    long actualTime = SystemClock.elapsedRealtime();

                    // Preventing multiple clicks, using threshold of 1 second
                    if (actualTime - mRefreshedClickTime < 1000) {
                        return;
                    }
                    mRefreshedClickTime = SystemClock.elapsedRealtime();

                    // An empty REFRESH_CLICK_TIME means no refresh was ever sent from this device,
                    // so the current wall-clock time is stored and the request goes out at once.
                    if (preferences.getPref("REFRESH_CLICK_TIME").isEmpty()) {
                        String currentTime = Long.valueOf(System.currentTimeMillis()).toString();
                        preferences.setPref("REFRESH_CLICK_TIME", currentTime);

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("cfms_id", preferences.getPref("cfms_id"));
                        refreshCfmsId(jsonObject);
                    } else {

                        String lastclickedtime = preferences.getPref("REFRESH_CLICK_TIME");
                        String currentTime = Long.valueOf(System.currentTimeMillis()).toString();

                        Log.d("Stored Time", lastclickedtime);
                        // Both values are wall-clock milliseconds, so the gap is in whole seconds;
                        // for example a stamp 130,500 ms old gives 130.
                        long timeDifferenceInSeconds = (Long.parseLong(currentTime) - Long.parseLong(lastclickedtime)) / 1000;

                        Log.d("diiff Time", String.valueOf(timeDifferenceInSeconds));
                        // 300 seconds is the five-minute window.
                        if (timeDifferenceInSeconds >= 300)
                        {
                            // The stamp is reset to now, so this request starts a new window.
                            preferences.setPref("REFRESH_CLICK_TIME", currentTime);

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("cfms_id", preferences.getPref("cfms_id"));
                            // The stamp was written before the call, so the window runs from this
                            // request whether the server call succeeds or fails.
                            refreshCfmsId(jsonObject);
                        } else {
                            // Example: a gap of 130 s leaves 170 s, and integer division gives 2,
                            // so the toast says 2 mins; a gap of 250 s leaves 50 s, 0 minutes, so
                            // it shows 50 secs. If the clock moved back and the gap is negative,
                            // the remainder exceeds 300.
                            long remainingSeconds = (60 * 5) - timeDifferenceInSeconds;
                            long remainingMinutes = remainingSeconds / 60;
                            if (remainingMinutes < 1)
                                Toasty.normal(ProfileActivity.this, "Please wait for " + remainingSeconds + " secs for refresh class", Toast.LENGTH_SHORT).show();
                            else
                                Toasty.normal(ProfileActivity.this, "Please wait for " + remainingMinutes + " mins for refresh class", Toast.LENGTH_SHORT).show();

                        }

                    }

                }
            }
        });

        // Update check from BaseActivity, given the drawer as the view to anchor its UI on.
        checkForAppUpdate(drawerLayout);
    }


    /**
     * Posts the cfms_id to refreshCFMSData on an IO thread and handles the result on the main
     * thread. The loading dialog opened here is closed in onNext or onError; onCompleted then
     * toasts the server's message.
     */
    private void refreshCfmsId(JsonObject jsonObject) {
        ProgressBarDialog.showLoadingDialog(ProfileActivity.this);
        Helper.getdataInstance(ProfileActivity.this).getRetrofit().refreshCFMSData(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    // Closes the dialog and gives the error text to unAuthorisedAccess; any
                    // exception from that handling is dropped.
                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String errorMessage = e.getMessage();
                            Helper helper = new Helper(ProfileActivity.this);
                            helper.unAuthorisedAccess(errorMessage);
                        } catch (Exception es) {
                        }
                    }

                    @Override
                    public void onNext(JsonObject responseBody) {

                        ProgressBarDialog.cancelLoading();
                        // Kept in a field because RxJava delivers the body in onNext but the toast
                        // is shown from onCompleted.
                        resp = responseBody;
                    }

                    @Override
                    public void onCompleted() {
                        try {
                            // The Gson object is turned back into text and re-parsed with
                            // org.json; a missing "message" key gives an empty toast, since
                            // optString returns "".
                            JSONObject jsonObject = new JSONObject(resp.toString());
                            Toasty.normal(ProfileActivity.this, "" + jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles a drawer tap only while isTimeAutomatic returns true; in every case the drawer
     * closes and true is returned. The ids are checked with separate if statements, and a menu
     * item carries a single id, so at most one branch runs.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        if (isTimeAutomatic(this)) {
            int id = menuItem.getItemId();

            if (id == R.id.home) {
                Intent i = new Intent(ProfileActivity.this, Home_Activity.class);
                startActivity(i);
            }


            // Offline, the no-network dialog shows; online with null parsed credentials, nothing
            // happens.
            if (id == R.id.refresh_data) {

                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {

                    if (verifiedCreditialsData != null && Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                        JsonObject jsonObject = new JsonObject();
                        // Prefers the cfms_id from the parsed USERINFO and falls back to the
                        // stored cfms_id preference.
                        if (verifiedCreditialsData.getCfms_id() != null)
                            jsonObject.addProperty("userName", verifiedCreditialsData.getCfms_id());
                        else
                            jsonObject.addProperty("userName", preferences.getPref("cfms_id"));

                        jsonObject.addProperty("pageParam", "webView");
                        // The district comes from the OTP response when present, otherwise from
                        // the stored DISTRICTID.
                        if (otpModel != null) {
                            jsonObject.addProperty("district_id", otpModel.getDistrict_id());
                        } else {
                            jsonObject.addProperty("district_id", preferences.getPref("DISTRICTID"));
                        }
                        jsonObject.addProperty("application_type", "Corporate");
                        jsonObject.addProperty("fcm_token_id", preferences.getPref("DEVICE_ID_FCM"));
                        jsonObject.addProperty("app_version", "1.0.4");
                        jsonObject.addProperty("device_type", "Mobile");
                        jsonObject.addProperty("device_version", "" + Build.VERSION.SDK_INT);
                        jsonObject.addProperty("device_model", Build.MODEL);
                        jsonObject.addProperty("app_type", "android");
                        try {
                            // The timestamp is passed through Helper.encrypt; if that throws, the
                            // key is left out and the request is still sent.
                            jsonObject.addProperty("login_timestamp", Helper.encrypt(String.valueOf(System.currentTimeMillis())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // true makes a failed call try face sign-in instead of showing the
                        // no-network dialog.
                        verifyCredentials(jsonObject, true);

                    }

                } else {
                    noNetworkDialog();
                }

            }

            // Each entry that opens ReportsActivity first writes its title to the static
            // Helper.menuname, not to an intent extra.
            if (id == R.id.assignloc) {

                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.assignLocation);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            // Unlike most entries, history and reports do nothing when offline: no dialog is
            // shown.
            if (id == R.id.history) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.login_history);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                }
            }

            if (id == R.id.reports) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.reports);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                }
            }

            // Opens the clock dialog with no network check; the dialog itself checks the time
            // setting again.
            if (id == R.id.self_attendance) {
                openClockInOrOutDialog();
            }


            if (id == R.id.mylocation) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    // Permission is requested only when both fine and coarse location are denied;
                    // having either one lets the screen open.
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestLocationPermission();
                    } else {
                        if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                            Helper.menuname = "" + getString(R.string.my_location);
                            Intent location = new Intent(ProfileActivity.this, MyLocationActivity.class);
                            startActivity(location);
                        } else {
                            noNetworkDialog();
                        }
                    }
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.services) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.services);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.approvals) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = getString(R.string.approvals);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }


            if (id == R.id.leaves) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.leaves);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.tours) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.tours);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }


            // Starts a new copy of this same activity on top of the current one.
            if (id == R.id.profile) {

                Intent i = new Intent(ProfileActivity.this, ProfileActivity.class);
                startActivity(i);
            }

            if (id == R.id.clear_cache) {
                clearCacheConfirmDialog(preferences);
            }

            if (id == R.id.holidays) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.holidays);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.privacy_policy) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.privacy_policy);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.raise_a_ticket) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.raise_a_ticket);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.help) {
                if (Helper.getdataInstance(ProfileActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.help);
                    Intent i = new Intent(ProfileActivity.this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            // CLICK_TIME is cleared and ISFACELOGINSUCCESS set to false before the sign-out
            // confirmation dialog appears.
            if (id == R.id.logout) {
                preferences.setPref("CLICK_TIME", "");
                preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
                Helper.getdataInstance(ProfileActivity.this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), ProfileActivity.this);
            }
        }
        // Fetches the drawer again by id; it is the same view held in the drawerLayout field.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Runs the BaseActivity version-state check each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkNewAppVersionState(findViewById(R.id.drawer_layout));
    }

    /**
     * Asks for coarse and fine location through the permissions library with no rationale or
     * options. Only the granted case is handled here; it opens MyLocationActivity on the UI
     * thread.
     */
    private void requestLocationPermission() {
        com.nabinbhandari.android.permissions.Permissions.check(
                this,
                new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION},
                null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent location = new Intent(ProfileActivity.this, MyLocationActivity.class);
                                startActivity(location);
                            }
                        });
                    }
                });
    }

    /**
     * Builds a dialog in which the action currently allowed is drawn white on black and the other
     * grey; ISCHECKINDONE decides which one. A tap is ignored while isTimeAutomatic is false, and
     * an out-of-order tap shows an info toast and leaves the dialog open.
     */
    public void openClockInOrOutDialog() {
        Dialog dialog = new Dialog(this);
        View view_clock_in_dialog = LayoutInflater.from(this).inflate(R.layout.clock_in_or_out_dialog, null);

        dialog.setContentView(view_clock_in_dialog);
        // Outside taps do not close it; the Cancel text and a successful action dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        FrameLayout fl_clock_in = view_clock_in_dialog.findViewById(R.id.clock_in);
        FrameLayout fl_clock_out = view_clock_in_dialog.findViewById(R.id.clock_out);
        TextView tv_cancel = view_clock_in_dialog.findViewById(R.id.tv_cancel);
        TextView tv_clock_in = view_clock_in_dialog.findViewById(R.id.tv_clock_in);
        TextView tv_clock_out = view_clock_in_dialog.findViewById(R.id.tv_clock_out);
        if (!preferences.getPrefBoolean("ISCHECKINDONE")) {
            tv_clock_in.setTextColor(getColor(R.color.white));
            tv_clock_in.setBackgroundResource(R.color.black);
            tv_clock_out.setTextColor(getColor(R.color.black));
            tv_clock_out.setBackgroundResource(R.color.grey);
        } else {
            tv_clock_in.setTextColor(getColor(R.color.black));
            tv_clock_in.setBackgroundResource(R.color.grey);
            tv_clock_out.setTextColor(getColor(R.color.white));
            tv_clock_out.setBackgroundResource(R.color.black);
        }

        fl_clock_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTimeAutomatic(ProfileActivity.this)) {
                    // Clock in is allowed only before a check-in is recorded. CLOCKINOUT is
                    // written as "IN" before FaceSignIn starts.
                    if (preferences.getPrefBoolean("ISCHECKINDONE") == false) {
                        dialog.dismiss();
                        preferences.setPref("CLOCKINOUT", "IN");
                        Intent i = new Intent(ProfileActivity.this, FaceSignIn.class);
                        startActivity(i);
                    } else {
                        Toasty.normal(ProfileActivity.this, getString(R.string.clockin_info), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        fl_clock_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTimeAutomatic(ProfileActivity.this)) {
                    // Clock out is allowed only after a recorded check-in, and writes "OUT" before
                    // FaceSignIn starts.
                    if (preferences.getPrefBoolean("ISCHECKINDONE") == true) {
                        dialog.dismiss();
                        preferences.setPref("CLOCKINOUT", "OUT");
                        Intent i = new Intent(ProfileActivity.this, FaceSignIn.class);
                        startActivity(i);
                    } else {
                        Toasty.normal(ProfileActivity.this, getString(R.string.clockout_info), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window must be sized and given a transparent background after setContentView, so the
        // dialog spans the width and shows the layout's own background.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Posts credentials to verifyCredentials with the token-login Retrofit client. On success it
     * stores the returned profile, times, menus and URLs in preferences, may download enrolment
     * files, and updates the Room user row. On failure, isFromFaceLogin chooses between a face
     * sign-in retry and the no-network dialog.
     */
    public void verifyCredentials(JsonObject jsonObject, boolean isFromFaceLogin) {
        ProgressBarDialog.showLoadingDialog(ProfileActivity.this);
        Helper.getdataInstance(ProfileActivity.this).getRetrofitWithTokenLogin().verifyCredentials(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    // Per-request state: the two URLs hold the received presigned links, and
                    // isSuccess becomes true once the server reports success.
                    public String datUrl;
                    public String imageUrl;
                    public boolean isSuccess = false;
                    public boolean datFileDownloaded = false;
                    public boolean imageFileDownloaded = false;

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        String errorMessage = e.getMessage();
                        Log.d("error", errorMessage);
                        Helper.getdataInstance(ProfileActivity.this).unAuthorisedAccess(errorMessage);
                        // On a face-login failure with automatic time, login flags are reset and
                        // FaceSignIn opens only if the user's .dat template exists under
                        // DATFILE/<USER_ID>/; otherwise a registration toast is shown.
                        if (isFromFaceLogin) {

                            if (isTimeAutomatic(ProfileActivity.this)) {
                                preferences.setPrefBoolean("ISFROMLOGIN", true);
                                preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);

                                try {
                                    String path = getApplicationInfo().dataDir;
                                    File datFile = new File(path, Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat");
                                    if (!datFile.exists()) {
                                        Toasty.normal(ProfileActivity.this, "Please Register before login/If register login with username and password for first time ", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Intent i = new Intent(ProfileActivity.this, FaceSignIn.class);
                                        startActivity(i);
                                    }
                                } catch (Exception e1) {
                                }
                            }
                        } else {
                            noNetworkDialog();
                        }
                    }

                    // Closes the loading dialog after a successful stream; onNext also closes it
                    // when the status is not success.
                    @Override
                    public void onCompleted() {
                        ProgressBarDialog.cancelLoading();
                    }

                    @Override
                    public void onNext(JsonObject responseBody) {

                        JSONObject reader = null;
                        try {
                            reader = new JSONObject(responseBody.toString());
                            Log.d("User Response : ", "Response data <> : " + reader.optString("status"));
                            // The status is compared with "success" ignoring case; any other value
                            // shows the server message, and no preference is changed.
                            if (!reader.optString("status").equalsIgnoreCase("success")) {
                                ProgressBarDialog.cancelLoading();
                                Toasty.normal(ProfileActivity.this, "" + reader.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                isSuccess = true;
                                String accessToken = reader.optString("accessToken");
                                String status = reader.optString("status");
                                String userinfo = reader.optString("userinfo");

                                // userinfo is parsed before it is stored, so a string that is not
                                // valid JSON throws into the catch and is never saved as USERINFO.
                                JSONObject jsonObject = new JSONObject(userinfo);
                                preferences.setPref("USERINFO", userinfo);
                                verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(userinfo, preferences);


                                // optInt gives 0 and optString gives "" for missing keys; for
                                // example a missing district_id is stored as DISTRICTID "0" below.
                                int sno = jsonObject.optInt("sno");
                                int role_id = jsonObject.optInt("role_id");
                                int district_id = jsonObject.optInt("district_id");
                                int user_id = jsonObject.optInt("user_id");
                                String staff_uuid = jsonObject.optString("staff_uuid");
                                int school_id = jsonObject.optInt("school_id");
                                int is_password_updated = jsonObject.optInt("is_password_updated");
                                String in_time = jsonObject.optString("in_time");
                                String in_time_format = jsonObject.optString("in_time_format");
                                String out_time_format = jsonObject.optString("out_time_format");
                                String out_time = jsonObject.optString("out_time");
                                String email = jsonObject.optString("email");
                                preferences.setPref("EMAIL", email);
                                boolean is_period_wise_attendance_enabled = jsonObject.optBoolean("is_period_wise_attendance_enabled");
                                // These keys are written only when present, so a response without
                                // them leaves the earlier stored values in place.
                                if (jsonObject.has("image"))
                                    preferences.setPref("IMAGEURL", jsonObject.optString("image"));
                                if (jsonObject.has("datfile"))
                                    preferences.setPref("DATFILEURL", jsonObject.optString("datfile"));
                                if (jsonObject.has("my_ddo_web_url")) {
                                    preferences.setPref("my_ddo_web_url", jsonObject.optString("my_ddo_web_url"));
                                }
                                if (jsonObject.has("ddo_id"))
                                    preferences.setPrefInt("DDO_CODE", jsonObject.optInt("ddo_id"));
                                if (jsonObject.has("is_face_enrolled")) {
                                    preferences.setPref("ISFACEENROLLED", String.valueOf(jsonObject.optInt("is_face_enrolled")));
                                }

                                if (jsonObject.has("staff_name"))
                                    preferences.setPref("STAFF_NAME", jsonObject.optString("staff_name"));
                                if (jsonObject.has("staff_code"))
                                    preferences.setPref("USER_NAME", jsonObject.optString("staff_code"));

                                if (jsonObject.has("staffrollnumber")) {
                                    preferences.setPref("ROLL_NUMBER", jsonObject.optString("staffrollnumber"));
                                }

                                if (jsonObject.has("school_radius")) {
                                    preferences.setPref("GEOTAGGING", jsonObject.optString("school_radius"));
                                }

                                // USER_ID is updated before the enrolment paths below are built,
                                // so the files go under the id from this response.
                                preferences.setPref("JWT", accessToken);
                                preferences.setPref("ROLEID", String.valueOf(role_id));
                                preferences.setPref("SNO", String.valueOf(sno));
                                preferences.setPref("DISTRICTID", String.valueOf(district_id));
                                preferences.setPref("USER_ID", String.valueOf(user_id));

                                // Files are fetched only when staff_enrolled_date is present and
                                // is_face_enrolled is 1. They are fetched when the stored
                                // ENROLLEDTIMESTAMP differs or either file is missing; for example
                                // an unchanged date with the .jpg missing still downloads both
                                // files.
                                if (jsonObject.has("staff_enrolled_date")) {

                                    File datFilePath = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID"));
                                    File imageFilePath = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID"));

                                    File datFile = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID")+".dat");
                                    File imageFile = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID")+".jpg");
                                    if (jsonObject.optInt("is_face_enrolled") == 1) {
                                        if (!preferences.getPref("ENROLLEDTIMESTAMP").equals(jsonObject.optString("staff_enrolled_date")) || !datFile.exists() || !imageFile.exists()) {
                                            // The new date is stored before the downloads start,
                                            // so a later run re-fetches only if a file is still
                                            // missing.
                                            preferences.setPref("ENROLLEDTIMESTAMP", jsonObject.optString("staff_enrolled_date"));
                                            // The user's folder is created before DownloadFileTask
                                            // writes the .dat file into it.
                                            if (!datFilePath.exists())
                                                datFilePath.mkdirs();
                                            // The .dat and .jpg URL requests run independently,
                                            // and either may finish first; each callback starts
                                            // its own download to <dataDir>/<DATFILE or
                                            // IMAGES>/<USER_ID>/<USER_ID> with the matching
                                            // extension.
                                            getPreSignedUrl(preferences.getPref("DATFILEURL"), new OnUrlReceivedCallback() {
                                                @Override
                                                public void onUrlReceived(String datUrl1) {
                                                    datUrl = datUrl1;

                                                    Log.d("IMAGE URL", "....." + datUrl1);

                                                    DownloadFileTask downloadFileTask = new DownloadFileTask(ProfileActivity.this);
                                                    downloadFileTask.execute(datUrl1, (getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat"));
                                                }
                                            });

                                            if (!imageFilePath.exists())
                                                imageFilePath.mkdirs();
                                            getPreSignedUrl(preferences.getPref("IMAGEURL"), new OnUrlReceivedCallback() {
                                                @Override
                                                public void onUrlReceived(String imageUrl1) {
                                                    Log.d("IMAGE URL", "....." + imageUrl1);

                                                    imageUrl = imageUrl1;

                                                    DownloadFileTask downloadFileTask = new DownloadFileTask(ProfileActivity.this);
                                                    downloadFileTask.execute(imageUrl1, (getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg"));
                                                }
                                            });
                                        }
                                    }
                                }
                                // From here on, values are written whether or not the key is
                                // present, so a missing key stores "" for strings and false for
                                // booleans.
                                preferences.setPref("SCHOOL_ID", String.valueOf(school_id));
                                preferences.setPref("UUID", staff_uuid);
                                preferences.setPref("LATITUDE", jsonObject.optString("latitude"));
                                preferences.setPref("LONGITUDE", jsonObject.optString("longitude"));

                                Log.d("LATITUDE", ".|.|." + jsonObject.optString("latitude"));
                                Log.d("LONGITUDE", ".|.|." + jsonObject.optString("longitude"));


                                String detailedreportweburl = jsonObject.optString("detailed_web_view_url");
                                String recordsweburl = jsonObject.optString("staff_web_view_url");

                                preferences.setPref("staff_web_view_url", recordsweburl);

                                String assignedLocationsURL = jsonObject.optString("assigned_locations_url");
                                preferences.setPref("assign_locations_web_url", assignedLocationsURL);
                                preferences.setPref("DETAILEDREPORT", detailedreportweburl);
                                preferences.setPrefBoolean("STAFFAADHAARCHECK", jsonObject.optBoolean("is_staff_aadhar_checked"));
                                preferences.setPrefBoolean("STUDENTAADHAARCHECK", jsonObject.optBoolean("is_student_aadhar_checked"));
                                preferences.setPrefBoolean("ISGEOENBLED", jsonObject.optBoolean("is_geofense_enabled"));
                                preferences.setPrefBoolean("DISABLESTUDENTMODULE", jsonObject.optBoolean("disable_student_module"));
                                preferences.setPref("MINIOBASEURL", jsonObject.optString("MINIO_URL_WITH_PORT"));
                                preferences.setPref("DATIMAGEBUCKET", jsonObject.optString("input_bucket_name"));

                                String service_weburl = jsonObject.optString("service_web_view_url");
                                preferences.setPref("service_web_view_url", service_weburl);
                                String leaves_weburl = jsonObject.optString("leaves_web_view_url");
                                preferences.setPref("leave_web_view_url", leaves_weburl);
                                Log.d("=============== ", "=====leaves url====== " + leaves_weburl);

                                // The returned cfms_id decides below whether local clock times are
                                // merged or replaced.
                                String cfmsid = jsonObject.optString("cfms_id");
                                String staff_type = jsonObject.optString("staff_type");
                                preferences.setPref("STAFFTYPE", staff_type);

                                String intimelocation = jsonObject.optString("in_time_location");
                                preferences.setPref("in_time_location", intimelocation);
                                preferences.setPref("CHECKEDIN_LOCATION", intimelocation);


                                String tours_weburl = jsonObject.optString("tours_web_view_url");
                                preferences.setPref("tours_web_view_url", tours_weburl);

                                String approvals_weburl = jsonObject.optString("approval_web_view_url");
                                preferences.setPref("approval_web_view_url", approvals_weburl);

                                String privacypolicy_weburl = jsonObject.optString("privacy_policy_web_view_url");
                                preferences.setPref("privacy_policy_web_view_url", privacypolicy_weburl);

                                String help_weburl = jsonObject.optString("help_web_view_url");
                                preferences.setPref("help_web_view_url", help_weburl);

                                String raiseticket_weburl = jsonObject.optString("raise_a_ticket_web_view_url");
                                preferences.setPref("raise_a_ticket_web_view_url", raiseticket_weburl);

                                String holidays_weburl = jsonObject.optString("holidays_web_view_url");
                                preferences.setPref("holidays_web_view_url", holidays_weburl);

                                String delayhours = jsonObject.optString("delay_hours");
                                String delay_color_code = jsonObject.optString("delay_hour_color_code");
                                boolean delay_hour_include = jsonObject.optBoolean("is_delay_hours_enabled");
                                boolean is_working_hours_enabled = jsonObject.optBoolean("is_working_hours_enabled");
                                preferences.setPref("delay_hours", delayhours);
                                preferences.setPref("delay_hour_color_code", delay_color_code);
                                preferences.setPrefBoolean("is_delay_hours_enabled", delay_hour_include);
                                preferences.setPrefBoolean("is_working_hours_enabled", is_working_hours_enabled);

                                boolean clocked_in_active_retriction = jsonObject.optBoolean("is_clockedInRestrion_enabled");

                                boolean is_scroll_enabled = jsonObject.optBoolean("is_scroll_enabled");
                                preferences.setPrefBoolean("is_clockedInRestrion_enabled", clocked_in_active_retriction);
                                preferences.setPrefBoolean("ANNOUNCEMENT_ENABLED", is_scroll_enabled);
                                preferences.setPref("ANNOUNCEMENT_MESSAGE", jsonObject.optString("scroll_message"));
                                String scroll_message = jsonObject.optString("clockedInRestriction_message");
                                preferences.setPref("clockedInRestriction_message", scroll_message);

                                String clocked_retriction = jsonObject.optString("clockedInRestriction");
                                preferences.setPref("clockedInRestriction", clocked_retriction);

                                // For the same cfms_id, local and server HH:mm times are merged to
                                // keep the earliest in-time and the latest out-time. Example:
                                // local in 09:10 and server 09:05 give 09:05; local out 17:30 and
                                // server 18:00 give 18:00. An empty local value takes the server
                                // value. An empty server value keeps the local one.
                                String intm = "";
                                String outtm = "";

                                if (preferences.getPref("cfms_id").equalsIgnoreCase(cfmsid)) {

                                    intm = preferences.getPref("INTIME");
                                    outtm = preferences.getPref("OUTTIME");

                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                                    if (!intm.isEmpty()) {
                                        Date intime1 = null;
                                        try {
                                            intime1 = sdf.parse(intm);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        if (!in_time_format.isEmpty()) {
                                            Date intime2 = null;
                                            try {
                                                intime2 = sdf.parse(in_time_format);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            // Read as intime2 == null || (intime1 != null &&
                                            // intime2.after(intime1)). An unparsable server time
                                            // keeps the local one; an unparsable local time with a
                                            // valid server time takes the server one.
                                            if (intime2 == null || intime1 != null && intime2.after(intime1))
                                                intm = intm;
                                            else {
                                                intm = in_time_format;
                                            }
                                        }
                                    } else
                                        intm = in_time_format;

                                    if (!outtm.isEmpty()) {
                                        Date outtime1 = null;
                                        try {
                                            outtime1 = sdf.parse(outtm);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (!out_time_format.isEmpty()) {
                                            Date outtime2 = null;
                                            try {
                                                outtime2 = sdf.parse(out_time_format);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // Mirrors the in-time test with before(), so the later
                                            // of the two out-times wins.
                                            if (outtime2 == null || outtime1 != null && outtime2.before(outtime1))
                                                outtm = outtm;
                                            else
                                                outtm = out_time_format;
                                        }
                                    } else
                                        outtm = out_time_format;
                                } else {
                                    // A different cfms_id drops the local times, takes the
                                    // server's and stores the new id.
                                    intm = in_time_format;
                                    outtm = out_time_format;
                                    preferences.setPref("cfms_id", cfmsid);

                                }

                                // LASTLOGINTIME receives the merged out-time. ISCHECKINDONE, which
                                // the clock dialog reads, is true whenever the merged in-time is
                                // non-empty.
                                preferences.setPref("INTIME", intm);
                                preferences.setPref("LASTLOGINTIME", outtm);
                                if (intm != null && intm.length() > 0)
                                    preferences.setPrefBoolean("ISCHECKINDONE", true);
                                else
                                    preferences.setPrefBoolean("ISCHECKINDONE", false);

                                preferences.setPref("OUTTIME", outtm);

                                // ISCHECKOUTDONE follows the server's raw out_time, not the merged
                                // value, so a local out-time alone leaves it false.
                                if (out_time != null && out_time.length() > 0)
                                    preferences.setPrefBoolean("ISCHECKOUTDONE", true);
                                else
                                    preferences.setPrefBoolean("ISCHECKOUTDONE", false);

                                int locationLimit = jsonObject.optInt("allowed_custom_locations_limit");
                                preferences.setPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT", locationLimit);
                                JSONArray jsonArray = new JSONArray();
                                // getJSONArray throws when "usermenus" is missing, and the
                                // getInt/getString calls below throw on missing fields. The catch
                                // then shows the refresh-failed toast, while the preferences
                                // already written above stay changed.
                                jsonArray = jsonObject.getJSONArray("usermenus");

                                dashboardMenus.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DashboardMenu dashboardMenu = new DashboardMenu();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    dashboardMenu.setUserTypeId(jsonObject1.getInt("user_type_activities_id"));
                                    dashboardMenu.setIsNew(jsonObject1.getInt("is_new"));
                                    dashboardMenu.setMenuName(jsonObject1.getString("menu_name"));
                                    dashboardMenu.setDashboardItem(jsonObject1.getString("dashboard_item"));
                                    dashboardMenu.setSideMenuItem(jsonObject1.getString("sidemenu_item"));
                                    dashboardMenu.setWidgetMenuItem(jsonObject1.getString("widget_item"));
                                    dashboardMenus.add(dashboardMenu);
                                }
                                // The saved list is read by onCreate on the next open; the drawer
                                // currently shown is not rebuilt here.
                                preferences.saveArrayList(dashboardMenus, "USERMENUS");
                                Long servertimestamp = Long.valueOf(jsonObject.optString("current_time_stamp"));
                                Log.d("DIFF1", "..." + servertimestamp);
                                Log.d("DIFF2", "..." + System.currentTimeMillis());
                                // The device clock is trusted if it is within 30 minutes
                                // (1,800,000 ms) of the server; for example a 45-minute gap stores
                                // the server's timestamp as ACTIVITY_DATE instead.
                                long diff = System.currentTimeMillis() - servertimestamp;
                                if (Math.abs(diff) < (1000 * 60) * 30) {
                                    preferences.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis());

                                } else {
                                    preferences.setPrefLong("ACTIVITY_DATE", servertimestamp);
                                }

                                // Times and location are updated in memory on verifiedUserModel,
                                // while the Room row is written from the re-parsed
                                // verifiedCreditialsData off the main thread through
                                // AsyncTask.execute.
                                if (verifiedUserModel != null) {
                                    verifiedUserModel.setIs_face_enrolled(jsonObject.optInt("is_face_enrolled"));
                                    verifiedUserModel.setFirstLoginTime(in_time);
                                    verifiedUserModel.setLastLoginTime(out_time);
                                    verifiedUserModel.setLatitude(jsonObject.optString("latitude"));
                                    verifiedUserModel.setLongitude(jsonObject.optString("longitude"));

                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppDatabase.getDatabase(ProfileActivity.this).userInfoDao().updateUserInfo(verifiedCreditialsData.getSno(), verifiedCreditialsData.getRole_id(), verifiedCreditialsData.getDistrict_id(),
                                                    verifiedCreditialsData.getUser_id(), verifiedCreditialsData.getSchool_radius(), verifiedCreditialsData.getCurrent_time_stamp(), verifiedCreditialsData.getDistrict_name(), verifiedCreditialsData.getLast_login_latitude(),
                                                    verifiedCreditialsData.getLast_login_longitude(),verifiedCreditialsData.getStaffrollnumber(),verifiedCreditialsData.getStaff_enrolled_date(),verifiedCreditialsData.getStaff_uuid(),
                                                    verifiedCreditialsData.getStaff_name(),verifiedCreditialsData.getStaff_code(),verifiedCreditialsData.isIs_geofense_enabled(),verifiedCreditialsData.getInput_bucket_name(),verifiedCreditialsData.getMINIO_URL(),verifiedCreditialsData.getLast_login_time(),
                                                    verifiedCreditialsData.getIs_face_enrolled(),verifiedCreditialsData.getImage_object(),verifiedCreditialsData.getDatfile_object(),verifiedCreditialsData.getIn_time(),verifiedCreditialsData.getOut_time(),verifiedCreditialsData.getDetailed_web_view_url(),verifiedCreditialsData.getCfms_id(),verifiedCreditialsData.getStaff_type());
                                        }
                                    });
                                }
                            }

                        } catch (JSONException e) {
                            Toasty.normal(ProfileActivity.this, "Your details could not be refreshed. Please try again.", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    /**
     * Callback for getPreSignedUrl; it is called on the main thread with the URL, or with null
     * when the request or parsing fails.
     */
    public interface OnUrlReceivedCallback {
        void onUrlReceived(String imageUrl);
    }

    /**
     * Asks the server to sign a stored object URL. onNext keeps the body, and onCompleted reads
     * its "url" field; a missing field passes "" to the callback. Errors close the loading dialog,
     * go to unAuthorisedAccess, and pass null to the callback.
     */
    private void getPreSignedUrl(String inputObjectFileUrl, OnUrlReceivedCallback callback) {

        Helper.getdataInstance(ProfileActivity.this).getRetrofitWithTokenLogin().getPresignedURl(inputObjectFileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        String errorMessage = e.getMessage();
                        Log.d("error", errorMessage);
                        Helper.getdataInstance(ProfileActivity.this).unAuthorisedAccess(errorMessage);
                        callback.onUrlReceived(null);
                    }

                    @Override
                    public void onCompleted() {
                        try {
                            JSONObject jsonObject = new JSONObject(signedOjectUrl.toString());
                            String signedURl = jsonObject.optString("url");
                            callback.onUrlReceived(signedURl);
                        } catch (JSONException e) {

                            e.printStackTrace();
                            callback.onUrlReceived(null);
                        }
                    }

                    // Holds the body from onNext until onCompleted parses it.
                    private JsonObject signedOjectUrl;

                    @Override
                    public void onNext(JsonObject responseBody) {
                        signedOjectUrl = responseBody;
                    }
                });
    }
}
