/*
 * Shared steps for the product and order tests, run against the StubServer that AppTestSupport
 * holds. newUser writes a user record with a fresh phone number, logs in through AppTestSupport
 * and loads the profile into shared preferences. The token it returns feeds call, newOrder, pay
 * and paidOrder, which post to the order endpoints in the order the app uses them. notifyPaid
 * finds trades by order id, so pay runs the trade-creating call before it. The other helpers drive
 * the Robolectric main looper, read the latest toast, find views and build the activity that
 * another one started.
 */
package com.zennedor.liuxue.feature.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.interfaces.UserInfoCallback;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the product and order tests: a fresh logged-in user, server calls, views, time. */
public final class ProductTestSupport {
    /**
     * Identity number stored in every new user's profile; newOrder sends the same value as the
     * idCard of the self traveller.
     */
    public static final String SELF_ID = "11010519491231002X";
    public static final String OTHER_ID = "440304199001011233";
    /**
     * Count of users made so far, the source of each new phone number; it is read and incremented
     * only under the class lock, so concurrent callers never get the same number.
     */
    private static int users;

    private ProductTestSupport() {
    }

    /** Adds a user with a full profile to the stand-in server, logs in through the app and loads the profile; returns the token. */
    public static String newUser() {
        StubServer s = AppTestSupport.server();
        String phone;
        synchronized (ProductTestSupport.class) {
            // Pads the count to five digits, so the third user gets +8613900000003; after 99999
            // the number simply grows one digit longer.
            phone = "+86139000" + String.format("%05d", ++users);
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId("users", "id"));
        u.addProperty("cellPhone", phone);
        u.addProperty("countryPhoneCode", "+86");
        u.addProperty("password", "buyer1234");
        u.addProperty("lastName", "Zhao");
        u.addProperty("firstName", "Lei");
        u.addProperty("idCard", SELF_ID);
        u.addProperty("passPort", "E55555555");
        // The record must be in the users list before the login below, which uses the same phone
        // and password.
        s.list("users").add(u);
        // The empty callback is enough because completion is detected by the preferences wait
        // below, not by the callback.
        String token = AppTestSupport.login(phone, "buyer1234");
        new UserInfoPresenter(RuntimeEnvironment.getApplication(), new UserInfoCallback() {
            @Override
            public void OnGetUserInfoSuccess(UserInfoBean userInfoBean) {
            }
        }).getUserInfo(token, false);
        // Blocks until the presenter has stored the last name, so the token is only returned once
        // the profile is in shared preferences.
        await(() -> "Zhao".equals(AppTestSupport.sp("LastName")));
        return token;
    }

    /** Calls a path of the stand-in server as the app would; returns the JSON answer. */
    public static JsonObject call(String method, String path, String token) {
        try {
            // Every request carries the token in X-TOKEN; notifyPaid passes an empty string here.
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("X-TOKEN", token);
            // All parameters travel in the query string, so a POST writes an empty form body;
            // setDoOutput has to come before getOutputStream.
            if ("POST".equals(method)) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(new byte[0]);
                }
            }
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // makes next() throw, and an HTTP error status makes getInputStream throw.
            try (Scanner in = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                return JsonParser.parseString(in.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any I/O, status or parsing failure, including a body that is not a JSON object, is
            // rethrown unchecked, so tests fail at the call without declaring exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** Orders one copy of product 2 (no countries) for the user self; returns the order id. */
    public static int newOrder(String token) {
        // URL-encoded userForms[0]. prefix, put in front of each field of the first traveller.
        String form = "userForms%5B0%5D.";
        // countryCode, activeCode, remark and relation are sent empty, isSelf=1 marks the only
        // traveller as the user, and %2B86 is the encoded +86.
        JsonObject o = call("POST", "app/order/order_add.json?productId=2&countryCode=&count=1&activeCode=&remark=&"
                + form + "lastName=Zhao&" + form + "firstName=Lei&" + form + "phone=13900000000&" + form + "phoneCountryCode=%2B86&"
                + form + "idCard=" + SELF_ID + "&" + form + "passPort=E55555555&" + form + "isSelf=1&" + form + "relation=", token);
        // Reads data.orderId; an answer without a data object ends in a NullPointerException here.
        return o.getAsJsonObject("data").get("orderId").getAsInt();
    }

    /** A paid order: ordered, an Alipay trade opened, the provider's notification, the app's pay-success call. */
    public static int paidOrder(String token) {
        return pay(token, newOrder(token));
    }

    /**
     * notifyPaid looks trades up by orderId, so it finds nothing unless the create call ran first;
     * the pay-success call comes last, and the same id is returned for chaining.
     */
    public static int pay(String token, int id) {
        call("POST", "app/order/ali_create_order.json?orderId=" + id, token);
        notifyPaid(id);
        call("POST", "app/order/ali_pay_success.json?orderId=" + id, token);
        return id;
    }

    /** The payment provider's notification that the order's trade was paid. */
    public static void notifyPaid(int orderId) {
        // Sends one notification per trade stored for the order; when no trade exists the loop
        // sends nothing.
        for (JsonElement t : AppTestSupport.server().where("trades", "orderId", orderId)) {
            call("POST", "app/order/pay_notify.json?out_trade_no=" + t.getAsJsonObject().get("tradeNo").getAsString(), "");
        }
    }

    public static JsonObject order(int id) {
        // Reads the order straight from the server's orders list, bypassing the app.
        return AppTestSupport.server().find("orders", "orderId", id);
    }

    /** Lets the main looper's clock run (delayed posts, countdowns). */
    public static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs what falls due, without waiting in real
        // time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits real time (debounced text fields) while running the main looper. */
    public static void sleep(long millis) {
        // The deadline is fixed once, so sleep(250) returns after at least 250 ms of wall-clock
        // time, however long each await poll takes.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    public static String toast() {
        // Text of the most recent toast shown, as Robolectric records it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // Depth-first: the root is checked before its children, and the first match in child order
        // wins; text must not be null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        // Fails with ClassCastException when the id belongs to a view that is not a TextView, and
        // with NullPointerException when no view has the id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity the given one started last, created and resumed; fails when none was started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent is rejected before its component is read; an intent with no component set
        // would throw here.
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + intent);
        }
        // setup drives the new activity through create, start, postCreate, resume and visible,
        // using the captured intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
