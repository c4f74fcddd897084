/*
 * Stand-in for the app backend's housekeeper (servant) and service-booking paths, written from the
 * app's HKApi, the my_house_keeper / my_service presenters and the beans they fill. A servant sees
 * only his own customers (servants[].customers); a customer sees only his own services,
 * appointments and reports. Booking uses up one of a service's allowed count, a cancellation gives
 * it back. A customer's cancel is direct when the appointment is at least serviceCancelLimit hours
 * away, otherwise it waits for the servant's check. Error codes 112/113/114 are the ones the app's
 * BasePresenter.reseivceStatusERRORCheck shows (status error, already completed, already cancelled).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;

/**
 * Serves the housekeeper (servant) and customer booking paths from the records held in a
 * StubServer's lists. register first appends the seed file's arrays, links servants to their
 * customers and turns relative appointment times into absolute ones, then installs the four route
 * groups. Each route finds the caller with s.user(r) or servant(r), checks ownership through the
 * servant's customers array, changes the stored JSON objects in place, and answers with ok, err or
 * StubServer.page. Read paths build their answers from deep copies joined with service, country,
 * city and user records, so a read leaves the stored records as they were. Appointments, cancel
 * requests, SOS reports, messages and safety reports are linked only by id fields, so a record
 * added outside these routes needs those fields set the same way.
 */
public final class HkServiceRoutes {
    /**
     * Format of every stored time and of now(); MINUTE is only a second try in parseTime.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Each row holds a relation code, its Chinese name and its English name; persons() matches the
     * first column against an appointment's "relation" and copies the other two, so an unlisted
     * code gets no names.
     */
    private static final String[][] RELATIONS = {{"parents", "父母", "Parents"}, {"brothers", "兄弟姐妹", "Brothers and sisters"},
            {"otherrelatives", "其他亲属", "Other relatives"}, {"other", "其他", "Other"}};
    private static final String LINK = "liuxue://guardian/";

    private HkServiceRoutes() {
    }

    /**
     * Seeds the lists before any route is installed. A missing /hk_service.json makes
     * getResourceAsStream return null, and the InputStreamReader constructor then throws, so
     * registration fails.
     */
    public static void register(StubServer s) throws Exception {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(HkServiceRoutes.class.getResourceAsStream("/hk_service.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        // Appends to the server's lists rather than replacing them; each of these seven arrays
        // must be in the seed, since addAll on a missing one throws.
        for (String list : new String[]{"users", "services", "appointments", "cancelRequests", "sosReports", "hkMessages", "safetyReports"}) {
            s.list(list).addAll(seed.getAsJsonArray(list));
        }
        // servantCustomers maps a servant id (the JSON key, as a string) to an array of user ids.
        // The servant must already be in the servants list, or servant.has throws on null; ids are
        // added as they are, duplicates included.
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("servantCustomers").entrySet()) {
            JsonObject servant = s.find("servants", "id", e.getKey());
            if (!servant.has("customers")) servant.add("customers", new JsonArray());
            servant.getAsJsonArray("customers").addAll(e.getValue().getAsJsonArray());
        }
        // Runs once at start-up over every appointment present at that moment.
        for (JsonElement e : s.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            // appointInHours is an offset from start-up, so seeded appointments keep the same
            // distance from the present however late the server starts: 48 at 10:00 in the
            // appointment's zone gives 10:00 two days later. remove() drops the key while
            // returning its value.
            if (a.has("appointInHours")) {
                a.addProperty("appointDateByTimezone", ZonedDateTime.now(zone(str(a, "timezone"))).plusHours(a.remove("appointInHours").getAsLong()).format(TIME));
            }
        }
        servantPaths(s);
        sosPaths(s);
        safetyPaths(s);
        customerPaths(s);
    }

    // ---------------------------------------------------------------- the servant's appointments

    private static void servantPaths(StubServer s) {
        // A caller who is not a servant gets 403 from servant(); the record comes back with its
        // customer ids replaced by their count.
        s.route("GET", "/app/servant/info.json", r -> ok(AccountRoutes.servantInfo(servant(s, r))));

        s.route("GET", "/app/servant/customer.json", r -> {
            // The filter is a case-insensitive substring of "fullName firstName lastName" joined
            // by spaces; "li" matches fullName "Li Wei". An empty name keeps every customer.
            String name = r.p("name", "").trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement id : AccountRoutes.customers(servant(s, r))) {
                // The copy lets the password be removed from the answer without touching the
                // stored user; a customer id with no user record makes find return null and
                // deepCopy throw.
                JsonObject u = s.find("users", "id", id).deepCopy();
                if (!name.isEmpty() && !(str(u, "fullName") + " " + str(u, "firstName") + " " + str(u, "lastName")).toLowerCase().contains(name)) continue;
                u.remove("password");
                // The same id is given a second time under "userId".
                u.add("userId", u.get("id"));
                out.add(u);
            }
            return StubServer.page(out, r);
        });

        s.route("GET", "/app/servant/customer_location.json", r -> {
            JsonObject u = customer(s, r, r.p("userId"));
            if (u == null) return err(1, "not your customer");
            // str() gives "" both when latitude is absent and when it is JSON null, so either case
            // answers "no location yet".
            if (str(u, "latitude").isEmpty()) return err(1, "no location yet");
            JsonObject d = new JsonObject();
            d.add("latitude", u.get("latitude"));
            d.add("longitude", u.get("longitude"));
            d.addProperty("area", str(u, "location"));
            return ok(d);
        });

        s.route("GET", "/app/servant/message/list.json", r -> {
            JsonArray out = new JsonArray();
            // message() appends, so reversing puts the newest message first.
            for (JsonElement m : s.where("hkMessages", "servantId", servant(s, r).get("id"))) out.add(m);
            return StubServer.page(reversed(out), r);
        });

        // The status values are the ones the rest of the file writes: 0 open, 1 cancelled
        // (cancel()), 2 completed (complete.json).
        s.route("GET", "/app/servant/appointment/list.json", r -> StubServer.page(servantAppointments(s, r, 0), r));
        s.route("GET", "/app/servant/appointment/cancel_list.json", r -> StubServer.page(servantAppointments(s, r, 1), r));
        s.route("GET", "/app/servant/appointment/complete_list.json", r -> StubServer.page(servantAppointments(s, r, 2), r));

        // The rows of the cancel requests waiting for a check: the row id is the request's id.
        s.route("GET", "/app/servant/appointment/to_check.json", r -> {
            // Only requests still waiting (status 0) are listed, taken from all customers and
            // narrowed to this servant's own.
            JsonArray out = new JsonArray();
            JsonObject servant = servant(s, r);
            for (JsonElement e : reversed(s.where("cancelRequests", "status", 0))) {
                // The appointment must exist for each pending request, or a.get throws.
                JsonObject c = e.getAsJsonObject(), a = s.find("appointments", "id", c.get("appointmentId"));
                if (!isCustomer(servant, a.get("userId"))) continue;
                JsonObject row = appointmentView(s, a);
                // The copied appointment's own id is replaced by the request's id, so these rows
                // carry request ids, not appointment ids.
                row.add("id", c.get("id"));
                out.add(row);
            }
            return StubServer.page(out, r);
        });

        s.route("GET", "/app/servant/appointment/detail.json", r -> {
            JsonObject a = s.find("appointments", "id", r.p("appointmentId", ""));
            if (a == null || !isCustomer(servant(s, r), a.get("userId"))) return err(1, "no such appointment");
            // Attaches the latest cancel request whatever its status, so a rejected or accepted
            // one shows too.
            return ok(detail(s, a, latestRequest(s, a)));
        });

        s.route("GET", "/app/servant/cancel_detail.json", r -> {
            JsonObject c = s.find("cancelRequests", "id", r.p("cancelRequestId", ""));
            JsonObject a = c == null ? null : s.find("appointments", "id", c.get("appointmentId"));
            if (a == null || !isCustomer(servant(s, r), a.get("userId"))) return err(1, "no such cancel request");
            // Unlike detail.json, this shows the request asked for, which need not be the latest.
            return ok(detail(s, a, c));
        });

        // checkResult 1 accepts the customer's cancel request (the appointment is cancelled), 0 rejects it.
        s.route("POST", "/app/servant/appointment/check.json", r -> {
            JsonObject c = s.find("cancelRequests", "id", r.p("cancelRequestId", ""));
            JsonObject a = c == null ? null : s.find("appointments", "id", c.get("appointmentId"));
            if (a == null || !isCustomer(servant(s, r), a.get("userId"))) return err(1, "no such cancel request");
            // A request can be checked once: 0 is waiting, 1 accepted, 2 rejected.
            if (c.get("status").getAsInt() != 0) return err(112, "this request has been checked");
            // now is taken once so checkTime and checkTimeByTimezone hold the same text; an
            // unknown zone is formatted in UTC by now() but stored as sent in checkTimezone.
            String tz = r.p("timezone", "UTC"), now = now(tz);
            // A missing checkResult defaults to -1, which the next line refuses.
            int result = r.i("checkResult", -1);
            if (result != 0 && result != 1) return err(1, "checkResult must be 0 or 1");
            if (result == 0 && r.p("checkReason", "").trim().isEmpty()) return err(1, "a reason is needed to reject");
            // Maps checkResult 1 to status 1 and 0 to status 2.
            c.addProperty("status", result == 1 ? 1 : 2);
            c.addProperty("checkReason", r.p("checkReason", ""));
            c.addProperty("checkTime", now);
            c.addProperty("checkTimeByTimezone", now);
            c.addProperty("checkTimezone", tz);
            // Only an acceptance cancels the appointment and gives its use of the service back; a
            // rejection leaves the appointment open.
            if (result == 1) cancel(s, a, tz);
            return ok();
        });

        // The servant cancels at once, needing only a reason; statusError keeps already completed
        // or cancelled appointments out.
        s.route("POST", "/app/servant/appointment/cancel.json", r -> {
            JsonObject a = s.find("appointments", "id", r.p("appointmentId", ""));
            if (a == null || !isCustomer(servant(s, r), a.get("userId"))) return err(1, "no such appointment");
            Object bad = statusError(a);
            if (bad != null) return bad;
            if (r.p("reason", "").trim().isEmpty()) return err(1, "a reason is needed");
            String tz = r.p("timezone", "UTC");
            JsonObject c = latestRequest(s, a);
            // A waiting request is reused and accepted as it is, keeping the customer's reason; if
            // the latest one is already checked, or there is none, a new request with the
            // servant's reason is created. For example, after a rejected request (status 2) a
            // fresh one is added.
            if (c == null || c.get("status").getAsInt() != 0) c = newRequest(s, a, r.p("reason"), tz);
            c.addProperty("status", 1);
            c.addProperty("checkTime", now(tz));
            c.addProperty("checkTimeByTimezone", now(tz));
            c.addProperty("checkTimezone", tz);
            cancel(s, a, tz);
            return ok();
        });

        s.route("POST", "/app/servant/appointment/complete.json", r -> {
            JsonObject a = s.find("appointments", "id", r.p("appointmentId", ""));
            if (a == null || !isCustomer(servant(s, r), a.get("userId"))) return err(1, "no such appointment");
            Object bad = statusError(a);
            if (bad != null) return bad;
            JsonObject pending = latestRequest(s, a);
            // An appointment cannot be completed while its customer's cancel request waits for a
            // check.
            if (pending != null && pending.get("status").getAsInt() == 0) return err(112, "a cancel request waits for your check");
            // The earlier check ensures useCount is at least 1, so the default of 1 on the later
            // read is never reached.
            if (r.i("useCount", 0) < 1) return err(1, "the use count must be at least 1");
            if (r.p("content", "").trim().isEmpty()) return err(1, "completion information is needed");
            String tz = r.p("timezone", "UTC");
            JsonObject msg = new JsonObject();
            msg.addProperty("content", r.p("content"));
            msg.addProperty("timezone", tz);
            msg.addProperty("createTimeByTimezone", now(tz));
            // completeMsg is kept on the appointment but hidden from appointmentView; detail()
            // returns it separately.
            a.add("completeMsg", msg);
            a.addProperty("status", 2);
            // Records the use count on the appointment only; the service row's useCount was
            // already raised by one at booking and is not changed here.
            a.addProperty("serviceUseCount", r.i("useCount", 1));
            a.addProperty("completeDateByTimezone", now(tz));
            a.addProperty("completeTimezone", tz);
            a.addProperty("lastUpdateTime", now(tz));
            return ok();
        });

        // Extra notes may be added only while the appointment is still open (status 0).
        s.route("POST", "/app/servant/appointment/add_additional.json", r -> {
            JsonObject a = s.find("appointments", "id", r.p("appointmentId", ""));
            if (a == null || !isCustomer(servant(s, r), a.get("userId"))) return err(1, "no such appointment");
            Object bad = statusError(a);
            if (bad != null) return bad;
            if (r.p("content", "").trim().isEmpty()) return err(1, "the message is empty");
            // The list is created on first use; detail() answers an empty array when it is absent.
            if (!a.has("additionalList")) a.add("additionalList", new JsonArray());
            JsonObject m = new JsonObject();
            m.addProperty("content", r.p("content"));
            m.addProperty("timezone", r.p("timezone", "UTC"));
            m.addProperty("createTime", now(r.p("timezone", "UTC")));
            a.getAsJsonArray("additionalList").add(m);
            return ok();
        });

        // These three let a servant act for one of his customers; customer() gives null for anyone
        // else, so the same service list, person list and booking as the customer's own paths are
        // used.
        s.route("GET", "/app/servant/appointment/user_service_list.json", r -> {
            JsonObject u = customer(s, r, r.p("userId"));
            return u == null ? err(1, "not your customer") : ok(services(s, u));
        });
        s.route("GET", "/app/servant/user_select.json", r -> {
            JsonObject u = customer(s, r, r.p("userId"));
            return u == null ? err(1, "not your customer") : StubServer.page(persons(s, u, r.p("name", "")), r);
        });
        s.route("POST", "/app/servant/appointment/add.json", r -> {
            JsonObject u = customer(s, r, r.p("userId"));
            // Booking for the customer sends the booking message to that customer's servant, found
            // by servantOf.
            return u == null ? err(1, "not your customer") : book(s, r, u);
        });
    }

    // ---------------------------------------------------------------- SOS alarms

    private static void sosPaths(StubServer s) {
        // status 0: alarms still on; 1: every alarm that has been switched off.
        s.route("GET", "/app/servant/emergency/reports.json", r -> {
            JsonObject servant = servant(s, r);
            // status 0 (the default) lists alarms still on; any other value lists those whose
            // status is not 0, since each report's "is on" is compared with active.
            boolean active = r.i("status", 0) == 0;
            JsonArray out = new JsonArray();
            // reversed() puts the latest reports first; only this servant's customers are kept.
            for (JsonElement e : reversed(s.list("sosReports"))) {
                JsonObject report = e.getAsJsonObject();
                if (isCustomer(servant, report.get("userId")) && (report.get("status").getAsInt() == 0) == active) out.add(reportView(s, report));
            }
            return StubServer.page(out, r);
        });

        // One answer for the alarm on the map (report) and for its track (recordList).
        s.route("GET", "/app/servant/emergency/detail.json", r -> {
            JsonObject report = s.find("sosReports", "id", r.p("reportId", ""));
            if (report == null || !isCustomer(servant(s, r), report.get("userId"))) return err(1, "no such alarm");
            // view supplies the fullName copied into each track point.
            JsonObject view = reportView(s, report), d = new JsonObject();
            JsonArray records = new JsonArray();
            // Every report needs a track array: alarm.json always adds one, and a seeded report
            // without it makes this line throw.
            for (JsonElement e : report.getAsJsonArray("track")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.add("reportId", report.get("id"));
                p.add("fullName", view.get("fullName"));
                // The time of each point is given twice, under createTime and
                // createTimeByTimezone.
                p.add("createTimeByTimezone", p.get("createTime"));
                // Each point gets its own area, from the seeded city nearest to it.
                p.addProperty("area", area(s, str(p, "latitude"), str(p, "longitude")));
                records.add(p);
            }
            d.add("report", view);
            d.add("recordList", records);
            return ok(d);
        });

        s.route("POST", "/app/servant/emergency/set_off.json", r -> {
            JsonObject report = s.find("sosReports", "id", r.p("emergencyReportId", ""));
            if (report == null || !isCustomer(servant(s, r), report.get("userId"))) return err(1, "no such alarm");
            // An alarm can be switched off only once.
            if (report.get("status").getAsInt() != 0) return err(1, "this alarm is already off");
            if (r.p("offMsg", "").trim().isEmpty()) return err(1, "release information is needed");
            String tz = r.p("timezone", "UTC");
            report.addProperty("status", 1);
            report.addProperty("offMsg", r.p("offMsg"));
            report.addProperty("reportOffTimezone", tz);
            report.addProperty("reportOffTimeByTimezone", now(tz));
            return ok();
        });

        // A customer's alarm (type 1 police, 2 fire, 3 medical) goes to his servant.
        s.route("POST", "/app/user/emergency/alarm.json", r -> {
            // The servant is the first one whose customers list holds this user; a user nobody
            // looks after cannot raise an alarm.
            JsonObject user = s.user(r), servant = servantOf(s, user.get("id"));
            if (servant == null) return err(1, "no guardian looks after you yet");
            String lat = r.p("latitude", ""), lng = r.p("longitude", ""), tz = r.p("timezone", "UTC"), area = area(s, lat, lng);
            // area() gives "" when the coordinates do not yield a point or no seeded city is
            // found, so an alarm without a usable position is refused.
            if (area.isEmpty()) return err(1, "no location");
            // The id is taken before the report is added and goes into emergencyNo below.
            int id = s.nextId("sosReports", "id");
            JsonObject report = new JsonObject(), point = new JsonObject();
            report.addProperty("id", id);
            report.add("userId", user.get("id"));
            report.addProperty("status", 0);
            report.addProperty("type", r.i("type", 3));
            // BASIC_ISO_DATE begins with the eight date digits and may carry an offset, so
            // substring keeps only the digits; %05d pads the id to at least five digits, so id 42
            // gives "SOS" + the date digits + "00042".
            report.addProperty("emergencyNo", String.format("SOS%s%05d", ZonedDateTime.now(zone(tz)).format(DateTimeFormatter.BASIC_ISO_DATE).substring(0, 8), id));
            report.addProperty("reportTimezone", tz);
            report.addProperty("createTime", now(tz));
            report.addProperty("area", area);
            report.addProperty("latitude", lat);
            report.addProperty("longitude", lng);
            point.addProperty("timezone", tz);
            point.addProperty("createTime", now(tz));
            point.addProperty("latitude", lat);
            point.addProperty("longitude", lng);
            JsonArray track = new JsonArray();
            track.add(point);
            report.add("track", track);
            s.list("sosReports").add(report);
            // The user's last position is updated as well, so customer_location.json and
            // reportView's lastState fields show where the alarm came from.
            user.addProperty("latitude", lat);
            user.addProperty("longitude", lng);
            user.addProperty("location", area);
            // Notifies the servant with a link to this alarm's detail.
            message(s, servant, str(user, "fullName") + " sent an SOS alarm", tz, "emergencyDetail?reportId=" + id);
            return ok();
        });
    }

    // ---------------------------------------------------------------- safety assessments

    private static void safetyPaths(StubServer s) {
        s.route("GET", "/app/servant/safety/customer.json", r -> {
            // Case-insensitive substring of "fullName cellPhone", so either part of the name or
            // part of the phone number finds a customer.
            String key = r.p("nameOrCellphone", "").trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement id : AccountRoutes.customers(servant(s, r))) {
                JsonObject u = s.find("users", "id", id), row = new JsonObject();
                if (!key.isEmpty() && !(str(u, "fullName") + " " + str(u, "cellPhone")).toLowerCase().contains(key)) continue;
                // The country comes from the seeded city nearest to the user's last position; with
                // no usable position both names are "".
                JsonObject country = country(s, u);
                row.add("userId", u.get("id"));
                row.add("fullName", u.get("fullName"));
                row.add("cellphone", u.get("cellPhone"));
                row.addProperty("countryCnName", country == null ? "" : str(country, "countryCnName"));
                row.addProperty("countryEnName", country == null ? "" : str(country, "countryEnName"));
                out.add(row);
            }
            return StubServer.page(out, r);
        });

        // name searches the customer's full name exactly, as the path's documentation says.
        s.route("GET", "/app/servant/safety/list.json", r -> {
            String name = r.p("name", "").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : reversed(s.where("safetyReports", "servantId", servant(s, r).get("id")))) {
                JsonObject v = safetyView(s, e.getAsJsonObject());
                // The name compared is the view's, which is the report's own fullName when it has
                // one and the user's otherwise.
                if (name.isEmpty() || str(v, "fullName").equals(name)) out.add(v);
            }
            return StubServer.page(out, r);
        });

        s.route("GET", "/app/servant/safety/detail.json", r -> {
            JsonObject report = s.find("safetyReports", "id", r.p("id", ""));
            // Ids are compared as JSON values here, so a number and a string holding the same
            // digits differ, unlike isCustomer, which compares their text.
            if (report == null || !report.get("servantId").equals(servant(s, r).get("id"))) return err(1, "no such report");
            return ok(safetyView(s, report));
        });

        s.route("POST", "/app/servant/safety/add.json", r -> {
            JsonObject servant = servant(s, r), u = customer(s, r, r.p("userId"));
            if (u == null) return err(1, "choose one of your customers");
            // Only non-empty file parts named "images" count as photos; at least one is required.
            JsonArray images = upload(s, r);
            if (r.p("content", "").trim().isEmpty()) return err(1, "the report is empty");
            if (images.size() == 0) return err(1, "photos are needed");
            JsonObject report = new JsonObject();
            report.addProperty("id", s.nextId("safetyReports", "id"));
            report.add("servantId", servant.get("id"));
            report.add("userId", u.get("id"));
            // A fullName sent with the report overrides the customer's own name.
            report.addProperty("fullName", r.p("fullName", str(u, "fullName")));
            report.addProperty("countryCn", r.p("countryCn", ""));
            report.addProperty("countryEn", r.p("countryEn", ""));
            report.addProperty("content", r.p("content"));
            report.add("images", images);
            report.addProperty("timezone", r.p("timezone", "UTC"));
            report.addProperty("lastUpdateTime", now(r.p("timezone", "UTC")));
            s.list("safetyReports").add(report);
            return ok();
        });

        // urls: the photos already on the report that stay; new photos come as files.
        s.route("POST", "/app/servant/safety/edit.json", r -> {
            JsonObject report = s.find("safetyReports", "id", r.p("id", ""));
            if (report == null || !report.get("servantId").equals(servant(s, r).get("id"))) return err(1, "no such report");
            if (r.p("content", "").trim().isEmpty()) return err(1, "the report is empty");
            JsonArray images = new JsonArray();
            // urls lists the existing photos to keep, comma-separated; a URL not already on the
            // report is dropped, and an empty urls gives one empty string that matches none.
            for (String url : r.p("urls", "").split(",")) {
                if (report.getAsJsonArray("images").contains(new JsonPrimitive(url))) images.add(url);
            }
            // New uploads are appended after the kept photos, and the result must still hold at
            // least one.
            images.addAll(upload(s, r));
            if (images.size() == 0) return err(1, "photos are needed");
            report.addProperty("content", r.p("content"));
            report.add("images", images);
            // A missing timezone keeps the report's old one, which then also formats
            // lastUpdateTime.
            report.addProperty("timezone", r.p("timezone", str(report, "timezone")));
            report.addProperty("lastUpdateTime", now(str(report, "timezone")));
            return ok();
        });

        s.route("GET", "/app/safety/detail.json", r -> {
            JsonObject report = s.find("safetyReports", "id", r.p("id", ""));
            // A customer may read only reports written about himself.
            if (report == null || !report.get("userId").equals(s.user(r).get("id"))) return err(1, "no such report");
            return ok(safetyView(s, report));
        });
    }

    // ---------------------------------------------------------------- the customer's side

    private static void customerPaths(StubServer s) {
        s.route("GET", "/app/appointment/service_select.json", r -> ok(services(s, s.user(r))));
        s.route("GET", "/app/appointment/user_select.json", r -> StubServer.page(persons(s, s.user(r), r.p("name", "")), r));
        s.route("POST", "/app/appointment/add.json", r -> {
            JsonObject user = s.user(r);
            // A customer can book only when some servant lists him as a customer.
            return servantOf(s, user.get("id")) == null ? err(1, "no guardian looks after you yet") : book(s, r, user);
        });
        s.route("GET", "/app/appointment/list.json", r -> StubServer.page(userAppointments(s, r, 0), r));
        s.route("GET", "/app/appointment/cancel_list.json", r -> StubServer.page(userAppointments(s, r, 1), r));
        s.route("GET", "/app/appointment/complete_list.json", r -> StubServer.page(userAppointments(s, r, 2), r));

        s.route("GET", "/app/appointment/detail.json", r -> {
            JsonObject a = s.find("appointments", "id", r.p("appointmentId", ""));
            // A customer sees only his own appointments; ids are compared as JSON values.
            if (a == null || !a.get("userId").equals(s.user(r).get("id"))) return err(1, "no such appointment");
            return ok(detail(s, a, latestRequest(s, a)));
        });

        // data true: cancelled at once; false: the request waits for the servant's check.
        s.route("POST", "/app/appointment/cancel.json", r -> {
            JsonObject a = s.find("appointments", "id", r.p("appointmentId", ""));
            if (a == null || !a.get("userId").equals(s.user(r).get("id"))) return err(1, "no such appointment");
            Object bad = statusError(a);
            if (bad != null) return bad;
            JsonObject last = latestRequest(s, a);
            // Only one request may wait at a time; a checked one, accepted or rejected, does not
            // block a new one.
            if (last != null && last.get("status").getAsInt() == 0) return err(112, "a cancel request is already waiting");
            if (r.p("reason", "").trim().isEmpty()) return err(1, "a reason is needed");
            String tz = r.p("timezone", "UTC");
            // The request is created before the time check, so a direct cancel still leaves a
            // request record, marked accepted at once.
            JsonObject c = newRequest(s, a, r.p("reason"), tz);
            // remainSeconds is above zero only while more than serviceCancelLimit hours remain:
            // with the limit 24, an appointment 30 hours away gives 21600 and is cancelled now,
            // while one 10 hours away gives 0 and waits.
            if (remainSeconds(a) > 0) {
                c.addProperty("status", 1);
                c.addProperty("checkTime", now(tz));
                c.addProperty("checkTimeByTimezone", now(tz));
                c.addProperty("checkTimezone", tz);
                cancel(s, a, tz);
                return ok(true);
            }
            // message() records nothing when servantOf finds no servant.
            message(s, servantOf(s, a.get("userId")), str(s.user(r), "fullName") + " asks to cancel " + str(appointmentView(s, a), "serviceEnName"),
                    tz, "cancelRequestDetail?cancelRequestId=" + c.get("id").getAsString());
            return ok(false);
        });

        s.route("GET", "/app/portal/select_city.json", r -> {
            // countryCode must match exactly; cityName is a case-insensitive part of "cityCnName
            // cityEnName". Both filters are skipped when empty.
            String code = r.p("countryCode", ""), name = r.p("cityName", "").trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("cities")) {
                JsonObject c = e.getAsJsonObject(), row = new JsonObject();
                if (!code.isEmpty() && !str(c, "countryCode").equals(code)) continue;
                if (!name.isEmpty() && !(str(c, "cityCnName") + " " + str(c, "cityEnName")).toLowerCase().contains(name)) continue;
                // Every city's countryCode must have a countries record, or the country name lines
                // throw.
                JsonObject country = s.find("countries", "countryCode", c.get("countryCode"));
                row.add("id", c.get("id"));
                row.add("cityCnName", c.get("cityCnName"));
                row.add("cityEnName", c.get("cityEnName"));
                row.add("countryCnName", country.get("countryCnName"));
                row.add("countryEnName", country.get("countryEnName"));
                out.add(row);
            }
            return StubServer.page(out, r);
        });
    }

    // ---------------------------------------------------------------- booking

    /** Books each chosen service (by serviceId) in the city's country for the customer; one appointment per service. */
    private static Object book(StubServer s, StubServer.Req r, JsonObject customer) {
        String tz = r.p("timezone", "UTC");
        // Accepts a time with or without seconds; anything else is refused.
        LocalDateTime date = parseTime(r.p("appointDate", ""));
        if (date == null) return err(1, "appointment date format error");
        // The date is read as local time in the sent zone (UTC when unknown) and must not lie
        // before that zone's present.
        if (date.atZone(zone(tz)).isBefore(ZonedDateTime.now(zone(tz)))) return err(1, "the appointment time has passed");
        JsonObject city = s.find("cities", "id", r.p("cityId", ""));
        if (city == null) return err(1, "choose a city");
        // isSelf defaults to 1; booking for another person needs his first name, last name and
        // phone.
        boolean self = r.i("isSelf", 1) == 1;
        if (!self && (r.p("serveFirstName", "").isEmpty() || r.p("serveLastName", "").isEmpty() || r.p("serveCellphone", "").isEmpty())) {
            return err(1, "the person to serve needs a name and a phone");
        }
        JsonArray rows = new JsonArray();
        // A first pass checks every requested id before anything is changed, so one unknown or
        // used-up service refuses the whole booking and books nothing.
        for (String id : r.p("orderUserServiceIds", "").split(",")) {
            JsonObject row = null;
            for (JsonElement e : s.where("services", "userId", customer.get("id"))) {
                JsonObject o = e.getAsJsonObject();
                // A row matches on serviceId and on the chosen city's country; if several match,
                // the last one wins.
                if (str(o, "serviceId").equals(id.trim()) && str(o, "countryCode").equals(str(city, "countryCode"))) row = o;
            }
            if (row == null) return err(1, "the service is not offered in " + str(city, "cityEnName"));
            int total = row.get("totalCount").getAsInt();
            // totalCount -1 means no limit; otherwise a row with totalCount 3 and useCount 3 has
            // no use left.
            if (total != -1 && row.get("useCount").getAsInt() >= total) return err(1, "no uses of " + str(row, "serviceEnName") + " left");
            rows.add(row);
        }
        JsonObject servant = servantOf(s, customer.get("id"));
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject(), a = new JsonObject();
            // Each booked service takes one use now; cancel() gives it back.
            row.addProperty("useCount", row.get("useCount").getAsInt() + 1);
            int id = s.nextId("appointments", "id");
            a.addProperty("id", id);
            // Same numbering as SOS alarms: "AP", the eight date digits in the sent zone, then the
            // id padded to five digits.
            a.addProperty("appointmentNo", String.format("AP%s%05d", ZonedDateTime.now(zone(tz)).format(DateTimeFormatter.BASIC_ISO_DATE).substring(0, 8), id));
            a.add("userId", customer.get("id"));
            a.add("serviceRowId", row.get("id"));
            a.addProperty("status", 0);
            a.addProperty("isSelf", self ? 1 : 0);
            a.add("cityId", city.get("id"));
            a.addProperty("appointDateByTimezone", date.format(TIME));
            a.addProperty("timezone", tz);
            a.addProperty("createTimeByTimezone", now(tz));
            for (String k : new String[]{"serveFirstName", "serveLastName", "servePhoneCountryCode", "serveCellphone", "relation"}) a.addProperty(k, r.p(k, ""));
            a.addProperty("remarks", r.p("remark", ""));
            // Every new appointment gets a 24-hour limit, which remainSeconds reads.
            a.addProperty("serviceCancelLimit", 24);
            s.list("appointments").add(a);
            // One message per appointment, with a link to its detail; nothing is recorded when the
            // customer has no servant.
            message(s, servant, str(customer, "fullName") + " booked " + str(row, "serviceEnName"), tz, "appointmentDetail?appointmentId=" + id);
        }
        return ok();
    }

    /** Cancels the appointment and gives its use of the service back. */
    private static void cancel(StubServer s, JsonObject a, String tz) {
        JsonObject row = s.find("services", "id", a.get("serviceRowId"));
        // A missing service row leaves the use count alone; Math.max keeps the count from dropping
        // below 0.
        if (row != null) row.addProperty("useCount", Math.max(0, row.get("useCount").getAsInt() - 1));
        a.addProperty("status", 1);
        a.addProperty("cancelDateByTimezone", now(tz));
        a.addProperty("cancelTimezone", tz);
        a.addProperty("lastUpdateTime", now(tz));
        a.addProperty("lastStateTimezone", tz);
    }

    /**
     * Adds a waiting request (status 0) to the end of cancelRequests, where latestRequest finds
     * it; its lastUpdateTime serves as the apply time in appointmentView.
     */
    private static JsonObject newRequest(StubServer s, JsonObject a, String reason, String tz) {
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("cancelRequests", "id"));
        c.add("appointmentId", a.get("id"));
        c.addProperty("status", 0);
        c.addProperty("reason", reason);
        c.addProperty("timezone", tz);
        c.addProperty("lastUpdateTime", now(tz));
        s.list("cancelRequests").add(c);
        return c;
    }

    /**
     * Returns the error answer for a completed (2) or cancelled (1) appointment and null for an
     * open one (0), so callers return it when not null.
     */
    private static Object statusError(JsonObject a) {
        int status = a.get("status").getAsInt();
        return status == 2 ? err(113, "the service is already completed") : status == 1 ? err(114, "the service is already cancelled") : null;
    }

    // ---------------------------------------------------------------- views

    /** The appointment as the app's list rows and detail read it. */
    private static JsonObject appointmentView(StubServer s, JsonObject a) {
        // The service row must exist, as must the country, city and user looked up below, or the
        // joins throw.
        JsonObject o = a.deepCopy(), row = s.find("services", "id", a.get("serviceRowId"));
        // These two are returned separately by detail(), not in list rows.
        o.remove("completeMsg");
        o.remove("additionalList");
        // The country comes from the service row, the city from the appointment.
        JsonObject country = s.find("countries", "countryCode", row.get("countryCode")), city = s.find("cities", "id", a.get("cityId"));
        JsonObject user = s.find("users", "id", a.get("userId")), request = latestRequest(s, a);
        for (String k : new String[]{"serviceId", "serviceCnName", "serviceEnName", "imageUrl"}) o.add(k, row.get(k));
        o.add("serviceCountryCnName", country.get("countryCnName"));
        o.add("serviceCountryEnName", country.get("countryEnName"));
        o.add("serviceCityCnName", city.get("cityCnName"));
        o.add("serviceCityEnName", city.get("cityEnName"));
        o.add("serviceCityTimezone", a.get("timezone"));
        o.add("fullName", user.get("fullName"));
        o.add("cellphone", user.get("cellPhone"));
        // Appointments never changed since booking lack these, so booking's values stand in.
        if (!o.has("lastUpdateTime")) o.add("lastUpdateTime", a.get("createTimeByTimezone"));
        if (!o.has("lastStateTimezone")) o.add("lastStateTimezone", a.get("timezone"));
        if (!o.has("serviceUseCount")) o.addProperty("serviceUseCount", 0);
        boolean pending = request != null && request.get("status").getAsInt() == 0;
        // applyCancelStatus is 0 only while the latest request waits; no request at all also gives
        // 1.
        o.addProperty("applyCancelStatus", pending ? 0 : 1);
        if (pending) {
            o.add("applyCancelDateByTimezone", request.get("lastUpdateTime"));
            o.add("applyCancelTimezone", request.get("timezone"));
        }
        o.addProperty("remainSeconds", remainSeconds(a));
        return o;
    }

    /**
     * The cancel request is left out when null, and additionalList is always present, empty when
     * there are none.
     */
    private static JsonObject detail(StubServer s, JsonObject a, JsonObject request) {
        JsonObject d = new JsonObject();
        d.add("appointment", appointmentView(s, a));
        if (request != null) d.add("cancelRequest", request);
        if (a.has("completeMsg")) d.add("completeMsg", a.get("completeMsg"));
        d.add("additionalList", a.has("additionalList") ? a.get("additionalList") : new JsonArray());
        return d;
    }

    /** Seconds left in which the appointment may still be cancelled directly. */
    private static long remainSeconds(JsonObject a) {
        LocalDateTime date = parseTime(str(a, "appointDateByTimezone"));
        if (date == null) return 0;
        // Both sides are epoch seconds, so the server's own zone does not affect the difference.
        long left = date.atZone(zone(str(a, "timezone"))).toEpochSecond() - ZonedDateTime.now().toEpochSecond();
        // Seconds until the appointment minus the cancel limit, never below 0: 30 hours ahead with
        // a limit of 24 gives 108000 - 86400 = 21600.
        return Math.max(0, left - a.get("serviceCancelLimit").getAsLong() * 3600);
    }

    private static JsonObject latestRequest(StubServer s, JsonObject a) {
        JsonArray all = s.where("cancelRequests", "appointmentId", a.get("id"));
        // The last element of where's result is taken as the latest request; null when the
        // appointment has none.
        return all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
    }

    private static JsonArray servantAppointments(StubServer s, StubServer.Req r, int status) {
        JsonObject servant = servant(s, r);
        JsonArray out = new JsonArray();
        // Newest first; only this servant's customers' appointments with the asked status are
        // kept.
        for (JsonElement e : reversed(s.where("appointments", "status", status))) {
            if (isCustomer(servant, e.getAsJsonObject().get("userId"))) out.add(appointmentView(s, e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonArray userAppointments(StubServer s, StubServer.Req r, int status) {
        JsonObject user = s.user(r);
        JsonArray out = new JsonArray();
        // Newest first; only the caller's own appointments with the asked status are kept.
        for (JsonElement e : reversed(s.where("appointments", "status", status))) {
            if (e.getAsJsonObject().get("userId").equals(user.get("id"))) out.add(appointmentView(s, e.getAsJsonObject()));
        }
        return out;
    }

    /** The customer's bookable service rows with their country names. */
    private static JsonArray services(StubServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        // Rows whose uses are spent are listed too; book() is where the count is checked.
        for (JsonElement e : s.where("services", "userId", user.get("id"))) {
            JsonObject o = e.getAsJsonObject().deepCopy(), country = s.find("countries", "countryCode", o.get("countryCode"));
            o.add("countryCnName", country.get("countryCnName"));
            o.add("countryEnName", country.get("countryEnName"));
            out.add(o);
        }
        return out;
    }

    /** The people the customer has booked for, newest first, each once; name filters by part of the name. */
    private static JsonArray persons(StubServer s, JsonObject user, String name) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        String key = name.trim().toLowerCase();
        // Walking newest first means each person keeps the details of his latest booking.
        for (JsonElement e : reversed(s.where("appointments", "userId", user.get("id")))) {
            JsonObject a = e.getAsJsonObject(), p = new JsonObject();
            // A person is identified by last name, first name and phone; the key is also what name
            // is matched against, e.g. "Li Wei 123" contains "wei".
            String who = str(a, "serveLastName") + " " + str(a, "serveFirstName") + " " + str(a, "serveCellphone");
            // seen.add runs before the name check, so a person filtered out is still marked seen,
            // which changes nothing since later rows with that key would also fail.
            if (!seen.add(who) || (!key.isEmpty() && !who.toLowerCase().contains(key))) continue;
            for (String k : new String[]{"isSelf", "relation", "serveCellphone", "serveFirstName", "serveLastName", "servePhoneCountryCode"}) p.add(k, a.get(k));
            for (String[] rel : RELATIONS) {
                if (rel[0].equals(str(a, "relation"))) {
                    p.addProperty("relationCnName", rel[1]);
                    p.addProperty("relationEnName", rel[2]);
                }
            }
            out.add(p);
        }
        return out;
    }

    private static JsonObject reportView(StubServer s, JsonObject report) {
        JsonObject o = report.deepCopy(), user = s.find("users", "id", report.get("userId"));
        // The track is left out here; detail.json returns it as recordList.
        o.remove("track");
        o.add("fullName", user.get("fullName"));
        o.add("avatar", user.get("avatar"));
        o.add("cellphone", user.get("cellPhone"));
        o.add("createTimeByTimezone", report.get("createTime"));
        // The last position is the user's current one, not the report's own coordinates.
        o.add("lastStateLatitude", user.get("latitude"));
        o.add("lastStateLongitude", user.get("longitude"));
        return o;
    }

    private static JsonObject safetyView(StubServer s, JsonObject report) {
        JsonObject o = report.deepCopy(), user = s.find("users", "id", report.get("userId")), country = country(s, user);
        StringBuilder images = new StringBuilder();
        // The stored array is joined with commas: ["a","b"] gives "a,b", under both images and
        // urls; the stored report keeps its array.
        for (JsonElement e : report.getAsJsonArray("images")) images.append(images.length() == 0 ? "" : ",").append(e.getAsString());
        o.addProperty("images", images.toString());
        o.addProperty("urls", images.toString());
        // A name or country stored on the report wins over the user's.
        if (!o.has("fullName")) o.add("fullName", user.get("fullName"));
        if (!o.has("countryCn")) o.addProperty("countryCn", country == null ? "" : str(country, "countryCnName"));
        if (!o.has("countryEn")) o.addProperty("countryEn", country == null ? "" : str(country, "countryEnName"));
        return o;
    }

    // ---------------------------------------------------------------- people, places, times

    /** The servant record of the request's user; HTTP 403 for anyone else. */
    private static JsonObject servant(StubServer s, StubServer.Req r) {
        JsonObject servant = s.find("servants", "userId", s.user(r).get("id"));
        // Any caller without a servants record gets status 403 instead of an answer.
        if (servant == null) throw new StubServer.Status(403);
        return servant;
    }

    /** The user with this id when he is a customer of the request's servant, else null. */
    private static JsonObject customer(StubServer s, StubServer.Req r, String userId) {
        // The id is trimmed and compared as text, so "5 " and the number 5 both match a stored 5.
        return userId != null && isCustomer(servant(s, r), new JsonPrimitive(userId.trim())) ? s.find("users", "id", userId.trim()) : null;
    }

    private static boolean isCustomer(JsonObject servant, JsonElement userId) {
        for (JsonElement id : AccountRoutes.customers(servant)) {
            // Comparing the text of both makes a number id and a string id with the same digits
            // equal.
            if (id.getAsString().equals(userId.getAsString())) return true;
        }
        return false;
    }

    private static JsonObject servantOf(StubServer s, JsonElement userId) {
        for (JsonElement e : s.list("servants")) {
            // The first servant in list order that lists the user is the one returned.
            if (isCustomer(e.getAsJsonObject(), userId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static void message(StubServer s, JsonObject servant, String content, String tz, String link) {
        // With no servant nothing is recorded.
        if (servant == null) return;
        JsonObject m = new JsonObject();
        m.add("servantId", servant.get("id"));
        m.addProperty("content", content);
        m.addProperty("timezone", tz);
        m.addProperty("createTime", now(tz));
        m.addProperty("redirect", LINK + link);
        s.list("hkMessages").add(m);
    }

    /** The uploaded "images" files, kept on the server; their URLs. */
    private static JsonArray upload(StubServer s, StubServer.Req r) {
        JsonArray urls = new JsonArray();
        for (StubServer.Part p : r.parts) {
            // The nanoTime prefix keeps two uploads with the same file name from sharing one
            // stored name.
            if ("images".equals(p.name) && p.bytes.length > 0) urls.add(s.putFile("safety" + System.nanoTime() + "_" + p.fileName, p.bytes));
        }
        return urls;
    }

    /** The country of the seeded city nearest to the user's last position, or null. */
    private static JsonObject country(StubServer s, JsonObject user) {
        double[] at = MapRoutes.latLng(str(user, "latitude") + "," + str(user, "longitude"), false);
        JsonObject city = at == null ? null : MapRoutes.nearestCity(s, at[0], at[1]);
        // null when the user has no usable position or no nearest seeded city is found.
        return city == null ? null : s.find("countries", "countryCode", city.get("countryCode"));
    }

    /** "City, Country" of the seeded city nearest to the point, "" when the point is not one. */
    private static String area(StubServer s, String lat, String lng) {
        double[] at = MapRoutes.latLng(lat + "," + lng, false);
        JsonObject city = at == null ? null : MapRoutes.nearestCity(s, at[0], at[1]);
        if (city == null) return "";
        // The city's country must be in countries, or str() gives "" for its name.
        return str(city, "cityEnName") + ", " + str(s.find("countries", "countryCode", city.get("countryCode")), "countryEnName");
    }

    /**
     * Builds a new array in reverse order; its elements are the stored objects themselves, not
     * copies.
     */
    private static JsonArray reversed(JsonArray in) {
        JsonArray out = new JsonArray();
        for (int i = in.size() - 1; i >= 0; i--) out.add(in.get(i));
        return out;
    }

    private static String str(JsonObject o, String key) {
        // Gives "" for a null object, a missing key or a JSON null, and the text of a number, so
        // callers never see null.
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static ZoneId zone(String tz) {
        try {
            return ZoneId.of(tz);
        } catch (RuntimeException e) {
            return ZoneId.of("UTC");
        }
    }

    private static String now(String tz) {
        return ZonedDateTime.now(zone(tz)).format(TIME);
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm", else null. */
    private static LocalDateTime parseTime(String text) {
        // Tries the format with seconds, then the one without; "… 10:30" parses as 10:30:00. A
        // null text throws inside both tries and so also gives null.
        for (DateTimeFormatter f : new DateTimeFormatter[]{TIME, MINUTE}) {
            try {
                return LocalDateTime.parse(text.trim(), f);
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }
}
