// Stand-in for com.nabinbhandari.android.permissions.PermissionHandler (nabinbhandari's Android
// Permissions library); the Maven registry does not serve that library, so this file replaces it.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Receives the outcome of {@link Permissions#check}: {@link #onGranted()} once every permission is
 * granted, otherwise {@link #onDenied} with the permissions still missing.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    /** Some permissions were not granted. Does nothing unless overridden. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
