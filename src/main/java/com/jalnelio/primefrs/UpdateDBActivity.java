/*
 * Screen that updates the local database record of the user whose id is stored in preferences,
 * then closes. onCreate fixes the font scale before inflating, then observes that user through
 * LoginViewModel. Each emitted model starts an UpdateLocalDB task, which shows a blocking progress
 * dialog, writes the record on a background thread and finishes the activity. onDestroy then
 * dismisses the shared dialog.
 */
package com.jalnelio.primefrs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.util.MySharedPreference;
import com.jalnelio.primefrs.viewmodels.LoginViewModel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

public class UpdateDBActivity extends AppCompatActivity {
    public MySharedPreference mySharedPreference;

    /**
     * One dialog is shared by every UpdateLocalDB run and is dismissed in onDestroy.
     */
    private ProgressDialog pDialog;
    public LoginViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called before setContentView so that the layout is inflated with the forced font scale.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_splash);
        mySharedPreference = new MySharedPreference(UpdateDBActivity.this);
        pDialog = new ProgressDialog(UpdateDBActivity.this);

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.getUser(mySharedPreference.getPref("USER_ID")).observe(this, new Observer<VerifiedUserModel>() {
            @Override
            public void onChanged(VerifiedUserModel model) {
                // The observer runs once per emission, so a second value would start another
                // update task.
                new UpdateLocalDB(model).execute();
            }
        });

    }

    @Override
    public void onDestroy() {
        // The progress dialog closes with the screen, so its window does not outlive it.
        pDialog.dismiss();
        super.onDestroy();
    }


    public void adjustFontScale(Configuration configuration) {
        // Forcing fontScale to 1.0 makes scaledDensity equal density: on a density 2.0 screen,
        // 14sp text draws at 28 px whatever the system font size.
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    public class UpdateLocalDB extends AsyncTask<String, String, String> {

        public VerifiedUserModel verifiedUserModel;

        public UpdateLocalDB(VerifiedUserModel verifiedUserModel) {
            this.verifiedUserModel = verifiedUserModel;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog.setTitle("Updating DB");
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss the dialog while the write is running.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the background thread; the longitude is turned into a string by the
            // empty-string concatenation.
            AppDatabase.getDatabase(UpdateDBActivity.this).userInfoDao().updateLoginTime("0", verifiedUserModel
                    .getUuid(), "", verifiedUserModel.getLatitude(), verifiedUserModel.getLongitude()
                    + "", "");
            return null;
        }

        @Override
        public void onPostExecute(String string) {
            // Closing the activity after the write also leads to onDestroy, which dismisses the
            // dialog.
            UpdateDBActivity.this.finish();
        }
    }

}
