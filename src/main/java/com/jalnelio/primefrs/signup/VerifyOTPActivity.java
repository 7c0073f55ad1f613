/*
 * Screen where the user enters a 6-digit OTP sent by SMS, with a resend option that unlocks after
 * a 30-second countdown. onCreate rebuilds the pending OTP request from the OTPRESPONSE
 * preference, masks the stored mobile number for display and wires up the back, resend and verify
 * buttons. Resend posts the number, a device MAC address and the IMEI through generateOTP, which
 * saves the new response and relaunches this screen so the fresh request is read back. Verify
 * posts the request's sno, district and audit ids with the entered code through verifyOTP.
 * verifyOTP stores the returned user in preferences, inserts it into the local database when it
 * differs from the record loaded in onResume, and opens UserInfoActivity on status 1.
 */
package com.jalnelio.primefrs.signup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.OtpModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import java.io.File;
import java.text.DecimalFormat;

import es.dmoral.toasty.Toasty;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class VerifyOTPActivity extends BaseActivity {

    public TextView otptext, resend;
    public EditText et_otp;
    public LinearLayout linear, lly_reset_password;
    public CountDownTimer countDownTimer;
    public int counter = 30;
    public ImageView img_logo;
    public LinearLayout rly_back;
    public ImageView iv_switch_camera;
    public CardView verifyotp;
    /**
     * togglePages reads these two flags, and exactly one must be true for it to change which panel
     * shows.
     */
    public boolean isOpenedOtpPage = false;
    public boolean isOpenedSetPasswordPage = false;
    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    public OtpModel otpModel = new OtpModel();
    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    public String macAddress;
    public LoginViewModel loginViewModel;
    /**
     * The stored user row, read from the database in onResume on a background thread; verifyOTP
     * compares its uuid against the server's.
     */
    public VerifiedUserModel offlinedata = new VerifiedUserModel();

    private MySharedPreference preferences;

    /**
     * Ticks left before the resend label drops its seconds suffix; it is reset to 30 when it
     * reaches zero.
     */
    public int countdownUpdate = 30;

    /**
     * Shows either the OTP panel or the reset-password panel; if both flags or neither are set,
     * visibility is left as it is.
     */
    private void togglePages() {
        if (isOpenedOtpPage && !isOpenedSetPasswordPage) {
            linear.setVisibility(View.VISIBLE);
            lly_reset_password.setVisibility(View.GONE);
        } else if (!isOpenedOtpPage && isOpenedSetPasswordPage) {
            linear.setVisibility(View.GONE);
            lly_reset_password.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes depth first, children before their directory, since a directory must be empty before
     * it can be deleted. It returns false at the first child that fails and leaves the rest in
     * place; a plain file is deleted directly.
     */
    public boolean deleteNon_EmptyDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteNon_EmptyDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Runs the request on an IO thread and handles the results on the main thread, with a loading
     * dialog shown until onNext or onError.
     */
    public void generateOTP(JsonObject paramObject) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit().verifyMobileNumber(paramObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so OTPRESPONSE is already saved when the new
                        // instance reads it in onCreate; finishing replaces this screen with the
                        // fresh one.
                        Intent i = new Intent(VerifyOTPActivity.this, VerifyOTPActivity.class);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String s = e.getMessage();
                            // Any failure while handing the message to unAuthorisedAccess is
                            // ignored, and the screen closes either way.
                            new Helper(VerifyOTPActivity.this).unAuthorisedAccess(s);
                        } catch (Exception ex) {
                        }
                        finish();
                    }

                    @Override
                    public void onNext(JsonObject responseModel) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "onNext otp response " + responseModel);
                        preferences.setPref("OTPRESPONSE", responseModel.toString());
                        mOtpMasterModel = Helper.getOtpData(VerifyOTPActivity.this, responseModel.toString());
                        otpModel = mOtpMasterModel.getOtpModel();
                        Log.d("--------- ", "----onNext----- " + otpModel.getOTP());
                    }
                });

    }

    /**
     * Back returns to GenerateOTPActivity rather than to the previous stack entry, and closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, GenerateOTPActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verifyotp);

        preferences = new MySharedPreference(this);
        getCrashlyticsKeys(VerifyOTPActivity.this,preferences);

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        // Reads the request saved by the previous screen or by generateOTP; the sno, district_id
        // and audit_id used for verification come from this model.
        mOtpMasterModel = Helper.getOtpData(this, preferences.getPref("OTPRESPONSE"));
        otpModel = mOtpMasterModel.getOtpModel();

        otptext = findViewById(R.id.otptext);
        resend = findViewById(R.id.resend);
        et_otp = findViewById(R.id.et_otp);
        rly_back = findViewById(R.id.rly_back);
        iv_switch_camera = findViewById(R.id.iv_switch_camera);
        iv_switch_camera.setVisibility(View.GONE);

        // When this preference is exactly "1", the stored OTP is prefilled so the user only has to
        // tap verify.
        if (preferences.getPref("IS_DISABLE_OTP_SCREEEN").equals("1")) {
            et_otp.setText(preferences.getPref("OTP"));
        }

        verifyotp = findViewById(R.id.verifyotp);
        lly_reset_password = findViewById(R.id.lly_reset_password);
        linear = findViewById(R.id.linear);

        macAddress = Helper.getMacAddress();

        // Tries Helper.getMacAddress first, then the Wi-Fi address, and falls back to a fixed
        // string when both are empty.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(VerifyOTPActivity.this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(VerifyOTPActivity.this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }

        rly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Masks the middle of the number by keeping the first two characters and everything from
        // index 8, so 9876543210 shows as 98******10. The stored number needs at least 8
        // characters, or substring throws.
        final String mobileNumber = preferences.getPref("MOBILE").substring(0, 2);
        final String mobileNumber1 = preferences.getPref("MOBILE").substring(8);

        // Resend starts disabled and dimmed until the countdown finishes or verify is tapped.
        resend.setClickable(false);
        resend.setEnabled(false);
        resend.setAlpha((float) 0.5);
        otptext.setText(getString(R.string.we_have_sent_you_code_via_sms_for_mobile_number_verification) + " " + mobileNumber + "******" + mobileNumber1);

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JsonObject paramObject = new JsonObject();
                paramObject.addProperty("mobile_number", preferences.getPref("MOBILE") + "");
                paramObject.addProperty("mac_address", macAddress);
                paramObject.addProperty("imei", preferences.getPref("IMEI"));
                generateOTP(paramObject);
            }
        });


        // Runs 30 one-second ticks, and l is the time remaining; at l = 29000, seconds is 29 and
        // the label reads the resend text followed by (29).
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                counter--;
                DecimalFormat formatter = new DecimalFormat("00");
                long minutes = (l / (1000 * 60)) % 60;
                // divide by 1000 to get the integers not the remainder numbers
                long seconds = (l / 1000) % 60;

                // When countdownUpdate reaches zero, the suffix is dropped and the count restarts
                // at 30; a seconds value of 0 also shows the plain label.
                countdownUpdate--;
                if (countdownUpdate <= 0) {

                    resend.setText(getString(R.string.resendotp));
                    countdownUpdate = 30;
                } else {
                    resend.setText(getString(R.string.resendotp) + "(" + seconds + ")");
                    if (seconds == 0) {
                        resend.setText(getString(R.string.resendotp));
                    }
                }

            }

            @Override
            public void onFinish() {
                // Re-enables resend at full opacity with the plain label.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                resend.setAlpha(1);

                resend.setClickable(true);
                resend.setEnabled(true);
                resend.setText(getString(R.string.resendotp));

            }
        }.start();

        verifyotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping verify stops the countdown and unlocks resend at once, whether or not
                // the entered code is valid.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    resend.setAlpha(1);
                    resend.setClickable(true);
                    resend.setEnabled(true);
                    resend.setText(getString(R.string.resendotp));
                }

                // Only the length is checked here, as 6 characters before trimming; the code is
                // trimmed when it is sent.
                if (et_otp.getText().toString().length() == 6) {
                    // With no OTP model from the saved response, nothing is sent.
                    if (otpModel != null) {
                        JsonObject paramObject = new JsonObject();
                        paramObject.addProperty("sno", otpModel.getSno() + "");
                        paramObject.addProperty("OTP", et_otp.getText().toString().trim() + "");
                        paramObject.addProperty("district_id", otpModel.getDistrict_id() + "");
                        paramObject.addProperty("audit_id", otpModel.getAudit_id() + "");
                        paramObject.addProperty("fcm_token_id", preferences.getPref("DEVICE_ID_FCM"));

                        verifyOTP(paramObject);
                    } else {
                        Toasty.normal(VerifyOTPActivity.this, "Invalid OTP", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toasty.normal(VerifyOTPActivity.this, "Please enter 6 digits OTP sent to your mobile number", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the stored user off the main thread because the database read blocks; a verify
        // response handled before this finishes sees the earlier offlinedata value.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                offlinedata = loginViewModel.getAll();
                Log.d("onresume ", "------------ 1 " + verifiedUserModel.getUuid());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stopping the timer keeps its callbacks from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Uses the same threading as generateOTP: the response is stored in onNext and acted on in
     * onCompleted, which follows it.
     */
    public void verifyOTP(JsonObject paramObject) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofit().verifyOTP(paramObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VerifiedUserMasterModel>() {
                    @Override
                    public void onCompleted() {
                        // Status 1 opens UserInfoActivity and leaves this screen on the stack; any
                        // other status shows the server's message.
                        if (mVerifiedUserMasterModel.getStatus() == 1) {
                            Intent i = new Intent(VerifyOTPActivity.this, UserInfoActivity.class);
                            startActivity(i);
                        } else {
                            Toasty.error(VerifyOTPActivity.this, mVerifiedUserMasterModel.getMessage() + "", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String s = e.getMessage();

                            new Helper(VerifyOTPActivity.this).unAuthorisedAccess(s);
                        } catch (Exception ex) {
                        }
                        finish();
                    }

                    @Override
                    public void onNext(VerifiedUserMasterModel responseModel) {
                        ProgressBarDialog.cancelLoading();
                        Gson gson = new Gson();
                        String jsonModel = gson.toJson(responseModel);
                        mVerifiedUserMasterModel = responseModel;
                        // The status and message are kept even when no user model came back, so
                        // onCompleted can still report them; nothing is stored in that case.
                        if (responseModel.getVerifiedUserModel() == null) return;
                        verifiedUserModel = responseModel.getVerifiedUserModel();
                        // Saves the full response as JSON, plus its uuid and staff id, for later
                        // screens.
                        preferences.setPref("VERIFIEDUSERRESPONSE", jsonModel);
                        preferences.setPref("UUID", verifiedUserModel.getUuid());
                        preferences.setPref("USER_ID", verifiedUserModel.getStaff_id());

                        Log.d("------ ", "________ " + responseModel.getVerifiedUserModel().getCfms_id());
                        Log.d("------ ", "________ " + responseModel.getVerifiedUserModel().getDesignation());

                        // The user row is inserted when none was loaded, or when the loaded row
                        // has a different uuid; a matching uuid leaves the database untouched.
                        // Inserts run off the main thread.
                        if (offlinedata == null) {
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    AppDatabase.getDatabase(VerifyOTPActivity.this).userInfoDao().insert(responseModel.getVerifiedUserModel());

                                }
                            });
                        } else {
                            if (offlinedata != null) {
                                if (!offlinedata.getUuid().equals(responseModel.getVerifiedUserModel().getUuid())) {
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppDatabase.getDatabase(VerifyOTPActivity.this).userInfoDao().insert(responseModel.getVerifiedUserModel());

                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }
}
