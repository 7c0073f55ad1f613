package com.jalnelio.primefrs;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnelio.primefrs.facerecognition.filedownload.DownloadImageOrDatFiles;
import com.jalnelio.primefrs.facerecognition.filedownload.DownloadUsers_DatFile;
import com.jalnelio.primefrs.fcm.MyFirebaseMessagingService;
import com.jalnelio.primefrs.models.DownloadListModel;
import com.jalnelio.primefrs.models.datfile.ClassDatfile;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.CreateLeavesActivity;
import com.jalnelio.primefrs.staff.Home_Activity;
import com.jalnelio.primefrs.staff.Leaves_Activity;
import com.jalnelio.primefrs.staff.NotificationActivity;
import com.jalnelio.primefrs.viewmodels.DownloadDatFilesViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leaves, notifications, settings, update DB and the dat-file download services against the server stand-in.
 */
public class MiscTest extends AppTest {

    /**
     * Only rows the RecyclerView has laid out are children, so a row not yet bound or scrolled
     * away counts as absent and null comes back. The first matching row wins.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void leavesListedAndAPendingLeaveRejectedWithAReason() throws Exception {
        signIn("14000102", "Approve@123");
        Leaves_Activity leaves = Robolectric.buildActivity(Leaves_Activity.class).setup().get();
        String seeded = "From Date : 2025-01-06";
        waitFor(() -> row(leaves.recyclerview, seeded) != null);
        String shown = visibleTexts(row(leaves.recyclerview, seeded));
        assertTrue(shown, shown.contains("Name : Ravi Kumar") && shown.contains("Staff Code : EMP101") && shown.contains("Status : Pending"));

        row(leaves.recyclerview, seeded).findViewById(R.id.linear_main).performClick();
        // With an empty reason, the reject is stopped with a toast and the dialog stays open.
        leaves.dialog.findViewById(R.id.reject).performClick();
        assertEquals("please enter reason", ShadowToast.getTextOfLatestToast());
        assertTrue(leaves.dialog.isShowing());

        ((EditText) leaves.dialog.findViewById(R.id.reason)).setText("Staff needed on these dates");
        leaves.dialog.findViewById(R.id.reject).performClick();
        // The row is looked up again on every poll, as the list may rebind its views after the
        // reject. The closed dialog and the new status must hold at once.
        waitFor(() -> !leaves.dialog.isShowing() && visibleTexts(row(leaves.recyclerview, seeded)).contains("Status : REJECTED"));
    }

    @Test
    public void leaveAppliedFromTheAddIcon() throws Exception {
        signIn("14000101", "Staff@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Leaves_Activity leaves = Robolectric.buildActivity(Leaves_Activity.class).setup().get();
        leaves.iv_add.performClick();
        Intent open = nextStarted(leaves);
        assertEquals(CreateLeavesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("school", open.getStringExtra("fg"));

        CreateLeavesActivity create = Robolectric.buildActivity(CreateLeavesActivity.class, open).setup().get();
        // The three leave types come from the server, so selecting index 1 before they arrive
        // would select nothing.
        waitFor(() -> create.sp_leave_types.getCount() == 3);
        create.tv_apply.performClick();
        assertEquals("Please choose from and to dates", ShadowToast.getTextOfLatestToast());

        create.sp_leave_types.setSelection(1);
        // DatePicker months count from zero, so month 1 is February: (2025, 1, 3) shows as
        // 2025-02-03, which the last assertion checks.
        pickDate(create.tv_from_date, 2025, 1, 3);
        pickDate(create.tv_to_date, 2025, 1, 4);
        create.et_reason.setText("Travel to native place");
        create.tv_apply.performClick();
        waitFor(create::isFinishing);
        assertEquals("Leave applied", ShadowToast.getTextOfLatestToast());
        assertEquals("2025-02-03", create.tv_from_date.getText().toString());
    }

    /**
     * Clicking the field must open a DatePickerDialog as the latest dialog, or the cast fails. The
     * looper is idled so the OK listener has written the date into the field before the caller
     * goes on.
     */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dataMessageShownAsNotificationOpeningLoginAndTokenStored() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", prefs.getPref("DEVICE_ID_FCM"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("key", "Leave").build());
        // A message with a title in "key" but no "key1" body posts no notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("key", "Leave").addData("key1", "Your leave is approved").build());
        // Index 0 is this message, since the one before posted nothing.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Leave", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your leave is approved", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

        // Opening login with the notification's own intent must show the body in an alert.
        Robolectric.buildActivity(LoginActivity.class, open).setup();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Your leave is approved"));
    }

    @Test
    public void notificationsIconOpensTheNotificationList() {
        // Posted first so the notification list has an entry. The newest is expected at position
        // 0.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("key", "Holiday").addData("key1", "Office closed on Friday").build());
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View bell = new View(host);
        View logo = new View(host);
        // The same logo view fills two slots here. Only the bell's click is exercised.
        Helper.openToolbarActions(host, bell, logo, new DrawerLayout(host), logo, new View(host));
        bell.performClick();
        Intent open = nextStarted(host);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());

        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        waitFor(() -> list.rcy_notifications.getChildCount() > 0);
        View newest = list.rcy_notifications.getChildAt(0);
        assertEquals("Holiday", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Office closed on Friday", ((TextView) newest.findViewById(R.id.tv_messgae)).getText().toString());
        list.iv_back.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void settingsStoreChoicesClearDataAndAskForReset() throws Exception {
        // A dat file for one coordinator so clearing has something to remove. The check below
        // expects the whole DATFILE folder gone, not just this subfolder.
        File datDir = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, Helper.DATFILE + "/14000101");
        datDir.mkdirs();
        Files.write(new File(datDir, "101.dat").toPath(), new byte[]{1, 2, 3});
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        assertEquals("back", prefs.getPref("CAM_CONFIG"));

        settings.radio1.performClick();
        settings.radio_single.performClick();
        assertEquals("front", prefs.getPref("CAM_CONFIG"));
        assertEquals("single", prefs.getPref("TYPE_ATTENDANCE"));
        settings.radio_multiple.performClick();
        // Multiple attendance is stored as an empty value, not as a word.
        assertEquals("", prefs.getPref("TYPE_ATTENDANCE"));

        settings.cleardata.performClick();
        assertFalse(datDir.getParentFile().exists());
        assertEquals("Data cleared successfully.", ShadowToast.getTextOfLatestToast());

        // No coordinator stored: the server refuses and the screen stays.
        settings.resetdata.performClick();
        waitFor(() -> "Mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isFinishing());
        // The reset request carries this stored id. Once it is set the server accepts and the
        // screen finishes.
        prefs.setPref("COORIDINATOR_ID", "14000101");
        settings.resetdata.performClick();
        waitFor(settings::isFinishing);
    }

    @Test
    public void updateDbResetsTheStoredUsersLoginFields() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        VerifiedUserModel user = new VerifiedUserModel();
        user.setUuid("STF-0101");
        user.setStaff_id("101");
        user.setLastLoginTime("09:15");
        user.setLastLoginAddress("Collectorate");
        user.setLatitude("16.3067");
        user.setLongitude("80.4365");
        user.setDate("2025-01-06");
        // Room work runs off the main thread, as Room refuses main-thread queries unless told
        // otherwise.
        offMain(() -> {
            AppDatabase.getDatabase(app).userInfoDao().delete();
            AppDatabase.getDatabase(app).userInfoDao().insert(user);
        });
        prefs.setPref("USER_ID", "101");

        ActivityController<UpdateDBActivity> controller = Robolectric.buildActivity(UpdateDBActivity.class).setup();
        waitFor(() -> controller.get().isFinishing());
        controller.pause().stop().destroy();
        VerifiedUserModel[] stored = new VerifiedUserModel[1];
        offMain(() -> stored[0] = AppDatabase.getDatabase(app).userInfoDao().getAll());
        // Login time becomes "0" and address and date become empty, while the coordinates stay as
        // they were.
        assertEquals("0", stored[0].getLastLoginTime());
        assertEquals("", stored[0].getLastLoginAddress());
        assertEquals("", stored[0].getDate());
        assertEquals("16.3067", stored[0].getLatitude());
    }

    /**
     * Runs work on a fresh thread and waits for it. An exception inside work ends that thread only
     * and is not rethrown here, so a failure shows up later as a wrong value.
     */
    private static void offMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    /** Enrols staff 101 with the given dat file through the app's enrolment request. */
    private void enrol(byte[] dat) throws Exception {
        signIn("14000101", "Staff@123");
        JsonObject entry = new JsonObject();
        entry.addProperty("uuid", "101");
        entry.addProperty("image", Base64.getEncoder().encodeToString(new byte[]{9, 9}));
        entry.addProperty("chbase64template", "");
        entry.addProperty("datFile", Base64.getEncoder().encodeToString(dat));
        JsonArray data = new JsonArray();
        data.add(entry);
        JsonObject body = new JsonObject();
        body.add("data", data);
        // Blocks until the server answers, so the files exist before the test reads them. Needs
        // the token from the sign-in above.
        Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofitWithToken().sendEnrolledServer(body).toBlocking().first();
    }

    /**
     * Progress broadcasts in the order sent, from the start of this test, so a second run in the
     * same test adds to the list and indexes count from the first download.
     */
    private static List<Intent> progress() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("in.apcfss.apfrs".equals(i.getAction())) out.add(i);
        }
        return out;
    }

    @Test
    public void groupDatFilesListedAndDownloadedIntoTheCoordinatorFolder() throws Exception {
        byte[] dat = "template-of-101".getBytes(StandardCharsets.UTF_8);
        enrol(dat);
        DownloadDatFilesViewModel viewModel = new DownloadDatFilesViewModel(RuntimeEnvironment.getApplication());
        viewModel.getDatFiles("14000101", Helper.getMacAddress(), "1");
        waitFor(() -> viewModel.getData().getValue() != null);
        ClassDatfile files = viewModel.getData().getValue();
        assertTrue(files.getDatUrl().size() > 0);

        // As Home_Activity.observeViewModel hands the list to the service.
        Home_Activity.datUrl = files.getDatUrl();
        prefs.setPref("ROLEID", "1");
        prefs.setPref("COORIDINATOR_ID", "14000101");
        prefs.setPref("SERVER_URL", server.url() + "/");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadUsers_DatFile.class);
        try {
            // Called directly, so it runs on this thread instead of the service's worker thread;
            // the wait below covers any work it hands off.
            Robolectric.buildIntentService(DownloadUsers_DatFile.class, start).create().get().onHandleIntent(start);
            // Done when the last broadcast's "per" equals the number of files. The first one must
            // be 0, so progress runs from 0 up to the file count.
            waitFor(() -> progress().size() > 0 && progress().get(progress().size() - 1).getIntExtra("per", -1) == files.getDatUrl().size());
        } finally {
            // The static list outlives the test. It is emptied even when the wait fails, so later
            // tests start without these files.
            Home_Activity.datUrl = new ArrayList<>();
        }
        assertEquals(0, progress().get(0).getIntExtra("per", -1));

        File folder = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, Helper.DATFILE + "/14000101");
        boolean found = false;
        // Saved names are not checked, only that one file holds the enrolled bytes. listFiles
        // gives null when the folder was never made, which fails here with an exception.
        for (File f : folder.listFiles()) {
            found |= Arrays.equals(dat, Files.readAllBytes(f.toPath()));
        }
        assertTrue(found);
    }

    @Test
    public void listedFilesDownloadedToTheirPathsAndAFailedOneReported() throws Exception {
        byte[] dat = "template-of-101".getBytes(StandardCharsets.UTF_8);
        enrol(dat);
        DownloadListModel file = new DownloadListModel();
        // A fresh link for the stored key, fetched right before the download.
        file.setUrl(Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofitWithToken()
                .getPresignedURl("primefrs/staff/101/101.dat").toBlocking().first().get("url").getAsString());
        file.setName("101");
        file.setExtention(".dat");
        file.setPos(0);
        // The saved path is the child path plus name and extension: DATFILE/101 with 101 and .dat
        // gives DATFILE/101/101.dat, which is read back below.
        file.setChildPath(Helper.DATFILE + "/101");
        ArrayList<DownloadListModel> list = new ArrayList<>();
        list.add(file);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadImageOrDatFiles.class).putExtra("LIST", list);
        Robolectric.buildIntentService(DownloadImageOrDatFiles.class, start).create().get().onHandleIntent(start);
        // One broadcast per finished file, with "err" false on success.
        waitFor(() -> progress().size() == 1);
        assertFalse(progress().get(0).getBooleanExtra("err", true));
        assertArrayEquals(dat, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir,
                Helper.DATFILE + "/101/101.dat").toPath()));

        // A link the server no longer knows (one-off links) is reported as an error.
        Robolectric.buildIntentService(DownloadImageOrDatFiles.class, start).create().get().onHandleIntent(start);
        waitFor(() -> progress().size() == 2);
        // The second run reuses the same link and must report "err" true.
        assertTrue(progress().get(1).getBooleanExtra("err", false));
    }
}
