/*
 * Drives the home tab and the screens it opens under Robolectric, against the server handed out by
 * AppTestSupport, whose JSON lists the tests read and sometimes extend. Each test hosts a
 * HomeFragment or builds one screen directly and waits with await until server data reaches the
 * views. It then taps views and checks the Intent each tap started, including its extras. The
 * static helpers host, text, find, rows, click and started are public so other test classes can
 * import them. Tests that add server rows or change the default time zone undo it in finally
 * blocks.
 */
package com.zennedor.liuxue.feature.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.adapter.HomeBannerAdapter;
import com.zennedor.liuxue.feature.home.ui.ClassDetailActivity;
import com.zennedor.liuxue.feature.home.ui.HomeBannerH5Activity;
import com.zennedor.liuxue.feature.home.ui.HomeCompanyInfoListActivity;
import com.zennedor.liuxue.feature.home.ui.HomeInfoListActivity;
import com.zennedor.liuxue.feature.home.ui.HomeProductListActivity;
import com.zennedor.liuxue.feature.home.ui.MessageListActivity;
import com.zennedor.liuxue.feature.home.ui.MessageListNewActivity;
import com.zennedor.liuxue.feature.home.ui.SafetyTrainActivity;
import com.zennedor.liuxue.feature.home.ui.TeacherDetailActivity;
import com.zennedor.liuxue.feature.home.ui.fragment.HotClassFragment;
import com.zennedor.liuxue.feature.home.ui.fragment.TeacherFragment;
import com.zennedor.liuxue.feature.info.ui.InfoItemActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.HomeFragment;
import com.zennedor.liuxue.feature.mine.ui.ChatActivity;
import com.zennedor.liuxue.feature.order.ui.OrderDetailActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundCordActivity;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSMainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: dashboard, banners and quick entries, countdown, weather, messages, course hub, class and teacher. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Handle from AppTestSupport.server(); the tests use it to add users and orders, take fresh
     * ids and read the base URL that banner pages load under.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Wiping every preference logs out the previous test's user and drops keys that tests
        // write, such as LATITUDE, TEL_PHONE_NUMBER and CountryPhoneCode.
        MySPUtils.getInstance().clearAllContent(RuntimeEnvironment.getApplication());
        // CommonBaseActivity keeps a shared list of running activities; emptying it keeps screens
        // from an earlier test out of this one.
        CommonBaseActivity.getRunningActivityTask().clear();
    }

    /** The fragment shown in a bare activity, as the home page shows it. */
    public static FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // an activity that is already resumed.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view is attached under
        // android.R.id.content when this returns; a plain commit would still be pending.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * The view with this id must be a TextView: another widget type fails with a
     * ClassCastException, and a missing id fails with a NullPointerException.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        // Depth-first and in child order, with an exact string match, so "Safety" does not match
        // "Safety news" and the first match in layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list rows under root once it shows n of them. */
    public static RecyclerView rows(View root, int id, int n) {
        RecyclerView rv = root.findViewById(id);
        // getChildCount counts the rows laid out as children, not the adapter's items, so this
        // waits until exactly n rows are on screen; more or fewer keep it waiting.
        await(() -> rv.getChildCount() == n);
        return rv;
    }

    /** Taps the list row showing this text. */
    public static void click(RecyclerView rv, String text) {
        // Walks up from the matching text to the row that is a direct child of rv and clicks that
        // row, because the click listener is on the row rather than on its text.
        rv.findContainingItemView(find(rv, text)).performClick();
    }

    public static Intent started(Activity a, Class<?> screen) {
        // Each call pops one intent off the queue of started activities, so successive taps are
        // checked in the order they happened, and an intent that is never read stays queued for
        // the next call.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private View home(FragmentActivity a) {
        View v = a.findViewById(android.R.id.content);
        // A non-empty class name shows that the home data has arrived; every home test waits on it
        // before looking at the page.
        await(() -> text(v, R.id.home_page_class_name_tv).length() > 0);
        return v;
    }

    /** A user of its own, logged in. */
    private JsonObject newUser() {
        JsonObject u = new JsonObject();
        // nextId gives this user a fresh id, which also keeps the phone number and the order id
        // built from it apart from other users.
        int id = server.nextId("users", "id");
        u.addProperty("id", id);
        // The id is zero-padded to eight digits: id 42 gives "+8613600000042".
        u.addProperty("cellPhone", "+86136" + String.format("%08d", id));
        u.addProperty("password", "home1234");
        server.list("users").add(u);
        AppTestSupport.login(u.get("cellPhone").getAsString(), "home1234");
        return u;
    }

    @Test
    public void dashboardShowsServerDataAndOpensProductsAndSections() {
        FragmentActivity a = host(HomeFragment.newInstance());
        View v = home(a);
        assertEquals("Safety classroom", text(v, R.id.home_page_class_name_tv));
        // Three banner pages and two pages of quick entries come from the seeded home data.
        assertEquals(3, ((ViewPager) v.findViewById(R.id.home_page_vp)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) v.findViewById(R.id.home_page_quick_vp)).getAdapter().getCount());
        assertEquals("Class types", text(v, R.id.home_page_class_type_tv));
        assertEquals("Teachers", text(v, R.id.home_page_teacher_tv));
        assertEquals("Hot classes", text(v, R.id.home_page_hot_class_tv));
        assertEquals(View.VISIBLE, v.findViewById(R.id.home_page_class_type_rv).getVisibility());

        RecyclerView products = rows(v, R.id.home_page_product_area_rv, 2);
        assertEquals("Study abroad care", text(products.getChildAt(0), R.id.home_product_item_name_tv));
        // Each product area row holds its own inner list; this waits for two products in the first
        // area and takes the first of them.
        View product = rows(products.getChildAt(0), R.id.home_product_area_rv, 2).getChildAt(0);
        assertEquals("Year-round housekeeper", text(product, R.id.product_item_home_name_tv));
        product.performClick();
        assertEquals(1, started(a, ProductDetailActivity.class).getIntExtra("productId", 0));

        // Tapping the teacher tab swaps the lists: the teacher list becomes visible and the
        // class-type list is hidden.
        v.findViewById(R.id.home_page_teacher_rl).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.home_page_teacher_rv).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.home_page_class_type_rv).getVisibility());
        View teacher = rows(v, R.id.home_page_teacher_rv, 6).getChildAt(0);
        teacher.findViewById(R.id.home_teacher_iv).performClick();
        assertEquals(1, started(a, TeacherDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void tappingATabBeforeTheHomeDataArrivesWaitsForIt() {
        FragmentActivity a = host(HomeFragment.newInstance());
        // The tab is tapped before home() has waited for the data to load.
        a.findViewById(R.id.home_page_teacher_tv).performClick();
        View v = home(a);
        // Once the data is in, the class-type list is still the one shown, so the early tap does
        // not leave the page on the teacher tab.
        assertEquals(View.VISIBLE, v.findViewById(R.id.home_page_class_type_rv).getVisibility());
    }

    @Test
    public void bannersAndQuickEntriesOpenTheirScreens() {
        FragmentActivity a = host(HomeFragment.newInstance());
        View v = home(a);
        ViewPager banners = v.findViewById(R.id.home_page_vp);
        HomeBannerAdapter bannerPages = (HomeBannerAdapter) banners.getAdapter();
        // getItem returns the page fragment; its image is what carries the banner's click
        // listener.
        bannerPages.getItem(0).getView().findViewById(R.id.home_view_pager_iv).performClick();
        Activity h5 = Robolectric.buildActivity(HomeBannerH5Activity.class, started(a, HomeBannerH5Activity.class)).setup().get();
        // The H5 screen loads the banner's link resolved against the server's base URL.
        assertEquals(server.baseUrl() + "h5/banner1", shadowOf((WebView) h5.findViewById(R.id.bill_detail_agreement_web_view)).getLastLoadedUrl());
        banners.setCurrentItem(2);
        // Page 2 may not have a view until the pager moves to it, so the test waits for the view
        // to be created before tapping it.
        await(() -> bannerPages.getItem(2).getView() != null);
        bannerPages.getItem(2).getView().findViewById(R.id.home_view_pager_iv).performClick();
        started(a, TSMainPageActivity.class);

        ViewPager quick = v.findViewById(R.id.home_page_quick_vp);
        HomeBannerAdapter quickPages = (HomeBannerAdapter) quick.getAdapter();
        // The first quick page holds five entries and the second holds two.
        RecyclerView page1 = rows(quickPages.getItem(0).getView(), R.id.quick_btn_rv, 5);
        click(page1, "Safety news");
        assertEquals(1, started(a, HomeInfoListActivity.class).getIntExtra("newsTypeId", 0));
        click(page1, "Company news");
        // The company news screen is built from the started intent and must show the "About the
        // company" item once its data loads.
        View company = Robolectric.buildActivity(HomeCompanyInfoListActivity.class, started(a, HomeCompanyInfoListActivity.class)).setup().get().getWindow().getDecorView();
        await(() -> find(company, "About the company") != null);
        quick.setCurrentItem(1);
        RecyclerView page2 = rows(quickPages.getItem(1).getView(), R.id.quick_btn_rv, 2);
        click(page2, "Video courses");
        started(a, TSMainPageActivity.class);
        click(page2, "Services");
        Activity services = Robolectric.buildActivity(HomeProductListActivity.class, started(a, HomeProductListActivity.class)).setup().get();
        assertEquals("Services", text(services.getWindow().getDecorView(), R.id.title_center_tv));
        ViewPager types = services.findViewById(R.id.service_vp);
        // Waits until both service types are paged in and the "Emergency rescue" row is drawn; the
        // first type's tab title is "Study abroad care".
        await(() -> types.getAdapter().getCount() == 2 && find(types, "Emergency rescue") != null);
        assertEquals("Study abroad care", types.getAdapter().getPageTitle(0));
        ((View) find(types, "Emergency rescue").getParent().getParent()).performClick();
        assertEquals(2, started(services, ProductDetailActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void messagesAndServiceNeedLogin() {
        FragmentActivity a = host(HomeFragment.newInstance());
        View v = home(a);
        RecyclerView page1 = rows(((HomeBannerAdapter) ((ViewPager) v.findViewById(R.id.home_page_quick_vp)).getAdapter()).getItem(0).getView(), R.id.quick_btn_rv, 5);
        // Before login, the Messages entry, the bell and the service button each send the user to
        // LoginActivity.
        click(page1, "Messages");
        started(a, LoginActivity.class);
        v.findViewById(R.id.home_page_bell_rl).performClick();
        started(a, LoginActivity.class);
        v.findViewById(R.id.home_page_service_rl).performClick();
        started(a, LoginActivity.class);

        AppTestSupport.login("+8613800000001", "user1234");
        click(page1, "Messages");
        started(a, MessageListActivity.class);
        v.findViewById(R.id.home_page_bell_rl).performClick();
        started(a, MessageListNewActivity.class);
        // as the login screen keeps them: the chat account is made of them
        MySPUtils.getInstance().putString(a, "TEL_PHONE_NUMBER", "13800000001");
        MySPUtils.getInstance().putString(a, "CountryPhoneCode", "+86");
        v.findViewById(R.id.home_page_service_rl).performClick();
        // The chat screen starts asynchronously. A lambda can only capture effectively final
        // locals, so the one-element array carries the intent out of the await condition.
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
    }

    @Test
    public void unpaidOrderCountsDownAndOpensTheOrder() {
        JsonObject u = newUser();
        JsonObject order = new JsonObject();
        // 9000 plus the user's id keeps this order's id apart from other tests' orders.
        order.addProperty("orderId", 9000 + u.get("id").getAsInt());
        order.add("userId", u.get("id"));
        order.addProperty("orderStatus", "PAYING");
        // The deadline is 125 s away, so the countdown reads "Time left:02:05" at first and
        // "01:59" once 6 s have passed; the pattern accepts minutes 01 or 02.
        order.addProperty("payDeadline", System.currentTimeMillis() + 125_000);
        server.list("orders").add(order);
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+05:30. The expected minutes hold only if the remaining time is shown
        // without the zone's offset added to it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            FragmentActivity a = host(HomeFragment.newInstance());
            View v = home(a);
            await(() -> v.findViewById(R.id.home_page_time_ll).getVisibility() == View.VISIBLE);
            assertTrue(text(v, R.id.home_page_reming_time_tv), text(v, R.id.home_page_reming_time_tv).matches("Time left:0[12]:\\d\\d"));
            v.findViewById(R.id.home_page_time_ll).performClick();
            assertEquals(order.get("orderId").getAsInt(), started(a, OrderDetailActivity.class).getIntExtra("orderId", 0));
        } finally {
            // Restoring the zone and removing the order keep both out of the tests that run after
            // this one.
            TimeZone.setDefault(zone);
            server.list("orders").remove(order);
        }
    }

    @Test
    public void weatherOfTheNearestPlaceAndHiddenWhenThereIsNone() {
        HomeFragment home = HomeFragment.newInstance();
        View v = home(host(home));
        await(() -> v.findViewById(R.id.home_page_weather_ll).getVisibility() == View.VISIBLE);
        // With no stored location the nearest place to show is London.
        assertEquals("London", text(v, R.id.home_page_location_tv));

        // 95 is outside the valid latitude range of -90 to 90; the refresh then leaves no place to
        // show, so the weather row is hidden.
        MySPUtils.getInstance().putFloat(RuntimeEnvironment.getApplication(), "LATITUDE", 95f);
        // Calls the pull-to-refresh callback directly to reload the page with the new latitude.
        home.onRefreshBegin(v.findViewById(R.id.home_page_pf));
        await(() -> v.findViewById(R.id.home_page_weather_ll).getVisibility() == View.GONE);
    }

    @Test
    public void messagesListAndOpenWhatTheyPointAt() {
        AppTestSupport.login("+8613800000001", "user1234");
        Activity news = Robolectric.buildActivity(MessageListNewActivity.class).setup().get();
        RecyclerView rows = rows(news.getWindow().getDecorView(), R.id.message_list_rv, 3);
        // The second message points at an order refund; its screen gets orderId 2.
        rows.getChildAt(1).findViewById(R.id.message_item_rl).performClick();
        assertEquals(2, started(news, OrderRefundCordActivity.class).getIntExtra("orderId", 0));
        rows.getChildAt(0).findViewById(R.id.hk_message_item_rl).performClick();
        Intent next;
        // The tap may start other screens before the article. This skips every started intent up
        // to the InfoItemActivity one; if none is found, next is null and the following assertion
        // throws.
        while ((next = shadowOf(news).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(InfoItemActivity.class.getName())) {
        }
        // The pushed news id travels as a String, not an int.
        assertEquals("1", next.getStringExtra("JP_MESSAGE_NEWS_ID"));

        Activity old = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView orderRows = rows(old.getWindow().getDecorView(), R.id.message_list_rv, 2);
        // In the older list, the row showing "Paid" opens the detail of order 1.
        click(orderRows, "Paid");
        assertEquals(1, started(old, OrderDetailActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void courseHubPagesThroughClassTypesTeachersAndHotClasses() {
        FragmentActivity a = host(HomeFragment.newInstance());
        View v = home(a);
        v.findViewById(R.id.home_page_more_tv).performClick();
        FragmentActivity hub = Robolectric.buildActivity(SafetyTrainActivity.class, started(a, SafetyTrainActivity.class)).setup().get();
        View root = hub.getWindow().getDecorView();
        assertEquals("Safety classroom", text(root, R.id.title_center_tv));
        assertNotNull(find(root, "Teachers"));
        // The hub's tabs for class types, such as "Safety" and "Living", come from server data, so
        // the test waits for them.
        await(() -> find(root, "Safety") != null && find(root, "Living") != null);

        ViewPager pager = hub.findViewById(R.id.order_manager_vp);
        // Pager page 1 is the teacher list and page 2 the hot classes. Both use the same list id,
        // so fragment() picks the right fragment's view before looking it up.
        pager.setCurrentItem(1);
        RecyclerView teachers = fragment(hub, TeacherFragment.class).findViewById(R.id.safe_class_manager_rv);
        // Teachers come five to a page and there are six in all; hot classes come ten to a page
        // and there are eleven.
        loadMore(teachers, 5, 6);

        pager.setCurrentItem(2);
        RecyclerView classes = fragment(hub, HotClassFragment.class).findViewById(R.id.safe_class_manager_rv);
        loadMore(classes, 10, 11);
        // After loading more, the list sits at its end, so it scrolls back to the top to show the
        // first class row.
        classes.scrollToPosition(0);
        await(() -> find(classes, "Spotting phone scams") != null);
        click(classes, "Spotting phone scams");
        assertEquals(1, started(hub, ClassDetailActivity.class).getIntExtra("classId", 0));
    }

    /** Scrolls a paged list of first rows to its end, as a user would, until the next page is in. */
    private static void loadMore(RecyclerView rv, int first, int all) {
        // The first page must be fully in before scrolling, or the later count check could pass on
        // a partial list.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == first);
        rv.scrollToPosition(first - 1);
        // scrollToPosition only requests a layout, so the test waits until the last loaded row is
        // really the last one visible.
        await(() -> ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() == first - 1);
        // A jump by scrollToPosition involves no drag or fling. The idle scroll state that
        // triggers the next page is therefore signalled by hand.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> rv.getAdapter().getItemCount() == all);
    }

    private static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        // Looks only at the fragments the activity's own FragmentManager holds and returns the
        // view of the first one of this type; throws AssertionError if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void classDetailShowsItsCourseAndLessons() {
        Activity a = Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", 3)).setup().get();
        View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.class_detail_content_tv).length() > 0);
        assertEquals("What to do in an emergency", text(root, R.id.class_detail_content_tv));
        assertEquals("Jing Chen", text(root, R.id.class_detail_teacher_name_tv));
        // class 3 belongs to course 1: the intro page is the course's
        assertTrue(shadowOf((WebView) root.findViewById(R.id.class_detail_wv)).getLastLoadedUrl().contains("courseId=1&"));
        RecyclerView lessons = root.findViewById(R.id.ts_detail_lesson_rv);
        await(() -> lessons.getChildCount() > 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.class_detail_catalog_ll).getVisibility());
        lessons.getChildAt(0).performClick();
        Intent lesson = started(a, TSDetailActivity.class);
        // The lesson screen gets the course's id, 1, rather than the class's id, 3; listId 0 is
        // the position of the first lesson.
        assertEquals(1, lesson.getIntExtra("classId", 0));
        assertEquals(0, lesson.getIntExtra("listId", -1));
    }

    @Test
    public void teacherDetailShowsTheTeacherAndHisClasses() {
        Activity a = Robolectric.buildActivity(TeacherDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.teacher_detail_name_tv).length() > 0);
        assertEquals("Fang Wang", text(root, R.id.teacher_detail_name_tv));
        assertEquals("Safety lecturer", text(root, R.id.teacher_detail_position_tv));
        // This teacher has exactly one class, and tapping it opens class 1.
        RecyclerView classes = rows(root, R.id.teacher_detail_rv, 1);
        click(classes, "Spotting phone scams");
        assertEquals(1, started(a, ClassDetailActivity.class).getIntExtra("classId", 0));
    }
}
