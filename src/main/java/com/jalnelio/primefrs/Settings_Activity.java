/*
 * Settings screen that stores the camera choice and the attendance mode in shared preferences,
 * clears the local data directory, and asks the server to re-enable data download. onCreate binds
 * the views and registers the click and radio listeners, then checks the radios from the stored
 * preferences. Because the listeners are already in place, those setChecked calls also run them
 * and write the values back. The clear and reset actions both work on the directory named by
 * Helper.DATFILE under the app's data directory. Reset then calls resetData, which finishes the
 * screen when the server reports success.
 */
package com.jalnelio.primefrs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalnelio.primefrs.models.SuccessModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.util.ProgressBarDialog;

import java.io.File;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import es.dmoral.toasty.Toasty;

public class Settings_Activity extends AppCompatActivity {

    public RadioButton radio1, radio2,radio_single,radio_multiple;
    public RadioGroup radioGroup, rg_attendance;
    public TextView cleardata, resetdata;
    public MySharedPreference mySharedPreference;
    public TextView toolbar_name, version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        version = findViewById(R.id.version);
        cleardata = findViewById(R.id.cleardata);
        resetdata = findViewById(R.id.resetdata);
        radioGroup = findViewById(R.id.rg_camera);
        radio_single = findViewById(R.id.radio_single);
        rg_attendance = findViewById(R.id.rg_attendance);
        radio_multiple = findViewById(R.id.radio_multiple);

        mySharedPreference = new MySharedPreference(this);
        // Tags crash reports with the stored user details as soon as the preferences object
        // exists.
        getCrashlyticsKeys(this, mySharedPreference);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        toolbar_name = findViewById(R.id.toolbar_name);
        cleardata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCache(Settings_Activity.this);
            }
        });
        toolbar_name.setText(getResources().getString(R.string.settings));
        try {
            // Shows a fixed version string followed by the stored DATE preference; any exception
            // is only printed, so the screen still opens.
            version.setText("1.0.4" + "  /  " + mySharedPreference.getPref("DATE"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        resetdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = Helper.DATFILE;
                // Reset removes the whole directory and its contents before telling the server, so
                // the local files are gone even if the request later fails.
                File myDir = new File(getApplicationInfo().dataDir, root);
                deleteNon_EmptyDir(myDir);
                final JsonObject jsonObject = new JsonObject();
                // The empty-string prefix turns a null preference or address into the text "null"
                // rather than a null JSON value.
                jsonObject.addProperty("mobile", "" + mySharedPreference.getPref("COORIDINATOR_ID"));
                jsonObject.addProperty("mac_address", "" + Helper.getMacAddress());
                resetData(jsonObject);
            }
        });
        toolbar.setNavigationOnClickListener((view) -> finish());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // The button is found by the group's checked id; any label other than "Front
                // Camera" (case ignored) selects the back camera.
                RadioButton radioButton = findViewById(selectedId);
                if (radioButton.getText().toString().equalsIgnoreCase("Front Camera")) {
                    mySharedPreference.setPref("CAM_CONFIG", "front");
                    Log.d("front", "front");
                } else {
                    mySharedPreference.setPref("CAM_CONFIG", "back");
                    Log.d("back", "back");
                }
            }

        });
        rg_attendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //get selected radio button from radioGroup
                int selectedId = rg_attendance.getCheckedRadioButtonId();
                RadioButton radioButton = findViewById(selectedId);
                // An empty TYPE_ATTENDANCE marks multiple mode; only the label "single" stores
                // "single".
                if (radioButton.getText().toString().equalsIgnoreCase("single")) {
                    mySharedPreference.setPref("TYPE_ATTENDANCE", "single");
                    Log.d("front", "front");
                } else {
                    mySharedPreference.setPref("TYPE_ATTENDANCE", "");
                    Log.d("back", "back");
                }
            }

        });

        // Any stored value other than "front" is normalised to "back" here, so after this block
        // CAM_CONFIG holds one of exactly two values.
        if (mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front")) {
            radio1.setChecked(true);
            radio2.setChecked(false);
            mySharedPreference.setPref("CAM_CONFIG", "front");
        } else {
            mySharedPreference.setPref("CAM_CONFIG", "back");
            radio1.setChecked(false);
            radio2.setChecked(true);
        }


        // Attendance gets the same normalisation: anything but "single" is rewritten as the empty
        // string and the multiple radio is checked.
        if (mySharedPreference.getPref("TYPE_ATTENDANCE").equalsIgnoreCase("single")) {
            radio_single.setChecked(true);
            radio_multiple.setChecked(false);
            mySharedPreference.setPref("TYPE_ATTENDANCE", "single");
        } else {
            mySharedPreference.setPref("TYPE_ATTENDANCE", "");
            radio_single.setChecked(false);
            radio_multiple.setChecked(true);
        }
    }


    /**
     * function clear data
     */
    public void deleteCache(Context context) {
        try {
            String root = Helper.DATFILE;
            // The result of deleteDir is not looked at, so the success toast appears whenever the
            // deletion finishes without throwing.
            File dir = new File(context.getApplicationInfo().dataDir, "/" + root);
            deleteDir(dir);
            Toast.makeText(getApplicationContext(),"Data cleared successfully.",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * function delete dir
     */
    public boolean deleteDir(File dir) {
        // Works depth-first, deleting children before their directory because File.delete removes
        // a directory only when it is empty. The first failing child stops the walk and returns
        // false, leaving later siblings in place. Null, or a path that is neither a file nor a
        // directory, also gives false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * function delete dir
     */
    public boolean deleteNon_EmptyDir(File myDir) {
        // Unlike deleteDir, there is no null check, and delete is called on any path that is not a
        // directory, so a missing path yields false from delete itself.
        if (myDir.isDirectory()) {
            String[] children = myDir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteNon_EmptyDir(new File(myDir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // either file or an empty directory
        return myDir.delete();
    }

    /**
     * function asks the server to enable data download again
     */
    public void resetData(JsonObject jsonObject) {
        // The loading dialog stays up until the server answers. A success status finishes the
        // screen; any other status shows the server message as an error toast and keeps the screen
        // open.
        ProgressBarDialog.showLoadingDialog(Settings_Activity.this);
        // The request runs on the io scheduler and its results come back on the main thread; the
        // dialog is closed in both onError and onNext.
        Helper.getdataInstance(Settings_Activity.this).getRetrofit().enabledatdownload(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuccessModel>() {
                    @Override
                    public void onError(Throwable e) {
                        ProgressBarDialog.cancelLoading();
                        // On failure only the message is logged; the screen stays open and no
                        // toast is shown.
                        Log.d("error", e.getMessage());

                    }

                    @Override
                    public void onNext(SuccessModel response) {
                        ProgressBarDialog.cancelLoading();
                        if (response.getStatus().equalsIgnoreCase("success")) {
                            Settings_Activity.this.finish();
                        } else {
                            Toasty.error(Settings_Activity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void getCrashlyticsKeys(Context context, MySharedPreference mySharedPreference) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Keys are overwritten on each call, so later crash reports carry the latest stored user
        // values.
        crashlytics.setCustomKey("user_id", mySharedPreference.getPref("USER_NAME"));
        crashlytics.setCustomKey("user_name", mySharedPreference.getPref("STAFF_NAME"));
        crashlytics.setCustomKey("user_type", mySharedPreference.getPref("STAFFTYPE"));

    }

}
