// Stand-in for the app's server (which can't be had here), a small working replacement: state and endpoint answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import static stubserver.StubServer.array;
import static stubserver.StubServer.ok;

/**
 * State of the server stand-in (staff, locations, OTPs, tokens, attendance, leaves, stored files),
 * seeded from seed.json, and one method per endpoint answering in the shape its caller parses.
 * Callers hold the lock (the StubApi instance) around each call.
 */
class StubApi {
    private static final long MINUTE = 60_000L;

    final String url;
    final JsonObject settings;
    final List<JsonObject> districts = new ArrayList<>();
    final List<JsonObject> staff = new ArrayList<>();
    final List<JsonObject> leaves = new ArrayList<>();
    final List<JsonObject> attendance = new ArrayList<>();
    final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, JsonObject> mobileOtps = new HashMap<>();
    private final Map<Integer, JsonObject> emailOtps = new HashMap<>();
    /** The last code sent to each staff member by SMS or e-mail (what the phone or mailbox shows), by staff id. */
    final Map<String, String> sentCodes = new HashMap<>();
    private final Map<Integer, Long> otpVerified = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> links = new HashMap<>();
    private final Map<String, Long> linkExpiry = new HashMap<>();
    private int nextAudit = 1;
    private int nextLocationId = 2001;
    private int nextLeaveId;

    StubApi(JsonObject seed, String url) {
        this.seed = seed;
        this.url = url;
        this.settings = seed.getAsJsonObject("settings");
        array(seed, "districts").forEach(e -> districts.add(e.getAsJsonObject()));
        array(seed, "staff").forEach(e -> staff.add(e.getAsJsonObject()));
        array(seed, "leaves").forEach(e -> leaves.add(e.getAsJsonObject()));
        for (JsonObject l : leaves) {
            nextLeaveId = Math.max(nextLeaveId, num(l, "leave_id"));
        }
        nextLeaveId++;
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    /** Builds an object from key/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /** A member as text: "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A member as int: 0 when absent or not a number. */
    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply fail(String message) {
        return ok(obj("status", "failure", "message", message));
    }

    private static Reply fail0(String message) {
        return ok(obj("status", 0, "message", message));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- state lookups ------------------------------------------------------------------------

    JsonObject staffOfToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId(String.valueOf(id));
    }

    JsonObject byId(String id) {
        for (JsonObject s : staff) {
            if (str(s, "staff_id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** By CFMS id, e-mail, staff id or mobile number (whichever the value matches). */
    JsonObject find(String key) {
        for (JsonObject s : staff) {
            if (!key.isEmpty() && (key.equalsIgnoreCase(str(s, "cfms_id")) || key.equalsIgnoreCase(str(s, "email"))
                    || key.equals(str(s, "staff_id")) || key.equals(str(s, "mobile")))) {
                return s;
            }
        }
        return null;
    }

    JsonObject district(JsonObject s) {
        for (JsonObject d : districts) {
            if (num(d, "district_id") == num(s, "district_id")) {
                return d;
            }
        }
        return new JsonObject();
    }

    String type(String kind) {
        return str(settings.getAsJsonObject("location_types"), kind);
    }

    String kindOf(String locationType) {
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("location_types").entrySet()) {
            if (e.getValue().getAsString().equals(locationType)) {
                return e.getKey();
            }
        }
        return "";
    }

    JsonObject location(JsonObject s, int id) {
        for (JsonElement e : array(s, "locations")) {
            if (num(e.getAsJsonObject(), "geo_location_id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A location as the app reads it (location_type instead of the seed's kind). */
    JsonObject locationOut(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.remove("kind");
        o.addProperty("location_type", type(str(l, "kind")));
        return o;
    }

    List<JsonObject> attendanceOf(JsonObject s, String dayPrefix) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : attendance) {
            if (num(a, "staff_id") == num(s, "staff_id") && str(a, "date").startsWith(dayPrefix)) {
                rows.add(a);
            }
        }
        rows.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        return rows;
    }

    String leaveType(int id) {
        for (JsonElement e : array(seed, "leave_types")) {
            if (num(e.getAsJsonObject(), "leave_type_id") == id) {
                return str(e.getAsJsonObject(), "leave_type");
            }
        }
        return "";
    }

    /** Pending leaves an approver of s may act on: other staff of the same district. */
    List<JsonObject> pendingFor(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        if (num(s, "role_id") != num(settings, "approver_role_id")) {
            return out;
        }
        for (JsonObject l : leaves) {
            JsonObject owner = byId(str(l, "staff_id"));
            if (owner != null && owner != s && num(owner, "district_id") == num(s, "district_id") && "pending".equalsIgnoreCase(str(l, "status"))) {
                out.add(l);
            }
        }
        return out;
    }

    /** A leave as LeavesListModel reads it. */
    JsonObject leaveOut(JsonObject l) {
        JsonObject owner = byId(str(l, "staff_id"));
        return obj("leave_id", num(l, "leave_id"), "leave_type", leaveType(num(l, "leave_type_id")), "from_date", str(l, "from_date"),
                "to_date", str(l, "to_date"), "no_of_days", num(l, "no_of_days") > 0 ? num(l, "no_of_days") : days(l),
                "name", str(owner, "staff_name"), "roll_number", str(owner, "staff_code"), "status", str(l, "status"),
                "reason", str(l, "reason"), "file_path", str(l, "file_path"));
    }

    private static int days(JsonObject l) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return (int) ((f.parse(str(l, "to_date")).getTime() - f.parse(str(l, "from_date")).getTime()) / (24 * 60 * MINUTE)) + 1;
        } catch (ParseException e) {
            return 0;
        }
    }

    private String otp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private String key() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** A one-off download URL of a stored object, valid for ten minutes. */
    String presignedUrl(String objectName) {
        String k = key();
        links.put(k, objectName);
        linkExpiry.put(k, System.currentTimeMillis() + 10 * MINUTE);
        return url + "/files/" + k;
    }

    byte[] takeFile(String k) {
        String name = links.remove(k);
        Long until = linkExpiry.remove(k);
        return name == null || until < System.currentTimeMillis() ? null : objects.get(name);
    }

    // ---- user info ----------------------------------------------------------------------------

    /** The "userinfo" object of /login and verify_credentials_encrypt. */
    JsonObject userinfo(JsonObject s) {
        JsonObject d = district(s);
        List<JsonObject> today = attendanceOf(s, now("yyyy-MM-dd"));
        String in = "", out = "", inLocation = "", last = "";
        for (JsonObject a : today) {
            if (num(a, "punch_type") == 1 && in.isEmpty()) {
                in = str(a, "date");
                JsonObject l = location(s, num(a, "geo_location_id"));
                inLocation = l == null ? "" : str(l, "geo_location");
            } else if (num(a, "punch_type") == 2) {
                out = str(a, "date");
            }
        }
        List<JsonObject> all = attendanceOf(s, "");
        last = all.isEmpty() ? "" : str(all.get(all.size() - 1), "date");
        JsonObject first = array(s, "locations").size() > 0 ? array(s, "locations").get(0).getAsJsonObject() : new JsonObject();
        JsonArray locations = new JsonArray();
        array(s, "locations").forEach(e -> locations.add(locationOut(e.getAsJsonObject())));
        JsonArray menus = new JsonArray();
        JsonArray names = array(seed.getAsJsonObject("menu_sets"), str(s, "menu_set"));
        JsonArray sideOnly = array(seed, "side_menu_only");
        for (int i = 0; i < names.size(); i++) {
            menus.add(obj("user_type_activities_id", i + 1, "is_new", 0, "menu_name", names.get(i).getAsString(),
                    "dashboard_item", sideOnly.contains(names.get(i)) ? "0" : "1", "sidemenu_item", "1", "widget_item", "0"));
        }
        boolean enrolled = num(s, "is_face_enrolled") == 1;
        String web = url + "/web/";
        JsonObject u = obj("sno", num(s, "sno"), "role_id", num(s, "role_id"), "district_id", num(s, "district_id"),
                "district_name", str(d, "district_name"), "user_id", num(s, "staff_id"), "staff_uuid", str(s, "staff_uuid"),
                "cfms_id", str(s, "cfms_id"), "staff_name", str(s, "staff_name"), "staff_code", str(s, "staff_code"),
                "staffrollnumber", str(s, "staffrollnumber"), "staff_type", str(s, "staff_type"), "email", str(s, "email"),
                "mobile", str(s, "mobile"), "designation", str(s, "designation"), "department", str(s, "department"),
                "school_id", num(s, "school_id"), "ddo_id", num(s, "ddo_id"), "is_password_updated", str(s, "password").isEmpty() ? 0 : 1,
                "is_face_enrolled", enrolled ? 1 : 0, "staff_enrolled_date", str(s, "staff_enrolled_date"),
                "school_radius", first.has("radius") ? num(first, "radius") : num(settings, "default_radius"),
                "latitude", str(first, "latitude"), "longitude", str(first, "longitude"),
                "in_time", in, "in_time_format", in.length() >= 16 ? in.substring(11, 16) : "", "in_time_location", inLocation,
                "out_time", out, "out_time_format", out.length() >= 16 ? out.substring(11, 16) : "", "last_login_time", last,
                "is_period_wise_attendance_enabled", false, "is_staff_aadhar_checked", false, "is_student_aadhar_checked", false,
                "is_geofense_enabled", flag(s, "is_geofense_enabled"), "is_deputation_enabled", flag(s, "is_deputation_enabled"),
                "disable_student_module", true, "MINIO_URL_WITH_PORT", url, "MINIO_URL", url, "input_bucket_name", str(settings, "bucket"),
                "detailed_web_view_url", web + "reports", "staff_web_view_url", web + "history", "service_web_view_url", web + "services",
                "leaves_web_view_url", web + "leaves", "tours_web_view_url", web + "tours", "approval_web_view_url", web + "approvals",
                "privacy_policy_web_view_url", web + "privacy_policy", "help_web_view_url", web + "help",
                "raise_a_ticket_web_view_url", web + "raise_a_ticket", "holidays_web_view_url", web + "holidays",
                "assigned_locations_url", web + "assign_locations", "my_ddo_web_url", web + "my_ddo",
                "delay_hours", str(settings, "delay_hours"), "delay_hour_color_code", str(settings, "delay_hour_color_code"),
                "is_delay_hours_enabled", false, "is_working_hours_enabled", false, "is_clockedInRestrion_enabled", false,
                "clockedInRestriction", str(settings, "clocked_in_restriction"),
                "clockedInRestriction_message", str(settings, "clocked_in_restriction_message"),
                "is_scroll_enabled", !str(settings, "scroll_message").isEmpty(), "scroll_message", str(settings, "scroll_message"),
                "allowed_custom_locations_limit", num(s, "allowed_custom_locations_limit"),
                "current_time_stamp", String.valueOf(System.currentTimeMillis()), "get_user_locations", locations, "usermenus", menus);
        if (enrolled) {
            u.addProperty("image", str(s, "image_object"));
            u.addProperty("datfile", str(s, "datfile_object"));
        }
        return u;
    }

    /** A new token for s, with the reply /login and verify_credentials_encrypt give. */
    private Reply session(JsonObject s, String message) {
        String token = key();
        tokens.put(token, num(s, "staff_id"));
        return ok(obj("status", "success", "message", message, "accessToken", token, "userinfo", userinfo(s)));
    }

    // ---- endpoints ----------------------------------------------------------------------------

    /** GET .../apfrsprojecturl.php → SuccessModel. */
    Reply baseUrl(Req q) {
        return ok(obj("status", "success", "message", "Base url", "base_url", url, "frkey_timestamp", String.valueOf(startSeconds),
                "help_url", url + "/web/help", "service_code", str(settings, "service_code"), "privacy_policy", url + "/web/privacy_policy"));
    }

    /** POST /login {userName, password = Helper.encrypt(password)} → LoginResponseModel. */
    Reply login(Req q) {
        String user = str(q.body, "userName");
        String password = str(q.body, "password");
        if (user.isEmpty() || password.isEmpty()) {
            return fail("User id and password are required");
        }
        JsonObject s = find(user);
        if (s == null) {
            return fail("Invalid user id or password");
        }
        if (str(s, "password").isEmpty()) {
            return fail("Password is not set. Please complete the registration first");
        }
        try {
            if (!StubServer.decrypt(password).equals(str(s, "password"))) {
                return fail("Invalid user id or password");
            }
        } catch (Exception e) {
            return fail("Invalid user id or password");
        }
        return session(s, "Login successful");
    }

    /**
     * POST /api/v1/verify_credentials_encrypt {userName = CFMS id, login_timestamp = Helper.encrypt(millis), ...}.
     * Allowed with a known token of the same staff member (refresh), or right after verify_staffotp
     * (registration); else 401. Answers like /login with a new token.
     */
    Reply verifyCredentials(Req q) {
        JsonObject s = find(str(q.body, "userName"));
        Long verified = s == null ? null : otpVerified.get(num(s, "staff_id"));
        boolean byOtp = verified != null && System.currentTimeMillis() - verified < num(settings, "otp_minutes") * MINUTE;
        if (q.staff == null && !byOtp) {
            return StubServer.unauthorized();
        }
        if (s == null) {
            return fail("Invalid user id");
        }
        if (q.staff != null && q.staff != s && !byOtp) {
            return fail("User id does not match the signed-in user");
        }
        try {
            long sent = Long.parseLong(StubServer.decrypt(str(q.body, "login_timestamp")));
            if (Math.abs(System.currentTimeMillis() - sent) > 30 * MINUTE) {
                return fail("Device time is not correct. Please set automatic date and time");
            }
        } catch (Exception e) {
            return fail("Invalid login timestamp");
        }
        otpVerified.remove(num(s, "staff_id"));
        return session(s, "Credentials verified");
    }

    /** POST /api/v1/verify_staff_email {email = CFMS id} → {status 1|0, message, data{staff_id, staff_uuid, email, cfms_id, mobile}}. */
    Reply verifyStaffEmail(Req q) {
        String id = str(q.body, "email");
        if (id.isEmpty()) {
            return fail0("CFMS id is required");
        }
        JsonObject s = find(id);
        if (s == null) {
            return fail0("No staff member found with CFMS id " + id);
        }
        return ok(obj("status", 1, "message", "Staff details found", "data", obj("staff_id", str(s, "staff_id"),
                "staff_uuid", str(s, "staff_uuid"), "email", str(s, "email"), "cfms_id", str(s, "cfms_id"), "mobile", str(s, "mobile"))));
    }

    /** POST /api/v1/staffmobileotpverify {mobile_number, staff_id?} → OtpMasterModel {status, message, data{sno, district_id, role_id, audit_id}}; the code goes by SMS only. */
    Reply mobileOtp(Req q) {
        String mobile = str(q.body, "mobile_number");
        String staffId = str(q.body, "staff_id");
        if (mobile.isEmpty()) {
            return fail0("Mobile number is required");
        }
        JsonObject s = staffId.isEmpty() ? find(mobile) : byId(staffId);
        if (s == null || !mobile.equals(str(s, "mobile"))) {
            return fail0("Mobile number is not registered");
        }
        String otp = otp();
        int audit = nextAudit++;
        mobileOtps.put(audit, obj("staff_id", num(s, "staff_id"), "otp", otp, "at", System.currentTimeMillis()));
        sentCodes.put(str(s, "staff_id"), otp);
        return ok(obj("status", 1, "message", "OTP sent to your mobile number", "data", obj("sno", num(s, "sno"),
                "district_id", str(s, "district_id"), "role_id", str(s, "role_id"), "audit_id", audit)));
    }

    /** POST /api/v1/staff_email_otp {email} → {status, message, data{staff_id}}; the code goes by e-mail only. */
    Reply emailOtp(Req q) {
        String email = str(q.body, "email");
        if (email.isEmpty()) {
            return fail0("E-mail is required");
        }
        JsonObject s = find(email);
        if (s == null) {
            return fail0("E-mail is not registered");
        }
        String otp = otp();
        emailOtps.put(num(s, "staff_id"), obj("otp", otp, "at", System.currentTimeMillis()));
        sentCodes.put(str(s, "staff_id"), otp);
        return ok(obj("status", 1, "message", "OTP sent to your e-mail " + str(s, "email"),
                "data", obj("staff_id", str(s, "staff_id"))));
    }

    /** POST /api/v1/updatestaffmobile {staff_id, mobileNo, otp} → {status, message}; otp must be the recent e-mail OTP. */
    Reply updateMobile(Req q) {
        JsonObject s = byId(str(q.body, "staff_id"));
        String mobile = str(q.body, "mobileNo");
        if (s == null) {
            return fail0("Invalid staff id");
        }
        if (!mobile.matches("\\d{10}")) {
            return fail0("Please enter a valid 10 digit mobile number");
        }
        JsonObject sent = emailOtps.get(num(s, "staff_id"));
        if (sent == null || System.currentTimeMillis() - Long.parseLong(str(sent, "at")) > num(settings, "otp_minutes") * MINUTE) {
            return fail0("Please verify the OTP sent to your e-mail first");
        }
        if (!str(q.body, "otp").equals(str(sent, "otp"))) {
            return fail0("Invalid OTP");
        }
        JsonObject other = find(mobile);
        if (other != null && other != s) {
            return fail0("Mobile number is already registered with another staff member");
        }
        s.addProperty("mobile", mobile);
        emailOtps.remove(num(s, "staff_id"));
        return ok(obj("status", 1, "message", "Mobile number updated successfully"));
    }

    /** POST /api/v1/staff_details_request {cfms_id} → {status, message}. */
    Reply detailsRequest(Req q) {
        String cfms = str(q.body, "cfms_id");
        if (cfms.isEmpty()) {
            return fail0("CFMS id is required");
        }
        JsonObject s = find(cfms);
        if (s == null) {
            return fail0("No staff member found with CFMS id " + cfms);
        }
        s.addProperty("details_requested_at", now("yyyy-MM-dd HH:mm:ss"));
        return ok(obj("status", 1, "message", "Details refresh requested for " + str(s, "staff_name") + " (" + cfms + ")"));
    }

    /** POST /api/v1/verify_staffotp {sno, OTP, district_id, audit_id} → VerifiedUserMasterModel {status, message, data}. */
    Reply verifyOtp(Req q) {
        JsonObject pending = mobileOtps.get(num(q.body, "audit_id"));
        JsonObject s = pending == null ? null : byId(str(pending, "staff_id"));
        if (s == null || !str(q.body, "sno").equals(str(s, "sno"))) {
            return fail0("Invalid OTP request. Please resend OTP");
        }
        if (System.currentTimeMillis() - Long.parseLong(str(pending, "at")) > num(settings, "otp_minutes") * MINUTE) {
            mobileOtps.remove(num(q.body, "audit_id"));
            return fail0("OTP expired. Please resend OTP");
        }
        if (!str(q.body, "OTP").equals(str(pending, "otp"))) {
            return fail0("Invalid OTP");
        }
        mobileOtps.remove(num(q.body, "audit_id"));
        otpVerified.put(num(s, "staff_id"), System.currentTimeMillis());
        JsonObject d = district(s);
        return ok(obj("status", 1, "message", "OTP verified", "data", obj("staff_id", str(s, "staff_id"), "user_id", num(s, "staff_id"),
                "uuid", str(s, "staff_uuid"), "staff_uuid", str(s, "staff_uuid"), "sno", str(s, "sno"), "cfms_id", str(s, "cfms_id"),
                "staff_name", str(s, "staff_name"), "staff_code", str(s, "staff_code"), "staff_type", str(s, "staff_type"),
                "mobile", str(s, "mobile"), "emailid", str(s, "email"), "designation", str(s, "designation"),
                "department", str(s, "department"), "role_id", num(s, "role_id"), "district_id", num(s, "district_id"),
                "district_name", str(d, "district_name"), "school_id", str(s, "school_id"), "staffrollnumber", str(s, "staffrollnumber"),
                "is_face_enrolled", num(s, "is_face_enrolled"))));
    }

    /** POST /api/v1/auth/forgot_password {new_pin = Helper.encrypt(password)} → SuccessModel. */
    Reply setPassword(Req q) {
        String pin = str(q.body, "new_pin");
        if (pin.isEmpty()) {
            return fail("New password is required");
        }
        String password;
        try {
            password = StubServer.decrypt(pin);
        } catch (Exception e) {
            return fail("New password could not be read");
        }
        if (password.length() < 8 || password.length() > 16) {
            return fail("Password must be 8 to 16 characters long");
        }
        q.staff.addProperty("password", password);
        return ok(obj("status", "success", "message", "Password updated successfully"));
    }

    /** POST /api/v1/auth/enroll_staff {data:[{uuid = staff id, image, chbase64template, datFile}]} → {status "success", message, current_timestamp}. */
    Reply enroll(Req q) {
        JsonArray data = array(q.body, "data");
        if (data.size() == 0 || !data.get(0).isJsonObject()) {
            return fail("Enrolment data is required");
        }
        JsonObject d = data.get(0).getAsJsonObject();
        String id = str(q.staff, "staff_id");
        if (!str(d, "uuid").equals(id)) {
            return fail("Enrolment data does not belong to the signed-in user");
        }
        if (str(d, "image").isEmpty() || str(d, "datFile").isEmpty()) {
            return fail("Face image and dat file are required");
        }
        byte[] image;
        byte[] dat;
        try {
            image = Base64.getMimeDecoder().decode(str(d, "image"));
            dat = Base64.getMimeDecoder().decode(str(d, "datFile"));
        } catch (IllegalArgumentException e) {
            return fail("Face image or dat file is not Base64");
        }
        String stamp = now("yyyy-MM-dd HH:mm:ss");
        String folder = str(settings, "bucket") + "/staff/" + id + "/" + id;
        objects.put(folder + ".jpg", image);
        objects.put(folder + ".dat", dat);
        q.staff.addProperty("is_face_enrolled", 1);
        q.staff.addProperty("staff_enrolled_date", stamp);
        q.staff.addProperty("image_object", folder + ".jpg");
        q.staff.addProperty("datfile_object", folder + ".dat");
        q.staff.addProperty("chbase64template", str(d, "chbase64template"));
        return ok(obj("status", "success", "message", "Face enrolled successfully", "current_timestamp", stamp));
    }

    /** GET /api/v1/auth/getminiopresingedurl?object_name= → {status, url} (one-off link on this server). */
    Reply presign(Req q) {
        String name = q.query.getOrDefault("object_name", "");
        if (!objects.containsKey(name)) {
            return fail0("Object not found: " + name);
        }
        return ok(obj("status", 1, "url", presignedUrl(name)));
    }

    /** GET /api/v1/auth/staff_approval_counts → {status, total_approvals_pending}. */
    Reply approvalCounts(Req q) {
        return ok(obj("status", 1, "total_approvals_pending", pendingFor(q.staff).size()));
    }

    /** POST /api/v1/auth/save_staff_attendance {users:[{uuid = staff id, date, punch_type 1|2, latitude, longitude, geo_location_id, ...}]} → {status "Success"|"Failure", message}. */
    Reply saveAttendance(Req q) {
        JsonArray users = array(q.body, "users");
        if (users.size() == 0) {
            return ok(obj("status", "Failure", "message", "No attendance records to save"));
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        for (JsonElement e : users) {
            JsonObject u = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!str(u, "uuid").equals(str(q.staff, "staff_id"))) {
                return ok(obj("status", "Failure", "message", "Attendance record does not belong to the signed-in user"));
            }
            try {
                f.parse(str(u, "date"));
            } catch (ParseException ex) {
                return ok(obj("status", "Failure", "message", "Invalid attendance date: " + str(u, "date")));
            }
            if (num(u, "punch_type") != 1 && num(u, "punch_type") != 2) {
                return ok(obj("status", "Failure", "message", "Invalid punch type: " + str(u, "punch_type")));
            }
        }
        int saved = 0;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            boolean seen = false;
            for (JsonObject a : attendanceOf(q.staff, str(u, "date"))) {
                seen |= num(a, "punch_type") == num(u, "punch_type");
            }
            if (!seen) {
                attendance.add(obj("staff_id", num(q.staff, "staff_id"), "date", str(u, "date"), "punch_type", num(u, "punch_type"),
                        "latitude", str(u, "latitude"), "longitude", str(u, "longitude"), "geo_location_id", num(u, "geo_location_id"),
                        "school_id", str(u, "school_id"), "imei", str(u, "imei")));
                saved++;
            }
        }
        return ok(obj("status", "Success", "message", saved + " attendance record(s) saved", "saved", saved,
                "total", attendanceOf(q.staff, "").size()));
    }

    /** GET /api/v1/auth/get_staff_geo_locations → {status, message, data{blocks, address, locations}}. */
    Reply geoLocations(Req q) {
        JsonObject d = district(q.staff);
        JsonArray blocks = new JsonArray();
        for (JsonElement e : array(d, "blocks")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("location_type", type("block"));
            blocks.add(b);
        }
        JsonArray locations = new JsonArray();
        array(q.staff, "locations").forEach(e -> locations.add(locationOut(e.getAsJsonObject())));
        return ok(obj("status", 1, "message", "Locations", "data", obj("blocks", blocks, "address", str(d, "address"), "locations", locations)));
    }

    /**
     * POST /api/v1/auth/staff_geo_location_update {location_type, location_id, geo_location, latitude, longitude,
     * address, action add|delete, ddo_id?} → {status 1|0, message, data{geo_location_id}}: adds a custom or DDO
     * location, changes the block, or deletes a location.
     */
    Reply geoLocationUpdate(Req q) {
        JsonObject s = q.staff;
        JsonObject b = q.body;
        String action = str(b, "action");
        String kind = kindOf(str(b, "location_type"));
        int id = num(b, "location_id");
        JsonArray locations = array(s, "locations");
        s.add("locations", locations);
        if ("delete".equals(action)) {
            JsonObject l = location(s, id);
            if (l == null) {
                return fail0("Location not found");
            }
            if (!"custom".equals(str(l, "kind")) && !"ddo".equals(str(l, "kind"))) {
                return fail0("This location can't be deleted");
            }
            locations.remove(l);
            for (JsonElement e : array(s, "ddo_orgs")) {
                if (num(e.getAsJsonObject(), "geo_location_id") == id) {
                    e.getAsJsonObject().addProperty("geo_location_id", "0");
                }
            }
            return ok(obj("status", 1, "message", "Location deleted successfully", "data", obj("geo_location_id", id)));
        }
        if (!"add".equals(action)) {
            return fail0("Invalid action: " + action);
        }
        if ("block".equals(kind)) {
            for (JsonElement e : array(district(s), "blocks")) {
                JsonObject block = e.getAsJsonObject();
                if (num(block, "geo_location_id") == id) {
                    for (int i = locations.size() - 1; i >= 0; i--) {
                        if ("block".equals(str(locations.get(i).getAsJsonObject(), "kind"))) {
                            locations.remove(i);
                        }
                    }
                    locations.add(obj("geo_location_id", id, "geo_location", str(block, "geo_location"), "kind", "block",
                            "latitude", str(block, "latitude"), "longitude", str(block, "longitude"),
                            "address", str(district(s), "address"), "radius", num(settings, "default_radius")));
                    return ok(obj("status", 1, "message", "Block changed to " + str(block, "geo_location"), "data", obj("geo_location_id", id)));
                }
            }
            return fail0("Block not found");
        }
        if (!"custom".equals(kind) && !"ddo".equals(kind)) {
            return fail0("Invalid location type: " + str(b, "location_type"));
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(str(b, "latitude"));
            lng = Double.parseDouble(str(b, "longitude"));
        } catch (NumberFormatException e) {
            return fail0("Latitude and longitude are required");
        }
        if (lat == 0 || lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return fail0("Latitude and longitude are required");
        }
        JsonObject org = null;
        if ("ddo".equals(kind)) {
            for (JsonElement e : array(s, "ddo_orgs")) {
                if (num(e.getAsJsonObject(), "ddo_id") == num(b, "ddo_id") && b.has("ddo_id")) {
                    org = e.getAsJsonObject();
                }
            }
            if (org == null) {
                return fail0("DDO organisation not found");
            }
            if (!"0".equals(str(org, "geo_location_id"))) {
                return fail0("A location is already set for " + str(org, "ddo_name"));
            }
        } else {
            int count = 0;
            for (JsonElement e : locations) {
                count += "custom".equals(str(e.getAsJsonObject(), "kind")) ? 1 : 0;
            }
            if (count >= num(s, "allowed_custom_locations_limit")) {
                return fail0("You can add only " + num(s, "allowed_custom_locations_limit") + " custom location(s)");
            }
            if (str(b, "geo_location").isEmpty()) {
                return fail0("Location name is required");
            }
        }
        int newId = nextLocationId++;
        locations.add(obj("geo_location_id", newId, "geo_location", org != null ? str(org, "ddo_name") : str(b, "geo_location"),
                "kind", kind, "latitude", str(b, "latitude"), "longitude", str(b, "longitude"), "address", str(b, "address"),
                "radius", num(settings, "default_radius")));
        if (org != null) {
            org.addProperty("geo_location_id", String.valueOf(newId));
        }
        return ok(obj("status", 1, "message", "Location added successfully", "data", obj("geo_location_id", newId)));
    }

    /** GET /api/v1/auth/get_user_ddo_organizations → DDOModel {status, data:[{ddo_id, staff_id, ddo_name, ddo_code, geo_location_id}]}. */
    Reply ddoOrganizations(Req q) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array(q.staff, "ddo_orgs")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("staff_id", num(q.staff, "staff_id"));
            o.addProperty("geo_location_id", str(o, "geo_location_id"));
            data.add(o);
        }
        return ok(obj("status", 1, "data", data));
    }

    /** GET /api/v1/auth/schooluser_leaves?user_type_id= → bare array of LeavesListModel: user type "2" = the district's staff (the seed has no students, type "1"). */
    Reply districtLeaves(Req q) {
        String type = q.query.getOrDefault("user_type_id", "");
        if (type.isEmpty()) {
            return StubServer.json(400, obj("status", 0, "message", "user_type_id is required"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject l : leaves) {
            JsonObject owner = byId(str(l, "staff_id"));
            if (owner != null && num(owner, "district_id") == num(q.staff, "district_id") && type.equals("2")) {
                out.add(leaveOut(l));
            }
        }
        return ok(out);
    }

    /** POST /api/v1/school/update_leave {leave_id, reason, status APPROVED|REJECTED} → SuccessModel. */
    Reply updateLeave(Req q) {
        String status = str(q.body, "status").toUpperCase();
        JsonObject leave = null;
        for (JsonObject l : leaves) {
            leave = num(l, "leave_id") == num(q.body, "leave_id") && !str(q.body, "leave_id").isEmpty() ? l : leave;
        }
        if (leave == null) {
            return fail("Leave not found");
        }
        if (!status.equals("APPROVED") && !status.equals("REJECTED")) {
            return fail("Status must be APPROVED or REJECTED");
        }
        if (status.equals("REJECTED") && str(q.body, "reason").isEmpty()) {
            return fail("Please enter reason");
        }
        if (!pendingFor(q.staff).contains(leave)) {
            return fail("pending".equalsIgnoreCase(str(leave, "status")) ? "You are not allowed to update this leave" : "Leave is already " + str(leave, "status"));
        }
        leave.addProperty("status", status);
        leave.addProperty("remarks", str(q.body, "reason"));
        leave.addProperty("updated_by", num(q.staff, "staff_id"));
        return ok(obj("status", "success", "message", "Leave " + status.toLowerCase()));
    }

    /** POST /api/v1/auth/apply_leave {leave_type_id, from_date, to_date (yyyy-MM-dd), reason} → SuccessModel. */
    Reply applyLeave(Req q) {
        JsonObject b = q.body;
        if (leaveType(num(b, "leave_type_id")).isEmpty()) {
            return fail("Please select leave type");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            if (f.parse(str(b, "from_date")).after(f.parse(str(b, "to_date")))) {
                return fail("From date must not be after to date");
            }
        } catch (ParseException e) {
            return fail("Please select from date and to date");
        }
        if (str(b, "reason").isEmpty()) {
            return fail("Please enter reason");
        }
        for (JsonObject l : leaves) {
            if (num(l, "staff_id") == num(q.staff, "staff_id") && !"rejected".equalsIgnoreCase(str(l, "status"))
                    && str(l, "from_date").compareTo(str(b, "to_date")) <= 0 && str(b, "from_date").compareTo(str(l, "to_date")) <= 0) {
                return fail("Leave already applied for these dates");
            }
        }
        JsonObject leave = obj("leave_id", nextLeaveId++, "staff_id", num(q.staff, "staff_id"), "leave_type_id", num(b, "leave_type_id"),
                "from_date", str(b, "from_date"), "to_date", str(b, "to_date"), "reason", str(b, "reason"), "status", "Pending",
                "file_path", "", "applied_date", now("yyyy-MM-dd"));
        leave.addProperty("no_of_days", days(leave));
        leaves.add(leave);
        return ok(obj("status", "success", "message", "Leave applied successfully for " + days(leave) + " day(s)"));
    }

    /** GET /api/v1/leave_type_master → bare array [{leave_type_id, leave_type}]. */
    Reply leaveTypes(Req q) {
        return ok(array(seed, "leave_types"));
    }

    /** POST /enabledatdownload {mobile, mac_address} → SuccessModel {status, msg}. */
    Reply enableDatDownload(Req q) {
        JsonObject s = find(str(q.body, "mobile"));
        if (s == null) {
            return ok(obj("status", "failure", "msg", "Mobile number is not registered", "message", "Mobile number is not registered"));
        }
        s.addProperty("dat_download", true);
        return ok(obj("status", "success", "msg", "Data download enabled", "message", "Data download enabled"));
    }

    /** GET {base}?volunteer_id=&mac_address=&role_id= → ClassDatfile {is_download_dat "1"|"0", dat_url:[{url}]} of the enrolled staff of the district. */
    Reply datFiles(Req q) {
        JsonObject v = find(q.query.getOrDefault("volunteer_id", ""));
        if (v == null) {
            return StubServer.json(q.query.containsKey("volunteer_id") ? 404 : 200,
                    obj("status", 0, "message", q.query.containsKey("volunteer_id") ? "Unknown volunteer_id" : "PrimeFRS server stand-in"));
        }
        JsonArray urls = new JsonArray();
        for (JsonObject s : staff) {
            if (num(s, "district_id") == num(v, "district_id") && objects.containsKey(str(s, "datfile_object"))) {
                urls.add(obj("url", presignedUrl(str(s, "datfile_object"))));
            }
        }
        boolean enabled = flag(v, "dat_download");
        v.addProperty("dat_download", false);
        return ok(obj("is_download_dat", enabled ? "1" : "0", "dat_url", urls));
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}
