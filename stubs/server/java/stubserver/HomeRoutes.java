/*
 * Stand-in for the app backend's start-up and home paths (splash image, app version, home page
 * dashboard), written from the app's LoginApi/HomeApi, SplashPresenter, AppVersionPresenter and
 * the HomeDataBean getters HomeFragment and its adapters call.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;

public final class HomeRoutes {
    private HomeRoutes() {
    }

    public static void register(StubServer s) {
        s.route("GET", "/app/portal/loading_page/get.json", r -> ok(s.data().get("splash")));

        s.route("GET", "/app/version/version_check.json", r -> {
            JsonObject version = s.find("appVersions", "platform", r.i("platform", 1));
            return ok(version == null ? new JsonObject() : version);
        });

        // The dashboard: banners, shortcuts, one component per product type, and the class
        // component filled with the root class types, the teachers and the hot classes.
        s.route("GET", "/app/ui/all.json", r -> {
            JsonObject home = s.data().getAsJsonObject("home"), d = new JsonObject();
            d.add("bannerList", s.list("banners"));
            d.add("shortcutList", s.list("shortcuts"));
            JsonArray components = new JsonArray();
            for (JsonElement e : s.list("productTypes")) {
                JsonObject type = e.getAsJsonObject(), c = new JsonObject();
                c.add("productTypeId", type.get("productTypeId"));
                c.add("cnName", type.get("productTypeCnName"));
                c.add("enName", type.get("productTypeEnName"));
                c.add("num", home.get("productNum"));
                c.add("productList", s.where("products", "productTypeId", type.get("productTypeId")));
                components.add(c);
            }
            d.add("productComponents", components);
            JsonObject classes = home.getAsJsonObject("classComponent").deepCopy();
            classes.getAsJsonObject("classType").add("classTypeList", s.where("classTypes", "parentId", -1));
            classes.getAsJsonObject("teacher").add("teacherList", s.list("teachers"));
            classes.getAsJsonObject("hotClass").add("hotClassList", s.list("classes"));
            d.add("classComponent", classes);
            return ok(d);
        });
    }
}
