/*
 * Stand-in for the app backend's home-tab paths beside the dashboard: unpaid-order countdown,
 * weather, notices, class types, hot classes, teachers, news and company news.
 * Written from the app's HomeApi/UserInfoApi/InfoApi, their presenters and the beans' getters.
 * Adds its own seed (home.json: quick entries and a banner opening in-app screens, weather by
 * city, notices) to the store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

public final class HomeInfoRoutes {
    private HomeInfoRoutes() {
    }

    public static void register(StubServer s) throws Exception {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                HomeInfoRoutes.class.getResourceAsStream("/home.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) s.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
        }

        // The user's unpaid order with time left to pay (product orders, and course orders that
        // have a payment deadline): seconds left, its type and id; 0 seconds when there is none.
        s.route("GET", "/app/order/page_paying_order_new.json", r -> {
            JsonObject u = s.user(r), d = new JsonObject();
            d.addProperty("payTimeRemain", 0);
            d.addProperty("orderType", "");
            d.addProperty("orderId", 0);
            String[][] kinds = {{"orders", "orderStatus", "orderId", "product"}, {"courseOrders", "status", "id", "course"}};
            for (String[] k : kinds) {
                for (JsonElement e : s.where(k[0], "userId", u.get("id"))) {
                    JsonObject o = e.getAsJsonObject();
                    long left = o.has("payDeadline") ? (o.get("payDeadline").getAsLong() - System.currentTimeMillis()) / 1000 : 0;
                    if ("PAYING".equals(text(o, k[1])) && left > 0 && d.get("payTimeRemain").getAsLong() == 0) {
                        d.addProperty("payTimeRemain", left);
                        d.addProperty("orderType", k[3]);
                        d.add("orderId", o.get(k[2]));
                    }
                }
            }
            return ok(d);
        });

        // Weather of the seeded city nearest to the position.
        s.route("GET", "/app/portal/get_weather_info.json", r -> {
            double[] at = MapRoutes.latLng(r.p("latitude") + "," + r.p("longitude"), false);
            JsonObject city = at == null ? null : MapRoutes.nearestCity(s, at[0], at[1]);
            JsonObject w = city == null ? null : s.find("weather", "cityId", city.get("id"));
            if (w == null) return err(1, "no weather for this position");
            JsonObject d = new JsonObject();
            d.add("location", city.get("en".equals(r.p("lang")) ? "cityEnName" : "cityCnName"));
            d.add("condCode", w.get("condCode"));
            return ok(d);
        });

        // Notices of the user, newest first: the old list holds the order notices only.
        s.route("GET", "/app/user/get_notice_list.json", r -> page(notices(s, s.user(r), true), r));
        s.route("GET", "/app/user/get_new_notice_list.json", r -> page(notices(s, s.user(r), false), r));

        s.route("GET", "/app/class/class_type/get_list.json", r -> ok(s.list("classTypes")));
        s.route("GET", "/app/class/class/list.json", r -> ok(s.list("classes")));
        s.route("GET", "/app/class/hot_class/list.json", r -> page(named(s.list("classes"), r.p("name", ""), "cnName", "enName"), r));
        s.route("GET", "/app/class/hot_class/info.json", r -> {
            JsonObject c = s.find("classes", "id", r.i("id", 0));
            if (c == null) return err(1, "no such class");
            JsonObject d = c.deepCopy(), t = s.find("teachers", "id", c.get("teacherId"));
            if (t != null) {
                for (String k : new String[]{"teacherAvatar", "teacherCnName", "teacherEnName", "teacherCnIntro", "teacherEnIntro"}) d.add(k, t.get(k));
            }
            return ok(d);
        });

        s.route("GET", "/app/class/teacher/list.json", r -> page(named(s.list("teachers"), r.p("name", ""), "teacherCnName", "teacherEnName"), r));
        s.route("GET", "/app/class/teacher/info.json", r -> {
            JsonObject t = s.find("teachers", "id", r.i("id", 0));
            if (t == null) return err(1, "no such teacher");
            JsonArray classes = new JsonArray();
            for (JsonElement e : s.where("classes", "teacherId", t.get("id"))) {
                JsonObject c = e.getAsJsonObject(), h = new JsonObject();
                h.add("hotClassId", c.get("id"));
                h.add("hotClassName", c.get("cnName"));
                h.add("hotClassEnName", c.get("enName"));
                h.add("icon", c.get("classCnImg"));
                classes.add(h);
            }
            JsonObject d = new JsonObject();
            d.add("teacher", t);
            d.add("hotClassList", classes);
            return ok(d);
        });

        s.route("GET", "/app/news/news_list.json", r -> ok(news(s.where("news", "newsTypeId", r.i("newsTypeId", 0)), r)));
        s.route("GET", "/app/news/company_news_list.json", r -> ok(news(s.list("news"), r)));
        s.route("GET", "/app/news/news_detail.json", r -> {
            JsonObject n = s.find("news", "newsId", r.i("newsId", 0));
            return n == null ? err(1, "no such news") : ok(news(single(n), r).get(0));
        });
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonArray notices(StubServer s, JsonObject user, boolean orderOnly) {
        JsonArray out = new JsonArray();
        JsonArray mine = s.where("notices", "userId", user.get("id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (!orderOnly || "old".equals(text(mine.get(i).getAsJsonObject(), "noticeType"))) out.add(mine.get(i));
        }
        return out;
    }

    /** The records whose Chinese or English name contains the text (all when it is empty). */
    private static JsonArray named(JsonArray all, String name, String cnField, String enField) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (name.isEmpty() || text(o, cnField).contains(name) || text(o, enField).contains(name)) out.add(o);
        }
        return out;
    }

    /** News records as the app reads them: title in the requested language ("en" or Chinese). */
    private static JsonArray news(JsonArray records, StubServer.Req r) {
        boolean en = "en".equals(r.p("language"));
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject n = e.getAsJsonObject(), o = new JsonObject();
            o.add("newsId", n.get("newsId"));
            o.add("title", n.get(en ? "enTitle" : "cnTitle"));
            o.add("createTime", n.get("createTime"));
            o.add("imageUrl", n.get("imageUrl"));
            out.add(o);
        }
        return out;
    }
}
