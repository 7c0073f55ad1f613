/*
 * Runs face enrolment for the signed-in user. onCreate derives per-user file names from the stored
 * USER_ID, resets the shared progress flags and activates the face library with the licence key.
 * Then, once camera permission is granted on Android 6 and later, it builds the camera screen.
 * openCamera loads this user's saved tracker memory or creates a new tracker, configures it from
 * stored settings, and stacks the preview, the drawing overlay and the control layout. onPause
 * stops frame processing through the mStopping/mStopped handshake and saves the tracker memory
 * back to the same file, and onResume releases the handshake again.
 */
package com.jalnelio.primefrs.signup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.luxand.FSDK;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.util.ArrayList;

/**
 * Face enrolment screen (twin of signin.FaceSignIn): activates the face engine with the licence key,
 * then shows the camera (Preview1) under the enrolment overlay drawn by ProcessImageAndDrawResults1.
 * The static fields are the state those two classes share with this screen.
 */
public class FaceSignup extends BaseActivity {
    /**
     * Per-user folder under the app data directory that holds the tracker memory; onCreate sets it
     * to Helper.DATFILE followed by a slash and the user id.
     */
    public static String DATFILE = "";
    public static String IMAGES = "";
    /**
     * File name of the tracker memory, the user id plus .dat; for a user id of 42 the full path is
     * the data directory, then Helper.DATFILE/42, then 42.dat.
     */
    public static String database = "";
    public static String filePath = "";
    public static String photoId = "";

    private ProcessImageAndDrawResults1 mDraw;
    private Preview1 mPreview;
    private FrameLayout mLayout;

    public static boolean backCameraFound;
    public static MySharedPreference mySharedPreference;
    public static float sDensity = 1.0f;

    /**
     * Static so the drawing and preview classes can reach these views; openCamera fills them, and
     * they stay null until it runs.
     */
    public static ProgressBar progressbar;
    public static TextView login;
    public static View taptoenroll;

    public static int confidenceEyesOpenPercent;
    public static int oldeyes = 100;
    public static int flag = 0;
    public static long personid;
    public static int counttime = 0;
    public static boolean timer_updatecompl = false;
    public static boolean isProfileSaved = false;
    public static boolean detected = false;

    /**
     * Set when licence activation fails; onResume then leaves frame processing untouched.
     */
    private boolean mIsFailed = false;

    private void openCamera() {
        LayoutInflater controlInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it is added later with explicit match-parent layout
        // parameters.
        final View view = controlInflater.inflate(R.layout.activity_face_signup, null);

        progressbar = view.findViewById(R.id.progressbar);
        login = view.findViewById(R.id.login);
        taptoenroll = view.findViewById(R.id.taptoenroll);
        taptoenroll.setVisibility(View.GONE);

        // A black full-screen view, added first so it lies under the camera preview.
        View shadow = new View(this);
        shadow.setBackgroundColor(Color.BLACK);

        mDraw = new ProcessImageAndDrawResults1(this);
        mPreview = new Preview1(this, mDraw);

        // An earlier memory of this user is continued; without one the tracker starts empty.
        mDraw.mTracker = new FSDK.HTracker();
        // This is the same path that onPause writes to, so the tracker continues from the memory
        // saved when the screen was last paused.
        String templatePath = new File(getApplicationInfo().dataDir, DATFILE) + "/" + database;
        if (FSDK.LoadTrackerMemoryFromFile(mDraw.mTracker, templatePath) != FSDK.FSDKE_OK) {
            // Creating a fresh tracker is the fallback when no saved memory can be loaded; if that
            // also fails, the error dialog closes the screen.
            if (FSDK.CreateTracker(mDraw.mTracker) != FSDK.FSDKE_OK) {
                showErrorAndClose(getResources().getString(R.string.dat_file_error));
            }
        }

        // Runs only after the tracker handle exists, since the parameters are set on that handle.
        resetTrackerParameters();

        // A plain ColorDrawable replaces the window background so that only the added views show.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        // mLayout is created in onCreate on the successful activation path, which is the only path
        // that leads here.
        mLayout.setVisibility(View.VISIBLE);

        // Views added later draw over earlier ones: the black backing, then the camera preview,
        // then the drawing overlay, then the inflated controls on top.
        addContentView(shadow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addContentView(mPreview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addContentView(mDraw, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Raises mStopping and waits up to about one second for the frame processor to report mStopped.
     */
    private void pauseProcessingFrames() {
        // The frame processor is expected to answer mStopping by setting mStopped. The loop gives
        // it at most 100 waits of 10 ms each and then returns whether or not it answered;
        // interruptions are ignored.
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

    private void requestCamera() {
        // A refusal closes the screen and approval builds it, so openCamera never runs without the
        // permission on these releases.
        Permissions.check(this, new String[]{Manifest.permission.CAMERA}, null, null,
                new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        finish();
                    }

                    @Override
                    public void onGranted() {
                        openCamera();
                    }
                });
    }

    /*
     * Configures the face tracker from the stored threshold and resize width.
     */
    private void resetTrackerParameters() {
        int errpos[] = new int[1];
        // Both values are stored as strings and pasted into the parameter string without checks,
        // so the tracker itself must parse them.
        String sResizeWidthVal = mySharedPreference.getPref("RESIZE_WIDTH");
        String sThreshold = mySharedPreference.getPref("THRESHOLD1");

        FSDK.SetTrackerMultipleParameters(mDraw.mTracker,
                "LivenessFramesCount=4;"
                        + "DetectLiveness=true;"
                        + "RecognizeFaces=true;"
                        + "DetectFacialFeatures=true;"
                        + "ContinuousVideoFeed=true;"
                        + "RecognitionPrecision=1;"
                        + "Threshold=" + sThreshold + ";"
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
        // Any value in errpos other than FSDKE_OK shows the error dialog, which closes the screen.
        if (errpos[0] != FSDK.FSDKE_OK) {
            showErrorAndClose(getResources().getString(R.string.dat_file_error));
        }
    }

    private void resumeProcessingFrames() {
        // Clears both handshake flags so the frame processor can run again; onResume calls this
        // after every pause.
        mDraw.mStopped = 0;
        mDraw.mStopping = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scaled density includes the user's font scale; it is kept statically for other classes
        // to read.
        sDensity = getResources().getDisplayMetrics().scaledDensity;
        // Must be built before the path lines below, since they all read USER_ID from it.
        mySharedPreference = new MySharedPreference(getApplicationContext());
        getCrashlyticsKeys(this, mySharedPreference);
        DATFILE = Helper.DATFILE + "/" + mySharedPreference.getPref("USER_ID");
        IMAGES = Helper.IMAGES + "/" + mySharedPreference.getPref("USER_ID");
        database = mySharedPreference.getPref("USER_ID") + ".dat";
        photoId = mySharedPreference.getPref("USER_ID") + ".jpg";
        // Each enrolment starts from the first stage, whatever an earlier one left behind.
        flag = 0;
        counttime = 0;
        timer_updatecompl = false;
        isProfileSaved = false;
        detected = false;

        // Activation has to succeed before Initialize and before any tracker call in openCamera.
        int res = FSDK.ActivateLibrary(getFaceRegKey());
        // A refused licence shows the error and closes the screen; nothing else is built.
        if (res != FSDK.FSDKE_OK) {
            mIsFailed = true;
            Log.d("-----mIsFailed---- ", "---------mIsFailed----");
            showErrorAndClose(getResources().getString(R.string.dat_file_error));
        } else {
            FSDK.Initialize();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Android requires window features to be requested before setContentView, which is why
            // this comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mLayout = new FrameLayout(this);
            mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(mLayout);
            // From API 23 camera access is a runtime permission, so it is requested first; older
            // releases grant it at install time.
            if (Build.VERSION.SDK_INT >= 23) {
                requestCamera();
            } else {
                openCamera();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Frames are paused before saving so the memory file is not written while a frame is
            // processed. If activation failed, mDraw was never built, and the exception that
            // follows is ignored by the catch.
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
        try {
            // After a failed activation nothing was built, so there is nothing to resume.
            if (mIsFailed)
                return;
            resumeProcessingFrames();
        } catch (Exception e) {
        }
    }

    public void showErrorAndClose(String error) {
        new AlertDialog.Builder(this)
                .setMessage(error)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The screen closes only when the user presses Ok; until then the dialog
                        // stays up.
                        FaceSignup.this.finish();
                    }

                })
                .show();
    }
}
