/*
 * Runs the step of signup that follows OTP verification: the user chooses a password, and then
 * either goes back to login or moves on to face enrolment. The set-password button checks both
 * password fields and encrypts the new password. It adds the audit id from the saved OTP response
 * and the stored IMEI value, then posts them through setPassword. When the call succeeds,
 * onCompleted reads the RESETPASSWORD preference to choose between returning to LoginActivity and
 * showing the enrolment panel. The enrolment button deletes the user's stored face image and data
 * file, or asks for permissions first, before opening FaceSignup. Helper.menuname is shared static
 * state that can make initUi open directly on the enrolment panel.
 */
package com.jalnelio.primefrs.signup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.SuccessModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.RegistrationSuccessScreenActivity;
import com.jalnelio.primefrs.util.CameraSwitcher;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import es.dmoral.toasty.Toasty;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import com.nabinbhandari.android.permissions.PermissionHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class OtpAuthenticationActivity extends BaseActivity {

    public EditText et_mobile_number, et_new_password, et_confirm_password;
    public PinEntryEditText et_otp_pin;
    public MySharedPreference preference;

    public LinearLayout rly_back, lly_mobile_number,lly_otp_verification, lly_reset_password;
    public TextView generate_otp, verify_otp, set_password,faceEnroll,tv_timer,cancelRegistration;
    public TextView tv_resend_otp, tv_show_password;
    public ImageView img_logo,img_camera, iv_switch_camera,iv_show_and_hide;
    public LinearLayout enrollProceesLayout, lly_hide_and_show;
    public CardView tv_dos_dont;
    /**
     * These three page flags choose which of the mobile-number, OTP and reset-password panels
     * togglePages shows; it changes the panels only when exactly one flag is true.
     */
    public boolean isOpenedMobileNumberPage = false;
    public boolean isOpenedOtpPage = false;
    public boolean isOpenedSetPasswordPage = false;
    /**
     * Records whether the two password fields currently show plain text; each tap on the show/hide
     * row flips it.
     */
    public boolean isShowingPassword = false;
    /**
     * countdown is the total length in milliseconds given to the CountDownTimer, and
     * countdownUpdate counts the seconds left. The CountDownTimer callbacks reset them to 30 and
     * 30000, while startTimer's runnable resets them to 120 and 120000.
     */
    public int countdown = 30000;
    public int countdownUpdate = 30;
    /**
     * countDownTimer is built in onCreate; timer and runnable drive the Handler-based countdown in
     * startTimer, where runnable posts itself again.
     */
    public CountDownTimer countDownTimer = null;
    public Handler timer = null;
    public Runnable runnable = null;


    /**
     * Binds the views of activity_otp_authentication and attaches their listeners; the password,
     * face-enrolment, help and navigation actions all start from handlers registered here.
     */
    private void initUi() {

        rly_back = findViewById(R.id.rly_back);

        lly_reset_password = findViewById(R.id.lly_reset_password);
        set_password = findViewById(R.id.set_password);

        et_new_password = findViewById(R.id.et_new_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);

        iv_show_and_hide = findViewById(R.id.iv_show_and_hide);
        tv_show_password = findViewById(R.id.tv_show_password);
        iv_switch_camera = findViewById(R.id.iv_switch_camera);
        img_camera = findViewById(R.id.img_camera);

        enrollProceesLayout = findViewById(R.id.layout_enrollment_proceed);
        cancelRegistration = findViewById(R.id.tv_cancel_registration);
        lly_hide_and_show = findViewById(R.id.lly_hide_and_show);
        tv_timer = findViewById(R.id.tv_timer);

        faceEnroll = findViewById(R.id.tv_enroll_face);
        tv_dos_dont =findViewById(R.id.tv_dos_dont);

        // When Helper.menuname holds the dos-and-don'ts string, the page opens on the enrolment
        // panel with the password form and camera switch hidden. This is the same layout that
        // setPassword's onCompleted shows after a successful call outside the reset flow.
        if (Helper.menuname.equals(getString(R.string.dosanddonts)))
        {
            enrollProceesLayout.setVisibility(View.VISIBLE);
            iv_switch_camera.setVisibility(View.GONE);
            lly_reset_password.setVisibility(View.GONE);
        }

        // Cancelling opens LoginActivity and finishes this activity, so it is not left on the back
        // stack.
        cancelRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(OtpAuthenticationActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        });

        faceEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runtime permission checks such as checkSelfPermission exist from API 23 onward.
                if (Build.VERSION.SDK_INT >= 23) {

                        // Mandatory Permissions
                        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                                checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED ) {

                            // The permission request runs only when both fine and coarse location
                            // are denied; if either one is granted, the stored files are deleted
                            // and enrolment opens directly.
                            requestLocationPermission();
                        }else
                        {
                            // Paths point at the stored face image and data file for the current
                            // USER_ID under the app data directory plus Helper.IMAGES and Helper.DATFILE.
                            File fdelete = new File(getApplicationInfo().dataDir
                                    + Helper.IMAGES + "/" + preference.getPref("USER_ID") + "/"
                                    + preference.getPref("USER_ID") + ".jpg").getAbsoluteFile();
                            File ffdelete = new File(getApplicationInfo().dataDir
                                    + Helper.DATFILE + "/" + preference.getPref("USER_ID") + "/"
                                    + preference.getPref("USER_ID") + ".dat").getAbsoluteFile();
                            // File.delete returns false for a file that is absent instead of
                            // throwing, so a first-time user passes through; the finally block
                            // opens FaceSignup in every case.
                            try {
                                // the old files go before FaceSignup starts, so it enrols afresh
                                fdelete.delete();
                                ffdelete.delete();
                            } catch (Exception e) {
                            }finally {
                                Intent i = new Intent(OtpAuthenticationActivity.this, FaceSignup.class);
                                startActivity(i);
                                finish();
                            }

                        }
                    }
                }

        });

        // Helper.menuname is static shared state, so setting it here also makes initUi in this
        // activity take the enrolment-panel branch the next time it runs. Unlike cancel, this
        // handler leaves this activity open underneath.
        tv_dos_dont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.menuname = getString(R.string.dosanddonts);
                Intent i = new Intent(OtpAuthenticationActivity.this, RegistrationSuccessScreenActivity.class);
                startActivity(i);
            }
        });

        lly_hide_and_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Changing the input type between password and plain text hides or reveals both
                // fields together, and the checkbox image and label follow the new state.
                if (isShowingPassword) {

                    isShowingPassword = false;
                    et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_and_hide.setBackgroundResource(R.drawable.unchecked_checkbox);
                    tv_show_password.setText(getString(R.string.show_password));
                } else {

                    isShowingPassword = true;
                    iv_show_and_hide.setBackgroundResource(R.drawable.checked_checkbox);
                    et_confirm_password.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_new_password.setInputType(InputType.TYPE_CLASS_TEXT);
                    tv_show_password.setText(getString(R.string.hide_password));
                }
            }
        });

        // The back arrow goes through onBackPressed, so it leads to UserInfoActivity just as the
        // system back key does.
        rly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CameraSwitcher(OtpAuthenticationActivity.this).cameraSwitchDialog();
            }
        });

        et_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed after every edit, so the field never keeps one; for example,
                // typing "ab c" becomes "abc" with the cursor moved to the end.
                String startString = s.toString();
                String endstring = startString.replaceAll(" ", "");

                // This equality test stops the recursion: setText fires afterTextChanged again,
                // but the second pass finds no spaces and changes nothing.
                if (!s.toString().equals(endstring)) {

                    et_new_password.setText(endstring);
                    et_new_password.setSelection(endstring.length());
                }
            }
        });

        // The confirm field strips spaces in the same way, so both fields are compared as
        // space-free text.
        et_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String startString = s.toString();
                String endstring = startString.replaceAll(" ", "");

                if (!s.toString().equals(endstring)) {

                    et_confirm_password.setText(endstring);
                    et_confirm_password.setSelection(endstring.length());
                }
            }
        });

        set_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is checked only when a network is available; otherwise the no-network
                // dialog appears and the fields are left as they are.
                if (Helper.getdataInstance(OtpAuthenticationActivity.this).isNetWorkAvailable()) {
                    String newPassword = et_new_password.getText().toString().trim();
                    String confirmPassword = et_confirm_password.getText().toString().trim();

                    // Checks run in this order and stop at the first failure: empty new password,
                    // length outside 8 to 16, empty confirmation, then mismatch. trim has already
                    // removed leading and trailing whitespace.
                    if (newPassword.length() == 0) {
                        Toasty.normal(OtpAuthenticationActivity.this, "Please Enter New Password", Toast.LENGTH_SHORT).show();
                    } else if (!validPassword(newPassword)) {
                        Toasty.normal(OtpAuthenticationActivity.this, "Password should have minimum 8 and maximum 16 characters", Toast.LENGTH_SHORT).show();
                    } else if (confirmPassword.length() == 0) {
                        Toasty.normal(OtpAuthenticationActivity.this, "Please Enter Conform Password", Toast.LENGTH_SHORT).show();
                    } else if (!newPassword.equals(confirmPassword)) {
                        Toasty.normal(OtpAuthenticationActivity.this, "Password Not Matched", Toast.LENGTH_SHORT).show();
                    } else {

                        JsonObject params = new JsonObject();

                        String encryptedText = null;

                        try {
                            // The new password is sent only in the form Helper.encrypt returns,
                            // under the key new_pin.
                            encryptedText = Helper.encrypt(newPassword);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        params.addProperty("new_pin", encryptedText);
                        // audit_id is read from the OTP response saved under OTPRESPONSE, as
                        // parsed by Helper.getOtpData; appending "" turns the value into a string
                        // whatever its type.
                        params.addProperty("audit_id", Helper.getOtpData(OtpAuthenticationActivity.this,
                                preference.getPref("OTPRESPONSE")).getOtpModel().getAudit_id() + "");
                        // mac_address takes the value stored in preferences under IMEI.
                        params.addProperty("mac_address", preference.getPref("IMEI"));

                        setPassword(params);
                    }
                } else {
                    noNetworkDialog();
                }
            }
        });
    }

    /**
     * Asks for the camera permission and both location permissions in one request. Only the
     * granted callback is handled, and it opens FaceSignup and finishes this activity.
     */
    private void requestLocationPermission() {
        String[] permissions = {
                "android.permission.CAMERA",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
        };
        com.nabinbhandari.android.permissions.Permissions.check(this, permissions, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // runOnUiThread makes the navigation run on the main thread, whichever thread
                // delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(OtpAuthenticationActivity.this, FaceSignup.class);
                        startActivity(i);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Accepts lengths 8 through 16 inclusive: 7 characters fails length() > 7, and 17 fails
     * length() < 17. The characters themselves are not checked.
     */
    private boolean validPassword(String password) {

        boolean validity;

        if (password.length() > 7 && password.length() < 17) {
            validity = true;
        } else {
            validity = false;
        }

        return validity;
    }

    /**
     * Back always opens UserInfoActivity; this activity is not finished, so it stays beneath the
     * new one.
     */
    @Override
    public void onBackPressed() {
        Intent a = new Intent(this, UserInfoActivity.class);
        startActivity(a);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_authentication);
        preference = new MySharedPreference(OtpAuthenticationActivity.this);
        // preference must be created before initUi, because the click handlers read USER_ID,
        // OTPRESPONSE and IMEI from it.
        getCrashlyticsKeys(this,preference);

        // A Handler created here binds to the main thread's looper, so startTimer's runnable can
        // update views directly.
        timer = new Handler();

        try {
            // The timer lasts countdown milliseconds (30000) and ticks every 1000 ms; it is only
            // built here, because onCreate never calls start().
            countDownTimer = new CountDownTimer(countdown, 1000) {
                @Override
                public void onTick(long l) {
                    NumberFormat f = new DecimalFormat("00");
                    // For l = 25000, min is 0 and sec is 25, which the "00" format shows as
                    // "00:25".
                    long min = (l / 60000) % 60;
                    long sec = (l / 1000) % 60;

                    // countdownUpdate drops by one on each tick from 30, reaching 0 on the
                    // thirtieth tick, when the text is cleared and both counters are reset for the
                    // next run.
                    if (--countdownUpdate <= 0) {
                        tv_timer.setText("");
                        countdownUpdate = 30;
                        countdown = 30000;
                        tv_resend_otp.setVisibility(View.VISIBLE);
                    } else {
                        tv_timer.setText("You can resend OTP after : " + f.format(min) + ":" + f.format(sec));
                    }
                    tv_resend_otp.setVisibility(View.GONE);
                }

                @Override
                public void onFinish() {
                    // onFinish clears the text and restores the 30-second values, so a later start
                    // begins from the full length.
                    tv_timer.setText("");

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countdownUpdate = 30;
                    countdown = 30000;
                    tv_resend_otp.setVisibility(View.VISIBLE);
                }
            };
        } catch (Exception e) {
            Log.d("countDownTimer", "countDownTimer ========== " + e.getMessage());
        }

        // initUi runs last, after preference and both timers exist.
        initUi();
    }

    /**
     * Counts down once per second on the main thread: runnable is posted to timer and posts itself
     * again every 1000 ms until countdownUpdate reaches 0.
     */
    private void startTimer() {


        runnable = new Runnable() {
            public void run() {
                // At 0 the pending callbacks are removed and the counters switch to 120 seconds,
                // so the next run of startTimer lasts two minutes.
                if (timer != null && countdownUpdate <= 0) {
                    tv_timer.setText("");
                    timer.removeCallbacks(runnable);
                    countdownUpdate = 120;
                    countdown = 120000;
                    tv_resend_otp.setVisibility(View.VISIBLE);
                } else {
                    try {
                        countdownUpdate--;

                        NumberFormat f = new DecimalFormat("00");
                        // The value is treated as seconds: for countdownUpdate = 95, min = 95 / 60
                        // = 1 and sec = 35, shown as "01:35". The % 86400 % 3600 steps change
                        // nothing below one hour.
                        int min = (int) ((countdownUpdate % 86400 % 3600) / 60);
                        int sec = (int) ((countdownUpdate % 86400 % 3600) % 60);

                        tv_timer.setText(f.format(min) + ":" + f.format(sec));
                        tv_resend_otp.setVisibility(View.GONE);

                        timer.postDelayed(runnable, 1000);
                    } catch (Exception e) {
                        Log.d("========== ", "Exception " + e.getMessage());
                    }
                }
            }
        };

        // post runs the first step on the next pass of the main looper, without the one-second
        // delay used for later steps.
        timer.post(runnable);
    }


    /**
     * Shows one of the three panels when exactly one flag is set; any other combination leaves the
     * panels' visibility unchanged.
     */
    private void togglePages() {

        if (isOpenedMobileNumberPage && !isOpenedOtpPage && !isOpenedSetPasswordPage) {
            lly_mobile_number.setVisibility(View.VISIBLE);
            lly_otp_verification.setVisibility(View.GONE);
            lly_reset_password.setVisibility(View.GONE);
        } else if (!isOpenedMobileNumberPage && isOpenedOtpPage && !isOpenedSetPasswordPage) {
            lly_mobile_number.setVisibility(View.GONE);
            lly_otp_verification.setVisibility(View.VISIBLE);
            lly_reset_password.setVisibility(View.GONE);
        } else if (!isOpenedMobileNumberPage && !isOpenedOtpPage && isOpenedSetPasswordPage) {
            lly_mobile_number.setVisibility(View.GONE);
            lly_otp_verification.setVisibility(View.GONE);
            lly_reset_password.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the mobile-number check while a loading dialog is shown; the request runs on the io
     * scheduler and its results come back on the main thread. onNext only logs the response.
     */
    private void verifyMobileNumber(final JsonObject params, final Context context) {
        Log.d("--------- ", "----request----- " + params.toString());
        ProgressBarDialog.showLoadingDialog(context);

        Helper.getdataInstance(context).getRetrofit().verifyMobileNumber(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject response) {
                Log.d("--------- ", "----onNext----- " + response);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("--------- ", "----onError----- " + e.getMessage());
                ProgressBarDialog.cancelLoading();
                try {
                    // On error the flags select the mobile-number page and the panels are redrawn
                    // before the message goes to Helper.unAuthorisedAccess; any exception from
                    // that handling is swallowed.
                    isOpenedMobileNumberPage = true;
                    isOpenedOtpPage = false;
                    isOpenedSetPasswordPage = false;
                    togglePages();

                    String error = e.getMessage();
                    new Helper(OtpAuthenticationActivity.this).unAuthorisedAccess(error);
                } catch (Exception exception) {
                }
            }

            @Override
            public void onCompleted() {
                Log.d("--------- ", "----onCompleted----- ");
                // The dialog is dismissed in onCompleted or in onError, because an Rx stream ends
                // with exactly one of them.
                ProgressBarDialog.cancelLoading();
            }
        });
    }

    /**
     * Posts the password change through the Retrofit client that carries a token; the subscriber
     * keeps the status from onNext so that onCompleted can decide where to go next.
     */
    public void setPassword(JsonObject params) {
        ProgressBarDialog.showLoadingDialog(this);
        Helper.getdataInstance(this).getRetrofitWithToken().setPassword(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Subscriber<SuccessModel>() {
                    String status = "";

                    public void onNext(SuccessModel modal) {
                        ProgressBarDialog.cancelLoading();
                        status = modal.getStatus();
                        // The fields are cleared only when the status equals "success", ignoring
                        // case; any other status shows the message as an error.
                        if (modal.getStatus().equalsIgnoreCase("success")) {
                            et_new_password.setText("");
                            et_confirm_password.setText("");
                            Toasty.normal(OtpAuthenticationActivity.this, "" + modal.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toasty.error(OtpAuthenticationActivity.this, "" + modal.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors pass the exception message to Helper.unAuthorisedAccess; status stays
                    // empty, and RxJava does not call onCompleted after onError.
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String error = e.getMessage();
                            new Helper(OtpAuthenticationActivity.this).unAuthorisedAccess(error);
                        } catch (Exception exception) {
                        }
                    }

                    public void onCompleted() {
                        // onCompleted follows onNext on a successful call, so status is already
                        // set; an empty or non-success status stops here and leaves the user on
                        // the form.
                        if (!"success".equalsIgnoreCase(status)) {
                            return;
                        }
                        // In the reset flow the RESETPASSWORD flag is cleared and LoginActivity
                        // opens, with finishAffinity closing this activity and those below it that
                        // share its affinity. Otherwise signup continues by replacing the form
                        // with the face-enrolment panel.
                        if (preference.getPrefBoolean("RESETPASSWORD")) {
                            preference.setPrefBoolean("RESETPASSWORD", false);
                            Intent intent = new Intent(OtpAuthenticationActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                            finishAffinity();
                        }else
                        {
                            enrollProceesLayout.setVisibility(View.VISIBLE);
                            iv_switch_camera.setVisibility(View.GONE);
                            lly_reset_password.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
