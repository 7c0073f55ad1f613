/*
 * Runs the staff location screen: it lists the signed-in user's locations, lets them switch to
 * another block, add a custom or DDO location from a device position fix, and delete one.
 * Locations come from the server through get_staff_geo_locations, are written into the USERINFO
 * and LOCATIONS preferences and the local Room table, and are drawn by setLocationsUI from
 * verifiedCreditialsData. Every online add, change or delete goes through updateLocations, which
 * reloads both the locations and the DDO list on success. When Helper.isOnOfflineLocationActions
 * is set and there is no network, changes go to Room instead, and LiveData observers redraw the
 * list from it. The drawer shows only the side-menu items listed in the saved USERMENUS, and its
 * refresh item re-verifies the user, rewriting many preferences and downloading the face template
 * and image when needed.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.adapters.BlocksAdapter;
import com.jalnelio.primefrs.adapters.DDOLocationsAdapter;
import com.jalnelio.primefrs.adapters.MyLocationsAdapter;
import com.jalnelio.primefrs.location.GetUpdatedLocationListener;
import com.jalnelio.primefrs.location.LocationUpdate;
import com.jalnelio.primefrs.models.DownloadListModel;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.models.mylocation.Blocks;
import com.jalnelio.primefrs.models.mylocation.DDOLocations;
import com.jalnelio.primefrs.models.mylocation.DDOModel;
import com.jalnelio.primefrs.models.mylocation.MyLocations;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.OtpModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.parsers.LocationsModelParser;
import com.jalnelio.primefrs.parsers.VerifiedUserModelParser;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.signin.FaceSignIn;
import com.jalnelio.primefrs.util.DownloadFileTask;
import com.jalnelio.primefrs.util.ImageTrans_CircleTransform;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.util.TrackGPS;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import com.nabinbhandari.android.permissions.PermissionHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Acts both as the drawer's item listener and as the GetUpdatedLocationListener that
 * LocationUpdate calls back with a position fix. Both fetch buttons therefore receive their
 * coordinates through getUpdatedLocation rather than through a return value, and that callback
 * decides which panel to fill.
 */
public class MyLocationActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, GetUpdatedLocationListener {
    /**
     * Static, so it outlives this activity instance; changeBlocks sets it to true when a block
     * change goes ahead, and nothing in this class sets it back to false.
     */
    public static boolean isFirstUpdate;
    public TextView tv_user_name;
    public TextView toolbar_name;
    public RecyclerView rcy_my_location;
    private DrawerLayout drawer;

    public ImageView iv_back;
    /**
     * Created with the activity and created again in onResume, because onPause and onStop
     * unregister it and set this field to null.
     */
    public ResponseReceiver receiver = new ResponseReceiver();

    public TextView header_name;
    public ImageView header_image;
    public ArrayList<DashboardMenu> dashboardMenus = new ArrayList<>();
    public LoginViewModel loginViewModel;
    public ImageView logo;
    public ArrayList<String> compareSideMenu = new ArrayList<>();
    private ArrayList<DashboardMenu> MenuList = new ArrayList<>();
    private ArrayList<DashboardMenu> dashboardMenuList = new ArrayList<>();
    public ArrayList<String> compareMenu = new ArrayList<>();

    public ArrayList<Blocks> blocks = new ArrayList<>();
    public List<DownloadListModel> downloadListModel = new ArrayList<>();

    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    public OtpModel otpModel = new OtpModel();
    public MyLocationsAdapter myLocationsAdapter;
    public ArrayList<MyLocations> myLocationsList = new ArrayList<>();

    /**
     * Counts block selections from both the block spinner and the block picker inside a list row.
     * Attaching an adapter to a spinner normally fires one selection at position 0, which brings
     * the count to 1 without sending anything; only from the second selection on (count 2, 3, ...)
     * is a change sent.
     */
    public int check = 0;
    /**
     * Name of the block picked last in the spinner; empty until the first selection.
     */
    public String selectedBlock = "";
    /**
     * Parsed from the LOCATIONS preference after every successful location load.
     */
    public VerifiedUserModel locationsData = new VerifiedUserModel();
    /**
     * Holds the locations that setLocationsUI draws; replaced from the server in getLocations and
     * verifyCredentials, and from Room while offline.
     */
    public VerifiedUserModel verifiedCreditialsData = new VerifiedUserModel();
    public VerifiedUserModelParser verifiedUserModelParser = new VerifiedUserModelParser();
    public LocationsModelParser mLocationsModelParser = new LocationsModelParser();
    public TextView tv_title;
    public TextView completeRegistration;
    public TextView tv_address;
    public LinearLayout lly_secretariat_building;
    public TextView tv_sb_title;
    public TextView tv_sb_address;
    public RelativeLayout rly_select_block;
    public TextView tv_block;
    public Spinner spinner;
    public Spinner spinnerDDO;
    public LinearLayout lly_my_office;
    public TextView tv_add_my_location;
    public TextView tv_my_office_title;
    public TextView tv_myoffice_address;
    public ImageView iv_delete_address;
    public LinearLayout lly_cm_office;
    public LinearLayout lly_fetch_my_location;
    public TextView tv_fetch_mylocation;
    public TextView tv_fetch_myddolocation;
    public TextView tv_fetch_mylocation_save;
    public TextView tv_fetch_ddo_mylocation_save;
    public EditText et_my_location_title;
    public TextView fetch_mylocation_lat_long;
    public LinearLayout lly_fetch_my_ddo_location;
    public TextView fetch_mylocation_ddo_lat_long;
    public TextView fetch_mylocation_info;
    public TextView fetch_mylocation_ddo_info;
    public LinearLayout lly_location_info;

    public Dialog d_per_download;
    public ProgressBar progressBar_per;
    public TextView tv_id;
    public BlocksAdapter blocksAdapter;
    public DDOLocationsAdapter ddoLocationAdapter;

    public boolean registrationFlag;
    public boolean isFirst = false;
    /**
     * Coordinates of the last position fix. Zero on either axis means no fix yet: both save
     * buttons refuse to save until getUpdatedLocation fills them, and a successful updateLocations
     * sets them back to zero, so every new add needs a fresh fetch.
     */
    public double latitude;
    public double longitude;
    /**
     * Address looked up for the last fix, or copied from a location picked for deletion; sent as
     * the address of a new location.
     */
    public String myAddress;
    /**
     * Id of the location picked for deletion, copied in the list's delete callback and used as the
     * id of the local delete record.
     */
    public int myLocationId = 0;
    /**
     * Set when a custom location is saved offline; onResume then sends that location once the
     * network is back and clears it.
     */
    public boolean isFirstToSyncLocations = false;
    /**
     * Kept so that onResume can remove the observers added on an earlier resume before observing
     * again.
     */
    public LiveData<List<MyLocations>> offlineLocations;
    /**
     * Id and name of the DDO picked in the DDO spinner; both go into the request of a DDO save.
     */
    public long ddoCode;
    public String ddoLocCode;

    /**
     * One entry per custom location found in the last load, and per DDO location for staff type
     * "5"; only its size is read, compared with the ALLOWED_CUSTOM_LOCATION_LIMIT preference.
     */
    public ArrayList<Integer> customLocations = new ArrayList<>();
    /**
     * Backs the DDO spinner; index 0 is the placeholder added by getDDOLocations, followed by the
     * DDO locations whose geo location id is "0".
     */
    public List<DDOLocations> ddoLocations = new ArrayList<>();
    /**
     * Position picked in the DDO spinner; 0 is the placeholder, so saving is refused there. Starts
     * at -1 before any selection.
     */
    public int selectedPosition = -1;
    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    /**
     * The last reply parsed in updateLocations.
     */
    public JSONObject jsonObject;

    private MySharedPreference preferences;
    /**
     * Builds the screen in one pass: reads the saved user, OTP and verified-user data from
     * preferences, binds views, loads the header photo, wires every listener, starts a location
     * load when online, and filters the drawer menu last. The load answers through the main
     * thread, which is busy with this method until it returns, so all listeners are in place
     * before its results arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_my_location);

        preferences = new MySharedPreference(this);
        getCrashlyticsKeys(this, preferences);

        tv_user_name = findViewById(R.id.tv_user_name);
        toolbar_name = findViewById(R.id.toolbar_name);
        rcy_my_location = findViewById(R.id.rcy_my_location);
        iv_back = findViewById(R.id.iv_back);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Asks for the soft keyboard to be shown whenever this window receives input focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // USERINFO holds the user JSON that getLocations and verifyCredentials rewrite; parsing it
        // here gives the list its first content before any network call.
        verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(preferences.getPref("USERINFO"), preferences );

        mVerifiedUserMasterModel = Helper.getVerifiedUser(preferences.getPref("VERIFIEDUSERRESPONSE"));

        // A missing verified-user response leaves the empty model from the field initializer in
        // place.
        if (mVerifiedUserMasterModel != null) {
            verifiedUserModel = mVerifiedUserMasterModel.getVerifiedUserModel();
        }

        // The OTP data supplies the district id sent by the drawer's refresh request.
        mOtpMasterModel = Helper.getOtpData(this,preferences.getPref("OTPRESPONSE"));
        otpModel = mOtpMasterModel.getOtpModel();

        // Read from the launching intent under the key "FROM REG"; false when the extra is absent.
        registrationFlag = getIntent().getBooleanExtra("FROM REG", false);

        lly_location_info = findViewById(R.id.lly_location_info);

        lly_cm_office = findViewById(R.id.lly_cm_office);
        tv_title = findViewById(R.id.tv_title);
        tv_address = findViewById(R.id.tv_address);

        completeRegistration = findViewById(R.id.tv_registration_complete);

        // The finish-registration button shows either during re-enrolment or when this screen was
        // opened from the set-location menu; the shared Helper.menuname decides the second case.
        if (preferences.getPrefBoolean("ISREENROLLED")) {
            completeRegistration.setVisibility(View.VISIBLE);
        } else{
            if (Helper.menuname.equals(getString(R.string.setlocation))) {
                completeRegistration.setVisibility(View.VISIBLE);
            } else {
                completeRegistration.setVisibility(View.GONE);
            }
        }

        lly_secretariat_building = findViewById(R.id.lly_secretariat_building);
        tv_sb_title = findViewById(R.id.tv_sb_title);
        tv_sb_address = findViewById(R.id.tv_sb_address);
        rly_select_block = findViewById(R.id.rly_select_block);
        tv_block = findViewById(R.id.tv_block);

        spinner = findViewById(R.id.spinner);
        spinnerDDO = findViewById(R.id.ddo_spinner);

        lly_my_office = findViewById(R.id.lly_my_office);
        tv_my_office_title = findViewById(R.id.tv_my_office_title);
        tv_myoffice_address = findViewById(R.id.tv_myoffice_address);
        iv_delete_address = findViewById(R.id.iv_delete_address);

        tv_myoffice_address.setText("" + preferences.getPref("MYLOCATION"));

        lly_fetch_my_location = findViewById(R.id.lly_fetch_my_location);
        lly_fetch_my_ddo_location = findViewById(R.id.lly_fetch_my_ddo_location);
        tv_fetch_mylocation = findViewById(R.id.tv_fetch_mylocation);
        tv_fetch_myddolocation = findViewById(R.id.tv_fetch_myddolocation);
        et_my_location_title = findViewById(R.id.et_my_location_title);
        fetch_mylocation_info = findViewById(R.id.fetch_mylocation_info);
        fetch_mylocation_ddo_info = findViewById(R.id.fetch_mylocation_ddo_info);
        tv_add_my_location = findViewById(R.id.tv_add_my_location);
        tv_fetch_mylocation_save = findViewById(R.id.tv_fetch_mylocation_save);
        tv_fetch_ddo_mylocation_save = findViewById(R.id.tv_fetch_myddolocation_save);
        fetch_mylocation_lat_long = findViewById(R.id.fetch_mylocation_lat_long);
        fetch_mylocation_ddo_lat_long = findViewById(R.id.fetch_mylocation_ddo_lat_long);

        NavigationView navigationView = findViewById(R.id.nav_view);

        View header_view = navigationView.getHeaderView(0);
        header_name = header_view.findViewById(R.id.header_name);
        header_image = header_view.findViewById(R.id.header_image);
        logo = findViewById(R.id.logo);
        // Both texts come from preferences; the header name is replaced further down by the NAME
        // preference.
        header_name.setText("" + preferences.getPref("USER_NAME"));
        tv_user_name.setText(", " + preferences.getPref("STAFF_NAME"));

        // Used to build the per-user path of the face image under the app's data directory.
        String userID = "" + preferences.getPref("USER_ID");

        try {

            // Looks for dataDir/<Helper.IMAGES>/<user id>/<user id>.jpg, the same path
            // verifyCredentials downloads the image to. Picasso's memory cache and HTTP cache are
            // bypassed so a freshly downloaded file replaces the old picture; any failure leaves
            // the default header image.
            File imageFile = new File(getApplicationInfo().dataDir, Helper.IMAGES);
            String tempPath = imageFile.getAbsolutePath() + "/" + userID + "/" + userID + ".jpg";

            Log.d("templatePath", "" + tempPath);

            ImageTrans_CircleTransform transformation = new ImageTrans_CircleTransform(this);
            Picasso.with(this).load(new File(tempPath)).transform(transformation).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).into(header_image);

        } catch (Exception e) {

        }

        // The toolbar logo is hidden when the screen was reached from the set-location menu.
        if (Helper.menuname.equals(getString(R.string.setlocation))) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
        }

        // Finishing registration clears the re-enrolment flag first, so this screen and
        // onBackPressed treat the user as enrolled from then on, then opens the login screen
        // without finishing this one.
        completeRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setPrefBoolean("ISREENROLLED", false);
                startActivity(new Intent(MyLocationActivity.this, LoginActivity.class));
            }
        });

        // Draws whatever locations the stored USERINFO already holds, so the list appears before a
        // network reply, or without one when offline.
        setLocationsUI();

        // Offline, no load starts and the list drawn from stored data stays; online, getLocations
        // shows the loading dialog until the reply arrives.
        if (Helper.getdataInstance(this).isNetWorkAvailable()) {
            Log.e("---", "getMy geoloaction **** ");
            getLocations("");
        }

        // Position 0 of the DDO spinner is the placeholder: it disables and greys the fetch button
        // and clears the address, the coordinates text and the info line. Any other position
        // enables the fetch button in blue. The picked entry's id and name are kept for the save
        // request in both cases.
        spinnerDDO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                selectedPosition = pos;
                DDOLocations model = (DDOLocations) adapterView.getItemAtPosition(pos);
                ddoCode = model.getDdoId();
                ddoLocCode = model.getDdo_name();

                if (selectedPosition == 0) {
                    tv_fetch_myddolocation.setEnabled(false);
                    tv_fetch_myddolocation.setTextColor(getResources().getColor(R.color.black));
                    tv_fetch_myddolocation.setBackgroundResource(R.drawable.grey_bg);
                    myAddress = "";
                    fetch_mylocation_ddo_lat_long.setText("");
                    fetch_mylocation_ddo_info.setText("" + getResources().getString(R.string.fetch_mylocation_info));
                } else {
                    tv_fetch_myddolocation.setEnabled(true);
                    tv_fetch_myddolocation.setTextColor(getResources().getColor(R.color.white));
                    tv_fetch_myddolocation.setBackgroundResource(R.drawable.blue_bg);
                }
            }

            // Reached when the selection disappears, for example when the adapter empties; the
            // fetch button is disabled and the coordinates line hidden.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                tv_fetch_myddolocation.setEnabled(false);
                tv_fetch_myddolocation.setTextColor(getResources().getColor(R.color.black));
                tv_fetch_myddolocation.setBackgroundResource(R.drawable.grey_bg);
                fetch_mylocation_ddo_lat_long.setVisibility(View.GONE);
                fetch_mylocation_ddo_info.setText("" + getResources().getString(R.string.fetch_mylocation_info));
            }
        });

        // Block spinner listener: updates the block title and label on every selection, including
        // the automatic one at position 0 when an adapter is set; only selections after that are
        // sent as a location change.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                final Blocks mBlocks = (Blocks) adapterView.getItemAtPosition(pos);
                // Position 0 is the change-location placeholder, which carries only a name, so the
                // other fields read here are defaults for it.
                selectedBlock = mBlocks.getGeo_location();
                Log.d("===== ", "============ " + selectedBlock);
                Log.d("===== ", "============ " + mBlocks.getGeo_location_id());
                Log.d("===== ", "============ " + mBlocks.getLocation_type());
                Log.d("===== ", "============ " + mBlocks.getAddress());

                try {
                    tv_sb_title.setText(mBlocks.getGeo_location());
                    // The address line is rebuilt only for a real block, as "<block>, <text of
                    // tv_address>"; the placeholder at 0 leaves the previous address text.
                    if (pos > 0) {
                        tv_sb_address.setText(mBlocks.getGeo_location() + ", " + tv_address.getText().toString());
                    }
                } catch (Exception e) {

                }

                if (selectedBlock != null && selectedBlock.length() > 0) {
                    tv_block.setText("" + selectedBlock);
                } else {
                    tv_block.setText("" + mBlocks.getGeo_location());
                }

                // Example: setting the adapter in getLocations selects position 0 (check 1,
                // nothing sent); the user then picks position 2 (check 2), which builds and sends
                // an add request for that block.
                check = check + 1;
                if (check > 1) {
                    try {
                        // The request names the block by its type, id, name and coordinates with
                        // action "add"; no address is sent for a block.
                        final JsonObject mJSON = new JsonObject();
                        mJSON.addProperty("location_type", mBlocks.
                                getLocation_type());
                        mJSON.addProperty("location_id", mBlocks.getGeo_location_id());
                        mJSON.addProperty("geo_location", mBlocks.getGeo_location());
                        mJSON.addProperty("longitude", mBlocks.getLongitude());
                        mJSON.addProperty("latitude", mBlocks.getLatitude());
                        mJSON.addProperty("action", "add");


                        // The matching local record, stamped with the current time as MM-dd-yyyy
                        // HH:mm:ss, is what updateLocations writes to Room once the server reports
                        // status 1.
                        final MyLocations myLocations = new MyLocations();
                        myLocations.setActionType(String.valueOf(Helper.ActionType.add));
                        Date currentTime = Calendar.getInstance().getTime();
                        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                        String date = dateFormat.format(currentTime);
                        myLocations.setDate(date);
                        myLocations.setGeo_location_id(mBlocks.getGeo_location_id());
                        myLocations.setGeo_location(mBlocks.getGeo_location());
                        myLocations.setLatitude(mBlocks.getLatitude());
                        myLocations.setLongitude(mBlocks.getLongitude());

                        if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                            updateLocations(mJSON, String.valueOf(Helper.ActionType.add), myLocations);
                        } else {
                            // Offline changes are kept only when the
                            // Helper.isOnOfflineLocationActions switch is on; otherwise the
                            // no-network dialog shows and the change is not stored anywhere.
                            if (Helper.isOnOfflineLocationActions) {
                                // Room refuses database work on the main thread by default, so the
                                // write runs on AsyncTask's background executor; the last argument
                                // true is the same flag updateLocations passes after a server
                                // success.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppDatabase.getDatabase(MyLocationActivity.this).myLocationDao().updateLocation(myLocations.getGeo_location_id(),
                                                myLocations.getRadius(),
                                                myLocations.getGeo_location(),
                                                myLocations.getLongitude(),
                                                myLocations.getLatitude(),
                                                myLocations.getLocation_type(),
                                                myLocations.getAddress(),
                                                myLocations.getActionType(),
                                                myLocations.getDate(), true);
                                    }
                                });
                                // The observer fires with the current rows and on each later
                                // change; it replaces the shown list only while the device is
                                // still offline and only when Room holds at least one location, so
                                // an empty table never clears the screen.
                                loginViewModel.getAllLocations().observe(MyLocationActivity.this, new Observer<List<MyLocations>>() {
                                    @Override
                                    public void onChanged(@Nullable final List<MyLocations> locationList) {
                                        Log.d("Size of locations ", "------------- " + locationList.size());
                                        if (locationList.size() > 0) {
                                            if (!Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                                                verifiedCreditialsData.setMyLocations((ArrayList<MyLocations>) locationList);
                                                setLocationsUI();
                                            }
                                        }
                                    }
                                });
                            } else {
                                noNetworkDialog();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (!preferences.getPrefBoolean("ISREENROLLED")) {
            iv_back.setVisibility(View.GONE);
        } else {
            if (Helper.menuname.equals(getString(R.string.setlocation))) {
                iv_back.setVisibility(View.GONE);
            } else {
                iv_back.setVisibility(View.GONE);
            }
        }

        // Opening the add panel needs the network. Staff type "5" (compared ignoring case) gets
        // the DDO panel with a fresh adapter over the current ddoLocations; every other type gets
        // the custom-location panel with the previous coordinates, info text and office address
        // cleared and the save button shown in black until a fix arrives.
        tv_add_my_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    if (preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {
                        fetch_mylocation_ddo_lat_long.setVisibility(View.VISIBLE);
                        fetch_mylocation_ddo_lat_long.setText("");
                        lly_fetch_my_ddo_location.setVisibility(View.VISIBLE);
                        lly_location_info.setVisibility(View.GONE);
                        ddoLocationAdapter = new DDOLocationsAdapter(MyLocationActivity.this, ddoLocations);
                        spinnerDDO.setAdapter(ddoLocationAdapter);
                    } else {
                        fetch_mylocation_info.setText("");
                        fetch_mylocation_lat_long.setVisibility(View.VISIBLE);
                        fetch_mylocation_lat_long.setText("");
                        tv_myoffice_address.setText("");
                        tv_fetch_mylocation_save.setBackgroundResource(R.drawable.small_button_black);
                        lly_fetch_my_location.setVisibility(View.VISIBLE);
                        lly_location_info.setVisibility(View.GONE);
                    }
                } else {
                    noNetworkDialog();
                }
            }
        });

        // Shows the loading dialog and asks LocationUpdate for a fix; the answer arrives in
        // getUpdatedLocation, which closes the dialog and fills the panel that matches the staff
        // type.
        tv_fetch_mylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressBarDialog.showLoadingDialog(MyLocationActivity.this);
                new LocationUpdate(MyLocationActivity.this, MyLocationActivity.this, true);
            }
        });

        // Same request as the custom fetch; getUpdatedLocation decides by staff type which panel
        // receives the fix.
        tv_fetch_myddolocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressBarDialog.showLoadingDialog(MyLocationActivity.this);
                new LocationUpdate(MyLocationActivity.this, MyLocationActivity.this, true);
            }
        });

        rly_select_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Back arrow: leaves for the home screen only when the user is not re-enrolling, as
        // onBackPressed does.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!preferences.getPrefBoolean("ISREENROLLED")) {
                    startActivity(new Intent(MyLocationActivity.this, Home_Activity.class));
                    finish();
                }
            }
        });

        // Saves the fetched fix as a DDO location. It needs a real DDO (position above 0) and a
        // fix on both axes; a fix of exactly 0.0 on either axis counts as missing and shows the
        // fetch-first toast.
        tv_fetch_ddo_mylocation_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPosition == 0) {
                    es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, "Please choose ddo location", Toast.LENGTH_LONG).show();
                } else {
                    if (latitude != 0 && longitude != 0) {
                        lly_fetch_my_ddo_location.setVisibility(View.GONE);
                        lly_location_info.setVisibility(View.VISIBLE);

                        try {
                            JsonObject mJSON = new JsonObject();

                            if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {
                                mJSON.addProperty("location_type", Helper.location_typemylocation);
                            } else {
                                mJSON.addProperty("location_type", Helper.location_typeddo);
                            }
                            // The server request sends location id "0", the DDO name as geo
                            // location and the DDO id, while the local record below keeps id 0 and
                            // an empty name.
                            mJSON.addProperty("location_id", "0");
                            mJSON.addProperty("geo_location", ddoLocCode);
                            mJSON.addProperty("address", myAddress);
                            mJSON.addProperty("longitude", longitude);
                            mJSON.addProperty("latitude", latitude);
                            mJSON.addProperty("action", "add");
                            mJSON.addProperty("ddo_id", ddoCode);

                            MyLocations myLocations = new MyLocations();
                            myLocations.setActionType(String.valueOf(Helper.ActionType.add));
                            Date currentTime = Calendar.getInstance().getTime();
                            DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                            String date = dateFormat.format(currentTime);
                            myLocations.setDate(date);
                            myLocations.setGeo_location_id(0);
                            myLocations.setGeo_location("");
                            myLocations.setLatitude("" + latitude);
                            myLocations.setLongitude("" + longitude);
                            myLocations.setAddress("" + myAddress);
                            if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {
                                myLocations.setLocation_type("" + Helper.location_typemylocation);
                            } else {
                                myLocations.setLocation_type("" + Helper.location_typeddo);
                            }

                            // The request is sent only when online; offline this save switches the
                            // panels but stores nothing.
                            if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                                updateLocations(mJSON, "add", myLocations);
                            }

                            // Registered on every save whatever the network state; it redraws from
                            // Room only when the device is offline at the moment a change arrives.
                            loginViewModel.getAllLocations().observe(MyLocationActivity.this, new Observer<List<MyLocations>>() {
                                @Override
                                public void onChanged(@Nullable final List<MyLocations> locationList) {
                                    Log.d("Size of locations ", "------------- " + locationList.size());
                                    if (locationList.size() > 0) {
                                        if (!Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                                            verifiedCreditialsData.setMyLocations((ArrayList<MyLocations>) locationList);
                                            setLocationsUI();
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {

                        }
                    } else {
                        es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, "Please click on \"fetch my location\" button", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Saves the fetched fix as a custom location titled with the text typed in
        // et_my_location_title. A zero coordinate means no fix, so the user is told to fetch
        // first.
        tv_fetch_mylocation_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latitude != 0 && longitude != 0) {
                    lly_fetch_my_location.setVisibility(View.GONE);
                    lly_location_info.setVisibility(View.VISIBLE);
                    // The office card title changes right away, before the server answers.
                    tv_my_office_title.setText(et_my_location_title.getText().toString());

                    try {
                        JsonObject mJSON = new JsonObject();

                        if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {
                            mJSON.addProperty("location_type", Helper.location_typemylocation);
                        } else {
                            mJSON.addProperty("location_type", Helper.location_typeddo);
                        }
                        // An empty location id asks for a new location; the address is the one
                        // looked up for the fix.
                        mJSON.addProperty("location_id", "");
                        mJSON.addProperty("geo_location", "" + et_my_location_title.getText().toString());
                        mJSON.addProperty("address", myAddress);
                        mJSON.addProperty("longitude", longitude);
                        mJSON.addProperty("latitude", latitude);
                        mJSON.addProperty("action", "add");

                        MyLocations myLocations = new MyLocations();
                        myLocations.setActionType(String.valueOf(Helper.ActionType.add));
                        Date currentTime = Calendar.getInstance().getTime();
                        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                        String date = dateFormat.format(currentTime);
                        myLocations.setDate(date);
                        myLocations.setGeo_location_id(0);
                        myLocations.setGeo_location(et_my_location_title.getText().toString());
                        myLocations.setLatitude("" + latitude);
                        myLocations.setLongitude("" + longitude);
                        myLocations.setAddress("" + myAddress);
                        if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {
                            myLocations.setLocation_type("" + Helper.location_typemylocation);
                        } else {
                            myLocations.setLocation_type("" + Helper.location_typeddo);
                        }

                        // Offline with offline actions on, the record goes to Room with flag
                        // false, unlike the true used after a server success, and
                        // isFirstToSyncLocations makes onResume send it later.
                        if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                            updateLocations(mJSON, "add", myLocations);
                        } else {
                            if (Helper.isOnOfflineLocationActions) {
                                // Sent by onResume once the network is back.
                                isFirstToSyncLocations = true;
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppDatabase.getDatabase(MyLocationActivity.this).myLocationDao().updateLocation(myLocations.getGeo_location_id(),
                                                myLocations.getRadius(),
                                                myLocations.getGeo_location(),
                                                myLocations.getLongitude(),
                                                myLocations.getLatitude(),
                                                myLocations.getLocation_type(),
                                                myLocations.getAddress(),
                                                myLocations.getActionType(),
                                                myLocations.getDate(), false);
                                    }
                                });
                                loginViewModel.getAllLocations().observe(MyLocationActivity.this, new Observer<List<MyLocations>>() {
                                    @Override
                                    public void onChanged(@Nullable final List<MyLocations> locationList) {
                                        Log.d("Size of locations ", "------------- " + locationList.size());
                                        if (locationList.size() > 0) {
                                            if (!Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                                                verifiedCreditialsData.setMyLocations((ArrayList<MyLocations>) locationList);
                                                setLocationsUI();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {

                    }
                } else {
                    es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, "Please click on \"fetch my location\" button", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The header photo is loaded again from the same local path; Picasso cancels an earlier
        // request for the same ImageView, so only the latest load paints it.
        try {
            File imageFile = new File(getApplicationInfo().dataDir, Helper.IMAGES);
            String tempPath = imageFile.getAbsolutePath() + "/" + userID + "/" + userID + ".jpg";

            Log.d("templatePath", "" + tempPath);

            ImageTrans_CircleTransform transformation = new ImageTrans_CircleTransform(this);
            Picasso.with(this).load(new File(tempPath)).transform(transformation).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).into(header_image);

        } catch (Exception e) {
        }

        // Drawer taps go to onNavigationItemSelected; the first item is shown checked, and
        // clearing the tint list lets the icons keep their own colours.
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.getMenu().getItem(0).setChecked(true);
        navigationView.setItemIconTintList(null);

        // Helper wires the toolbar icons, the drawer and the header's close button.
        Helper.openToolbarActions(this, findViewById(R.id.iv_notifications), findViewById(R.id.logo),
                findViewById(R.id.drawer_layout), findViewById(R.id.logo), header_view.findViewById(R.id.iv_close));

        toolbar_name.setText(getResources().getString(R.string.my_location));

        String preferenceName = "" + preferences.getPref("NAME");
        String imageUrl = "" + preferences.getPref("IMAGE");

        // The logo is hidden again for re-enrolment or the set-location menu; otherwise the
        // visibility set earlier stays.
        if (preferences.getPrefBoolean("ISREENROLLED")) {
            findViewById(R.id.logo).setVisibility(View.GONE);
        } else {
            if (Helper.menuname.equals(getString(R.string.setlocation))) {
                findViewById(R.id.logo).setVisibility(View.GONE);
            }
        }

        header_name.setText(preferenceName);

        // A stored remote image URL replaces the local photo; the placeholder and error drawable
        // cover loading and failure, and caches are bypassed so a changed picture shows.
        if (!imageUrl.equalsIgnoreCase("")) {
            try {
                Picasso.with(this).load(imageUrl).placeholder(R.drawable.user11).error(R.drawable.user11).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE).into(header_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*----------------------getting side menus for comparison -------------------------*/
        compareSideMenu = Helper.getSideMenus(this);

        try {
            // Drawer filtering: each saved menu whose name is in the list from Helper.getSideMenus
            // and whose sidemenu_item is "1" makes the matching drawer item visible. Any exception
            // in this block skips the rest of the filtering without a message.
            MenuList = preferences.getArrayList("USERMENUS");
            if (MenuList.size() > 0) {

                DashboardMenu mm0 = new DashboardMenu();
                mm0.setMenuName("My Location");
                dashboardMenuList.add(mm0);

                DashboardMenu mm = new DashboardMenu();
                mm.setMenuName(getString(R.string.services));
                dashboardMenuList.add(mm);

                for (DashboardMenu menu : MenuList) {
                    if (compareSideMenu.contains(menu.getMenuName()) && menu.getSideMenuItem().equalsIgnoreCase("1")) {
                        Menu navMenu = navigationView.getMenu();

                        Log.d("============ menu ","----------- : "+menu.getMenuName());

                        // Example: a menu named "Leaves" with sidemenu_item "1" shows R.id.leaves,
                        // while "Detailed Report" matches a case that changes nothing, as does a
                        // name with no case.
                        switch (menu.getMenuName()) {
                            case "Home":
                                navMenu.findItem(R.id.home).setVisible(true);
                                break;
                            case "Detailed Report":
                                break;
                            case "Assign Locations":
                                navMenu.findItem(R.id.assignloc).setVisible(true);
                                break;
                            case "Raise a Ticket":
                                navMenu.findItem(R.id.raise_a_ticket).setVisible(true);
                                break;
                            case "Time Table":
                                break;
                            case "Student Enrollment":
                                break;
                            case "Student Attendance":
                                break;
                            case "My Location":
                                navMenu.findItem(R.id.mylocation).setVisible(true);
                                break;
                            case "Services":
                                navMenu.findItem(R.id.services).setVisible(true);
                                break;
                            case "Clock In / Out":
                                navMenu.findItem(R.id.self_attendance).setVisible(true);
                                break;
                            case "Leaves":
                                navMenu.findItem(R.id.leaves).setVisible(true);
                                break;
                            case "Tours":
                                navMenu.findItem(R.id.tours).setVisible(true);
                                break;
                            case "Reports":
                                navMenu.findItem(R.id.reports).setVisible(true);
                                break;
                            case "History":
                                navMenu.findItem(R.id.history).setVisible(true);
                                break;
                            case "Profile":
                                navMenu.findItem(R.id.profile).setVisible(true);
                                break;
                            case "Privacy Policy":
                                navMenu.findItem(R.id.privacy_policy).setVisible(true);
                                break;
                            case "Holidays":
                                navMenu.findItem(R.id.holidays).setVisible(true);
                                break;
                            case "Help":
                                navMenu.findItem(R.id.help).setVisible(true);
                                break;
                            case "Logout":
                                navMenu.findItem(R.id.logout).setVisible(true);
                                break;
                        }

                        // Group dividers need API 28 (Android P); they are switched on once per
                        // matching item, which has the same effect as doing it once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            //Set true to show divider.
                            navMenu.setGroupDividerEnabled(true);
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
        checkForAppUpdate(drawer);
    }

    /**
     * Each return to the screen checks for a new app version, reloads the DDO list, sets up the
     * offline observer and delayed sync when offline actions are on, and registers the progress
     * receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkNewAppVersionState(findViewById(R.id.drawer_layout));
        // Keeps ddoLocations current after any change made elsewhere; if this load fails, its
        // onError finishes the activity.
        getDDOLocations();

        if (Helper.isOnOfflineLocationActions) {
            // Offline, the local locations replace the list, and the block spinner takes its
            // entries from the first location's blocks.
            // The observer added on the previous resume is removed first, so only one stays.
            if (offlineLocations != null) {
                offlineLocations.removeObservers(this);
            }
            offlineLocations = loginViewModel.getAllLocations();
            offlineLocations.observe(this, new Observer<List<MyLocations>>() {
                @Override
                public void onChanged(@Nullable final List<MyLocations> locationList) {
                    Log.d("Size of locations ", "------------- " + locationList.size());
                    if (locationList.size() > 0) {
                        if (!Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                            verifiedCreditialsData.setMyLocations((ArrayList<MyLocations>) locationList);
                            blocks.clear();
                            blocks.addAll(verifiedCreditialsData.getMyLocations().get(0).getBlocks());
                            blocksAdapter = new BlocksAdapter(MyLocationActivity.this, blocks);
                            spinner.setAdapter(blocksAdapter);
                            setLocationsUI();
                        }
                    }
                }
            });

            // After 5 seconds, and only while isFirstToSyncLocations is true (a custom location
            // was saved offline), that location's coordinates and title are sent once as a new
            // custom location when the network is up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFirstToSyncLocations) {
                        try {
                            JsonObject mJSON = new JsonObject();

                            mJSON.addProperty("location_type", Helper.location_typemylocation);
                            mJSON.addProperty("location_id", "");
                            mJSON.addProperty("geo_location", "" + et_my_location_title.getText().toString());
                            mJSON.addProperty("address", myAddress);
                            mJSON.addProperty("longitude", longitude);
                            mJSON.addProperty("latitude", latitude);
                            mJSON.addProperty("action", "add");

                            MyLocations myLocations = new MyLocations();
                            myLocations.setActionType(String.valueOf(Helper.ActionType.add));
                            Date currentTime = Calendar.getInstance().getTime();
                            DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                            String date = dateFormat.format(currentTime);
                            myLocations.setDate(date);
                            myLocations.setGeo_location_id(0);
                            myLocations.setGeo_location(et_my_location_title.getText().toString());
                            myLocations.setLatitude("" + latitude);
                            myLocations.setLongitude("" + longitude);
                            myLocations.setAddress("" + myAddress);
                            myLocations.setLocation_type("" + Helper.location_typemylocation);

                            if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                                // Cleared just before sending, so a later resume cannot send the
                                // same location twice; if the network is still down, the flag
                                // stays set for the next resume.
                                isFirstToSyncLocations = false;
                                updateLocations(mJSON, "add", myLocations);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }, 5000);
        }

        // onPause/onStop drop the receiver, so a fresh one is needed after returning
        if (receiver == null) {
            // Broadcasts with ACTION_RESP reach ResponseReceiver only between here and the next
            // onPause.
            receiver = new ResponseReceiver();
        }
        IntentFilter filter = new IntentFilter(ResponseReceiver.ACTION_RESP);
        registerReceiver(receiver, filter);
    }

    /**
     * Unregisters the progress receiver and nulls the field, so onStop and any second pause find
     * nothing to do; the IllegalArgumentException thrown for a receiver that is not registered is
     * swallowed.
     */
    @Override
    public void onPause() {
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (IllegalArgumentException e) {
        }
        super.onPause();
    }

    /**
     * Repeats the onPause cleanup; after a pause it does nothing because the field is already
     * null.
     */
    @Override
    public void onStop() {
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
     * Back leaves for the home screen only when the user is not re-enrolling. super is not called,
     * so during re-enrolment the back key does nothing and the user stays until registration is
     * finished.
     */
    @Override
    public void onBackPressed() {
        if (!preferences.getPrefBoolean("ISREENROLLED")) {
            startActivity(new Intent(this, Home_Activity.class));
            finish();
        }
    }

    /**
     * All actions run only when isTimeAutomatic accepts the device clock; the drawer is closed and
     * true returned either way. Most items need the network and otherwise show the no-network
     * dialog; the ones that open ReportsActivity first set the shared Helper.menuname to the
     * item's title.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (isTimeAutomatic(MyLocationActivity.this)) {
            int id = menuItem.getItemId();
            if (id == R.id.home) {
                startActivity(new Intent(MyLocationActivity.this, Home_Activity.class));
            }
            if (id == R.id.refresh_data) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    if(verifiedCreditialsData != null && Helper.getdataInstance(this).isNetWorkAvailable()){
                        // Refresh re-runs verifyCredentials as a face-login request. The user name
                        // is the cfms_id from the parsed user data or, failing that, the "cfms_id"
                        // preference; the district comes from the OTP data or, when that is null,
                        // the DISTRICTID preference.
                        final JsonObject mJson = new JsonObject();
                        if(verifiedCreditialsData.getCfms_id()!=null){
                            mJson.addProperty("userName", verifiedCreditialsData.getCfms_id());
                        }else {
                            mJson.addProperty("userName", preferences.getPref("cfms_id"));
                        }
                        mJson.addProperty("pageParam", "webView");
                        if (otpModel != null) {
                            mJson.addProperty("district_id", otpModel.getDistrict_id());
                        }else {
                            mJson.addProperty("district_id", preferences.getPref("DISTRICTID"));
                        }
                        mJson.addProperty("application_type", "Corporate");
                        mJson.addProperty("fcm_token_id", preferences.getPref("DEVICE_ID_FCM"));
                        // app_version is sent as a fixed string, not read from the installed
                        // package.
                        mJson.addProperty("app_version", "1.0.4");
                        mJson.addProperty("device_type", "Mobile");
                        mJson.addProperty("device_version", Build.VERSION.SDK_INT + "");
                        mJson.addProperty("device_model", Build.MODEL);
                        mJson.addProperty("app_type", "android");
                        try {
                            // The login time passes through Helper.encrypt; if that throws, the
                            // field is left out and the request still goes.
                            mJson.addProperty("login_timestamp", Helper.encrypt(String.valueOf(System.currentTimeMillis())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dashboardMenus.clear();
                        verifyCredentials(mJson, true);
                    }
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.assignloc) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.assignLocation);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            // Login history opens ReportsActivity with IS_FROM_CUMULATIVE_DELAY set to "NO";
            // offline, this item and reports do nothing and show no dialog.
            if (id == R.id.history) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.IS_FROM_CUMULATIVE_DELAY = "NO";
                    Helper.menuname = "" + getString(R.string.login_history);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                }
            }

            if (id == R.id.reports) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.reports);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                }
            }

            // Clock in and out needs no network check here; the dialog hands off to FaceSignIn.
            if (id == R.id.self_attendance) {
                openClockInOrOutDialog();
            }

            if (id == R.id.approvals) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = getString(R.string.approvals);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.leaves) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.leaves);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.tours) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.tours);
                    startActivity(new Intent(this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.profile) {
                startActivity(new Intent(MyLocationActivity.this, ProfileActivity.class));
            }

            // My location starts this same screen again as a new instance without finishing this
            // one. The permission request is made only when neither fine nor coarse location is
            // granted; with either one granted the screen opens directly.
            if (id == R.id.mylocation) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestLocationPermission();
                    } else {
                        if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                            Helper.menuname = "" + getString(R.string.my_location);
                            startActivity(new Intent(MyLocationActivity.this, MyLocationActivity.class));

                        } else {
                            noNetworkDialog();
                        }
                    }
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.refresh_data) {
                if (!Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    noNetworkDialog();
                }
            }

            if (id == R.id.services) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable() ) {
                    Helper.menuname = "" + getString(R.string.services);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.clear_cache) {
                clearCacheConfirmDialog(preferences);
            }

            if (id == R.id.holidays) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.holidays);
                    startActivity(new Intent(this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.privacy_policy) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.privacy_policy);
                    startActivity(new Intent(this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.raise_a_ticket) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.raise_a_ticket);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            if (id == R.id.help) {
                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    Helper.menuname = "" + getString(R.string.help);
                    startActivity(new Intent(MyLocationActivity.this, ReportsActivity.class));
                } else {
                    noNetworkDialog();
                }
            }

            // Logout resets CLICK_TIME and the face-login success flag before the exit
            // confirmation shows, so both are reset even if the user cancels.
            if (id == R.id.logout) {
                preferences.setPref("CLICK_TIME", "");
                preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
                Helper.getdataInstance(MyLocationActivity.this).showExitConfirmationDialog( "" + getResources().getString(R.string.signoutmsg), MyLocationActivity.this);
            }
        }
        // The drawer is closed after any tap, including one the clock check blocked.
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Synchronous alternative to the LocationUpdate callback: when TrackGPS can give a position it
     * fills the same fields, preferences and custom-location panel as the non-"5" branch of
     * getUpdatedLocation; otherwise nothing changes.
     */
    private void getLatLong() {
        TrackGPS gps = new TrackGPS(this);

        if (gps.canGetLocation()) {
            longitude = gps.getLongitude();
            latitude = gps.getLatitude();
            // The fix is stored under LATITUDE and LONGITUDE the way Home and FaceSignIn read them.
            preferences.setPref("LATITUDE", "" + latitude);
            preferences.setPref("LONGITUDE", "" + longitude);

            Log.d("lat longs", "------------ " + latitude + longitude);
            // Helper.getAddress turns the coordinates into the address shown in the panel and
            // saved under MYLOCATION.
            myAddress = Helper.getAddress(this, latitude, longitude);

            fetch_mylocation_info.setText("" + myAddress);
            fetch_mylocation_lat_long.setVisibility(View.VISIBLE);
            fetch_mylocation_lat_long.setText("Latitude: " + latitude + " \n\n Longitude: " + longitude);

            tv_myoffice_address.setText("" + myAddress);
            preferences.setPref("MYLOCATION", myAddress);

            Log.d("lat myAddress", "------------ " + myAddress);
            tv_fetch_mylocation_save.setBackgroundResource(R.drawable.green_button);
        }
    }

    /**
     * Asks for coarse and fine location through the permissions library; on grant it reopens this
     * screen through runOnUiThread. Only onGranted is handled here.
     */
    private void requestLocationPermission() {
        String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        com.nabinbhandari.android.permissions.Permissions.check(MyLocationActivity.this, PERMISSIONS, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MyLocationActivity.this, MyLocationActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the list from verifiedCreditialsData with a new adapter each time; with no data or
     * an empty list nothing changes, so the last drawn list stays. The adapter gets the shared
     * blocks list and preferences, and calls back for a block choice or a delete.
     */
    private void setLocationsUI() {

        if (verifiedCreditialsData != null) {
            if (verifiedCreditialsData.getMyLocations() != null && verifiedCreditialsData.getMyLocations().size() > 0) {
                Log.d("---------", "------ui------- ");
                rcy_my_location.setLayoutManager(new LinearLayoutManager(MyLocationActivity.this));
                myLocationsAdapter = new MyLocationsAdapter(MyLocationActivity.this, verifiedCreditialsData.getMyLocations(), blocks, preferences, new MyLocationsAdapter.OnClickListener() {
                    @Override
                    public void onItemClick(MyLocations item, Blocks blocks) {
                        changeBlocks(blocks);
                    }

                    @Override
                    public void onItemDelete(MyLocations locations) {
                        // myLocationId becomes the id of the local delete record; the copied
                        // address, title and coordinates overwrite whatever the add panel held.
                        myLocationId = locations.getGeo_location_id();
                        myAddress = locations.getAddress();
                        et_my_location_title.setText(locations.getGeo_location());

                        // Coordinates that are not numbers leave the previous latitude and
                        // longitude in place.
                        try {
                            latitude = Double.parseDouble(locations.getLatitude());
                            longitude = Double.parseDouble(locations.getLongitude());
                        } catch (NumberFormatException e) {

                        }
                        deleteLocationDialog(locations);
                    }
                });

                // Tells RecyclerView its own size does not depend on the adapter's content, so
                // content changes do not relayout the list view itself.
                rcy_my_location.setHasFixedSize(true);
                rcy_my_location.setAdapter(myLocationsAdapter);
            }
        }
    }

    /**
     * Handles a block picked inside a list row; it builds the same add request as the spinner
     * listener and takes the same online, offline and no-network paths.
     */
    private void changeBlocks(Blocks item) {
        Log.d("changeBlocks", "-----ch-------- " + check);
        check = check + 1;
        // Shares the check counter with the spinner listener, so the first change through either
        // path is skipped and only later ones send an update, and only for a real block: the
        // placeholder at index 0 has id 0.
        if (check > 1 && item.getGeo_location_id() != 0) {
            // Set only when a real block change goes ahead past the counter check.
            isFirstUpdate = true;
            try {
                final JsonObject mJSON = new JsonObject();
                mJSON.addProperty("location_type", item.getLocation_type());
                mJSON.addProperty("location_id", item.getGeo_location_id());
                mJSON.addProperty("geo_location", item.getGeo_location());
                mJSON.addProperty("longitude", item.getLongitude());
                mJSON.addProperty("latitude", item.getLatitude());
                mJSON.addProperty("action", "add");

                final MyLocations myLocations = new MyLocations();
                myLocations.setActionType(String.valueOf(Helper.ActionType.add));
                Date currentTime = Calendar.getInstance().getTime();
                DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                String date = dateFormat.format(currentTime);
                myLocations.setDate(date);
                myLocations.setGeo_location_id(item.getGeo_location_id());
                myLocations.setGeo_location(item.getGeo_location());
                myLocations.setLatitude(item.getLatitude());
                myLocations.setLongitude(item.getLongitude());

                if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                    updateLocations(mJSON, String.valueOf(Helper.ActionType.add), myLocations);
                } else {
                    if (Helper.isOnOfflineLocationActions) {
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                AppDatabase.getDatabase(MyLocationActivity.this).myLocationDao().updateLocation(myLocations.getGeo_location_id(),
                                        myLocations.getRadius(),
                                        myLocations.getGeo_location(),
                                        myLocations.getLongitude(),
                                        myLocations.getLatitude(),
                                        myLocations.getLocation_type(),
                                        myLocations.getAddress(),
                                        myLocations.getActionType(),
                                        myLocations.getDate(), true);
                            }
                        });
                        loginViewModel.getAllLocations().observe(MyLocationActivity.this, new Observer<List<MyLocations>>() {
                            @Override
                            public void onChanged(@Nullable final List<MyLocations> locationList) {
                                Log.d("Size of locations ", "------------- " + locationList.size());
                                if (locationList.size() > 0) {
                                    if (!Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                                        verifiedCreditialsData.setMyLocations((ArrayList<MyLocations>) locationList);
                                        setLocationsUI();
                                    }
                                }
                            }
                        });
                    } else {
                        noNetworkDialog();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends one add or delete to staff_geo_location_update while the loading dialog shows. onNext
     * closes the dialog, keeps the reply, reads its status and toasts any message. onCompleted
     * then, only for status 1, clears the fix, writes the local record to Room with flag true and
     * reloads the locations and DDO lists. On error the dialog closes and nothing is stored.
     */
    public void updateLocations(final JsonObject getJSONObj, final String actionType, final MyLocations myLocations) {
        ProgressBarDialog.showLoadingDialog(MyLocationActivity.this);

        Helper.getdataInstance(this).getRetrofitWithToken().staff_geo_location_update(getJSONObj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            // Stays 0 when the reply has no status field, and onCompleted acts only on 1.
            private int status = 0;
            private String message = "";

            @Override
            public void onCompleted() {
                if (this.status == 1) {
                    latitude = 0;
                    longitude = 0;
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            AppDatabase.getDatabase(MyLocationActivity.this).myLocationDao().updateLocation(myLocations.getGeo_location_id(),
                                    myLocations.getRadius(),
                                    myLocations.getGeo_location(),
                                    myLocations.getLongitude(),
                                    myLocations.getLatitude(),
                                    myLocations.getLocation_type(),
                                    myLocations.getAddress(),
                                    myLocations.getActionType(),
                                    myLocations.getDate(), true);
                        }
                    });
                    // getLocations redraws the list and the add-button visibility; getDDOLocations
                    // refreshes the DDO choices and, for staff type "5", the add button.
                    getLocations(actionType);
                    getDDOLocations();
                }
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                String error = e.getMessage();
                Log.d("error", error);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                ProgressBarDialog.cancelLoading();
                try {
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());
                    MyLocationActivity.this.jsonObject = jsonObj;

                    // Any message is shown as a toast, whether the change succeeded or not.
                    if (MyLocationActivity.this.jsonObject.has("status")) {
                        this.status = MyLocationActivity.this.jsonObject.optInt("status");
                    }
                    if (MyLocationActivity.this.jsonObject.has("message")) {
                        this.message = MyLocationActivity.this.jsonObject.optString("message");
                        es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    if (MyLocationActivity.this.jsonObject.has("data")) {

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Loads the user's blocks and locations. onNext rebuilds blocks, rewrites USERINFO and
     * LOCATIONS, reparses verifiedCreditialsData, stores each location in Room and per-type
     * coordinates in preferences, then updates the add button and adapter and sets the block
     * spinner once. onCompleted redraws the list through setLocationsUI; on error only the loading
     * dialog closes.
     */
    public void getLocations(String actionType) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().get_staff_geo_locations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            private int status = 0;
            private String message = "";

            @Override
            public void onCompleted() {
                // onCompleted already runs on the main thread through observeOn, so runOnUiThread
                // executes the redraw at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("---------", "------------- ");
                        setLocationsUI();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                String error = e.getMessage();
                Log.d("error", error);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                ProgressBarDialog.cancelLoading();
                try {
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());

                    if (jsonObj.has("status")) {
                        this.status = jsonObj.optInt("status");
                    }
                    if (jsonObj.has("message")) {
                        this.message = jsonObj.optString("message");
                    }
                    // Without a data object the lists stay as they were; with one, blocks is
                    // emptied even when no blocks array follows.
                    if (jsonObj.has("data")) {
                        blocks.clear();
                        JSONObject finalJsonObj = jsonObj.optJSONObject("data");

                        if (finalJsonObj.has("blocks")) {
                            JSONArray mJsonArray = finalJsonObj.optJSONArray("blocks");
                            if (mJsonArray != null && mJsonArray.length() > 0) {


                                // The first spinner entry is a placeholder carrying only the
                                // change-location text; it is added only when at least one block
                                // came back.
                                Blocks changeBlocks = new Blocks();
                                changeBlocks.setGeo_location(getString(R.string.change_location));
                                blocks.add(changeBlocks);

                                for (int idx = 0; idx < mJsonArray.length(); idx++) {
                                    Blocks block = new Blocks();
                                    MyLocations myLocations = new MyLocations();
                                    JSONObject holidayObj = mJsonArray.getJSONObject(idx);
                                    block.setGeo_location(holidayObj.optString("geo_location"));
                                    block.setGeo_location_id(holidayObj.optInt("geo_location_id"));
                                    block.setLatitude(holidayObj.optString("latitude"));
                                    block.setLongitude(holidayObj.optString("longitude"));
                                    block.setLocation_type(holidayObj.optString("location_type"));
                                    // Each block takes the address of the whole data object, not
                                    // an address of its own.
                                    block.setAddress(finalJsonObj.optString("address"));
                                    myLocations.setGeo_location(holidayObj.optString("geo_location"));
                                    myLocations.setGeo_location_id(holidayObj.optInt("geo_location_id"));
                                    myLocations.setLatitude(holidayObj.optString("latitude"));
                                    myLocations.setLongitude(holidayObj.optString("longitude"));
                                    myLocations.setLocation_type(holidayObj.optString("location_type"));
                                    myLocations.setAddress(finalJsonObj.optString("address"));
                                    // Coordinates are saved per location type; when several
                                    // entries share a type, the last one in the array wins. Types
                                    // other than CM, block and custom location are not saved.
                                    if (myLocations.getLocation_type().equals(Helper.location_typecm)) {
                                        preferences.setPref("LATITUDE_CM", myLocations.getLatitude());
                                        preferences.setPref("LONGITUDE_CM", myLocations.getLongitude());
                                    } else if (myLocations.getLocation_type().equals(Helper.location_typeblock)) {
                                        preferences.setPref("LATITUDE_BLC", myLocations.getLatitude());
                                        preferences.setPref("LONGITUDE_BLC", myLocations.getLongitude());
                                    } else if (myLocations.getLocation_type().equals(Helper.location_typemylocation)) {
                                        preferences.setPref("LATITUDE_MYLC", myLocations.getLatitude());
                                        preferences.setPref("LONGITUDE_MYLC", myLocations.getLongitude());
                                    }
                                    blocks.add(block);
                                }
                            }
                        }
                        // Everything from here needs a locations array; without it USERINFO,
                        // LOCATIONS and the Room table keep their contents.
                        if (finalJsonObj.has("locations")) {

                            final JSONArray mJsonArray = finalJsonObj.optJSONArray("locations");
                            JSONObject jsonObject1 = new JSONObject();
                            // The fresh array replaces get_user_locations inside the stored
                            // USERINFO, which is then reparsed, so verifiedCreditialsData and the
                            // preference stay in step. A USERINFO that is not valid JSON throws
                            // here and ends onNext in the catch below.
                            JSONObject userJsonObj = new JSONObject(preferences.getPref("USERINFO"));
                            userJsonObj.put("get_user_locations", mJsonArray);

                            preferences.setPref("USERINFO", userJsonObj.toString());
                            verifiedUserModelParser = new VerifiedUserModelParser();
                            verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(userJsonObj.toString(), preferences);
                            Log.d("location data update ", "-------------- " + preferences.getPref("USERINFO"));
                            jsonObject1.put("get_user_locations", mJsonArray);
                            // LOCATIONS keeps only the array, wrapped as {"get_user_locations":
                            // [...]}, for mLocationsModelParser further down.
                            preferences.setPref("LOCATIONS", jsonObject1.toString());
                            int index = 0;
                            if (mJsonArray != null && mJsonArray.length() > 0) {
                                // Cleared only when the array has entries; with an empty or
                                // missing array the count from the previous load stays.
                                customLocations.clear();
                                customLocations = new ArrayList<>();
                                for (int idx = 0; idx < mJsonArray.length(); idx++) {
                                    final MyLocations myLocations = new MyLocations();
                                    JSONObject holidayObj = mJsonArray.getJSONObject(idx);
                                    myLocations.setGeo_location(holidayObj.optString("geo_location"));
                                    myLocations.setRadius(holidayObj.optInt("radius"));
                                    myLocations.setGeo_location_id(holidayObj.optInt("geo_location_id"));
                                    myLocations.setLatitude(holidayObj.optString("latitude"));
                                    myLocations.setLongitude(holidayObj.optString("longitude"));
                                    myLocations.setLocation_type(holidayObj.optString("location_type"));
                                    myLocations.setAddress(holidayObj.optString("address"));
                                    // Server records get action type none, unlike the add and
                                    // delete types given to local changes.
                                    myLocations.setActionType(String.valueOf(Helper.ActionType.none));
                                    myLocations.setBlocks(blocks);

                                    if (myLocations.getLocation_type().equals(Helper.location_typecm)) {
                                        preferences.setPref("LATITUDE_CM", myLocations.getLatitude());
                                        preferences.setPref("LONGITUDE_CM", myLocations.getLongitude());
                                    } else if (myLocations.getLocation_type().equals(Helper.location_typeblock)) {
                                        preferences.setPref("LATITUDE_BLC", myLocations.getLatitude());
                                        preferences.setPref("LONGITUDE_BLC", myLocations.getLongitude());
                                    } else if (myLocations.getLocation_type().equals(Helper.location_typemylocation)) {
                                        // index only counts, so customLocations holds 0, 1, 2, ...
                                        // and only its size matters. Example: two custom entries
                                        // and one CM entry give size 2; for staff type "5" DDO
                                        // entries count too.
                                        customLocations.add(index);
                                        preferences.setPref("LATITUDE_MYLC", myLocations.getLatitude());
                                        preferences.setPref("LONGITUDE_MYLC", myLocations.getLongitude());
                                        index = index + 1;
                                    } else if (myLocations.getLocation_type().equals(Helper.location_typeddo) && preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {
                                        customLocations.add(index);
                                        index = index + 1;
                                    }
                                    // Each location is inserted into Room on a background thread;
                                    // how an existing row is treated is up to the DAO.
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppDatabase.getDatabase(MyLocationActivity.this).myLocationDao().insert(myLocations);
                                        }
                                    });
                                    myLocationsList.add(myLocations);
                                }
                            }
                        }
                    }
                    // Reparsed after every reply that reached here, from whatever LOCATIONS holds,
                    // even when this reply had no locations.
                    locationsData = mLocationsModelParser.parseLocationsModel(preferences.getPref("LOCATIONS"), preferences);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example with a limit of 2 and staff type not "5": two custom
                            // locations hide the add button, one or none shows it, and a count
                            // above the limit leaves it as it was. Staff type "5" is handled in
                            // getDDOLocations, which decides by the DDO list.
                            if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")
                                    && (customLocations.size() == preferences.getPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT"))) {
                                tv_add_my_location.setVisibility(View.GONE);
                            } else if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")
                                    && (customLocations.size() < preferences.getPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT"))) {
                                tv_add_my_location.setVisibility(View.VISIBLE);
                            }
                            myLocationsAdapter.updateLocations(verifiedCreditialsData.getMyLocations());
                            myLocationsAdapter.notifyDataSetChanged();
                        }
                    });
                    // isFirst makes the spinner adapter get set once per activity instance, so the
                    // automatic first selection that follows is counted only once.
                    if (blocks != null && blocks.size() > 0 && !isFirst) {
                        Log.d("---------", "------------- blocks");
                        isFirst = true;
                        blocksAdapter = new BlocksAdapter(MyLocationActivity.this, blocks);
                        spinner.setAdapter(blocksAdapter);
                    }
                } catch (Exception e) {
                    Log.e("---------", "------------- " + "Exception " + e.getMessage());
                }
            }
        });
    }

    /**
     * Lets getPreSignedUrl hand back the signed URL, or null on failure.
     */
    public interface OnUrlReceivedCallback {
        void onUrlReceived(String url);
    }

    /**
     * Exchanges a stored object URL for a signed one. onNext only keeps the reply; onCompleted
     * reads its "url" field and calls back. Errors go to Helper.unAuthorisedAccess and the
     * callback gets null, as it does for a reply that is not valid JSON.
     */
    private void getPreSignedUrl(String objectUrl, final OnUrlReceivedCallback callback) {
        Helper.getdataInstance(this).getRetrofitWithTokenLogin().getPresignedURl(objectUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            private JsonObject signedObjectUrl;

            @Override
            public void onCompleted() {
                try {
                    JSONObject urlObj = new JSONObject(signedObjectUrl.toString());
                    callback.onUrlReceived(urlObj.optString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onUrlReceived(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                String error = e.getMessage();
                Log.d("error", error);
                Helper.getdataInstance(MyLocationActivity.this).unAuthorisedAccess(error);
                callback.onUrlReceived(null);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                this.signedObjectUrl = jsonObject;
            }
        });
    }

    /**
     * Re-runs the credential check used by the drawer's refresh. On a "success" reply it stores
     * the new token and user info, rewrites many preferences, merges clock-in and clock-out times,
     * saves the user menus, sets ACTIVITY_DATE, starts face file downloads when needed and updates
     * the Room user row; any other status only toasts the message.
     */
    public void verifyCredentials(JsonObject mJSON, final boolean faceLogin) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithTokenLogin().verifyCredentials(mJSON).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            private boolean isSuccess = false;
            private String datUrl;
            private String imageUrl;
            private boolean datFileDownloaded = false;
            private boolean imageFileDownloaded = false;

            @Override
            public void onCompleted() {
                ProgressBarDialog.cancelLoading();

            }

            // A failed request closes the dialog and passes the error to
            // Helper.unAuthorisedAccess. For a face login with an automatic clock it sets
            // ISFROMLOGIN to true and ISFACELOGINSUCCESS to false, then opens FaceSignIn only when
            // the user's .dat template exists under dataDir/<Helper.DATFILE>/<user id>/; otherwise
            // it toasts a register-first message. A non-face call shows the no-network dialog.
            @Override
            public void onError(Throwable e) {
                ProgressBarDialog.cancelLoading();
                String error = e.getMessage();
                Log.d("error", error);

                Helper.getdataInstance(MyLocationActivity.this).unAuthorisedAccess(error);

                if (faceLogin) {
                    if (isTimeAutomatic(MyLocationActivity.this)) {
                        preferences.setPrefBoolean("ISFROMLOGIN", true);
                        preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
                        try {
                            String mainFolderPath = getApplicationInfo().dataDir;
                            String tempPath = Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat";
                            File datFile = new File(mainFolderPath, tempPath);

                            if (datFile.exists()) {
                                Intent intent = new Intent(MyLocationActivity.this, FaceSignIn.class);
                                startActivity(intent);
                            } else {
                                es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, "Please Register before login/If register login with username and password for first time ", Toast.LENGTH_SHORT).show();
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
                    JSONObject response = new JSONObject(jsonObject.toString());
                    Log.d("User Response : ", "Response data <> : " + response);


                    // Only a status of "success", in any letter case, is accepted.
                    if (!response.optString("status").equalsIgnoreCase("success")) {
                        ProgressBarDialog.cancelLoading();
                        es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, "" + response.optString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        isSuccess = true;
                        String authKey = response.optString("accessToken");
                        String status = response.optString("status");
                        String data = response.optString("userinfo");
                        JSONObject jsonObject1 = new JSONObject(data);

                        // The raw userinfo string goes straight into USERINFO and is reparsed into
                        // verifiedCreditialsData, which then holds the locations from this reply
                        // until the next load.
                        preferences.setPref("USERINFO", data);
                        verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(data, preferences);
                        int sno = jsonObject1.optInt("sno");
                        int roleId = jsonObject1.optInt("role_id");
                        int districtId = jsonObject1.optInt("district_id");
                        int userId = jsonObject1.optInt("user_id");
                        String staffUUId = jsonObject1.optString("staff_uuid");
                        int schoolId = jsonObject1.optInt("school_id");
                        int is_password_updated = jsonObject1.optInt("is_password_updated");
                        String inTime = jsonObject1.optString("in_time");
                        String inTimeFormatted = jsonObject1.optString("in_time_format");
                        String outTimeFormatted = jsonObject1.optString("out_time_format");
                        String outTime = jsonObject1.optString("out_time");
                        String email_id = jsonObject1.optString("email");
                        preferences.setPref("EMAIL", email_id);

                        boolean isPeriodWiseAttendenceenabled = jsonObject1.optBoolean("is_period_wise_attendance_enabled");

                        if (jsonObject1.has("image")) {
                            preferences.setPref("IMAGEURL", jsonObject1.optString("image"));
                        }

                        if (jsonObject1.has("datfile")) {
                            preferences.setPref("DATFILEURL", jsonObject1.optString("datfile"));
                        }

                        if (jsonObject1.has("my_ddo_web_url")) {
                            preferences.setPref("my_ddo_web_url",jsonObject1.optString("my_ddo_web_url"));
                        }

                        if (jsonObject1.has("ddo_id")) {
                            preferences.setPrefInt("DDO_CODE", jsonObject1.optInt("ddo_id"));
                        }

                        if (jsonObject1.has("is_face_enrolled")) {
                            preferences.setPref("ISFACEENROLLED", String.valueOf(jsonObject1.optInt("is_face_enrolled")));
                        }

                        if (jsonObject1.has("staff_name")) {
                            preferences.setPref("STAFF_NAME", jsonObject1.optString("staff_name"));
                        }

                        if (jsonObject1.has("staff_code")) {
                            preferences.setPref("USER_NAME", jsonObject1.optString("staff_code"));
                        }

                        if (jsonObject1.has("staffrollnumber")) {
                            preferences.setPref("ROLL_NUMBER", jsonObject1.optString("staffrollnumber"));
                        }

                        if (jsonObject1.has("school_radius")) {
                            preferences.setPref("GEOTAGGING",  jsonObject1.optString("school_radius"));
                        }

                        // USER_ID is written before the face file paths below are built from it,
                        // so they use the id from this reply.
                        preferences.setPref("JWT", authKey);
                        preferences.setPref("ROLEID", String.valueOf(roleId));
                        preferences.setPref("SNO", String.valueOf(sno));
                        preferences.setPref("DISTRICTID", String.valueOf(districtId));
                        preferences.setPref("USER_ID", String.valueOf(userId));

                        // Face files are considered only when the reply carries
                        // staff_enrolled_date.
                        if (jsonObject1.has("staff_enrolled_date")) {

                            File datDirectory = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID"));
                            File imageDirectory = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID"));

                            File templatePath = new File(getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".dat");
                            File imagePath = new File(getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID") + "/" + preferences.getPref("USER_ID") + ".jpg");

                            // Files are fetched only for an enrolled user (is_face_enrolled 1)
                            // when the enrolment date differs from ENROLLEDTIMESTAMP or either
                            // local file is missing. The new date is saved first, so a later
                            // refresh fetches again only while a file is still missing.
                            if (jsonObject1.optInt("is_face_enrolled") == 1 && (!preferences.getPref("ENROLLEDTIMESTAMP").equals(jsonObject1.optString("staff_enrolled_date")) || !templatePath.exists() || !imagePath.exists())) {
                                preferences.setPref("ENROLLEDTIMESTAMP", jsonObject1.optString("staff_enrolled_date"));
                                if (!datDirectory.exists()) {
                                    datDirectory.mkdirs();
                                }
                                // The two downloads run independently: each signed-URL request
                                // starts its own DownloadFileTask into the per-user directory
                                // created just before. The source URLs are the DATFILEURL and
                                // IMAGEURL preferences, written above from this reply when
                                // present.
                                getPreSignedUrl(preferences.getPref("DATFILEURL"), new OnUrlReceivedCallback() {
                                    @Override
                                    public void onUrlReceived(String url) {
                                        datUrl = url;
                                        Log.d("IMAGE URL", "....." + datUrl);
                                        DownloadFileTask downloadFileTask = new DownloadFileTask(MyLocationActivity.this);
                                        downloadFileTask.execute(
                                                datUrl,
                                                getApplicationInfo().dataDir + "/" + Helper.DATFILE + "/" + preferences.getPref("USER_ID")
                                                        + "/" + preferences.getPref("USER_ID") + ".dat"
                                        );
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
                                        DownloadFileTask downloadFileTask = new DownloadFileTask(MyLocationActivity.this);
                                        downloadFileTask.execute(
                                                imageUrl,
                                                getApplicationInfo().dataDir + "/" + Helper.IMAGES + "/" + preferences.getPref("USER_ID")
                                                        + "/" + preferences.getPref("USER_ID") + ".jpg"
                                        );
                                    }
                                });
                            }
                        }
                        // Coordinates from the reply overwrite LATITUDE and LONGITUDE, the same
                        // keys a position fix on this screen writes.
                        preferences.setPref("SCHOOL_ID", String.valueOf(schoolId));
                        preferences.setPref("UUID", staffUUId);
                        preferences.setPref("LATITUDE", jsonObject1.optString("latitude"));
                        preferences.setPref("LONGITUDE", jsonObject1.optString("longitude"));
                        Log.d("LATITUDE", ".|.|." + jsonObject1.optString("latitude"));
                        Log.d("LONGITUDE", ".|.|." + jsonObject1.optString("longitude"));
                        String detailedReportUrl = jsonObject1.optString("detailed_web_view_url");
                        String staffwebViewUrl = jsonObject1.optString("staff_web_view_url");
                        preferences.setPref("staff_web_view_url", staffwebViewUrl);

                        String assignlocationswebViewUrl = jsonObject1.optString("assigned_locations_url");
                        preferences.setPref("assign_locations_web_url", assignlocationswebViewUrl);

                        preferences.setPref("DETAILEDREPORT", detailedReportUrl);

                        preferences.setPrefBoolean("STAFFAADHAARCHECK", jsonObject1.optBoolean("is_staff_aadhar_checked"));
                        preferences.setPrefBoolean("STUDENTAADHAARCHECK", jsonObject1.optBoolean("is_student_aadhar_checked"));
                        preferences.setPrefBoolean("ISGEOENBLED", jsonObject1.optBoolean("is_geofense_enabled"));
                        preferences.setPrefBoolean("DISABLESTUDENTMODULE", jsonObject1.optBoolean("disable_student_module"));
                        preferences.setPref("MINIOBASEURL", jsonObject1.optString("MINIO_URL_WITH_PORT"));
                        preferences.setPref("DATIMAGEBUCKET", jsonObject1.optString("input_bucket_name"));

                        String ServiceswebView = jsonObject1.optString("service_web_view_url");
                        preferences.setPref("service_web_view_url", ServiceswebView);

                        String Leaveswebview = jsonObject1.optString("leaves_web_view_url");
                        preferences.setPref("leave_web_view_url", Leaveswebview);
                        Log.d("=============== ", "=====leaves url====== " + Leaveswebview);

                        String cfms_id = jsonObject1.optString("cfms_id");

                        // STAFFTYPE decides the add panel and the location type across this
                        // screen; a refresh can change it for the next action.
                        String staffType = jsonObject1.optString("staff_type");
                        preferences.setPref("STAFFTYPE", staffType);

                        String checkedin_location = jsonObject1.optString("in_time_location");
                        preferences.setPref("in_time_location", checkedin_location);
                        preferences.setPref("CHECKEDIN_LOCATION", checkedin_location);

                        String toursWebView = jsonObject1.optString("tours_web_view_url");
                        preferences.setPref("tours_web_view_url", toursWebView);

                        String approvalWebView = jsonObject1.optString("approval_web_view_url");
                        preferences.setPref("approval_web_view_url", approvalWebView);

                        String privacyPolicy = jsonObject1.optString("privacy_policy_web_view_url");
                        preferences.setPref("privacy_policy_web_view_url", privacyPolicy);

                        String helpViewUrl = jsonObject1.optString("help_web_view_url");
                        preferences.setPref("help_web_view_url", helpViewUrl);

                        String raiseaTicket = jsonObject1.optString("raise_a_ticket_web_view_url");
                        preferences.setPref("raise_a_ticket_web_view_url", raiseaTicket);

                        String holidayViewUrl = jsonObject1.optString("holidays_web_view_url");
                        preferences.setPref("holidays_web_view_url", holidayViewUrl);

                        String delayHours = jsonObject1.optString("delay_hours");
                        preferences.setPref("delay_hours", delayHours);

                        String delayHourColorCode = jsonObject1.optString("delay_hour_color_code");
                        preferences.setPref("delay_hour_color_code", delayHourColorCode);

                        boolean isDelayHoursEnabled = jsonObject1.optBoolean("is_delay_hours_enabled");
                        preferences.setPrefBoolean("is_delay_hours_enabled", isDelayHoursEnabled);

                        boolean isWorkingHoursEnabled = jsonObject1.optBoolean("is_working_hours_enabled");
                        preferences.setPrefBoolean("is_working_hours_enabled", isWorkingHoursEnabled);

                        boolean isClockedInRestriction = jsonObject1.optBoolean("is_clockedInRestrion_enabled");
                        boolean isScrollEnabled = jsonObject1.optBoolean("is_scroll_enabled");
                        preferences.setPrefBoolean("is_clockedInRestrion_enabled", isClockedInRestriction);
                        preferences.setPrefBoolean("ANNOUNCEMENT_ENABLED", isScrollEnabled);

                        preferences.setPref("ANNOUNCEMENT_MESSAGE", jsonObject1.optString("scroll_message"));
                        String clockedinRestrictionMessage = jsonObject1.optString("clockedInRestriction_message");
                        preferences.setPref("clockedInRestriction_message", clockedinRestrictionMessage);

                        String clockedInResrtictionTime = jsonObject1.optString("clockedInRestriction");
                        preferences.setPref("clockedInRestriction", clockedInResrtictionTime);

                        // The value stored under the key "cfms_id" is compared with the
                        // cfms_id from the server.
                        if (preferences.getPref("cfms_id").equalsIgnoreCase(cfms_id)) {
                            // When the stored cfms_id matches, stored and server times are merged
                            // so the earlier in-time and the later out-time win. Example: stored
                            // INTIME 09:30 with server 09:15 gives 09:15; stored OUTTIME 17:00
                            // with server 17:45 gives 17:45. An empty stored value takes the
                            // server's; an empty server value keeps the stored one. For a
                            // different user the server times are used as they are.
                            String intimenew = preferences.getPref("INTIME");
                            String outtimenew = preferences.getPref("OUTTIME");
                            // Times are parsed as HH:mm only, so comparisons ignore the date.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                            if (!intimenew.isEmpty()) {
                                Date intimedate1 = null;
                                try {
                                    intimedate1 = dateFormat.parse(intimenew);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (!inTimeFormatted.isEmpty()) {
                                    Date intimedate2 = null;
                                    try {
                                        intimedate2 = dateFormat.parse(inTimeFormatted);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // The server's formatted in-time replaces the stored one
                                    // when it is not later.
                                    // A stored in-time that does not parse is replaced; a
                                    // server in-time that does not parse is not taken.
                                    if (intimedate1 == null || intimedate2 != null && !intimedate2.after(intimedate1)) {
                                        intimenew = inTimeFormatted;
                                    }
                                }
                            } else {
                                intimenew = inTimeFormatted;
                            }

                            if (!outtimenew.isEmpty()) {
                                Date outtimedate1 = null;
                                try {
                                    outtimedate1 = dateFormat.parse(outtimenew);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (!outTimeFormatted.isEmpty()) {
                                    Date outtimedate2 = null;
                                    try {
                                        outtimedate2 = dateFormat.parse(outTimeFormatted);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // The server's formatted out-time replaces the stored one
                                    // when it is not earlier.
                                    // Likewise for out-times that do not parse.
                                    if (outtimedate1 == null || outtimedate2 != null && !outtimedate2.before(outtimedate1)) {
                                        outtimenew = outTimeFormatted;
                                    }
                                }
                            } else {
                                outtimenew = outTimeFormatted;
                            }
                            inTimeFormatted = intimenew;
                            outTimeFormatted = outtimenew;

                        } else {
                            preferences.setPref("cfms_id", cfms_id);
                        }

                        // LASTLOGINTIME and OUTTIME both take the merged out-time.
                        preferences.setPref("INTIME", inTimeFormatted);
                        preferences.setPref("LASTLOGINTIME", outTimeFormatted);


                        // Clock-in counts as done when the merged in-time is non-empty; clock-out
                        // below is decided by the raw out_time from the reply, not the merged
                        // value.
                        if (inTimeFormatted != null && inTimeFormatted.length() > 0) {
                            preferences.setPrefBoolean("ISCHECKINDONE", true);
                        } else {
                            preferences.setPrefBoolean("ISCHECKINDONE", false);
                        }

                        preferences.setPref("OUTTIME", outTimeFormatted);
                        if (outTime != null && outTime.length() > 0) {
                            preferences.setPrefBoolean("ISCHECKOUTDONE", true);
                        } else {
                            preferences.setPrefBoolean("ISCHECKOUTDONE", false);
                        }

                        // This is the limit getLocations compares the custom location count with.
                        int customlocationsizelimit = jsonObject1.optInt("allowed_custom_locations_limit");
                        preferences.setPrefInt("ALLOWED_CUSTOM_LOCATION_LIMIT", customlocationsizelimit);

                        // getJSONArray, getInt and getString throw when a menu field is missing,
                        // and the JSONException catch then skips everything below, including
                        // ACTIVITY_DATE and the Room update.
                        JSONArray userMenusArray = jsonObject1.getJSONArray("usermenus");
                        dashboardMenus.clear();
                        for (int idx = 0; idx < userMenusArray.length(); idx++) {
                            DashboardMenu dashboardIcons = new DashboardMenu();
                            JSONObject areObj = userMenusArray.getJSONObject(idx);
                            dashboardIcons.setUserTypeId(areObj.getInt("user_type_activities_id"));
                            dashboardIcons.setIsNew(areObj.getInt("is_new"));
                            dashboardIcons.setMenuName(areObj.getString("menu_name"));
                            dashboardIcons.setDashboardItem(areObj.getString("dashboard_item"));
                            dashboardIcons.setSideMenuItem(areObj.getString("sidemenu_item"));
                            dashboardIcons.setWidgetMenuItem(areObj.getString("widget_item"));
                            dashboardMenus.add(dashboardIcons);
                        }
                        // Saved under USERMENUS, the list onCreate filters the drawer with on the
                        // next start.
                        preferences.saveArrayList(dashboardMenus, "USERMENUS");

                        Long currentTimeStamp = Long.valueOf(jsonObject1.optString("current_time_stamp"));
                        Log.d("DIFF1", "..." + currentTimeStamp);
                        Log.d("DIFF2", "..." + System.currentTimeMillis());
                        // Device and server clocks within 30 minutes (1,800,000 ms) keep the
                        // device time. Example: server 1,000,000,000 and device 1,000,600,000
                        // differ by 600,000, so the device time is stored; a gap of 2,000,000
                        // stores the server stamp instead.
                        if (Math.abs(System.currentTimeMillis() - currentTimeStamp) < 1800000L) {
                            preferences.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis());
                        } else {
                            preferences.setPrefLong("ACTIVITY_DATE", currentTimeStamp);
                        }

                        // room database saving
                        if (verifiedUserModel != null) {

                            // The verified-user model gets the new enrolment flag, login times and
                            // coordinates, while the Room update below takes its values from
                            // verifiedCreditialsData, parsed from the same reply.
                            verifiedUserModel.setIs_face_enrolled(jsonObject1.optInt("is_face_enrolled"));
                            verifiedUserModel.setFirstLoginTime(inTime);
                            verifiedUserModel.setLastLoginTime(outTime);
                            verifiedUserModel.setLatitude(jsonObject1.optString("latitude"));
                            verifiedUserModel.setLongitude(jsonObject1.optString("longitude"));

                            // The Room write runs on a background thread, as Room requires by
                            // default.
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    AppDatabase.getDatabase(MyLocationActivity.this).userInfoDao().updateUserInfo(
                                            verifiedCreditialsData.getSno(),verifiedCreditialsData.getRole_id(),verifiedCreditialsData.getDistrict_id(),
                                            verifiedCreditialsData.getUser_id(),verifiedCreditialsData.getSchool_radius(),verifiedCreditialsData.getCurrent_time_stamp(),
                                            verifiedCreditialsData.getDistrict_name(),verifiedCreditialsData.getLast_login_latitude() ,verifiedCreditialsData.getLast_login_longitude(),
                                            verifiedCreditialsData.getStaffrollnumber(),verifiedCreditialsData.getStaff_enrolled_date(),verifiedCreditialsData.getStaff_uuid(),
                                            verifiedCreditialsData.getStaff_name(),verifiedCreditialsData.getStaff_code(), verifiedCreditialsData.isIs_geofense_enabled(),verifiedCreditialsData.getInput_bucket_name(),
                                            verifiedCreditialsData.getMINIO_URL(),verifiedCreditialsData.getLast_login_time(), verifiedCreditialsData.getIs_face_enrolled(),
                                            verifiedCreditialsData.getImage_object(),verifiedCreditialsData.getDatfile_object(),verifiedCreditialsData.getIn_time(),
                                            verifiedCreditialsData.getOut_time(), verifiedCreditialsData.getDetailed_web_view_url(),verifiedCreditialsData.getCfms_id(),verifiedCreditialsData.getStaff_type());
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * LocationUpdate's callback. It closes the loading dialog and stores the fix, then fills the
     * panel for the staff type: non-"5" users get the custom panel, the LATITUDE, LONGITUDE and
     * MYLOCATION preferences and the office address; staff type "5" gets the DDO panel only, with
     * no preferences written. Either way the save button turns green to show a fix is ready.
     */
    @Override
    public void getUpdatedLocation(double latitude, double longitude, Dialog progressDialog) {
        ProgressBarDialog.cancelLoading();
        this.longitude = longitude;
        this.latitude = latitude;
        if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {

            // The fix is stored under LATITUDE and LONGITUDE the way Home and FaceSignIn read them.
            preferences.setPref("LATITUDE", "" + latitude);
            preferences.setPref("LONGITUDE", "" + longitude);

            Log.d("lat longs", "------------ " + latitude + longitude);
            myAddress = Helper.getAddress(this, latitude, longitude);

            fetch_mylocation_info.setText("" + myAddress);
            fetch_mylocation_lat_long.setVisibility(View.VISIBLE);
            fetch_mylocation_lat_long.setText("Latitude: " + latitude + " \n\n Longitude: " + longitude);

            tv_myoffice_address.setText("" + myAddress);
            preferences.setPref("MYLOCATION", myAddress);

            Log.d("lat myAddress", "------------ " + myAddress);
            tv_fetch_mylocation_save.setBackgroundResource(R.drawable.green_button);
        } else {
            myAddress = Helper.getAddress(this, latitude, longitude);

            fetch_mylocation_ddo_info.setText("" + myAddress);
            fetch_mylocation_ddo_lat_long.setVisibility(View.VISIBLE);
            fetch_mylocation_ddo_lat_long.setText("Latitude: " + latitude + " \n\n Longitude: " + longitude);

            tv_fetch_ddo_mylocation_save.setBackgroundResource(R.drawable.green_button);
        }
    }

    /**
     * Required by the listener interface; this screen takes no action on it.
     */
    @Override
    public void getUpdatedLocationForTwins(double latitude, double longitude, int count, Dialog progressDialog) {

    }

    /**
     * Tracks a progress count from broadcasts against the size of downloadListModel; at the last
     * value it clears the list, closes the dialogs and restarts this screen.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        public static final String ACTION_RESP = "in.apcfss.apfrs";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The count arrives in the "per" extra; -1 when absent.
            int count = intent.getIntExtra("per", -1);
            // The first broadcast only builds the dialog, with a maximum of size - 1, and does not
            // show it; later ones show it unless their count equals size - 1.
            if (d_per_download == null) {
                d_per_download = new Dialog(context);
                d_per_download.setContentView(R.layout.download_progress_dialog);
                progressBar_per = d_per_download.findViewById(R.id.pb_id);
                progressBar_per.setMax(downloadListModel.size()-1);
                d_per_download.setCancelable(false);
                d_per_download.setCanceledOnTouchOutside(false);
                tv_id = d_per_download.findViewById(R.id.tv_id);
            } else if (d_per_download != null) {
                if (!(d_per_download.isShowing()) && count != (downloadListModel.size() - 1)) {
                    d_per_download.show();
                }
            }

            // The end is reached at count size - 1 or size. Example: with 5 entries the bar runs 0
            // to 4 and a count of 4 or 5 finishes. With an empty list size - 1 is -1, so a
            // broadcast without the extra also finishes.
            if ((count == (downloadListModel.size() - 1)) || downloadListModel.size() == count) {
                downloadListModel.clear();
                d_per_download.cancel();
                d_per_download.dismiss();
                ProgressBarDialog.cancelLoading();
                Intent intent2 = new Intent(MyLocationActivity.this, MyLocationActivity.class);
                startActivity(intent2);
                finish();
            } else {
                // Updates the bar and the count label; an exception from a missing view is
                // swallowed.
                try {
                    progressBar_per.setProgress(count);
                    tv_id.setText("" + count);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting a location. Confirm closes the dialog and builds a
     * delete request from the item's type, id, name, coordinates and address. Online, the office
     * card is hidden, the add button shown and updateLocations called; offline with offline
     * actions on, the same view change happens and a delete record goes to Room with flag false;
     * otherwise the no-network dialog shows. Both cancel views just dismiss.
     */
    public void deleteLocationDialog(final MyLocations item) {

        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.delete_location_confirmation_dialog, null);
        dialog.setContentView(view);
        // Touching outside does not dismiss; only the buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        CardView cv_clear = view.findViewById(R.id.clear);
        CardView cv_cancel = view.findViewById(R.id.cancel);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        cv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    JsonObject mJSON = new JsonObject();
                    mJSON.addProperty("location_type", item.getLocation_type());
                    mJSON.addProperty("location_id", item.getGeo_location_id());
                    mJSON.addProperty("geo_location", item.getGeo_location());
                    mJSON.addProperty("action", "delete");
                    mJSON.addProperty("longitude", item.getLongitude());
                    mJSON.addProperty("latitude", item.getLatitude());
                    mJSON.addProperty("address", item.getAddress());

                    MyLocations myLocations = new MyLocations();
                    myLocations.setActionType(String.valueOf(Helper.ActionType.delete));
                    Date currentTime = Calendar.getInstance().getTime();
                    DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                    String date = dateFormat.format(currentTime);
                    myLocations.setDate(date);
                    // The local delete record carries the deleted item's name, coordinates,
                    // address and type.
                    myLocations.setGeo_location_id(myLocationId);
                    myLocations.setGeo_location(item.getGeo_location());
                    myLocations.setLatitude(item.getLatitude());
                    myLocations.setLongitude(item.getLongitude());
                    myLocations.setAddress(item.getAddress());
                    myLocations.setLocation_type(item.getLocation_type());

                    if (Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {

                        lly_my_office.setVisibility(View.GONE);
                        tv_add_my_location.setVisibility(View.VISIBLE);
                        updateLocations(mJSON, "delete", myLocations);
                    } else {
                        if (Helper.isOnOfflineLocationActions) {
                            lly_my_office.setVisibility(View.GONE);
                            tv_add_my_location.setVisibility(View.VISIBLE);
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    AppDatabase.getDatabase(MyLocationActivity.this).myLocationDao().updateLocation(myLocations.getGeo_location_id(),
                                            myLocations.getRadius(),
                                            myLocations.getGeo_location(),
                                            myLocations.getLongitude(),
                                            myLocations.getLatitude(),
                                            myLocations.getLocation_type(),
                                            myLocations.getAddress(),
                                            myLocations.getActionType(),
                                            myLocations.getDate(), false);
                                }
                            });
                            loginViewModel.getAllLocations().observe(MyLocationActivity.this, new Observer<List<MyLocations>>() {
                                @Override
                                public void onChanged(@Nullable final List<MyLocations> locationList) {
                                    Log.d("Size of locations ", "------------- " + locationList.size());
                                    if (locationList.size() > 0) {
                                        if (!Helper.getdataInstance(MyLocationActivity.this).isNetWorkAvailable()) {
                                            verifiedCreditialsData.setMyLocations((ArrayList<MyLocations>) locationList);
                                            setLocationsUI();
                                        }
                                    }
                                }
                            });
                        } else {
                            noNetworkDialog();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        cv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Full width, content height and a transparent window background, so only the layout's own
        // background shows.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Offers clock-in or clock-out, drawing the allowed one with white text on black and the other
     * grey, based on ISCHECKINDONE. Clock-in is accepted only before a check-in and clock-out only
     * after; the choice is written to CLOCKINOUT as "IN" or "OUT" before FaceSignIn opens. A
     * blocked choice shows an info toast and keeps the dialog open; a clock that isTimeAutomatic
     * rejects does nothing.
     */
    private void openClockInOrOutDialog() {
        final Dialog dialog = new Dialog(MyLocationActivity.this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.clock_in_or_out_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        CardView cv_clock_in = view.findViewById(R.id.clock_in);
        CardView cv_clock_out = view.findViewById(R.id.clock_out);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_clockin = view.findViewById(R.id.tv_clock_in);
        TextView tv_clockout = view.findViewById(R.id.tv_clock_out);

        if (!preferences.getPrefBoolean("ISCHECKINDONE")) {
            tv_clockin.setTextColor(getColor(R.color.white));
            tv_clockin.setBackgroundResource(R.color.black);
            tv_clockout.setTextColor(getColor(R.color.black));
            tv_clockout.setBackgroundResource(R.color.grey);
        } else {
            tv_clockin.setTextColor(getColor(R.color.black));
            tv_clockin.setBackgroundResource(R.color.grey);
            tv_clockout.setTextColor(getColor(R.color.white));
            tv_clockout.setBackgroundResource(R.color.black);
        }

        cv_clock_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTimeAutomatic(MyLocationActivity.this)) {
                    if (!preferences.getPrefBoolean("ISCHECKINDONE")) {
                        dialog.dismiss();
                        preferences.setPref("CLOCKINOUT", "IN");
                        startActivity(new Intent(MyLocationActivity.this, FaceSignIn.class));
                    } else {
                        es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, getString(R.string.clockin_info), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        cv_clock_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTimeAutomatic(MyLocationActivity.this)) {
                    if (preferences.getPrefBoolean("ISCHECKINDONE")) {
                        dialog.dismiss();
                        preferences.setPref("CLOCKINOUT", "OUT");
                        startActivity(new Intent(MyLocationActivity.this, FaceSignIn.class));
                    } else {
                        es.dmoral.toasty.Toasty.normal(MyLocationActivity.this, getString(R.string.clockout_info), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Loads the DDO list into ddoLocations while the loading dialog shows; onCompleted then sets
     * the add button for staff type "5". An error closes the dialog, passes the message to a new
     * Helper's unAuthorisedAccess and finishes this activity.
     */
    private void getDDOLocations() {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().getDDOsLocations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DDOModel>() {
            private int status = 0;
            private String message = "";

            @Override
            public void onCompleted() {
                // Above 1 means at least one real DDO exists past the placeholder; only staff type
                // "5" adds DDO locations, the others keep the limit-based visibility.
                if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) return;
                if (ddoLocations.size() > 1) {
                    tv_add_my_location.setVisibility(View.VISIBLE);
                } else {
                    tv_add_my_location.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("error:-", "onNext otp response " + e.getMessage());
                ProgressBarDialog.cancelLoading();
                try {
                    String error = e.getMessage();
                    new Helper(MyLocationActivity.this).unAuthorisedAccess(error);
                } catch (Exception e1) {
                }
                // Finishing does not depend on the error, so any failure of this load closes the
                // screen.
                finish();
            }

            // Each reply rebuilds the list from scratch: the placeholder first, then only entries
            // whose geo location id is "0", in reply order.
            @Override
            public void onNext(DDOModel ddoModel) {
                ProgressBarDialog.cancelLoading();
                if (ddoLocations.size() > 0) {
                    ddoLocations.clear();
                }
                // The placeholder's code holds the prompt text and its name is empty, so picking
                // it leaves ddoLocCode empty; the DDO spinner listener treats position 0 as no
                // choice.
                DDOLocations ddoLoc = new DDOLocations();
                ddoLoc.setDdoCode("Select DDO Locations");
                ddoLoc.setDdo_name("");
                ddoLocations.add(ddoLoc);

                for (DDOLocations loc : ddoModel.getDdoLocationsList()) {
                    if (loc.getGeo_location_id().equalsIgnoreCase("0")) {
                        ddoLocations.add(loc);
                    }
                }
            }
        });
    }
}
