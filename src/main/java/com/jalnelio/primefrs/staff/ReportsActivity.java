/*
 * Loads a server-provided web page into a WebView for the staff menu that was picked, and also
 * acts as a drawer hub that relaunches itself for other web menus. The static Helper.menuname, set
 * before launch, selects which stored preference URL onCreate loads. The JWT and SERVICECODEDEPT
 * preferences reach the page as cookies, set after all WebView state is wiped. A refresh item
 * posts the user's details to the credential endpoint. verifyCredentials then rewrites the
 * preferences later launches read (URLs, token, times, menus), downloads face files through
 * presigned URLs when enrollment changed, and updates the Room user row.
 */
package com.jalnelio.primefrs.staff;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.adapters.DashboardAdapter;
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import com.nabinbhandari.android.permissions.PermissionHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Implements the drawer listener so that onNavigationItemSelected receives taps from the
 * NavigationView wired up in onCreate.
 */
public class ReportsActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener{
    public WebView webview_reports;
    /**
     * Latest Room row for USER_ID, kept current by the LiveData observer registered in onCreate.
     */
    public VerifiedUserModel offlineUserData;
    public ProgressBar progressBar_per;
    /**
     * webUrl is chosen once in onCreate from preferences by Helper.menuname. It is both the page
     * loaded into the WebView and the URL the session cookies are scoped to.
     */
    public String type = "", webUrl = "";
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public ImageView header_image;
    /**
     * Names checked in sideMenu before a dashboard entry whose widget flag is "0" is added to
     * dashboardMenuList.
     */
    public ArrayList<String> compareMenu = new ArrayList<>();
    /**
     * Names from Helper.getSideMenus; sideMenu shows a drawer item only when the server menu name
     * is in this list and its sidemenu flag is "1".
     */
    public ArrayList<String> compareSideMenu = new ArrayList<>();
    public TextView toolbar_name;
    public TextView header_name;
    public DashboardAdapter dashboardAdapter;
    /**
     * Server menu list saved under USERMENUS by verifyCredentials and reloaded by sideMenu.
     */
    private ArrayList<DashboardMenu> MenuList = new ArrayList<>();
    private ArrayList<DashboardMenu> dashboardMenuList = new ArrayList<>();
    /**
     * Parsed from the saved USERINFO JSON in onCreate and replaced on each successful refresh; the
     * refresh body and the Room update read it.
     */
    public VerifiedUserModel verifiedCreditialsData = new VerifiedUserModel();
        public LoginViewModel viewModel;
    public VerifiedUserModelParser verifiedUserModelParser = new VerifiedUserModelParser();
    /**
     * Supplies district_id for the refresh request; when it is null the handler uses the
     * DISTRICTID preference instead.
     */
    public OtpModel otpModel = new OtpModel();
    public MySharedPreference preferences;
    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    /**
     * Rebuilt from the usermenus array on each successful credential check, then saved under
     * USERMENUS for sideMenu on the next launch.
     */
    public ArrayList<DashboardMenu> dashboardMenus = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: window flags, layout, drawer and header, stored user
     * data, then the WebView wipe, cookies and load. The loading dialog shown before the load is
     * closed by onPageFinished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since Android throws once content
        // has been added; the fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reports);
        Toolbar toolbar = findViewById(R.id.toolbar);
        preferences = new MySharedPreference(this);
        getCrashlyticsKeys(this, preferences);
        compareSideMenu = Helper.getSideMenus(this);
        Log.d("=============== ","===== menu name ====== "+Helper.menuname);
        // Each branch maps a localized menu title to the preference key that verifyCredentials
        // fills from userinfo, so Helper.menuname must come from the same getString values.
        // Example: a drawer tap that sets menuname to the leaves string makes this pick
        // leave_web_view_url. A title matching no branch falls to staff_web_view_url.
        if (Helper.menuname.equals(getString(R.string.reports))) {
            webUrl = preferences.getPref("DETAILEDREPORT");
        }else if (Helper.menuname.equals(getString(R.string.services))) {
            webUrl = preferences.getPref("service_web_view_url");
        }else if (Helper.menuname.equals(getString(R.string.leaves))) {
            webUrl = preferences.getPref("leave_web_view_url");
        }else if (Helper.menuname.equals(getString(R.string.tours))) {
            webUrl = preferences.getPref("tours_web_view_url");
        }else if (Helper.menuname.equals(getString(R.string.approvals))) {
            webUrl = preferences.getPref("approval_web_view_url");
        }else if (Helper.menuname.equals(getString(R.string.myDDO))) {
            // my_ddo_web_url is written by verifyCredentials only when userinfo contains that key,
            // so an older stored value can be what loads here.
            webUrl = preferences.getPref("my_ddo_web_url");
        }else if (Helper.menuname.equals(getString(R.string.help))) {
            webUrl = preferences.getPref("help_web_view_url");
        }else if (Helper.menuname.equals(getString(R.string.privacy_policy))) {
            webUrl = preferences.getPref("privacy_policy_web_view_url");
        }else if (Helper.menuname.equals(getString(R.string.raise_a_ticket))) {
            webUrl = preferences.getPref("raise_a_ticket_web_view_url");
        }else if (Helper.menuname.equals(getString(R.string.holidays))) {
            webUrl = preferences.getPref("holidays_web_view_url");
        }
        else if (Helper.menuname.equals(getString(R.string.assignLocation))) {
            webUrl = preferences.getPref("assign_locations_web_url");
        }else{
            webUrl = preferences.getPref("staff_web_view_url");
        }
        // A null or empty URL closes the screen with a toast and resets IS_FROM_CUMULATIVE_DELAY
        // to "NO". webview_reports is still null at this point, so the onBackPressed override goes
        // straight to the default back handling.
        if(webUrl == null || webUrl.isEmpty()){
            onBackPressed();
            Helper.IS_FROM_CUMULATIVE_DELAY = "NO";
            es.dmoral.toasty.Toasty.normal(ReportsActivity.this, "No Updates available", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The "" + prefix turns a null preference into the text "null" rather than throwing. The
        // header first gets USER_NAME and is then overwritten with NAME below.
        String name = "" + preferences.getPref("NAME");
        toolbar_name = findViewById(R.id.toolbar_name);

        drawerLayout = findViewById(R.id.drawer_layout);
        /*======================
          side menus
         ======================*/
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Header view at index 0 holds the name, the photo and the close button used by
        // openToolbarActions.
        View headerView = navigationView.getHeaderView(0);
        header_name = headerView.findViewById(R.id.header_name);
        header_image = headerView.findViewById(R.id.header_image);
        header_name.setText("" + preferences.getPref("USER_NAME"));
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first item checked; sideMenu below then makes items visible according to the
        // server's menu list.
        navigationView.getMenu().getItem(0).setChecked(true);
        navigationView.setItemIconTintList(null);
        toolbar_name.setText(""+Helper.menuname);
        header_name.setText(name);
        sideMenu(navigationView);
        Helper.openToolbarActions(this, findViewById(R.id.iv_notifications), findViewById(R.id.logo), findViewById(R.id.drawer_layout), findViewById(R.id.logo), headerView.findViewById(R.id.iv_close));
        // The header photo path is <dataDir>/<Helper.IMAGES>/<USER_ID>/<USER_ID>.jpg, the same
        // path the face-file download in verifyCredentials writes to; for USER_ID 42 that is
        // .../42/42.jpg. Memory and network caching are both turned off, so a newly downloaded
        // file shows instead of an old copy. Any exception leaves the layout's default image.
        String id = "" + preferences.getPref("USER_ID");
        String folder = "" + preferences.getPref("USER_ID");
        try {
            String templatePath = getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" +
                    folder + "/" + id + ".jpg";
            Log.d("templatePath", "" + templatePath);
            ImageTrans_CircleTransform transformation = new ImageTrans_CircleTransform(this);
            Picasso.with(this).load(new File(templatePath)).transform(transformation).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE).into(header_image);
        } catch (Exception ignored) {
        }
        // LiveData delivers updates only while this activity is at least started, so
        // offlineUserData follows the Room row for USER_ID during that time.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.getUser(preferences.getPref("USER_ID")).observe(this, new Observer<VerifiedUserModel>() {
            @Override
            public void onChanged(VerifiedUserModel user) {
                offlineUserData = user;
            }
        });
        // verifiedCreditialsData comes from the USERINFO JSON and verifiedUserModel from
        // VERIFIEDUSERRESPONSE; both are updated again when a refresh succeeds.
        verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(preferences.getPref("USERINFO"), preferences);
        mVerifiedUserMasterModel = Helper.getVerifiedUser(preferences.getPref("VERIFIEDUSERRESPONSE"));
        if (mVerifiedUserMasterModel != null)
            verifiedUserModel = mVerifiedUserMasterModel.getVerifiedUserModel();
        mOtpMasterModel = Helper.getOtpData(ReportsActivity.this, preferences.getPref("OTPRESPONSE"));
        otpModel = mOtpMasterModel.getOtpModel();
        webview_reports = findViewById(R.id.webview_reports);
        // JavaScript and DOM storage are enabled for the pages; the HtmlViewer bridge added below
        // works only with JavaScript on.
        webview_reports.getSettings().setJavaScriptEnabled(true);
        ProgressBarDialog.showLoadingDialog(ReportsActivity.this);
        // Third-party cookies are accepted for this WebView, so content embedded from other hosts
        // can keep its cookies as well.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview_reports, true);
        CookieManager.getInstance().setAcceptCookie(true);
        webview_reports.getSettings().setDomStorageEnabled(true);
        // Cache, form data, history, SSL choices and all cookies are cleared so the page starts
        // without state from an earlier session. LOAD_NO_CACHE below also keeps later loads from
        // reading cached responses.
        webview_reports.clearCache(true);
        webview_reports.removeAllViews();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        CookieManager.getInstance().flush();
        webview_reports.clearFormData();
        webview_reports.clearHistory();
        webview_reports.clearSslPreferences();
        cookieManager.setAcceptCookie(true);
        // Both cookies are scoped to webUrl. token carries the JWT that verifyCredentials stores;
        // for a JWT of abc the cookie text is token=abc. They are set after the wipe above; the
        // reverse order would erase them.
        final String token = "token=" + preferences.getPref("JWT");
        final String id_value = "SERVICECODEDEPT=" + preferences
                .getPref("SERVICECODEDEPT");
        cookieManager.setCookie(webUrl, token);
        cookieManager.setCookie(webUrl, id_value);
        cookieManager.setCookie(webUrl, id_value);
        // Page scripts can call HtmlViewer.showHTML(text) to show text in a dialog; see
        // MyJavaScriptInterface.
        webview_reports.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");
        // onPageFinished closes the loading dialog opened before the load; it also fires for later
        // navigations inside the same WebView.
        webview_reports.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                ProgressBarDialog.cancelLoading();
                Log.d("onPageFinished", "onPageFinished ==:" + url);

            }
        });
        webview_reports.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview_reports.loadUrl(webUrl);

        checkForAppUpdate(drawerLayout);
    }

    /**
     * Every action runs only when isTimeAutomatic reports automatic time; otherwise the tap just
     * closes the drawer. Web menus work by writing a title to the static Helper.menuname and
     * starting a new ReportsActivity, whose onCreate turns that title into a URL; the current
     * instance stays on the back stack. Returning true shows the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        if (isTimeAutomatic(this)) {
            if (menuItem.getItemId() == R.id.home) {
                startActivity(new Intent(ReportsActivity.this, Home_Activity.class));
            }
            if (menuItem.getItemId() == R.id.refresh_data) {
                // The body mirrors a login request: userName comes from cfms_id in the parsed
                // USERINFO or from the cfms_id preference, and district_id from otpModel or
                // DISTRICTID. Nothing is sent when verifiedCreditialsData is null.
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    if (verifiedCreditialsData != null) {
                        if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                            JsonObject jsonObject = new JsonObject();
                            if (verifiedCreditialsData.getCfms_id() != null) {
                                jsonObject.addProperty("userName", verifiedCreditialsData.getCfms_id());
                            } else {
                                jsonObject.addProperty("userName", preferences.getPref("cfms_id"));
                            }
                            jsonObject.addProperty("pageParam", "webView");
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
                                // login_timestamp is the current epoch milliseconds passed through
                                // Helper.encrypt; if encryption throws, the field is left out and
                                // the request is still sent.
                                jsonObject.addProperty("login_timestamp", Helper.encrypt(String.valueOf(System.currentTimeMillis())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // isFaceLogin true means that a failed call can lead to FaceSignIn
                            // when a dat file exists, rather than to the no-network dialog.
                            verifyCredentials(jsonObject, true);
                        }
                    }
                } else {
                    noNetworkDialog();
                }
            }

            // Web menus all follow one pattern: with a network, set Helper.menuname to the item's
            // title string and start a new ReportsActivity; without one, show noNetworkDialog.
            if (menuItem.getItemId() == R.id.assignloc) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.assignLocation);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            // History and reports do nothing while offline instead of showing noNetworkDialog.
            // login_history is not among the titles onCreate tests, so unless its text equals one
            // of them the new screen loads staff_web_view_url.
            if (menuItem.getItemId() == R.id.history) {
                Helper.IS_FROM_CUMULATIVE_DELAY = "NO";
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.login_history);
                    startActivity(new Intent(ReportsActivity.this,ReportsActivity.class));
                }
            }
            if (menuItem.getItemId() == R.id.mylocation) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    // The permission request runs only when fine and coarse location are both
                    // denied; if either is granted, MyLocationActivity opens directly.
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestLocationPermission();
                    } else {
                        /*========================================================
                           if permissions if already available then open activity
                         =======================================================*/
                        if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                            Helper.menuname = "" + getString(R.string.my_location);
                            startActivity(new Intent(ReportsActivity.this, MyLocationActivity.class));
                        } else {
                            noNetworkDialog();
                        }
                    }
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.services) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.services);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.reports) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.reports);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                }
            }
            // Clock in/out has no network check here; the dialog decides which direction
            // FaceSignIn is opened for.
            if (menuItem.getItemId() == R.id.self_attendance) {
                openClockInOrOutDialog();
            }
            if (menuItem.getItemId() == R.id.approvals) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = getString(R.string.approvals);


                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.leaves) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.leaves);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.tours) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.tours);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.profile){
                startActivity(new Intent(ReportsActivity.this, ProfileActivity.class));
            }
            if (menuItem.getItemId() == R.id.holidays) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.holidays);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.privacy_policy) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.privacy_policy);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.raise_a_ticket) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.raise_a_ticket);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }
            if (menuItem.getItemId() == R.id.help) {
                if (Helper.getdataInstance(this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.help);
                    startActivity(new Intent(ReportsActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (menuItem.getItemId() == R.id.clear_cache) {
                clearCacheConfirmDialog(preferences);
            }
             // CLICK_TIME and ISFACELOGINSUCCESS are reset before the confirmation appears, and
             // this method does not restore them if the dialog is dismissed.
             if (menuItem.getItemId() == R.id.logout) {
                preferences.setPref("CLICK_TIME", "");
                preferences.setPrefBoolean("ISFACELOGINSUCCESS",false);
                Helper.getdataInstance(this).showExitConfirmationDialog("" + getResources().getString(R.string.signoutmsg), this);
            }
        }
        // The drawer closes for every item, including taps ignored by the time check.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * checkNewAppVersionState runs on each return to the foreground, while checkForAppUpdate in
     * onCreate runs once per instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkNewAppVersionState(findViewById(R.id.drawer_layout));
    }

    /**
     * Back first walks the WebView's own history; only when there is no earlier page, or the
     * WebView is not yet created, does the activity handle it.
     */
    @Override
    public void onBackPressed() {
        if (webview_reports != null && webview_reports.canGoBack()) {
            webview_reports.goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * ISCHECKINDONE, written by verifyCredentials from a non-empty INTIME, decides which button is
     * active: white on black marks the allowed action and black on grey the other. Tapping the
     * inactive one shows a toast and leaves the dialog open. The active one saves IN or OUT under
     * CLOCKINOUT, dismisses, and starts FaceSignIn.
     */
    public void openClockInOrOutDialog() {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.clock_in_or_out_dialog, null);
        dialog.setContentView(view);
        // Outside taps do not close the dialog; only Cancel or an allowed choice does.
        dialog.setCanceledOnTouchOutside(false);
        CardView clock_in = view.findViewById(R.id.clock_in);
        CardView clock_out = view.findViewById(R.id.clock_out);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView clockIn = view.findViewById(R.id.tv_clock_in);
        TextView clockOut = view.findViewById(R.id.tv_clock_out);

        if(!preferences.getPrefBoolean("ISCHECKINDONE")){
            clockIn.setTextColor(getColor(R.color.white));
            clockIn.setBackgroundResource(R.color.black);
            clockOut.setTextColor(getColor(R.color.black));
            clockOut.setBackgroundResource(R.color.grey);
        }else{
            clockIn.setTextColor(getColor(R.color.black));
            clockIn.setBackgroundResource(R.color.grey);
            clockOut.setTextColor(getColor(R.color.white));
            clockOut.setBackgroundResource(R.color.black);
        }
        clock_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!preferences.getPrefBoolean("ISCHECKINDONE")) {
                    dialog.dismiss();
                    preferences.setPref("CLOCKINOUT","IN");
                    Intent intent = new Intent(ReportsActivity.this, FaceSignIn.class);
                    startActivity(intent);
                }else{
                    es.dmoral.toasty.Toasty.normal(ReportsActivity.this, getString(R.string.clockin_info), Toast.LENGTH_SHORT).show();
                }
            }
        });
        clock_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(preferences.getPrefBoolean("ISCHECKINDONE")) {
                    dialog.dismiss();
                    preferences.setPref("CLOCKINOUT","OUT");
                    Intent intent = new Intent(ReportsActivity.this, FaceSignIn.class);
                    startActivity(intent);
                }else{
                    es.dmoral.toasty.Toasty.normal(ReportsActivity.this, getString(R.string.clockout_info), Toast.LENGTH_SHORT).show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // Full width and content height. The transparent ColorDrawable lets the card's own
        // background show through.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    /**
     * Asks for coarse and fine location through the Permissions library with no rationale text or
     * options, overriding only onGranted. That callback posts to the UI thread before starting
     * MyLocationActivity. Unlike the direct branch in onNavigationItemSelected, this path leaves
     * Helper.menuname unchanged.
     */
    private void requestLocationPermission() {
        com.nabinbhandari.android.permissions.Permissions.check(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, null,
                null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        /*===============================================================
                          Permission is granted, open the location screen
                         ===============================================================*/

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ReportsActivity.this, MyLocationActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Reads the server menu list saved under USERMENUS. For each entry whose name is in
     * compareSideMenu and whose sidemenu_item is "1", it makes the matching drawer item visible. A
     * case-sensitive switch on the exact server text gives a small id, and the id picks the menu
     * resource. Example: an entry named "Leaves" with sidemenu_item "1" gives id 10 and shows
     * R.id.leaves. Items are only ever shown here, never hidden.
     */
    private void sideMenu(NavigationView navigationView) {
        try {
            // Any exception inside the loop is swallowed by the catch at the end; items made
            // visible before it stay visible.
            MenuList = preferences.getArrayList("USERMENUS");
            if (MenuList.size() > 0) {
                for (DashboardMenu dashboardMenu : MenuList) {
                    // Entries flagged as dashboard items but not widgets are also collected into
                    // dashboardMenuList when their name is in compareMenu.
                    if (dashboardMenu.getDashboardItem().equalsIgnoreCase("1") && dashboardMenu.getWidgetMenuItem().equalsIgnoreCase("0")) {
                        if (compareMenu.contains(dashboardMenu.getMenuName())) {
                            dashboardMenuList.add(dashboardMenu);
                        }
                    }
                    if(compareSideMenu.contains(dashboardMenu.getMenuName())) {
                        if (dashboardMenu.getSideMenuItem().equalsIgnoreCase("1")) {
                            Menu menu = navigationView.getMenu();
                            Log.d("============ menu ", "----------- : "+dashboardMenu.getMenuName());
                            // id stays -1 when the name has no case below.
                            int id = -1;
                            switch (dashboardMenu.getMenuName()) {
                                case "Home":
                                    id = 0;
                                    break;
                                case "Assign Locations":
                                    id = 2;
                                    break;
                                case "Detailed Report":
                                    id = 1;
                                    break;
                                case "Raise a Ticket":
                                    id = 3;
                                    break;
                                case "Time Table":
                                    id = 4;
                                    break;
                                case "Student Enrollment":
                                    id = 5;
                                    break;
                                case "Student Attendance":
                                    id = 6;
                                    break;
                                case "My Location":
                                    id = 7;
                                    break;
                                case "Services":
                                    id = 8;
                                    break;
                                case "Clock In / Out":
                                    id = 9;
                                    break;
                                case "Leaves":
                                    id = 10;
                                    break;
                                case "Reports":
                                    id = 11;
                                    break;
                                case "History":
                                    id = 12;
                                    break;
                                case "Profile":
                                    id = 13;
                                    break;
                                case "Privacy Policy":
                                    id = 14;
                                    break;
                                case "Help":
                                    id = 15;
                                    break;
                                case "Change Password":
                                    id = 16;
                                    break;
                                case "Holidays":
                                    id = 17;
                                    break;
                                case "Settings":
                                    id = 18;
                                    break;
                                case "Tours":
                                    id = 19;
                                    break;
                                case "Logout":
                                    id = 20;
                                    break;
                            }
                            // Only ids whose case calls setVisible change the drawer; 5 and 6
                            // match but change nothing, and -1 or any id without a case leaves the
                            // menu as it is.
                            switch (id){
                                case 0:
                                    menu.findItem(R.id.home).setVisible(true);
                                    break;
                                case 2:
                                    menu.findItem(R.id.assignloc).setVisible(true);
                                    break;
                                case 3:
                                    menu.findItem(R.id.raise_a_ticket).setVisible(true);
                                    break;
                                case 5:
                                    break;
                                case 6:
                                    break;
                                case 7:
                                    menu.findItem(R.id.mylocation).setVisible(true);
                                    break;
                                case 8:
                                    menu.findItem(R.id.services).setVisible(true);
                                    break;
                                case 9:
                                    menu.findItem(R.id.self_attendance).setVisible(true);
                                    break;
                                case 10:
                                    menu.findItem(R.id.leaves).setVisible(true);
                                    break;
                                case 11:
                                    menu.findItem(R.id.reports).setVisible(true);
                                    break;
                                case 12:
                                    menu.findItem(R.id.history).setVisible(true);
                                    break;
                                case 13:
                                    menu.findItem(R.id.profile).setVisible(true);
                                    break;
                                case 14:
                                    menu.findItem(R.id.privacy_policy).setVisible(true);
                                    break;
                                case 15:
                                    menu.findItem(R.id.help).setVisible(true);
                                    break;
                                case 17:
                                    menu.findItem(R.id.holidays).setVisible(true);
                                    break;
                                case 19:
                                    menu.findItem(R.id.tours).setVisible(true);
                                    break;
                                case 20:
                                    menu.findItem(R.id.logout).setVisible(true);
                                    break;
                            }
                            // setGroupDividerEnabled exists from API 28 (P) onward; older devices
                            // skip it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                menu.setGroupDividerEnabled(true);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Posts the login-style body through the token client, runs the call on the io scheduler and
     * the callbacks on the main thread, and shows the loading dialog until onCompleted or onError.
     * A success response rewrites the stored session (token, ids, web URLs, check-in times, menus
     * and flags), then the Room user row. isFaceLogin only changes the failure path.
     */
    public void verifyCredentials(final JsonObject jsonObject, final boolean isFaceLogin) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithTokenLogin().verifyCredentials(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    boolean isSuccess = false;
                    private boolean datFileDownloaded = false;
                    private boolean imageFileDownloaded = false;
                    private String imageUrl;
                    private String datUrl;

                    @Override
                    public void onCompleted() {
                        ProgressBarDialog.cancelLoading();
                    }

                    // Each failure first passes its message to unAuthorisedAccess. For a face
                    // login with automatic time, ISFROMLOGIN is set and ISFACELOGINSUCCESS
                    // cleared. FaceSignIn then opens only if
                    // <dataDir>/<Helper.DATFILE>/<USER_ID>/<USER_ID>.dat exists (for USER_ID 42,
                    // .../42/42.dat); otherwise a toast asks the user to register. A non-face call
                    // shows noNetworkDialog.
                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        String error = e.getMessage();
                        Log.d("error", error);
                        Helper.getdataInstance(ReportsActivity.this).unAuthorisedAccess(error);
                        if (isFaceLogin) {
                            if (isTimeAutomatic(ReportsActivity.this)) {
                                preferences.setPrefBoolean("ISFROMLOGIN",true);
                                preferences.setPrefBoolean("ISFACELOGINSUCCESS",false);
                                /*===========================
                                  open face login screen only if the dat file is available
                                 ===========================*/
                                try {

                                    String datFilePath = getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" +
                                            preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat";

                                    File datFile = new File(datFilePath);
                                    if (datFile.exists()) {
                                        Intent facedetect = new Intent(ReportsActivity.this, com.jalnelio.primefrs.signin.FaceSignIn.class);

                                        startActivity(facedetect);
                                    } else es.dmoral.toasty.Toasty.normal(
                                            ReportsActivity.this,
                                            "Please Register before login/If register login with username and password for first time ",
                                            Toast.LENGTH_SHORT
                                    ).show();
                                } catch (Exception e1) {
                                }
                            }
                        } else {
                            noNetworkDialog();
                        }
                    }

                    // The Gson JsonObject is re-parsed with org.json. Only a status of success, in
                    // any letter case, updates state; any other status closes the loading dialog
                    // and toasts the server message. A JSONException anywhere ends processing
                    // silently and keeps whatever was already saved.
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject objects = new JSONObject(jsonObject.toString());
                            Log.d("User Response : ", "Response data <> : " + objects.optString("status"));
                            if (objects.optString("status").equalsIgnoreCase("success")) {
                                isSuccess = true;
                                String token = objects.optString("accessToken");
                                String status = objects.optString("status");
                                // optString returns the JSON text of a nested object, so userinfo
                                // parses whether the server sends it as an object or as a JSON
                                // string. The raw text is saved as USERINFO, the key onCreate
                                // parses.
                                String userinfo = objects.optString("userinfo");
                                JSONObject userInfo = new JSONObject(userinfo);
                                preferences.setPref("USERINFO", userinfo);
                                verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(userinfo, preferences);

                                // optInt and optString give 0 and an empty string for absent keys,
                                // so a missing user_id is stored as USER_ID "0" below.
                                int sno = userInfo.optInt("sno");
                                int role_id = userInfo.optInt("role_id");
                                int district_id = userInfo.optInt("district_id");
                                int user_id = userInfo.optInt("user_id");
                                String staff_uuid = userInfo.optString("staff_uuid");
                                int school_id = userInfo.optInt("school_id");
                                int is_password_updated = userInfo.optInt("is_password_updated");
                                String in_time = userInfo.optString("in_time");
                                String in_time_format = userInfo.optString("in_time_format");
                                String out_time_format = userInfo.optString("out_time_format");
                                String out_time = userInfo.optString("out_time");
                                String email = userInfo.optString("email");
                                preferences.setPref("EMAIL", email);
                                boolean is_period_wise_attendance_enabled = userInfo.optBoolean("is_period_wise_attendance_enabled");
                                // These keys are written only when present, so an absent key keeps
                                // the earlier stored value, which the file download below may then
                                // use.
                                if (userInfo.has("image")) {
                                    String image = userInfo.optString("image");
                                    preferences.setPref("IMAGEURL", image);
                                }
                                if (userInfo.has("datfile")) {
                                    String datFile = userInfo.optString("datfile");
                                    preferences.setPref("DATFILEURL", datFile);
                                }
                                if (userInfo.has("my_ddo_web_url")) {
                                    preferences.setPref("my_ddo_web_url", userInfo.optString("my_ddo_web_url"));
                                }
                                if (userInfo.has("ddo_id")) {
                                    preferences.setPrefInt("DDO_CODE", userInfo.optInt("ddo_id"));
                                }
                                if (userInfo.has("is_face_enrolled")) {
                                    preferences.setPref("ISFACEENROLLED", String.valueOf(userInfo.optInt("is_face_enrolled")));
                                }
                                if (userInfo.has("staff_name")) {
                                    preferences.setPref("STAFF_NAME", userInfo.optString("staff_name"));
                                }
                                if (userInfo.has("staff_code")) {
                                    preferences.setPref("USER_NAME", userInfo.optString("staff_code"));
                                }
                                if (userInfo.has("staffrollnumber")) {
                                    preferences.setPref("ROLL_NUMBER", userInfo.optString("staffrollnumber"));
                                }
                                if (userInfo.has("school_radius")) {
                                    preferences.setPref("GEOTAGGING", userInfo.optString("school_radius"));
                                }
                                // USER_ID is written before the file paths below are built, so
                                // those paths point at this response's user folders.
                                preferences.setPref("JWT", token);
                                preferences.setPref("ROLEID", String.valueOf(role_id));
                                preferences.setPref("SNO", String.valueOf(sno));
                                preferences.setPref("DISTRICTID", String.valueOf(district_id));
                                preferences.setPref("USER_ID", String.valueOf(user_id));


                                // Face files are refreshed only for an enrolled user
                                // (is_face_enrolled 1), and only when the enrollment date differs
                                // from ENROLLEDTIMESTAMP or either local file is missing. Example:
                                // same date and both files present means no download; after the
                                // .jpg is deleted, both files are fetched again. The new date is
                                // saved before the downloads start.
                                if (userInfo.has("staff_enrolled_date")) {
                                    File datDirectory = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" +
                                            preferences.getPref("USER_ID"));
                                    File imageDirectory = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" +
                                            preferences.getPref("USER_ID"));

                                    File datFile = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" +
                                            preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat");
                                    File imageFile = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" +
                                            preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg");
                                    if (userInfo.optInt("is_face_enrolled") == 1) {
                                        if (!preferences.getPref("ENROLLEDTIMESTAMP").equals(userInfo.optString("staff_enrolled_date")) || !datFile.exists() || !imageFile.exists()) {
                                            preferences.setPref("ENROLLEDTIMESTAMP", (userInfo.optString("staff_enrolled_date")));
                                            if (!datDirectory.exists()) {
                                                datDirectory.mkdirs();
                                            }
                                            // Each download first requests a presigned URL for the
                                            // stored object reference; DownloadFileTask then
                                            // writes to the path that the header photo and the
                                            // face-login check read. The two requests run
                                            // independently and may finish in either order.
                                            getPreSignedUrl(preferences.getPref("DATFILEURL"), new OnUrlReceivedCallback() {
                                                @Override
                                                public void onUrlReceived(String url) {
                                                    datUrl = url;
                                                    Log.d("IMAGE URL", "....." + datUrl);
                                                    new DownloadFileTask(ReportsActivity.this)
                                                            .execute(datUrl, getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" +
                                                                    preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat");
                                                }
                                            });
                                            if (!imageDirectory.exists()) {
                                                imageDirectory.mkdirs();
                                            }
                                            getPreSignedUrl(preferences.getPref("IMAGEURL"), new OnUrlReceivedCallback() {
                                                @Override
                                                public void onUrlReceived(String url) {
                                                    Log.d("IMAGE URL", "....." + url);
                                                    imageUrl = url;
                                                    new DownloadFileTask(ReportsActivity.this)
                                                            .execute(imageUrl, getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" +
                                                                    preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg");
                                                }
                                            });
                                        }
                                    }
                                }
                                preferences.setPref("SCHOOL_ID", String.valueOf(school_id));
                                preferences.setPref("UUID", staff_uuid);
                                preferences.setPref("LATITUDE", userInfo.optString("latitude"));
                                preferences.setPref("LONGITUDE", userInfo.optString("longitude"));
                                Log.d("LATITUDE", ".|.|." + userInfo.optString("latitude"));
                                Log.d("LONGITUDE", ".|.|." + userInfo.optString("longitude"));
                                // These are the keys onCreate reads per menu title; the server's
                                // leaves_web_view_url is stored as leave_web_view_url and
                                // assigned_locations_url as assign_locations_web_url.
                                String detailed_web_view_url = userInfo.optString("detailed_web_view_url");
                                String staff_Web_view_url = userInfo.optString("staff_web_view_url");
                                preferences.setPref("staff_web_view_url", staff_Web_view_url);
                                String assigned_locations_url = userInfo.optString("assigned_locations_url");
                                preferences.setPref("assign_locations_web_url", assigned_locations_url);
                                preferences.setPref("DETAILEDREPORT", detailed_web_view_url);
                                // optBoolean gives false for an absent key, so a flag missing from
                                // userinfo is stored as false.
                                preferences.setPrefBoolean("STAFFAADHAARCHECK", userInfo.optBoolean("is_staff_aadhar_checked"));
                                preferences.setPrefBoolean("STUDENTAADHAARCHECK", userInfo.optBoolean("is_student_aadhar_checked"));
                                preferences.setPrefBoolean("ISGEOENBLED", userInfo.optBoolean("is_geofense_enabled"));
                                preferences.setPrefBoolean("DISABLESTUDENTMODULE", userInfo.optBoolean("disable_student_module"));
                                preferences.setPref("MINIOBASEURL", userInfo.optString("MINIO_URL_WITH_PORT"));
                                preferences.setPref("DATIMAGEBUCKET", userInfo.optString("input_bucket_name"));
                                String service_web_view_url = userInfo.optString("service_web_view_url");
                                preferences.setPref("service_web_view_url", service_web_view_url);
                                String leaves_web_view_url = userInfo.optString("leaves_web_view_url");
                                preferences.setPref("leave_web_view_url", leaves_web_view_url);
                                Log.d("=============== ","=====leaves url====== "+leaves_web_view_url);
                                String cfms_id = userInfo.optString("cfms_id");
                                String staff_Type= userInfo.optString("staff_type");
                                preferences.setPref("STAFFTYPE",staff_Type);
                                String in_time_location = userInfo.optString("in_time_location");
                                preferences.setPref("in_time_location", in_time_location);
                                preferences.setPref("CHECKEDIN_LOCATION", in_time_location);
                                String tours_web_view_url = userInfo.optString("tours_web_view_url");
                                preferences.setPref("tours_web_view_url", tours_web_view_url);
                                String approval_web_view_url = userInfo.optString("approval_web_view_url");
                                preferences.setPref("approval_web_view_url", approval_web_view_url);
                                String privacyPolicywebviewurl = userInfo.optString("privacy_policy_web_view_url");
                                preferences.setPref("privacy_policy_web_view_url", privacyPolicywebviewurl);
                                String helpwebviewurl = userInfo.optString("help_web_view_url");
                                preferences.setPref("help_web_view_url", helpwebviewurl);
                                String raiseATicketWebviewUrl = userInfo.optString("raise_a_ticket_web_view_url");
                                preferences.setPref("raise_a_ticket_web_view_url", raiseATicketWebviewUrl);
                                String holidayswebviewurl = userInfo.optString("holidays_web_view_url");
                                preferences.setPref("holidays_web_view_url", holidayswebviewurl);

                                String delay_hours = userInfo.optString("delay_hours");
                                preferences.setPref("delay_hours",delay_hours);
                                String delay_hour_color_code = userInfo.optString("delay_hour_color_code");
                                preferences.setPref("delay_hour_color_code",delay_hour_color_code);

                                boolean is_delay_hours_enabled = userInfo.optBoolean("is_delay_hours_enabled");
                                preferences.setPrefBoolean("is_delay_hours_enabled",is_delay_hours_enabled);
                                boolean is_working_hours_enabled = userInfo.optBoolean("is_working_hours_enabled");
                                preferences.setPrefBoolean("is_working_hours_enabled",is_working_hours_enabled);
                                // is_scroll_enabled and scroll_message are stored as the
                                // announcement flag and text.
                                boolean is_clockedInRestrion_enabled = userInfo.optBoolean("is_clockedInRestrion_enabled");
                                boolean is_scroll_enabled = userInfo.optBoolean("is_scroll_enabled");
                                preferences.setPrefBoolean("is_clockedInRestrion_enabled",is_clockedInRestrion_enabled);
                                preferences.setPrefBoolean("ANNOUNCEMENT_ENABLED", is_scroll_enabled);
                                preferences.setPref("ANNOUNCEMENT_MESSAGE", userInfo.optString("scroll_message"));
                                String clockedInRestriction_message = userInfo.optString("clockedInRestriction_message");
                                preferences.setPref("clockedInRestriction_message",clockedInRestriction_message);
                                String clockedInRestriction = userInfo.optString("clockedInRestriction");
                                preferences.setPref("clockedInRestriction",clockedInRestriction);
                                String INTIME,OUTTIME;
                                // The value stored under the key "cfms_id" is compared with the
                                // cfms_id from the server. Only when they
                                // match are the saved INTIME and OUTTIME merged with the server
                                // times; otherwise the server times are taken as they are, and
                                // cfms_id is saved under the fixed key "cfms_id".
                                if (preferences.getPref("cfms_id").equalsIgnoreCase(cfms_id)){
                                    INTIME = preferences.getPref("INTIME");
                                    OUTTIME = preferences.getPref("OUTTIME");

                                    // With only HH:mm in the pattern every parsed value falls on
                                    // the same epoch day, so after and before compare times of
                                    // day. parse(String) ignores trailing text, so 09:30:15 parses
                                    // as 09:30.
                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");

                                    Date inTimeDate = null;
                                    Date oldInTimeDate = null;
                                    // Example: stored 09:30 and server 09:15 give 09:15, the
                                    // earlier time; stored 09:30 and server 10:00 keep 09:30.
                                    // Equal times take the server text. An empty stored INTIME
                                    // takes the server value as is, even an empty one.
                                    if(!INTIME.isEmpty()){
                                        try {
                                            oldInTimeDate = format.parse(INTIME);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if(!in_time_format.isEmpty()) {
                                            try {
                                                inTimeDate = format.parse(in_time_format);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // When both the stored and the server in-times are
                                            // present, the stored value is replaced by
                                            // in_time_format unless the parsed date is strictly
                                            // after the old one.
                                            // A stored in-time that does not parse is replaced; a
                                            // server one that does not parse is not taken.
                                            if (oldInTimeDate == null || inTimeDate != null && !inTimeDate.after(oldInTimeDate)) {
                                                INTIME = in_time_format;
                                            }
                                        }
                                    }else{
                                        INTIME = in_time_format;
                                    }
                                    Date outTimeDate = null;
                                    Date oldOutTimeDate = null;
                                    // The mirror rule keeps the later out-time: stored 17:00 and
                                    // server 16:30 keep 17:00, while server 18:00 replaces it.
                                    // Equal times take the server text, and an empty stored
                                    // OUTTIME takes the server value directly.
                                    if (!OUTTIME.isEmpty()){
                                        try {
                                            oldOutTimeDate = format.parse(OUTTIME);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if(!out_time_format.isEmpty()) {
                                            try {
                                                outTimeDate = format.parse(out_time_format);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // Likewise for out-times that do not parse.
                                            if (oldOutTimeDate == null || outTimeDate != null && !outTimeDate.before(oldOutTimeDate)) {
                                                OUTTIME = out_time_format;
                                            }
                                        }
                                    }else{
                                        OUTTIME = out_time_format;
                                    }
                                }else {
                                    preferences.setPref("cfms_id", cfms_id);
                                    INTIME = in_time_format;
                                    OUTTIME = out_time_format;
                                }
                                // ISCHECKINDONE follows the merged INTIME, while ISCHECKOUTDONE
                                // follows the raw out_time field rather than the merged OUTTIME.
                                // The merged OUTTIME is stored under both LASTLOGINTIME and
                                // OUTTIME.
                                preferences.setPref("INTIME", INTIME);
                                preferences.setPref("LASTLOGINTIME", OUTTIME);
                                if (INTIME != null && INTIME.length() > 0) {
                                    preferences.setPrefBoolean("ISCHECKINDONE", true);
                                } else {
                                    preferences.setPrefBoolean("ISCHECKINDONE", false);
                                }
                                preferences.setPref("OUTTIME", OUTTIME);
                                if (out_time != null && out_time.length() > 0) {
                                    preferences.setPrefBoolean("ISCHECKOUTDONE", true);
                                } else {
                                    preferences.setPrefBoolean("ISCHECKOUTDONE", false);
                                }

                                int allowed_custom_locations_limit = userInfo.optInt("allowed_custom_locations_limit");
                                preferences.setPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT", allowed_custom_locations_limit);

                                // Every menu key is required: getInt and getString throw
                                // JSONException on a missing one, as getJSONArray does when
                                // usermenus is absent. That skips the rest, including
                                // ACTIVITY_DATE and the Room update.
                                JSONArray usermenus = new JSONArray();
                                usermenus = userInfo.getJSONArray("usermenus");
                                dashboardMenus.clear();
                                for (int i = 0; i < usermenus.length(); i++) {
                                    DashboardMenu dashboardMenu = new DashboardMenu();
                                    JSONObject menuitem = usermenus.getJSONObject(i);
                                    dashboardMenu.setUserTypeId(menuitem.getInt("user_type_activities_id"));
                                    dashboardMenu.setIsNew(menuitem.getInt("is_new"));
                                    dashboardMenu.setMenuName(menuitem.getString("menu_name"));
                                    dashboardMenu.setDashboardItem(menuitem.getString("dashboard_item"));
                                    dashboardMenu.setSideMenuItem(menuitem.getString("sidemenu_item"));
                                    dashboardMenu.setWidgetMenuItem(menuitem.getString("widget_item"));
                                    dashboardMenus.add(dashboardMenu);
                                }
                                // dashboardMenus was cleared above, so a repeat refresh replaces
                                // the saved list instead of appending to it.
                                preferences.saveArrayList(dashboardMenus, "USERMENUS");
                                // current_time_stamp is read as epoch milliseconds in decimal
                                // text. Within 1,800,000 ms (30 minutes) of the device clock,
                                // ACTIVITY_DATE takes device time, else the server time. Example:
                                // server 5,000,000 and device 5,600,000 differ by 600,000, so the
                                // device time is stored; at device 7,000,000 the gap is 2,000,000,
                                // so 5,000,000 is stored.
                                Long timeStamp = Long.valueOf(userInfo.optString("current_time_stamp"));
                                Log.d("DIFF1", "..." + timeStamp);
                                Log.d("DIFF2", "..." + System.currentTimeMillis());
                                long diff = Math.abs(System.currentTimeMillis() - timeStamp);
                                if (diff < 1800000) {
                                    preferences.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis());
                                } else {
                                    preferences.setPrefLong("ACTIVITY_DATE", timeStamp);
                                }
                                // The in-memory verifiedUserModel gets the new enrollment, times
                                // and position. The Room write runs on a background thread, since
                                // Room rejects main-thread queries by default, and takes its
                                // values from verifiedCreditialsData parsed from the new userinfo.
                                if (verifiedUserModel != null) {
                                    verifiedUserModel.setIs_face_enrolled(userInfo.optInt("is_face_enrolled"));
                                    verifiedUserModel.setFirstLoginTime(in_time);
                                    verifiedUserModel.setLastLoginTime(out_time);
                                    verifiedUserModel.setLatitude(userInfo.optString("latitude"));
                                    verifiedUserModel.setLongitude(userInfo.optString("longitude"));
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppDatabase database = AppDatabase.getDatabase(ReportsActivity.this);
                                            database.userInfoDao().updateUserInfo(verifiedCreditialsData.getSno(),
                                                    verifiedCreditialsData.getRole_id(), verifiedCreditialsData.getDistrict_id()
                                                    , verifiedCreditialsData.getUser_id(), verifiedCreditialsData.getSchool_radius(),
                                                    verifiedCreditialsData.getCurrent_time_stamp(), verifiedCreditialsData.getDistrict_name(),
                                                    verifiedCreditialsData.getLast_login_latitude(), verifiedCreditialsData.getLast_login_longitude(),
                                                    verifiedCreditialsData.getStaffrollnumber(), verifiedCreditialsData.getStaff_enrolled_date(),
                                                    verifiedCreditialsData.getStaff_uuid(), verifiedCreditialsData.getStaff_name(),
                                                    verifiedCreditialsData.getStaff_code(), verifiedCreditialsData.isIs_geofense_enabled(),
                                                    verifiedCreditialsData.getInput_bucket_name(), verifiedCreditialsData.getMINIO_URL(),
                                                    verifiedCreditialsData.getLast_login_time(), verifiedCreditialsData.getIs_face_enrolled(),
                                                    verifiedCreditialsData.getImage_object(), verifiedCreditialsData.getDatfile_object(),
                                                    verifiedCreditialsData.getIn_time(), verifiedCreditialsData.getOut_time(), verifiedCreditialsData.getDetailed_web_view_url(),
                                                    verifiedCreditialsData.getCfms_id(),verifiedCreditialsData.getStaff_type());

                                        }
                                    });

                                }

                            } else {
                                ProgressBarDialog.cancelLoading();
                                es.dmoral.toasty.Toasty.normal(ReportsActivity.this, "" + objects.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                });

    }

    /**
     * Asks the server for a presigned download URL for urlToCheck. onNext keeps the latest
     * response and onCompleted reads its url field, so the callback fires only once the stream
     * ends. A parse failure or request error gives null; the error path also closes the shared
     * loading dialog and passes the message to unAuthorisedAccess.
     */
    private void getPreSignedUrl(String urlToCheck, OnUrlReceivedCallback callback) {
        Helper.getdataInstance(this).getRetrofitWithTokenLogin()
                .getPresignedURl(urlToCheck) // make API call to get presigned URL
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    private JsonObject signedOjectUrl;

                    @Override
                    public void onCompleted() {
                        // handle completion of API call
                        try {
                            JSONObject object = new JSONObject(signedOjectUrl.toString());
                            // optString yields an empty string, not null, when the response has no
                            // url field.
                            String url = object.optString("url");
                            callback.onUrlReceived(url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onUrlReceived(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handle error response
                        ProgressBarDialog.cancelLoading();
                        String error = e.getMessage();
                        Log.d("error", error);
                        Helper.getdataInstance(ReportsActivity.this).unAuthorisedAccess(error);
                        callback.onUrlReceived(null);
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        signedOjectUrl = response;
                    }
                });
    }

    public class MyJavaScriptInterface {
        private Context ctx;

        public MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        @JavascriptInterface
        public void showHTML(String html) {
            new AlertDialog.Builder(ctx)
                    .setTitle("HTML").setMessage(html)
                    .setPositiveButton(android.R.string.ok, null).setCancelable(false).create()
                    .show();
        }
    }

    /**
     * Receives the presigned URL, null when the request or its parsing fails, or an empty string
     * when the response has no url field.
     */
    public interface OnUrlReceivedCallback {
        void onUrlReceived(String url);
    }
}
