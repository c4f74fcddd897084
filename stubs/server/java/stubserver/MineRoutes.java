/*
 * Stand-in for the app backend's "mine" paths (profile, avatar, password, member rights), written
 * from the app's MemberApi, MemberPresenter, PasswordModifyPresenter, EditProfileActivity and
 * MemberRightListBean. Each path changes or reads the user of the request's X-TOKEN.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;

public final class MineRoutes {
    /** The profile fields addUserInfo.json takes as they are. */
    private static final String[] PROFILE = {"lastName", "firstName", "idCard", "passPort", "medicalHistory", "allergyHistory",
            "emergencyContactCellphone", "birthDay", "bloodType", "rareBloodType", "emergencyContact"};

    private MineRoutes() {
    }

    public static void register(StubServer s) throws Exception {
        try (InputStreamReader in = new InputStreamReader(MineRoutes.class.getResourceAsStream("/mine.json"), StandardCharsets.UTF_8)) {
            s.list("memberRights").addAll(JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("memberRights"));
        }

        // The code sent as countryPhoneCode is the one shown beside the emergency contact's phone.
        s.route("POST", "/app/user/addUserInfo.json", r -> {
            JsonObject u = s.user(r);
            String phone = r.p("emergencyContactCellphone", "");
            if (!phone.isEmpty() && !phone.matches("\\d{5,15}")) return err(110, "emergency contact phone format error");
            for (String f : PROFILE) if (r.p(f) != null) u.addProperty(f, r.p(f));
            if (r.p("countryPhoneCode") != null) u.addProperty("emergencyPhoneCountryCode", r.p("countryPhoneCode"));
            if (r.p("sex") != null) u.addProperty("sex", r.i("sex", 0));
            return ok();
        });

        s.route("POST", "/app/user/upload_avatar.json", r -> {
            JsonObject u = s.user(r);
            StubServer.Part file = r.parts.stream().filter(p -> p.name.equals("file")).findFirst().orElse(null);
            if (file == null || file.bytes.length == 0) return err(1, "no file");
            u.addProperty("avatar", s.putFile("avatar" + u.get("id").getAsString() + "-" + System.nanoTime() + "-" + file.fileName, file.bytes));
            return ok();
        });

        s.route("POST", "/app/user/reset_password.json", r -> {
            JsonObject u = s.user(r);
            String password = r.p("newpwd", "");
            if (!password.matches(AccountRoutes.PASSWORD_RULE)) return err(102, "password format error");
            u.addProperty("password", password);
            return ok();
        });

        // The rights of the user's membership level.
        s.route("GET", "/app/user/member_service_list.json", r -> {
            JsonObject u = s.user(r);
            return ok(s.where("memberRights", "vip", u.has("vip") ? u.get("vip") : 0));
        });
    }
}
