/*
 * Checks the shared helpers and base-screen rules that the app's screens rely on, running on top
 * of AppTest's per-test setup of server URL, cipher properties and preferences.
 * NotificationActivity and LoginActivity are built with Robolectric only to reach BaseActivity's
 * methods: day rollover, automatic-time and clock-set-back checks, and the session timer kept by
 * MyApplication. Preferences are written directly before each call so the screen's reaction can be
 * read back from the same store.
 */
package com.jalnelio.primefrs;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;

import com.jalnelio.primefrs.models.signup.OtpMasterModel;
import com.jalnelio.primefrs.models.signup.VerifiedUserMasterModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared rules the screens rest on: Helper's readers, encryption, and BaseActivity's day, clock and session checks. */
public class CoreTest extends AppTest {

    /**
     * getTotalHrs returns the gap as HH:mm. 18:15 minus 09:30 is 8 h 45 min, giving "08:45".
     */
    @Test
    public void workedHoursAsHomeShowsThem() {
        // Home passes (OUTTIME, INTIME) once clocked out and (INTIME, now) while clocked in
        assertEquals("08:45", Helper.getTotalHrs("18:15", "09:30"));
        // Here the earlier time comes first and the expected result is still the positive
        // five-minute gap, so the argument order does not change the answer.
        assertEquals("00:05", Helper.getTotalHrs("09:30", "09:35"));
        // An empty time yields an empty string rather than an exception.
        assertEquals("", Helper.getTotalHrs("", "09:30"));
    }

    @Test
    public void storedOtpAndUserResponsesAreRead() {
        // The OTP answer carries district_id as text while the verified-user answer below carries
        // it as a number; both are expected to parse.
        OtpMasterModel otp = Helper.getOtpData(RuntimeEnvironment.getApplication(),
                "{\"status\":1,\"message\":\"OTP sent\",\"data\":{\"sno\":7,\"district_id\":\"1\",\"role_id\":\"3\",\"OTP\":\"123456\",\"audit_id\":9}}");
        assertEquals("1", otp.getOtpModel().getDistrict_id());
        assertEquals(9, otp.getOtpModel().getAudit_id());
        VerifiedUserMasterModel user = Helper.getVerifiedUser(
                "{\"status\":1,\"message\":\"Verified\",\"data\":{\"uuid\":\"uuid-101\",\"staff_id\":\"101\",\"cfms_id\":\"14000101\",\"district_id\":1}}");
        assertEquals("14000101", user.getVerifiedUserModel().getCfms_id());
        assertEquals("uuid-101", user.getVerifiedUserModel().getUuid());

        // nothing stored (the pref reads ""): an empty OTP model and no user; a failure answer has no data
        assertNull(Helper.getOtpData(RuntimeEnvironment.getApplication(), "").getOtpModel());
        // The two readers differ on empty input: getOtpData gives an object whose model is null,
        // while getVerifiedUser gives null itself.
        assertNull(Helper.getVerifiedUser(""));
        // A status-0 answer with no data key still parses; only its inner model is null.
        assertNull(Helper.getVerifiedUser("{\"status\":0,\"message\":\"Invalid OTP\"}").getVerifiedUserModel());
    }

    @Test
    public void encryptionUsesTheKeySettingsAndFailsWithoutThem() throws Exception {
        // The result is Base64 text without line breaks; it is decoded and then decrypted with the
        // same three system properties to prove a round trip. The 16-byte key and 16-byte IV suit
        // AES-128 in CBC mode.
        byte[] sealed = Base64.decode(Helper.encrypt("Staff@123"), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(System.getProperty("getAlgorithmName"));
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(System.getProperty("getAlgorithmSecretKey").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(System.getProperty("getAlgorithmIVKey").getBytes(StandardCharsets.UTF_8)));
        assertEquals("Staff@123", new String(cipher.doFinal(sealed), StandardCharsets.UTF_8));

        // System.clearProperty returns the old value, which is kept so the settings can be put
        // back.
        String[] keys = {"getAlgorithmName", "getAlgorithmSecretKey", "getAlgorithmIVKey"};
        List<String> saved = new ArrayList<>();
        for (String key : keys) {
            saved.add(System.clearProperty(key));
        }
        // The restore sits in finally so later tests in the same JVM can still encrypt even if the
        // assertion fails.
        try {
            assertThrows(Exception.class, () -> Helper.encrypt("Staff@123"));
        } finally {
            for (int i = 0; i < keys.length; i++) {
                System.setProperty(keys[i], saved.get(i));
            }
        }
    }

    @Test
    public void dayRolloverClearsTheDayOnce() {
        // The screen is built first, so any check it runs on creation is over before the stored
        // day is set into the past.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // A stored day far in the past forces dateChanged to treat today as a new day.
        prefs.setPref("APPDATE", "2000-01-01");
        prefs.setPref("INTIME", "09:30");
        prefs.setPref("OUTTIME", "18:00");
        prefs.setPrefBoolean("ISCHECKINDONE", true);
        prefs.setPrefBoolean("ISCHECKOUTDONE", true);
        // told collects each value dateChanged hands to its callback, so its size counts how many
        // rollovers were reported.
        List<Boolean> told = new ArrayList<>();
        screen.dateChanged(prefs, told::add);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getPref("APPDATE"));
        assertEquals("", prefs.getPref("INTIME") + prefs.getPref("OUTTIME"));
        assertFalse(prefs.getPrefBoolean("ISCHECKINDONE") || prefs.getPrefBoolean("ISCHECKOUTDONE"));
        assertEquals(1, told.size());

        // the same day again: the new clock-in stays
        prefs.setPref("INTIME", "10:00");
        // On the same day a second call must neither clear the new clock-in nor call back again;
        // the count stays at 1.
        screen.dateChanged(prefs, told::add);
        assertEquals("10:00", prefs.getPref("INTIME"));
        assertEquals(1, told.size());
    }

    @Test
    public void clockChecksStopTheScreenWhenTimeIsManualOrSetBack() {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // Both automatic settings are switched on before the screen exists, so it starts without
        // the tamper dialog.
        Settings.Global.putInt(settings, Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(settings, Settings.Global.AUTO_TIME_ZONE, 1);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertTrue(screen.isTimeAutomatic(screen));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // automatic time zone off: the tamper dialog, whose OK closes the screen (but not the login screen)
        Settings.Global.putInt(settings, Settings.Global.AUTO_TIME_ZONE, 0);
        assertFalse(screen.isTimeAutomatic(screen));
        // With automatic time zone off, the dialog's OK finishes an ordinary screen, while on the
        // login screen below the same OK leaves it open.
        clickOk(screen.getString(R.string.messageTimeTamper));
        assertTrue(screen.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isTimeAutomatic(login));
        clickOk(login.getString(R.string.messageTimeTamper));
        assertFalse(login.isFinishing());

        // the clock set back behind the last seen time
        prefs.setPrefLong("ACTIVITY_DATE", 0);
        assertFalse(login.calculateTimeTamper(login));
        long seen = prefs.getPrefLong("ACTIVITY_DATE");
        assertTrue(seen > 0);
        assertFalse(login.calculateTimeTamper(login));
        // A last-seen time one hour (3,600,000 ms) ahead makes the device clock look set back. A
        // login attempt then shows the tamper dialog, its OK closes the login screen, and no JWT
        // is stored.
        prefs.setPrefLong("ACTIVITY_DATE", System.currentTimeMillis() + 3600000);
        login.et_user_id.setText("14000101");
        login.et_password.setText("Staff@123");
        login.tv_login.performClick();
        clickOk(login.getString(R.string.messageTimeTamper));
        assertTrue(login.isFinishing());
        assertTrue(prefs.getPref("JWT").isEmpty());
    }

    /**
     * Fails unless the newest dialog shows the expected message. It then presses the positive
     * button and waits until the dialog is gone.
     */
    private static void clickOk(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void sessionEndsThirtyMinutesAfterTheLastTouch() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Each touch is expected to replace the countdown: the timer taken after the first touch
        // must have no task left once the second touch arrives.
        screen.onUserInteraction();
        Timer first = app.timer;
        screen.onUserInteraction();
        assertNull("a touch restarts the countdown", scheduledTask(first));
        TimerTask logout = scheduledTask(app.timer);
        long delay = logout.scheduledExecutionTime() - System.currentTimeMillis();
        // The logout task must be due within the minute before the 30-minute mark, that is between
        // 1,740,000 and 1,800,000 ms from now.
        assertTrue("delay " + delay, delay > 30 * 60 * 1000 - 60000 && delay <= 30 * 60 * 1000);
        // The real timer is cancelled so it cannot fire during later tests. The task is then run
        // by hand to check its effect at once.
        app.cancelTimer();

        logout.run();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with finishstatus set to true, and the timed-out screen
        // finishes itself.
        assertTrue(next.getBooleanExtra("finishstatus", false));
        assertTrue(screen.isFinishing());
    }

    /** The task waiting on a java.util.Timer (its private queue; surefire opens java.util). */
    private static TimerTask scheduledTask(Timer timer) throws Exception {
        // The timer keeps its tasks as a heap in an array that starts at slot 1, so slot 1 holds
        // the next task due, or null when none is waiting.
        Field queueField = Timer.class.getDeclaredField("queue");
        queueField.setAccessible(true);
        Object queue = queueField.get(timer);
        Field tasksField = queue.getClass().getDeclaredField("queue");
        tasksField.setAccessible(true);
        return (TimerTask) ((Object[]) tasksField.get(queue))[1];
    }
}
