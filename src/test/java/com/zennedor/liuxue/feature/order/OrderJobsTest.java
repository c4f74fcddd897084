/*
 * Tests the order screens in Robolectric: the order manager's tabs, the order detail, and the
 * refund apply, record and progress screens. Each test first calls AppTestSupport.server(). Most
 * tests then register a fresh user with newUser and make their own orders through
 * ProductTestSupport. They open screens with Robolectric activity controllers and poll with await
 * for lists that load asynchronously. After changing an order on the server, a test makes the
 * manager reload by running its controller through pause, stop, restart, start and resume. The
 * helpers at the end build the manager on a given ORDER_STATUS, reach a page's view through the
 * pager adapter, and open any order screen with an orderId extra.
 */
package com.zennedor.liuxue.feature.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.order.ui.OrderDetailActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundApplyActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundCordActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundProcessActivity;
import com.zennedor.liuxue.feature.order.ui.OrderRefundResultActivity;
import com.zennedor.liuxue.feature.product.ui.ProductPaymentSelectedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.feature.product.ProductTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void tabsListOrdersByStateAndAnUnpaidOrderIsPaidFromTheList() {
        String token = newUser();
        // One unpaid and one paid order for the same fresh user, so the pending and paid lists
        // each expect one row and the all list expects two.
        int unpaid = newOrder(token), paid = paidOrder(token);
        // Started on PAID. The indexes used below follow the assertions: 0 all, 1 pending, 2 paid,
        // 3 refund.
        ActivityController<OrderManagerActivity> controller = manager("PAID");
        OrderManagerActivity orders = controller.get();
        RecyclerView paidList = list(orders, 2);
        await(() -> paidList.getChildCount() == 1);
        assertNotNull(withText(paidList, order(paid).get("orderCode").getAsString()));
        View refundTab = tab(orders, 3);
        // A new user has no refunds, so the refund page must show its empty-state text.
        await(() -> refundTab.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);

        ((ViewPager) orders.findViewById(R.id.order_manager_vp)).setCurrentItem(1);
        RecyclerView pending = list(orders, 1);
        await(() -> pending.getChildCount() == 1);
        assertNotNull(withText(pending, order(unpaid).get("orderCode").getAsString()));
        // The row's pay button must open the payment screen for that order.
        pending.getChildAt(0).findViewById(R.id.item_order_pay_rl_en).performClick();
        ProductPaymentSelectedActivity pay = next(orders, ProductPaymentSelectedActivity.class);
        idleFor(1000);
        // After one second of idling, the countdown may have ticked once ("29:..") or not yet
        // ("30:00"), so both are accepted.
        assertTrue(text(pay, R.id.payment_time_tv).startsWith("29:") || text(pay, R.id.payment_time_tv).equals("30:00"));

        // Pays on the server directly, without the payment UI, so that only the list refresh is
        // tested.
        pay(token, unpaid);
        // The lifecycle round trip makes the same activity reload; the pending reference taken
        // earlier still points at its list.
        controller.pause().stop().restart().start().resume();
        RecyclerView all = list(orders, 0);
        // Once both orders are paid the pending list is empty, and both rows of the all list hide
        // their pay button.
        await(() -> pending.getChildCount() == 0 && all.getChildCount() == 2
                && all.getChildAt(0).findViewById(R.id.item_order_pay_rl_en).getVisibility() == View.GONE
                && all.getChildAt(1).findViewById(R.id.item_order_pay_rl_en).getVisibility() == View.GONE);
    }

    @Test
    public void orderDetailShowsTheOrderAndItsBuyers() {
        String token = newUser();
        int id = paidOrder(token);
        OrderDetailActivity detail = open(OrderDetailActivity.class, id);
        // The title is "Order No." followed by the server's order code, so the wait also covers
        // the detail request.
        await(() -> text(detail, R.id.title_center_tv).equals("Order No." + order(id).get("orderCode").getAsString()));
        assertEquals("Emergency rescue", text(detail, R.id.order_detail_name_tv));
        assertEquals("Alipay", text(detail, R.id.order_detail_pay_method_tv));
        assertEquals(detail.getString(R.string.Paid_Payments), text(detail, R.id.order_detail_status_tv));
        // A paid order must offer the refund entry.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_refund_apply_rl_en).getVisibility());
        RecyclerView buyers = detail.findViewById(R.id.order_detail_user_info_rv);
        await(() -> buyers.getChildCount() == 1);
        assertEquals("ZhaoLei", ((android.widget.TextView) buyers.getChildAt(0).findViewById(R.id.product_bill_given_full_tv_content)).getText().toString());
    }

    /** Done when: a refund applied for moves the order from the Paid tab (now empty) to the Refund tab. */
    @Test
    public void appliedRefundMovesTheOrderToTheRefundTab() {
        String token = newUser();
        int id = paidOrder(token);
        ActivityController<OrderManagerActivity> controller = manager("PAID");
        RecyclerView paidList = list(controller.get(), 2);
        await(() -> paidList.getChildCount() == 1);

        // The refund form is opened on its own while the manager is still alive, so that the
        // manager's reload can be checked afterwards.
        OrderRefundApplyActivity apply = open(OrderRefundApplyActivity.class, id);
        await(() -> !text(apply, R.id.order_refund_apply_name_tv).isEmpty());
        apply.findViewById(R.id.order_refund_commit_btn).performClick();
        // Commit with an empty reason must only raise the fill-in toast.
        assertEquals(apply.getString(R.string.fill_in_reasons), toast());
        ((EditText) apply.findViewById(R.id.order_refund_ed)).setText("Plans changed");
        sleep(250);
        apply.findViewById(R.id.order_refund_commit_btn).performClick();
        await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        OrderRefundResultActivity result = next(apply, OrderRefundResultActivity.class);
        assertEquals(result.getString(R.string.refuned_apply_success), text(result, R.id.payment_commit_tv));

        // The restart makes the paid list reload; the order has left it, and the page shows its
        // empty-state text.
        controller.pause().stop().restart().start().resume();
        await(() -> paidList.getChildCount() == 0);
        assertEquals(View.VISIBLE, tab(controller.get(), 2).findViewById(R.id.no_data_tv).getVisibility());
        // A second manager is opened on REFUND to read the refund page (index 3).
        OrderManagerActivity refunds = manager("REFUND").get();
        RecyclerView refundList = list(refunds, 3);
        await(() -> refundList.getChildCount() == 1);
        assertNotNull(withText(refundList, refunds.getString(R.string.refunding)));
    }

    @Test
    public void rejectedRefundRecordAndCompletedRefundProgressAreShown() {
        // Uses a seeded account instead of newUser, because refund record 1 and refund progress 2
        // are opened by fixed ids.
        AppTestSupport.login("+8613800000001", "user1234");
        OrderRefundCordActivity record = open(OrderRefundCordActivity.class, 1);
        RecyclerView steps = record.findViewById(R.id.order_detail_refund_only_progress_ll_rv);
        await(() -> steps.getChildCount() == 2);
        assertEquals(record.getString(R.string.Application_unapproved), text(record, R.id.order_detail_status_tv));
        // The expected row is the refusal-reason label followed directly by the seeded reason,
        // with nothing in between.
        assertNotNull(withText(steps, record.getString(R.string.Reason_for_refusal_mao) + "服务已开始 The service has started"));

        OrderRefundProcessActivity progress = open(OrderRefundProcessActivity.class, 2);
        await(() -> !text(progress, R.id.order_detail_refund_amount_tv).isEmpty());
        assertEquals("Travel safety class", text(progress, R.id.order_detail_name_tv));
        assertEquals("WeChat", text(progress, R.id.order_detail_refund_method_tv));
    }

    /** Screens opened for an order whose detail does not load (not the user's): a tap on the product or on commit does nothing. */
    @Test
    public void screensOfAnOrderWhoseDetailDoesNotLoadIgnoreTaps() {
        // A fresh user owns no orders, so order 1 belongs to someone else and its detail request
        // does not load.
        newUser();
        // Turns a crash on a half-loaded screen into a test failure; the finally block removes the
        // handler again.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("crashed", e); });
        try {
            for (Class<? extends Activity> cls : Arrays.asList(OrderDetailActivity.class, OrderRefundProcessActivity.class)) {
                Activity screen = open(cls, 1);
                sleep(250);
                screen.findViewById(R.id.order_detail_product_ll).performClick();
                // A tap on the product area must start nothing while the detail is missing.
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
            OrderRefundApplyActivity apply = open(OrderRefundApplyActivity.class, 1);
            ((EditText) apply.findViewById(R.id.order_refund_ed)).setText("Plans changed");
            sleep(250);
            // Even with a reason typed in, commit on an order that did not load must start no
            // screen.
            apply.findViewById(R.id.order_refund_commit_btn).performClick();
            sleep(250);
            assertNull(shadowOf(apply).getNextStartedActivity());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    // ---------------------------------------------------------------- steps

    private static ActivityController<OrderManagerActivity> manager(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManagerActivity.class).putExtra("ORDER_STATUS", status);
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(OrderManagerActivity.class, intent).setup();
    }

    private static View tab(OrderManagerActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.order_manager_vp);
        // Assumes the pager's adapter is a FragmentPagerAdapter. The fragment that getItem returns
        // must end up with a view, or the await below never ends.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        await(() -> page.getView() != null);
        return page.getView();
    }

    private static RecyclerView list(OrderManagerActivity orders, int index) {
        return tab(orders, index).findViewById(R.id.order_manager_rv);
    }

    private static <T extends Activity> T open(Class<T> cls, int orderId) {
        // Every order screen here is opened the same way, with the order id in the "orderId"
        // extra.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderId", orderId)).setup().get();
    }
}
