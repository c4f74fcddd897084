/*
 * Drives the Mine tab and the screens it opens through Robolectric against a stub server, and
 * checks what each entry shows, starts or stores. Each test starts from cleared shared preferences
 * and an empty running-activity list. It logs a user in when it needs one, then builds a fresh
 * host activity with the tab attached. The helpers text and open act on that latest host, while
 * screen builds other screens on their own. Users made by newUser are the same JsonObjects the
 * server keeps, so assertions read the server's updates through them. Asynchronous results are
 * waited for with await, and toasts and started intents are read from Robolectric shadows.
 */
package com.zennedor.liuxue.feature.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.MineFragment;
import com.zennedor.liuxue.feature.mine.ui.AboutUsActivity;
import com.zennedor.liuxue.feature.mine.ui.ChatActivity;
import com.zennedor.liuxue.feature.mine.ui.EditProfileActivity;
import com.zennedor.liuxue.feature.mine.ui.PasswordModifyActivity;
import com.zennedor.liuxue.feature.mine.ui.UserRightActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyHKActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceListActivity;
import com.zennedor.liuxue.feature.order.OrderManagerActivity;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.AppTestSupport.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens: profile, avatar, password, language, member rights, log out. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Stub backend from AppTestSupport; tests read and extend its record lists directly, for
     * example the "users" and "news" lists.
     */
    private StubServer server;
    /**
     * Host of the most recent Mine tab, replaced on every mineTab call; text and open look up
     * views in it, so they only see the latest tab.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Wiping every stored preference drops the token and cached profile of an earlier test, so
        // each test starts logged out.
        MySPUtils.getInstance().clearAllContent(RuntimeEnvironment.getApplication());
        // Screens left in the running-activity list by an earlier test are forgotten as well.
        CommonBaseActivity.getRunningActivityTask().clear();
    }

    /**
     * Adds a fresh user record to the stub server and returns it. The returned object is the one
     * added to the "users" list, so changes the server later makes to that user (name, avatar,
     * password) can be asserted on it directly.
     */
    private JsonObject newUser(String password) {
        JsonObject u = new JsonObject();
        // The next free id also makes the phone unique: id 42 yields "+86136" followed by
        // "00000042", zero-padded to eight digits by %08d.
        int id = server.nextId("users", "id");
        u.addProperty("id", id);
        u.addProperty("cellPhone", "+86136" + String.format("%08d", id));
        u.addProperty("countryPhoneCode", "+86");
        u.addProperty("password", password);
        server.list("users").add(u);
        return u;
    }

    /**
     * Logs in with the phone and password stored on a user record, such as one returned by
     * newUser.
     */
    private static void login(JsonObject user) {
        login(user.get("cellPhone").getAsString(), user.get("password").getAsString());
    }

    /** AppTestSupport.login waits for a token, so the one of an earlier login is dropped first. */
    private static void login(String cellphone, String password) {
        MySPUtils.getInstance().putString(RuntimeEnvironment.getApplication(), "TOKEN_TAG", "");
        AppTestSupport.login(cellphone, password);
    }

    /** The Mine tab in a host that applies the app language, as HomePageActivity does. */
    private MineFragment mineTab() {
        // A plain FragmentActivity stands in as host; setup drives it through create, start and
        // resume before the fragment is added.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The stored language choice is applied to the host's resources before the fragment
        // inflates, so the tab's strings come out in that language; switchLanguageChangesMineTexts
        // depends on this.
        LanguageSettingUtils.getLanguageSettingUtils().applyLanguage(host.getResources(),
                LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese());
        MineFragment mine = MineFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView; an EditText is accepted, being a
        // subclass.
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Clicks an entry of the tab and returns the screen it starts. */
    private Intent open(int id) {
        host.findViewById(id).performClick();
        // Takes the next queued start from the host's shadow, which consumes it. The result is
        // null when the click started nothing, which logOutResetsHeaderAndGatesEntries relies on.
        return shadowOf(host).getNextStartedActivity();
    }

    private static <T extends Activity> T screen(Class<T> type) {
        // Builds the screen on its own rather than from the intent a click queued, so extras that
        // intent carried are not passed to it.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void headerShowsUserInfoAndEntriesOpenTheirScreens() {
        mineTab();
        // Before any login the pending-payment entry sends the user to the login screen instead of
        // the order list.
        assertEquals(LoginActivity.class.getName(), open(R.id.mine_pending_payment_tv).getComponent().getClassName());

        login("+8613800000001", "user1234");
        mineTab();
        // The header fills in after the profile request returns, so the name is awaited before the
        // other fields are checked.
        await(() -> text(R.id.mine_name_tv).equals("13800000001"));
        assertEquals("ZBHAPoints：120", text(R.id.mine_zb_point_tv));
        assertEquals("Gold member", text(R.id.mine_student_right_tv));
        assertEquals(host.getString(R.string.my_servant), text(R.id.mine_keeper_tv));
        // A plain user sees neither the live area nor the housekeeper workspace entry.
        assertEquals(View.GONE, host.findViewById(R.id.ll_live).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.mine_my_house_keeper_tv).getVisibility());

        Intent orders = open(R.id.mine_pending_payment_tv);
        assertEquals(OrderManagerActivity.class.getName(), orders.getComponent().getClassName());
        // Order and service entries pass their status filter under the same extra key: a string
        // for orders, an int for services.
        assertEquals("PAYING", orders.getStringExtra("ORDER_STATUS"));
        Intent services = open(R.id.mine_to_reserve_service_tv);
        assertEquals(MyServiceListActivity.class.getName(), services.getComponent().getClassName());
        assertEquals(261, services.getIntExtra("ORDER_STATUS", 0));
        assertEquals(MyHKActivity.class.getName(), open(R.id.mine_keeper_rl).getComponent().getClassName());
        // With a housekeeper assigned, the call entry starts a dial intent carrying a tel: URI
        // instead of a screen class.
        assertEquals("tel:13800000003", open(R.id.mine_call_rl).getDataString());
        Intent chat = open(R.id.mine_kefu_rl);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("admin111", chat.getStringExtra("im_number"));
    }

    @Test
    public void callWithoutAHousekeeperOrAPositionDialsTheServiceLineOfTheDefaultPlace() {
        login("+61400000004", "user5678");
        mineTab();
        host.findViewById(R.id.mine_call_rl).performClick();
        // The number is looked up before dialing, so the poll retries until a dial intent arrives.
        // The null check covers polls made before any start has been queued.
        await(() -> {
            Intent dial = shadowOf(host).getNextStartedActivity();
            return dial != null && "tel:4000000000".equals(dial.getDataString());
        });
    }

    @Test
    public void aboutUsShowsCompanyArticlesAsTabs() {
        mineTab();
        assertEquals(AboutUsActivity.class.getName(), open(R.id.mine_about_us_tv).getComponent().getClassName());
        AboutUsActivity about = screen(AboutUsActivity.class);
        ViewPager pages = about.findViewById(R.id.newabout_fm_viewpager);
        // The adapter is set only after the articles are fetched, so its presence marks the end of
        // loading.
        await(() -> pages.getAdapter() != null);
        // There is one tab per record in the server's "news" list, and with the default English
        // setting the first tab is titled from enTitle.
        assertEquals(server.list("news").size(), pages.getAdapter().getCount());
        assertEquals(server.list("news").get(0).getAsJsonObject().get("enTitle").getAsString(), pages.getAdapter().getPageTitle(0));
    }

    /** A lecturer sees the live area, a housekeeper the workspace entry; a stale token logs out. */
    @Test
    public void rolesShowTheirEntriesAndStaleTokenLogsOut() {
        login("+8613800000002", "lect1234");
        mineTab();
        await(() -> host.findViewById(R.id.ll_live).getVisibility() == View.VISIBLE);

        login("+8613800000003", "serv1234");
        mineTab();
        await(() -> host.findViewById(R.id.mine_my_house_keeper_tv).getVisibility() == View.VISIBLE);

        // The server does not know this token; loading the tab with it must clear the stored
        // token.
        MySPUtils.getInstance().putString(RuntimeEnvironment.getApplication(), "TOKEN_TAG", "stale");
        mineTab();
        await(() -> sp("TOKEN_TAG").isEmpty());
    }

    @Test
    public void editProfileIsSavedAndShownAgain() {
        JsonObject user = newUser("edit1234");
        login(user);
        mineTab();
        // A stored phone number shows the profile fetch has finished before the edit screen is
        // opened.
        await(() -> !sp("TEL_PHONE_NUMBER").isEmpty());
        assertEquals(EditProfileActivity.class.getName(), open(R.id.mine_user_info_rl).getComponent().getClassName());

        EditProfileActivity edit = screen(EditProfileActivity.class);
        type(edit, R.id.edit_editprofile_familyname, "Zhao");
        type(edit, R.id.edit_editprofile_givenname, "Lei");
        // Each row opens a picker whose finish button accepts its preselected value. The saved
        // record shows those defaults: sex 0, blood type "A" and today's date.
        for (int row : new int[]{R.id.linear_editprofile_gender, R.id.linear_editprofile_bloodtype, R.id.linear_editprofile_date}) {
            edit.findViewById(row).performClick();
            edit.findViewById(R.id.tv_finish).performClick();
        }
        type(edit, R.id.edit_editprofile_ididpassport, "E7654321");
        type(edit, R.id.edit_editprofile_ididpassportnumber, "110105200005010013");
        edit.findViewById(R.id.bt_editprofile_signupfree).performClick();
        // The screen closes itself only once the server accepts the profile.
        await(edit::isFinishing);

        assertEquals("Zhao", user.get("lastName").getAsString());
        assertEquals(0, user.get("sex").getAsInt());
        assertEquals("A", user.get("bloodType").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), user.get("birthDay").getAsString());
        // A second edit screen reloads the saved profile, where sex 0 is shown as "Male".
        EditProfileActivity again = screen(EditProfileActivity.class);
        assertEquals("Zhao", ((EditText) again.findViewById(R.id.edit_editprofile_familyname)).getText().toString());
        assertEquals("Male", ((TextView) again.findViewById(R.id.txt_editprofile_gender)).getText().toString());
        // Once a name is saved the field no longer takes edits; tapping it only shows a toast.
        again.findViewById(R.id.edit_editprofile_familyname).performClick();
        assertEquals("Name information doesn’t support modification currently.", ShadowToast.getTextOfLatestToast());
    }

    /** A missing gender stops the submit; an emergency phone the server refuses (110) marks its field. */
    @Test
    public void editProfileChecks() {
        JsonObject user = newUser("edit1234");
        login(user);
        EditProfileActivity edit = screen(EditProfileActivity.class);
        type(edit, R.id.edit_editprofile_familyname, "Zhao");
        type(edit, R.id.edit_editprofile_givenname, "Lei");
        edit.findViewById(R.id.bt_editprofile_signupfree).performClick();
        // Submitting without a gender recolours the gender marker's background and sends nothing.
        assertEquals(0xFFC71F4B, ((android.graphics.drawable.ColorDrawable) edit.findViewById(R.id.view_editprofile_gender).getBackground()).getColor());

        // The emergency contact row is filled as well, so the submit gets as far as the emergency
        // phone check.
        for (int row : new int[]{R.id.linear_editprofile_gender, R.id.linear_editprofile_bloodtype, R.id.linear_editprofile_date, R.id.linear_editprofile_emergencycontact}) {
            edit.findViewById(row).performClick();
            edit.findViewById(R.id.tv_finish).performClick();
        }
        type(edit, R.id.edit_editprofile_ididpassport, "E7654321");
        type(edit, R.id.edit_editprofile_ididpassportnumber, "110105200005010013");
        type(edit, R.id.edit_editprofile_emergencyContactCellphone, "12ab");
        edit.findViewById(R.id.bt_editprofile_signupfree).performClick();
        await(() -> edit.findViewById(R.id.bt_emergencyContactCellphone_error).getVisibility() == View.VISIBLE);
        // The refused submit must leave the stored user without a last name.
        assertTrue(!user.has("lastName"));
    }

    @Test
    public void uploadAvatarFromAlbum() throws Exception {
        JsonObject user = newUser("pic12345");
        login(user);
        mineTab();
        await(() -> !sp("TEL_PHONE_NUMBER").isEmpty());
        // Granted up front so that tapping the avatar leads straight to the source chooser dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.findViewById(R.id.mine_head_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_pic_choose_album).performClick();
        // Choosing the album starts a pick activity for result; its intent is kept so the result
        // can be delivered back against it.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 300 by 200 PNG is written to the cache directory so the picked URI points to
            // a decodable file.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing back the same intent lets the host match the result to its pending request.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done once the server stored an avatar and the cached "Avatar" preference
        // equals it.
        await(() -> user.has("avatar") && sp("Avatar").equals(user.get("avatar").getAsString()));
        assertTrue(sp("Avatar").contains("photo.png"));
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() {
        JsonObject user = newUser("old12345");
        login(user);
        mineTab();
        assertEquals(PasswordModifyActivity.class.getName(), open(R.id.mine_icon_change_password_tv).getComponent().getClassName());
        PasswordModifyActivity modify = screen(PasswordModifyActivity.class);
        type(modify, R.id.edit_login_password, "new12345");
        type(modify, R.id.edit_login_password_more, "new12345");
        modify.findViewById(R.id.pw_modify_btn).performClick();
        await(modify::isFinishing);
        assertEquals(modify.getString(R.string.password_modify_success), ShadowToast.getTextOfLatestToast());
        // No request URL in the app's HTTP log may contain the new password.
        assertTrue(BaseApplication.httpRequestLogBeanList.stream().noneMatch(r -> r.getRequestUrl().contains("new12345")));

        MySPUtils.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "isNotFirst", true);
        LoginActivity old = screen(LoginActivity.class);
        // substring(3) strips the "+86" that newUser prefixes, leaving the local number the phone
        // field expects.
        type(old, R.id.edit_login_phonenumber, user.get("cellPhone").getAsString().substring(3));
        type(old, R.id.edit_login_password, "old12345");
        old.findViewById(R.id.bt_login).performClick();
        await(() -> old.getString(R.string.cell_phone_number_or_password_error).equals(ShadowToast.getTextOfLatestToast()));
        // The server record holds the new password, so the old one was refused because it changed,
        // not by chance.
        assertEquals("new12345", user.get("password").getAsString());
    }

    @Test
    public void passwordChecksShowTheirMessages() {
        login(newUser("old12345"));
        PasswordModifyActivity modify = screen(PasswordModifyActivity.class);
        // Each case is password, repeat, and the name of the string resource expected in the
        // toast: empty input, a mismatch, and a matching eight-letter entry with no digit.
        String[][] cases = {{"", "", "please_enter_password"}, {"abc12345", "abc12346", "Inconsistent_passwords_entered"},
                {"abcdefgh", "abcdefgh", "Please_more_8_letters"}};
        for (String[] c : cases) {
            type(modify, R.id.edit_login_password, c[0]);
            type(modify, R.id.edit_login_password_more, c[1]);
            modify.findViewById(R.id.pw_modify_btn).performClick();
            // Resolves the case's resource name to its id, so the expected message follows
            // whatever language is current.
            int id = modify.getResources().getIdentifier(c[2], "string", modify.getPackageName());
            assertEquals(modify.getString(id), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void switchLanguageChangesMineTexts() {
        LanguageSettingActivity language = screen(LanguageSettingActivity.class);
        // Picking Chinese stores the choice; the next mineTab call applies it to the new host.
        language.findViewById(R.id.bt_language_chinese).performClick();
        assertTrue(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese());
        mineTab();
        assertEquals("退出", text(R.id.mine_icon_log_out_tv));
        assertEquals("待预约", text(R.id.mine_to_reserve_service_tv));

        language = screen(LanguageSettingActivity.class);
        // Switching back through the same screen makes the next tab show English texts again.
        language.findViewById(R.id.bt_language_english).performClick();
        mineTab();
        assertEquals("Log Out", text(R.id.mine_icon_log_out_tv));
        assertEquals("To reserve", text(R.id.mine_to_reserve_service_tv));
    }

    @Test
    public void memberRightsListedOrEmptyButtonGoesToProducts() {
        login("+8613800000001", "user1234");
        mineTab();
        // The member-right name is cached in preferences once the profile loads; the rights screen
        // is opened only after that.
        await(() -> "Gold member".equals(sp("RIGHT_NAME_EN")));
        assertEquals(UserRightActivity.class.getName(), open(R.id.mine_student_right_rl).getComponent().getClassName());
        UserRightActivity rights = screen(UserRightActivity.class);
        RecyclerView list = rights.findViewById(R.id.member_right_list_empty_rv);
        // This user has three rights, so the count reaching 3 means the rights request has
        // finished.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Gold member", ((TextView) rights.findViewById(R.id.member_member_name_tv)).getText().toString());
        // The holder is created and bound by hand, so the first row is checked without relying on
        // a layout pass of the list.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("Own housekeeper", ((TextView) first.itemView.findViewById(R.id.member_top_tv)).getText().toString());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.member_infinity_iv).getVisibility());

        // A freshly made user has no member rights, which gives the empty case.
        login(newUser("vip01234"));
        UserRightActivity none = screen(UserRightActivity.class);
        List<String> events = new ArrayList<>();
        // The subscription is made before the empty-list button is tapped, so the event that
        // button posts is captured.
        RxBus.getInstance().toObservable().subscribe(o -> events.add(((EventMsg) o).getMassageTag()));
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog is the loading dialog of the rights request; once it is hidden, the
        // empty result is in.
        await(() -> !loading.isShowing());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.member_right_list_empty_rv)).getAdapter().getItemCount());
        none.findViewById(R.id.member_right_list_empty_btn).performClick();
        // The empty-list button closes the screen and posts an RxBus event tagged PRODUCT_TAG.
        assertTrue(none.isFinishing());
        assertTrue(events.contains("PRODUCT_TAG"));
    }

    @Test
    public void logOutResetsHeaderAndGatesEntries() {
        login("+8613800000001", "user1234");
        mineTab();
        await(() -> text(R.id.mine_name_tv).equals("13800000001"));
        // Logging out starts the login screen and empties the stored token.
        assertEquals(LoginActivity.class.getName(), open(R.id.mine_icon_log_out_tv).getComponent().getClassName());
        assertEquals("", sp("TOKEN_TAG"));
        assertEquals("Not logged in", text(R.id.mine_name_tv));
        // After logout the member-right row is no longer visible, and order entries lead to login
        // again.
        assertNotEquals(View.VISIBLE, host.findViewById(R.id.mine_student_right_rl).getVisibility());
        assertEquals(LoginActivity.class.getName(), open(R.id.mine_all_order_tv).getComponent().getClassName());

        // logged in again before any user info is fetched: the servant flag, cleared at logout, is read as
        // a flag (not the SMS-code key)
        login("+8613800000001", "user1234");
        // No screen starts here; the tab only shows a toast inviting the user to become a
        // housekeeper.
        assertNull(open(R.id.mine_keeper_rl));
        assertEquals(host.getString(R.string.become_housekeeper), ShadowToast.getTextOfLatestToast());
    }
}
