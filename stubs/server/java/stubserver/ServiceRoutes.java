/*
 * Stand-in for the app backend's background-service paths (location upload, push token), written
 * from the app's HomeApi/HKApi, UploadLocationPresenter and HUAWEITokenPresenter. The user's last
 * uploaded position is kept on the user record (latitude, longitude, location), where the
 * servant's customer map (/app/servant/customer_location.json) reads it. A device's push token is
 * kept in the list pushTokens, bound to the user of the request, or to no user after logout.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;

public final class ServiceRoutes {
    private ServiceRoutes() {
    }

    public static void register(StubServer s) {
        s.route("POST", "/app/user/location.json", r -> {
            JsonObject u = s.user(r);
            double[] at = MapRoutes.latLng(r.p("latitude") + "," + r.p("longitude"), false);
            if (at == null) return err(1, "latitude or longitude invalid");
            JsonObject city = MapRoutes.nearestCity(s, at[0], at[1]);
            u.addProperty("latitude", r.p("latitude").trim());
            u.addProperty("longitude", r.p("longitude").trim());
            u.addProperty("location", city == null ? "" : city.get("cityEnName").getAsString() + ", "
                    + s.find("countries", "countryCode", city.get("countryCode")).get("countryEnName").getAsString());
            return ok();
        });

        s.route("POST", "/app/user/push_token/set_user_token.json", r -> pushToken(s, r, s.user(r)));
        s.route("POST", "/app/portal/push_token/set_anonymous_token.json", r -> pushToken(s, r, null));
    }

    /** Keeps the device's token of the channel, for the user (null: anonymous). */
    private static JsonObject pushToken(StubServer s, StubServer.Req r, JsonObject user) {
        String device = r.p("deviceId", ""), channel = r.p("pushChannel", ""), token = r.p("pushToken", "");
        if (device.isEmpty() || channel.isEmpty() || token.isEmpty()) return err(1, "deviceId, pushChannel and pushToken are required");
        JsonObject t = null;
        for (JsonElement e : s.where("pushTokens", "deviceId", device)) {
            if (e.getAsJsonObject().get("pushChannel").getAsString().equals(channel)) t = e.getAsJsonObject();
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("deviceId", device);
            t.addProperty("pushChannel", channel);
            s.list("pushTokens").add(t);
        }
        t.addProperty("pushToken", token);
        t.remove("userId");
        if (user != null) t.add("userId", user.get("id"));
        return ok();
    }
}
