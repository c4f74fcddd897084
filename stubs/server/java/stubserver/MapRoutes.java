/*
 * Stand-in for the reverse-geocoding web paths of Google (/maps/api/geocode/json) and AMap
 * (/v3/geocode/regeo) and for the app backend's country info path, written from the app's
 * GoogleLocationApi/LocationApi/CountryInfoApi and the beans their callers read. Each answer comes
 * from the coordinates given: the nearest seeded city and its country.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;

public final class MapRoutes {
    private MapRoutes() {
    }

    public static void register(StubServer s) {
        // Google: latlng = "lat,lng"; status "OK" and results[].formatted_address.
        s.route("GET", "/maps/api/geocode/json", r -> {
            // Unlike Google's geocoding service, which refuses a request that has no key, this
            // stub reads no key parameter. It only parses latlng as lat,lng, and a malformed value
            // gives INVALID_REQUEST.
            double[] at = latLng(r.p("latlng"), false);
            JsonObject city = at == null ? null : nearestCity(s, at[0], at[1]), out = new JsonObject();
            JsonArray results = new JsonArray();
            // ZERO_RESULTS comes here only when no cities are seeded, because the nearest city is
            // taken however far away it is.
            out.addProperty("status", at == null ? "INVALID_REQUEST" : city == null ? "ZERO_RESULTS" : "OK");
            if (city != null) {
                JsonObject country = s.find("countries", "countryCode", city.get("countryCode")), result = new JsonObject();
                JsonArray parts = new JsonArray();
                parts.add(component(city.get("cityEnName").getAsString(), city.get("cityEnName").getAsString(), "locality"));
                parts.add(component(country.get("countryEnName").getAsString(), country.get("countryCode").getAsString(), "country"));
                result.addProperty("formatted_address", city.get("cityEnName").getAsString() + ", " + country.get("countryEnName").getAsString());
                // Each result carries only formatted_address and address_components, whereas
                // Google's results also carry geometry, place_id and types.
                result.add("address_components", parts);
                results.add(result);
            }
            out.add("results", results);
            return out;
        });

        // AMap: location = "lng,lat"; status "1" and regeocode{formatted_address, addressComponent{country, city}}, in Chinese.
        s.route("GET", "/v3/geocode/regeo", r -> {
            // AMap's regeo service also requires a key parameter, but this stub reads none.
            double[] at = latLng(r.p("location"), true);
            JsonObject out = new JsonObject(), regeo = new JsonObject(), parts = new JsonObject();
            out.addProperty("status", at == null ? "0" : "1");
            out.addProperty("info", at == null ? "INVALID_PARAMS" : "OK");
            if (at == null) return out;
            JsonObject city = nearestCity(s, at[0], at[1]);
            JsonObject country = city == null ? null : s.find("countries", "countryCode", city.get("countryCode"));
            parts.addProperty("country", country == null ? "" : country.get("countryCnName").getAsString());
            parts.addProperty("city", city == null ? "" : city.get("cityCnName").getAsString());
            regeo.addProperty("formatted_address", parts.get("country").getAsString() + parts.get("city").getAsString());
            regeo.add("addressComponent", parts);
            out.add("regeocode", regeo);
            return out;
        });

        // The country record (name, code, emergency numbers) of the nearest city; error 1 when there is none.
        s.route("GET", "/app/portal/get_country_info.json", r -> {
            double[] at = latLng(r.p("latitude") + "," + r.p("longitude"), false);
            JsonObject city = at == null ? null : nearestCity(s, at[0], at[1]);
            return city == null ? err(1, "no country for this position") : ok(s.find("countries", "countryCode", city.get("countryCode")));
        });
    }

    /** {lat, lng} from "a,b" (b,a when lngFirst), or null when not two numbers in range. */
    static double[] latLng(String text, boolean lngFirst) {
        try {
            String[] p = text.split(",");
            double a = Double.parseDouble(p[0].trim()), b = Double.parseDouble(p[1].trim());
            double lat = lngFirst ? b : a, lng = lngFirst ? a : b;
            return p.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The seeded city nearest to the point (great-circle), or null when there are none. */
    static JsonObject nearestCity(StubServer s, double lat, double lng) {
        JsonObject best = null;
        double bestDist = Double.MAX_VALUE;
        for (JsonElement e : s.list("cities")) {
            JsonObject c = e.getAsJsonObject();
            double cLat = Math.toRadians(c.get("latitude").getAsDouble()), dLat = cLat - Math.toRadians(lat);
            double dLng = Math.toRadians(c.get("longitude").getAsDouble() - lng);
            double dist = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(cLat) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
            if (dist < bestDist) {
                bestDist = dist;
                best = c;
            }
        }
        return best;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        o.add("types", types);
        return o;
    }
}
