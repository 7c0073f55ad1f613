/*
 * Runs a face-recognition sign-in screen. onCreate activates the FSDK library and asks for
 * permissions: camera only when ISFROMLOGIN is set, camera plus location otherwise. On the
 * location path, LocationUpdate reports back through getUpdatedLocation, which matches the fix
 * against the user's saved locations and then either opens the camera or shows the out-of-premises
 * dialog. openCamera loads the per-user tracker memory file, configures the tracker and stacks the
 * camera Preview, the ProcessImageAndDrawResults overlay and the controls. onPause halts frame
 * processing and writes the tracker memory back to the same file, and onResume restarts it.
 */
package com.jalnelio.primefrs.signin;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luxand.FSDK;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.location.GetUpdatedLocationListener;
import com.jalnelio.primefrs.location.LocationUpdate;
import com.jalnelio.primefrs.models.login.UserInfo;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.parsers.VerifiedUserModelParser;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.signup.GenerateOTPActivity;
import com.jalnelio.primefrs.staff.Home_Activity;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProviders;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Face recognition sign-in screen, optionally checking the user's location first.
 */

public class FaceSignIn extends BaseActivity implements GetUpdatedLocationListener {
    /**
     * Per-user subfolder paths, rebuilt in onCreate as the Helper base folder plus "/" plus
     * USER_ID; DATFILE is also joined under the app data directory to locate the tracker file.
     */
    public static String DATFILE = "";
    public static String IMAGES = "";

    /**
     * Overlay view that holds the FSDK tracker and the mStopping/mStopped flags used to halt and
     * restart frame processing; it stays null until openCamera runs.
     */
    private ProcessImageAndDrawResults mDraw;

    private Preview mPreview;
    private FrameLayout mLayout;

    public static boolean backCameraFound;

    public static String st_name = "";
    public static String st_id;
    public static List<UserInfo> mstudentlist = new ArrayList<>();

    public String classMode;
    public double destLong;
    public double destLat;
    public String mode;

    public static TextView powered;
    public static Context mContext;
    public static TextView blinktext;
    public static int oldeyes = 100;

    private ImageView flash;
    private TextView submit;
    private TextView tv;
    private ImageView close;
    private float distance;

    public static TextView tvFetchLoc;
    public static int flag = 0;
    public static int confidenceEyesOpenPercent;
    public static ProgressBar progressbar;

    public static MySharedPreference mySharedPreference;

    public static String database = "";
    /**
     * Scaled density of the display, captured in onCreate; it stays 1.0 until then.
     */
    public static float sDensity = 1.0f;

    public static TextView info;

    public boolean recordAdded = false;
    /**
     * Set when library activation fails in onCreate; onResume then returns before resuming frame
     * processing.
     */
    private boolean mIsFailed = false;
    // Set while the location settings are open, so that onResume asks for the fix once they are on.
    private boolean mAwaitingLocation = false;

    public boolean flashMode = false;

    private LoginViewModel viewModel;
    /**
     * Reset to false on each location update and set to true only when the fix falls inside a
     * saved location's radius.
     */
    public boolean isInLocation = false;
    /**
     * Replaced in onCreate by the model parsed from the USERINFO preference; its location list
     * drives the premises check in getUpdatedLocation.
     */
    public VerifiedUserModel verifiedCreditialsData = new VerifiedUserModel();
    public VerifiedUserModelParser verifiedUserModelParser = new VerifiedUserModelParser();

    private void dismissDialogBox(Dialog dialog) {
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * Builds the camera screen. The overlay is created before Preview because Preview takes it,
     * and it is handed destLat, destLong, mode and classMode as they stand at this moment, so on
     * the location path this must run after getUpdatedLocation has stored the fix.
     */
    private void openCamera() {
        LayoutInflater controlInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = controlInflater.inflate(R.layout.activity_face_signin, null);

        submit = view.findViewById(R.id.submit);
        info = view.findViewById(R.id.tv_info);
        submit.setVisibility(View.GONE);
        view.findViewById(R.id.login).setVisibility(View.GONE);
        close = view.findViewById(R.id.close);
        // Closing from the login flow asks whether to re-enroll; from anywhere else it simply
        // finishes the screen.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mySharedPreference.getPrefBoolean("ISFROMLOGIN")) {
                    final Dialog dialogLoc = new Dialog(FaceSignIn.this);
                    dialogLoc.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialogLoc.setContentView(R.layout.confirm_reenroll);
                    Button reenrollButton = dialogLoc.findViewById(R.id.btn_reenroll);
                    Button cancelButton = dialogLoc.findViewById(R.id.btn_cancel);
                    reenrollButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogLoc.dismiss();
                            // The re-enroll flag is stored before navigating, whether or not the
                            // network is available; without a network the user is sent back to
                            // LoginActivity instead of the OTP screen.
                            mySharedPreference.setPrefBoolean("ISREENROLLED", true);
                            if (Helper.getdataInstance(FaceSignIn.this).isNetWorkAvailable()) {
                                Intent reEnroll = new Intent(FaceSignIn.this, GenerateOTPActivity.class);
                                FaceSignIn.this.startActivity(reEnroll);
                                FaceSignIn.this.finish();
                            } else {
                                es.dmoral.toasty.Toasty.normal(FaceSignIn.this, getString(R.string.Error_Network), es.dmoral.toasty.Toasty.LENGTH_SHORT).show();
                                Intent logout = new Intent(FaceSignIn.this, LoginActivity.class);
                                FaceSignIn.this.startActivity(logout);
                                FaceSignIn.this.finish();
                            }
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogLoc.dismiss();
                            FaceSignIn.this.finish();
                        }
                    });
                    dialogLoc.show();
                } else {
                    FaceSignIn.this.finish();
                }
            }
        });

        progressbar = view.findViewById(R.id.progressbar);
        // Only a CAM_CONFIG of "front", in any letter case, gets the front drawable; every other
        // value gets the back-camera drawable.
        if (mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.circular, null));
        } else {
            progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.circular_back, null));
        }

        blinktext = view.findViewById(R.id.blinktext);
        blinktext.setVisibility(View.GONE);

        View shadow = new View(this);
        shadow.setBackgroundColor(Color.BLACK);

        mDraw = new ProcessImageAndDrawResults(this, recordAdded, viewModel, destLat, destLong, mode, classMode);

        mPreview = new Preview(this, mDraw);

        // The tracker must be attached here, before the file load and resetTrackerParameters
        // below, since both read mDraw.mTracker.
        mDraw.mTracker = new FSDK.HTracker();
        // The path is dataDir/DATFILE/database; with USER_ID "42" it ends in "42/42.dat" under the
        // Helper folder, the same path onPause saves to.
        String templatePath = new File(getApplicationInfo().dataDir, DATFILE) + "/" + database;

        Log.d("Tempe url ", "********** 0");

        // A failed load only shows the error dialog; setup continues below, and the screen closes
        // when the user taps Ok.
        if (FSDK.LoadTrackerMemoryFromFile(mDraw.mTracker, templatePath) != FSDK.FSDKE_OK) {
            Log.d("----FSDKE_OK--- ", "---------LoadTrackerMemoryFromFile----**");
            showErrorAndClose(getResources().getString(R.string.staff_dat_file_error));
        }

        resetTrackerParameters();

        getWindow().setBackgroundDrawable(new ColorDrawable());
        mLayout.setVisibility(View.VISIBLE);

        // Each addContentView call stacks above the previous one, so this order sets the drawing
        // order: black backing, camera preview, results overlay, then the inflated controls on
        // top.
        addContentView(shadow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addContentView(mPreview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addContentView(mDraw, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Tells the user they are outside every allowed location and closes the screen.
     */
    private void outOffPremisesDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.distance_dialogue);
        Button okButton = dialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping Ok ends the activity, so from this dialog there is no way on to the
                // camera.
                finish();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Asks the overlay to stop by setting mStopping, then polls mStopped every 10 ms for at most
     * 100 rounds, so it waits up to about one second and returns even if the overlay never
     * acknowledges. Interruptions are ignored and the polling carries on.
     */
    private void pauseProcessingFrames() {
        mDraw.mStopping = 1;
        for (int i = 0; i < 100; i++) {
            if (mDraw.mStopped != 0)
                break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Camera-only permission request, used from onCreate when ISFROMLOGIN is set; a denial
     * finishes the screen.
     */
    private void requestCamera() {
        com.nabinbhandari.android.permissions.Permissions.check(this, new String[]{Manifest.permission.CAMERA}, null, null,
                new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        finish();
                    }

                    @Override
                    public void onGranted() {
                        // A location fix is requested here only when not coming from login and
                        // geofencing is on; its callback decides whether to open the camera, so
                        // this returns early.
                        if (!mySharedPreference.getPrefBoolean("ISFROMLOGIN")) {
                            if (mySharedPreference.getPrefBoolean("ISGEOENBLED")) {
                                new LocationUpdate(FaceSignIn.this, FaceSignIn.this, true);
                                return;
                            }
                        }

                        // The camera opens only when isTimeAutomatic passes; otherwise the screen
                        // stays on the bare layout.
                        if (isTimeAutomatic(FaceSignIn.this)) {
                            openCamera();
                        }
                    }
                });
    }

    /**
     * Requests camera and both location permissions together, used from onCreate when ISFROMLOGIN
     * is not set; a denial finishes the screen.
     */
    private void requestLocation() {
        com.nabinbhandari.android.permissions.Permissions.check(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                null, null,
                new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        finish();
                    }

                    @Override
                    public void onGranted() {
                        // With location services off, the user is sent to system settings and the
                        // camera is not opened from this callback; onResume asks again on return.
                        if (!BaseActivity.isLocationEnabled(FaceSignIn.this)) {
                            mAwaitingLocation = true;
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        } else if (mySharedPreference.getPrefBoolean("ISFROMLOGIN")) {
                            if (isTimeAutomatic(FaceSignIn.this)) {
                                openCamera();
                            }
                        } else {
                            // The fix arrives in getUpdatedLocation, which decides whether to open
                            // the camera.
                            new LocationUpdate(FaceSignIn.this, FaceSignIn.this, true);
                        }
                    }
                });
    }

    /*
     * Configures the face tracker from the stored threshold and resize width.
     */
    private void resetTrackerParameters() {
        // Builds one semicolon-separated parameter string for the tracker; the threshold and
        // internal resize width come from the THRESHOLD1 and RESIZE_WIDTH preferences and are
        // inserted exactly as stored, while every other setting is fixed.
        int errpos[] = new int[1];
        String sResizeWidthVal = mySharedPreference.getPref("RESIZE_WIDTH");
        String sThreshold = mySharedPreference.getPref("THRESHOLD1");

        FSDK.SetTrackerMultipleParameters(mDraw.mTracker,
                "LivenessFramesCount=4;"
                        + "DetectLiveness=true;"
                        + "RecognizeFaces=true;"
                        + "DetectFacialFeatures=true;"
                        + "ContinuousVideoFeed=true;"
                        + "RecognitionPrecision=1;"
                        + "Threshold=" + sThreshold +";"
                        + "Threshold2=0.9995;"
                        + "ThresholdFeed=0.97;"
                        + "MemoryLimit=1000;"
                        + "HandleArbitraryRotations=true;"
                        + "DetermineFaceRotationAngle=true;"
                        + "InternalResizeWidth=" + sResizeWidthVal + ";"
                        + "FaceDetectionThreshold=3;"
                        + "DetectGender=false;"
                        + "DetectExpression=true",
                errpos);
        // errpos[0] is compared with FSDKE_OK; any other value shows the error dialog, which
        // closes the screen on Ok.
        if (errpos[0] != FSDK.FSDKE_OK) {
            Log.d("-----resetTrackerParameters---- ", "---------resetTrackerParameters");
            showErrorAndClose(getResources().getString(R.string.dat_file_error));
        }
    }

    /**
     * Clearing both flags lets the overlay resume processing frames after pauseProcessingFrames.
     */
    private void resumeProcessingFrames() {
        mDraw.mStopped = 0;
        mDraw.mStopping = 0;
    }

    /**
     * Receives the fix from LocationUpdate, stores it as LAST_LATITUDE/LAST_LONGITUDE and in the
     * destLat/destLong fields that openCamera hands to the overlay, then decides what to do. With
     * geofencing on, the camera opens only when the fix lies within a saved location's radius;
     * with it off, the fix itself becomes the stored location.
     */
    @Override
    public void getUpdatedLocation(double destLat, double destLong, Dialog dialog) {
        tv.setVisibility(View.GONE);
        Log.d("Area ", "Address : " + Helper.getAddress(this, destLat, destLong));
        Log.d("Area ", "latitude- : " + destLat);
        Log.d("Area ", "longitude- : " + destLong);
        this.destLat = destLat;
        this.destLong = destLong;
        mySharedPreference.setPref("LAST_LATITUDE", destLat + "");
        mySharedPreference.setPref("LAST_LONGITUDE", destLong + "");
        try {
            // FIRSTLOGINADRESS uses the LATITUDE/LONGITUDE stored earlier, before the loop below
            // may replace them with the matched location. If the first pair does not parse as
            // numbers, the catch skips both address updates.
            mySharedPreference.setPref("FIRSTLOGINADRESS",
                    Helper.getAddress(FaceSignIn.this,
                            Double.parseDouble(mySharedPreference.getPref("LATITUDE")),
                            Double.parseDouble(mySharedPreference.getPref("LONGITUDE"))));
            mySharedPreference.setPref("LASTLOGINADRESS",
                    Helper.getAddress(FaceSignIn.this,
                            Double.parseDouble(mySharedPreference.getPref("LAST_LATITUDE")),
                            Double.parseDouble(mySharedPreference.getPref("LAST_LONGITUDE"))));
        } catch (NumberFormatException e) {
        }
        isInLocation = false;
        if (verifiedCreditialsData != null && verifiedCreditialsData.getMyLocations() != null) {
            if (verifiedCreditialsData.getMyLocations().size() > 0) {
                // Walks the saved locations from last to first and stops at the first match, so
                // when two areas overlap the later one in the list wins. Location.distanceTo
                // returns meters, so the radius is read in meters: a fix 80 m from a point with
                // radius 100 matches, one 150 m away does not.
                for (int i = verifiedCreditialsData.getMyLocations().size() - 1; i >= 0; i--) {
                    Log.d("LOCATION", "..." + verifiedCreditialsData.getMyLocations().get(i).getLatitude() + "\n" + verifiedCreditialsData.getMyLocations().get(i).getLongitude());
                    Location locationA = new Location("locationA");
                    locationA.setLatitude(Double.parseDouble(verifiedCreditialsData.getMyLocations().get(i).getLatitude()));
                    locationA.setLongitude(Double.parseDouble(verifiedCreditialsData.getMyLocations().get(i).getLongitude()));
                    Location locationB = new Location("locationB");
                    locationB.setLatitude(destLat);
                    locationB.setLongitude(destLong);
                    distance = locationA.distanceTo(locationB);
                    if (distance <= verifiedCreditialsData.getMyLocations().get(i).getRadius()) {
                        mySharedPreference.setPref("geo_location_id", "" + verifiedCreditialsData.getMyLocations().get(i).getGeo_location_id());
                        isInLocation = true;
                        mySharedPreference.setPref("LATITUDE", verifiedCreditialsData.getMyLocations().get(i).getLatitude());
                        mySharedPreference.setPref("LONGITUDE", verifiedCreditialsData.getMyLocations().get(i).getLongitude());
                        // CHECKEDIN_LOCATION is written only while no check-in is done, so a later
                        // fix does not overwrite it.
                        if (!mySharedPreference.getPrefBoolean("ISCHECKINDONE")) {
                            mySharedPreference.setPref("CHECKEDIN_LOCATION", verifiedCreditialsData.getMyLocations().get(i).getGeo_location());
                        }
                        break;
                    }
                }
            }
        }

        //if location enabled
        if (mySharedPreference.getPrefBoolean("ISGEOENBLED")) {
            // Outside every saved area the dialog ends the screen; the camera opens only inside
            // one and only when isTimeAutomatic passes.
            if (isInLocation) {
                if (isTimeAutomatic(FaceSignIn.this)) {
                    openCamera();
                }
            } else {
                outOffPremisesDialog();
            }
        } else if (isTimeAutomatic(FaceSignIn.this)) {
            //disabled
            mySharedPreference.setPref("geo_location_id", "");
            // Reached only with geofencing off and isTimeAutomatic passing; the raw fix becomes
            // LATITUDE/LONGITUDE, geo_location_id is cleared, and the camera opens without any
            // premises check.
            mySharedPreference.setPref("LATITUDE", destLat + "");
            mySharedPreference.setPref("LONGITUDE", destLong + "");
            try {
                mySharedPreference.setPref("FIRSTLOGINADRESS",
                        Helper.getAddress(FaceSignIn.this,
                                Double.parseDouble(mySharedPreference.getPref("LATITUDE")),
                                Double.parseDouble(mySharedPreference.getPref("LONGITUDE"))));
            } catch (Exception e) {
            }
            // The check-in location is cleared only while no check-in is done, matching the rule
            // in the geofenced branch.
            if (!mySharedPreference.getPrefBoolean("ISCHECKINDONE")) {
                mySharedPreference.setPref("CHECKEDIN_LOCATION", "");
            }
            openCamera();
        }
    }

    /**
     * From login, back behaves as usual; otherwise Home_Activity is started first. Either way
     * finish runs, so this screen is always closed by back.
     */
    @Override
    public void onBackPressed() {
        if (mySharedPreference.getPrefBoolean("ISFROMLOGIN")) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(FaceSignIn.this, Home_Activity.class));
        }
        finish();
    }

    /**
     * The USER_ID preference keys both the DATFILE folder and the database name, so each user has
     * a separate tracker file. mode defaults to "login" when the intent has none; classMode, from
     * the separate "Mode" extra, is read only in identification mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sDensity = getResources().getDisplayMetrics().scaledDensity;
        mySharedPreference = new MySharedPreference(getApplicationContext());
        getCrashlyticsKeys(this, mySharedPreference);
        DATFILE = Helper.DATFILE + "/" + mySharedPreference.getPref("USER_ID");
        IMAGES = Helper.IMAGES + "/" + mySharedPreference.getPref("USER_ID");
        mode = getIntent().getStringExtra("mode");
        if (mode == null) mode = "login";
        if (mode.equalsIgnoreCase("identification")) {
            classMode = getIntent().getStringExtra("Mode");
        }
        verifiedCreditialsData = verifiedUserModelParser.parseVerifiedUserModel(mySharedPreference.getPref("USERINFO"), mySharedPreference);
        database = mySharedPreference.getPref("USER_ID") + ".dat";
        Log.d("USER", "...." + mySharedPreference.getPref("USER_ID"));
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        /**
         *   this key for face regonization
         */
        int res = FSDK.ActivateLibrary(getFaceRegKey());
        // Every further setup step depends on activation succeeding; on failure mIsFailed is set
        // and the error dialog closes the screen.
        if (res != FSDK.FSDKE_OK) {
            mIsFailed = true;
            Log.d("-----mIsFailed---- ", "---------mIsFailed----");
            showErrorAndClose(getResources().getString(R.string.dat_file_error));
        } else {
            FSDK.Initialize();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requestWindowFeature has to come before setContentView below, as Android rejects
            // window features requested after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mLayout = new FrameLayout(this);
            ViewGroup.LayoutParams tp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLayout.setLayoutParams(tp2);
            setContentView(mLayout);
            // show a hint while the location is being fetched
            tv = new TextView(this);
            ViewGroup.LayoutParams tp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The hint is added only on the location path; from login the layout stays empty until
            // openCamera adds its views.
            if (!mySharedPreference.getPrefBoolean("ISFROMLOGIN")) {
                tv.setLayoutParams(tp);
                tv.setTextAppearance(this, android.R.style.TextAppearance_Large);
                tv.setGravity(android.view.Gravity.CENTER);
                tv.setText(getResources().getString(R.string.fetching_location_hint));
                mLayout.addView(tv);
            }
            // Permission requests start only on API 23 and above, the level where runtime
            // permissions begin.
            if (Build.VERSION.SDK_INT >= 23) {
                if (mySharedPreference.getPrefBoolean("ISFROMLOGIN")) {
                    requestCamera();
                } else {
                    requestLocation();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Frame processing is halted first, waiting up to about a second, before the tracker
        // memory is written to the same per-user path openCamera loaded. Any exception here, such
        // as when mDraw was never built, is absorbed so pausing always completes.
        try {
            pauseProcessingFrames();
            // save tracker memory to file
            String templatePath = new File(getApplicationInfo().dataDir, DATFILE) + "/" + database;
            FSDK.SaveTrackerMemoryToFile(mDraw.mTracker, templatePath);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from location settings with location now on repeats the permission check so
        // the location path resumes; if location is still off the flag stays set and the next
        // resume checks again.
        if (mAwaitingLocation && BaseActivity.isLocationEnabled(this)) {
            mAwaitingLocation = false;
            requestLocation();
        }
        // Before openCamera has run, mDraw is null and resumeProcessingFrames throws; the catch
        // absorbs it. After an activation failure mIsFailed skips the resume altogether.
        if (isTimeAutomatic(FaceSignIn.this)) {
            try {
                if (mIsFailed)
                    return;
                resumeProcessingFrames();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static views are let go so the finished screen can be collected, unless a newer
        // screen has already put its own there.
        if (progressbar != null && progressbar.getContext() == this) {
            progressbar = null;
            info = null;
            blinktext = null;
        }
    }

    /**
     * Shows a message whose Ok button finishes the activity. The call returns at once, so callers
     * carry on with their setup until the user taps Ok.
     */
    public void showErrorAndClose(String error) {
        new AlertDialog.Builder(this)
                .setMessage(error)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        FaceSignIn.this.finish();
                    }

                })
                .show();
    }

    /**
     * Required by GetUpdatedLocationListener; this screen takes no action on it.
     */
    @Override
    public void getUpdatedLocationForTwins(double latitude, double longitude, int pos, Dialog dialog) {
    }

}
