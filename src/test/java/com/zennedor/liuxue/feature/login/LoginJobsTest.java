/*
 * Drives the login, registration, password recovery and country picker screens end to end against
 * a StubServer. Each test types into fields, clicks buttons and uses await to wait until a server
 * reply shows as a toast, a finished screen or a started intent. setUp clears all stored
 * preferences and empties the static activity stack, so each test starts with no token and as a
 * first login. Tests that change an account build their own user with newUser, and several check
 * that no stored preference holds a typed password in plain text.
 */
package com.zennedor.liuxue.feature.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.country.SelectcountryoneActivity;
import com.zennedor.liuxue.feature.login.ui.FindAccountOneActivity;
import com.zennedor.liuxue.feature.login.ui.FindAccountThreeActivity;
import com.zennedor.liuxue.feature.login.ui.FindAccountTwoActivity;
import com.zennedor.liuxue.feature.login.ui.RegisterOneActivity;
import com.zennedor.liuxue.feature.login.ui.RegisterThreeActivity;
import com.zennedor.liuxue.feature.login.ui.RegisterTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.AppTestSupport.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, recover a password, pick a country code, load the user info. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Stub backend whose users list and recorded SMS codes the tests read and add to directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        MySPUtils.getInstance().clearAllContent(RuntimeEnvironment.getApplication());
        CommonBaseActivity.getRunningActivityTask().clear();
    }

    /** A user of its own for a test that changes its account. */
    static JsonObject newUser(StubServer s, String password) {
        // Uses the next free user id: id 12 gives cellPhone "+8613700000012" (id zero-padded to 8
        // digits), country code "+86" and the given password, and is appended to the server's
        // users list so logins can find it.
        JsonObject u = new JsonObject();
        int id = s.nextId("users", "id");
        u.addProperty("id", id);
        u.addProperty("cellPhone", "+86137" + String.format("%08d", id));
        u.addProperty("countryPhoneCode", "+86");
        u.addProperty("password", password);
        s.list("users").add(u);
        return u;
    }

    private static String number(JsonObject user) {
        // Drops the three-character "+86" prefix to leave the local number the login field takes:
        // "+8613700000012" becomes "13700000012".
        return user.get("cellPhone").getAsString().substring(3);
    }

    private static <T extends Activity> T screen(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so views and click handlers
        // are live when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the SMS code into the PhoneCode boxes (an EditText lies over them). */
    private static void typeCode(Activity a, String code) {
        // Every EditText child of the PhoneCode view receives the whole code, because the typed
        // field lies over the digit boxes.
        ViewGroup phoneCode = a.findViewById(R.id.bt_registertwo_phone);
        for (int i = 0; i < phoneCode.getChildCount(); i++) {
            if (phoneCode.getChildAt(i) instanceof EditText) ((EditText) phoneCode.getChildAt(i)).setText(code);
        }
    }

    private static void awaitToast(String text) {
        // Polls until the latest toast matches; String.valueOf turns a missing toast into "null",
        // so the comparison never throws.
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static Intent next(Activity a) {
        // Pops the next started intent, so each call consumes one; callers that only wait use
        // peekNextStartedActivity and leave it queued.
        return shadowOf(a).getNextStartedActivity();
    }

    private LoginActivity loginScreen(String number, String password) {
        LoginActivity a = screen(LoginActivity.class);
        type(a, R.id.edit_login_phonenumber, number);
        type(a, R.id.edit_login_password, password);
        return a;
    }

    /** No stored preference holds this password in plain text. */
    private static void assertPasswordNotStored(String password) {
        // Reads the raw "ZBHA_data" preferences rather than going through MySPUtils, and fails if
        // any stored value equals the password.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ZBHA_data", 0).getAll().containsValue(password));
    }

    private void markNotFirstLogin() {
        // Sets the flag that a first login is expected to leave behind, so the privacy dialog is
        // skipped.
        MySPUtils.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "isNotFirst", true);
    }

    @Test
    public void firstLoginShowsPrivacyDialogThenLogsIn() {
        LoginActivity a = loginScreen("13800000001", "user1234");
        // A fresh login screen defaults to the "+86" country code.
        assertEquals("+86", ((TextView) a.findViewById(R.id.bt_login_choosecode)).getText().toString());
        a.findViewById(R.id.bt_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView notice = dialog.findViewById(R.id.sercurity_tv_msgnotice);
        Spanned text = (Spanned) notice.getText();
        List<String> opened = new ArrayList<>();
        // Clicks every clickable span in the privacy notice and records the screen each one
        // starts; both ServiceProActivity and SecretActivity must be among them.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(notice);
            opened.add(next(a).getComponent().getClassName());
        }
        assertTrue(opened.contains(ServiceProActivity.class.getName()));
        assertTrue(opened.contains(SecretActivity.class.getName()));

        // Accepting the dialog continues the login; seeded number 13800000001 must map, through
        // the token under TOKEN_TAG, to user id 1.
        dialog.findViewById(R.id.sercurity_tv_positive).performClick();
        await(a::isFinishing);
        assertEquals("1", server.tokenUser(sp("TOKEN_TAG")).get("id").getAsString());
        assertTrue(MySPUtils.getInstance().getBoolean(RuntimeEnvironment.getApplication(), "isNotFirst"));
        assertPasswordNotStored("user1234");
    }

    @Test
    public void loginErrorsShowTheirToasts() {
        markNotFirstLogin();
        LoginActivity a = loginScreen("13800000001", "");
        a.findViewById(R.id.bt_login).performClick();
        // An empty password is rejected without a server call, so the toast is checked at once
        // rather than awaited.
        assertEquals(a.getString(R.string.cell_phone_password_empty), ShadowToast.getTextOfLatestToast());

        type(a, R.id.edit_login_password, "wrong1234");
        a.findViewById(R.id.bt_login).performClick();
        // A wrong password, and then an unknown number, each need a server reply, hence
        // awaitToast; after both, no token is stored and the screen stays open.
        awaitToast(a.getString(R.string.cell_phone_number_or_password_error));

        type(a, R.id.edit_login_phonenumber, "13899999999");
        a.findViewById(R.id.bt_login).performClick();
        awaitToast(a.getString(R.string.cell_not_registered));
        assertEquals("", sp("TOKEN_TAG"));
        assertFalse(a.isFinishing());
    }

    /** With getUserInfo=true the profile, roles and housekeeper are stored before the screen closes. */
    @Test
    public void loginWithUserInfoStoresProfileAndRoles() {
        markNotFirstLogin();
        LoginActivity a = screen(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("getUserInfo", true));
        type(a, R.id.edit_login_phonenumber, "13800000001");
        type(a, R.id.edit_login_password, "user1234");
        a.findViewById(R.id.bt_login).performClick();
        await(a::isFinishing);
        // Once the screen has finished, the seeded user's name, full number, role flags and
        // housekeeper phone must all be in preferences.
        assertEquals("李明", sp("FULL_NAME"));
        assertEquals("+8613800000001", sp("TEL_PHONE_NUMBER"));
        MySPUtils prefs = MySPUtils.getInstance();
        assertTrue(prefs.getBoolean(RuntimeEnvironment.getApplication(), "SHOULD_HAVE_SERVANT"));
        assertTrue(prefs.getBoolean(RuntimeEnvironment.getApplication(), "HAVE_HK"));
        assertFalse(prefs.getBoolean(RuntimeEnvironment.getApplication(), "AM_I_LECTURER"));
        assertEquals("13800000003", sp("HK_CALL_PHONE"));
    }

    @Test
    public void registerWithServerCodeThenLogIn() {
        // Builds a fresh number from the next id: id 5 gives "13900000005".
        String number = "13900000" + String.format("%03d", server.nextId("users", "id"));
        RegisterOneActivity one = screen(RegisterOneActivity.class);
        type(one, R.id.edit_registerone_phonenumber, number);
        one.findViewById(R.id.bt_registerone_submit).performClick();
        // Waits with peek so the intent stays queued for next() to read below.
        await(() -> shadowOf(one).peekNextStartedActivity() != null);
        assertEquals(RegisterTwoActivity.class.getName(), next(one).getComponent().getClassName());
        // The code the stub server recorded for this number; step two is built without the started
        // intent yet must still show the same number.
        String code = server.lastSmsCode("+86" + number);

        RegisterTwoActivity two = screen(RegisterTwoActivity.class);
        assertEquals(number, ((TextView) two.findViewById(R.id.txt_registertwo_phone)).getText().toString());
        // Picks a code that must differ from the real one, "111111" if the real code is "000000"
        // and "000000" otherwise; the wrong code must toast and show the error mark.
        typeCode(two, code.equals("000000") ? "111111" : "000000");
        two.findViewById(R.id.bt_registertwo_submit).performClick();
        awaitToast("Validation code error or failure");
        assertEquals(View.VISIBLE, two.findViewById(R.id.bt_registertwo_error).getVisibility());
        typeCode(two, code);
        two.findViewById(R.id.bt_registertwo_submit).performClick();
        await(() -> shadowOf(two).peekNextStartedActivity() != null);
        assertEquals(RegisterThreeActivity.class.getName(), next(two).getComponent().getClassName());

        RegisterThreeActivity three = screen(RegisterThreeActivity.class);
        type(three, R.id.edit_registerthree_number, "abc12345");
        three.findViewById(R.id.bt_registerthree_signupfree).performClick();
        await(three::isFinishing);
        // Completing step three finishes all three register screens.
        assertTrue(one.isFinishing() && two.isFinishing());
        assertPasswordNotStored("abc12345");

        // Clears the token so the login that follows is checked on its own.
        MySPUtils.getInstance().putString(RuntimeEnvironment.getApplication(), "TOKEN_TAG", "");
        markNotFirstLogin();
        LoginActivity login = loginScreen(number, "abc12345");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        assertEquals("+86" + number, server.tokenUser(sp("TOKEN_TAG")).get("cellPhone").getAsString());
        assertPasswordNotStored("abc12345");
    }

    @Test
    public void registerErrorsShowTheirToasts() throws InterruptedException {
        RegisterOneActivity one = screen(RegisterOneActivity.class);
        one.findViewById(R.id.bt_registerone_submit).performClick();
        assertEquals(one.getString(R.string.cell_phone_empty), ShadowToast.getTextOfLatestToast());
        type(one, R.id.edit_registerone_phonenumber, "13800000001");
        // Waits past the 200 ms single-click window noted here; a sooner second click would be
        // dropped.
        Thread.sleep(250); // the button takes one click in 200 ms
        one.findViewById(R.id.bt_registerone_submit).performClick();
        awaitToast(one.getString(R.string.already_register));
        // An already registered number only toasts and starts no screen.
        assertNull(shadowOf(one).getNextStartedActivity());

        // the password the server refuses marks the field
        MySPUtils prefs = MySPUtils.getInstance();
        // Sets up step three directly: the server sends a signup SMS, and the number, country code
        // and that code are stored in the preferences the screen is expected to read.
        String number = "13900001" + String.format("%03d", server.nextId("users", "id"));
        server.sendSms("signup", "+86" + number);
        prefs.putString(RuntimeEnvironment.getApplication(), "TEL_PHONE_NUMBER", number);
        prefs.putString(RuntimeEnvironment.getApplication(), "PHONE_CODE", "+86");
        prefs.putString(RuntimeEnvironment.getApplication(), "PHONE_VERIFY_CODE", server.lastSmsCode("+86" + number));
        RegisterThreeActivity three = screen(RegisterThreeActivity.class);
        type(three, R.id.edit_registerthree_number, "abcdefgh");
        three.findViewById(R.id.bt_registerthree_signupfree).performClick();
        // "abcdefgh" contains no digit; the server's refusal must show both as a toast and as the
        // visible error mark.
        awaitToast("Password format error");
        assertEquals(View.VISIBLE, three.findViewById(R.id.bt_registerthree_error).getVisibility());
    }

    @Test
    public void recoverPasswordThenOnlyTheNewOneLogsIn() {
        // A separate user, so changing its password leaves the seeded accounts other tests log in
        // with untouched.
        JsonObject user = newUser(server, "old12345");
        FindAccountOneActivity one = screen(FindAccountOneActivity.class);
        type(one, R.id.edit_finone_phonenumber, number(user));
        one.findViewById(R.id.bt_findaccone_submit).performClick();
        await(() -> shadowOf(one).peekNextStartedActivity() != null);
        assertEquals(FindAccountTwoActivity.class.getName(), next(one).getComponent().getClassName());

        FindAccountTwoActivity two = screen(FindAccountTwoActivity.class);
        // Types the code the server sent to the user's full number.
        typeCode(two, server.lastSmsCode(user.get("cellPhone").getAsString()));
        two.findViewById(R.id.bt_registertwo_submit).performClick();
        await(() -> shadowOf(two).peekNextStartedActivity() != null);
        assertEquals(FindAccountThreeActivity.class.getName(), next(two).getComponent().getClassName());

        FindAccountThreeActivity three = screen(FindAccountThreeActivity.class);
        type(three, R.id.edit_registerthree_number, "new12345");
        three.findViewById(R.id.bt_registerthree_signupfree).performClick();
        await(() -> shadowOf(three).peekNextStartedActivity() != null);
        // The last recovery step must return to the login screen.
        assertEquals(LoginActivity.class.getName(), next(three).getComponent().getClassName());
        assertPasswordNotStored("new12345");

        markNotFirstLogin();
        // The old password must now fail with the error toast, and only the new one finishes the
        // login screen.
        LoginActivity old = loginScreen(number(user), "old12345");
        old.findViewById(R.id.bt_login).performClick();
        awaitToast(old.getString(R.string.cell_phone_number_or_password_error));
        LoginActivity login = loginScreen(number(user), "new12345");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
    }

    /** Rows are shown sorted by first letter, the file's last country included; a tap posts that row's code. */
    @Test
    public void pickCountryCodeShowsItOnLogin() {
        // Built before the picker so a live login screen is there to receive the code the picker
        // posts.
        LoginActivity login = screen(LoginActivity.class);
        SelectcountryoneActivity picker = screen(SelectcountryoneActivity.class);
        ListView list = picker.findViewById(R.id.list_view);
        List<String> names = new ArrayList<>();
        View uk = null;
        // Inflates every adapter row to read its name, keeping the United Kingdom row to tap
        // below.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
            names.add(name);
            if (name.equals("United Kingdom")) uk = row;
        }
        // The list holds ten rows with Australia first and must include Israel.
        assertEquals(10, names.size());
        assertEquals("Australia", names.get(0));
        assertTrue(names.contains("Israel"));
        uk.findViewById(R.id.linearlayout_name).performClick();
        assertTrue(picker.isFinishing());
        // The tap finishes the picker and sets "+44" both on the open login screen and in the
        // stored PHONE_CODE.
        assertEquals("+44", ((TextView) login.findViewById(R.id.bt_login_choosecode)).getText().toString());
        assertEquals("+44", sp("PHONE_CODE"));
    }
}
