package com.jalnelio.primefrs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in on 127.0.0.1, the app pointed at it, and throw-away
 * cipher settings for Helper.encrypt (read by the native keys stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server started on port 0 (any free port) serves every test in the run.
     */
    protected static StubServer server;
    protected MySharedPreference prefs;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set before each test so each test starts from the same settings, even after one cleared
        // them.
        System.setProperty("primefrs.server", server.url() + "/");
        System.setProperty("getAlgorithmName", "AES/CBC/PKCS5Padding");
        // Both the key and the IV are 16 characters, i.e. 16 UTF-8 bytes: an AES-128 key and one
        // AES block.
        System.setProperty("getAlgorithmSecretKey", "test-key-0123456");
        System.setProperty("getAlgorithmIVKey", "test-iv-01234567");
        prefs = new MySharedPreference(RuntimeEnvironment.getApplication());
        // Retrofit needs a base URL that ends in "/".
        prefs.setPref("BASEURL", server.url() + "/");
    }

    /** Types the user id and password into a new login screen and taps login. */
    protected static LoginActivity typeAndLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_user_id.setText(user);
        login.et_password.setText(password);
        login.tv_login.performClick();
        return login;
    }

    /** Logs in through the login screen; returns the intent of the home screen it starts. */
    protected static Intent signIn(String user, String password) {
        return nextStarted(typeAndLogin(user, password));
    }

    /**
     * Records a clock-in and a clock-out at this minute for the signed-in staff member through the app's API,
     * stores an earlier in-time and a later out-time, runs the refresh and checks that both stay against the server's.
     */
    protected void refreshKeepsTheStoredTimes(String staffId, Runnable refresh) {
        // Uses the current minute, so the server's times differ from the stored 00:00 and 23:59
        // below.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray users = new JsonArray();
        for (int punch = 1; punch <= 2; punch++) {
            JsonObject row = new JsonObject();
            row.addProperty("uuid", staffId);
            row.addProperty("date", now);
            // Punch 1 is the clock-in row and punch 2 the clock-out row.
            row.addProperty("punch_type", punch);
            users.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("users", users);
        Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofitWithToken().Save_Staff_Attendance(body).toBlocking().first();
        prefs.setPref("INTIME", "00:00");
        prefs.setPref("OUTTIME", "23:59");
        // Read before the refresh; a new JWT is the sign that the refresh has finished.
        String token = prefs.getPref("JWT");
        refresh.run();
        waitFor(() -> !token.equals(prefs.getPref("JWT")));
        assertEquals("00:00", prefs.getPref("INTIME"));
        assertEquals("23:59", prefs.getPref("OUTTIME"));
    }

    /** Idles the main looper until the condition holds (Rx answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s. Each pass runs the posted main-thread work, then sleeps 20 ms so
        // the io threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more so a timeout fails with a message instead of returning quietly.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        // A one-slot array, because the lambda can only assign into an effectively final holder.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** All visible texts under a view, joined by " | ". */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are GONE or INVISIBLE are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
