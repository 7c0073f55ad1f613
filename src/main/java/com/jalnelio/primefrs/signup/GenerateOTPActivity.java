/*
 * Walks a staff user from entering a CFMS id through to changing the registered mobile number,
 * switching between four panels of one layout. Four boolean flags name the visible panel. toggleUI
 * applies them and handleBackButton steps them backward. The email lookup, the OTP resend and the
 * number update each advance the flags in onCompleted when the server's status is 1. Values from
 * responses, such as staff id, email, mobile and OTP, pass to later steps through
 * MySharedPreference and the otp field. Every request shows a loading dialog that onNext or
 * onError dismisses, and every onError hands the message to Helper and finishes the activity.
 */
package com.jalnelio.primefrs.signup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.OtpModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import androidx.lifecycle.ViewModelProviders;

/**
 * Extends BaseActivity, whose getCrashlyticsKeys is called once in onCreate after the preference
 * store is built.
 */
public class GenerateOTPActivity extends BaseActivity {
    private MySharedPreference preferences;
    public EditText et_phone, et_email, et_email_otp, et_new_phone, et_confirm_new_phone;
    public LinearLayout rly_back, lly_mobile_number_field, lly_change_number_field, lly_verify_email_with_otp,
            lly_new_phone_number;
    public CardView generateotp, yes, change, save, refresh, resend, submit_next;
    public LoginViewModel loginViewModel;
    public ImageView iv_switch_camera;
    /**
     * otp holds the code from the last staffemilopt response that carried a data object, and
     * submit_next advances only once it is non-null. macAddress is chosen once in onCreate and
     * sent by the yes button.
     */
    public String otp, macAddress;
    /**
     * Replaced in generateOTP's onNext by the model that Helper.getOtpData parses from the raw
     * response. otpModel is then taken from it.
     */
    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    public OtpModel otpModel = new OtpModel();
    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    /**
     * A single instance is created and started in onCreate, restarted by resend, and cancelled by
     * submit_next and onDestroy.
     */
    public CountDownTimer countDownTimer;
    public TextView tv_resend, tv_back_to_login;
    /**
     * Exactly one of these flags is expected to be true at a time. toggleUI acts only on those
     * four combinations and leaves the panels untouched for any other. The screen starts on the
     * CFMS id panel.
     */
    public boolean isOpenedEmailValidation = true, isOpenedChangeNumber = false, isOpenedEmailOtpField = false,
            isOpenedNewNumberField = false;
    public int counter = 30;
    /**
     * elapsedRealtime of the last accepted refresh tap, used to drop taps less than a second
     * apart. It is monotonic, so wall-clock changes do not affect this guard.
     */
    private long mRefreshedClickTime = 0;
    public int countdownUpdate = 30;
    public TextView change_number_info, kyc, text_info;
    /**
     * resp is written by refreshCfmsId's onNext and read in its onCompleted. respObj keeps the
     * last email lookup response.
     */
    public JsonObject resp, respObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // these calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_generateotp);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        et_phone = findViewById(R.id.et_phone);
        rly_back = findViewById(R.id.rly_back);
        generateotp = findViewById(R.id.generateotp);
        iv_switch_camera = findViewById(R.id.iv_switch_camera);
        iv_switch_camera.setVisibility(View.GONE);
        yes = findViewById(R.id.yes);
        change = findViewById(R.id.change);
        refresh = findViewById(R.id.cv_refresh);
        kyc = findViewById(R.id.tv_kyc);
        lly_change_number_field = findViewById(R.id.lly_change_number_field);
        change_number_info = findViewById(R.id.change_number_info);
        lly_mobile_number_field = findViewById(R.id.lly_mobile_number_field);
        text_info = findViewById(R.id.text_info);
        et_email = findViewById(R.id.et_email);
        lly_verify_email_with_otp = findViewById(R.id.lly_verify_email_with_otp);
        et_email_otp = findViewById(R.id.et_email_otp);
        resend = findViewById(R.id.resend);
        tv_resend = findViewById(R.id.tv_resend);
        submit_next = findViewById(R.id.submit_next);
        lly_new_phone_number = findViewById(R.id.lly_new_phone_number);
        et_new_phone = findViewById(R.id.et_new_phone);
        et_confirm_new_phone = findViewById(R.id.et_confirm_new_phone);
        save = findViewById(R.id.save);
        tv_back_to_login = findViewById(R.id.tv_back_to_login);
        // The 30-second countdown starts as soon as the screen is created and ticks every second.
        // It keeps resend disabled until the countdown ends, and resend restarts this same
        // instance.
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                counter--;
                DecimalFormat f = new DecimalFormat("00");
                long minute = (millisUntilFinished / 60000) % 60;
                // Seconds left are taken from the remaining milliseconds. For example, 12400 ms
                // gives 12, which is shown as the label suffix "(12)".
                long second = (millisUntilFinished / 1000) % 60;
                // A tick can arrive with less than a second left, where second becomes 0. That
                // tick already re-enables resend instead of waiting for onFinish.
                if (second == 0) {
                    tv_resend.setText(getString(R.string.resendotp));
                    resend.setAlpha(1);
                    resend.setClickable(true);
                    resend.setEnabled(true);
                } else {
                    resend.setAlpha((float) 0.5);
                    resend.setClickable(false);
                    resend.setEnabled(false);
                    tv_resend.setText(getString(R.string.resendotp) + "(" + second + ")");
                }
            }

            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // onFinish restores the enabled state and clears the seconds suffix, in case the
                // last tick still showed a count.
                resend.setAlpha(1);
                resend.setClickable(true);
                resend.setEnabled(true);
                tv_resend.setText(getString(R.string.resendotp));
            }
        }.start();
        // The MAC address is looked up in order: Helper.getMacAddress, then the Wi-Fi lookup, then
        // a fixed literal. The first non-empty result wins.
        if (!Helper.getMacAddress().isEmpty()) {
            macAddress = Helper.getMacAddress();
            Log.d("mac address", "" + macAddress);
        } else if (!Helper.getMacAddressWifi(GenerateOTPActivity.this).isEmpty()) {
            macAddress = Helper.getMacAddressWifi(GenerateOTPActivity.this);
            Log.d("mac address", "" + macAddress);
        } else {
            macAddress = "02:00:00:00:00:00";
        }
        preferences = new MySharedPreference(GenerateOTPActivity.this);

        getCrashlyticsKeys(GenerateOTPActivity.this, preferences);

        // Enables generateotp only while et_phone holds exactly ten characters.
        et_phone.addTextChangedListener(mMobileTextEditorWatcher);

        rly_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                handleBackButton();

            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty CFMS id is rejected before either throttle runs, so it neither starts
                // the one-second guard nor uses up the five-minute window.
                if (et_email.getText().toString().length() == 0) {
                    es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this,
                            "CFMS id shouldn't be empty\n" + "Please enter your CFMS id", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // Taps within 1000 ms of the last accepted one are dropped, so a double tap
                    // cannot send two requests or write the timestamp twice.
                    if (SystemClock.elapsedRealtime() - mRefreshedClickTime < 1000) {
                        return;
                    }
                    mRefreshedClickTime = SystemClock.elapsedRealtime();

                    // a CFMS refresh is allowed only once every five minutes
                    if (preferences.getPref("REFRESH_CLICK_TIME").isEmpty()) {
                        // On the first refresh the wall-clock time is stored before the request is
                        // sent. The five-minute window therefore starts even if the request later
                        // fails.
                        Long currTime = System.currentTimeMillis();
                        String currentTime = currTime.toString();
                        preferences.setPref("REFRESH_CLICK_TIME", currentTime);
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("cfms_id", et_email.getText().toString());
                        refreshCfmsId(jsonData);
                    } else {
                        String oldTime = preferences.getPref("REFRESH_CLICK_TIME");
                        Long currentTime = System.currentTimeMillis();
                        String currentTimeString = currentTime.toString();
                        Log.d("Stored Time", oldTime);
                        // The stored value is wall-clock milliseconds despite the variable names,
                        // and dividing the difference by 1000 gives whole seconds.
                        long oldTimeSeconds = Long.parseLong(oldTime);
                        long currentTimeSeconds = Long.parseLong(currentTimeString);

                        long diiffTime = (currentTimeSeconds - oldTimeSeconds) / 1000;
                        Log.d("diiff Time", String.valueOf(diiffTime));
                        if (diiffTime >= 5 * 60) {
                            preferences.setPref("REFRESH_CLICK_TIME", currentTimeString);
                            JsonObject jsonData = new JsonObject();
                            jsonData.addProperty("cfms_id", et_email.getText().toString());
                            refreshCfmsId(jsonData);
                        } else {
                            // Worked example: stored 1000000 ms and now 1130000 ms give a
                            // difference of 130 s, so 170 s remain. That is 2 minutes after
                            // integer division, and the toast says "2 mins". With 45 s remaining,
                            // minutes is 0, so the seconds message is shown.
                            diiffTime = (5 * 60) - diiffTime;

                            long minutes = diiffTime / 60;
                            if (minutes < 1) {
                                es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this,
                                        "Please wait for " + diiffTime + " secs to refresh", Toast.LENGTH_SHORT).show();
                            } else {
                                es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this,
                                        "Please wait for " + minutes + " mins to refresh", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        // Starts on the CFMS id panel regardless of any earlier visit.
        isOpenedChangeNumber = false;
        isOpenedEmailOtpField = false;
        isOpenedNewNumberField = false;
        isOpenedEmailValidation = true;
        toggleUI();

        kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks for a network before opening the portal page in the browser, and shows
                // the no-network dialog otherwise.
                if (Helper.getdataInstance(GenerateOTPActivity.this).isNetWorkAvailable()) {
                    openUrlInChrome("https://portal.example/knowYourCfmsId");
                } else {
                    noNetworkDialog();
                }

            }

        });

        generateotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EMAIL is saved from the trimmed text before the empty check, so an empty entry
                // still overwrites the stored value.
                preferences.setPref("EMAIL", et_email.getText().toString().trim());

                if (et_email.getText().toString().trim().length() == 0) {
                    es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this,
                            "CFMS id should not be empty", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    preferences.setPref("EMAIL", et_email.getText().toString().trim());
                    Log.d("--:-- ", "----: " + et_email.getText().toString().trim());
                    JsonObject jsonData = new JsonObject();
                    // The entered CFMS id is sent under the "email" key, together with the FCM
                    // token and the app type.
                    jsonData.addProperty("email", "" + et_email.getText().toString().trim());
                    jsonData.addProperty("fcm_token_id", preferences.getPref("DEVICE_ID_FCM"));
                    jsonData.addProperty("app_type", "android");
                    generateOTPForEmail(jsonData);
                }
            }
        });
        // This button only explains through a dialog and changes no flags. Changing the number
        // goes through the resend and OTP panels instead.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(GenerateOTPActivity.this)
                        .setMessage(getResources().getString(R.string.change_phone_number_error_message))
                        .setCancelable(false).setTitle(getResources().getString(R.string.info)).setPositiveButton(
                        getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built from preferences that the email lookup stored (MOBILE,
                // STAFF_ID), plus the FCM token, the IMEI and macAddress.
                JsonObject jsonData = new JsonObject();
                jsonData.addProperty("mobile_number", "" + preferences.getPref("MOBILE"));
                jsonData.addProperty("mac_address", macAddress);
                jsonData.addProperty("staff_id", preferences.getPref("STAFF_ID"));
                jsonData.addProperty("fcm_token_id", preferences.getPref("DEVICE_ID_FCM"));
                jsonData.addProperty("imei", preferences.getPref("IMEI"));
                generateOTP(jsonData);
            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting the timer disables resend for another 30 seconds. The request uses
                // the EMAIL preference, which the lookup response overwrote with the server's
                // email field.
                countDownTimer.start();
                JsonObject jsonData = new JsonObject();
                jsonData.addProperty("email", "" + preferences.getPref("EMAIL"));
                staffemiloptEmail(jsonData);

            }
        });

        submit_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The timer is cancelled on every submit, including failed ones, so resend becomes
                // available at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    tv_resend.setText(getString(R.string.resendotp));
                    resend.setAlpha(1);
                    resend.setClickable(true);
                    resend.setEnabled(true);
                }
                // Advances only when the entry is exactly six characters and an OTP has arrived
                // from a resend response. The entered text itself is sent later by save. Any other
                // case falls through to the invalid-OTP toast.
                if (et_email_otp.getText().toString().trim().length() == 6) {
                    if (otp != null) {
                        isOpenedChangeNumber = false;
                        isOpenedEmailOtpField = false;
                        isOpenedNewNumberField = true;
                        isOpenedEmailValidation = false;
                        toggleUI();
                        return;
                    }
                }
                es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this, getString(R.string.invalid_otp), Toast.LENGTH_SHORT)
                        .show();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nine or fewer characters are rejected. Any longer entry passes this check,
                // including more than ten characters, and must then match the confirmation after
                // trimming.
                if (et_new_phone.getText().toString().trim().length() <= 9) {
                    es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this, "Please enter 10 digits valid mobile number",
                            Toast.LENGTH_SHORT).show();
                } else if (et_new_phone.getText().toString().trim().length() > 9) {

                    if (et_new_phone.getText().toString().trim().equals(et_confirm_new_phone
                                    .getText()
                                    .toString()
                                    .trim())) {
                        // USER_ID is sent as staff_id, together with the new number and the OTP
                        // typed into the email OTP field.
                        JsonObject jsonData = new JsonObject();
                        jsonData.addProperty("staff_id", "" + preferences.getPref("USER_ID"));
                        jsonData.addProperty("mobileNo", "" + et_new_phone.getText().toString().trim());
                        jsonData.addProperty("otp", "" + et_email_otp.getText().toString().trim());
                        updatestaffmobile(jsonData);
                    } else {
                        es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this, "Confirm mobile number is not matching",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        tv_back_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to login and finishes this activity, so back does not lead here again.
                Intent i = new Intent(GenerateOTPActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Requests a mobile OTP. onNext stores the raw response under OTPRESPONSE and parses it into
     * mOtpMasterModel and otpModel. onCompleted then opens VerifyOTPActivity without finishing
     * this one, so back returns here. RxJava calls onCompleted only after a stream ends without
     * error.
     */
    public void generateOTP(JsonObject jsonData) {
        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this)
                .getRetrofit()
                .verifyMobileNumber(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                        Intent i = new Intent(GenerateOTPActivity.this, VerifyOTPActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        // Any exception thrown by unAuthorisedAccess is ignored, and the activity
                        // finishes regardless, so any failed request ends this screen.
                        try {
                            String msg = e.getMessage();
                            new Helper(GenerateOTPActivity.this).unAuthorisedAccess(msg);
                        } catch (Exception ignored) {
                        }

                        finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "onNext otp response " + response);

                        preferences.setPref("OTPRESPONSE", response.toString());
                        mOtpMasterModel = Helper.getOtpData(GenerateOTPActivity.this, response.toString());

                        otpModel = mOtpMasterModel.getOtpModel();
                        Log.d("--------- ", "----onNext----- " + response);
                    }
                });
    }

    /**
     * Looks up the CFMS id. onNext stores the staff data and records the status, and onCompleted
     * opens the change-number panel when that status is 1.
     */
    public void generateOTPForEmail(JsonObject jsonData) {

        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this)
                .getRetrofit()
                .verifyEmailId(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {

                    // status and message live on the subscriber instance. onNext writes them and
                    // onCompleted reads them, so a response without "status", or one that fails to
                    // parse, leaves status at 0 and the panel unchanged.
                    int status = 0;
                    String message = "";

                    @Override
                    public void onCompleted() {

                        if (status == 1) {

                            String mobileno = preferences.getPref("MOBILE");
                            // Masking expects MOBILE to have at least eight characters. For
                            // example, "9876543210" becomes "98" + "******" + "10".
                            String mobilenumber = mobileno.substring(0, 2);
                            String phonenumber = mobileno.substring(8);
                            change_number_info.setText(getString(R.string.one_password_has_been_sent_to_your_mobile_number) + " " + mobilenumber + "******" + phonenumber);
                            isOpenedChangeNumber = true;
                            isOpenedEmailOtpField = false;
                            isOpenedNewNumberField = false;
                            isOpenedEmailValidation = false;
                            toggleUI();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("error:-", "onNext otp response " + e.getMessage());
                        ProgressBarDialog.cancelLoading();
                        try {
                            String msg = e.getMessage();
                            new Helper(GenerateOTPActivity.this).unAuthorisedAccess(msg);
                        } catch (Exception ignored) {
                        }
                        finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        ProgressBarDialog.cancelLoading();
                        respObj = response;
                        Log.d("OBJ ONNEXT", respObj.toString());
                        Log.d("error", "onNext otp response " + response);
                        try {
                            // The Gson object is converted to org.json through its string form to
                            // use has and opt. Any parse exception is swallowed, so status stays
                            // 0.
                            JSONObject jsonObject = new JSONObject(response.toString());

                            if (jsonObject.has("status")) {
                                status = jsonObject.optInt("status");
                            }
                            if (jsonObject.has("message")) {
                                message = jsonObject.optString("message");
                                es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                            // staff_id is stored under both USER_ID and STAFF_ID. The returned
                            // email replaces the EMAIL that the button saved, and MOBILE is what
                            // onCompleted masks right after.
                            if (jsonObject.has("data")) {
                                JSONObject dataObj = jsonObject.optJSONObject("data");
                                preferences.setPref("USER_ID", dataObj.optString("staff_id"));
                                preferences.setPref("UUID", dataObj.optString("staff_uuid"));
                                preferences.setPref("EMAIL", dataObj.optString("email"));
                                preferences.setPref("cfms_id", dataObj.optString("cfms_id"));
                                preferences.setPref("MOBILE", dataObj.optString("mobile"));
                                preferences.setPref("STAFF_ID", dataObj.optString("staff_id"));

                            }

                        } catch (Exception ignored) {
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each branch shows one panel and hides the other three. The change-number branch also
     * re-renders the masked number when MOBILE is non-empty, for example after updatestaffmobile
     * stores a new number. It uses the same eight-character expectation.
     */
    private void toggleUI() {
        if (isOpenedEmailValidation && !isOpenedChangeNumber && !isOpenedNewNumberField && !isOpenedEmailOtpField) {
            lly_mobile_number_field.setVisibility(View.VISIBLE);
            lly_change_number_field.setVisibility(View.GONE);
            lly_verify_email_with_otp.setVisibility(View.GONE);
            lly_new_phone_number.setVisibility(View.GONE);

        } else if (!isOpenedEmailValidation && isOpenedChangeNumber && !isOpenedNewNumberField
                && !isOpenedEmailOtpField) {
            lly_mobile_number_field.setVisibility(View.GONE);
            lly_change_number_field.setVisibility(View.VISIBLE);
            lly_verify_email_with_otp.setVisibility(View.GONE);
            lly_new_phone_number.setVisibility(View.GONE);
            if (preferences.getPref("MOBILE") != null && preferences.getPref("MOBILE").length() > 0) {
                String mobileno = preferences.getPref("MOBILE");
                String mobilenumber = mobileno.substring(0, 2);
                String phonenumber = mobileno.substring(8);
                change_number_info.setText(getString(R.string.one_password_has_been_sent_to_your_mobile_number) + " "
                        + mobilenumber + "******"
                        + phonenumber);
            }

        } else if (!isOpenedEmailValidation && !isOpenedChangeNumber && isOpenedNewNumberField
                && !isOpenedEmailOtpField) {
            lly_mobile_number_field.setVisibility(View.GONE);
            lly_change_number_field.setVisibility(View.GONE);
            lly_verify_email_with_otp.setVisibility(View.GONE);
            lly_new_phone_number.setVisibility(View.VISIBLE);
        } else if (!isOpenedEmailValidation && !isOpenedChangeNumber && !isOpenedNewNumberField && isOpenedEmailOtpField) {
            lly_mobile_number_field.setVisibility(View.GONE);
            lly_change_number_field.setVisibility(View.GONE);
            lly_verify_email_with_otp.setVisibility(View.VISIBLE);
            lly_new_phone_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackButton();

    }

    /**
     * Steps back one panel: CFMS id goes to login, change number goes to CFMS id, new number goes
     * to email OTP, and email OTP goes to change number. The flags are checked in that order, and
     * visibility is set directly instead of through toggleUI.
     */
    private void handleBackButton() {
        if (isOpenedEmailValidation) {
            Intent i = new Intent(GenerateOTPActivity.this, LoginActivity.class);
            startActivity(i);
            finish();
        } else if (isOpenedChangeNumber) {
            // Only the two flags that were set are flipped, because the other two are already
            // false in this state.
            isOpenedEmailValidation = true;
            isOpenedChangeNumber = false;
            lly_mobile_number_field.setVisibility(View.VISIBLE);
            lly_change_number_field.setVisibility(View.GONE);
            lly_verify_email_with_otp.setVisibility(View.GONE);
            lly_new_phone_number.setVisibility(View.GONE);

        } else if (isOpenedNewNumberField) {
            // Returns to the OTP entry panel with the typed OTP still in place, because the field
            // is not cleared.
            isOpenedNewNumberField = false;
            isOpenedEmailOtpField = true;
            lly_mobile_number_field.setVisibility(View.GONE);
            lly_change_number_field.setVisibility(View.GONE);
            lly_verify_email_with_otp.setVisibility(View.VISIBLE);
            lly_new_phone_number.setVisibility(View.GONE);
        } else if (isOpenedEmailOtpField) {
            isOpenedChangeNumber = true;
            isOpenedEmailOtpField = false;

            lly_mobile_number_field.setVisibility(View.GONE);
            lly_change_number_field.setVisibility(View.VISIBLE);
            lly_verify_email_with_otp.setVisibility(View.GONE);
            lly_new_phone_number.setVisibility(View.GONE);

            // This branch repeats toggleUI's masking because visibility is set here directly.
            if (preferences.getPref("MOBILE") != null && preferences.getPref("MOBILE").length() > 0) {
                String mobileno = preferences.getPref("MOBILE");
                String mobilenumber = mobileno.substring(0, 2);
                String phonenumber = mobileno.substring(8);
                change_number_info.setText(getString(R.string.one_password_has_been_sent_to_your_mobile_number) + " "
                        + mobilenumber + "******"
                        + phonenumber);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the masked number each time the screen comes back, for example from
        // VerifyOTPActivity. preferences is already built in onCreate, which runs before onResume.
        if (preferences.getPref("MOBILE") != null && preferences.getPref("MOBILE").length() > 0) {
            String mobileno = preferences.getPref("MOBILE");
            String mobilenumber = mobileno.substring(0, 2);
            String phonenumber = mobileno.substring(8);

            change_number_info.setText(getString(R.string.one_password_has_been_sent_to_your_mobile_number) + " " + mobilenumber + "******" + phonenumber);
        }
    }

    /**
     * Clears et_phone and disables generateotp whenever the watched text has six or fewer
     * characters.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s.toString().length() <= 6) {
                et_phone.setText("");
                generateotp.setEnabled(false);
            }

        }
    };

    private final TextWatcher mMobileTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Shorter and longer entries both disable the button, so only ten characters enable
            // it.
            if (s.toString().length() == 10) {
                generateotp.setEnabled(true);
            } else {
                generateotp.setEnabled(false);

            }

        }
    };


    /**
     * Asks the server to refresh the CFMS data. onNext keeps the response in resp, and onCompleted
     * parses it and toasts its message.
     */
    private void refreshCfmsId(JsonObject jsonData) {
        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this)
                .getRetrofit()
                .refreshCFMSData(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                        try {
                            // resp is the field that onNext just set, because RxJava delivers
                            // onNext before onCompleted on a successful stream.
                            JSONObject jsonObject = new JSONObject(resp.toString());
                            es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this, "" + jsonObject.optString("message"),
                                    Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String msg = e.getMessage();
                            new Helper(GenerateOTPActivity.this).unAuthorisedAccess(msg);
                        } catch (Exception ignored) {
                        }

                        finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        ProgressBarDialog.cancelLoading();
                        resp = response;

                    }
                });
    }

    /**
     * Resends the email OTP. onNext keeps the status, overwrites USER_ID with the returned
     * staff_id and keeps the returned code in otp. onCompleted shows the OTP entry panel when the
     * status is 1.
     */
    public void staffemiloptEmail(JsonObject jsonData) {
        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this)
                .getRetrofit()
                .staffemilopt(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {

                    int status = 0;
                    String message = "";

                    @Override
                    public void onCompleted() {

                        // Moves only to the OTP entry panel. The timer that resend restarted keeps
                        // running until submit_next cancels it.
                        if (status == 1) {
                            isOpenedChangeNumber = false;
                            isOpenedEmailOtpField = true;
                            isOpenedNewNumberField = false;
                            isOpenedEmailValidation = false;
                            toggleUI();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String msg = e.getMessage();
                            new Helper(GenerateOTPActivity.this).unAuthorisedAccess(msg);
                        } catch (Exception ignored) {
                        }
                        finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        ProgressBarDialog.cancelLoading();
                        // the response may carry an OTP, so its body is not logged
                        Log.d("error", "onNext otp response");
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());

                            if (jsonObject.has("status")) {
                                status = jsonObject.optInt("status");
                            }
                            if (jsonObject.has("message")) {
                                message = jsonObject.optString("message");
                                es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                            if (jsonObject.has("data")) {
                                JSONObject dataObj = jsonObject.optJSONObject("data");
                                preferences.setPref("USER_ID", dataObj.optString("staff_id"));
                                // Sets the field that submit_next checks before it lets the user
                                // continue to the new number panel.
                                otp = dataObj.optString("otp");
                            }

                        } catch (Exception ignored) {
                        }
                    }
                });

    }

    /**
     * Sends the new mobile number with the OTP. On status 1 it stores the new number as MOBILE and
     * returns to the change-number panel, whose toggleUI branch then shows the new masked number.
     */
    public void updatestaffmobile(JsonObject jsonData) {
        ProgressBarDialog.showLoadingDialog(GenerateOTPActivity.this);
        Helper.getdataInstance(GenerateOTPActivity.this)
                .getRetrofit()
                .updatestaffmobile(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {

                    int status = 0;
                    String message = "";

                    @Override
                    public void onCompleted() {

                        if (status == 1) {
                            // The stored value is the untrimmed text of et_new_phone, while the
                            // request sent the trimmed text.
                            preferences.setPref("MOBILE", et_new_phone.getText().toString());
                            isOpenedChangeNumber = true;
                            isOpenedEmailOtpField = false;
                            isOpenedNewNumberField = false;
                            isOpenedEmailValidation = false;
                            toggleUI();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String msg = e.getMessage();
                            new Helper(GenerateOTPActivity.this).unAuthorisedAccess(msg);
                        } catch (Exception ignored) {
                        }

                        finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        ProgressBarDialog.cancelLoading();
                        Log.d("error", "onNext otp response " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // As in the other calls, a missing status or a parse error leaves
                            // status at 0, so the panels stay as they are.
                            if (jsonObject.has("status")) {
                                status = jsonObject.optInt("status");
                            }
                            if (jsonObject.has("message")) {
                                message = jsonObject.optString("message");
                                es.dmoral.toasty.Toasty.normal(GenerateOTPActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                            jsonObject.has("data");

                        } catch (Exception ignored) {
                        }
                    }
                });

    }

}
