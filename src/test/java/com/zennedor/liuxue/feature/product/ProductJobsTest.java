/*
 * Walks the product flow in Robolectric: the product tab, the product detail, the order form, the
 * summary and the payment screen. Each test first calls AppTestSupport.server(). Tests usually
 * register a fresh user, drive the screens by clicking views and filling EditTexts, and take each
 * following screen with next(), which takes the activity the previous screen started. Results are
 * checked both in the UI and in the server's order JSON read back through order(id). The Alipay
 * and WeChat classes take static setters (PayTask.setResultStatus, IWXAPI.setPayResult) that
 * choose the answer the app gets. The helpers at the end open a product detail, pick a country,
 * reach the order form, and build the payment screen from a parcelled product bean.
 */
package com.zennedor.liuxue.feature.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.ProductFragment;
import com.zennedor.liuxue.feature.order.OrderManagerActivity;
import com.zennedor.liuxue.feature.product.bean.ProductBillUserInfoBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.ui.ProductBillConfirmActivity;
import com.zennedor.liuxue.feature.product.ui.ProductBillDetailActivity;
import com.zennedor.liuxue.feature.product.ui.ProductCompareActivity;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.feature.product.ui.ProductPaymentSelectedActivity;
import com.zennedor.liuxue.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.feature.product.ProductTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void productTabListsTypesAndProductsAndOpensCompareAndDetail() {
        // A bare FragmentActivity hosts the ProductFragment, so the tab is tested on its own;
        // commitNow attaches it before the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductFragment fragment = new ProductFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling lets the product-type request be answered before the pager is read.
        idleFor(300);
        ViewPager pager = fragment.getView().findViewById(R.id.service_vp);
        // Waits for both the two type pages and a product's text, because the types and their
        // products arrive separately.
        await(() -> pager.getAdapter().getCount() == 2 && withText(pager, "Year-round housekeeper") != null);
        assertEquals("Study abroad care", pager.getAdapter().getPageTitle(0));
        assertEquals("Safety training", pager.getAdapter().getPageTitle(1));

        View compare = fragment.getView().findViewById(R.id.service_compile_ll);
        assertEquals(View.VISIBLE, compare.getVisibility());
        compare.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductCompareActivity.class.getName(), intent.getComponent().getClassName());
        // Compare is opened for the product type of the first page, id 1.
        assertEquals(1, intent.getIntExtra("productTypeId", 0));

        ((View) withText(pager, "Emergency rescue").getParent().getParent()).performClick();
        intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped product is expected to open the detail with productId 2.
        assertEquals(2, intent.getIntExtra("productId", 0));
    }

    @Test
    public void productDetailShowsCountryPriceAndBuyingNeedsLogin() {
        ProductDetailActivity detail = openDetail(1);
        assertEquals("Year-round housekeeper", text(detail, R.id.detail_product_name_tv));
        assertEquals("¥ 1500", text(detail, R.id.product_detail_price_tv));
        // Country index 1 on the strip changes the shown price from the first country's price.
        country(detail, 1);
        assertEquals("¥ 1200", text(detail, R.id.product_detail_price_tv));

        // With no user logged in, buying must send the user to LoginActivity.
        detail.findViewById(R.id.detail_buy_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The same detail screen is reused after logging in; the second tap must now open the
        // order form.
        newUser();
        sleep(250);
        detail.findViewById(R.id.detail_buy_btn).performClick();
        ProductBillConfirmActivity form = next(detail, ProductBillConfirmActivity.class);
        // The form shows the price of the chosen country with two decimals.
        assertEquals("¥ 1200.00", text(form, R.id.bill_price_tv));
    }

    /** Done when: two buyers, a seeded activation code with its discounted total, the order submitted. */
    @Test
    public void orderFormWithTwoBuyersAndActivationCodeSubmitsTheOrder() {
        newUser();
        ProductBillConfirmActivity form = orderForm(0);
        // Plus raises the quantity to 2, so the total is 2 × 1500 = 3000.
        form.findViewById(R.id.bill_plus_btn).performClick();
        assertEquals("¥ 3000.00", text(form, R.id.product_bill_total_price_tv));
        // The second buyer row appears only after the quantity change has been applied.
        await(() -> buyer(form, 1) != null);
        ((Switch) buyer(form, 0).findViewById(R.id.product_bill_switch)).setChecked(true);
        fillOther(form, buyer(form, 1), OTHER_ID);
        form.findViewById(R.id.detail_buy_btn).performClick();

        ProductBillDetailActivity summary = next(form, ProductBillDetailActivity.class);
        ((EditText) summary.findViewById(R.id.bill_detail_act_tv_content)).setText("STUDY80");
        // The seeded activation code must bring the total from 3000 to 2400, that is 3000 × 0.8.
        await(() -> "¥ 2400.00".equals(text(summary, R.id.bill_detail_total_tv_content)));
        summary.findViewById(R.id.detail_buy_btn).performClick();
        // Without the agreement ticked, buying stops at the check-agreement toast.
        assertEquals(summary.getString(R.string.check_agreement), toast());
        summary.findViewById(R.id.bill_detail_cb).performClick();
        sleep(250);
        summary.findViewById(R.id.detail_buy_btn).performClick();
        // Submitting is asynchronous, so the test waits until the next screen has been started
        // before taking it.
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);

        ProductPaymentSelectedActivity pay = next(summary, ProductPaymentSelectedActivity.class);
        assertEquals("¥ 2400.00", text(pay, R.id.payment_total_tv));
        // The new order's id travels as orderNumber in the parcelled bean, so it is parsed to look
        // the order up on the server.
        JsonObject order = order(Integer.parseInt(bean(pay.getIntent()).getOrderNumber()));
        assertEquals("PAYING", order.get("orderStatus").getAsString());
        assertEquals(2400.0, order.get("amount").getAsDouble(), 0);
        // Country index 0 on product 1's strip is expected to end up in the order as AU.
        assertEquals("AU", order.get("countryCode").getAsString());
        JsonObject self = order.getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject other = order.getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals(SELF_ID, self.get("idCard").getAsString());
        assertEquals("+86", self.get("phoneCountryCode").getAsString());
        assertEquals(1, self.get("isSelf").getAsInt());
        assertEquals("parents", other.get("relation").getAsString());
        assertEquals(OTHER_ID, other.get("idCard").getAsString());
    }

    @Test
    public void productWithoutCountriesIsOrderedWithAnEmptyCountry() {
        String token = newUser();
        // Product 2 is fetched straight from the server API and fed to the summary screen,
        // skipping the detail screen and the form.
        ProductDetailBean.DataBean product = new Gson().fromJson(call("GET", "app/product/product_info.json?productId=2", token)
                .get("data"), ProductDetailBean.DataBean.class);
        ProductBillUserInfoBean buyer = new ProductBillUserInfoBean();
        buyer.setYourSelf(true);
        buyer.setLastName("Zhao");
        buyer.setFirstName("Lei");
        buyer.setPhone("13900000000");
        buyer.setId(SELF_ID);
        buyer.setPassPort("E55555555");
        // The product id and quantity are set on the bean by hand before it is parcelled.
        product.setProductId(2);
        product.setAmount(1);
        product.setUserInfoBeans(new ArrayList<>(Collections.singletonList(buyer)));
        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", product);
        // The bean is nested in a Bundle under "productDetail", and that Bundle goes into the
        // intent under the same key; bean() reads it back the same way.
        ProductBillDetailActivity summary = Robolectric.buildActivity(ProductBillDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductBillDetailActivity.class).putExtra("productDetail", bundle)).setup().get();
        summary.findViewById(R.id.bill_detail_cb).performClick();
        summary.findViewById(R.id.detail_buy_btn).performClick();
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        JsonObject order = order(Integer.parseInt(bean(shadowOf(summary).getNextStartedActivity()).getOrderNumber()));
        // With no countries on the product, the order must carry an empty countryCode, and the
        // amount must be 800 for one unit.
        assertEquals("", order.get("countryCode").getAsString());
        assertEquals(800.0, order.get("amount").getAsDouble(), 0);
    }

    @Test
    public void idNumbersFailingTheCheckAreRefused() {
        newUser();
        ProductBillConfirmActivity form = orderForm(0);
        // An 18-digit number that fails the check must toast as soon as the relationship picker is
        // confirmed inside fillOther.
        fillOther(form, buyer(form, 0), "440304199001011234");
        assertEquals(form.getString(R.string.id_format_error), toast());
        // Clears the last toast, so the following assertion sees a new toast and not the earlier
        // one.
        ShadowToast.reset();
        form.findViewById(R.id.detail_buy_btn).performClick();
        assertEquals(form.getString(R.string.id_format_error), toast());
        ((EditText) buyer(form, 0).findViewById(R.id.product_bill_id_ed)).setText("44030419900101");
        sleep(700);
        ShadowToast.reset();
        form.findViewById(R.id.detail_buy_btn).performClick();
        assertEquals(form.getString(R.string.id_format_error), toast());
        // None of the refused attempts may start the summary screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Done when: Alipay answers not paid and the order stays unpaid; with the test's call it answers paid and the order is paid. */
    @Test
    public void alipayUnpaidAnswerIsHandledAndAPaidAnswerPaysTheOrder() {
        String token = newUser();
        int id = newOrder(token);
        // The payment screen is built directly with a total of 800, without going through the
        // form.
        ProductPaymentSelectedActivity pay = payment(id, 800);
        pay.findViewById(R.id.payment_alipay_rl).performClick();
        // Runs pending main-looper tasks after Alipay is chosen and before pay is pressed.
        idleFor(0);
        pay.findViewById(R.id.payment_pay_btn).performClick();
        // With PayTask's result not yet switched, the app shows its failure toast and the order
        // must stay PAYING.
        await(() -> "支付失败".equals(toast()));
        assertEquals("PAYING", order(id).get("orderStatus").getAsString());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Switches the stubbed PayTask to the status this test expects to count as paid.
        PayTask.setResultStatus("9000");
        // Marks the order paid on the server before the app asks about it again.
        notifyPaid(id);
        sleep(250);
        pay.findViewById(R.id.payment_pay_btn).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderManagerActivity.class.getName(), orders.getComponent().getClassName());
        // After a successful payment the app opens the order manager on ALL.
        assertEquals("ALL", orders.getStringExtra("ORDER_STATUS"));
        assertEquals("PAID", order(id).get("orderStatus").getAsString());
        assertEquals("alipay", order(id).get("payMode").getAsString());
    }

    @Test
    public void wechatResultComesBackThroughThePayEntryScreen() {
        String token = newUser();
        int id = newOrder(token);
        ProductPaymentSelectedActivity pay = payment(id, 800);
        // No method is tapped here, so the screen's default path is expected to go through the
        // WeChat entry screen.
        pay.findViewById(R.id.payment_pay_btn).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Starting the entry screen delivers the stubbed WeChat answer; with none set the test
        // expects the cancel toast and no state change.
        next(pay, WXPayEntryActivity.class);
        assertEquals("【用户取消支付】", toast());
        assertEquals("PAYING", order(id).get("orderStatus").getAsString());

        // Makes the next WeChat answer a success.
        IWXAPI.setPayResult(BaseResp.ErrCode.ERR_OK);
        notifyPaid(id);
        sleep(250);
        pay.findViewById(R.id.payment_pay_btn).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        // The entry screen reports back and the payment screen then starts the order manager,
        // which is why it is read from pay.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(OrderManagerActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wechat", order(id).get("payMode").getAsString());
    }

    @Test
    public void paymentStopsWhenTheOrderTimesOut() {
        String token = newUser();
        int id = newOrder(token);
        ProductPaymentSelectedActivity pay = payment(id, 800);
        idleFor(2000);
        // The countdown starts at 30 minutes; after two seconds of idling the test expects 29:59.
        assertEquals("29:59", text(pay, R.id.payment_time_tv));
        idleFor(31 * 60 * 1000);
        // Idling 31 minutes runs past the limit; the display must stop at 00:00, and paying is
        // then refused with the timeout toast.
        assertEquals("00:00", text(pay, R.id.payment_time_tv));
        pay.findViewById(R.id.payment_pay_btn).performClick();
        assertEquals("【订单超时，无法支付。】", toast());

        // Moves the server record's payDeadline into the past. The detail call is then expected to
        // report CANCEL, and the Alipay create call error 2.
        order(id).addProperty("payDeadline", System.currentTimeMillis() - 1);
        JsonObject detail = call("GET", "app/order/order_detail.json?id=" + id, token);
        assertEquals("CANCEL", detail.getAsJsonObject("data").get("orderStatus").getAsString());
        assertEquals(2, call("POST", "app/order/ali_create_order.json?orderId=" + id, token).get("error").getAsInt());
    }

    // ---------------------------------------------------------------- steps

    private static ProductDetailActivity openDetail(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Gives the detail request time to start, then waits until the name has arrived.
        idleFor(500);
        await(() -> !text(detail, R.id.detail_product_name_tv).isEmpty());
        return detail;
    }

    private static void country(ProductDetailActivity detail, int index) {
        ViewGroup strip = detail.findViewById(R.id.detail_country_sv);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(index).performClick();
    }

    /** The order form of product 1 with the country at the index chosen on its detail page. */
    private static ProductBillConfirmActivity orderForm(int country) {
        ProductDetailActivity detail = openDetail(1);
        country(detail, country);
        detail.findViewById(R.id.detail_buy_btn).performClick();
        ProductBillConfirmActivity form = next(detail, ProductBillConfirmActivity.class);
        await(() -> buyer(form, 0) != null);
        return form;
    }

    private static View buyer(ProductBillConfirmActivity form, int index) {
        // Buyer rows are found by position in the list; the result is null until the row exists,
        // which callers wait on.
        return ((ViewGroup) form.findViewById(R.id.bill_user_info_rv)).getChildAt(index);
    }

    /** Fills a buyer who is not the user, choosing the first relationship (parents). */
    private static void fillOther(ProductBillConfirmActivity form, View row, String id) {
        ((EditText) row.findViewById(R.id.product_bill_family_name_ed)).setText("Zhao");
        ((EditText) row.findViewById(R.id.product_bill_given_family_name_ed)).setText("Gang");
        ((EditText) row.findViewById(R.id.product_bill_phone_ed)).setText("13911112222");
        ((EditText) row.findViewById(R.id.product_bill_pass_port_ed)).setText("E66666666");
        ((EditText) row.findViewById(R.id.product_bill_id_ed)).setText(id);
        // Opens the relationship picker; tv_finish accepts its first choice.
        row.findViewById(R.id.product_bill_relationship_rl).performClick();
        form.findViewById(R.id.tv_finish).performClick();
        sleep(700);
    }

    private static ProductPaymentSelectedActivity payment(int orderId, long total) {
        ProductDetailBean.DataBean bean = new ProductDetailBean.DataBean();
        bean.setOrderNumber(String.valueOf(orderId));
        // Only the order number and the total are set; that is all the payment screen needs to
        // show the amount and pay.
        bean.setTotalPrice(total);
        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPaymentSelectedActivity.class).putExtra("productDetail", bundle);
        return Robolectric.buildActivity(ProductPaymentSelectedActivity.class, intent).setup().get();
    }

    private static ProductDetailBean.DataBean bean(Intent intent) {
        // Reads back the bean that payment() and the summary screen put in the nested
        // "productDetail" Bundle.
        return intent.getBundleExtra("productDetail").getParcelable("productDetail");
    }
}
