package com.jalnelio.primefrs.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.jalnelio.primefrs.BuildConfig;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.NotificationModel;
import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.staff.NotificationActivity;
import com.jalnelio.primefrs.util.DownloadFileTask;
import com.jalnelio.primefrs.util.MySharedPreference;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared helpers of the screens: the Retrofit clients of the server API, the end of a session
 * (401 answers and logout), device details, the stored responses as models, the menu names the
 * app knows, and the values the screens share (folders under the data directory, location types,
 * face tracker settings, the chosen web-view menu).
 */
public class Helper {

    /**
     * The web-view menu ReportsActivity opens; set by the caller just before starting it.
     */
    public static String menuname = "";
    /**
     * Kept as text rather than a boolean; it starts as "NO".
     */
    public static String IS_FROM_CUMULATIVE_DELAY = "NO";
    /**
     * Folders under the app's data directory for the face templates (.dat) and the face photos
     * (.jpg), one sub-folder per USER_ID. The leading "/" lets callers join them to dataDir both
     * with and without a separator of their own.
     */
    public static String DATFILE = "/DATFILE";
    public static String IMAGES = "/IMAGES";
    /**
     * Values of a location's location_type: the user's own locations, the DDO office, the CM
     * office and the secretariat blocks.
     */
    public static String location_typemylocation = "mylocation";
    public static String location_typeddo = "ddo";
    public static String location_typecm = "cm";
    public static String location_typeblock = "block";
    /**
     * When true, location changes made offline are kept in the local database; off by default.
     */
    public static boolean isOnOfflineLocationActions = false;
    /**
     * Face tracker settings stored by the splash screen: recognition threshold, internal resize
     * width (pixels) and the eyes-open change (percent) that counts as a blink.
     */
    public static String threshold1 = "0.992";
    public static String resizewidth = "256";
    public static String blink_percentage = "30";

    /**
     * Action of a location change, sent and stored as its name.
     */
    public enum ActionType {
        add, none, delete
    }

    /**
     * Held for the Helper's whole life; every client, preference read and started activity uses
     * this context.
     */
    private Context context;

    public Helper(Context context) {
        this.context = context;
    }

    /**
     * Builds a new Helper on each call; nothing is cached between callers.
     */
    public static Helper getdataInstance(Context context) {
        return new Helper(context);
    }

    /**
     * True when a network is connected or connecting.
     */
    public boolean isNetWorkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Client of the first request: its base URL is the system property "primefrs.server" when
     * set (the server stand-in), else BuildConfig.SERVER_AUTH_URL.
     */
    public Apis_latest getRetrofitBaseURL() {
        return buildApi(System.getProperty("primefrs.server", BuildConfig.SERVER_AUTH_URL), false);
    }

    /**
     * Client without a token, on the stored BASEURL.
     */
    public Apis_latest getRetrofit() {
        return buildApi(new MySharedPreference(context).getPref("BASEURL"), false);
    }

    /**
     * Client on the stored BASEURL that sends the stored JWT as bearer token.
     */
    public Apis_latest getRetrofitWithToken() {
        return buildApi(new MySharedPreference(context).getPref("BASEURL"), true);
    }

    /**
     * Client on the stored BASEURL that sends the stored JWT as bearer token; used by the
     * credential refreshes.
     */
    public Apis_latest getRetrofitWithTokenLogin() {
        return buildApi(new MySharedPreference(context).getPref("BASEURL"), true);
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit, each with 60-second connect, read and
     * write timeouts. Retrofit rejects a base URL that does not end in "/", so an empty or
     * unterminated stored BASEURL throws here.
     */
    private Apis_latest buildApi(String baseUrl, boolean withToken) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        if (withToken) {
            // The JWT is read on every request, not when the client is built. A token stored
            // later, or cleared by endSession, is seen by a client that already exists.
            final MySharedPreference preferences = new MySharedPreference(context);
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + preferences.getPref("JWT"))
                    .build()));
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(Apis_latest.class);
    }

    /**
     * Acts on a failed request: an error message with "401" (the server refused the token) ends
     * the session and opens the login screen. Any other message is ignored.
     */
    public void unAuthorisedAccess(String errorMessage) {
        // The match is on the message text, so any message holding "401" ends the session. A null
        // message is ignored.
        if (errorMessage != null && errorMessage.contains("401")) {
            endSession(context);
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is needed because context may not be an Activity. CLEAR_TOP drops the
            // screens above an existing login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Asks to sign out. On confirm the session ends, the login screen opens and activity closes;
     * cancel only closes the dialog.
     */
    public void showExitConfirmationDialog(String message, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session ends before the login screen starts, so it opens with an
                        // empty JWT. finish() keeps Back from returning to this screen.
                        dialog.dismiss();
                        endSession(activity);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The session is the stored JWT and the face-login flag.
     */
    private static void endSession(Context context) {
        // The JWT is overwritten with "" rather than removed, so later reads get an empty token.
        MySharedPreference preferences = new MySharedPreference(context);
        preferences.setPref("JWT", "");
        preferences.setPrefBoolean("ISFACELOGINSUCCESS", false);
    }

    /**
     * Downloads url in the background to dirPath/fileName; always answers true, as the download
     * is only started here.
     */
    public Boolean initDownload_new(String url, int id, String fileName, Context context, MySharedPreference preferences, String dirPath) {
        // The target path is built as dirPath + "/" + fileName; dirPath should not end in "/".
        new DownloadFileTask(context).execute(url, dirPath + "/" + fileName);
        return true;
    }

    /**
     * MAC address of the wlan0 interface as "AA:BB:CC:DD:EE:FF", or "" when there is none.
     */
    public static String getMacAddress() {
        try {
            // Only the interface named wlan0 counts, in any letter case, and the first match
            // answers. Any exception, including from listing the interfaces, falls through to "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    if (mac.length() > 0) {
                        mac.append(":");
                    }
                    // A Byte given to %02X prints as unsigned, so (byte) -86 becomes "AA" and 10
                    // becomes "0A".
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * MAC address the Wi-Fi service reports, or "" when it reports none.
     */
    public static String getMacAddressWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifiManager.getConnectionInfo().getMacAddress();
        // A null from the Wi-Fi service becomes "", so callers never get null.
        return mac == null ? "" : mac;
    }

    /**
     * First address line the Geocoder finds for the position, or "" when it finds none.
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        String address = "";
        try {
            // Only one result is asked for. The lookup blocks until the Geocoder answers, and an
            // IOException gives "".
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * The stored OTP response as a model; an empty model when nothing is stored.
     */
    public static OtpMasterModel getOtpData(Context context, String json) {
        // Gson returns null for null or empty input, and that case is replaced by an empty model.
        OtpMasterModel otpMasterModel = new Gson().fromJson(json, OtpMasterModel.class);
        if (otpMasterModel == null) {
            otpMasterModel = new OtpMasterModel();
        }
        return otpMasterModel;
    }

    /**
     * The stored verified-user response as a model; null when nothing is stored.
     */
    public static VerifiedUserMasterModel getVerifiedUser(String json) {
        // Unlike getOtpData, null or empty input gives null here. Malformed JSON throws.
        return new Gson().fromJson(json, VerifiedUserMasterModel.class);
    }

    /**
     * Time between two "HH:mm" times of the same day as "HH:mm", whichever comes first; "" when
     * either is not a time.
     */
    public static String getTotalHrs(String time1, String time2) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            // Both times fall on the same day, and abs makes their order irrelevant. For example,
            // "09:30" and "17:45" are 495 minutes apart, which gives "08:15".
            long minutes = Math.abs(format.parse(time2).getTime() - format.parse(time1).getTime()) / (60 * 1000);
            return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Encrypts text with the cipher the keys library names (getAlgorithmName, for example
     * "AES/CBC/PKCS5Padding"), the key getAlgorithmSecretKey and the IV getAlgorithmIVKey; the
     * result is Base64 without line breaks. Throws when those settings are missing.
     */
    public static String encrypt(String text) throws Exception {
        BaseActivity keys = new BaseActivity();
        String algorithm = keys.getAlgorithmName();
        Cipher cipher = Cipher.getInstance(algorithm);
        // The key algorithm is the part before the first "/", so "AES/CBC/PKCS5Padding" gives
        // "AES". The UTF-8 key must be 16, 24 or 32 bytes and the IV 16 bytes for AES/CBC, or init
        // throws.
        SecretKeySpec key = new SecretKeySpec(keys.getAlgorithmSecretKey().getBytes(StandardCharsets.UTF_8), algorithm.split("/")[0]);
        IvParameterSpec iv = new IvParameterSpec(keys.getAlgorithmIVKey().getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // NO_WRAP keeps the result on one line.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Names of the drawer entries the app can show; the server's menu names are matched against
     * them.
     */
    public static ArrayList<String> getSideMenus(Context context) {
        ArrayList<String> menus = new ArrayList<>();
        menus.add(context.getString(R.string.home));
        // The drawer's refresh entry has no string resource; the server names it so.
        menus.add("Refresh Data");
        menus.add(context.getString(R.string.services));
        menus.add(context.getString(R.string.reports));
        menus.add(context.getString(R.string.checkinout));
        menus.add(context.getString(R.string.leaves));
        menus.add(context.getString(R.string.login_history));
        menus.add(context.getString(R.string.local_history));
        menus.add(context.getString(R.string.profile));
        menus.add(context.getString(R.string.help));
        menus.add(context.getString(R.string.privacy_policy));
        menus.add(context.getString(R.string.raise_a_ticket));
        menus.add(context.getString(R.string.holidays));
        menus.add(context.getString(R.string.assignLocation));
        menus.add(context.getString(R.string.myDDO));
        menus.add(context.getString(R.string.logout));
        menus.add(context.getString(R.string.tours));
        menus.add(context.getString(R.string.approvals));
        menus.add(context.getString(R.string.my_location));
        return menus;
    }

    /**
     * Names of the dashboard tiles the app can show; the server's menu names are matched against
     * them.
     */
    public static ArrayList<String> getDashBordMenus(Context context) {
        ArrayList<String> menus = new ArrayList<>();
        menus.add(context.getString(R.string.checkinout));
        menus.add(context.getString(R.string.leaves));
        menus.add(context.getString(R.string.tours));
        menus.add(context.getString(R.string.approvals));
        menus.add(context.getString(R.string.profile));
        menus.add(context.getString(R.string.holidays));
        menus.add(context.getString(R.string.assignLocation));
        menus.add(context.getString(R.string.my_location));
        menus.add(context.getString(R.string.logout));
        menus.add(context.getString(R.string.login_history));
        menus.add(context.getString(R.string.local_history));
        menus.add(context.getString(R.string.reports));
        menus.add(context.getString(R.string.services));
        return menus;
    }

    /**
     * Wires the toolbar: the notifications icon opens the notification list, the logo (passed
     * twice by the screens) opens the drawer and the drawer's close icon closes it.
     */
    public static void openToolbarActions(final Activity activity, View notifications, View logo, final DrawerLayout drawer, View menu, View close) {
        notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, NotificationActivity.class));
            }
        });
        // The logo and the menu view share one listener; both open the drawer from the start edge.
        View.OnClickListener openDrawer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        };
        logo.setOnClickListener(openDrawer);
        menu.setOnClickListener(openDrawer);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * URL of an object in a bucket of the stored MINIOBASEURL; the expiry is not used.
     */
    public static String getSignedUrl(MySharedPreference preferences, String bucket, String objectName, int expirySeconds) {
        // The result is a plain path join, base + "/" + bucket + "/" + objectName; no signature is
        // added.
        return preferences.getPref("MINIOBASEURL") + "/" + bucket + "/" + objectName;
    }

    /**
     * Milliseconds left until today's clock-in restriction time (clockedInRestriction, "HH:mm");
     * negative once it has passed, 0 when no time is stored.
     */
    public static long getRestrictedTime(MySharedPreference preferences) {
        try {
            // The parsed time lies on the epoch day, so only its hour and minute are copied onto
            // today. An unparseable value gives 0.
            Date restriction = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(preferences.getPref("clockedInRestriction"));
            Calendar restrictedAt = Calendar.getInstance();
            Calendar time = Calendar.getInstance();
            time.setTime(restriction);
            restrictedAt.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            restrictedAt.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            restrictedAt.set(Calendar.SECOND, 0);
            restrictedAt.set(Calendar.MILLISECOND, 0);
            // For example, a 10:00 restriction checked at 09:45 gives 900000.
            return restrictedAt.getTimeInMillis() - System.currentTimeMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The notifications received since the app started, newest first; MyFirebaseMessagingService
     * adds each message it shows.
     */
    private static final ArrayList<NotificationModel> notifications = new ArrayList<>();

    public static ArrayList<NotificationModel> getNotification() {
        // Returns the list itself, not a copy, so callers' changes are seen everywhere.
        return notifications;
    }

    /**
     * Deletes the app's cache folder and the downloaded face templates (DATFILE), as
     * Settings_Activity.deleteCache does; they are downloaded again at the next refresh.
     */
    public static void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
            // File(parent, child) tolerates the leading "/" of DATFILE, so this is
            // dataDir/DATFILE.
            deleteDir(new File(context.getApplicationInfo().dataDir, DATFILE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first and stops at the first entry that cannot be deleted. A missing path
     * gives false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        }
        return false;
    }
}
