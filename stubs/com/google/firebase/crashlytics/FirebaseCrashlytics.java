// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics); the Maven
// registry does not serve firebase-crashlytics, so this file replaces it with the members the app calls.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The crash reporter. It reports nothing; it keeps the custom keys the app gives it, the values a
 * crash report would carry.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        // Needs no initialised FirebaseApp, unlike the library's getInstance.
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }
}
