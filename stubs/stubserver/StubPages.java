// Stand-in for the app's server (which can't be had here), a small working replacement: web-view pages.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubApi.num;
import static stubserver.StubApi.str;

/**
 * Small HTML pages for the web-view URLs the user info hands out (/web/&lt;page&gt;), each showing
 * the stored data of the staff member whose token cookie came with the request.
 */
final class StubPages {
    private StubPages() {
    }

    static String unauthorized() {
        return html("Session expired", "<p>Please log in again.</p>");
    }

    /** The page, or null for an unknown page name. */
    static String page(StubApi api, JsonObject s, String name) {
        List<String[]> rows = new ArrayList<>();
        String title;
        switch (name) {
            case "history":
            case "reports":
                title = "history".equals(name) ? "Attendance History" : "Attendance Report";
                rows.add(new String[]{"Date and time", "Punch", "Location", "Latitude", "Longitude"});
                for (JsonObject a : api.attendanceOf(s, "")) {
                    JsonObject l = api.location(s, num(a, "geo_location_id"));
                    rows.add(new String[]{str(a, "date"), num(a, "punch_type") == 1 ? "Clock in" : "Clock out",
                            l == null ? "" : str(l, "geo_location"), str(a, "latitude"), str(a, "longitude")});
                }
                break;
            case "leaves":
            case "approvals":
                title = "leaves".equals(name) ? "My Leaves" : "Pending Approvals";
                rows.add(new String[]{"Name", "Leave type", "From", "To", "Days", "Status"});
                List<JsonObject> list = new ArrayList<>();
                if ("leaves".equals(name)) {
                    for (JsonObject l : api.leaves) {
                        if (num(l, "staff_id") == num(s, "staff_id")) {
                            list.add(l);
                        }
                    }
                } else {
                    list = api.pendingFor(s);
                }
                for (JsonObject l : list) {
                    JsonObject o = api.leaveOut(l);
                    rows.add(new String[]{str(o, "name"), str(o, "leave_type"), str(o, "from_date"), str(o, "to_date"),
                            str(o, "no_of_days"), str(o, "status")});
                }
                break;
            case "assign_locations":
            case "tours":
                title = "assign_locations".equals(name) ? "Assigned Locations" : "Tours";
                rows.add(new String[]{"Location", "Type", "Latitude", "Longitude", "Radius (m)", "Address"});
                for (JsonElement e : StubServer.array(s, "locations")) {
                    JsonObject l = api.locationOut(e.getAsJsonObject());
                    rows.add(new String[]{str(l, "geo_location"), str(l, "location_type"), str(l, "latitude"), str(l, "longitude"),
                            str(l, "radius"), str(l, "address")});
                }
                break;
            case "my_ddo":
                title = "My DDO";
                rows.add(new String[]{"DDO code", "DDO name", "Location set"});
                for (JsonElement e : StubServer.array(s, "ddo_orgs")) {
                    JsonObject o = e.getAsJsonObject();
                    rows.add(new String[]{str(o, "ddo_code"), str(o, "ddo_name"), "0".equals(str(o, "geo_location_id")) ? "No" : "Yes"});
                }
                break;
            case "holidays":
                title = "Holidays";
                rows.add(new String[]{"Date", "Holiday"});
                for (JsonElement e : StubServer.array(api.seed, "holidays")) {
                    rows.add(new String[]{str(e.getAsJsonObject(), "date"), str(e.getAsJsonObject(), "name")});
                }
                break;
            case "services":
            case "help":
            case "privacy_policy":
            case "raise_a_ticket":
                title = name.substring(0, 1).toUpperCase() + name.substring(1).replace('_', ' ');
                rows.add(new String[]{"Field", "Value"});
                for (String k : new String[]{"cfms_id", "staff_code", "designation", "department", "email", "mobile"}) {
                    rows.add(new String[]{k, str(s, k)});
                }
                rows.add(new String[]{"district", str(api.district(s), "district_name")});
                break;
            default:
                return null;
        }
        StringBuilder b = new StringBuilder("<p>").append(esc(str(s, "staff_name"))).append(" (CFMS id ")
                .append(esc(str(s, "cfms_id"))).append(")</p><table border=\"1\">");
        for (int i = 0; i < rows.size(); i++) {
            b.append("<tr>");
            for (String c : rows.get(i)) {
                b.append(i == 0 ? "<th>" : "<td>").append(esc(c)).append(i == 0 ? "</th>" : "</td>");
            }
            b.append("</tr>");
        }
        b.append("</table>");
        if (rows.size() == 1) {
            b.append("<p>No records.</p>");
        }
        return html(title, b.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
