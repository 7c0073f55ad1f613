/*
 * Drives the app's registration activities under Robolectric, from the CFMS id lookup through
 * mobile and e-mail OTPs, detail confirmation, password setting and face enrolment, against the
 * test server. Private helpers chain the screens: lookUp types an id and waits for the
 * change-number panel, and otpScreen, detailsScreen and proceed each click the next button and
 * build the following activity from the intent the previous one started, so a test can begin at
 * the step it checks. Codes are read back through sentOtp from what the server recorded, never
 * from the app. Tests share the preferences, the static Helper.menuname and the Room user table;
 * resetScreenState clears the latter two before each test, and every Room access goes through
 * offMain.
 */
package com.jalnelio.primefrs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.room.AppDatabase;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.signup.FaceSignup;
import com.jalnelio.primefrs.signup.GenerateOTPActivity;
import com.jalnelio.primefrs.signup.OtpAuthenticationActivity;
import com.jalnelio.primefrs.signup.UserInfoActivity;
import com.jalnelio.primefrs.signup.VerifyOTPActivity;
import com.jalnelio.primefrs.staff.MyLocationActivity;
import com.jalnelio.primefrs.staff.RegistrationSuccessScreenActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration (CFMS id, OTPs, details, password) and face enrolment against the server stand-in. */
public class RegistrationTest extends AppTest {

    /**
     * Runs before each test so that no stored user row or menu name left by an earlier test
     * changes which path a screen takes.
     */
    @Before
    public void resetScreenState() {
        // Helper.menuname is static, so a value set by one test (the success-screen tests set it
        // to setlocation) would otherwise leak into the next.
        Helper.menuname = "";
        offMain(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userInfoDao().delete());
    }

    // ---- the registration screens as the app joins them ----------------------------------------

    /** GenerateOTPActivity with the staff member of the CFMS id looked up (mobile-number panel shown). */
    private GenerateOTPActivity lookUp(String cfmsId) {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready.
        GenerateOTPActivity screen = Robolectric.buildActivity(GenerateOTPActivity.class).setup().get();
        screen.et_email.setText(cfmsId);
        screen.generateotp.performClick();
        // The lookup answer arrives asynchronously; the change-number panel becomes visible only
        // once the staff member has been found.
        waitFor(() -> screen.lly_change_number_field.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** VerifyOTPActivity after the mobile OTP was sent for the CFMS id. */
    private VerifyOTPActivity otpScreen(String cfmsId) {
        GenerateOTPActivity screen = lookUp(cfmsId);
        screen.yes.performClick();
        // Building from the started intent carries its extras into the next screen, as a real
        // start would.
        return Robolectric.buildActivity(VerifyOTPActivity.class, nextStarted(screen)).setup().get();
    }

    /** UserInfoActivity after the mobile OTP of the CFMS id was verified. */
    private UserInfoActivity detailsScreen(String cfmsId) throws Exception {
        VerifyOTPActivity screen = otpScreen(cfmsId);
        // The correct code comes from the server's record, so this step always passes
        // verification.
        screen.et_otp.setText(sentOtp());
        screen.verifyotp.performClick();
        return Robolectric.buildActivity(UserInfoActivity.class, nextStarted(screen)).setup().get();
    }

    /** The screen UserInfoActivity goes to once the server has checked the credentials. */
    private Intent proceed(UserInfoActivity screen) {
        screen.proceed.performClick();
        return nextStarted(screen);
    }

    /** The code the server sent by SMS or e-mail to the staff member looked up (it is not handed to the app). */
    private String sentOtp() {
        // Keyed by the STAFF_ID preference, which the lookup stores (for example "103" for CFMS id
        // 14000103).
        return server.lastCodeSentTo(prefs.getPref("STAFF_ID"));
    }

    private static void idle(Duration time) {
        // idleFor advances Robolectric's clock and runs the main-looper tasks that fall due, which
        // is how the 30-second resend timer and the one-second click guard are passed without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Room refuses the main thread. */
    private static void offMain(Runnable work) {
        // A fresh thread is started and joined, so the caller sees the work's effects before it
        // continues.
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers, including lambdas, need not declare
            // InterruptedException.
            throw new RuntimeException(e);
        }
    }

    /** The user row Room holds (the registration keeps one), or null. */
    private static VerifiedUserModel storedUser() {
        // A one-element array lets the lambda hand its result out; the join inside offMain makes
        // the write visible here.
        VerifiedUserModel[] user = new VerifiedUserModel[1];
        offMain(() -> user[0] = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userInfoDao().getAll());
        return user[0];
    }

    // ---- A3: CFMS id, mobile OTP, e-mail OTP, change of mobile, refresh --------------------------

    @Test
    public void cfmsIdLooksUpTheStaffMemberAndSendsTheMobileOtp() {
        GenerateOTPActivity screen = Robolectric.buildActivity(GenerateOTPActivity.class).setup().get();
        screen.generateotp.performClick();
        // An empty id is rejected locally, so the toast can be read at once without waitFor.
        assertEquals("CFMS id should not be empty", ShadowToast.getTextOfLatestToast());

        screen.et_email.setText("14009999");
        screen.generateotp.performClick();
        waitFor(() -> "No staff member found with CFMS id 14009999".equals(ShadowToast.getTextOfLatestToast()));
        // After an unknown id the mobile-number field stays shown and no panel change happens.
        assertEquals(View.VISIBLE, screen.lly_mobile_number_field.getVisibility());

        screen = lookUp("14000103");
        // The masked number keeps the first two and last two digits: 9876500103 is shown as
        // 98******03.
        assertTrue(screen.change_number_info.getText().toString().endsWith(" 98******03"));
        assertEquals("103", prefs.getPref("STAFF_ID"));
        assertEquals("STF-0103", prefs.getPref("UUID"));

        screen.yes.performClick();
        Intent next = nextStarted(screen);
        assertEquals(VerifyOTPActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getPref("OTPRESPONSE").matches(".*\"audit_id\":\\d+.*"));
        // The stored response holds the audit_id but no key ending in OTP, so the code itself is
        // not kept in the app.
        assertFalse(prefs.getPref("OTPRESPONSE").contains("OTP\""));
        assertTrue(sentOtp().matches("\\d{6}"));
    }

    @Test
    public void mobileNumberIsChangedAfterTheEmailOtp() {
        // The loop first changes the number to 9876511104 and then back to 9876500104, and each
        // pass checks every rule again.
        GenerateOTPActivity screen = lookUp("14000104");
        // changed to a new number and back, so the seed number holds for the other tests
        for (String number : new String[]{"9876511104", "9876500104"}) {
            // On this screen resend opens the e-mail OTP panel instead of sending the mobile code
            // again.
            screen.resend.performClick();
            waitFor(() -> screen.lly_verify_email_with_otp.getVisibility() == View.VISIBLE);
            screen.et_email_otp.setText("12345");
            screen.submit_next.performClick();
            // A five-digit code fails the local length check before any request is made.
            assertEquals(screen.getString(R.string.invalid_otp), ShadowToast.getTextOfLatestToast());
            String otp = sentOtp();
            // Picks a six-digit code that differs from the real one (222222 if the real one is
            // 111111, else 111111); it passes the local check, so the panel advances and only the
            // server can refuse it.
            screen.et_email_otp.setText(otp.equals("111111") ? "222222" : "111111");
            screen.submit_next.performClick();
            assertEquals(View.VISIBLE, screen.lly_new_phone_number.getVisibility());

            screen.et_new_phone.setText(number);
            screen.et_confirm_new_phone.setText("9876500000");
            screen.save.performClick();
            // A mismatch between new and confirmed number is caught on the device.
            assertEquals("Confirm mobile number is not matching", ShadowToast.getTextOfLatestToast());
            screen.et_confirm_new_phone.setText(number);
            screen.save.performClick();
            // the server checks the e-mail code: a wrong one changes nothing
            waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, screen.lly_new_phone_number.getVisibility());
            // The stored mobile is unchanged after the refusal.
            assertFalse(number.equals(prefs.getPref("MOBILE")));

            // Going back returns to the e-mail code panel; the typed numbers stay, so the next
            // save resends them with the correct code.
            screen.onBackPressed();
            screen.et_email_otp.setText(otp);
            screen.submit_next.performClick();
            screen.save.performClick();
            waitFor(() -> screen.lly_change_number_field.getVisibility() == View.VISIBLE);
            assertEquals("Mobile number updated successfully", ShadowToast.getTextOfLatestToast());
            assertEquals(number, prefs.getPref("MOBILE"));
            // number.substring(8) is the last two digits, e.g. "04" for 9876511104.
            assertTrue(screen.change_number_info.getText().toString().endsWith(" 98******" + number.substring(8)));
        }
    }

    @Test
    public void cfmsDataRefreshWaitsFiveMinutesBetweenRequests() {
        GenerateOTPActivity screen = Robolectric.buildActivity(GenerateOTPActivity.class).setup().get();
        screen.refresh.performClick();
        // Refresh with no id is refused locally.
        assertEquals("CFMS id shouldn't be empty\nPlease enter your CFMS id", ShadowToast.getTextOfLatestToast());

        screen.et_email.setText("14000103");
        // Advancing two seconds clears the one-second guard against quick repeat clicks.
        idle(Duration.ofSeconds(2)); // clicks within a second of each other (or of boot) are ignored
        screen.refresh.performClick();
        waitFor(() -> "Details refresh requested for Suresh Babu (14000103)".equals(ShadowToast.getTextOfLatestToast()));

        idle(Duration.ofSeconds(2));
        screen.refresh.performClick();
        // A second request within five minutes is refused with a wait message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please wait for "));
        // Moves the stored click time 150 s back; the 150 s still left of the five minutes are
        // shown as 2 mins.
        prefs.setPref("REFRESH_CLICK_TIME", String.valueOf(System.currentTimeMillis() - 150 * 1000));
        idle(Duration.ofSeconds(2));
        screen.refresh.performClick();
        assertEquals("Please wait for 2 mins to refresh", ShadowToast.getTextOfLatestToast());

        // Six minutes back is past the five-minute window, so the request goes through.
        prefs.setPref("REFRESH_CLICK_TIME", String.valueOf(System.currentTimeMillis() - 6 * 60 * 1000));
        idle(Duration.ofSeconds(2));
        // Clearing toasts stops waitFor from matching the identical toast of the first request.
        ShadowToast.reset();
        screen.refresh.performClick();
        waitFor(() -> "Details refresh requested for Suresh Babu (14000103)".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- A4: mobile OTP verification ---------------------------------------------------------

    @Test
    public void mobileOtpIsVerifiedAndTheUserStored() throws Exception {
        VerifyOTPActivity screen = otpScreen("14000103");
        assertTrue(screen.otptext.getText().toString().endsWith(" 98******03"));
        screen.et_otp.setText("12345");
        screen.verifyotp.performClick();
        // A five-digit code is rejected on the device with the length message.
        assertEquals("Please enter 6 digits OTP sent to your mobile number", ShadowToast.getTextOfLatestToast());
        String otp = sentOtp();
        screen.et_otp.setText(otp.equals("111111") ? "222222" : "111111");
        screen.verifyotp.performClick();
        // A wrong six-digit code is only refused by the server, so the answer is awaited.
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())); // the server's answer
        assertFalse(screen.isFinishing());
        // After the refusal the screen stays open and nothing new is started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.et_otp.setText(otp);
        screen.verifyotp.performClick();
        // The correct code moves on to the details screen and stores USER_ID and UUID.
        assertEquals(UserInfoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("103", prefs.getPref("USER_ID"));
        assertEquals("STF-0103", prefs.getPref("UUID"));
        // The Room row is written asynchronously, so it is polled for before its fields are read.
        waitFor(() -> storedUser() != null);
        assertEquals("103", storedUser().getStaff_id());
        assertEquals("STF-0103", storedUser().getUuid());
    }

    @Test
    public void otpCanBeResentAfterThirtySeconds() throws Exception {
        VerifyOTPActivity screen = otpScreen("14000103");
        // The audit id sits under "data" in the stored OTP response and identifies this OTP
        // request.
        String firstAudit = new JSONObject(prefs.getPref("OTPRESPONSE")).getJSONObject("data").getString("audit_id");
        assertFalse(screen.resend.isEnabled());
        idle(Duration.ofSeconds(31));
        // Resend stays disabled until the 30-second timer ends; 31 s of looper time passes it.
        assertTrue(screen.resend.isEnabled());

        screen.resend.performClick();
        assertEquals(VerifyOTPActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        String audit = new JSONObject(prefs.getPref("OTPRESPONSE")).getJSONObject("data").getString("audit_id");
        // Resend restarts this same activity, and a new audit id shows that a fresh OTP request
        // was made.
        assertFalse(firstAudit.equals(audit));
        assertTrue(sentOtp().matches("\\d{6}"));
    }

    // ---- A5: details and credential check ----------------------------------------------------

    @Test
    public void detailsAreShownAndConfirmedWithTheServer() throws Exception {
        UserInfoActivity screen = detailsScreen("14000103");
        assertEquals("14000103", screen.cfmsId.getText().toString());
        assertEquals("Suresh Babu", screen.tv_name_value.getText().toString());
        assertEquals("9876500103", screen.mobile_value.getText().toString());
        assertEquals("suresh.babu@primefrs.test", screen.email_value.getText().toString());
        assertEquals("Treasury", screen.dept_value.getText().toString());
        // Every field shown comes from the verified user of 14000103.
        assertEquals("Drawing Officer", screen.tv_designation.getText().toString());

        screen.report.performClick();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.reportinfo), shadowOf(report).getMessage().toString());
        // Confirming the report dialog sends the report; idling at zero runs the posted result
        // handling.
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(screen.getString(R.string.report_error), ShadowToast.getTextOfLatestToast());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), again.getComponent().getClassName());
        // After the report error the screen restarts itself with the EXIT extra set.
        assertTrue(again.getBooleanExtra("EXIT", false));

        Intent next = proceed(screen);
        assertEquals(OtpAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // Confirmation with the server stores a token and the staff type and district of the user.
        assertFalse(prefs.getPref("JWT").isEmpty());
        assertEquals("103", prefs.getPref("USER_ID"));
        assertEquals("5", prefs.getPref("STAFFTYPE"));
        assertEquals("2", prefs.getPref("DISTRICTID"));

        // proceed is passed as the action, so the check repeats the server confirmation on this
        // same screen.
        refreshKeepsTheStoredTimes("103", () -> proceed(screen));
    }

    @Test
    public void detailsWithoutAStoredUserAreConfirmedByTheStoredCfmsId() throws Exception {
        // Run only for what it leaves in the preferences, such as the CFMS id and staff id.
        detailsScreen("14000103");
        // A failed verification response means no verified user can be read from the preferences.
        prefs.setPref("VERIFIEDUSERRESPONSE", "{\"status\":0,\"message\":\"Invalid OTP\"}");
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A details screen built with no intent still confirms and moves on to the password step.
        assertEquals(OtpAuthenticationActivity.class.getName(), proceed(screen).getComponent().getClassName());
        assertFalse(prefs.getPref("JWT").isEmpty());
    }

    // ---- A6: password, then the enrolment panel --------------------------------------------------

    @Test
    public void passwordIsSetThenEnrolmentOfferedOrLoginAfterReset() throws Exception {
        // The password screen is built from the intent that confirming the details produced.
        OtpAuthenticationActivity screen = Robolectric.buildActivity(OtpAuthenticationActivity.class,
                proceed(detailsScreen("14000103"))).setup().get();
        screen.et_new_password.setText("Reg@123");
        screen.et_confirm_password.setText("Reg@123");
        screen.set_password.performClick();
        // "Reg@123" has 7 characters, below the 8 to 16 allowed.
        assertEquals("Password should have minimum 8 and maximum 16 characters", ShadowToast.getTextOfLatestToast());
        screen.et_new_password.setText("Reg@12345");
        screen.set_password.performClick();
        // "Reg@12345" passes the length rule but differs from the confirmation.
        assertEquals("Password Not Matched", ShadowToast.getTextOfLatestToast());

        screen.et_confirm_password.setText("Reg@12345");
        screen.set_password.performClick();
        waitFor(() -> screen.enrollProceesLayout.getVisibility() == View.VISIBLE);
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());
        // On success the password panel is hidden and the enrolment panel shown.
        assertEquals(View.GONE, screen.lly_reset_password.getVisibility());

        screen.img_camera.performClick();
        AlertDialog cameras = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cameras).clickOnItem(0);
        // The first item of the camera chooser stores "front" as the camera setting.
        assertEquals("front", prefs.getPref("CAM_CONFIG"));

        // the same step of a password reset (forgot password) ends at login instead
        prefs.setPrefBoolean("RESETPASSWORD", true);
        screen.et_new_password.setText("Reset@1234");
        screen.et_confirm_password.setText("Reset@1234");
        screen.set_password.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertFalse(prefs.getPrefBoolean("RESETPASSWORD"));
    }

    // ---- A7: face enrolment screen -----------------------------------------------------------------

    @Test
    public void faceEnrolmentClosesWhenTheFaceEngineRefusesItsLicence() throws Exception {
        // Granting permissions up front lets the screens continue without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // an earlier enrolment's files are removed before enrolling again
        prefs.setPref("USER_ID", "105");
        String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        File image = new File(dataDir + Helper.IMAGES + "/105/105.jpg");
        File dat = new File(dataDir + Helper.DATFILE + "/105/105.dat");
        image.getParentFile().mkdirs();
        dat.getParentFile().mkdirs();
        // Each file is created only if it is absent, so both exist whatever an earlier run left.
        assertTrue((image.exists() || image.createNewFile()) && (dat.exists() || dat.createNewFile()));
        OtpAuthenticationActivity password = Robolectric.buildActivity(OtpAuthenticationActivity.class).setup().get();
        password.faceEnroll.performClick();
        // Starting enrolment deletes both files before FaceSignup is opened.
        assertFalse(image.exists() || dat.exists());
        Intent next = nextStarted(password);
        assertEquals(FaceSignup.class.getName(), next.getComponent().getClassName());

        FaceSignup screen = Robolectric.buildActivity(FaceSignup.class, next).setup().get();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The face engine refusing its licence shows the dat_file_error dialog as soon as the
        // screen starts.
        assertEquals(screen.getString(R.string.dat_file_error), shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        // Confirming the dialog closes the enrolment screen.
        assertTrue(screen.isFinishing());
    }

    // ---- A8: do's and don'ts, location intro, enrolment upload -------------------------------------

    @Test
    public void successScreenShowsTheGuideOfItsMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        OtpAuthenticationActivity password = Robolectric.buildActivity(OtpAuthenticationActivity.class).setup().get();
        // The do's and don'ts link opens the success screen in guide mode.
        password.tv_dos_dont.performClick();
        RegistrationSuccessScreenActivity guide = Robolectric.buildActivity(RegistrationSuccessScreenActivity.class,
                nextStarted(password)).setup().get();
        assertEquals(View.VISIBLE, guide.rly_location_info.getVisibility());
        // Guide mode shows six help pages, starting with do_donts_1.
        assertEquals(6, guide.helpScreensAdapter.getItemCount());
        assertEquals(R.drawable.do_donts_1, guide.locationInfoImagesModels.get(0).getImage());
        guide.btn_skip.performClick();
        // Skipping the guide returns to the password screen.
        assertEquals(OtpAuthenticationActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

        // With the menu name cleared the screen chooses its mode from STAFFTYPE.
        Helper.menuname = "";
        prefs.setPref("STAFFTYPE", "5");
        RegistrationSuccessScreenActivity ddo = Robolectric.buildActivity(RegistrationSuccessScreenActivity.class).setup().get();
        // Staff type 5 gets the location intro pages.
        assertEquals(R.drawable.location_intro_1, ddo.locationInfoImagesModels.get(0).getImage());
        ddo.tv_set_location_now.performClick();
        assertEquals(View.VISIBLE, ddo.rly_location_info.getVisibility());
        ddo.btn_skip.performClick();
        assertEquals(MyLocationActivity.class.getName(), nextStarted(ddo).getComponent().getClassName());
        // Skipping the location intro opens MyLocationActivity and sets the menu name to
        // setlocation.
        assertEquals(ddo.getString(R.string.setlocation), Helper.menuname);

        prefs.setPref("STAFFTYPE", "1");
        RegistrationSuccessScreenActivity staff = Robolectric.buildActivity(RegistrationSuccessScreenActivity.class).setup().get();
        // Staff type 1 gets no help pages, no set-location link, and a complete-registration
        // button that ends at login.
        assertEquals(0, staff.helpScreensAdapter.getItemCount());
        assertEquals(View.GONE, staff.tv_set_location_now.getVisibility());
        assertEquals(staff.getString(R.string.complete_registration), staff.tv_maybe_later.getText().toString());
        staff.tv_maybe_later.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(staff).getComponent().getClassName());
    }

    @Test
    public void locallyEnrolledFaceIsUploadedAndMarkedSynced() throws Exception {
        UserInfoActivity details = detailsScreen("14000104");
        // The 14000104 user is confirmed first, so the token and Room row exist for the upload.
        assertEquals(OtpAuthenticationActivity.class.getName(), proceed(details).getComponent().getClassName());

        // what FaceSignup leaves behind: image, dat file and the Room row pointing at them
        String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        File image = new File(dataDir + Helper.IMAGES + "/104/104.jpg");
        File dat = new File(dataDir + Helper.DATFILE + "/104/104.dat");
        image.getParentFile().mkdirs();
        dat.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 64×64 JPEG at quality 90 gives the upload a real image to read.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (FileOutputStream out = new FileOutputStream(dat)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // Updating before VerifyOTPActivity's asynchronous insert lands would find no row to
        // change.
        waitFor(() -> storedUser() != null); // the row VerifyOTPActivity stored
        // The row is rebuilt from the stored verified-user response and given enrolment fields:
        // enrolled locally (1) but not on the server (0), which marks it for upload.
        VerifiedUserModel user = Helper.getVerifiedUser(prefs.getPref("VERIFIEDUSERRESPONSE")).getVerifiedUserModel();
        user.setChbase64template("dGVtcGxhdGU=");
        user.setImage(image.getAbsolutePath());
        user.setDatFile(dat.getAbsolutePath());
        user.setPhoto_id("104.jpg");
        user.setIs_local_face_enrolled(1);
        user.setIs_face_enrolled(0);
        // Writing off the main thread is required for the Room update.
        offMain(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userInfoDao().update(user));

        Helper.menuname = RuntimeEnvironment.getApplication().getString(R.string.setlocation);
        RegistrationSuccessScreenActivity screen = Robolectric.buildActivity(RegistrationSuccessScreenActivity.class,
                new Intent().putExtra("FROM REG", true)).setup().get();
        // Four seconds of looper time let tasks the screen posts with a delay run.
        idle(Duration.ofSeconds(4));
        waitFor(() -> storedUser().isSynced());
        assertEquals("104", storedUser().getStaff_id());
        // A successful upload marks the row synced and fills its enrolment timestamp.
        assertFalse(storedUser().getEnrolled_timestamp().isEmpty());

        // the server now knows the face: confirming the details again (signed in) ends at login
        assertEquals(LoginActivity.class.getName(), proceed(details).getComponent().getClassName());
    }
}
