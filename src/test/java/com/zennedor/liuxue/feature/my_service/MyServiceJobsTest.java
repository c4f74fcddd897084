/*
 * Robolectric tests drive the customer's service screens against a stub server and check what they
 * show against the server's stored records. Before each test, setUp takes a fresh stub and signs
 * in as the customer. The helpers open the services list on a chosen tab, force a layout pass so
 * the pager's pages get views, and find the list of the page now shown. Two tests then sign in as
 * the housekeeper to see the same appointment or cancel request from his side.
 */
package com.zennedor.liuxue.feature.my_service;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKReservedActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.RequireCancelServiceActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveCitiesListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveCommitActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveServiceDetailActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyHKActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceCancelHintActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceDetailActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyServiceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.feature.my_house_keeper.HkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The customer's side: his housekeeper's card, his services by state, booking one, asking to cancel one. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceJobsTest {
    /**
     * Set again before each test; assertions read its "appointments" and "cancelRequests" lists to
     * derive what the screens should show.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = reset();
        // Every test starts as the customer, and the two cross-side tests switch to SERVANT
        // partway through.
        loginWithProfile(CUSTOMER, CUSTOMER_PASSWORD);
    }

    /** My services opened on the tab the Mine entry asks for, laid out so the pages exist. */
    private MyServiceListActivity services(int status) {
        // The status extra picks the starting tab: 261 opens on the bookable page and 257 on the
        // reserved page, as the tests below rely on.
        MyServiceListActivity screen = open(MyServiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyServiceListActivity.class).putExtra("ORDER_STATUS", status));
        layout(screen);
        return screen;
    }

    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // A ViewPager creates its page fragments' views during measure and layout, so without this
        // exact 1080x1920 pass page() would find no list.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        await(() -> true);
    }

    /** The list of the page now shown. */
    private static RecyclerView page(MyServiceListActivity screen, int listId) {
        ViewPager pager = screen.findViewById(R.id.my_service_manager_vp);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages alive with views too, so the visible hint is what
            // singles out the page on screen.
            if (f.getView() != null && f.getView().findViewById(listId) != null && f.getUserVisibleHint()) {
                return f.getView().findViewById(listId);
            }
        }
        // The pager is read only to name the current index in this failure message.
        throw new AssertionError("page " + pager.getCurrentItem() + " has no list");
    }

    private int mine(int status) {
        int n = 0;
        // Counts user 1's appointments with the given status, so the expected row count follows
        // the seeded data rather than a fixed number.
        for (JsonObject a : records(server, "appointments", "userId", 1)) n += a.get("status").getAsInt() == status ? 1 : 0;
        // Capped at ten, so 12 matching records expect 10 rows.
        return Math.min(n, 10);
    }

    @Test
    public void myHousekeepersCardShowsHimAndCallsHim() {
        MyHKActivity card = open(MyHKActivity.class);
        assertEquals("Keeper Zhang", text(card, R.id.hk_name_tv));
        click(card, R.id.my_hk_call_ll);
        // The call button starts an intent whose data is the housekeeper's tel: URI.
        assertEquals("tel:13800000003", nextIntent().getData().toString());
        click(card, R.id.my_hk_send_message_ll);
        assertTrue(nextIntent().getComponent().getClassName().endsWith("ChatUserActivity"));
    }

    @Test
    public void theFourTabsListMyServicesByState() {
        MyServiceListActivity screen = services(261);
        TabLayout tabs = screen.findViewById(R.id.tab_my_service_pei);
        List<String> labels = Arrays.asList("Reservable", "Reserved", "Cancelled", "Completed");
        // Each label is read from the tab's custom view, not from the tab's own text.
        for (int i = 0; i < 4; i++) assertEquals(labels.get(i), text(tabs.getTabAt(i).getCustomView(), R.id.layout_tab_layout_order_item_down_tv));
        RecyclerView bookable = page(screen, R.id.fragment_reserve_service_rv);
        await(() -> rows(bookable).size() == 3);
        // Airport pickup is bought for two countries: 2 + 1 uses left.
        assertEquals("（3 Times）", text(row(bookable, R.id.reserve_service_name_tv, "Airport pickup"), R.id.reserve_service_time_tv));
        // Each triple is pager index, list id and appointment status; for example {2,
        // fragment_cancel_rv, 1} expects as many rows as status-1 records, capped at ten.
        int[][] pages = {{1, R.id.fragment_reserved_rv, 0}, {2, R.id.fragment_cancel_rv, 1}, {3, R.id.fragment_finished_rv, 2}};
        for (int[] p : pages) {
            ((ViewPager) screen.findViewById(R.id.my_service_manager_vp)).setCurrentItem(p[0]);
            // Laid out again so the newly selected page has a view and the visible hint before
            // page() looks for it.
            layout(screen);
            RecyclerView list = page(screen, p[1]);
            await(() -> rows(list).size() == mine(p[2]));
        }
    }

    @Test
    public void aServiceBookedForMyselfIsReservedForMeAndMyHousekeeper() {
        MyServiceListActivity screen = services(261);
        RecyclerView bookable = page(screen, R.id.fragment_reserve_service_rv);
        await(() -> column(bookable, R.id.reserve_service_name_tv).contains("Home visit"));
        click(screen, R.id.fragment_reserve_service_btn);
        // Pressing reserve with no service ticked only shows this toast and opens nothing.
        assertEquals(screen.getString(R.string.Select_one_service), ShadowToast.getTextOfLatestToast());
        row(bookable, R.id.reserve_service_name_tv, "Home visit").findViewById(R.id.reserve_service_cb).performClick();
        click(screen, R.id.fragment_reserve_service_btn);
        // Taken just before booking; the new record is then read at index before, so it is
        // expected to be appended at the end of the list.
        int before = server.list("appointments").size();
        book(next(ReserveServiceDetailActivity.class), 262);
        await(() -> server.list("appointments").size() == before + 1);
        JsonObject booked = server.list("appointments").get(before).getAsJsonObject();
        assertEquals("Ming", booked.get("serveFirstName").getAsString());
        ReserveCommitActivity commit = next(ReserveCommitActivity.class);
        click(commit, R.id.rs_commit_btn);
        MyServiceListActivity reserved = next(MyServiceListActivity.class);
        layout(reserved);
        assertEquals(1, ((ViewPager) reserved.findViewById(R.id.my_service_manager_vp)).getCurrentItem());
        // The first 16 characters give the minute, in the form "2026-03-16 11:00", which is how
        // the list rows show the date.
        String created = booked.get("createTimeByTimezone").getAsString().substring(0, 16);
        RecyclerView mine = page(reserved, R.id.fragment_reserved_rv);
        await(() -> column(mine, R.id.reserve_service_date).contains(created));

        // The same minute must show up in the housekeeper's reserved list, so one booking is seen
        // from both sides.
        loginWithProfile(SERVANT, SERVANT_PASSWORD);
        HKReservedActivity his = open(HKReservedActivity.class);
        RecyclerView hisList = his.findViewById(R.id.rsed_rv);
        await(() -> column(hisList, R.id.reserve_service_date).contains(created));
    }

    @Test
    public void aCancelRequestWaitsForMyHousekeepersCheck() {
        MyServiceListActivity screen = services(257);
        RecyclerView reserved = page(screen, R.id.fragment_reserved_rv);
        await(() -> column(reserved, R.id.reserve_service_date).contains("2026-03-16 11:00"));
        View box = row(reserved, R.id.reserve_service_date, "2026-03-16 11:00").findViewById(R.id.reserve_service_cb);
        // Unticked before the detail answer arrives: nothing opens, and the app does not crash.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("crashed", e); });
        try {
            // Tick, press the button so the detail request starts, then untick before its answer
            // comes back.
            box.performClick();
            click(screen, R.id.fragment_reserved_btn);
            box.performClick();
            // Gives the pending answer time to arrive, so the check below sees what it did.
            AppTestSupport.settle(1000);
        } finally {
            // Cleared in finally so the handler does not outlive this block, even when a click
            // throws.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // No screen may open once the row was unticked before the answer arrived.
        assertNull(nextIntent());
        box.performClick();
        // Bound again, as when it is scrolled off and back, the row keeps its tick.
        reserved.setItemAnimator(null);
        reserved.getAdapter().notifyItemChanged(reserved.getChildAdapterPosition(row(reserved, R.id.reserve_service_date, "2026-03-16 11:00")));
        rows(reserved);
        assertTrue(((CheckBox) box).isChecked());
        click(screen, R.id.fragment_reserved_btn);
        MyServiceDetailActivity detail = next(MyServiceDetailActivity.class);
        // The reserved list opens the detail in showType 260.
        assertEquals(260, detail.getIntent().getIntExtra("showType", 0));
        await(() -> "Home visit".equals(text(detail, R.id.my_service_detail_service_tv)));
        click(detail, R.id.my_service_detail_call_btn);
        // Asking to cancel with an empty reason is refused with this toast.
        assertEquals(detail.getString(R.string.fill_in_cancel_reason), ShadowToast.getTextOfLatestToast());
        type(detail, R.id.my_service_detail_cancel_ed, "My father cannot come");
        click(detail, R.id.my_service_detail_call_btn);
        // The cancel goes through only after the confirm dialog, and then the hint screen says the
        // housekeeper must check it.
        confirmDialog();
        MyServiceCancelHintActivity hint = next(MyServiceCancelHintActivity.class);
        assertEquals(hint.getString(R.string.user_cancel_service_need_hk), text(hint, R.id.rs_commit_tv));

        loginWithProfile(SERVANT, SERVANT_PASSWORD);
        RequireCancelServiceActivity requests = open(RequireCancelServiceActivity.class);
        RecyclerView list = requests.findViewById(R.id.rs_cancel_rv);
        // The request stored for appointment 2, the row ticked above; its update minute is what
        // the housekeeper's list shows.
        JsonObject request = records(server, "cancelRequests", "appointmentId", 2).get(0);
        String at = request.get("lastUpdateTime").getAsString().substring(0, 16);
        await(() -> column(list, R.id.reserve_service_date).contains(at));
    }

    @Test
    public void aCitySearchShowsOnlyTheMatchingCities() {
        ReserveCitiesListActivity cities = open(ReserveCitiesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveCitiesListActivity.class).putExtra("countryCode", "AU"));
        RecyclerView list = cities.findViewById(R.id.my_city_list_rv);
        // Country code AU lists exactly these two cities, in this order.
        await(() -> column(list, R.id.reserve_city_tv).equals(Arrays.asList("Sydney", "Melbourne")));
        // The lower-case "mel" still matches Melbourne, so the filter ignores case.
        type(cities, R.id.hk_search_ed, "mel");
        click(cities, R.id.hk_search_tv);
        await(() -> column(list, R.id.reserve_city_tv).equals(Collections.singletonList("Melbourne")));
        type(cities, R.id.hk_search_ed, "Paris");
        click(cities, R.id.hk_search_tv);
        // A search with no match empties the list instead of leaving the earlier results in place.
        await(() -> rows(list).isEmpty());
    }
}
