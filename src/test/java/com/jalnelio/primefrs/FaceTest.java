/*
 * Drives the face attendance flow under Robolectric. The Before hook switches on automatic time
 * and zone and grants the camera and location permissions. login() signs the staff member in and
 * resets the day's check-in flags. signInAt builds FaceSignIn, fills in the two views its refused
 * licence check leaves unset, sets a location fix and lets LocationUpdate deliver it on the main
 * looper. faceMatched then reaches the private attendance step through reflection, while
 * attendanceRows and inBackground read Room off the main thread. Preferences (prefs) and the Room
 * database carry over between tests, so each test clears the tables it counts.
 */
package com.jalnelio.primefrs;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.location.LocationUpdate;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.signin.FaceSignIn;
import com.jalnelio.primefrs.staff.Home_Activity;
import com.jalnelio.primefrs.staff.LoginHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face clock-in / clock-out (clock dialog, licence check, geofence rule, attendance record) and the
 * local login history. Staff 14000101 has the location "Collectorate" (id 1001, 16.3067 / 80.4365,
 * radius 200 m) with geofencing on.
 */
public class FaceTest extends AppTest {

    private Application app;

    @Before
    public void automaticTimeAndPermissions() {
        // The application is kept in a field because the helpers below open AppDatabase and the
        // location service through it.
        app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // Both automatic time settings are set to 1 before every test, so the screens under test
        // see a network-set clock.
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1);
        // All three permissions are granted up front so neither FaceSignIn nor LocationUpdate
        // stops at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void clockDialogOpensFaceSignInWhichRefusesAtTheLicenceCheck() {
        // setup() runs create, start and resume. The loop that follows drains every activity Home
        // started while loading, so nextStarted below returns the FaceSignIn intent and not an
        // earlier one.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, login()).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        home.onNavigationItemSelected(new RoboMenuItem(R.id.self_attendance));
        Dialog clock = ShadowDialog.getLatestDialog();
        // The dialog's shown texts are joined with " | ", so this checks the title and all three
        // buttons in order.
        assertEquals("Clock In / Out | Clock In | Clock Out | Cancel", visibleTexts(clock.getWindow().getDecorView()));
        clock.findViewById(R.id.clock_in).performClick();
        Intent face = nextStarted(home);
        assertEquals(FaceSignIn.class.getName(), face.getComponent().getClassName());
        // Choosing Clock In stores IN under CLOCKINOUT before FaceSignIn starts, and that
        // preference later decides the mode of the attendance row.
        assertEquals("IN", prefs.getPref("CLOCKINOUT"));

        // Built from the intent Home sent, FaceSignIn runs its licence check during setup. The
        // check fails here and shows an alert with dat_file_error instead of opening the camera.
        FaceSignIn signIn = Robolectric.buildActivity(FaceSignIn.class, face).setup().get();
        ShadowAlertDialog error = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(signIn.getString(R.string.dat_file_error), error.getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void geofenceOpensTheCameraOnlyInsideALocationWhileOn() {
        login();
        // 40 m from the Collectorate: the zone's centre and name are kept, the camera opens.
        FaceSignIn inside = signInAt(16.3070, 80.4366);
        // Worked distance: 16.3070 against 16.3067 is 0.0003° of latitude, about 33 m, and 0.0001°
        // of longitude, about 11 m at this latitude. That is roughly 35 m from the centre, well
        // inside 200 m. The stored latitude is the zone's 16.3067, not the device's.
        assertEquals("1001", prefs.getPref("geo_location_id"));
        assertEquals("16.3067", prefs.getPref("LATITUDE"));
        assertEquals("Collectorate", prefs.getPref("CHECKEDIN_LOCATION"));
        // The close view is used as the sign that the camera screen was built.
        assertNotNull(inside.findViewById(R.id.close));

        // 2.6 km away: "not inside" dialog, OK closes the screen, no camera.
        FaceSignIn outside = signInAt(16.3300, 80.4365);
        // 0.0233° of latitude is about 2.6 km, far beyond 200 m, so no camera view exists and the
        // dialog's OK button is tapped instead.
        assertNull(outside.findViewById(R.id.close));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(outside.isFinishing());

        // Geofencing off: anywhere opens the camera, with the device's own position and no zone.
        prefs.setPrefBoolean("ISGEOENBLED", false);
        // With ISGEOENBLED false the zone check is skipped. geo_location_id is left empty and
        // LATITUDE holds the device's own 16.3300, which double-to-string conversion writes as
        // 16.33.
        FaceSignIn anywhere = signInAt(16.3300, 80.4365);
        assertEquals("", prefs.getPref("geo_location_id"));
        assertEquals("16.33", prefs.getPref("LATITUDE"));
        assertNotNull(anywhere.findViewById(R.id.close));
    }

    @Test
    public void locationSwitchedOnInSettingsThenTheFixOpensTheCamera() throws Exception {
        login();
        // With the GPS provider off, the location request sends the user to the location settings
        // screen instead of asking for a fix.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Built without an intent, since this test calls requestLocation itself rather than going
        // through Home.
        ActivityController<FaceSignIn> screen = Robolectric.buildActivity(FaceSignIn.class).setup();
        FaceSignIn signIn = screen.get();
        // The licence check refuses during setup, so onCreate leaves tv and mLayout unset; they
        // are filled in here as signInAt does.
        setField(signIn, "tv", new TextView(signIn));
        setField(signIn, "mLayout", new FrameLayout(signIn));
        ShadowFusedLocationProviderClient.setFix(16.3070, 80.4366);
        // As onCreate does once the licence check passes.
        Method requestLocation = FaceSignIn.class.getDeclaredMethod("requestLocation");
        requestLocation.setAccessible(true);
        requestLocation.invoke(signIn);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(signIn).getAction());

        // Pausing, turning GPS back on and resuming plays the return from the settings screen. The
        // resume leads to a fix, which the idled main looper delivers, and the camera opens.
        screen.pause();
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.resume();
        ShadowLooper.idleMainLooper();
        assertNotNull(signIn.findViewById(R.id.close));
    }

    @Test
    public void faceMatchRecordsClockInThenClockOut() throws Exception {
        login();
        // Old rows are cleared so attendanceRows can wait for exact counts of 1 and then 2.
        clearAttendance();
        VerifiedUserModel user = new VerifiedUserModel();
        user.uuid = prefs.getPref("UUID");
        // The user table is reduced to one row whose uuid is the session's UUID, so the attendance
        // step has a stored user to update with the login time and position checked below.
        inBackground(() -> {
            AppDatabase.getDatabase(app).userInfoDao().delete();
            AppDatabase.getDatabase(app).userInfoDao().insert(user);
            return null;
        });

        // CLOCKINOUT is set directly because this test skips the Home dialog that would normally
        // store it.
        prefs.setPref("CLOCKINOUT", "IN");
        faceMatched(signInAt(16.3070, 80.4366));
        List<AttendanceTransactionTable> rows = attendanceRows(1);
        AttendanceTransactionTable in = rows.get(0);
        assertEquals("IN", in.getMode());
        assertTrue(prefs.getPrefBoolean("ISCHECKINDONE"));
        assertFalse(prefs.getPref("INTIME").isEmpty());
        assertEquals(prefs.getPref("INTIME"), in.getFirstLoginTime());
        // 101 is the USER_ID that login stored for staff 14000101.
        assertEquals("101", in.getStaff_id());
        assertEquals("1001", in.getGeo_location_id());
        // The fix 16.3070 is written as the string 16.307, both in the attendance row and in the
        // stored user.
        assertEquals("16.307", in.getLatitude());
        VerifiedUserModel stored = inBackground(() -> AppDatabase.getDatabase(app).userInfoDao().getAll());
        assertEquals(prefs.getPref("INTIME"), stored.getLastLoginTime());
        assertEquals("16.307", stored.getLatitude());

        // The OUT match adds a second row rather than changing the first. That row carries the
        // clock-in time from INTIME as its first login time and OUTTIME as its last.
        prefs.setPref("CLOCKINOUT", "OUT");
        faceMatched(signInAt(16.3070, 80.4366));
        AttendanceTransactionTable out = attendanceRows(2).get(1);
        assertEquals("OUT", out.getMode());
        assertTrue(prefs.getPrefBoolean("ISCHECKOUTDONE"));
        assertEquals(prefs.getPref("OUTTIME"), out.getLastLoginTime());
        assertEquals(prefs.getPref("INTIME"), out.getFirstLoginTime());
    }

    @Test
    public void loginHistoryListsThePunchesAndExpandsADay() throws Exception {
        clearAttendance();
        LoginHistoryActivity history = Robolectric.buildActivity(LoginHistoryActivity.class).setup().get();
        // Rows reach the screen from Room asynchronously, so the empty-state text is polled for
        // rather than checked right after setup.
        waitFor(() -> history.tv_no_history.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.rcy_login_history.getVisibility());

        inBackground(() -> {
            // Two punches on the first day and one on the next. The list shows one row per punch,
            // three in all, in insertion order.
            AppDatabase.getDatabase(app).attendanceTransactionDao().insert(punch("2024-05-02", "IN", "09:05"));
            AppDatabase.getDatabase(app).attendanceTransactionDao().insert(punch("2024-05-02", "OUT", "17:40"));
            AppDatabase.getDatabase(app).attendanceTransactionDao().insert(punch("2024-05-03", "IN", "09:12"));
            return null;
        });
        waitFor(() -> history.rcy_login_history.getChildCount() == 3);
        assertEquals(View.GONE, history.tv_no_history.getVisibility());
        // The row shows the date string punch built (day, time and ":00"), then the mode with its
        // time.
        assertEquals("2024-05-03 09:12:00 | Clock IN 09:12 | Show on map",
                visibleTexts(history.rcy_login_history.getChildAt(2)));
        // Tapping the location view starts a map intent whose data is built from the row's
        // latitude 16.307 and longitude 80.4366.
        history.rcy_login_history.getChildAt(2).findViewById(R.id.tv_location).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:16.307,80.4366",
                shadowOf(history).getNextStartedActivity().getDataString());

        // The last row is opened first, so the later item count shows that opening another row
        // leaves it open with its own day.
        View lastDay = history.rcy_login_history.getChildAt(2);
        lastDay.performClick();
        View day = history.rcy_login_history.getChildAt(0);
        day.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView timeline = day.findViewById(R.id.rcy_timeline);
        assertEquals(View.VISIBLE, day.findViewById(R.id.lly_timeline).getVisibility());
        // The nested list is measured and laid out by hand so it creates its child views before
        // they are counted.
        timeline.measure(0, 0);
        timeline.layout(0, 0, 1000, 1000);
        // The first day has exactly two punches, IN at 09:05 and OUT at 17:40, each shown beside
        // its lastLoginAddress.
        assertEquals(2, timeline.getChildCount());
        assertEquals("Clock IN 09:05 | Office 09:05", visibleTexts(timeline.getChildAt(0)));
        assertEquals("Clock OUT 17:40 | Office 17:40", visibleTexts(timeline.getChildAt(1)));

        // Each row opens on its own first tap, an open row keeps its day, and a second tap closes it.
        assertEquals(1, ((RecyclerView) lastDay.findViewById(R.id.rcy_timeline)).getAdapter().getItemCount());
        // The last day's timeline holds only its single punch; tapping the first row again hides
        // its timeline.
        day.performClick();
        assertEquals(View.GONE, day.findViewById(R.id.lly_timeline).getVisibility());
    }

    /**
     * Logs staff 14000101 in through the login screen, then clears the day's punches that login
     * copied from the server (other tests may have sent some); the intent login starts (Home).
     */
    private Intent login() {
        // Emptying INTIME and clearing both done flags gives faceMatchRecordsClockInThenClockOut a
        // known start for its checks that they fill and turn true.
        Intent home = signIn("14000101", "Staff@123");
        prefs.setPref("INTIME", "");
        prefs.setPrefBoolean("ISCHECKINDONE", false);
        prefs.setPrefBoolean("ISCHECKOUTDONE", false);
        return home;
    }

    /**
     * FaceSignIn (its licence check refuses) given the views its onCreate builds once the check
     * passes, and asked for a fix the way its requestLocation does; the stand-in answers with the
     * given position.
     */
    private FaceSignIn signInAt(double latitude, double longitude) {
        // Each call builds a new FaceSignIn. The fields it fills are private, hence setField.
        FaceSignIn signIn = Robolectric.buildActivity(FaceSignIn.class).setup().get();
        setField(signIn, "tv", new TextView(signIn));
        setField(signIn, "mLayout", new FrameLayout(signIn));
        ShadowFusedLocationProviderClient.setFix(latitude, longitude);
        // The activity is passed as both context and listener, and true is the third argument.
        // Idling the main looper then delivers the fix, which runs the zone check.
        new LocationUpdate(signIn, signIn, true);
        ShadowLooper.idleMainLooper();
        return signIn;
    }

    /** What ProcessImageAndDrawResults.onDraw does on a live, recognised face outside login mode. */
    private void faceMatched(FaceSignIn signIn) throws Exception {
        // dialog_attendance is private on the class of mDraw and takes a Context and a
        // GetUpdatedLocationListener. mDraw itself is passed as that listener.
        Object draw = getField(signIn, "mDraw");
        Method attendance = draw.getClass().getDeclaredMethod("dialog_attendance", android.content.Context.class,
                com.jalnelio.primefrs.location.GetUpdatedLocationListener.class);
        attendance.setAccessible(true);
        attendance.invoke(draw, signIn, draw);
    }

    private List<AttendanceTransactionTable> attendanceRows(int count) {
        // Room's LiveData runs its query only while observed, so an empty observer is attached
        // before polling.
        LiveData<List<AttendanceTransactionTable>> rows = AppDatabase.getDatabase(app).attendanceTransactionDao().getAllTransactions();
        rows.observeForever(list -> { });
        // Waiting for exactly count rows means a list of any other size is never returned.
        waitFor(() -> rows.getValue() != null && rows.getValue().size() == count);
        return rows.getValue();
    }

    private void clearAttendance() throws Exception {
        inBackground(() -> {
            AppDatabase.getDatabase(app).attendanceTransactionDao().delete();
            return null;
        });
    }

    /**
     * Builds a history row by hand. For 09:12 the date becomes the day plus " 09:12:00",
     * firstLoginTime is filled only for IN punches, and the address "Office 09:12" is what the
     * timeline shows.
     */
    private static AttendanceTransactionTable punch(String day, String mode, String time) {
        AttendanceTransactionTable row = new AttendanceTransactionTable();
        row.appdate = day;
        row.date = day + " " + time + ":00";
        row.mode = mode;
        row.time = time;
        row.firstLoginTime = mode.equals("IN") ? time : "";
        row.lastLoginTime = time;
        row.lastLoginAddress = "Office " + time;
        row.latitude = "16.307";
        row.longitude = "80.4366";
        return row;
    }

    /** Room refuses queries on the main thread. */
    private static <T> T inBackground(Callable<T> work) throws Exception {
        // A fresh single-thread executor runs the work, and get() blocks until it ends, rethrowing
        // any failure wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static Object getField(Object target, String name) throws Exception {
        // getDeclaredField searches only the runtime class's own fields, so the named field must
        // be declared there and not in a superclass.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void setField(Object target, String name, Object value) {
        // Checked reflection errors are rethrown unchecked, so callers such as signInAt need no
        // throws clause.
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
