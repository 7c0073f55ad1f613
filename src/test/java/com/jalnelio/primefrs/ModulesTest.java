package com.jalnelio.primefrs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnelio.primefrs.models.mylocation.MyLocations;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.MyLocationActivity;
import com.jalnelio.primefrs.staff.ProfileActivity;
import com.jalnelio.primefrs.staff.ReportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web-view modules (ReportsActivity), the profile (ProfileActivity) and my locations (MyLocationActivity). */
public class ModulesTest extends AppTest {

    @Before
    public void automaticTimeAndNoStoredLocations() throws InterruptedException {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // menuname is static, so a value left by the previous test would pick this test's module.
        Helper.menuname = "";
        // The Room database outlives a test (AppDatabase keeps it in a static).
        Thread t = new Thread(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).myLocationDao().delete());
        t.start();
        // Joined so the table is empty before the test body runs.
        t.join();
    }

    /** Puts the signed-in staff member's locations back as seeded: no custom location, block 501. */
    @After
    public void restoreLocations() {
        // Without a token the server calls below cannot be made, so a test that never signed in
        // has nothing to restore.
        if (prefs.getPref("JWT").isEmpty()) return;
        // Reads the locations the server now holds. The calls block, so the restore is done before
        // the next test.
        for (JsonElement e : Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofitWithToken()
                .get_staff_geo_locations().toBlocking().first().getAsJsonObject("data").getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (Helper.location_typemylocation.equals(l.get("location_type").getAsString())) {
                updateLocation(Helper.location_typemylocation, l.get("geo_location_id").getAsInt(), "", "delete");
            } else if (Helper.location_typeblock.equals(l.get("location_type").getAsString())) {
                updateLocation(Helper.location_typeblock, 501, "", "add");
            }
        }
    }

    /** The app's own location update request, as the signed-in staff member. */
    private static JsonObject updateLocation(String type, int id, String name, String action) {
        JsonObject body = new JsonObject();
        body.addProperty("location_type", type);
        body.addProperty("location_id", id);
        body.addProperty("geo_location", name);
        body.addProperty("latitude", 16.29);
        body.addProperty("longitude", 80.45);
        body.addProperty("action", action);
        return Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofitWithToken()
                .staff_geo_location_update(body).toBlocking().first();
    }

    /** My locations with both of its requests (locations, DDO organisations) answered. */
    private static MyLocationActivity openMyLocations() {
        // Ready only when the location list has loaded, the DDO organisations have arrived and the
        // adapter exists. The looper is then idled so posted view updates are drawn.
        MyLocationActivity screen = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        waitFor(() -> screen.isFirst && !screen.ddoLocations.isEmpty() && screen.myLocationsAdapter != null);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String texts(android.app.Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
    }

    /**
     * Only laid-out rows are children, so a row not bound yet is reported as null.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Raw read of three columns on a separate thread. Other fields of each MyLocations stay unset.
     */
    private static List<MyLocations> storedLocations() throws InterruptedException {
        List<MyLocations> rows = new ArrayList<>();
        Thread t = new Thread(() -> {
            android.database.Cursor c = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
                    .query("SELECT geo_location, location_type, actionType FROM MyLocations", null);
            while (c.moveToNext()) {
                MyLocations l = new MyLocations();
                l.setGeo_location(c.getString(0));
                l.setLocation_type(c.getString(1));
                l.setActionType(c.getString(2));
                rows.add(l);
            }
            c.close();
        });
        t.start();
        t.join();
        return rows;
    }

    @Test
    public void eachModuleLoadsItsStoredUrlWithTheTokenCookieAndBackWalksTheHistory() throws Exception {
        signIn("14000101", "Staff@123");
        // Parallel to pages: entry i names the menu item whose page is /web/ plus pages[i]. Both
        // arrays must keep the same order and length.
        int[] names = {R.string.reports, R.string.services, R.string.leaves, R.string.tours, R.string.approvals,
                R.string.myDDO, R.string.help, R.string.privacy_policy, R.string.raise_a_ticket, R.string.holidays,
                R.string.assignLocation, R.string.login_history};
        String[] pages = {"reports", "services", "leaves", "tours", "approvals", "my_ddo", "help", "privacy_policy",
                "raise_a_ticket", "holidays", "assign_locations", "history"};
        ReportsActivity screen = null;
        for (int i = 0; i < names.length; i++) {
            Helper.menuname = RuntimeEnvironment.getApplication().getString(names[i]);
            screen = Robolectric.buildActivity(ReportsActivity.class).setup().get();
            String url = server.url() + "/web/" + pages[i];
            // For example, myDDO loads the server URL followed by /web/my_ddo.
            assertEquals(url, shadowOf(screen.webview_reports).getLastLoadedUrl());
            assertEquals(Helper.menuname, screen.toolbar_name.getText().toString());
            // The token cookie must be set for each page's own URL.
            assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + prefs.getPref("JWT")));
        }

        // The page answers the cookie the screen set with the staff member's own data.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/web/history").openConnection();
        // Sends the cookie the screen stored, as the web view would.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(server.url() + "/web/history"));
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Ravi Kumar"));
        }

        // The drawer opens another module as on the home screen.
        screen.onNavigationItemSelected(new RoboMenuItem(R.id.services));
        assertEquals(ReportsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // menuname is switched before the next screen starts, as that screen reads it to pick its
        // page.
        assertEquals("Services", Helper.menuname);
        ReportsActivity reports = screen;
        refreshKeepsTheStoredTimes("101", () -> reports.onNavigationItemSelected(new RoboMenuItem(R.id.refresh_data)));

        // Back first walks the web history, then leaves the screen.
        shadowOf(screen.webview_reports).pushEntryToHistory(server.url() + "/web/history");
        shadowOf(screen.webview_reports).pushEntryToHistory(server.url() + "/web/history?page=2");
        screen.onBackPressed();
        // Exactly one goBack, and the screen stays open.
        assertEquals(1, shadowOf(screen.webview_reports).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moduleWithoutAStoredUrlSaysSoAndCloses() {
        signIn("14000101", "Staff@123");
        // An empty stored URL counts as none.
        prefs.setPref("holidays_web_view_url", "");
        Helper.menuname = RuntimeEnvironment.getApplication().getString(R.string.holidays);
        ReportsActivity screen = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        assertEquals("No Updates available", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileShowsTheStoredDetailsAndPhotoAndRefreshesCfmsDataOncePerFiveMinutes() throws Exception {
        // The photo where enrolment and refresh store it (staff id 101).
        File photo = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + Helper.IMAGES + "/101/101.jpg");
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            // A real 16x16 JPEG, so Picasso has something it can decode.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        signIn("14000101", "Staff@123");
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        String shown = texts(screen);
        for (String detail : new String[]{"Ravi Kumar", "EMP101", "ravi.kumar@primefrs.test", "Junior Assistant", "Revenue", "14000101"}) {
            assertTrue(shown + " lacks " + detail, shown.contains(detail));
        }
        ImageView picture = screen.findViewById(R.id.iv_profile);
        // Picasso hands results over in batches 200 ms apart (looper time).
        waitFor(() -> {
            // Each poll moves looper time 250 ms, past one 200 ms batch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return picture.getDrawable() instanceof BitmapDrawable;
        });

        View refresh = screen.findViewById(R.id.cv_refresh);
        // The debounce compares with the time since boot, which starts near zero here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.performClick();
        waitFor(() -> "Details refresh requested for Ravi Kumar (14000101)".equals(ShadowToast.getTextOfLatestToast()));
        // A successful request stores the tap time.
        assertFalse(prefs.getPref("REFRESH_CLICK_TIME").isEmpty());

        // A second tap within a second is dropped; a later one inside five minutes is told to wait.
        int toasts = ShadowToast.shownToastCount();
        refresh.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // REFRESH_CLICK_TIME holds wall-clock milliseconds, unlike the tap guard. Set 60,000 ms
        // back, one minute of five has passed, so the wait message says 4 mins.
        prefs.setPref("REFRESH_CLICK_TIME", String.valueOf(System.currentTimeMillis() - 60_000));
        refresh.performClick();
        assertEquals("Please wait for 4 mins for refresh class", ShadowToast.getTextOfLatestToast());

        // Once five minutes have passed the request goes out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 301,000 ms back is five minutes and one second, just past the limit.
        prefs.setPref("REFRESH_CLICK_TIME", String.valueOf(System.currentTimeMillis() - 301_000));
        refresh.performClick();
        // Two more toasts: the wait message above and the new request.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Details refresh requested for Ravi Kumar (14000101)", ShadowToast.getTextOfLatestToast());
        // ... and starts a new five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.performClick();
        // The fresh request reset the stored time, so this tap is told to wait.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please wait for "));
        refreshKeepsTheStoredTimes("101", () -> screen.onNavigationItemSelected(new RoboMenuItem(R.id.refresh_data)));
    }

    @Test
    public void customLocationIsAddedAtTheFixWithANameUpToTheLimit() throws Exception {
        signIn("14000102", "Approve@123");
        MyLocationActivity screen = openMyLocations();
        assertTrue(texts(screen).contains("Collectorate"));
        assertEquals(View.VISIBLE, screen.tv_add_my_location.getVisibility());

        screen.tv_add_my_location.performClick();
        assertEquals(View.VISIBLE, screen.lly_fetch_my_location.getVisibility());
        screen.tv_fetch_mylocation_save.performClick();
        assertEquals("Please click on \"fetch my location\" button", ShadowToast.getTextOfLatestToast());

        // The fix as LocationUpdate hands it over (a class-level Robolectric config for the
        // fused-location stand-in would put this class in a sandbox of its own).
        screen.getUpdatedLocation(16.2912, 80.4521, null);
        assertTrue(screen.fetch_mylocation_lat_long.getText().toString().contains("16.2912"));
        // The fix is stored in prefs as decimal strings.
        assertEquals("16.2912", prefs.getPref("LATITUDE"));
        assertEquals("80.4521", prefs.getPref("LONGITUDE"));

        // Without a name the server refuses and nothing is added.
        screen.tv_fetch_mylocation_save.performClick();
        waitFor(() -> "Location name is required".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the seeded row.
        assertEquals(1, screen.myLocationsAdapter.getItemCount());

        // The form is opened again before naming the location.
        screen.tv_add_my_location.performClick();
        screen.et_my_location_title.setText("Branch Office");
        screen.tv_fetch_mylocation_save.performClick();
        waitFor(() -> "Location added successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(screen.rcy_my_location, "Branch Office") != null);
        // The limit of this staff member is one custom location.
        assertEquals(View.GONE, screen.tv_add_my_location.getVisibility());
        // The local table may be written after the list updates, so it is polled. The checked
        // exception is wrapped because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return storedLocations().stream().anyMatch(l -> "Branch Office".equals(l.getGeo_location())
                        && Helper.location_typemylocation.equals(l.getLocation_type()));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        refreshKeepsTheStoredTimes("102", () -> screen.onNavigationItemSelected(new RoboMenuItem(R.id.refresh_data)));
    }

    @Test
    public void customLocationIsDeletedAfterConfirmationFreeingTheLimit() throws Exception {
        signIn("14000102", "Approve@123");
        // Added through the server first, so the screen opens with the limit already used and the
        // add button hidden.
        updateLocation(Helper.location_typemylocation, 0, "Camp Office", "add");
        MyLocationActivity screen = openMyLocations();
        View camp = row(screen.rcy_my_location, "Camp Office");
        assertNotNull(camp);
        assertEquals(View.GONE, screen.tv_add_my_location.getVisibility());

        camp.findViewById(R.id.iv_delete_address).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel keeps the row.
        confirm.findViewById(R.id.cancel).performClick();
        assertNotNull(row(screen.rcy_my_location, "Camp Office"));

        camp.findViewById(R.id.iv_delete_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear).performClick();
        waitFor(() -> "Location deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(screen.rcy_my_location, "Camp Office") == null);
        assertEquals(View.VISIBLE, screen.tv_add_my_location.getVisibility());
        waitFor(() -> {
            try {
                // The local row stays, marked with action "delete".
                return storedLocations().stream().anyMatch(l -> "delete".equals(l.getActionType()));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void blockIsChangedFromTheLocationRow() {
        signIn("14000101", "Staff@123");
        // Added only so that deleting it refreshes the list below.
        updateLocation(Helper.location_typemylocation, 0, "Camp Office", "add");
        MyLocationActivity screen = openMyLocations();
        // The list refreshed after a delete shows the block spinner on its placeholder, which changes nothing.
        int toasts = ShadowToast.shownToastCount();
        row(screen.rcy_my_location, "Camp Office").findViewById(R.id.iv_delete_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear).performClick();
        waitFor(() -> row(screen.rcy_my_location, "Camp Office") == null);
        Spinner blocks = row(screen.rcy_my_location, "Tenali Block Office").findViewById(R.id.spinner);
        // Three entries, the placeholder and two blocks. Index 2 is the block named in the
        // expected toast.
        assertEquals(3, blocks.getCount());
        // The first pick after the screen opened, with one call as on a device (setSelection(int) adds a second).
        blocks.setSelection(2, false);
        waitFor(() -> "Block changed to Mangalagiri Block Office".equals(ShadowToast.getTextOfLatestToast()));
        // Two toasts since the count was taken: the delete and the block change.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        waitFor(() -> row(screen.rcy_my_location, "Tenali Block Office") == null
                && row(screen.rcy_my_location, "Mangalagiri Block Office") != null);
    }

    @Test
    public void registrationCompleteGoesBackToLogin() {
        signIn("14000101", "Staff@123");
        // With ISREENROLLED set and the set-location menu name, the screen offers to complete
        // registration. The click clears the flag.
        prefs.setPrefBoolean("ISREENROLLED", true);
        Helper.menuname = RuntimeEnvironment.getApplication().getString(R.string.setlocation);
        MyLocationActivity screen = openMyLocations();
        assertEquals(View.VISIBLE, screen.completeRegistration.getVisibility());
        screen.completeRegistration.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.getPrefBoolean("ISREENROLLED"));
    }
}
