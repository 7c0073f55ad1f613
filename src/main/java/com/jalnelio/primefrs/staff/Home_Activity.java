/*
 * Drives the staff home screen. It fills the dashboard grid and the side drawer from the saved
 * user menus, shows today's clock-in and clock-out times and hours from shared preferences, and
 * routes taps to report screens, face sign-in or the clock-in/out dialog. onResume redraws those
 * labels, re-registers the download-progress receiver and watches the attendance transaction
 * table, uploading unsynced punches through saveStaffAttendance and marking them synced in Room.
 * The refresh drawer item re-sends the login request through verifyCredentials, whose response
 * rewrites most preferences, merges punch times and may fetch the face template and photo through
 * presigned URLs. Preferences are the state every path shares: keys such as INTIME, OUTTIME,
 * ISCHECKINDONE and CHECKEDIN_LOCATION are written by the refresh response and read back by the
 * label code.
 */
package com.jalnelio.primefrs.staff;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.Network_Utills.DateChangeListner;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.adapters.DashboardAdapter;
import com.jalnelio.primefrs.databinding.ActivityHomeBinding;
import com.jalnelio.primefrs.facerecognition.filedownload.DownloadUsers_DatFile;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.models.datfile.DatUrl;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.OtpModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.parsers.VerifiedUserModelParser;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.signin.FaceSignIn;
import com.jalnelio.primefrs.util.CameraSwitcher;
import com.jalnelio.primefrs.util.DownloadFileTask;
import com.jalnelio.primefrs.util.ImageTrans_CircleTransform;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.util.StartLocationAlert;
import com.jalnelio.primefrs.util.TrackGPS;
import com.jalnelio.primefrs.viewmodels.DownloadDatFilesViewModel;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;
import rx.schedulers.Schedulers;
import com.google.gson.JsonArray;
import com.nabinbhandari.android.permissions.PermissionHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Acts as the drawer's item listener and as the DateChangeListner handed to dateChanged in
 * onResume, whose callback is updateUi.
 */
public class Home_Activity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DateChangeListner {
    /**
     * Coordinates of the stored last login location. getAddress fills them from LAST_LATITUDE and
     * LAST_LONGITUDE, and each keeps its previous value (0.0 at start) when its preference is
     * null, empty or "0".
     */
    public double lastlatitude, lastlongitude;
    /**
     * Set by getAddress from the LONGITUDE preference and also overwritten by getLocation from a
     * TrackGPS fix, so it may hold either the stored login longitude or a live reading.
     */
    public double longitude;
    public TextView toolbar_name, tv_date_label, tv_user_name, tv_id, title_total_hrs;
    public String st_latitude, st_longitude;
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    public TextView header_name, tv_first_time, tv_time_out;
    public ImageView header_image, logo, camera;
    /**
     * Obtained once in onCreate. onResume asks it for a fresh transaction LiveData each time the
     * screen resumes.
     */
    public LoginViewModel loginViewModel;
    // The transactions observed since the last resume; Room hands out a new LiveData on each call.
    public LiveData<List<AttendanceTransactionTable>> transactions;
    public double latitude;
    /**
     * Filled in onCreate from the first lookup that returns a non-empty value, with a fixed
     * fallback string when both lookups come back empty.
     */
    public String macAddress = "";
    public TextView first_address, last_address;
    public ActivityHomeBinding binding;
    private MySharedPreference preferences;

    /**
     * Static, so observeViewModel and the progress receiver share the same list. Its size is both
     * the progress bar maximum and the count at which the progress dialog closes.
     */
    public static List<DatUrl> datUrl = new ArrayList<DatUrl>();

    public ProgressBar progressBar_per;

    /**
     * Created lazily on the first progress broadcast whose value is zero or less, then reused.
     * Nothing in this class sets it back to null, so later download rounds reshow the same dialog.
     */
    public Dialog d_per_download;
    /**
     * Registered in onResume and set to null after unregistering in onPause or onStop. The null
     * value is how onResume knows it must build a new receiver before registering.
     */
    public ResponseReceiver receiver = new ResponseReceiver();
    /**
     * Set to "enrollment" by the login-history tap in online mode, mirrored into the TYPE
     * preference at the same moment.
     */
    public String type = "";
    public NeumorphCardView ne_leaves, ne_login_history, ne_report, clock_in_and_out, profile, logout;
    public LinearLayout lly_loginhistory, lly_home2, lly_report, llt_view_all, lly_first_address, lly_last_address, announcement;

    public RecyclerView recyclerview;

    public TextView tvAnnouncement;
    public LinearLayout layoutAnnouncement;
    /**
     * Elapsed-realtime of the last accepted login-history tap. A tap within 1000 ms of it returns
     * before the preference updates run.
     */
    private long mLastClickTime = 0;
    public String firstAdress = "", lastAddress = "";

    /**
     * Every saved menu read from USERMENUS. dashboardMenuList below keeps only the entries that
     * qualify for the grid; compareMenu and compareSideMenu hold the names Helper allows on the
     * grid and in the drawer, and act as filters.
     */
    private ArrayList<DashboardMenu> MenuList = new ArrayList<>();
    private ArrayList<DashboardMenu> dashboardMenuList = new ArrayList<>();
    public ArrayList<String> compareMenu = new ArrayList<>();
    public ArrayList<String> compareSideMenu = new ArrayList<>();
    /**
     * Unsynced punches, rebuilt by the transaction observer on each change. autoSyncAttendance
     * reads it, and saveStaffAttendance clears this same list object after a successful upload.
     */
    public List<AttendanceTransactionTable> attendanceTransactionTables = new ArrayList<>();
    public int approvalCount;
    /**
     * HH:mm of the moment getTime last ran. The clocked-in duration labels use it as the end of
     * the span.
     */
    public String currentTime = "";
    /**
     * Keeps the observer from starting a second upload while the table keeps changing. In this
     * class it returns to false only when a clock-in or clock-out tap sends the user to face
     * sign-in.
     */
    public boolean isStartedSyncingAttendance = false;
    /**
     * Decoded in onCreate from the stored USERINFO, VERIFIEDUSERRESPONSE and OTPRESPONSE
     * preferences. verifiedCreditialsData supplies the user name for a refresh and the values
     * written back to the Room user-info row.
     */
    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    public VerifiedUserModel verifiedCreditialsData = new VerifiedUserModel();
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    public VerifiedUserModelParser verifiedUserModelParser = new VerifiedUserModelParser();
    public OtpModel otpModel = new OtpModel();
    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    /**
     * Menus parsed from a refresh response before they are saved under USERMENUS. Cleared before
     * each refresh request and again right before parsing, so a response replaces the old set.
     */
    public ArrayList<DashboardMenu> dashboardMenus = new ArrayList<DashboardMenu>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so these two calls
        // come before the binding inflates the layout.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = new MySharedPreference(this);
        getCrashlyticsKeys(this, preferences);
        // Data binding inflates the layout and keeps binding for the views reached through it
        // further down; the other views are looked up by id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        last_address = findViewById(R.id.last_address);
        tvAnnouncement = findViewById(R.id.tv_banner);
        layoutAnnouncement = findViewById(R.id.layout_announcement);
        first_address = findViewById(R.id.first_address);
        lly_first_address = findViewById(R.id.lly_first_address);
        lly_last_address = findViewById(R.id.lly_last_address);
        tv_time_out = findViewById(R.id.tv_out_time);
        tv_first_time = findViewById(R.id.tv_first_time);
        logo = findViewById(R.id.logo);
        llt_view_all = findViewById(R.id.llt_view_all);
        tv_date_label = findViewById(R.id.tv_date_label);
        tv_user_name = findViewById(R.id.tv_user_name);
        title_total_hrs = findViewById(R.id.tv_last_hours);
        camera = findViewById(R.id.img_camera);
        camera.setVisibility(View.GONE);
        Calendar cal = Calendar.getInstance();
        // Two-digit day and month and a four-digit year separated by dashes, in the device's
        // default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String todayDate = sdf.format(cal.getTime());
        tv_date_label.setText(todayDate);
        tv_user_name.setText(", " + preferences.getPref("STAFF_NAME"));
        // An empty INTIME or OUTTIME shows the "--:--" placeholder rather than a blank label.
        if (preferences.getPref("INTIME").isEmpty() == false) {
            tv_first_time.setText("" + preferences.getPref("INTIME"));
        } else {
            tv_first_time.setText("--:--");
        }
        if (preferences.getPref("OUTTIME").isEmpty() == false) {
            tv_time_out.setText("" + preferences.getPref("OUTTIME"));
        } else {
            tv_time_out.setText("--:--");
        }
        // This label is replaced in onResume, which always follows onCreate, by the same checks
        // with readable prefixes.
        if (preferences.getPrefBoolean("ISCHECKOUTDONE") == true && preferences.getPref("OUTTIME").isEmpty() == false) {
            getTime();
            String timedifference = Helper.getTotalHrs(preferences.getPref("INTIME"),
                    currentTime);
            title_total_hrs.setText(timedifference + " 2131755398");
        } else {
            String timedifference = Helper.getTotalHrs(preferences.getPref("OUTTIME"),
                    preferences.getPref("INTIME"));
            title_total_hrs.setText(timedifference + " 2131755399");
        }

        // Until checked in, the stored check-in location is cleared here. Clock-in and a
        // successful refresh fill it from the matched location and in_time_location.
        if (preferences.getPrefBoolean("ISCHECKINDONE") == false) {
            preferences.setPref("CHECKEDIN_LOCATION", "");
        }

        if (preferences.getPrefBoolean("ANNOUNCEMENT_ENABLED")) {
            layoutAnnouncement.setVisibility(View.VISIBLE);
            tvAnnouncement.setText(preferences.getPref("ANNOUNCEMENT_MESSAGE"));
            tvAnnouncement.setSelected(true);
        } else {
            layoutAnnouncement.setVisibility(View.GONE);
        }
        // Decodes the saved login user info; the parser is also handed preferences. The result is
        // what a refresh sends as userName and what the Room update writes back.
        verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(preferences.getPref("USERINFO"), preferences);
        mVerifiedUserMasterModel = Helper.getVerifiedUser(preferences.getPref("VERIFIEDUSERRESPONSE"));
        // When getVerifiedUser returns null, verifiedUserModel keeps the empty instance it was
        // created with, so later setter calls still have an object.
        if (null != mVerifiedUserMasterModel)
            verifiedUserModel = mVerifiedUserMasterModel.getVerifiedUserModel();

        // otpModel supplies district_id for the refresh request; when it is null, the DISTRICTID
        // preference is used instead.
        mOtpMasterModel = Helper.getOtpData(this, preferences.getPref("OTPRESPONSE"));
        otpModel = mOtpMasterModel.getOtpModel();

        first_address.setText("" + preferences.getPref("CHECKEDIN_LOCATION"));
        ne_leaves = findViewById(R.id.ne_leaves);
        ne_login_history = findViewById(R.id.ne_login_history);
        clock_in_and_out = findViewById(R.id.clock_in_and_out);
        lly_loginhistory = findViewById(R.id.lly_loginhistory);
        profile = findViewById(R.id.profile);
        logout = findViewById(R.id.logout);
        lly_home2 = findViewById(R.id.lly_home2);
        lly_report = findViewById(R.id.lly_report);
        ne_report = findViewById(R.id.ne_report);
        MenuList = new ArrayList<>();
        dashboardMenuList = new ArrayList<>();
        compareMenu = new ArrayList<>();
        compareSideMenu = new ArrayList<>();
        recyclerview = findViewById(R.id.recyclerview);
        setSupportActionBar(toolbar);
        // Cleared on reaching home. A failed refresh that falls back to face sign-in sets it back
        // to true.
        preferences.setPrefBoolean("ISFROMLOGIN", false);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        getAddress();
        // Names allowed as grid tiles and drawer items. The menu loop below keeps only saved menus
        // whose name appears in these lists.
        compareMenu = Helper.getDashBordMenus(this);
        compareSideMenu = Helper.getSideMenus(this);
        String st_name = "" + preferences.getPref("NAME");
        toolbar_name = findViewById(R.id.toolbar_name);
        // Tries the general lookup, then the Wi-Fi lookup, calling each a second time to read the
        // value once it is known to be non-empty. If both give empty strings, the fixed fallback
        // string is used.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Header view 0 carries the name and photo. The first drawer item is checked as the
        // current screen, and icon tinting is turned off so icons keep their own colors.
        View hView = navigationView.getHeaderView(0);
        header_name = hView.findViewById(R.id.header_name);
        header_image = hView.findViewById(R.id.header_image);
        header_name.setText("" + preferences.getPref("USER_NAME"));
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getMenu().getItem(0).setChecked(true);
        navigationView.setItemIconTintList(null);
        Helper.openToolbarActions(this, findViewById(R.id.iv_notifications), findViewById(R.id.logo), findViewById(R.id.drawer_layout),
                findViewById(R.id.logo), hView.findViewById(R.id.iv_close));
        toolbar_name.setText("" + getResources().getString(R.string.home));
        // header_name was first given USER_NAME; this second write replaces it with NAME, so NAME
        // is what the header shows.
        header_name.setText(st_name);
        binding.userinfo.setText(preferences.getPref("ADDRESS"));
        binding.tvScroll.setText(preferences.getPref("scroll_title_dashboard"));
        binding.tvScroll.setSelected(true);
        // The header photo is read from dataDir/IMAGES/USER_ID/USER_ID.jpg, bypassing both cache
        // layers, so a newly downloaded file shows at once.
        File image_file = new File(this.getApplicationInfo().dataDir + Helper.IMAGES + "/" + preferences.getPref("USER_ID")
                + "/" + preferences.getPref("USER_ID") + ".jpg").getAbsoluteFile();
        // Any exception thrown while setting up the load is caught and ignored, so a missing or
        // unreadable file does not stop onCreate.
        try {
            Picasso.with(this)
                    .load(image_file)
                    .fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.face_login)
                    .into(header_image);
        } catch (Exception e) {

        }

        // The camera icon was hidden just above; this listener opens the camera switch dialog
        // whenever the icon is shown.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CameraSwitcher(Home_Activity.this).cameraSwitchDialog();
            }
        });
        lly_last_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        lly_first_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llt_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The history screen starts on every tap. The 1000 ms check only gates the preference
        // updates after it: CAM_CONFIG becomes back, and in online mode DELETE_FILE and
        // AADHAR_SUCCESS are emptied and the type is marked as enrollment.
        lly_loginhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home_Activity.this, LoginHistoryActivity.class);
                startActivity(i);
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                preferences.setPref("CAM_CONFIG", "back");
                if (preferences.getPref("APPMODE").equalsIgnoreCase("online")) {
                    preferences.setPref("DELETE_FILE", "");
                    preferences.setPref("AADHAR_SUCCESS", "");
                    type = "enrollment";
                    preferences.setPref("TYPE", "enrollment");
                }
            }
        });
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ne_leaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Helper.menuname is set to the reports title before ReportsActivity starts, the same
        // order every report-type destination in this class follows.
        ne_report.setOnClickListener(v -> {
            Helper.menuname = "" + getString(R.string.reports);
            Intent i = new Intent(Home_Activity.this, ReportsActivity.class);
            startActivity(i);
        });
        try {
            // Saved menus drive both widgets. A menu joins the grid when dashboard_item is "1",
            // widget_item is "0" and its name is in compareMenu; separately it shows in the drawer
            // when its name is in compareSideMenu and sidemenu_item is "1". A "Reports" entry with
            // 1, 0, 1 appears in both; with 0, 0, 1 only in the drawer.
            MenuList = preferences.getArrayList("USERMENUS");
            if (MenuList.size() > 0) {
                for (DashboardMenu item : MenuList) {
                    if (item.getDashboardItem().equalsIgnoreCase("1") &&
                            item.getWidgetMenuItem().equalsIgnoreCase("0")) {
                        if (compareMenu.contains(item.getMenuName())) {
                            dashboardMenuList.add(item);
                        }
                    }
                    if (compareSideMenu.contains(item.getMenuName())) {
                        if (item.getSideMenuItem().equalsIgnoreCase("1")) {
                            Menu menu = navigationView.getMenu();
                            Log.d("============ menu ", "----------- : " + item.getMenuName());
                            // Names are matched exactly, case included, and an allowed name
                            // without a case here changes nothing. Drawer items that are not
                            // matched keep the visibility their menu resource gives them.
                            switch (item.getMenuName()) {
                                case "Home":
                                    menu.findItem(R.id.home).setVisible(true);
                                    break;
                                case "Refresh Data":
                                    menu.findItem(R.id.refresh_data).setVisible(true);
                                    break;
                                case "Services":
                                    menu.findItem(R.id.services).setVisible(true);
                                    break;
                                case "Reports":
                                    menu.findItem(R.id.reports).setVisible(true);
                                    break;
                                case "Clock In / Out":
                                    menu.findItem(R.id.self_attendance).setVisible(true);
                                    break;
                                case "Leaves":
                                    menu.findItem(R.id.leaves).setVisible(true);
                                    break;
                                case "History":
                                    menu.findItem(R.id.history).setVisible(true);
                                    break;
                                case "Profile":
                                    menu.findItem(R.id.profile).setVisible(true);
                                    break;
                                case "Help":
                                    menu.findItem(R.id.help).setVisible(true);
                                    break;
                                case "Privacy Policy":
                                    menu.findItem(R.id.privacy_policy).setVisible(true);
                                    break;
                                case "Raise a Ticket":
                                    menu.findItem(R.id.raise_a_ticket).setVisible(true);
                                    break;
                                case "Holidays":
                                    menu.findItem(R.id.holidays).setVisible(true);
                                    break;
                                case "Assign Locations":
                                    menu.findItem(R.id.assignloc).setVisible(true);
                                    break;
                                case "My DDO":
                                    menu.findItem(R.id.myddo).setVisible(true);
                                    break;
                                case "Logout":
                                    menu.findItem(R.id.logout).setVisible(true);
                                    break;
                                case "Tours":
                                    menu.findItem(R.id.tours).setVisible(true);
                                    break;
                                case "Approvals":
                                    menu.findItem(R.id.approvals).setVisible(true);
                                    break;
                                case "My Location":
                                    menu.findItem(R.id.mylocation).setVisible(true);
                                default:
                                    break;
                            }
                            // Group dividers exist from API 28 on. The call repeats for each
                            // visible item but has the same effect each time.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                menu.setGroupDividerEnabled(true);
                            }

                        }
                    }
                }
                // Three grid columns on tablets and two on other devices.
                if (isTablet(this)) {
                    recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
                } else {
                    recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
                }
                // A grid tap proceeds only when isTimeAutomatic returns true; any exception thrown
                // while navigating is caught and the tap is dropped.
                dashboardAdapter = new DashboardAdapter(this, dashboardMenuList, preferences, new DashboardAdapter.OnClickDashBordItem() {
                    @Override
                    public void onClick(DashboardMenu dashboardMenu) {
                        try {
                            if (isTimeAutomatic(Home_Activity.this)) {
                                navigateDashBord(dashboardMenu);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                recyclerview.setAdapter(dashboardAdapter);
            }
        } catch (Exception e) {

        }
        checkForAppUpdate(binding.drawerLayout);

    }

    /**
     * Null until onCreate builds it from a non-empty saved menu list.
     */
    public DashboardAdapter dashboardAdapter;

    /**
     * Maps a tile to a destination by comparing its name case-insensitively with localized string
     * resources. The local history check stands apart; the else-if chain after it picks at most
     * one of the rest. Most destinations need network and show noNetworkDialog otherwise, and
     * report-type ones set Helper.menuname before starting ReportsActivity.
     */
    private void navigateDashBord(DashboardMenu dashboardMenu) {
        if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.local_history))) {
            Intent intent = new Intent(this, LoginHistoryActivity.class);
            startActivity(intent);
        }

        if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.login_history))) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Helper.IS_FROM_CUMULATIVE_DELAY = "NO";
                Helper.menuname = "" + getString(R.string.login_history);
                Intent i = new Intent(this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.checkinout))) {
            // Clock in/out needs the camera plus either location grant. Camera with coarse
            // location alone is enough, while camera alone or location alone goes through
            // requestCameraAndLocation. With developer options on, the dev-enabled dialog shows
            // instead of the clock dialog.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                requestCameraAndLocation();
            } else {
                if (!BaseActivity.isDevelopmentSettingsEnabled(Home_Activity.this)) {
                    openClockInOrOutDialog();
                } else {
                    BaseActivity.showDevEnabledDialog(Home_Activity.this);
                }
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.profile))) {
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.reports))) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Helper.menuname = "" + getString(R.string.reports);
                Intent i = new Intent(this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.assignLocation))) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Helper.menuname = "" + getString(R.string.assignLocation);
                Intent i = new Intent(this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.approvals))) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Helper.menuname = getString(R.string.approvals);
                Intent i = new Intent(Home_Activity.this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.holidays))) {
            if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                Helper.menuname = getString(R.string.holidays);
                Intent i = new Intent(Home_Activity.this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.my_location))) {
            requestLocationPermission();
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.services))) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Helper.menuname = "" + getString(R.string.services);
                Intent i = new Intent(this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.leaves))) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Helper.menuname = "" + getString(R.string.leaves);
                Intent i = new Intent(this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.tours))) {
            if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                Helper.menuname = "" + getString(R.string.tours);
                Intent i = new Intent(this, ReportsActivity.class);
                startActivity(i);
            } else {
                noNetworkDialog();
            }
        } else if (dashboardMenu.getMenuName().equalsIgnoreCase(getString(R.string.logout))) {
            // CLICK_TIME and the face-login success flag are reset before the sign-out
            // confirmation appears, so they stay reset even if the user cancels it.
            preferences.setPref("CLICK_TIME", "");
            preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
            Helper.getdataInstance(Home_Activity.this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), Home_Activity.this);
        }

    }

    /**
     * Asks for the camera and both location permissions through the permissions library. Only the
     * granted path is handled: it opens the clock dialog unless developer options are on.
     */
    private void requestCameraAndLocation() {
        com.nabinbhandari.android.permissions.Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                if (!BaseActivity.isDevelopmentSettingsEnabled(Home_Activity.this)) {
                    openClockInOrOutDialog();
                } else {
                    BaseActivity.showDevEnabledDialog(Home_Activity.this);
                }
            }

        });
    }

    /**
     * On grant, opens MyLocationActivity when the network is up and developer options are off. A
     * denial goes to the library's default handling.
     */
    private void requestLocationPermission() {
        com.nabinbhandari.android.permissions.Permissions.check(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, null, null, new PermissionHandler() {
            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                super.onDenied(context, deniedPermissions);
            }

            @Override
            public void onGranted() {
                // Posting to the UI thread keeps the network check and navigation on the main
                // thread, whichever thread the library calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                            if (!BaseActivity.isDevelopmentSettingsEnabled(Home_Activity.this)) {
                                Helper.menuname = "" + getString(R.string.my_location);
                                Intent intent = new Intent(Home_Activity.this, MyLocationActivity.class);
                                startActivity(intent);
                            } else {
                                BaseActivity.showDevEnabledDialog(Home_Activity.this);
                            }
                        } else {
                            noNetworkDialog();
                        }
                    }
                });


            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is followed by a location read; other codes are left to the base
        // class.
        if (requestCode == 1) {
            getLocation();
        }
    }

    /**
     * With the GPS preference "0", reads a fix from TrackGPS into latitude, longitude and their
     * string forms when canGetLocation allows; any other value shows the location prompt. Without
     * a fix the fields keep their earlier values.
     */
    public void getLocation() {
        if (preferences.getPref("GPS").equalsIgnoreCase("0")) {
            TrackGPS gps = new TrackGPS(this);
            if (gps.canGetLocation()) {
                longitude = gps.getLongitude();
                latitude = gps.getLatitude();
                st_latitude = String.valueOf(latitude);
                st_longitude = String.valueOf(longitude);
            }
        } else {
            new StartLocationAlert(this);
        }

    }

    /**
     * Loads the stored first and last login coordinates, skipping null, empty and "0" values, then
     * resolves both addresses through Helper.getAddress. A non-numeric value throws
     * NumberFormatException, which is caught silently and skips everything after it in the method,
     * including both address lookups.
     */
    private void getAddress() {
        try {
            if (preferences.getPref("LATITUDE") != null && preferences.getPref("LATITUDE").length() > 0 &&
                    !preferences.getPref("LATITUDE").equals("0")) {
                latitude = Double.parseDouble(preferences.getPref("LATITUDE"));
            }
            if (preferences.getPref("LONGITUDE") != null && preferences.getPref("LONGITUDE").length() > 0 &&
                    !preferences.getPref("LONGITUDE").equals("0")) {
                longitude = Double.parseDouble(preferences.getPref("LONGITUDE"));
            }
            if (preferences.getPref("LAST_LATITUDE") != null && preferences.getPref("LAST_LATITUDE").length() > 0 &&
                    !preferences.getPref("LAST_LATITUDE").equals("0")) {
                lastlatitude = Double.parseDouble(preferences.getPref("LAST_LATITUDE"));
            }
            if (preferences.getPref("LAST_LONGITUDE") != null && preferences.getPref("LAST_LONGITUDE").length() > 0 &&
                    !preferences.getPref("LAST_LONGITUDE").equals("0")) {
                lastlongitude = Double.parseDouble(preferences.getPref("LAST_LONGITUDE"));
            }
            firstAdress = Helper.getAddress(this, latitude, longitude);
            lastAddress = Helper.getAddress(this, lastlatitude, lastlongitude);
            Log.d("lat longs", "------------ " + lastAddress);
            // Writes INTIME as stored, even when empty. onResume calls this method before its own
            // INTIME check, so the "--:--" placeholder still wins there.
            tv_first_time.setText("" + preferences.getPref("INTIME"));
            Log.d("lat longs", "------------ " + preferences.getPref("INTIME"));
            String templatePath = (new File(getApplicationInfo().dataDir, Helper.IMAGES))
                    + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg";
            Log.d("templatePath", "" + templatePath);
            new ImageTrans_CircleTransform(this);
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNewAppVersionState(findViewById(R.id.drawer_layout));
        getAddress();
        if (preferences.getPref("INTIME").isEmpty() == false) {
            tv_first_time.setText("" + preferences.getPref("INTIME"));
        } else {
            tv_first_time.setText("--:--");
        }
        if (preferences.getPref("OUTTIME").isEmpty() == false) {
            tv_time_out.setText("" + preferences.getPref("OUTTIME"));
        } else {
            tv_time_out.setText("--:--");
        }
        // Three cases for the hours label. With a checkout and an out time it shows
        // getTotalHrs(OUTTIME, INTIME) as total hours; with neither time the label is hidden;
        // otherwise it shows getTotalHrs(INTIME, now) as clocked-in time. For INTIME 09:00, no out
        // time and a clock at 11:30, the call is getTotalHrs("09:00", "11:30").
        if (preferences.getPrefBoolean("ISCHECKOUTDONE") == true && preferences.getPref("OUTTIME").isEmpty() == false) {
            String timedifference = Helper.getTotalHrs(preferences.getPref("OUTTIME"),
                    preferences.getPref("INTIME"));
            title_total_hrs.setText("Total Hrs : " + timedifference + "");
        } else if (preferences.getPref("OUTTIME").isEmpty() && preferences.getPref("INTIME").isEmpty()) {
            title_total_hrs.setVisibility(View.GONE);
        } else {
            getTime();
            String timedifference = Helper.getTotalHrs(preferences.getPref("INTIME"),
                    currentTime);
            Log.e("time total hours ", preferences.getPref("INTIME")
                    + "--" + currentTime);
            title_total_hrs.setText("Clocked In For : " + timedifference + "");
        }

        first_address.setText("" + preferences.getPref("CHECKEDIN_LOCATION"));
        // the receiver is released in onPause/onStop, so recreate it when coming back
        if (receiver == null) {
            receiver = new ResponseReceiver();
        }
        // The filter matches only the ACTION_RESP action, so progress broadcasts reach the
        // receiver while the activity sits between onResume and onPause.
        registerReceiver(receiver, new IntentFilter(ResponseReceiver.ACTION_RESP));

        // The observer of the last resume is removed before a new one is added with this activity
        // as owner. It rebuilds the unsynced list each time the transaction table changes.
        if (transactions != null) {
            transactions.removeObservers(this);
        }
        transactions = loginViewModel.getAllTransactions();
        transactions.observe(this, new Observer<List<AttendanceTransactionTable>>() {
            @Override
            public void onChanged(List<AttendanceTransactionTable> transactionTables) {
                // A new list is built on each change, so autoSyncAttendance works from the
                // snapshot of the latest change. The upload starts only with at least one unsynced
                // row, an available network and no upload already marked as started.
                attendanceTransactionTables = new ArrayList<>();
                for (AttendanceTransactionTable transaction : transactionTables) {
                    if (transaction.isSynced() == false) {
                        attendanceTransactionTables.add(transaction);
                    }
                }
                if (attendanceTransactionTables != null && attendanceTransactionTables.size() > 0 &&
                        Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                    if (isStartedSyncingAttendance == false) {
                        isStartedSyncingAttendance = true;
                        autoSyncAttendance();
                    }
                }

            }
        });
        // Passes this activity as the listener; updateUi below is the callback this class
        // provides.
        dateChanged(preferences, this);
        // Fetched on every resume, each time behind the loading dialog.
        getApprovalCounts();

    }

    @Override
    public void onStop() {
        try {
            if (this.receiver != null) {
                this.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        } catch (IllegalArgumentException e) {

        }
        super.onStop();
    }


    /**
     * onNext stores the body and closes the loading dialog; onCompleted then reads
     * total_approvals_pending (0 when absent) into TOTALCOUNT and, when the grid exists, rebinds
     * it so tiles are redrawn after the count is stored. An error closes the dialog and only logs.
     */
    private void getApprovalCounts() {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().getApprovalCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            int status = 0;
            String message = "";

            @Override
            public void onCompleted() {
                try {
                    JSONObject jsonObject = new JSONObject(approvalObject.toString());
                    preferences.setPrefInt("TOTALCOUNT", jsonObject.optInt("total_approvals_pending"));
                    if (dashboardAdapter != null)
                        dashboardAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();


                Log.d("error", e.getMessage());

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                ProgressBarDialog.cancelLoading();
                approvalObject = jsonObject;
            }
        });
    }

    /**
     * Response held between onNext and onCompleted of the approval-count request.
     */
    public JsonObject approvalObject;

    @Override
    public void onBackPressed() {
        Helper.getdataInstance(this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), this);
    }

    /**
     * Decides whether to start DownloadUsers_DatFile from the view model's data. With
     * isDownloadDat "1" the service starts whenever the URL list is non-empty; otherwise it starts
     * only when the coordinator's dat folder under dataDir is empty or cannot be listed. Each
     * emission also replaces the static datUrl that the progress receiver sizes itself by.
     */
    public void observeViewModel(DownloadDatFilesViewModel viewModel) {
        loading();

        viewModel.getData().observe(this, dataFromViewModel -> {
            if (dataFromViewModel != null) {

                datUrl = dataFromViewModel.getDatUrl();


                if (dataFromViewModel.getIsDownloadDat().equalsIgnoreCase("1")) {

                    if (datUrl.size() > 0) {


                        startService(new Intent(getApplicationContext(),
                                DownloadUsers_DatFile.class));
                    }
                } else {
                    /* download only when no files exist yet */
                    String datFolder = Helper.DATFILE + "/" + preferences.getPref("COORIDINATOR_ID");

                    File destDirectory = new File(getApplicationInfo().dataDir, datFolder);

                    // The folder is created first, so on a new install listFiles returns an empty
                    // array; a null listing, for a path that is not a directory, leads to a
                    // download as well.
                    destDirectory.mkdirs();

                    File[] sdDirListing = destDirectory.listFiles();

                    if (sdDirListing == null || sdDirListing.length == 0) {


                        startService(new Intent(getApplicationContext(),
                                DownloadUsers_DatFile.class));

                    }

                }

            }
        });

    }

    private void loading() {
    }

    private void updateDataViewModel_status() {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (isTimeAutomatic(this)) {
            int id = item.getItemId();
            if (id == R.id.home) {
                // Starts another instance of this activity on top of the current one, with no
                // launch flags set.
                Intent intent_home = new Intent(this, Home_Activity.class);
                startActivity(intent_home);
            }
            if (id == R.id.history) {
                // Offline, the history item does nothing, while the other network items show
                // noNetworkDialog.
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.login_history);
                    Helper.IS_FROM_CUMULATIVE_DELAY = "NO";
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                }
            }
            if (id == R.id.mylocation) {
                requestLocationPermission();
            }
            if (id == R.id.refresh_data) {

                if (Helper.getdataInstance(this).isNetWorkAvailable()) {

                    // Refresh rebuilds the same request sent at login. The stored cfms_id and
                    // DISTRICTID are used when the parsed models lack those values.
                    if (verifiedCreditialsData != null) {
                        if (Helper.getdataInstance(Home_Activity.this).isNetWorkAvailable()) {
                            JsonObject verifyCredentialsParms = new JsonObject();

                            if (verifiedCreditialsData.getCfms_id() != null) {
                                verifyCredentialsParms.addProperty("userName", verifiedCreditialsData.getCfms_id());
                            } else {
                                verifyCredentialsParms.addProperty("userName", preferences.getPref("cfms_id"));
                            }

                            verifyCredentialsParms.addProperty("pageParam", "webView");


                            if (otpModel != null) {
                                verifyCredentialsParms.addProperty("district_id", otpModel.getDistrict_id());
                            } else {
                                verifyCredentialsParms.addProperty("district_id", preferences.getPref("DISTRICTID"));
                            }

                            verifyCredentialsParms.addProperty("application_type", "Corporate");
                            // The FCM token, device details and an encrypted current-millis login
                            // timestamp go with the request. If encryption throws, the timestamp
                            // field is left out and the request is still sent.
                            verifyCredentialsParms.addProperty("fcm_token_id", preferences.getPref("DEVICE_ID_FCM"));
                            verifyCredentialsParms.addProperty("app_version", "1.0.4");
                            verifyCredentialsParms.addProperty("device_type", "Mobile");
                            verifyCredentialsParms.addProperty("device_version", "" + Build.VERSION.SDK_INT);
                            verifyCredentialsParms.addProperty("device_model", "" + Build.MODEL);
                            verifyCredentialsParms.addProperty("app_type", "android");
                            try {
                                long loginTimestamp = System.currentTimeMillis();
                                verifyCredentialsParms.addProperty("login_timestamp", Helper.encrypt(String.valueOf(loginTimestamp)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Cleared before the call so the response's menus replace, rather than
                            // extend, the previous list.
                            dashboardMenus.clear();
                            verifyCredentials(verifyCredentialsParms, true);
                        }
                    }

                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.services) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.services);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.reports) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.reports);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.self_attendance) {
                if (!BaseActivity.isDevelopmentSettingsEnabled(this)) {
                    openClockInOrOutDialog();
                } else {
                    BaseActivity.showDevEnabledDialog(Home_Activity.this);
                }

            }
            if (id == R.id.approvals) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = getString(R.string.approvals);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.leaves) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.leaves);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.tours) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.tours);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.profile) {
                Intent i = new Intent(this, ProfileActivity.class);
                startActivity(i);
            }
            if (id == R.id.help) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.help);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.privacy_policy) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.privacy_policy);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }
            if (id == R.id.raise_a_ticket) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.raise_a_ticket);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.holidays) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.holidays);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }

            }

            if (id == R.id.assignloc) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.assignLocation);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.myddo) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.myDDO);
                    Intent i = new Intent(this, ReportsActivity.class);
                    startActivity(i);
                } else {
                    noNetworkDialog();
                }

            }

            if (id == R.id.clear_cache) {
                clearCacheConfirmDialog(preferences);
            }
            if (id == R.id.logout) {
                preferences.setPref("CLICK_TIME", "");
                preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
                Helper.getdataInstance(Home_Activity.this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), Home_Activity.this);
            }
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // This closes the drawer on the start side.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds a new dialog on each call with both actions. The highlight follows ISCHECKINDONE:
     * before check-in, clock-in has white text on black and clock-out is grey; after check-in the
     * colors swap. Touching outside does not dismiss it.
     */
    private void openClockInOrOutDialog() {
        Dialog dialog = new Dialog(this);
        View customLayout = LayoutInflater.from(Home_Activity.this).inflate(R.layout.clock_in_or_out_dialog, null);
        dialog.setContentView(customLayout);
        dialog.setCanceledOnTouchOutside(false);
        CardView clock_in_layout = customLayout.findViewById(R.id.clock_in);
        CardView clock_out_layout = customLayout.findViewById(R.id.clock_out);
        TextView tvCancel = customLayout.findViewById(R.id.tv_cancel);
        TextView tvClockin = customLayout.findViewById(R.id.tv_clock_in);
        TextView tvClockout = customLayout.findViewById(R.id.tv_clock_out);
        if (preferences.getPrefBoolean("ISCHECKINDONE") == false) {
            tvClockin.setTextColor(getResources().getColor(R.color.white));
            tvClockin.setBackgroundResource(R.color.black);
            tvClockout.setTextColor(getResources().getColor(R.color.black));
            tvClockout.setBackgroundResource(R.color.grey);
        } else {
            tvClockin.setTextColor(getResources().getColor(R.color.black));
            tvClockin.setBackgroundResource(R.color.grey);
            tvClockout.setTextColor(getResources().getColor(R.color.white));
            tvClockout.setBackgroundResource(R.color.black);
        }
        clock_in_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A clock-in needs automatic time, passes the restriction window when that check
                // is enabled, and requires no check-in yet. On success CLOCKINOUT becomes IN and
                // CAM_CONFIG front, the sync flag is reset so the next unsynced punch uploads, and
                // face sign-in opens; otherwise a toast shows and the dialog stays open.
                if (isTimeAutomatic(Home_Activity.this)) {
                    if (preferences.getPrefBoolean("is_clockedInRestrion_enabled")) {
                        // A result of zero or more lets the clock-in continue; a negative result,
                        // such as -1, shows the stored clockedInRestriction_message instead.
                        long diff = Helper.getRestrictedTime(preferences);
                        if (diff >= 0) {
                            if (preferences.getPrefBoolean("ISCHECKINDONE") == false) {
                                dialog.dismiss();
                                preferences.setPref("CLOCKINOUT", "IN");
                                isStartedSyncingAttendance = false;
                                preferences.setPref("CAM_CONFIG", "front");
                                Intent intent = new Intent(Home_Activity.this, FaceSignIn.class);
                                startActivity(intent);

                            } else {
                                es.dmoral.toasty.Toasty.normal(Home_Activity.this, getString(R.string.clockin_info), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            es.dmoral.toasty.Toasty.normal(Home_Activity.this, preferences.getPref("clockedInRestriction_message"), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        if (preferences.getPrefBoolean("ISCHECKINDONE") == false) {
                            dialog.dismiss();
                            preferences.setPref("CLOCKINOUT", "IN");
                            isStartedSyncingAttendance = false;
                            preferences.setPref("CAM_CONFIG", "front");
                            Intent intent = new Intent(Home_Activity.this, FaceSignIn.class);
                            startActivity(intent);

                        } else {
                            es.dmoral.toasty.Toasty.normal(Home_Activity.this, getString(R.string.clockin_info), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });
        clock_out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clock-out follows clock-in without the restriction window: it needs an existing
                // check-in, sets CLOCKINOUT to OUT and opens face sign-in. Without a check-in a
                // clock-out hint shows and the dialog stays open.
                if (isTimeAutomatic(Home_Activity.this)) {
                    if (preferences.getPrefBoolean("ISCHECKINDONE") == true) {
                        dialog.dismiss();
                        preferences.setPref("CLOCKINOUT", "OUT");
                        isStartedSyncingAttendance = false;
                        preferences.setPref("CAM_CONFIG", "front");
                        Intent intent = new Intent(Home_Activity.this, FaceSignIn.class);
                        startActivity(intent);

                    } else {
                        es.dmoral.toasty.Toasty.normal(Home_Activity.this, getString(R.string.clockout_info), Toast.LENGTH_SHORT).show();
                    }

                }
            }

        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Full width, content height and a transparent window background, so only the inflated
        // layout is drawn.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens a map view at the given coordinates through an ACTION_VIEW intent; whichever app
     * handles that URI shows it.
     */
    private void openMap(double lat1, double lng1) {
        String uri = "http://maps.google.com/maps?q=loc:" + lat1 + "," + lng1;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    @Override
    public void onPause() {
        try {
            if (this.receiver != null) {
                this.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        } catch (IllegalArgumentException e) {

        }
        super.onPause();
    }


    /**
     * Packs every unsynced row that has a uuid into the users array of one request, with sno and
     * district_id at the top and device details alongside. Mode "IN" becomes punch_type "1" and
     * any other mode "2", so an OUT row sends 2. Rows with a null uuid are not sent.
     */
    private void autoSyncAttendance() {
        try {
            JsonObject autoSyncObject = new JsonObject();
            JsonArray lPunchArray = new JsonArray();
            autoSyncObject.addProperty("sno", "" + preferences.getPref("SNO"));
            autoSyncObject.addProperty("district_id", preferences.getPref("DISTRICTID"));
            for (int i = 0; i < attendanceTransactionTables.size(); i++) {
                if (attendanceTransactionTables.get(i).isSynced() == false) {
                    if (attendanceTransactionTables.get(i).getUuid() != null) {
                        JsonObject autoSyncsubObject = new JsonObject();
                        autoSyncsubObject.addProperty("uuid", "" + attendanceTransactionTables.get(i).getStaff_id());
                        autoSyncsubObject.addProperty("date", "" + attendanceTransactionTables.get(i).getDate());
                        autoSyncsubObject.addProperty("school_id", "" + attendanceTransactionTables.get(i).getSchool_id());
                        autoSyncsubObject.addProperty("latitude", "" + attendanceTransactionTables.get(i).getLatitude());
                        autoSyncsubObject.addProperty("longitude", "" + attendanceTransactionTables.get(i).getLongitude());
                        if (attendanceTransactionTables.get(i).getMode().equals("IN")) {
                            autoSyncsubObject.addProperty("punch_type", "1");
                        } else {
                            autoSyncsubObject.addProperty("punch_type", "2");
                        }
                        autoSyncsubObject.addProperty("imei", "" + preferences.getPref("IMEI"));
                        autoSyncsubObject.addProperty("geo_location_id", "" + attendanceTransactionTables.get(i).getGeo_location_id());
                        lPunchArray.add(autoSyncsubObject);
                    }
                }


            }
            autoSyncObject.addProperty("os_type", "Android");
            autoSyncObject.addProperty("os_version", "" + Build.VERSION.SDK_INT);
            autoSyncObject.addProperty("device_model", "" + Build.MODEL);
            autoSyncObject.addProperty("app_version", "1.0.4");
            autoSyncObject.add("users", lPunchArray);

            // The observer that calls this already runs on the main thread, so the loading dialog
            // is queued there before the request goes out.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressBarDialog.showLoadingDialog(Home_Activity.this);
                }
            });
            saveStaffAttendance(autoSyncObject, this, attendanceTransactionTables);

        } catch (Exception ignored) {

            Log.d("======== ", "=====Exception====== " + ignored.getMessage());
        }
    }

    /**
     * onNext keeps the body in the subscriber's own jsonObject field, which hides the parameter of
     * the same name, and onCompleted inspects it. A status of "Success" in any case counts as
     * success: each row in list is then marked synced on a background thread and the list is
     * cleared. Because list is the activity's attendanceTransactionTables, clearing it empties
     * that field too.
     */
    private void saveStaffAttendance(JsonObject jsonObject, Context mContext, List<AttendanceTransactionTable> list) {
        Helper.getdataInstance(mContext).getRetrofitWithToken().Save_Staff_Attendance(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            boolean isSuccess = false;
            JsonObject jsonObject = new JsonObject();
            String message = "";

            @Override
            public void onCompleted() {

                ProgressBarDialog.cancelLoading();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // getAddress runs again once the upload completes, whatever the outcome.
                        getAddress();

                    }
                });
                try {
                    JSONObject testObject = new JSONObject(jsonObject.toString());
                    if (testObject.has("status")) {
                        if (testObject.optString("status").equalsIgnoreCase("Success")) {
                            isSuccess = true;
                        }
                    }
                    if (testObject.has("status")) {
                        message = testObject.optString("message");
                    }
                } catch (Exception e) {
                }


                if (isSuccess) {
                    for (AttendanceTransactionTable staffAttendanceTransactionTable : list) {
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                AppDatabase.getDatabase(mContext).attendanceTransactionDao().updateSync(true, staffAttendanceTransactionTable.getUuid());
                            }
                        });

                    }
                    list.clear();

                }

            }

            @Override
            public void onError(Throwable e) {
                // An error closes the dialog and is passed to unAuthorisedAccess; the rows stay
                // unsynced and the sync flag stays set.
                ProgressBarDialog.cancelLoading();
                String errorMessage = e.getMessage();
                Helper.getdataInstance(Home_Activity.this).unAuthorisedAccess(errorMessage);
                Log.d("error", errorMessage);
            }

            @Override
            public void onNext(JsonObject jsonObjectnew) {
                ProgressBarDialog.cancelLoading();
                jsonObject = jsonObjectnew;


            }
        });
    }

    /**
     * Shows download progress sent by broadcast. The int extra "per" (default -1) is progress in
     * the same units as datUrl.size(): zero or less builds the dialog once, or reshows it when
     * hidden; every value is written to the bar and label; when it equals datUrl.size() the dialog
     * closes. With 4 URLs, broadcasts 0, 1, 2, 3, 4 fill the bar and close it on 4.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        /**
         * Action matched by the filter registered in onResume; only broadcasts with this action
         * arrive.
         */
        public static final String ACTION_RESP = "in.apcfss.apfrs";

        @Override
        public void onReceive(Context context, Intent intent) {
            int per = intent.getIntExtra("per", -1);
            if (per <= 0) {
                if (d_per_download == null) {
                    d_per_download = new Dialog(Home_Activity.this);

                    if (!d_per_download.isShowing()) {
                        d_per_download.setContentView(R.layout.download_progress_dialog);

                        progressBar_per = d_per_download.findViewById(R.id.pb_id);
                        progressBar_per.setMax(datUrl.size());
                        d_per_download.setCancelable(false);
                        d_per_download.setCanceledOnTouchOutside(false);
                        tv_id = d_per_download.findViewById(R.id.tv_id);

                        d_per_download.show();
                    }
                } else {
                    if (d_per_download != null && !d_per_download.isShowing()) {

                        d_per_download.show();
                    }
                }

            }
            // The try absorbs a broadcast that arrives before any dialog exists, while the bar and
            // label are still null.
            try {

                progressBar_per.setProgress(per);
                tv_id.setText("" + per);

            } catch (Exception e) {
                e.printStackTrace();

            }
            // An empty datUrl matches a zero broadcast, so in that case the dialog closes as soon
            // as it opens.
            if (per == datUrl.size()) {
                d_per_download.cancel();
                d_per_download.dismiss();
                updateDataViewModel_status();
            }

        }
    }

    /**
     * Sends the login request and, on a success status, rewrites the stored user state from
     * userinfo; any other status shows the server message. faceLogin affects only onError: with
     * it, a failed call falls back to face sign-in when the user's dat file exists; without it
     * noNetworkDialog shows. The refresh item passes true.
     */
    public void verifyCredentials(JsonObject jsonObject, boolean faceLogin) {

        ProgressBarDialog.showLoadingDialog(Home_Activity.this);

        // The request runs on the io scheduler and delivers on the main thread, in the same
        // way as the other calls in this class.
        Helper.getdataInstance(Home_Activity.this).getRetrofitWithTokenLogin().verifyCredentials(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {

            boolean isSuccess = false;
            // These String fields receive the presigned URLs. Inside the callbacks below, datUrl
            // means this field, not the activity's static list.
            String imageUrl, datUrl;
            boolean datFileDownloaded = false;
            boolean imageFileDownloaded = false;

            @Override
            public void onCompleted() {
                ProgressBarDialog.cancelLoading();
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                String errorMessage = e.getMessage();


                Log.d("error", errorMessage);

                Helper.getdataInstance(Home_Activity.this).unAuthorisedAccess(errorMessage);
                // The face fallback needs automatic time and an existing USER_ID.dat in the user's
                // dat folder; ISFROMLOGIN is set true and the face-login success flag false before
                // the check. Without the file a toast asks the user to register.
                if (faceLogin) {
                    if (isTimeAutomatic(Home_Activity.this)) {

                        preferences.setPrefBoolean("ISFROMLOGIN", true);
                        preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
                        try {
                            String dataDir = Home_Activity.this.getApplicationInfo().dataDir;
                            String path = Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat";
                            File datFile = new File(dataDir, path);
                            if (datFile.exists()) {
                                Log.d("lat longs",
                                        "------------ " + st_latitude + st_longitude);
                                Intent intent = new Intent(Home_Activity.this, FaceSignIn.class);
                                startActivity(intent);
                            } else {
                                es.dmoral.toasty.Toasty.normal(Home_Activity.this, "Please Register before login/If register login with username and password for first time ", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e1) {
                        }
                    }
                } else {
                    noNetworkDialog();
                }

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject testObject = new JSONObject(jsonObject.toString());
                    Log.d("User Response : ", "Response data <> : " + testObject);
                    if (testObject.optString("status").equalsIgnoreCase("success")) {
                        isSuccess = true;
                        String accessToken = testObject.optString("accessToken");
                        String status = testObject.optString("status");
                        String userdata = testObject.optString("userinfo");
                        JSONObject userdataArray = new JSONObject(userdata);
                        preferences.setPref("USERINFO", userdata);
                        // userdata is stored raw under USERINFO and parsed again, so the next
                        // onCreate and the Room update below see the same values.
                        verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(userdata, preferences);
                        int sno = userdataArray.optInt("sno");
                        int role_id = userdataArray.optInt("role_id");
                        int district_id = userdataArray.optInt("district_id");
                        int user_id = userdataArray.optInt("user_id");
                        String uuid = userdataArray.optString("staff_uuid");
                        int school_id = userdataArray.optInt("school_id");
                        int is_password_updated = userdataArray.optInt("is_password_updated");
                        String inTime = userdataArray.optString("in_time");
                        String inTimeFormat = userdataArray.optString("in_time_format");
                        String outTimeFormat = userdataArray.optString("out_time_format");
                        String outtime = userdataArray.optString("out_time");
                        String email = userdataArray.optString("email");
                        preferences.setPref("EMAIL", email);
                        boolean is_period_wise_attendance_enabled = userdataArray.optBoolean("is_period_wise_attendance_enabled");

                        // Optional keys are written only when present, so an absent key keeps the
                        // old preference. The plain optString writes further down store an empty
                        // string when their key is absent.
                        if (userdataArray.has("image")) {
                            preferences.setPref("IMAGEURL", userdataArray.optString("image"));
                        }

                        if (userdataArray.has("datfile")) {
                            preferences.setPref("DATFILEURL", userdataArray.optString("datfile"));
                        }
                        if (userdataArray.has("my_ddo_web_url")) {
                            preferences.setPref("my_ddo_web_url", userdataArray.optString("my_ddo_web_url"));
                        }
                        if (userdataArray.has("ddo_id")) {
                            preferences.setPrefInt("DDO_CODE", userdataArray.optInt("ddo_id"));

                        }
                        if (userdataArray.has("is_face_enrolled")) {
                            preferences.setPref("ISFACEENROLLED", String.valueOf(userdataArray.optInt("is_face_enrolled")));
                        }
                        if (userdataArray.has("staff_name")) {
                            preferences.setPref("STAFF_NAME", userdataArray.optString("staff_name"));
                        }
                        if (userdataArray.has("staff_code")) {
                            preferences.setPref("USER_NAME", userdataArray.optString("staff_code"));
                        }
                        if (userdataArray.has("staffrollnumber")) {
                            preferences.setPref("ROLL_NUMBER", userdataArray.optString("staffrollnumber"));
                        }
                        if (userdataArray.has("school_radius")) {
                            preferences.setPref("GEOTAGGING", userdataArray.optString("school_radius"));
                        }
                        preferences.setPref("JWT", accessToken);
                        preferences.setPref("ROLEID", String.valueOf(role_id));
                        preferences.setPref("SNO", String.valueOf(sno));
                        preferences.setPref("DISTRICTID", String.valueOf(district_id));
                        preferences.setPref("USER_ID", String.valueOf(user_id));
                        // The face template and photo are fetched only for enrolled users
                        // (is_face_enrolled 1), and only when the enrollment date differs from
                        // ENROLLEDTIMESTAMP or either local file is missing. The same date with
                        // both files present skips it; a new date fetches both even when the files
                        // exist. The timestamp is saved before the downloads start, whatever their
                        // outcome.
                        if (userdataArray.has("staff_enrolled_date")) {
                            String datPath = getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID");
                            String imagePath = getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID");
                            File datFile = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat");
                            File imageFile = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg");
                            if (userdataArray.optInt("is_face_enrolled") == 1) {
                                if (!preferences.getPref("ENROLLEDTIMESTAMP").equals(userdataArray.optString("staff_enrolled_date"))

                                        || !datFile.exists() || !imageFile.exists()
                                ) {


                                    preferences.setPref("ENROLLEDTIMESTAMP", userdataArray.optString("staff_enrolled_date"));
                                    File destDirectory = new File(datPath);
                                    if (!destDirectory.exists()) {
                                        destDirectory.mkdirs();
                                    }
                                    // Each file needs a presigned URL first. The two requests run
                                    // independently, so either download may start first.
                                    getPreSignedUrl(preferences.getPref("DATFILEURL"), new OnUrlReceivedCallback() {
                                        @Override
                                        public void onUrlReceived(String imageUrl1) {
                                            datUrl = imageUrl1;
                                            Log.d("IMAGE URL", "....." + imageUrl1);
                                            new DownloadFileTask(Home_Activity.this).execute(imageUrl1, getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat");
                                        }
                                    });
                                    File destImageDirectory = new File(imagePath);
                                    if (!destImageDirectory.exists()) {
                                        destImageDirectory.mkdirs();
                                    }
                                    getPreSignedUrl(preferences.getPref("IMAGEURL"), new OnUrlReceivedCallback() {
                                        @Override
                                        public void onUrlReceived(String imageUrl1) {
                                            Log.d("IMAGE URL", "....." + imageUrl1);
                                            imageUrl = imageUrl1;
                                            new DownloadFileTask(Home_Activity.this).execute(imageUrl1, getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg");
                                        }
                                    });
                                }
                            }
                        }

                        // LATITUDE and LONGITUDE written here feed getAddress on the next resume.
                        preferences.setPref("SCHOOL_ID", String.valueOf(school_id));
                        preferences.setPref("UUID", "" + uuid);
                        preferences.setPref("LATITUDE", userdataArray.optString("latitude"));
                        preferences.setPref("LONGITUDE", userdataArray.optString("longitude"));
                        Log.d("LATITUDE", ".|.|." + userdataArray.optString("latitude"));
                        Log.d("LONGITUDE", ".|.|." + userdataArray.optString("longitude"));
                        String detailedviewUrl = userdataArray.optString("detailed_web_view_url");
                        String staff_web_view_url = userdataArray.optString("staff_web_view_url");
                        preferences.setPref("staff_web_view_url", staff_web_view_url);
                        String assign_locations_url = userdataArray.optString("assigned_locations_url");
                        preferences.setPref("assign_locations_web_url", assign_locations_url);

                        preferences.setPref("DETAILEDREPORT", detailedviewUrl);
                        preferences.setPrefBoolean("STAFFAADHAARCHECK", userdataArray.optBoolean("is_staff_aadhar_checked"));
                        preferences.setPrefBoolean("STUDENTAADHAARCHECK", userdataArray.optBoolean("is_student_aadhar_checked"));
                        preferences.setPrefBoolean("ISGEOENBLED", userdataArray.optBoolean("is_geofense_enabled"));
                        preferences.setPrefBoolean("DISABLESTUDENTMODULE", userdataArray.optBoolean("disable_student_module"));
                        preferences.setPref("MINIOBASEURL", userdataArray.optString("MINIO_URL_WITH_PORT"));
                        preferences.setPref("DATIMAGEBUCKET", userdataArray.optString("input_bucket_name"));
                        String service_web_view_url = userdataArray.optString("service_web_view_url");
                        preferences.setPref("service_web_view_url", service_web_view_url);
                        String leave_web_view_url = userdataArray.optString("leaves_web_view_url");
                        preferences.setPref("leave_web_view_url", leave_web_view_url);
                        Log.d("=============== ", "=====leaves url====== " + leave_web_view_url);

                        String cfms_id = userdataArray.optString("cfms_id");
                        String staff_type = userdataArray.optString("staff_type");
                        preferences.setPref("STAFFTYPE", staff_type);
                        String in_time_location = userdataArray.optString("in_time_location");
                        preferences.setPref("in_time_location", in_time_location);
                        // in_time_location replaces CHECKEDIN_LOCATION, the text shown in the
                        // first-address label by onResume and updateUi.
                        preferences.setPref("CHECKEDIN_LOCATION", in_time_location);
                        String tours_web_view_url = userdataArray.optString("tours_web_view_url");
                        preferences.setPref("tours_web_view_url", tours_web_view_url);
                        String approval_web_view_url = userdataArray.optString("approval_web_view_url");
                        preferences.setPref("approval_web_view_url", approval_web_view_url);
                        String privacyPolicy = userdataArray.optString("privacy_policy_web_view_url");
                        preferences.setPref("privacy_policy_web_view_url", privacyPolicy);
                        String help = userdataArray.optString("help_web_view_url");
                        preferences.setPref("help_web_view_url", help);
                        String raise_ticket = userdataArray.optString("raise_a_ticket_web_view_url");
                        preferences.setPref("raise_a_ticket_web_view_url", raise_ticket);
                        String holiday = userdataArray.optString("holidays_web_view_url");
                        preferences.setPref("holidays_web_view_url", holiday);
                        String delayHours = userdataArray.optString("delay_hours");
                        preferences.setPref("delay_hours", delayHours);
                        String delayHoursColorCode = userdataArray.optString("delay_hour_color_code");
                        preferences.setPref("delay_hour_color_code", delayHoursColorCode);
                        boolean isDelayHoursEnabled = userdataArray.optBoolean("is_delay_hours_enabled");
                        preferences.setPrefBoolean("is_delay_hours_enabled", isDelayHoursEnabled);
                        boolean isWorkingHoursEnabled = userdataArray.optBoolean("is_working_hours_enabled");
                        preferences.setPrefBoolean("is_working_hours_enabled", isWorkingHoursEnabled);
                        boolean isClockedInRestrictionEnabled = userdataArray.optBoolean("is_clockedInRestrion_enabled");
                        boolean isAnnoucementEnabled = userdataArray.optBoolean("is_scroll_enabled");
                        // The enable flag and clockedInRestriction_message are read by the
                        // clock-in dialog; the restriction time is stored alongside them.
                        preferences.setPrefBoolean("is_clockedInRestrion_enabled", isClockedInRestrictionEnabled);
                        preferences.setPrefBoolean("ANNOUNCEMENT_ENABLED", isAnnoucementEnabled);
                        preferences.setPref("ANNOUNCEMENT_MESSAGE", userdataArray.optString("scroll_message"));
                        String clockedInRestrictionMessage = userdataArray.optString("clockedInRestriction_message");
                        preferences.setPref("clockedInRestriction_message", clockedInRestrictionMessage);
                        String clockedInRestrictionTime = userdataArray.optString("clockedInRestriction");
                        preferences.setPref("clockedInRestriction", clockedInRestrictionTime);

                        String inTimeformat = "";
                        String outTimeformat = "";
                        // The stored times are merged with the server times only when the
                        // value stored under "cfms_id" equals the server's cfms_id. Otherwise
                        // cfms_id is recorded and the server times replace the stored ones
                        // outright.
                        if (preferences.getPref("cfms_id").equalsIgnoreCase(cfms_id)) {
                            inTimeformat = preferences.getPref("INTIME");
                            outTimeformat = preferences.getPref("OUTTIME");
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                            // The earlier in time is kept. Stored 09:15 with server 09:05 gives
                            // 09:05; server 09:30 keeps 09:15; equal times take the server value.
                            // A stored value that fails to parse loses to any parseable server
                            // value, and an empty stored value takes the server value as is, even
                            // when empty.
                            if (!inTimeformat.isEmpty()) {
                                Date time1inTime = null;
                                try {
                                    time1inTime = simpleDateFormat.parse(inTimeformat);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (!inTimeFormat.isEmpty()) {
                                    Date time2inTime = null;
                                    try {
                                        time2inTime = simpleDateFormat.parse(inTimeFormat);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (time2inTime != null && (time1inTime == null || !time2inTime.after(time1inTime))) {
                                        inTimeformat = inTimeFormat;
                                    }
                                }

                            } else {
                                inTimeformat = inTimeFormat;
                            }

                            // The later out time is kept. Stored 17:00 with server 17:20 gives
                            // 17:20; server 16:50 keeps 17:00; equal times take the server value.
                            // An empty stored value takes the server value as is.
                            if (!outTimeformat.isEmpty()) {
                                Date time1OutTime = null;
                                try {
                                    time1OutTime = simpleDateFormat.parse(outTimeformat);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Date time2OutTime = null;
                                if (!outTimeFormat.isEmpty()) {
                                    try {
                                        time2OutTime = simpleDateFormat.parse(outTimeFormat);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (time2OutTime != null && (time1OutTime == null || !time2OutTime.before(time1OutTime))) {
                                        outTimeformat = outTimeFormat;
                                    }
                                }

                            } else {
                                outTimeformat = outTimeFormat;
                            }

                        } else {
                            preferences.setPref("cfms_id", cfms_id);
                            inTimeformat = inTimeFormat;
                            outTimeformat = outTimeFormat;
                        }


                        // ISCHECKINDONE follows the merged in time, but ISCHECKOUTDONE follows the
                        // server's raw out_time, not the merged OUTTIME. A stored out time with an
                        // empty server out_time leaves OUTTIME set and ISCHECKOUTDONE false;
                        // LASTLOGINTIME gets the merged out time as well.
                        preferences.setPref("INTIME", inTimeformat);
                        preferences.setPref("LASTLOGINTIME", outTimeformat);
                        if (inTimeformat != null && inTimeformat.length() > 0) {
                            preferences.setPrefBoolean("ISCHECKINDONE", true);
                        } else {
                            preferences.setPrefBoolean("ISCHECKINDONE", false);
                        }
                        preferences.setPref("OUTTIME", outTimeformat);
                        if (outtime != null && outtime.length() > 0) {
                            preferences.setPrefBoolean("ISCHECKOUTDONE", true);
                        } else {
                            preferences.setPrefBoolean("ISCHECKOUTDONE", false);
                        }
                        int allowedcustomLocation = userdataArray.optInt("allowed_custom_locations_limit");
                        preferences.setPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT", allowedcustomLocation);
                        // getJSONArray throws when "usermenus" is absent. The JSONException is
                        // reported below, so the saved menus, the activity date and the user-info
                        // update are all skipped in that case.
                        JSONArray userMenusResponse = userdataArray.getJSONArray("usermenus");
                        dashboardMenus.clear();
                        for (int i = 0; i < userMenusResponse.length(); i++) {
                            DashboardMenu dashboardMenu = new DashboardMenu();
                            JSONObject object = userMenusResponse.getJSONObject(i);
                            // getInt and getString throw on a missing field in any menu entry, so
                            // one incomplete entry stops the parse before USERMENUS is saved.
                            dashboardMenu.setUserTypeId((object.getInt("user_type_activities_id")));
                            dashboardMenu.setIsNew(object.getInt("is_new"));
                            dashboardMenu.setMenuName(object.getString("menu_name"));
                            dashboardMenu.setDashboardItem(object.getString("dashboard_item"));
                            dashboardMenu.setSideMenuItem(object.getString("sidemenu_item"));
                            dashboardMenu.setWidgetMenuItem(object.getString("widget_item"));
                            dashboardMenus.add(dashboardMenu);
                        }
                        preferences.saveArrayList(dashboardMenus, "USERMENUS");
                        Long timeStamp = Long.valueOf(userdataArray.optString("current_time_stamp"));
                        Log.d("DIFF1", "..." + timeStamp);
                        Log.d("DIFF2", "..." + System.currentTimeMillis());

                        // ACTIVITY_DATE takes the device clock when it is within 30 minutes
                        // (1800000 ms) of the server's current_time_stamp, and the server time
                        // otherwise. A 20-minute gap stores the device time; a 45-minute gap
                        // stores the server's.
                        long diff = Math.abs(System.currentTimeMillis() - timeStamp);
                        if (diff < 1800000L) {
                            preferences.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis());
                        } else {
                            preferences.setPrefLong("ACTIVITY_DATE", timeStamp);
                        }

                        // The in-memory model gets the new enrollment flag, times and coordinates,
                        // and the Room user-info row is updated on a background thread from
                        // verifiedCreditialsData, parsed again above from the new userinfo.
                        if (verifiedUserModel != null) {
                            verifiedUserModel.setIs_face_enrolled(userdataArray.optInt("is_face_enrolled"));
                            verifiedUserModel.setFirstLoginTime(inTime);
                            verifiedUserModel.setLastLoginTime(outtime);
                            verifiedUserModel.setLatitude(userdataArray.optString("latitude"));
                            verifiedUserModel.setLongitude(userdataArray.optString("longitude"));
                            /*
                             * update stored UserInfo
                             * */
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    AppDatabase.getDatabase(Home_Activity.this).userInfoDao().updateUserInfo(
                                            verifiedCreditialsData.getSno(),
                                            verifiedCreditialsData.getRole_id(),
                                            verifiedCreditialsData.getDistrict_id(),
                                            verifiedCreditialsData.getUser_id(),
                                            verifiedCreditialsData.getSchool_radius(),
                                            verifiedCreditialsData.getCurrent_time_stamp(),
                                            verifiedCreditialsData.getDistrict_name(),
                                            verifiedCreditialsData.getLast_login_latitude(),
                                            verifiedCreditialsData.getLast_login_longitude(),
                                            verifiedCreditialsData.getStaffrollnumber(),
                                            verifiedCreditialsData.getStaff_enrolled_date(),
                                            verifiedCreditialsData.getStaff_uuid(),
                                            verifiedCreditialsData.getStaff_name(),
                                            verifiedCreditialsData.getStaff_code(),
                                            verifiedCreditialsData.isIs_geofense_enabled(),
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

                    } else {
                        // A non-success status closes the dialog here as well; onCompleted closes
                        // it again afterwards.
                        ProgressBarDialog.cancelLoading();
                        es.dmoral.toasty.Toasty.normal(Home_Activity.this, "" + testObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // Preferences written before the failure stay written; only the steps after it
                    // are skipped.
                    es.dmoral.toasty.Toasty.normal(Home_Activity.this, "Your details could not be refreshed. Please try again.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Receives a presigned URL, or null when the request fails or its response cannot be parsed.
     */
    public interface OnUrlReceivedCallback {
        void onUrlReceived(String imageUrl);
    }

    /**
     * onNext keeps the body and onCompleted reads its "url" (empty string when absent) and hands
     * it on. A JSON failure and a request error both call back with null; a request error also
     * closes the loading dialog and goes through unAuthorisedAccess.
     */
    private void getPreSignedUrl(String file, OnUrlReceivedCallback callback) {
        Helper.getdataInstance(Home_Activity.this).getRetrofitWithTokenLogin().getPresignedURl(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {

            private JsonObject signedOjectUrl;

            @Override
            public void onCompleted() {
                try {
                    JSONObject testObject = new JSONObject(signedOjectUrl.toString());
                    String url = testObject.optString("url");
                    callback.onUrlReceived(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onUrlReceived(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                String errorMessage = e.getMessage();
                Log.d("error", errorMessage);
                Helper.getdataInstance(Home_Activity.this).unAuthorisedAccess(errorMessage);
                callback.onUrlReceived(null);
            }

            @Override
            public void onNext(JsonObject signedOjectUrl) {
                this.signedOjectUrl = signedOjectUrl;
            }
        });
    }

    /**
     * Requests the staff working hours with the loading dialog shown and closes it on the first
     * response or on error; the body itself is not read here.
     */
    public void getWorkingAndCumulativeHrs() {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().get_staff_working_hours().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            int status = 0;
            String message = "";

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();

                Log.d("error", e.getMessage());

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                ProgressBarDialog.cancelLoading();
            }
        });
    }

    /**
     * Stores the current local time as 24-hour HH:mm, so half past two in the afternoon becomes
     * "14:30", for use as the end of the clocked-in span.
     */
    private void getTime() {
        Date times = Calendar.getInstance().getTime();
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
        currentTime = timeformat.format(times);
    }

    @Override
    public void updateUi(boolean dateChanged) {
        if (dateChanged) {
            if (preferences.getPref("INTIME").isEmpty() == false) {
                tv_first_time.setText("" + preferences.getPref("INTIME"));
            } else {
                tv_first_time.setText("--:--");
            }
            if (preferences.getPref("OUTTIME").isEmpty() == false) {
                tv_time_out.setText("" + preferences.getPref("OUTTIME"));
            } else {
                tv_time_out.setText("--:--");
            }
            if (preferences.getPrefBoolean("ISCHECKOUTDONE") == true && preferences.getPref("OUTTIME").isEmpty() == false) {
                String timedifference = Helper.getTotalHrs(preferences.getPref("OUTTIME"),
                        preferences.getPref("INTIME"));
                title_total_hrs.setText("Total Hrs : " + timedifference + "");
            } else if (preferences.getPref("OUTTIME").isEmpty() && preferences.getPref("INTIME").isEmpty()) {
                title_total_hrs.setVisibility(View.GONE);
            } else {
                getTime();
                String timedifference = Helper.getTotalHrs(preferences.getPref("INTIME"),
                        currentTime);
                title_total_hrs.setText("Clocked In For : " + timedifference + "");
            }

            first_address.setText("" + preferences.getPref("CHECKEDIN_LOCATION"));
        }
    }
}
