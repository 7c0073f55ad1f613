// Stand-in for com.nabinbhandari.android.permissions.Permissions (nabinbhandari's Android
// Permissions library); the Maven registry does not serve that library, so this file replaces it
// with the members the app calls.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Checks runtime permissions and asks the user for the missing ones, then tells a
 * {@link PermissionHandler} the result.
 */
public class Permissions {

    private static final String FRAGMENT_TAG = "com.nabinbhandari.android.permissions";

    private Permissions() {
    }

    /** Options of the request dialogs. The app passes none. */
    public static class Options {
    }

    /**
     * Calls {@code handler.onGranted()} at once if every permission is granted. Otherwise, from a
     * FragmentActivity, requests the missing ones and reports the user's answer; from any other
     * context, reports them as denied. {@code rationale} and {@code options} are not shown.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
            PermissionHandler handler) {
        ArrayList<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof FragmentActivity) {
            // The library instead starts an activity of its own to ask, and shows the rationale
            // first.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.handler = handler;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            handler.onDenied(context, missing);
        }
    }

    private static ArrayList<String> missing(Context context, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * A fragment without a view that requests the permissions when it is added and passes the
     * answer to the handler, then removes itself.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 6739;

        String[] permissions;
        PermissionHandler handler;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (handler == null) {
                // Re-created by the system without a handler to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || handler == null) {
                return;
            }
            Context context = requireActivity();
            ArrayList<String> denied = missing(context, this.permissions);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                handler.onGranted();
            } else {
                // The library also reports permanently blocked permissions through onBlocked and
                // onJustBlocked. Here every refusal goes to onDenied.
                handler.onDenied(context, denied);
            }
        }
    }
}
