/*
 * Base screen for the app's activities that bundles shared device checks, dialogs and Play in-app
 * update handling. While resumed, it listens for connectivity broadcasts, shows a no-network
 * dialog on most screens and passes each connection state to one static listener shared by all
 * instances. On create it pins the font scale and registers with the application for session
 * timeout, which ends in LogoutSession returning to login. Time and date helpers keep their state
 * in MySharedPreference. For updates, checkForAppUpdate must run before checkNewAppVersionState,
 * since only the former creates the update manager.
 */
package com.jalnelio.primefrs.Network_Utills;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.MyApplication;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.timeout.LogoutInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class BaseActivity extends AppCompatActivity implements LogoutInterface {

    /**
     * Static, so one listener is shared by every instance: whichever screen set it last receives
     * all changes, and nothing in this class clears it.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;
    private IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Raised by dateChanged when the stored day differs from today; nothing in this class lowers
     * it again.
     */
    public static boolean isDateChanged = false;
    private NetworkStatusCallbacks m_cb;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code passed to both update flows, so their results reach onActivityResult under this
     * value.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private InstallStateUpdatedListener installStateUpdatedListener;
    public MySharedPreference mySharedPreference;
    public native String getServerUrl();
    public native String getAndhraBaseUrl();
    public native String getFaceRegKey();
    public native String getPreProdURL();
    public native String getSDCAccessKey();
    public native String getSDCSecretKey();
    public native String getSDCRegion();
    public native String getSDCBaseUrl();
    public native String getSDCDebugAccessKey();
    public native String getSDCDebugSecretKey();
    public native String getAlgorithmSecretKey();
    public native String getAlgorithmName();
    public native String getAlgorithmIVKey();

    // Native library backing the getters above
    static {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and
        // initialization of this class, and so of every subclass screen, fails.
        System.loadLibrary("keys");
    }


    /**
     * Runs for each connectivity broadcast while the activity is resumed. The exempt check uses
     * the receiving context's simple class name, compared ignoring case. The empty entry matches
     * anonymous classes, whose simple name is empty.
     */
    private BroadcastReceiver the_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String ActivityName = context.getClass().getSimpleName();

            if (!isinternetavailable(context)) {
                if (
                        !(
                            ActivityName.equalsIgnoreCase("LoginActivity") ||
                            ActivityName.equalsIgnoreCase("Home_Activity") ||
                            ActivityName.equalsIgnoreCase("FaceSignup") ||
                            ActivityName.equalsIgnoreCase("SplashscreenActivity")||
                            ActivityName.equalsIgnoreCase("FaceSignIn") ||
                            ActivityName.equalsIgnoreCase("RegistrationSuccessScreenActivity") ||
                            ActivityName.equalsIgnoreCase("ProfileActivity") ||
                            ActivityName.equalsIgnoreCase("")
                        )
                ) {
                    error_msg msg = new error_msg();

                    msg.setResponse(context.getString(R.string.Error_Network));
                    msg.setActivity(BaseActivity.this);
                    noNetworkDialog();
                }
            }

            // Connection state is read again here so the listener hears about both loss and
            // recovery, including on exempt screens where no dialog appears.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

            // Connecting counts as connected, so a network still coming up is reported as true.
            boolean isConnected = activeNetInfo != null
                    && activeNetInfo.isConnectedOrConnecting();
            if (connectivityReceiverListener != null) {
                connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the pinned font scale is already in the resources when
        // the subclass inflates its views.
        adjustFontScale(getResources().getConfiguration());
        super.onCreate(savedInstanceState);
        // Any exception here, such as a cast failure when the application is not MyApplication, is
        // only printed, and the activity still opens.
        try {

            MyApplication app = (MyApplication) getApplication();
            app.registerLogoutListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((MyApplication) getApplication()).UserInteracted();
    }

    @Override
    public void LogoutSession() {
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("finishstatus",true);
        startActivity(i);
        finish();
    }


    /**
     * Reads the global developer-options flag, treating a missing value as 0 (off).
     * Build.VERSION.SDK is the API level as a string. Both branches read the same setting, so the
     * result is true when the level is 16 or higher and the flag is nonzero, and false on any
     * lower level.
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        boolean result = false;

        if(Integer.valueOf(Build.VERSION.SDK) == 16)
        {
        result = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
            }
            else if(Integer.valueOf(Build.VERSION.SDK) >= 17)
            {
                result = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
            }




        return result;
    }


    /**
     * Only warns: OK dismisses the dialog and nothing closes the screen. setCancelable(false)
     * stops Back from dismissing it.
     */
    public static void showDevEnabledDialog(final Context context) {

        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.developerTamperMessage))
                .setCancelable(false).setTitle(context.getResources().getString(R.string.developerTamperTitle))
                .setPositiveButton(context.getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
    }


    /**
     * Shows an alert only when the message equals the network-error string, ignoring case; any
     * other message produces no dialog. The dialog is built on the activity held by the message.
     */
    public void opendialog(error_msg errormsg, Context context) {
        if(errormsg.getResponse().equalsIgnoreCase(errormsg.getActivity().getString(R.string.Error_Network))){
            AlertDialog.Builder builder = new AlertDialog.Builder(errormsg.getActivity());
            builder.setMessage(errormsg.getResponse());
            Log.d("dialogcontext",errormsg.getActivity().getLocalClassName());
            builder.setCancelable(false);
            builder.setPositiveButton(errormsg.getActivity().getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            if(errormsg.getActivity()!=null){
                alertDialog.show();
            }
        }

    }

    /**
     * Checks the GPS provider alone, so location available only from other providers counts as
     * off.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Callback type for the static listener; it receives true while connected or connecting.
     */
    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }


    @Override
    public void onPause() {
        // The receiver is held only while resumed. onPause and onResume must stay paired, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(the_receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        registerReceiver(the_receiver, filter);
        super.onResume();
    }

    /**
     * Returns false when there is no active network; a network still connecting counts as
     * available.
     */
    public boolean isinternetavailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = cm.getActiveNetworkInfo();
        boolean isConnected = activeNet != null && activeNet.isConnectedOrConnecting();

        return isConnected;
    }



    /**
     * Each call builds and shows a new dialog, so repeated broadcasts can stack several. A touch
     * outside does not close it; the OK card does.
     */
    public void noNetworkDialog() {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.no_network_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        CardView ok = view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Full width with a transparent window background, so the layout's own card edges are what
        // shows.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

    }


    /**
     * Both automatic time and automatic time zone must be on. Time is checked first and the method
     * returns at the first failure, so at most one dialog appears. With time on and zone off, the
     * first check passes and the second shows the dialog and returns false.
     */
    public boolean isTimeAutomatic(Context c) {

        if (Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1) {
        } else {
            showCustomDialog(c);
            return false;
        }
        if (Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1) {


        } else {
            showCustomDialog(c);
            return false;
        }
        return true;
    }

    /**
     * Treats the large and xlarge screen size classes as tablets; normal and small are not.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Detects a clock set backwards by comparing now with the time last stored under
     * ACTIVITY_DATE. With 5000 stored and now at 4000, the difference is -1000, so the dialog
     * shows and true is returned. The stored value is left alone in that case, so later calls keep
     * flagging until the clock passes it; otherwise now is stored for the next check.
     */
    public boolean calculateTimeTamper(final Context context) {
        boolean result = false;
        // Also replaces the public mySharedPreference field.
        mySharedPreference = new MySharedPreference(context);
        Long lastActivityDate = mySharedPreference.getPrefLong("ACTIVITY_DATE");

        // A stored 0 is treated as no prior record: the current time is recorded and false is
        // returned.
        if (lastActivityDate != 0) {
            if ((System.currentTimeMillis() - lastActivityDate) < 0) {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.messageTimeTamper))
                        .setCancelable(false).setTitle(context.getResources().getString(R.string.titleTimeTamper))
                        .setPositiveButton(context.getResources().getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        ((AppCompatActivity) context).finish();
                                    }
                                }).show();
                result = true;
            } else {
                mySharedPreference.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis());
            }
        } else {
            mySharedPreference.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis());
        }
        return result;
    }

    /**
     * Shared by both failures in isTimeAutomatic. OK finishes the screen unless it is
     * LoginActivity. context must be an AppCompatActivity, or the cast in the handler throws.
     */
    private void showCustomDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.messageTimeTamper))
                .setCancelable(false).setTitle(context.getResources().getString(R.string.titleTimeTamper))
                .setPositiveButton(context.getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                if(!(((AppCompatActivity) context).getClass().getSimpleName().equals("LoginActivity")))
                                ((AppCompatActivity) context).finish();
                            }
                        }).show();
    }

    /**
     * Compares today's local date, formatted yyyy-MM-dd, with the stored APPDATE. On a new day it
     * stores today's date, clears both the check-in and check-out flags and the in, out and
     * last-login times, raises isDateChanged, and then calls updateUi(true). On the same day it
     * returns without changes or a callback.
     */
    public void dateChanged(MySharedPreference mySharedPreference, final DateChangeListner listner) {

        final String user_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!mySharedPreference.getPref("APPDATE").equals(user_date)) {
            isDateChanged = true;
            mySharedPreference.setPref("APPDATE", user_date);
            mySharedPreference.setPrefBoolean("ISCHECKOUTDONE", false);
            mySharedPreference.setPrefBoolean("ISCHECKINDONE", false);
            mySharedPreference.setPref("LASTLOGINTIME", "");
            mySharedPreference.setPref("OUTTIME", "");
            mySharedPreference.setPref("INTIME", "");
            listner.updateUi(true);

        }

    }

    /**
     * Attaches the stored user name, DDO code and staff type as Crashlytics custom keys, so later
     * crash reports carry them.
     */
    public void getCrashlyticsKeys(Context mContext, MySharedPreference mySharedPreference) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("CFMS_ID", mySharedPreference.getPref("USER_NAME"));
        crashlytics.setCustomKey("DDO_CODE",mySharedPreference.getPrefInt("DDO_CODE"));
        crashlytics.setCustomKey("USER_TYPE",mySharedPreference.getPref("STAFFTYPE"));
    }

    public interface NetworkStatusCallbacks {
        public void onReceive(boolean networkStatus);
    }


    /**
     * Asks Chrome to open the address through its googlechrome scheme, with url appended as is. If
     * no app handles that scheme, it falls back to a plain VIEW intent for any browser. Any other
     * failure, including having no browser at all, is swallowed and nothing opens.
     */
    public void openUrlInChrome(String url) {
        try {
            Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // Chrome is not installed
                uri = Uri.parse(url);
                i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(i);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Pins text to scale 1 whatever the user's system font size. scaledDensity drives sp units, so
     * setting it to density makes 1sp equal 1dp: at density 2.0, scaledDensity becomes 1 × 2.0 =
     * 2.0. The passed configuration object is changed in place.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = 1f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * Creates the update manager and stores it for the other update methods. Flexible updates are
     * preferred, and only they register the install listener, which shows the restart snackbar
     * once the download finishes. If only immediate is allowed, the full-screen flow starts
     * instead. drawer anchors the snackbar.
     */
    public void checkForAppUpdate(DrawerLayout drawer) {
        appUpdateManager = AppUpdateManagerFactory.create(BaseActivity.this);
        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Install status 11: update downloaded
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdateAndUnregister(drawer);
                }
            }
        };


        // Availability 2: update available; update type 0 is flexible, 1 is immediate
        appUpdateInfoTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    startAppUpdateFlexible(appUpdateInfo);
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(appUpdateInfo);
                }


            }
        });
    }

    /**
     * Shows the restart prompt if a flexible download has already finished, and resumes an
     * immediate update already in progress. The two checks are independent. appUpdateManager is
     * used without a null check, so checkForAppUpdate must have run first.
     */
    public void checkNewAppVersionState(DrawerLayout drawer) {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    //FLEXIBLE:
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackbarForCompleteUpdateAndUnregister(drawer);
                    }

                    //IMMEDIATE:
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        startAppUpdateImmediate(appUpdateInfo);
                    }
                });
    }

    /**
     * A failure to launch the flow is ignored and the user sees nothing.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    BaseActivity.this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    /**
     * If the flow cannot start, no download follows, so the install listener is removed right
     * away.
     */
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {

        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    BaseActivity.this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException ignored) {
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Does nothing when no manager or listener exists yet.
     */
    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    /**
     * The snackbar stays until acted on, and Restart calls completeUpdate to install the
     * downloaded update. The listener is removed after showing, so further install events from it
     * cannot show a second snackbar.
     */
    public void popupSnackbarForCompleteUpdateAndUnregister(DrawerLayout drawer) {
        Snackbar snackbar =
                Snackbar.make(drawer, getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.orange));
        snackbar.show();

        unregisterInstallStateUpdListener();
    }

    /**
     * Clear resets the enrollment timestamp and face-login flag, then deletes the user info and
     * attendance rows off the main thread. AsyncTask.execute uses the serial executor, so the
     * user-info delete runs before the attendance delete. Helper.deleteCache runs at once on the
     * main thread and does not wait for either.
     */
    public void clearCacheConfirmDialog(MySharedPreference mySharedPreference) {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.clear_cache_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        CardView clear = view.findViewById(R.id.clear);
        CardView cancel = view.findViewById(R.id.cancel);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySharedPreference.setPref("ENROLLEDTIMESTAMP", "");
                mySharedPreference.setPrefBoolean("ISFACELOGINSUCCESS", false);

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase.getDatabase(BaseActivity.this)
                                .userInfoDao().delete();
                    }
                });

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase.getDatabase(BaseActivity.this)
                                .attendanceTransactionDao().delete();
                    }
                });

                Helper.deleteCache(BaseActivity.this);
            }
        });

        // Both the cancel card and its label dismiss the dialog, so a tap lands whichever view
        // takes the click.
        cancel.setOnClickListener(new View.OnClickListener() {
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
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Tapping outside or pressing Back dismisses the dialog without running the OK handler. OK
     * closes this screen only when ctx is CreateLeavesActivity.
     */
    public void showExitDialog(String msg, final Activity ctx, String str_OK) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx, R.style.CustomDialogTheme);
        // set message
        dialogBuilder.setMessage(msg);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(str_OK, (dialog, which) -> {
            dialog.dismiss();
            String simpleName = ctx.getClass().getSimpleName();

            if (simpleName.
                    equalsIgnoreCase("CreateLeavesActivity")) {
                finish();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        // getButton returns the button only after show, so the color is set here rather than on
        // the builder.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                setTextColor(ctx.getResources().getColor(R.color.black, null));

    }
}
