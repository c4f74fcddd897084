/*
 * Stand-in for the app backend's live-class and video-course paths (LiveApi, TSApi), written from
 * the app's presenters, screens and the beans they read (LiveListBean, LiveDetail, LecturerList,
 * LiveOrderBean, TSDetailBean, TSListBean, TSOrderListBean, ...). Seed: /live_video.json, whose
 * lives and courses extend the records of the same id in stub-data.json. A live or course is owned
 * through a paid order (or, for a live, a redeem code); the pay-success paths accept only an order
 * whose payment was started through the create-order paths.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

public final class LiveVideoRoutes {
    private LiveVideoRoutes() {
    }

    public static void register(StubServer s) throws Exception {
        JsonObject seed;
        try (InputStream in = LiveVideoRoutes.class.getResourceAsStream("/live_video.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String k : seed.keySet()) {
            if (k.startsWith("_")) continue;
            if (seed.get(k).isJsonArray() && s.data().has(k)) {
                for (JsonElement e : seed.getAsJsonArray(k)) {
                    JsonObject o = e.getAsJsonObject(), old = s.find(k, "id", o.get("id"));
                    if (old == null) s.list(k).add(o);
                    else for (String f : o.keySet()) old.add(f, o.get(f));
                }
            } else {
                s.data().add(k, seed.get(k));
            }
        }
        registerLive(s);
        registerCourse(s);
    }

    // ---------------------------------------------------------------- lives

    private static void registerLive(StubServer s) {
        // liveStatus filter "1,2": the running lives first, then the ended ones, newest first.
        s.route("GET", "/app/live/list.json", r -> {
            List<String> st = Arrays.asList(r.p("liveStatus", "0,1,2").split(","));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("lives")) {
                if (st.contains(e.getAsJsonObject().get("liveStatus").getAsString())) found.add(e.getAsJsonObject());
            }
            found.sort((a, b) -> a.get("liveStatus").getAsInt() != b.get("liveStatus").getAsInt()
                    ? a.get("liveStatus").getAsInt() - b.get("liveStatus").getAsInt()
                    : b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonArray rows = new JsonArray();
            for (JsonObject l : found) rows.add(liveView(l, null, false));
            return page(rows, r);
        });

        s.route("GET", "/app/live/detail.json", r -> {
            JsonObject live = s.find("lives", "id", r.i("liveId", 0));
            if (live == null) return err(1, "live not found");
            JsonObject u = s.tokenUser(r.token());
            boolean owned = u != null && ownsLive(s, u, live);
            JsonObject lecturer = u == null ? null : s.find("lecturers", "userId", u.get("id"));
            JsonObject d = liveView(live, owned, lecturer != null && lecturer.get("id").equals(live.get("lecturerId")));
            d.addProperty("isOwned", owned ? 1 : 0);
            return ok(d);
        });

        // The lecturer's own lives with the given statuses whose name holds the text, latest first.
        s.route("GET", "/app/lecturer/list.json", r -> {
            JsonObject lecturer = s.find("lecturers", "userId", s.user(r).get("id"));
            if (lecturer == null) return err(1, "not a lecturer");
            List<String> st = Arrays.asList(r.p("liveStatus", "0,1").split(","));
            String name = r.p("name", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.where("lives", "lecturerId", lecturer.get("id"))) {
                JsonObject l = e.getAsJsonObject();
                if (st.contains(l.get("liveStatus").getAsString()) && (l.get("cnName").getAsString().toLowerCase(Locale.ROOT).contains(name)
                        || l.get("enName").getAsString().toLowerCase(Locale.ROOT).contains(name))) found.add(l);
            }
            found.sort((a, b) -> b.get("expectStartTime").getAsString().compareTo(a.get("expectStartTime").getAsString()));
            JsonArray rows = new JsonArray();
            for (JsonObject l : found) rows.add(liveView(l, false, true));
            return page(rows, r);
        });

        s.route("POST", "/app/lecturer/stop.json", r -> {
            JsonObject lecturer = s.find("lecturers", "userId", s.user(r).get("id"));
            JsonObject live = s.find("lives", "id", r.i("liveId", 0));
            if (lecturer == null || live == null || !live.get("lecturerId").equals(lecturer.get("id"))) return err(1, "not your live");
            if (live.get("liveStatus").getAsInt() == 2) return err(1, "the live has already ended");
            live.addProperty("liveStatus", 2);
            live.addProperty("playStartTimeByTimezone", time(System.currentTimeMillis(), live.get("timezone").getAsString()));
            return ok();
        });

        s.route("POST", "/app/live/user/buy_by_code.json", r -> {
            JsonObject u = s.user(r);
            JsonObject code = s.find("liveRedeemCodes", "code", r.p("exchangeCode", ""));
            if (code == null || code.get("liveId").getAsInt() != r.i("liveId", 0)) return err(119, "exchange code does not exist");
            if (code.has("userId")) return err(120, "exchange code already used");
            code.add("userId", u.get("id"));
            JsonObject access = new JsonObject();
            access.add("userId", u.get("id"));
            access.add("liveId", code.get("liveId"));
            s.list("liveAccess").add(access);
            return ok();
        });

        s.route("GET", "/app/live/user/is_live_exist_order.json", r -> orderId(pending(s, "liveOrders", s.user(r), "liveId", r.i("liveId", 0))));

        s.route("POST", "/app/live/user/order_add.json", r -> {
            JsonObject u = s.user(r), live = s.find("lives", "id", r.i("liveId", 0));
            if (live == null) return err(1, "live not found");
            if (ownsLive(s, u, live)) return err(1, "already bought");
            JsonObject o = pending(s, "liveOrders", u, "liveId", live.get("id").getAsInt());
            if (o == null) o = newOrder(s, "liveOrders", "L", u, "liveId", live.get("id"), live.get("price").getAsDouble(), r.p("timezone", "UTC"));
            return orderId(o);
        });

        s.route("GET", "/app/live/user/order_detail.json", r -> {
            JsonObject o = userOrder(s, "liveOrders", r, "id");
            if (o == null) return err(1, "order not found");
            JsonObject live = s.find("lives", "id", o.get("liveId")), d = o.deepCopy();
            d.add("liveCnName", live.get("cnName"));
            d.add("liveEnName", live.get("enName"));
            return ok(d);
        });

        registerPay(s, "/app/live/user/", "liveOrders");
    }

    /** The live without the addresses the user may not have: play and replay for an owner, push for its lecturer. */
    private static JsonObject liveView(JsonObject live, Boolean owned, boolean lecturer) {
        JsonObject d = live.deepCopy();
        if (owned == null || !owned) {
            d.add("playUrl", new JsonArray());
            d.addProperty("signUrl", "");
        }
        if (!lecturer) d.addProperty("pushUrl", "");
        return d;
    }

    static boolean ownsLive(StubServer s, JsonObject u, JsonObject live) {
        if (live.get("isFree").getAsInt() == 1) return true;
        for (JsonElement e : s.where("liveAccess", "userId", u.get("id"))) {
            if (e.getAsJsonObject().get("liveId").equals(live.get("id"))) return true;
        }
        return paid(s, "liveOrders", u, "liveId", live.get("id").getAsInt());
    }

    // ---------------------------------------------------------------- payment (live and course orders alike)

    /** wx/ali create-order start a payment of a pending order; wx/ali pay-success then mark it paid. */
    private static void registerPay(StubServer s, String base, String orders) {
        s.route("POST", base + "wx_create_order.json", r -> {
            JsonObject o = userOrder(s, orders, r, "orderId");
            if (o == null || !"PAYING".equals(o.get("status").getAsString())) return err(1, "order can not be paid");
            o.addProperty("payMode", "wechat");
            JsonObject d = new JsonObject();
            d.addProperty("appId", "stub-wechat-app");
            d.addProperty("partnerId", "stub-partner");
            d.addProperty("prepayId", "wx" + o.get("code").getAsString());
            d.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("packageValue", "Sign=WXPay");
            d.addProperty("sign", Integer.toHexString((o.get("code").getAsString() + d.get("nonceStr").getAsString()).hashCode()));
            return ok(d);
        });
        s.route("POST", base + "ali_create_order.json", r -> {
            JsonObject o = userOrder(s, orders, r, "orderId");
            if (o == null || !"PAYING".equals(o.get("status").getAsString())) return err(1, "order can not be paid");
            o.addProperty("payMode", "alipay");
            return ok("out_trade_no=" + o.get("code").getAsString() + "&total_amount=" + o.get("amount").getAsString());
        });
        for (String mode : new String[]{"wx", "ali"}) {
            String payMode = mode.equals("wx") ? "wechat" : "alipay";
            s.route("POST", base + mode + "_pay_success.json", r -> {
                JsonObject o = userOrder(s, orders, r, "orderId");
                if (o == null || !"PAYING".equals(o.get("status").getAsString())
                        || !o.has("payMode") || !payMode.equals(o.get("payMode").getAsString())) return err(1, "order not paid");
                o.addProperty("status", "PAID");
                o.addProperty("payTime", System.currentTimeMillis());
                return ok();
            });
        }
    }

    private static JsonObject userOrder(StubServer s, String orders, StubServer.Req r, String param) {
        JsonObject u = s.user(r), o = s.find(orders, "id", r.i(param, 0));
        return o == null || !o.get("userId").equals(u.get("id")) ? null : o;
    }

    private static JsonObject pending(StubServer s, String orders, JsonObject u, String field, int id) {
        for (JsonElement e : s.where(orders, "userId", u.get("id"))) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsInt() == id && "PAYING".equals(o.get("status").getAsString())) return o;
        }
        return null;
    }

    private static boolean paid(StubServer s, String orders, JsonObject u, String field, int id) {
        for (JsonElement e : s.where(orders, "userId", u.get("id"))) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsInt() == id && "PAID".equals(o.get("status").getAsString())) return true;
        }
        return false;
    }

    private static JsonObject newOrder(StubServer s, String orders, String prefix, JsonObject u, String field, JsonElement id,
                                       Number amount, String timezone) {
        JsonObject o = new JsonObject();
        int oid = s.nextId(orders, "id");
        o.addProperty("id", oid);
        o.add("userId", u.get("id"));
        o.add(field, id);
        o.addProperty("status", "PAYING");
        o.addProperty("amount", amount);
        o.addProperty("timezone", timezone);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("code", prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%04d", oid));
        s.list(orders).add(o);
        return o;
    }

    private static JsonObject orderId(JsonObject order) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", order == null ? 0 : order.get("id").getAsInt());
        return ok(d);
    }

    // ---------------------------------------------------------------- video courses

    private static void registerCourse(StubServer s) {
        s.route("GET", "/app/ui/course.json", r -> {
            JsonObject d = s.data().getAsJsonObject("courseHome").deepCopy();
            JsonArray components = new JsonArray();
            for (JsonElement e : s.list("courseTypes")) {
                JsonObject type = e.getAsJsonObject(), c = new JsonObject();
                c.add("cnName", type.get("cnName"));
                c.add("enName", type.get("enName"));
                c.add("courseList", rows(s.where("courses", "courseTypeId", type.get("id"))));
                components.add(c);
            }
            d.add("componentVoList", components);
            return ok(d);
        });

        // trainType "live" adds the live category (id 0), which the app shows as the live list.
        s.route("GET", "/app/course/type/list.json", r -> {
            String name = r.p("courseCnName", "");
            JsonArray found = new JsonArray();
            if ("live".equals(r.p("trainType"))) found.add(s.data().get("liveCategory"));
            for (JsonElement e : s.list("courseTypes")) {
                if (e.getAsJsonObject().get("cnName").getAsString().contains(name)) found.add(e);
            }
            return ok(found);
        });

        s.route("GET", "/app/course/list.json", r -> page(rows(s.where("courses", "courseTypeId", r.i("courseTypeId", 0))), r));

        s.route("GET", "/app/course/query.json", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("courses")) if (matches(e.getAsJsonObject(), r.p("keywords", ""))) found.add(e);
            return page(rows(found), r);
        });

        // Lives and courses whose name holds the keyword, lives first.
        s.route("GET", "/app/live/query.json", r -> {
            String k = r.p("keyword", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("lives")) {
                JsonObject l = e.getAsJsonObject();
                if (!matches(l, k)) continue;
                JsonObject hit = new JsonObject();
                for (String f : new String[]{"id", "cnName", "enName", "lecturerCnName", "lecturerEnName", "liveStatus"}) hit.add(f, l.get(f));
                boolean running = l.get("liveStatus").getAsInt() != 2;
                hit.addProperty("type", "live");
                hit.add("coverPicture", l.get("liveBroadcastThumbnail"));
                hit.addProperty("cnTag", running ? "直播" : "回放");
                hit.addProperty("enTag", running ? "Live" : "Replay");
                found.add(hit);
            }
            for (JsonElement e : s.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!matches(c, k)) continue;
                JsonObject hit = c.deepCopy();
                hit.remove("lessonList");
                hit.addProperty("type", "course");
                hit.add("lecturerCnName", c.get("cnLecturerName"));
                hit.add("lecturerEnName", c.get("enLecturerName"));
                found.add(hit);
            }
            return page(found, r);
        });

        // Lesson addresses only for an owned or free course; otherwise a trial address for the
        // lessons that have a trial and none for the others.
        s.route("GET", "/app/course/detail.json", r -> {
            JsonObject c = s.find("courses", "id", r.i("courseId", 0));
            if (c == null) return ok(JsonNull.INSTANCE);
            JsonObject u = s.tokenUser(r.token()), d = c.deepCopy();
            boolean owned = u != null && paid(s, "courseOrders", u, "courseId", c.get("id").getAsInt());
            boolean open = owned || c.get("isFree").getAsInt() == 1 || c.get("oriPrice").getAsInt() == 0;
            d.addProperty("isOwned", owned ? 1 : 0);
            d.addProperty("isCollect", u != null && collect(s, u, c.get("id").getAsInt()) != null ? 1 : 0);
            d.addProperty("memberGrade", memberGrade(u));
            JsonArray lessons = d.has("lessonList") ? d.getAsJsonArray("lessonList") : new JsonArray();
            d.add("lessonList", lessons);
            d.addProperty("videoCount", lessons.size());
            for (JsonElement e : lessons) {
                JsonObject l = e.getAsJsonObject();
                if (!open) {
                    int exper = l.get("exper").getAsInt();
                    l.addProperty("signUrl", exper > 0 ? l.get("signUrl").getAsString() + "?trial=" + exper : "");
                }
            }
            return ok(d);
        });

        s.route("POST", "/app/course/user/view_lesson.json", r -> {
            JsonObject u = s.user(r), lesson = null, course = null;
            for (JsonElement e : s.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("lessonList")) continue;
                for (JsonElement l : c.getAsJsonArray("lessonList")) {
                    if (l.getAsJsonObject().get("id").getAsInt() == r.i("lessonId", 0)) {
                        lesson = l.getAsJsonObject();
                        course = c;
                    }
                }
            }
            if (lesson == null) return err(1, "lesson not found");
            JsonArray history = s.list("courseHistory");
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject h = history.get(i).getAsJsonObject();
                if (h.get("userId").equals(u.get("id")) && h.get("courseId").equals(course.get("id"))) history.remove(i);
            }
            history.add(mark(u, course, lesson.get("id"), r.p("timezone", "UTC")));
            return ok();
        });
        s.route("GET", "/app/course/user/course_history_list.json", r -> page(marked(s, "courseHistory", s.user(r), "viewTimeByTimezone"), r));

        s.route("POST", "/app/course/user/collect.json", r -> {
            JsonObject u = s.user(r), c = s.find("courses", "id", r.i("courseId", 0));
            if (c == null) return err(1, "course not found");
            if (collect(s, u, c.get("id").getAsInt()) == null) s.list("courseCollects").add(mark(u, c, JsonNull.INSTANCE, r.p("timezone", "UTC")));
            return ok();
        });
        s.route("POST", "/app/course/user/del_collect.json", r -> {
            JsonObject m = collect(s, s.user(r), r.i("courseId", 0));
            if (m == null) return err(1, "not collected");
            s.list("courseCollects").remove(m);
            return ok();
        });
        s.route("GET", "/app/course/user/collect_list.json", r -> page(marked(s, "courseCollects", s.user(r), "collectTimeByTimezone"), r));

        s.route("GET", "/app/course/user/is_course_exist_order.json", r -> orderId(pending(s, "courseOrders", s.user(r), "courseId", r.i("courseId", 0))));

        // The amount is the member price for a member, the original price otherwise.
        s.route("POST", "/app/course/user/order_add.json", r -> {
            JsonObject u = s.user(r), c = s.find("courses", "id", r.i("courseId", 0));
            if (c == null) return err(1, "course not found");
            int id = c.get("id").getAsInt();
            if (paid(s, "courseOrders", u, "courseId", id)) return err(1, "already bought");
            JsonObject o = pending(s, "courseOrders", u, "courseId", id);
            if (o == null) o = newOrder(s, "courseOrders", "C", u, "courseId", c.get("id"),
                    c.get(memberGrade(u) > 0 ? "memberPrice" : "oriPrice").getAsInt(), r.p("timezone", "UTC"));
            return orderId(o);
        });

        s.route("GET", "/app/course/user/order_list.json", r -> {
            JsonArray found = new JsonArray();
            JsonArray mine = s.where("courseOrders", "userId", s.user(r).get("id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i).getAsJsonObject();
                if (r.p("status", "").isEmpty() || r.p("status").equals(o.get("status").getAsString())) found.add(courseOrder(s, o));
            }
            return page(found, r);
        });
        s.route("GET", "/app/course/user/order_detail.json", r -> {
            JsonObject o = userOrder(s, "courseOrders", r, "id");
            return o == null ? err(1, "order not found") : ok(courseOrder(s, o));
        });

        registerPay(s, "/app/course/user/", "courseOrders");
    }

    private static boolean matches(JsonObject o, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return o.get("cnName").getAsString().toLowerCase(Locale.ROOT).contains(k)
                || o.get("enName").getAsString().toLowerCase(Locale.ROOT).contains(k);
    }

    private static int memberGrade(JsonObject u) {
        return u != null && u.has("vip") ? u.get("vip").getAsInt() : 0;
    }

    private static JsonObject collect(StubServer s, JsonObject u, int courseId) {
        for (JsonElement e : s.where("courseCollects", "userId", u.get("id"))) {
            if (e.getAsJsonObject().get("courseId").getAsInt() == courseId) return e.getAsJsonObject();
        }
        return null;
    }

    /** A collection or history record: who, which course (and lesson), when, in which time zone. */
    private static JsonObject mark(JsonObject u, JsonObject course, JsonElement lessonId, String timezone) {
        JsonObject m = new JsonObject();
        m.add("userId", u.get("id"));
        m.add("courseId", course.get("id"));
        m.add("lessonId", lessonId);
        m.addProperty("timezone", timezone);
        m.addProperty("time", System.currentTimeMillis());
        return m;
    }

    /** The user's records of the list, newest first, as course rows with the record's time. */
    private static JsonArray marked(StubServer s, String list, JsonObject u, String timeField) {
        JsonArray out = new JsonArray(), mine = s.where(list, "userId", u.get("id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject m = mine.get(i).getAsJsonObject(), row = s.find("courses", "id", m.get("courseId")).deepCopy();
            row.remove("lessonList");
            row.add("timezone", m.get("timezone"));
            row.addProperty(timeField, time(m.get("time").getAsLong(), m.get("timezone").getAsString()));
            out.add(row);
        }
        return out;
    }

    private static JsonObject courseOrder(StubServer s, JsonObject o) {
        JsonObject c = s.find("courses", "id", o.get("courseId")), d = o.deepCopy();
        String tz = o.get("timezone").getAsString();
        d.add("courseCnName", c.get("cnName"));
        d.add("courseEnName", c.get("enName"));
        for (String f : new String[]{"cnLecturerName", "enLecturerName", "coverPicture", "oriPrice", "memberPrice"}) d.add(f, c.get(f));
        d.addProperty("createTimeByTimezone", time(o.get("createTime").getAsLong(), tz));
        if (o.has("payTime")) d.addProperty("payDateByTimezone", time(o.get("payTime").getAsLong(), tz));
        if (o.has("cancelTime")) d.addProperty("cancelDateByTimezone", time(o.get("cancelTime").getAsLong(), tz));
        return d;
    }

    /** Course rows of a list: copies without the lessons and their addresses. */
    private static JsonArray rows(JsonArray courses) {
        JsonArray out = new JsonArray();
        for (JsonElement e : courses) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("lessonList");
            out.add(c);
        }
        return out;
    }

    static String time(long millis, String timezone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone(timezone));
        return f.format(new Date(millis));
    }
}
