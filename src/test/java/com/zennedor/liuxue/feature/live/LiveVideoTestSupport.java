/*
 * Static helpers for Robolectric tests of the live and video-course screens. They log a user in
 * through the app's own presenters, clear process-wide state between tests, build activities or
 * host a fragment, and find, read and click views. The server and the polling wait come from
 * AppTestSupport, and Robolectric shadows drive the main looper and report started intents. A test
 * usually calls reset, then login, then open or host, and checks navigation with started.
 */
package com.zennedor.liuxue.feature.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;
import com.zennedor.liuxue.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the live and video-course tests: waiting with the clock running, finding views, users. */
public final class LiveVideoTestSupport {
    /**
     * Each account constant pairs a phone number, stored with its country code (the form login
     * waits for in the TEL_PHONE_NUMBER preference), with the password that follows it.
     */
    public static final String STUDENT = "+8613800000001", STUDENT_PW = "user1234";
    public static final String OTHER = "+61400000004", OTHER_PW = "user5678";
    public static final String LECTURER = "+8613800000002", LECTURER_PW = "lect1234";

    private LiveVideoTestSupport() {
    }

    /**
     * Sleeps the calling thread in real time. An interrupt is wrapped in a RuntimeException so
     * callers need no throws clause.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in through the app's presenters and stores the profile as the login screen does. */
    public static void login(String phone, String password) {
        // The token comes from the shared login helper. The presenter then fetches the profile
        // with it, and its callback is empty because only the stored profile matters.
        String token = AppTestSupport.login(phone, password);
        new UserInfoPresenter(RuntimeEnvironment.getApplication(), (UserInfoBean bean) -> {
        }).getUserInfo(token, false);
        // Returns only once the stored phone preference equals the given phone. This means the
        // profile fetch above has finished before any test step that needs a logged-in user.
        AppTestSupport.await(() -> phone.equals(AppTestSupport.sp("TEL_PHONE_NUMBER")));
    }

    /** Undoes what a test leaves in process-wide state: the IM login and the paying stand-ins' answers. */
    public static void reset() {
        // Called for its side effect on the shared server; the returned handle is ignored.
        AppTestSupport.server();
        // Logs the IM client out so the next test does not inherit the session.
        EMClient.getInstance().logout(true, null);
        // Puts both payment SDK answers back to fixed defaults, the WeChat one being the
        // user-cancel code. A test that wants another outcome must set it after reset.
        IWXAPI.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        PayTask.setResultStatus("6001");
    }

    /**
     * setup() runs the activity through create, start and resume, so the returned instance is
     * already showing its views.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists inside the bare host when this
     * returns.
     */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The first shown TextView under root whose text contains the text, or null. */
    public static TextView withText(View root, String text) {
        // Depth-first search in child order. A view matches only if it is shown and its text
        // contains the string, so hidden views are skipped. For example, searching "abc" matches a
        // shown TextView reading "xabcx".
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException when the id is not a TextView, and NullPointerException when
        // no view has that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        // The main looper is idled after the click so work the click posted runs before the test
        // checks anything.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of the list at the position once the list has laid it out. */
    public static void clickRow(RecyclerView list, int position, int id) {
        // Scrolling makes the list bind the row, and the await waits for that layout, since
        // findViewHolderForAdapterPosition returns null for an unbound row.
        list.scrollToPosition(position);
        AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        // An id of 0 clicks the whole row; any other id clicks that child of the row.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The next screen the activity started, checked to be of the type. */
    public static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the intent, so a second call sees the one started after
        // it.
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, the assertion fails on a null class name instead of throwing a
        // NullPointerException.
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Lets the stand-in WeChat hand its answer back to the app, as after a payment request. */
    public static void wechatAnswers(Activity payScreen) {
        // Checks that the pay screen started WXPayEntryActivity, then builds that activity from
        // the very same intent.
        open(WXPayEntryActivity.class, started(payScreen, WXPayEntryActivity.class));
    }
}
