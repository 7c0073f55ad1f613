/*
 * Runs the staff app against the test server from AppTest. Each test types credentials into
 * LoginActivity, opens Home_Activity from the intent login starts, then taps tiles, drawer items
 * or dialogs. Outcomes are read from started intents, toasts, preferences (prefs), files under the
 * app's data directory and row counts taken with raw SQL. The Before hook switches on automatic
 * time and empties both Room tables, since the database lives on between tests. Room writes run on
 * a joined thread, and asynchronous results are polled with waitFor.
 */
package com.jalnelio.primefrs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.Home_Activity;
import com.jalnelio.primefrs.staff.LoginHistoryActivity;
import com.jalnelio.primefrs.staff.ProfileActivity;
import com.jalnelio.primefrs.util.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the home dashboard and what its drawer offers (logout, timeout, clear cache, refresh, sync). */
public class LoginHomeTest extends AppTest {

    @Before
    public void automaticTimeAndEmptyTables() throws InterruptedException {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // The Room database outlives a test (AppDatabase keeps it in a static).
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // Each delete runs on its own thread and is joined before the test begins.
        inBackground(() -> db.attendanceTransactionDao().delete());
        inBackground(() -> db.userInfoDao().delete());
    }

    @Test
    public void goodPasswordOpensHomeAndStoresTheSession() {
        LoginActivity login = typeAndLogin("14000101", "Staff@123");
        Intent next = nextStarted(login);
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        // The session keeps the token, the user JSON containing cfms_id, the numeric staff id 101
        // and the display name.
        assertFalse(prefs.getPref("JWT").isEmpty());
        assertTrue(prefs.getPref("USERINFO").contains("\"cfms_id\":\"14000101\""));
        assertEquals("101", prefs.getPref("USER_ID"));
        assertEquals("Ravi Kumar", prefs.getPref("STAFF_NAME"));
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefusedOnTheLoginScreen() throws Exception {
        LoginActivity login = typeAndLogin("14000101", "Wrong@123");
        // The refusal arrives after the server replies, so the toast is polled for.
        waitFor(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(prefs.getPref("JWT").isEmpty());

        // With the user id filled and the password empty, the password message shows. With both
        // empty, the user id message shows, so the user id is checked first.
        login.et_password.setText("");
        login.tv_login.performClick();
        assertEquals(login.getString(R.string.login_enter_password), ShadowToast.getTextOfLatestToast());
        login.et_user_id.setText("");
        login.tv_login.performClick();
        assertEquals(login.getString(R.string.login_enter_user_id), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A login request that fails (here no server answers on the port) ends with the error shown. The
        // view model reads the base URL through its own application (the first test's, in a class run).
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the login request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LoginActivity failed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A MySharedPreference built on loginViewModel.mContext writes the base URL where the view
        // model reads it.
        MySharedPreference modelPrefs = new MySharedPreference(failed.loginViewModel.mContext);
        modelPrefs.setPref("BASEURL", "http://127.0.0.1:" + closedPort + "/");
        try {
            failed.et_user_id.setText("14000101");
            failed.et_password.setText("Staff@123");
            failed.tv_login.performClick();
            // The error toast names the host and port that failed, which tells it apart from the
            // earlier invalid-password toast.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:" + closedPort));
        } finally {
            // The test server's URL is put back in finally, so later tests in the same application
            // reach the server again.
            modelPrefs.setPref("BASEURL", server.url() + "/");
        }
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheStoredMenusAndTheApprovalsBadge() {
        Home_Activity home = home("14000102", "Approve@123");
        // TOTALCOUNT, the pending approvals for staff 14000102, is fetched after Home opens; the
        // test waits for 1 before reading the grid.
        waitFor(() -> prefs.getPrefInt("TOTALCOUNT") == 1);
        ShadowLooper.idleMainLooper();
        // Tiles: the approver's dashboard menus known to Helper.getDashBordMenus, in server order;
        // the pending count only on Approvals.
        RecyclerView grid = home.recyclerview;
        // Each tile's texts are joined and tiles are separated by ", ". The Approvals tile carries
        // the count as its second text.
        String tiles = "";
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles += (i > 0 ? ", " : "") + visibleTexts(grid.getChildAt(i));
        }
        assertEquals("Clock In / Out, Profile, My Location, Reports, History, History, Approvals | 1, Leaves, Services, "
                + "Tours, Holidays, Assign Locations, Logout", tiles);
        // Drawer: the user's name in the header; items named in USERMENUS become visible, others stay hidden.
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals("Lakshmi Devi", ((TextView) drawer.getHeaderView(0).findViewById(R.id.header_name)).getText().toString());
        Menu menu = drawer.getMenu();
        // refresh_data, approvals and assignloc show for this approver; myddo stays hidden.
        assertTrue(menu.findItem(R.id.refresh_data).isVisible());
        assertTrue(menu.findItem(R.id.approvals).isVisible());
        assertTrue(menu.findItem(R.id.assignloc).isVisible());
        assertFalse(menu.findItem(R.id.myddo).isVisible());
        // A tile opens its screen.
        grid.getChildAt(1).performClick();
        // Child 1 is the Profile tile.
        assertEquals(ProfileActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The login history row opens its screen once, in online mode too.
        prefs.setPref("APPMODE", "online");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.lly_loginhistory.performClick();
        assertEquals(LoginHistoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // A null next intent shows the history tap started its screen only once.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Clock In / Out with location granted but not the camera asks for the camera.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Child 0 is Clock In / Out. With location already granted, the permission request lists
        // only CAMERA.
        grid.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void homeWithoutSavedMenusTakesTheApprovalCount() {
        Intent next = signIn("14000102", "Approve@123");
        // An empty USERMENUS list leaves Home with no stored menus while the approval count is
        // still fetched.
        prefs.saveArrayList(new ArrayList<>(), "USERMENUS");
        // Rx hands an exception thrown in a main-thread callback to the thread's handler: a crash on a device.
        Throwable[] crash = new Throwable[1];
        // The previous handler is saved and restored in finally, so the capture does not reach
        // other tests.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
            waitFor(() -> prefs.getPrefInt("TOTALCOUNT") == 1);
            ShadowLooper.idleMainLooper();
            // With no stored menus the grid gets no adapter, and the arriving count must not throw
            // on the main thread.
            assertNull(home.recyclerview.getAdapter());
            assertNull(crash[0]);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void logoutFromBackDrawerOrTileAsksAndReturnsToLogin() {
        // Three passes, one per way out: back press, drawer Logout and the last grid tile. Each
        // pass logs in afresh because the previous pass finished Home.
        for (int entry = 0; entry < 3; entry++) {
            Home_Activity home = home("14000101", "Staff@123");
            if (entry == 0) {
                home.onBackPressed();
            } else if (entry == 1) {
                drawer(home, R.id.logout);
            } else {
                home.recyclerview.getChildAt(home.recyclerview.getChildCount() - 1).performClick();
            }
            // All three paths show the same sign-out confirmation. Its positive button starts
            // LoginActivity, finishes Home and empties the stored token.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(home.getString(R.string.signoutmsg), shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
            assertTrue(home.isFinishing());
            assertEquals("", prefs.getPref("JWT"));
        }
    }

    @Test
    public void sessionTimeoutOnHomeReturnsToLogin() {
        Home_Activity home = home("14000101", "Staff@123");
        ((MyApplication) home.getApplication()).logoutInterface.LogoutSession();
        // The timeout starts LoginActivity with finishstatus true and finishes Home.
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("finishstatus", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheTablesAndTheEnrolmentStamp() throws Exception {
        Home_Activity home = home("14000101", "Staff@123");
        VerifiedUserModel user = new VerifiedUserModel();
        user.setUuid("STF-0101");
        // One user row, one synced attendance row and an enrolment stamp are stored, so clearing
        // has something to remove in each place.
        inBackground(() -> AppDatabase.getDatabase(home).userInfoDao().insert(user));
        inBackground(() -> AppDatabase.getDatabase(home).attendanceTransactionDao().insert(attendance("101", true)));
        prefs.setPref("ENROLLEDTIMESTAMP", "2025-01-01 10:00:00");
        assertEquals(1, rows("VerifiedUserModel", ""));
        assertEquals(1, rows("AttendanceTransactionTable", ""));

        drawer(home, R.id.clear_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The clear button empties both tables off the main thread, so the counts are polled until
        // both reach 0.
        dialog.findViewById(R.id.clear).performClick();
        waitFor(() -> rows("VerifiedUserModel", "") == 0 && rows("AttendanceTransactionTable", "") == 0);
        assertEquals("", prefs.getPref("ENROLLEDTIMESTAMP"));
    }

    @Test
    public void refreshDataRenewsTheSessionAndFetchesChangedFaceFiles() throws Exception {
        Home_Activity home = home("14000101", "Staff@123");
        byte[] dat = "dat-of-101".getBytes(StandardCharsets.UTF_8);
        byte[] jpg = "jpg-of-101".getBytes(StandardCharsets.UTF_8);
        // A face is enrolled for staff 101 on the server after login, so the next refresh finds
        // face files that are not yet stored locally.
        enrol(prefs.getPref("JWT"), "101", dat, jpg);
        String oldToken = prefs.getPref("JWT");

        drawer(home, R.id.refresh_data);
        // Files land under the app's data directory in the Helper.DATFILE and Helper.IMAGES
        // folders, then a folder named by the staff id.
        File datFile = new File(home.getApplicationInfo().dataDir + Helper.DATFILE + "/101/101.dat");
        File jpgFile = new File(home.getApplicationInfo().dataDir + Helper.IMAGES + "/101/101.jpg");
        // Polled until each file's length equals the uploaded size (10 bytes each), then compared
        // byte for byte.
        waitFor(() -> datFile.length() == dat.length && jpgFile.length() == jpg.length);
        assertArrayEquals(dat, Files.readAllBytes(datFile.toPath()));
        assertArrayEquals(jpg, Files.readAllBytes(jpgFile.toPath()));
        // Refresh also renews the token and records the enrolment in preferences and in the stored
        // user JSON.
        assertNotEquals(oldToken, prefs.getPref("JWT"));
        assertEquals("1", prefs.getPref("ISFACEENROLLED"));
        assertFalse(prefs.getPref("ENROLLEDTIMESTAMP").isEmpty());
        assertTrue(prefs.getPref("USERINFO").contains("\"is_face_enrolled\":1"));

        refreshKeepsTheStoredTimes("101", () -> drawer(home, R.id.refresh_data));
    }

    @Test
    public void unsyncedAttendanceIsSentOnResumeAndMarkedSynced() throws Exception {
        typeAndLogin("14000101", "Staff@123");
        // Only the login screen is driven here. A non-empty JWT means login finished, so Home can
        // be built without the login intent.
        waitFor(() -> !prefs.getPref("JWT").isEmpty());
        inBackground(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).attendanceTransactionDao()
                .insert(attendance("101", false)));
        Robolectric.buildActivity(Home_Activity.class).setup();
        // Starting Home sends the unsynced row. The test waits until no row has synced = 0, then
        // expects exactly one with synced = 1.
        waitFor(() -> rows("AttendanceTransactionTable", "WHERE synced = 0") == 0);
        assertEquals(1, rows("AttendanceTransactionTable", "WHERE synced = 1"));
    }

    @Test
    public void refreshWithARejectedTokenEndsTheSession() {
        Home_Activity home = home("14000101", "Staff@123");
        // A token the server rejects makes refresh end the session: LoginActivity starts and the
        // stored token is emptied.
        prefs.setPref("JWT", "no-longer-valid");
        drawer(home, R.id.refresh_data);
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals("", prefs.getPref("JWT"));
    }

    /** Logs in through the login screen and opens the home screen it starts, its grid laid out. */
    private Home_Activity home(String user, String password) {
        Intent next = nextStarted(typeAndLogin(user, password));
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Exact measure specs of 1080 by 20000 pixels give the grid room to lay out every tile as
        // a child, so tests can reach tiles by index, the last one included.
        home.recyclerview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.recyclerview.layout(0, 0, 1080, 20000);
        return home;
    }

    /**
     * performIdentifierAction runs the item's selection as a drawer tap would, with no flags.
     */
    private static void drawer(Home_Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Builds an IN row for the given staff id, stamped with the current time. The synced flag
     * decides whether it is still waiting to be sent.
     */
    private static AttendanceTransactionTable attendance(String staffId, boolean synced) {
        AttendanceTransactionTable row = new AttendanceTransactionTable();
        row.setStaff_id(staffId);
        row.setUuid(staffId);
        row.setMode("IN");
        row.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.setLatitude("16.3067");
        row.setLongitude("80.4365");
        row.setSchool_id("11");
        row.setGeo_location_id("1001");
        row.setSynced(synced);
        return row;
    }

    /**
     * Counts rows with raw SQL through Room's open helper. The where text is appended as given, so
     * an empty string counts the whole table.
     */
    private static int rows(String table, String where) {
        try (Cursor c = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table + " " + where)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void inBackground(Runnable work) throws InterruptedException {
        // The caller continues only after the work's thread has ended.
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    /** Enrols a face for the signed-in staff member through the server's API. */
    private void enrol(String token, String staffId, byte[] dat, byte[] jpg) throws Exception {
        // Posts JSON to the enrol endpoint with the bearer token: one entry holding the uuid plus
        // the Base64 of the image and of the dat file.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/v1/auth/enroll_staff").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"data\":[{\"uuid\":\"" + staffId + "\",\"image\":\"" + Base64.getEncoder().encodeToString(jpg)
                + "\",\"datFile\":\"" + Base64.getEncoder().encodeToString(dat) + "\"}]}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the request; any code other than 200 fails the test
        // here.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
