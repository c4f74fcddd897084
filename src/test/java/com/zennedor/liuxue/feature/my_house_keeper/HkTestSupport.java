/*
 * Provides shared steps for the housekeeper tests, built on Robolectric and AppTestSupport.
 * Screens are opened through open or next and kept in a static list of controllers. settle
 * destroys the finished ones, and it runs before every open and click so that a finished screen
 * leaves the app's stack before the next step. Only reset clears that list, so each test must call
 * reset first. Lists are read by forcing a layout on a tall area so that rows exist as child
 * views, and dialogs, pickers and toasts are read through Robolectric shadows.
 */
package com.zennedor.liuxue.feature.my_house_keeper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveCitiesListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveConfirmActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveServiceDetailActivity;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the housekeeper and service tests: seeded users, screens, list rows, dialogs. */
public final class HkTestSupport {
    /**
     * Phone numbers and passwords of the seeded accounts. The phone is used as-is both to log in
     * and to detect that the profile has loaded.
     */
    public static final String SERVANT = "+8613800000003", SERVANT_PASSWORD = "serv1234";
    public static final String CUSTOMER = "+8613800000001", CUSTOMER_PASSWORD = "user1234";

    /**
     * Controllers of every screen these helpers open, in opening order. The list is static, so it
     * outlives a test unless reset clears it.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private HkTestSupport() {
    }

    /** Logged out, no device position, an empty screen stack; the stand-in server running. */
    public static StubServer reset() {
        StubServer server = AppTestSupport.server();
        // Wiping preferences logs the user out and removes any stored position before the next
        // test starts.
        MySPUtils.getInstance().clearAllContent(RuntimeEnvironment.getApplication());
        CommonBaseActivity.getRunningActivityTask().clear();
        screens.clear();
        AMapLocationClient.clearCurrentFix();
        return server;
    }

    /** Logs in through the app and loads the profile (roles, own housekeeper) as the Mine tab does. */
    public static String loginWithProfile(String phone, String password) {
        // Preferences are wiped before logging in, so the previous user's stored phone cannot
        // satisfy the wait below.
        MySPUtils.getInstance().clearAllContent(RuntimeEnvironment.getApplication());
        String token = AppTestSupport.login(phone, password);
        // The presenter's callback is empty because only its side effect is needed: it stores the
        // profile in preferences, and the wait below detects that through the saved phone number.
        new UserInfoPresenter(RuntimeEnvironment.getApplication(), bean -> {
        }).getUserInfo(token, false);
        await(() -> phone.equals(AppTestSupport.sp("TEL_PHONE_NUMBER")));
        return token;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // settle runs first, so finished screens are destroyed before a new one joins the list.
        settle();
        // Robolectric's setup carries the activity through create, start and resume and makes it
        // visible before it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Destroys the screens that have finished, as the system does (they leave the app's screen stack). */
    public static void settle() {
        for (Iterator<ActivityController<?>> i = screens.iterator(); i.hasNext(); ) {
            ActivityController<?> screen = i.next();
            if (screen.get().isFinishing()) {
                // The finished screen is torn down in lifecycle order, then removed through the
                // iterator so the loop stays valid.
                screen.pause().stop().destroy();
                i.remove();
            }
        }
    }

    /** The next screen the app started, which must be of this type, opened with its intent. */
    public static <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda store the intent it finds. Each poll consumes a
        // started intent, so the first one found is taken, and an intent for another type fails
        // the assertion.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextIntent()) != null);
        Intent intent = started[0];
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The rows of a list, laid out on a tall screen. */
    public static List<View> rows(RecyclerView list) {
        // An exact 1080 by 20000 measure and layout makes the RecyclerView bind every row that
        // fits in that height, so short lists appear whole, in on-screen order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The text of the view with this id in each row. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(text(row, id));
        return texts;
    }

    public static String text(View root, int id) {
        // Throws if the id is absent or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        // Searches from the decor view, so views anywhere in the window are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, without focus or key events.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks as a user would; the app's click helper drops a second click within 200 ms. */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View view) {
        try {
            // The 250 ms pause exceeds the 200 ms guard, so back-to-back helper clicks all
            // register. An interruption is rethrown unchecked.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Finished screens are destroyed before the click, so anything the click starts lands on
        // an up-to-date stack.
        settle();
        view.performClick();
    }

    /** The row whose view with this id shows this text; fails when there is none. */
    public static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (text.equals(text(row, id))) return row;
        }
        // The failure message lists what the column does show, to make a missing row easy to
        // diagnose.
        throw new AssertionError("no row showing " + text + " in " + column(list, id));
    }

    /** Picks a date and then a time in the platform pickers the booking screen shows. */
    public static void pickDateTime(int year, int month, int day, int hour, int minute) {
        // Assumes the latest dialog is the date picker. Its month is zero-based, like Calendar's.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run until idle so the time picker, shown after the date's OK, exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the confirm side of the app's two-button dialog. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is the dialog's right-hand tip view.
        dialog.findViewById(R.id.tv_dialog_tip_right).performClick();
    }

    /** The records of the server's list whose field has this value, as text. */
    public static List<JsonObject> records(StubServer server, String list, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        // server.where picks the matching records; each element must be a JSON object, or the
        // conversion throws.
        for (JsonElement e : server.where(list, field, value)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Books in Sydney, tomorrow at 10:00, for the person now on the form, and confirms. */
    public static void book(ReserveServiceDetailActivity detail, int fromWho) {
        click(detail, R.id.rs_btn);
        // The first press without a city must only show the select-city toast; this checks that
        // validation runs before any booking is made.
        assertEquals(detail.getString(R.string.Please_select_city), ShadowToast.getTextOfLatestToast());
        click(detail, R.id.rs_city_rl);
        ReserveCitiesListActivity cities = next(ReserveCitiesListActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.my_city_list_rv);
        await(() -> column(cityList, R.id.reserve_city_tv).contains("Sydney"));
        row(cityList, R.id.reserve_city_tv, "Sydney").performClick();
        await(() -> "Sydney".equals(text(detail, R.id.rs_city_tv)));
        // Choosing a city writes it back to the form and finishes the cities screen, so the next
        // click's settle destroys it.
        assertTrue(cities.isFinishing());
        click(detail, R.id.rs_time_rl);
        Calendar day = Calendar.getInstance();
        // Calendar rolls the month and year over, so 31 December gives 1 January of the next year.
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDateTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 10, 0);
        click(detail, R.id.rs_btn);
        ReserveConfirmActivity confirm = next(ReserveConfirmActivity.class);
        // The confirm screen shows the city inside full-width parentheses.
        assertEquals("（Sydney）", text(confirm, R.id.rs_user_confirm_city_tv));
        // fromWho reads as 0 when the extra is absent, so passing 0 here cannot tell an absent
        // extra from one set to 0.
        assertEquals(fromWho, confirm.getIntent().getIntExtra("fromWho", 0));
        click(confirm, R.id.rs_confirm_btn);
    }
}
