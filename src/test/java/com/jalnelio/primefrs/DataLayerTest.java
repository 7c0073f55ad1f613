/*
 * Tests the device database and the parsers that turn the server's user info into models and
 * preferences. Database writes go through a single background executor because Room refuses
 * main-thread queries, and LiveData reads are polled with waitFor until a predicate sees the
 * expected row. Because AppDatabase is one instance per process, all three tables are emptied
 * before and after each test. The parser test writes MOBILE first and then checks which preference
 * keys the parse fills and which it leaves alone.
 */
package com.jalnelio.primefrs;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.jalnelio.primefrs.models.mylocation.Blocks;
import com.jalnelio.primefrs.models.mylocation.MyLocations;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;
import com.jalnelio.primefrs.parsers.LocationsModelParser;
import com.jalnelio.primefrs.parsers.VerifiedUserModelParser;
import com.jalnelio.primefrs.repository.ApplicationRepository;
import com.jalnelio.primefrs.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The local database (AppDatabase, ApplicationRepository) and the parsers of the server's user info. */
public class DataLayerTest extends AppTest {

    /**
     * One thread means the submitted database calls run in the order the test submits them.
     */
    private static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor();

    /** The user info as the server sends it (verify_credentials_encrypt "userinfo"), cut to the parsed keys. */
    private static final String USERINFO = "{\"sno\":7,\"role_id\":3,\"district_id\":1,\"district_name\":\"Guntur\","
            + "\"user_id\":101,\"staff_uuid\":\"uuid-101\",\"cfms_id\":\"14000101\",\"staff_name\":\"Ravi Kumar\","
            + "\"staff_code\":\"9000000001\",\"staff_type\":\"1\",\"school_radius\":100,\"latitude\":\"16.3067\",\"longitude\":\"80.4365\","
            + "\"in_time\":\"2025-01-06 09:30:00\",\"out_time_format\":\"18:00\",\"is_geofense_enabled\":true,\"is_deputation_enabled\":false,"
            + "\"get_user_locations\":["
            + "{\"geo_location_id\":11,\"geo_location\":\"Collectorate\",\"latitude\":\"16.30\",\"longitude\":\"80.43\",\"location_type\":\"mylocation\",\"radius\":100},"
            + "{\"geo_location_id\":1,\"geo_location\":\"CM Office\",\"latitude\":\"16.50\",\"longitude\":\"80.60\",\"location_type\":\"cm\",\"radius\":200},"
            + "{\"geo_location_id\":501,\"geo_location\":\"Tenali Block Office\",\"latitude\":\"16.24\",\"longitude\":\"80.64\",\"location_type\":\"block\",\"radius\":150}]}";

    /** Runs a database call off the main thread, as Room requires, and returns its result. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // get() blocks the test until the call ends and rethrows its failure wrapped in an
        // ExecutionException.
        return DB_THREAD.submit(call).get();
    }

    /** The first value of a LiveData query that meets the condition (its read runs on Room's executor). */
    @SuppressWarnings("unchecked")
    private static <T> T observed(LiveData<T> data, Predicate<T> until) {
        // The value goes in a one-element array because the lambda may only capture effectively
        // final locals.
        Object[] last = new Object[1];
        Observer<T> observer = value -> last[0] = value;
        // observeForever has no lifecycle owner, so the observer must be removed by hand or it
        // would keep receiving values in later tests.
        data.observeForever(observer);
        // The first delivered value can be the state from before a write, so the predicate skips
        // it until the expected change appears.
        waitFor(() -> last[0] != null && until.test((T) last[0]));
        data.removeObserver(observer);
        return (T) last[0];
    }

    /** The database is a process-wide singleton, so other tests' rows are cleared first (as logout does) and ours after. */
    @Before
    @After
    public void emptyTables() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        offMain(() -> {
            // Each DAO's delete() empties its table, so rows left by other tests cannot be read as
            // this test's data.
            db.userInfoDao().delete();
            db.myLocationDao().delete();
            db.attendanceTransactionDao().delete();
            return null;
        });
    }

    @Test
    public void userIsInsertedReadBackAndUpdated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationRepository repository = new ApplicationRepository(app);
        VerifiedUserModel user = new VerifiedUserModel();
        user.setUuid("uuid-101");
        user.setStaff_id("101");
        user.setStaff_name("Ravi Kumar");
        user.setCfms_id("14000101");
        user.setDistrict_id(1);
        repository.insertVerifiedUser(user);
        // The row is read back by staff id 101, and any first non-null value is accepted since
        // nothing else writes this table here.
        VerifiedUserModel stored = observed(repository.getUser("101"), u -> true);
        assertEquals("Ravi Kumar", stored.getStaff_name());
        assertEquals("14000101", stored.getCfms_id());
        assertEquals(1, stored.getDistrict_id());

        // the refresh screens update the row from the parsed user info, matched on its uuid
        offMain(() -> {
            // The update finds its row by the uuid "uuid-101" among the arguments, not by staff
            // id. The read that follows shows it reached the same row.
            AppDatabase.getDatabase(app).userInfoDao().updateUserInfo("7", 3, 2, 101, 150, "1736136000000", "Krishna",
                    "16.1", "80.1", "R-101", "2024-12-01", "uuid-101", "Ravi K", "9000000001", true, "frs",
                    "http://minio", "2025-01-06 09:30:00", 1, "img.jpg", "face.dat", "09:30", "18:00",
                    "http://web/reports", "14000101", "3");
            return null;
        });
        // The wait is keyed on the changed name because the LiveData may first deliver the row as
        // inserted.
        VerifiedUserModel updated = observed(repository.getUser("101"), u -> "Ravi K".equals(u.getStaff_name()));
        assertEquals(2, updated.getDistrict_id());
        assertEquals("Krishna", updated.getDistrict_name());
        assertEquals("16.1", updated.getLast_login_latitude());
        assertTrue(updated.isIs_geofense_enabled());
        assertEquals("09:30", updated.getIn_time());
        assertEquals("18:00", updated.getOut_time());
        assertEquals("3", updated.getStaff_type());
        // getVerifiedUser is a direct query, not LiveData, so it too has to run through offMain.
        assertEquals("Ravi K", offMain(repository::getVerifiedUser).getStaff_name());
    }

    @Test
    public void locationWithBlocksAndAttendanceAreStoredAndUpdated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationRepository repository = new ApplicationRepository(app);
        AppDatabase db = AppDatabase.getDatabase(app);
        MyLocations office = new MyLocations();
        office.setGeo_location_id(11);
        office.setGeo_location("Collectorate");
        office.setLocation_type("mylocation");
        office.setRadius(100);
        office.setActionType("none");
        ArrayList<Blocks> blocks = new ArrayList<>();
        for (String name : new String[]{"Tenali Block Office", "Mangalagiri Block Office"}) {
            Blocks block = new Blocks();
            block.setGeo_location(name);
            blocks.add(block);
        }
        // The two blocks belong to the location object and are stored with its row in the same
        // insert.
        office.setBlocks(blocks);
        offMain(() -> {
            db.myLocationDao().insert(office);
            return null;
        });
        MyLocations stored = observed(repository.getAllLocations(), l -> !l.isEmpty()).get(0);
        assertEquals("Collectorate", stored.getGeo_location());
        assertEquals(2, stored.getBlocks().size());
        assertEquals("Mangalagiri Block Office", stored.getBlocks().get(1).getGeo_location());

        offMain(() -> {
            // The update sets radius 250, action "delete" and the synced flag but passes no
            // blocks, and the assertions below expect the two stored blocks to remain.
            db.myLocationDao().updateLocation(11, 250, "Collectorate", "80.43", "16.30", "mylocation", "Guntur",
                    "delete", "2025-01-06", true);
            return null;
        });
        // Waiting on the radius of 250 ensures the update has landed before the other fields are
        // checked.
        MyLocations updated = observed(repository.getAllLocations(), l -> l.get(0).getRadius() == 250).get(0);
        assertEquals("delete", updated.getActionType());
        assertEquals("16.30", updated.getLatitude());
        assertTrue(updated.isSynced());
        assertEquals(2, updated.getBlocks().size());

        AttendanceTransactionTable punch = new AttendanceTransactionTable();
        punch.setUuid("uuid-101");
        punch.setMode("IN");
        punch.setGeo_location_id("11");
        punch.setDate("2025-01-06 09:30:00");
        offMain(() -> {
            db.attendanceTransactionDao().insert(punch);
            return null;
        });
        List<AttendanceTransactionTable> rows = observed(repository.getAllTransactions(), l -> !l.isEmpty());
        assertEquals("IN", rows.get(0).getMode());
        // A newly inserted punch starts unsynced.
        assertFalse(rows.get(0).isSynced());
        // after the upload Home marks the user's punches as synced
        offMain(() -> {
            // updateSync changes every punch of the given uuid at once; here that is the single
            // row.
            db.attendanceTransactionDao().updateSync(true, "uuid-101");
            return null;
        });
        assertTrue(observed(repository.getAllTransactions(), l -> l.get(0).isSynced()).get(0).isSynced());
    }

    @Test
    public void serverUserInfoIsParsedIntoModelAndPrefs() {
        // MOBILE is set before parsing so the test can prove the parse leaves it untouched.
        prefs.setPref("MOBILE", "9876500101");
        VerifiedUserModel user = new VerifiedUserModelParser().parseVerifiedUserModel(USERINFO, prefs);
        assertEquals("7", user.getSno());
        assertEquals(3, user.getRole_id());
        assertEquals("Ravi Kumar", user.getStaff_name());
        // the stored user row is rewritten from this model on each refresh: its CFMS id and type must stay
        assertEquals("14000101", user.getCfms_id());
        assertEquals("1", user.getStaff_type());
        assertEquals("16.3067", user.getLast_login_latitude());
        assertEquals("18:00", user.getOut_time());
        assertTrue(user.isIs_geofense_enabled());
        assertEquals(3, user.getMyLocations().size());
        // Index 2 is the third entry of get_user_locations, so the parser keeps the server's
        // order.
        assertEquals(150, user.getMyLocations().get(2).getRadius());
        // the registration screens read MOBILE as a phone number: the staff code must not replace it
        assertEquals("9876500101", prefs.getPref("MOBILE"));
        // Each location's coordinates are also copied into preferences by its location_type:
        // "mylocation" fills LATITUDE_MYLC with "16.30", "cm" fills LONGITUDE_CM with "80.60", and
        // "block" fills LATITUDE_BLC with "16.24".
        assertEquals("16.30", prefs.getPref("LATITUDE_MYLC"));
        assertEquals("80.60", prefs.getPref("LONGITUDE_CM"));
        assertEquals("16.24", prefs.getPref("LATITUDE_BLC"));

        // The substring starts at the location array and runs to the end of USERINFO, whose
        // closing "]}" ends both the array and the new object.
        VerifiedUserModel located = new LocationsModelParser().parseLocationsModel(
                "{\"get_user_locations\":" + USERINFO.substring(USERINFO.indexOf('[')), prefs);
        assertEquals("Tenali Block Office", located.getMyLocations().get(2).getGeo_location());
        // The parse also stores the whole location list in LOCATIONS as JSON array text.
        assertTrue(prefs.getPref("LOCATIONS").startsWith("[") && prefs.getPref("LOCATIONS").contains("\"CM Office\""));

        // nothing stored yet, or a broken answer: an empty model, never an exception or null
        assertNotNull(new VerifiedUserModelParser().parseVerifiedUserModel("", prefs));
        // A non-JSON answer must give a model with no locations, null or empty, rather than an
        // exception.
        VerifiedUserModel broken = new LocationsModelParser().parseLocationsModel("<html>502</html>", prefs);
        assertTrue(broken.getMyLocations() == null || broken.getMyLocations().isEmpty());
    }
}
