/*
 * Stand-in for the app backend's account paths (log in, sign up, find password, user info),
 * written from the app's LoginApi/UserInfoApi, LoginPresenter, UserInfoPresenter and the
 * UserInfoBean getters; error codes are the ones those callers check.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;

public final class AccountRoutes {
    /** "+" country code and number, as the app sends it. */
    static final String PHONE_RULE = "\\+\\d{6,18}";
    /** The app's own password rule (PasswordModifyActivity): 8-18 letters and digits, not all one kind. */
    static final String PASSWORD_RULE = "^(?![a-zA-Z]+$)(?![0-9]+$)[A-Za-z0-9]{8,18}$";

    private AccountRoutes() {
    }

    public static void register(StubServer s) {
        s.route("POST", "/app/login/login.json", r -> {
            String phone = r.p("username", "");
            if (!phone.matches(PHONE_RULE)) return err(105, "cell phone number format error");
            JsonObject u = s.find("users", "cellPhone", phone);
            if (u == null) return err(104, "cell phone number not registered");
            if (!u.get("password").getAsString().equals(r.p("password"))) return err(106, "wrong cell phone number or password");
            return ok(s.login(u));
        });

        s.route("POST", "/app/signup/sendCode.json", r -> {
            String phone = r.p("cellphone", "");
            if (!phone.matches(PHONE_RULE)) return err(105, "cell phone number format error");
            if (s.find("users", "cellPhone", phone) != null) return err(107, "already registered");
            s.sendSms("signup", phone);
            return ok();
        });
        s.route("POST", "/app/signup/checkCode.json", r -> s.checkSms("signup", r.p("cellphone", ""), r.p("code", "")) != null
                ? ok() : err(103, "wrong or expired code"));
        s.route("POST", "/app/signup/create.json", r -> {
            String phone = r.p("cellphone", ""), password = r.p("password", "");
            if (s.find("users", "cellPhone", phone) != null) return err(107, "already registered");
            if (s.checkSms("signup", phone, r.p("code", "")) == null) return err(1, "wrong or expired code");
            if (!password.matches(PASSWORD_RULE)) return err(102, "password format error");
            s.dropSms("signup", phone);
            JsonObject u = new JsonObject();
            u.addProperty("id", s.nextId("users", "id"));
            u.addProperty("cellPhone", phone);
            u.addProperty("countryPhoneCode", "+" + r.p("countryCode", ""));
            u.addProperty("password", password);
            u.addProperty("invitationCode", r.p("invitationCode", ""));
            s.list("users").add(u);
            return ok(s.login(u));
        });

        s.route("POST", "/app/findpwd/sendCode.json", r -> {
            String phone = r.p("cellphone", "");
            if (!phone.matches(PHONE_RULE)) return err(105, "cell phone number format error");
            if (s.find("users", "cellPhone", phone) == null) return err(104, "cell phone number not registered");
            s.sendSms("find", phone);
            return ok();
        });
        s.route("POST", "/app/findpwd/checkCode.json", r -> s.checkSms("find", r.p("cellphone", ""), r.p("verificationCode", "")) != null
                ? ok() : err(103, "wrong or expired code"));
        // The app sends no phone here: the account is the one the code was sent to.
        s.route("POST", "/app/findpwd/resetPwd.json", r -> {
            String phone = s.checkSms("find", null, r.p("verificationCode", "")), password = r.p("password", "");
            if (phone == null) return err(1, "wrong or expired code");
            if (!password.matches(PASSWORD_RULE)) return err(102, "password format error");
            s.dropSms("find", phone);
            s.find("users", "cellPhone", phone).addProperty("password", password);
            return ok();
        });

        s.route("GET", "/app/user/getUserInfo.json", r -> ok(userInfo(s, s.user(r))));
    }

    /** The user as UserInfoBean reads it: no password, numbers never null, myServant/servant/lecturer when they apply. */
    static JsonObject userInfo(StubServer s, JsonObject user) {
        JsonObject d = user.deepCopy();
        d.remove("password");
        for (String k : new String[]{"vip", "score", "sex", "shouldHaveServant"}) {
            if (!d.has(k)) d.addProperty(k, 0);
        }
        String id = user.get("id").getAsString();
        for (JsonElement e : s.list("servants")) {
            JsonObject servant = e.getAsJsonObject();
            if (servant.get("userId").getAsString().equals(id)) d.add("servant", servantInfo(servant));
            if (customers(servant).contains(new JsonPrimitive(Integer.valueOf(id)))) d.add("myServant", servantInfo(servant));
        }
        JsonObject lecturer = s.find("lecturers", "userId", id);
        if (lecturer != null) d.add("lecturer", lecturer);
        return d;
    }

    /** The ids of a servant's customers (field "customers"). */
    static JsonArray customers(JsonObject servant) {
        return servant.has("customers") ? servant.getAsJsonArray("customers") : new JsonArray();
    }

    /** A servant record as the app reads it: customer ids replaced by their count. */
    static JsonObject servantInfo(JsonObject servant) {
        JsonObject o = servant.deepCopy();
        o.addProperty("customerCount", customers(o).size());
        o.remove("customers");
        return o;
    }
}
