/*
 * Launch screen that sets up preferences, fetches the server base URL and then opens the login
 * screen. onCreate clears the face-login flags, seeds a first-run date and a default district, and
 * branches on connectivity. Online, it calls getAppBaseUrl; offline, it goes straight to login
 * when a JWT is stored and otherwise shows the no-network dialog. getAppBaseUrl writes the
 * returned URLs, codes and timestamp into preferences in onNext. Its onCompleted, which follows
 * onNext, waits two seconds before navigating, so login starts with those values saved, and the
 * same JWT check decides the outcome when the request fails.
 */
package com.jalnelio.primefrs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.Network_Utills.DateChangeListner;
import com.jalnelio.primefrs.models.SuccessModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.StartLocationAlert;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.google.firebase.iid.InstanceIdResult;
import rx.schedulers.Schedulers;
import com.google.android.gms.tasks.OnSuccessListener;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class SplashscreenActivity extends BaseActivity implements DateChangeListner {

    public boolean isFirst;
    public MySharedPreference preferences;
    public String macAddress = "", imei = "";
    private String baseUrl = "";
    /**
     * Face-key timestamp from the server; it stays -1 until getAppBaseUrl receives a response.
     */
    public int frTimeStamp = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        new Helper(SplashscreenActivity.this);
        preferences = new MySharedPreference(SplashscreenActivity.this);
        getCrashlyticsKeys(this, preferences);
        // Both login flags are reset on every launch, so state from an earlier session does not
        // carry over.
        preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
        preferences.setPrefBoolean("ISFROMLOGIN", false);
        Log.d("----------", "FCM Token " + preferences.getPref("DEVICE_ID_FCM"));


        // Runs only when APPDATE is missing or empty: today's date is saved in yyyy-MM-dd form and
        // dateChanged is called once for that first date.
        if (preferences.getPref("APPDATE") == null
                ||
                (preferences.getPref("APPDATE") != null && preferences.getPref("APPDATE").equals(""))) {
            String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            preferences.setPref("APPDATE", currentDateandTime);
            dateChanged(preferences, SplashscreenActivity.this);
        }
        // With no stored OTP response, the district defaults to "1".
        if (preferences.getPref("OTPRESPONSE").isEmpty()) {
            preferences.setPref("DISTRICT_ID", "1");
        }

        if (Helper.getdataInstance(SplashscreenActivity.this).isNetWorkAvailable()) {
            getAppBaseUrl();
        } else {
            // A stored non-empty JWT lets the app reach login without the network; without one,
            // the no-network dialog is shown instead.
            if (preferences.getPref("JWT") != null
                    && !preferences.getPref("JWT").isEmpty()
                    && preferences.getPref("JWT").length() > 0) {
                NavigateActivity();
            } else {
                noNetworkDialog();
            }
        }

        Log.d("package Name---", "" + getPackageName());
        // The MAC address is tried first from Helper.getMacAddress, then from the Wi-Fi lookup,
        // and takes a fixed value when both return empty strings.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(SplashscreenActivity.this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(SplashscreenActivity.this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        // These tuning values are rewritten on every launch, so any value changed elsewhere is
        // reset here to the Helper constants.
        preferences.setPref("DELAY_TIME", "100000");
        preferences.setPref("THRESHOLD1", Helper.threshold1);
        preferences.setPref("RESIZE_WIDTH", Helper.resizewidth);
        preferences.setPref("BLINK_PERCENTAGE", Helper.blink_percentage);
        Log.d("mac", "" + macAddress);
        String version = "";
        try {
            // If the package lookup fails, version stays empty and the label reads "Version - ".
            PackageInfo pInfo = SplashscreenActivity.this.getPackageManager().getPackageInfo(SplashscreenActivity.this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView textView = findViewById(R.id.tv_version);
        textView.setText("Version - " + version);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January logs as 0.
        int month = calendar.get(Calendar.MONTH);
        Log.d("month", "" + month);
    }


    /**
     * function navigate activity
     */
    private void NavigateActivity() {

        // Only starts the login screen; unlike the error path in getFrKey, it does not call
        // finish.
        Intent i = new Intent(SplashscreenActivity.this, LoginActivity.class);
        startActivity(i);
    }

    @Keep
    private void getAppBaseUrl() {
        Helper.getdataInstance(SplashscreenActivity.this).getRetrofitBaseURL().getBaseUrl().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onCompleted() {
                        // The two-second pause runs on a separate thread so the main thread is not
                        // blocked. NavigateActivity sits in finally, so an interrupt still leads
                        // to login.
                        Thread splashThread = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {

                                    NavigateActivity();
                                }

                            }
                        };
                        splashThread.start();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Same fallback as the offline branch in onCreate: a stored JWT still
                        // leads to login when the base-URL request fails.
                        if (preferences.getPref("JWT") != null
                                && !preferences.getPref("JWT").isEmpty()
                                && preferences.getPref("JWT").length() > 0) {
                            NavigateActivity();
                        } else {
                            noNetworkDialog();
                        }
                    }

                    @Override
                    public void onNext(SuccessModel response) {
                        // The department code is fixed rather than taken from the response.
                        preferences.setPref("SERVICECODEDEPT", "D02");
                        baseUrl =   response.getBase_url();
                        Log.d("--------- ", "--------- " + response.getBase_url());
                        // The timestamp arrives as a string and is parsed as a decimal int, so
                        // "1700" becomes 1700. It is parsed again below for the TIMESTAMP
                        // preference.
                        frTimeStamp = Integer.parseInt(response.getFrkey_timestamp());
                        // A trailing slash is appended, so a base of "abc" is stored as "abc/".
                        preferences.setPref("BASEURL", baseUrl + "/");
                        preferences.setPref("HELPURL", response.getHelpUrl());
                        Log.d("--------- ", "--------- fsf " + preferences.getPref("BASEURL"));
                        preferences.setPref("SERVICECODE", response.getServiceCode());
                        preferences.setPrefInt("TIMESTAMP", Integer.parseInt(response.getFrkey_timestamp()));

                    }
                });

    }


    /**
     * Function gets firebase token
     */
    private void getFireBaseToken() {
        // Stores the FCM token asynchronously when the instance-id task succeeds; a failure leaves
        // DEVICE_ID_FCM unchanged.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String deviceToken = instanceIdResult.getToken();
                Log.d("----------- ", "---------- " + deviceToken);
                preferences.setPref("DEVICE_ID_FCM", deviceToken);
            }
        });
    }


    /**
     * function gets face recognition url
     */
    public void getFrKey() {
        try {
            // Requests the face-recognition key for the stored IMEI. onNext saves the face,
            // privacy-policy and help URLs. onCompleted marks isFirst and opens login, while
            // onError opens login and also finishes this screen. Exceptions thrown while setting
            // up the request are discarded.
            Helper.getdataInstance(SplashscreenActivity.this).getRetrofit().getFrKey(preferences.getPref("IMEI"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SuccessModel>() {
                        @Override
                        public void onCompleted() {
                            isFirst = true;
                            Intent i = new Intent(SplashscreenActivity.this, LoginActivity.class);
                            startActivity(i);
                        }


                        @Override
                        public void onError(Throwable e) {
                            Intent i = new Intent(SplashscreenActivity.this, LoginActivity.class);
                            startActivity(i);
                            SplashscreenActivity.this.finish();
                        }

                        @Override
                        public void onNext(SuccessModel response) {
                            String url = response.getFr_key();
                            response.getStatus();
                            preferences.setPref("FACEURL", url);
                            preferences.setPref("PRIVACYPOLICYURL", response.getPrivacyPolicy());
                            preferences.setPref("HELPURL", response.getHelpUrl());

                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public void updateUi(boolean dateChanged) {

    }

    /**
     * function gets permission
     */
    public void requestCameraAndLocation() {
        // Asks for camera plus coarse and fine location together; with null rationale and options,
        // the library's defaults apply. Only the granted callback is handled, and it moves to
        // login on the UI thread.
        Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, null, null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        SplashscreenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NavigateActivity();
                            }
                        });


                    }
                });
    }


    /**
     * function gets permission location
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 starts the location alert; other codes are ignored.
        switch (requestCode) {

            case 1:
                new StartLocationAlert(SplashscreenActivity.this);
                break;

        }
    }

    /**
     * Re-checks the location settings whenever a started activity returns
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StartLocationAlert(SplashscreenActivity.this);

    }
}
