/*
 * Shows the screen reached after registration in one of three modes, chosen from the shared
 * Helper.menuname and the stored staff type: a six-image do's-and-don'ts guide, a six-image
 * location introduction, or a single button that leads back to login. Image pages sit in a
 * horizontal RecyclerView that the arrow buttons step through one item at a time. The skip button
 * moves on to OTP authentication or to the location screen, depending on the mode. On each resume
 * the user record is observed from the view model, and 3.5 seconds later a locally enrolled face
 * that is not yet synced is encoded and posted to the server, where a success reply stamps the
 * local database row. The verifiedUserModel field is shared by the observer, the delayed check and
 * the request builder, and isSyncing keeps a second upload from starting while one is under way.
 */
package com.jalnelio.primefrs.staff;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nabinbhandari.android.permissions.Permissions;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.adapters.HelpScreensAdapter;
import com.jalnelio.primefrs.models.LocationInfoImagesModel;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.OtpModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.signup.OtpAuthenticationActivity;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import androidx.lifecycle.Observer;
import com.nabinbhandari.android.permissions.PermissionHandler;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import androidx.lifecycle.ViewModelProviders;

public class RegistrationSuccessScreenActivity extends BaseActivity {

    public TextView tv_maybe_later, tv_set_location_now, topLabel, bottomLabel;
    public LinearLayout lly_set_location_now, lly_main_content;
    public RelativeLayout rly_parent, rly_location_info;
    public RecyclerView rcy_location_info_images;
    public HelpScreensAdapter helpScreensAdapter;
    /**
     * Pages for the RecyclerView. onCreate replaces this list and fills it through setDosAndDonts
     * or setImages, or leaves it empty in the third mode, before the adapter is built on it.
     */
    public ArrayList<LocationInfoImagesModel> locationInfoImagesModels = new ArrayList<>();
    /**
     * Scratch holder for the two fill methods. Each of them creates a new instance before every
     * add, so the list gets six separate objects rather than one object six times.
     */
    public LocationInfoImagesModel locationInfoImagesModel = new LocationInfoImagesModel();
    /**
     * Index of the first visible page. Each arrow tap recomputes it before using it, so a stale
     * value never drives a scroll.
     */
    public int currentPosition;
    public ImageView iv_next, iv_previous;
    public Button btn_skip;
    public LoginViewModel loginViewModel;

    public VerifiedUserMasterModel mVerifiedUserMasterModel = new VerifiedUserMasterModel();
    /**
     * Starts from the stored verified-user response and may be replaced in onResume by the
     * database copy. The delayed upload check and autosync read whatever it holds at the moment
     * they run.
     */
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    public OtpMasterModel mOtpMasterModel = new OtpMasterModel();
    public OtpModel otpModel = new OtpModel();
    private MySharedPreference preferences;
    // Holds the pending upload check of onResume, so onPause can drop it.
    private final Handler syncHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_registration_success_screen);

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        preferences = new MySharedPreference(this);
        getCrashlyticsKeys(this, preferences);
        mOtpMasterModel = Helper.getOtpData(this, preferences.getPref("OTPRESPONSE"));
        otpModel = mOtpMasterModel.getOtpModel();
        // When no verified-user response can be read, the null check below keeps the empty
        // VerifiedUserModel from the field initializer.
        mVerifiedUserMasterModel = Helper.getVerifiedUser(preferences.getPref("VERIFIEDUSERRESPONSE"));
        if (mVerifiedUserMasterModel != null)
            verifiedUserModel = mVerifiedUserMasterModel.getVerifiedUserModel();
        tv_maybe_later = findViewById(R.id.tv_maybe_later);
        tv_set_location_now = findViewById(R.id.tv_set_location_now);
        lly_set_location_now = findViewById(R.id.lly_set_location_now);
        lly_main_content = findViewById(R.id.lly_main_content);
        rly_parent = findViewById(R.id.rly_parent);
        rly_location_info = findViewById(R.id.rly_location_info);
        rcy_location_info_images = findViewById(R.id.rcy_location_info_images);
        btn_skip = findViewById(R.id.btn_skip);
        topLabel = findViewById(R.id.tv_reg_success_label1);
        bottomLabel = findViewById(R.id.tv_reg_success_label2);
        iv_next = findViewById(R.id.iv_next);
        iv_previous = findViewById(R.id.iv_previous);
        // The list is reset here, so the adapter created below only gets pages added during this
        // onCreate.
        locationInfoImagesModels = new ArrayList<LocationInfoImagesModel>();

        // The do's-and-don'ts guide opens at once as a dimmed overlay. Staff type "5" gets the
        // location intro images, kept hidden behind the set-location button. Any other staff type
        // gets only a complete-registration button.
        if (Helper.menuname.equals(getString(R.string.dosanddonts)))
        {
            rly_parent.setVisibility(View.VISIBLE);
            rly_parent.setBackgroundResource(R.color.black);
            rly_parent.setAlpha(0.8f);
            lly_set_location_now.setVisibility(View.GONE);
            lly_main_content.setVisibility(View.GONE);
            rly_location_info.setVisibility(View.VISIBLE);
            setDosAndDonts();

        }
        else if (preferences.getPref("STAFFTYPE").equalsIgnoreCase("5"))
        {
            // The overlay holding these images stays hidden until tv_set_location_now is tapped.
            setImages();
        }
        else {
            // This branch loads no images, so the list and the adapter stay empty, and
            // tv_maybe_later restyled below is the only way forward.
            tv_set_location_now.setVisibility(View.GONE);
            bottomLabel.setVisibility(View.GONE);
            tv_maybe_later.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_maybe_later.setBackgroundResource(R.drawable.rounded_solid_button);
            tv_maybe_later.setText(getResources().getString(R.string.complete_registration));
        }

        // The layout is horizontal and not reversed, so position 0 is the leftmost page and the
        // arrow handlers can step positions by one.
        rcy_location_info_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built only after the list has been filled, so it starts with every page
        // of the chosen mode.
        helpScreensAdapter = new HelpScreensAdapter(this, locationInfoImagesModels);
        rcy_location_info_images.setHasFixedSize(true);
        helpScreensAdapter.setHasStableIds(true);
        rcy_location_info_images.setAdapter(helpScreensAdapter);

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with six pages: if page 2 is the first visible one, the tap scrolls to
                // page 3. At page 5 the test 5 < 5 fails and nothing moves, so the last page is an
                // end stop.
                currentPosition = ((LinearLayoutManager) rcy_location_info_images.getLayoutManager()).findFirstVisibleItemPosition();
                if (currentPosition < rcy_location_info_images.getAdapter().getItemCount() - 1)
                    rcy_location_info_images.smoothScrollToPosition(currentPosition + 1);
            }
        });

        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the next arrow: at page 0 the test fails and the tap does nothing.
                currentPosition = ((LinearLayoutManager) rcy_location_info_images.getLayoutManager()).findFirstVisibleItemPosition();
                if (currentPosition > 0)
                    rcy_location_info_images.smoothScrollToPosition(currentPosition - 1);
            }
        });

        tv_set_location_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same overlay setup as the do's-and-don'ts mode in onCreate, here
                // revealing the location intro images that are already loaded.
                rly_parent.setVisibility(View.VISIBLE);
                rly_parent.setBackgroundResource(R.color.black);
                rly_parent.setAlpha(0.8f);
                lly_set_location_now.setVisibility(View.GONE);
                lly_main_content.setVisibility(View.GONE);
                rly_location_info.setVisibility(View.VISIBLE);
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip acts by mode. Do's-and-don'ts leads to OTP authentication and staff type
                // "5" leads to the location screen. For other staff types this handler does
                // nothing.
                if (Helper.menuname.equals(getString(R.string.dosanddonts)))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A request is made only when both fine and coarse location are denied, so
                        // holding either one is enough to go straight on. After a request, the
                        // next screen opens only from the grant callback.
                        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestLocationPermission();
                        } else {
                            Intent i1 = new Intent(RegistrationSuccessScreenActivity.this, OtpAuthenticationActivity.class);
                            startActivity(i1);
                            // finish() removes this screen from the back stack, so pressing Back
                            // on the next screen does not return here.
                            finish();
                        }
                    }
                }
                else
                {
                    if (preferences.getPref("STAFFTYPE").equalsIgnoreCase("5"))
                    {
                        // Helper.menuname is static state shared across screens, so it is set
                        // before MyLocationActivity starts.
                        Helper.menuname=getString(R.string.setlocation);
                        Intent i2 = new Intent(RegistrationSuccessScreenActivity.this, MyLocationActivity.class);
                        startActivity(i2);
                        finish();
                    }
                }
            }
        });

        tv_maybe_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This serves as "maybe later" and, for staff types other than "5", as the
                // complete-registration button. Either way it returns to login and closes this
                // screen.
                Intent i3 = new Intent(RegistrationSuccessScreenActivity.this, LoginActivity.class);
                startActivity(i3);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Observes the stored user row for the logged-in USER_ID. A delivered user is adopted only
        // when its staff id equals the one already held, so a row for another staff id never
        // replaces the in-memory record.
        loginViewModel.getUser(preferences.getPref("USER_ID")).observe(this, new Observer<VerifiedUserModel>() {
            @Override
            public void onChanged(VerifiedUserModel user) {

                if (verifiedUserModel.getStaff_id() != null && user != null) {
                    if (verifiedUserModel.getStaff_id().equals(user.getStaff_id())) {
                        verifiedUserModel = user;
                    }
                }
                Log.d("onresume ", "-------1----- 1 " + verifiedUserModel.getUuid());
            }
        });

        // Upload a locally enrolled, not yet synced face once the user record has had time to load
        syncHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, because the handler was created there. Every condition
                // must hold: an unsynced user with a uuid, a local face enrolment flag of 1, no
                // upload already running, a network connection, and the held staff id equal to the
                // logged-in USER_ID.
                if (verifiedUserModel != null && !verifiedUserModel.isSynced() && verifiedUserModel.getUuid() != null && verifiedUserModel.getIs_local_face_enrolled()==1) {
                    Log.d("onresume ", "--------1---- 2");

                    if (!isSyncing) {
                        if (Helper.getdataInstance(RegistrationSuccessScreenActivity.this).isNetWorkAvailable()) {
                            if (verifiedUserModel.getStaff_id().equals(preferences.getPref("USER_ID"))) {
                                // Set before autosync, so a later resume of this instance skips
                                // the upload while this one is pending.
                                isSyncing = true;
                                // Any exception thrown while building the request, such as an
                                // unreadable image file, ends this attempt, and isSyncing is
                                // cleared so a later resume tries again.
                                try {
                                    autosync();
                                } catch (Exception e) {
                                    isSyncing = false;
                                }
                            }
                        }
                    }
                }
            }
        }, 3500);

    }

    @Override
    public void onPause() {
        // The next onResume posts the upload check again.
        syncHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Builds one request from stored device and district values plus a data array with a single
     * enrollment for the held user, then hands it to SendEnrollmentToServer. Image decoding and
     * file reading happen on the calling thread, here the main thread.
     */
    private void autosync() {
        JsonArray enrollments = new JsonArray();

        JsonObject request = new JsonObject();
        // Concatenating with the empty string gives a string even when the preference is null, in
        // which case the value sent is "null".
        request.addProperty("mac_address", "" + preferences.getPref("IMEI"));
        request.addProperty("district_id", preferences.getPref("DISTRICTID"));
        request.addProperty("sno", preferences.getPref("SNO"));


        JsonObject enrollment = new JsonObject();
        // The "uuid" key carries the staff id. getUuid() only gates the upload in onResume.
        enrollment.addProperty("uuid", "" + verifiedUserModel.getStaff_id());
        File file = new File(verifiedUserModel.getImage());

        Log.d("onresume ", "------------ 4 " + verifiedUserModel.getImage());
        Log.d("onresume ", "------------ 5 " + file.getAbsolutePath());

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // decodeFile returns null when the file is missing or can't be decoded. The compress call
        // then throws before any request is sent.
        Bitmap bm = BitmapFactory.decodeFile(file.getPath());
        // JPEG quality 30 out of 100 keeps the payload small. Base64.DEFAULT below inserts line
        // breaks into the text, unlike the NO_WRAP used for the dat file.
        bm.compress(Bitmap.CompressFormat.JPEG, 30, bos);
        byte[] b = bos.toByteArray();
        String base64 = Base64.encodeToString(b, Base64.DEFAULT);

        enrollment.addProperty("image", base64);

        enrollment.addProperty("chbase64template", verifiedUserModel.getChbase64template());
        // If reading the dat file fails, both datFile and is_aadhar_verified are left out, but the
        // request is still sent with the image and template.
        try {
            enrollment.addProperty("datFile", getStaffDatFile(verifiedUserModel.getDatFile()));
            enrollment.addProperty("is_aadhar_verified", "false");
        } catch (Exception e) {
            Log.d("onresume ", "------------ 3 " + e.getMessage());
        }

        enrollments.add(enrollment);

        request.add("data", enrollments);

        SendEnrollmentToServer(request, this);
    }

    /**
     * Appends the six do's-and-don'ts drawables in display order. Because it only appends, the
     * list must start empty, as onCreate ensures.
     */
    private void setDosAndDonts() {

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.do_donts_1);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.do_donts_2);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.do_donts_3);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.do_donts_4);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.do_donts_5);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.do_donts_6);
        locationInfoImagesModels.add(locationInfoImagesModel);
    }

    /**
     * Appends the six location intro drawables in display order into the list that onCreate has
     * just emptied.
     */
    private void setImages() {

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.location_intro_1);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.location_intro_2);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.location_intro_3);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.location_intro_4);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.location_intro_5);
        locationInfoImagesModels.add(locationInfoImagesModel);

        locationInfoImagesModel = new LocationInfoImagesModel();
        locationInfoImagesModel.setImage(R.drawable.location_intro_6);
        locationInfoImagesModels.add(locationInfoImagesModel);
    }
    private void requestLocationPermission() {
        // Camera is asked for together with both location permissions. Only onGranted is
        // overridden, so after a denial nothing in this code moves the user on.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionHandler permissionhandler = new PermissionHandler() {
            @Override
            public void onGranted() {
                // Switches to the UI thread so the new activity starts on the main thread,
                // whatever thread delivers the grant.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent i1 = new Intent(RegistrationSuccessScreenActivity.this, OtpAuthenticationActivity.class);
                        startActivity(i1);
                        finish();
                    }
                });

            }
        };
        Permissions.check(this, permissions, null, null, permissionhandler);
    }


    /**
     * Stays true once a request has been sent. Only the exception path in onResume clears it, and
     * onError closes the screen, so after autosync returns normally this instance starts no
     * further upload.
     */
    public boolean isSyncing = false;

    /**
     * Posts the request through the token-bearing Retrofit service on an IO thread and handles the
     * reply on the main thread. A loading dialog stays up from the call until onCompleted or
     * onError closes it.
     */
    private void SendEnrollmentToServer(JsonObject request, Context context) {

        ProgressBarDialog.showLoadingDialog(context);
        Helper.getdataInstance(context).getRetrofitWithToken().sendEnrolledServer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {

                    // Passes the outcome of onNext to onCompleted, which RxJava calls after the
                    // last onNext of a stream that ends normally.
                    public boolean isSuccess = false;

                    // Stays empty unless the success reply contains current_timestamp. In that
                    // case the database update writes the server's value instead.
                    public String timestamp = "";

                    @Override
                    public void onCompleted() {
                        ProgressBarDialog.cancelLoading();
                        if (isSuccess) {
                            // A successful upload enables the skip button.
                            RegistrationSuccessScreenActivity.this.btn_skip.setEnabled(true);
                            if (preferences.getPrefBoolean("ISREENROLLED")) {
                                if (!preferences.getPrefBoolean("RESETPASSWORD")) {
                                } else {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        try {
                            String message = e.getMessage();
                            // The error message is passed to Helper's unauthorised-access
                            // handling. Any exception thrown there is swallowed, so finish below
                            // still runs.
                            new Helper(RegistrationSuccessScreenActivity.this).unAuthorisedAccess(message);
                        } catch (Exception e1) {

                        }
                        // Any failed request closes this screen, which also ends any further
                        // upload attempt from this instance.
                        RegistrationSuccessScreenActivity.this.finish();
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        try {
                            // Converts the Gson object to org.json to read status. Only the exact
                            // lowercase "success" counts. A parse error is logged, leaves
                            // isSuccess false and keeps skip unchanged.
                            JSONObject responseObj = new JSONObject(response.toString());

                            if (responseObj.has("status")) {

                                String status = responseObj.optString("status");

                                if (status.equals("success")) {

                                    if (responseObj.has("current_timestamp")) {
                                        timestamp = responseObj.optString("current_timestamp");
                                    }

                                    isSuccess = true;

                                    // The update runs off the main thread on the AsyncTask
                                    // executor. It is keyed by USER_ID, read from preferences
                                    // again at that moment, and passes true along with the
                                    // timestamp.
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {

                                            Log.d("Exception", "============= " + preferences.getPref("USER_ID"));
                                            AppDatabase.getDatabase(RegistrationSuccessScreenActivity.this)
                                                    .userInfoDao()
                                                    .updateTimeStamp(timestamp, preferences.getPref("USER_ID"), true);
                                        }
                                    });
                                }

                            }
                        } catch (Exception err) {
                            Log.d("Exception", "============= " + err.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns the whole file at the given path as Base64 without line breaks. Returns an empty
     * string when the file does not exist. Failures opening or reading it propagate as IOException
     * to autosync, which catches them.
     */
    private String getStaffDatFile(String imagePath) throws IOException {
        File file = new File(imagePath).getAbsoluteFile();
        String base64 = "";
        if (file.exists()) {
            // The buffer is sized from the file length, so a zero-length file also encodes to an
            // empty string.
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = null;
            try {
                buf = new BufferedInputStream(new FileInputStream(file));
                buf.read(bytes, 0, bytes.length);
            } catch (FileNotFoundException e) {
                throw e;

            } catch (IOException e) {
                throw e;

            } finally {
                // Closing in finally releases the stream on both the normal path and the rethrow
                // path.
                if (buf != null) {
                    buf.close();
                }
            }
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return base64;
    }

}
