/*
 * Robolectric tests of the video-course screens: the course home, the category pager, search,
 * course detail with trial playback and play history, collecting, buying with a WeChat payment
 * answer, and the order lists. Every test begins with reset() and works against the server held by
 * AppTestSupport, so the effects of UI actions, such as history, collection and order records, are
 * checked directly on the server. The statically imported helpers open activities, click views and
 * rows, and take the intent a screen started. Asynchronous loads are given time through
 * AppTestSupport.await. The private helpers build the intents for the detail and order screens and
 * force a pager page's fragment to exist.
 */
package com.zennedor.liuxue.feature.vedio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.fragment.LiveListFragement;
import com.zennedor.liuxue.feature.live.ui.LivePullDetailActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.vedio.presenter.TSMyHistoryPresenter;
import com.zennedor.liuxue.feature.vedio.ui.TSClassPurchaseActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSMainPageActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSMyClassActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSOrderDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSOrderManagerActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSPaymentSelectedActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSSearchActivityWithJava;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSClassListFragment;
import com.zennedor.liuxue.feature.vedio.ui.fragment.TSHomeFragment;
import com.zennedor.liuxue.utils.QuickEnterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zennedor.liuxue.feature.live.LiveVideoTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseJobsTest {

    /**
     * Runs before each test, so every test starts from the state reset() restores, whatever
     * earlier tests did.
     */
    @Before
    public void fresh() {
        reset();
    }

    /**
     * TSDetailActivity takes the course id from the classId extra; course(999) drives the
     * removed-course case.
     */
    private static Intent course(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), TSDetailActivity.class).putExtra("classId", id);
    }

    /**
     * ORDER_STATUS picks the starting list; these tests pass PAID, PAYING and CANCEL, the same
     * values the mine tab sends.
     */
    private static Intent orders(Class<?> screen, String status) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ORDER_STATUS", status);
    }

    /**
     * setCurrentItem alone does not hand over the fragment, so instantiateItem fetches or creates
     * it and await runs the looper until its view exists; the caller gets that view.
     */
    private static View page(Activity a, int pagerId, int index) {
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(index);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        AppTestSupport.await(() -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void theHomeEntryOpensTheCourseHomeWithSectionsAndLives() {
        // A plain Activity is enough to host QuickEnterUtils, because only the intent it starts is
        // read.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new QuickEnterUtils(home).goToActivity("videoCourse");
        // The course home is built with the exact intent the home entry sent, not a fresh one.
        ActivityController<TSMainPageActivity> controller = Robolectric.buildActivity(TSMainPageActivity.class,
                started(home, TSMainPageActivity.class)).setup();
        TSMainPageActivity main = controller.get();
        AppTestSupport.await(() -> text(main, R.id.title_center_tv).equals("Video courses"));
        AppTestSupport.await(() -> withText(main.findViewById(R.id.ts_home_page_product_area_rv), "Spotting phone scams") != null);
        assertNotNull(withText(main.findViewById(R.id.ts_home_page_product_area_rv), "Safety courses"));
        AppTestSupport.await(() -> withText(main.findViewById(R.id.live_recyclerv_view), "Live: safety abroad") != null);
        TextBannerView ticker = main.findViewById(R.id.tv_banner);
        // Waiting first for one ticker text and then for the other shows that the banner cycles
        // between the two live titles.
        AppTestSupport.await(() -> ((TextView) ticker.getCurrentView()).getText().toString().equals("Live: getting help in an emergency"));
        AppTestSupport.await(() -> ((TextView) ticker.getCurrentView()).getText().toString().equals("Live: safety abroad"));

        // The match is the title text, not the row, so the loop climbs to the nearest ancestor
        // that has a click listener.
        View row = withText(main.findViewById(R.id.ts_home_page_product_area_rv), "Spotting phone scams");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The first course row opens the detail with classId 1.
        assertEquals(1, started(main, TSDetailActivity.class).getIntExtra("classId", 0));

        click(main, R.id.ll_go_tab);
        // isShown is true only when the pager and all of its ancestors are visible, so this
        // confirms the switch to the course tab.
        AppTestSupport.await(() -> main.findViewById(R.id.ts_fm_viewpager) != null && main.findViewById(R.id.ts_fm_viewpager).isShown());

        // After recreation the restored fragments must hold exactly one TSHomeFragment, not a
        // restored one plus a newly added one.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TSHomeFragment).count());
    }

    @Test
    public void aCategoryPagesItsCoursesAndTheLiveCategoryListsLives() {
        TSMainPageActivity main = open(TSMainPageActivity.class, new Intent());
        click(main, R.id.ts_home_page_tab_class);
        ViewPager pager = main.findViewById(R.id.ts_fm_viewpager);
        // The adapter is only ready once it reports three pages; titles 0 and 1 are checked, and
        // page 0 must be a LiveListFragement.
        AppTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("Live courses", pager.getAdapter().getPageTitle(0));
        assertEquals("Safety courses", pager.getAdapter().getPageTitle(1));
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof LiveListFragement);
        // Forces the safety page's fragment to build its view before its list is read.
        assertTrue(page(main, R.id.ts_fm_viewpager, 1) != null);
        TSClassListFragment safety = (TSClassListFragment) pager.getAdapter().instantiateItem(pager, 1);

        RecyclerView list = safety.getView().findViewById(R.id.ts_item_rv);
        // The first load brings ten courses; reaching row 9 and reporting the idle state loads the
        // next page, which makes eleven.
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(9) != null);
        // The load-more is driven by calling onScrollStateChanged with the idle state directly
        // once the last row is laid out.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 11);
        // Index 10 is the row added by the second load, so items loaded later open a course as
        // well.
        clickRow(list, 10, R.id.hot_class_item_ll);
        assertTrue(started(main, TSDetailActivity.class).getIntExtra("classId", 0) > 0);
    }

    @Test
    public void aSearchListsTheNamesHoldingTheWordAndOpensAHit() {
        TSSearchActivityWithJava search = open(TSSearchActivityWithJava.class, new Intent());
        EditText box = search.findViewById(R.id.hk_search_ed);
        box.setText("scam");
        // The search runs on an Enter key-up sent to the box, not on typing.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView hits = search.findViewById(R.id.ts_search_rv);
        // The word scam matches exactly two names.
        AppTestSupport.await(() -> hits.getAdapter().getItemCount() == 2);
        AppTestSupport.await(() -> withText(hits, "Spotting phone scams") != null && withText(hits, "More on scams") != null);
        clickRow(hits, 0, R.id.hot_class_item_ll);
        assertEquals(1, started(search, TSDetailActivity.class).getIntExtra("classId", 0));

        box.setText("emergency");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.await(() -> withText(hits, "Live: getting help in an emergency") != null);
        clickRow(hits, 0, R.id.hot_class_item_ll);
        // A live result opens LivePullDetailActivity with a liveId, not the course detail.
        assertEquals(4, started(search, LivePullDetailActivity.class).getIntExtra("liveId", 0));

        box.setText("getting");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Three results for getting; row 1's holder must also exist, because badge reads it.
        AppTestSupport.await(() -> hits.getAdapter().getItemCount() == 3 && hits.findViewHolderForAdapterPosition(1) != null);
        // The first two rows carry different status badge colours.
        assertEquals(0xffe93e36, badge(hits, 0));
        assertEquals(0xff118224, badge(hits, 1));

        // The delete icon clears the box, and a label reading scam then appears in the label area;
        // tapping that label runs the search again.
        click(search, R.id.hk_search_delete_iv);
        AppTestSupport.await(() -> withText(search.findViewById(R.id.ts_detail_labels), "scam") != null);
        withText(search.findViewById(R.id.ts_detail_labels), "scam").performClick();
        AppTestSupport.await(() -> withText(hits, "More on scams") != null);

        box.setText("nothing like this");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // A query with no results makes the no-data text visible.
        AppTestSupport.await(() -> search.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the tv_status background of a laid-out row as a GradientDrawable and returns its
     * default fill colour as an ARGB int; a row that is not laid out ends in a
     * NullPointerException.
     */
    private static int badge(RecyclerView list, int position) {
        View status = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_status);
        return ((GradientDrawable) status.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aCourseNotOwnedPlaysOnlyItsTrialAndRecordsHistory() {
        // OTHER does not own course 1, so the buy entry and the trial bar are shown along with the
        // price.
        login(OTHER, OTHER_PW);
        TSDetailActivity detail = open(TSDetailActivity.class, course(1));
        AppTestSupport.await(() -> text(detail, R.id.detail_product_name_tv).equals("Spotting phone scams"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ts_my_class_rl).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ts_detail_trt_ll).getVisibility());
        assertEquals("Try and see 5 minutes", text(detail, R.id.ts_detail_trt_tv));
        assertEquals("¥ 99.00", text(detail, R.id.ts_member_price_tv));

        click(detail, R.id.ts_detail_play_mid_iv);
        SuperPlayerView player = detail.findViewById(R.id.ts_detail_pic_sv);
        // The player must reach play state 1, and then the server must hold a courseHistory record
        // for user 4 on lesson 1.
        AppTestSupport.await(() -> player.getPlayState() == 1);
        AppTestSupport.await(() -> AppTestSupport.server().find("courseHistory", "userId", 4) != null);
        assertEquals(1, AppTestSupport.server().find("courseHistory", "userId", 4).get("lessonId").getAsInt());

        click(detail, R.id.ts_detail_content_rl);
        RecyclerView lessons = detail.findViewById(R.id.ts_detail_lesson_rv);
        // Row 1, the second lesson, is not playable without buying, so a tip dialog appears; its
        // text is read from the dialog's decor view.
        clickRow(lessons, 1, 0);
        assertEquals("Buy the course to watch this lesson", dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_tip_title));

        TSMyClassActivity mine = open(TSMyClassActivity.class, orders(TSMyClassActivity.class, "PAID"));
        // Page 1 of the class screen must list the course just played.
        View history = page(mine, R.id.order_manager_vp, 1);
        AppTestSupport.await(() -> withText(history, "Spotting phone scams") != null);
    }

    @Test
    public void continuingALessonKeepsItPlayingAfterThePageComesBack() {
        // Seeds a play history for course 2 through the presenter with arguments 2, 2 and 120
        // before the page opens, so the continue-watching bar is shown.
        new TSMyHistoryPresenter(RuntimeEnvironment.getApplication(), null).recordPlayHistory(2, 2, 120);
        ActivityController<TSDetailActivity> controller = Robolectric.buildActivity(TSDetailActivity.class, course(2)).setup();
        TSDetailActivity detail = controller.get();
        AppTestSupport.await(() -> detail.findViewById(R.id.ts_detail_switch_ll).getVisibility() == View.VISIBLE);
        click(detail, R.id.ts_detail_keep_watching_rl);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ts_detail_pic_sv).getVisibility());

        // Pausing and resuming stands for leaving the page and coming back; settle(1000) lets
        // delayed work run before the player is checked to be still shown and the switch bar still
        // hidden.
        controller.pause().resume();
        AppTestSupport.settle(1000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ts_detail_pic_sv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ts_detail_switch_ll).getVisibility());
    }

    /**
     * Activity.findViewById does not search dialog windows, so the lookup starts from the dialog's
     * decor view.
     */
    private static String dialogText(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void collectingShowsTheCourseInMyCollectionAndUncollectingRemovesIt() {
        login(OTHER, OTHER_PW);
        TSDetailActivity detail = open(TSDetailActivity.class, course(3));
        AppTestSupport.await(() -> text(detail, R.id.detail_product_name_tv).equals("Spotting phishing mail"));
        click(detail, R.id.ts_collect_ll);
        // The first tap on collect answers with the added toast.
        AppTestSupport.await(() -> "Added to your collection".equals(ShadowToast.getTextOfLatestToast()));

        // PAYING opens the class screen, and its page 0 lists the collection.
        TSMyClassActivity mine = open(TSMyClassActivity.class, orders(TSMyClassActivity.class, "PAYING"));
        View collection = page(mine, R.id.order_manager_vp, 0);
        AppTestSupport.await(() -> withText(collection, "Spotting phishing mail") != null);

        // Lets real time pass before the same collect button is tapped a second time.
        sleep(250);
        click(detail, R.id.ts_collect_ll);
        AppTestSupport.await(() -> "Removed from your collection".equals(ShadowToast.getTextOfLatestToast()));
        TSMyClassActivity again = open(TSMyClassActivity.class, orders(TSMyClassActivity.class, "PAYING"));
        View emptied = page(again, R.id.order_manager_vp, 0);
        // The condition always holds, so this only lets await run once before the absence is
        // asserted; an absence cannot be waited for in the same way.
        AppTestSupport.await(() -> true);
        assertNull(withText(emptied, "Spotting phishing mail"));
    }

    @Test
    public void anOrderStaysUnpaidUntilWeChatAnswersPaidThenTheCourseIsOwned() {
        login(STUDENT, STUDENT_PW);
        TSDetailActivity detail = open(TSDetailActivity.class, course(4));
        AppTestSupport.await(() -> text(detail, R.id.detail_product_name_tv).equals("Safe at night"));
        click(detail, R.id.ts_my_class_rl);
        // The purchase screen starts asynchronously, so the test waits for its intent before
        // taking it.
        AppTestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        TSClassPurchaseActivity purchase = open(TSClassPurchaseActivity.class, started(detail, TSClassPurchaseActivity.class));
        assertEquals("¥ 51.00", text(purchase, R.id.ts_member_price_tv));
        click(purchase, R.id.ts_confirm_btn);
        AppTestSupport.await(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent payIntent = started(purchase, TSPaymentSelectedActivity.class);
        // The order record is taken by the orderId extra that the purchase screen passed to
        // payment.
        JsonObject order = AppTestSupport.server().find("courseOrders", "id", payIntent.getIntExtra("orderId", 0));

        TSPaymentSelectedActivity pay = open(TSPaymentSelectedActivity.class, payIntent);
        AppTestSupport.await(() -> text(pay, R.id.payment_total_tv).equals("¥ 51.00"));
        click(pay, R.id.payment_pay_btn);
        AppTestSupport.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The payment answer is delivered before any success result is set, and the order must
        // then still be PAYING.
        wechatAnswers(pay);
        assertEquals("PAYING", order.get("status").getAsString());

        sleep(250);
        // A second buy tap on the detail now brings up a dialog about the pending order; the test
        // waits for a dialog newer than the last one, and its left button opens that order's
        // detail.
        click(detail, R.id.ts_my_class_rl);
        Dialog pending = ShadowDialog.getLatestDialog();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != pending);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tip_left).performClick();
        assertEquals(order.get("id").getAsInt(), started(detail, TSOrderDetailActivity.class).getIntExtra("orderId", 0));

        // From here on the WeChat answer is success.
        IWXAPI.setPayResult(BaseResp.ErrCode.ERR_OK);
        sleep(250);
        click(pay, R.id.payment_pay_btn);
        AppTestSupport.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        wechatAnswers(pay);
        // A successful payment finishes payment, purchase and the old detail, and starts a fresh
        // detail on which the buy entry is gone.
        AppTestSupport.await(() -> pay.isFinishing() && detail.isFinishing() && purchase.isFinishing());
        assertEquals("PAID", order.get("status").getAsString());
        TSDetailActivity owned = open(TSDetailActivity.class, started(pay, TSDetailActivity.class));
        AppTestSupport.await(() -> text(owned, R.id.detail_product_name_tv).equals("Safe at night"));
        assertEquals(View.GONE, owned.findViewById(R.id.ts_my_class_rl).getVisibility());

        TSOrderManagerActivity paid = open(TSOrderManagerActivity.class, orders(TSOrderManagerActivity.class, "PAID"));
        View paidList = page(paid, R.id.order_manager_vp, 1);
        // Page 1 of the order manager lists the paid order by its code.
        AppTestSupport.await(() -> withText(paidList, order.get("code").getAsString()) != null);
    }

    @Test
    public void theOrderTabsListByStatusAndAnOrderShowsItsDetail() {
        login(STUDENT, STUDENT_PW);
        TSOrderManagerActivity orders = open(TSOrderManagerActivity.class, orders(TSOrderManagerActivity.class, "CANCEL"));
        View cancelled = page(orders, R.id.order_manager_vp, 2);
        AppTestSupport.await(() -> withText(cancelled, "C202412010001") != null);
        View row = withText(cancelled, "C202412010001");
        while (row.getId() != R.id.ts_item_order_item_view) row = (View) row.getParent();
        row.performClick();
        TSOrderDetailActivity detail = open(TSOrderDetailActivity.class, started(orders, TSOrderDetailActivity.class));
        // The detail shows the cancelled status, the order number in the title, the cancel-time
        // row and the course name.
        AppTestSupport.await(() -> text(detail, R.id.ts_order_detail_status_tv).equals("Canceled"));
        assertEquals("Order No. C202412010001", text(detail, R.id.title_center_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ts_item_cancel_time_ll).getVisibility());
        assertEquals("Renting a room", text(detail, R.id.ts_detail_hot_class_item_name_tv));
    }

    @Test
    public void theMineTabSendsALoggedOutUserToLoginAndOpensTheListsOtherwise() {
        TSMainPageActivity main = open(TSMainPageActivity.class, new Intent());
        click(main, R.id.ts_home_page_tab_mine);
        // While logged out, the paid entry must start LoginActivity; started() fails if any other
        // screen starts.
        click(main, R.id.ts_mine_paid_rl);
        started(main, LoginActivity.class);

        login(STUDENT, STUDENT_PW);
        click(main, R.id.ts_mine_paid_rl);
        // Once logged in, paid opens the order manager with PAID, and history and collection open
        // the class screen with PAYING.
        assertEquals("PAID", started(main, TSOrderManagerActivity.class).getStringExtra("ORDER_STATUS"));
        click(main, R.id.ts_history_watch_collect_rl);
        assertEquals("PAYING", started(main, TSMyClassActivity.class).getStringExtra("ORDER_STATUS"));
    }

    @Test
    public void aRemovedCourseShowsSoAndCloses() {
        // Course 999 has no record, so the detail shows the removed toast and finishes itself.
        TSDetailActivity detail = open(TSDetailActivity.class, course(999));
        AppTestSupport.await(() -> "This course has been removed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
    }
}
