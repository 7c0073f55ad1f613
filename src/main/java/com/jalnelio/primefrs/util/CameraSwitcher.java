package com.jalnelio.primefrs.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dialog to choose the camera used for face capture. The choice is stored under CAM_CONFIG as
 * "front" or "back", the values Settings_Activity stores.
 */
public class CameraSwitcher {

    private Activity activity;

    public CameraSwitcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the two choices with the stored one checked; picking one stores it and closes the
     * dialog.
     */
    public void cameraSwitchDialog() {
        final MySharedPreference mySharedPreference = new MySharedPreference(activity);
        String[] cameras = {"Front Camera", "Back Camera"};
        // Any stored value other than "front", including a missing one read as "", checks Back
        // Camera.
        int checked = mySharedPreference.getPref("CAM_CONFIG").equalsIgnoreCase("front") ? 0 : 1;
        new AlertDialog.Builder(activity)
                .setTitle("Camera")
                .setSingleChoiceItems(cameras, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into cameras: 0 is front, anything else back. The
                        // choice is stored at once; there is no OK button.
                        if (which == 0) {
                            mySharedPreference.setPref("CAM_CONFIG", "front");
                        } else {
                            mySharedPreference.setPref("CAM_CONFIG", "back");
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
