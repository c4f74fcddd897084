/*
 * Robolectric tests of background work and push handling: location upload, the customer-service
 * chat, forced logout when the same chat account signs in elsewhere, Xiaomi and JPush notification
 * routing, push-token binding, and the job service's messenger reply. Before every test, shared
 * preferences are cleared and the chat client is logged out. Tests log in through the same
 * user-info presenter the login screen uses, which also signs in to the chat SDK. started()
 * collects the screens the app started from the application shadow. appInFront sets the process
 * importance, so each push test can compare the screens started with the app in front against
 * those started with it in the background.
 */
package com.zennedor.liuxue.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.login.bean.UserInfoBean;
import com.zennedor.liuxue.feature.login.presenter.UserInfoPresenter;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.feature.main.ui.MainActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.MineFragment;
import com.zennedor.liuxue.feature.mine.ui.ChatActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKServiceDetailActivity;
import com.zennedor.liuxue.feature.my_service.ui.MyHKActivity;
import com.zennedor.liuxue.feature.order.ui.OrderDetailActivity;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.UserDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background location upload, the customer-service chat, forced logout, push deep links and tokens, the job hook. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * Phone number of the student account, plus its chat login id, which is the same digits
     * without the plus sign.
     */
    private static final String STUDENT = "+8613800000001", STUDENT_IM = "8613800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Wiping preferences and logging the chat client out means no test starts out logged in.
        MySPUtils.getInstance().clearAllContent(app);
        EMClient.getInstance().logout(true, null);
    }

    /** Logs in as the login screen does: token, then the user info, which also signs in to customer service. */
    private void login(String phone, String password) {
        String token = AppTestSupport.login(phone, password);
        // The callback does nothing; completion is detected by the chat-login wait below.
        new UserInfoPresenter(app, (UserInfoBean bean) -> {
        }).getUserInfo(token, false);
        // The user-info call also signs in to the chat SDK, and the helper returns only after that
        // sign-in.
        await(() -> EMClient.getInstance().isLoggedInBefore());
    }

    private FragmentActivity mineTab() {
        // commitNow attaches MineFragment synchronously, so its views can be found as soon as this
        // returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        return host;
    }

    /** Every screen started since the last call, in the order they were started. */
    private List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // getNextStartedActivity removes and returns the most recent start first, so inserting
        // each one at index 0 restores start order and leaves the queue empty for the next call.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) all.add(0, i);
        return all;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private void appInFront(boolean front) {
        // Replaces the process list with one entry for the app's package; CACHED importance stands
        // for the app being in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** A tapped Xiaomi notification, delivered as the broadcast the receiver declares. */
    private void xiaomiTapped(String key, String value) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put(key, value);
        // The message holds only the given key and value, and clicked=true marks it as tapped
        // rather than just received.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("key_message", new MiPushMessage(extra))
                .putExtra("clicked", true));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // test reads started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeviceFixIsUploadedAsTheUsersLastPosition() {
        login("+61400000004", "user5678");
        // Permission is granted and the network provider enabled before the service is created, so
        // it can register for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Robolectric.buildService(UploadLocationService.class).create();
        // Runs a second of looper time for the service's start-up work before any fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-37.8136);
        fix.setLongitude(144.9631);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        JsonObject user = server.find("users", "id", 4);
        // Waits until the user record holds the location text for these coordinates, then checks
        // the raw latitude and longitude strings.
        await(() -> user.has("location") && "Melbourne, Australia".equals(user.get("location").getAsString()));
        assertEquals("-37.8136", user.get("latitude").getAsString());
        assertEquals("144.9631", user.get("longitude").getAsString());
    }

    @Test
    public void aTextToCustomerServiceGetsAReply() {
        login(STUDENT, "user1234");
        FragmentActivity host = mineTab();
        host.findViewById(R.id.mine_kefu_rl).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), screen(chat));

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((EditText) screen.findViewById(R.id.kefu_input_ed)).setText("I lost my passport");
        screen.findViewById(R.id.kefu_send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) screen.findViewById(R.id.kefu_messages_tv)).getText().toString();
        // startsWith allows any text after the echoed reply, and the input box must be empty after
        // sending.
        assertTrue(shown, shown.startsWith("Me: I lost my passport\nCustomer service: Customer service received: \"I lost my passport\""));
        assertEquals("", ((EditText) screen.findViewById(R.id.kefu_input_ed)).getText().toString());
    }

    @Test
    public void theSameAccountLoggingInElsewhereLogsThisUserOutToTheLoginScreen() {
        // The app has already started the chat manager service at this point; creating it from
        // that intent registers its handling before the login.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ChatManagerService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ChatManagerService.class, service).create();
        login(STUDENT, "user1234");
        ChatActivity open = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // Drains the screens started so far, so only those caused by the forced logout are
        // counted.
        started();

        // A second client signing in with the same chat id is what triggers the forced logout on
        // the first.
        EMClient elsewhere = new EMClient();
        elsewhere.login(STUDENT_IM, STUDENT_IM, new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isFinishing());
        assertFalse(UserDataUtils.getInstance().isUserLogin());
        List<Intent> next = started();
        // Exactly two screens start: home first, then LoginActivity with from=forceExit.
        assertEquals(2, next.size());
        assertEquals(HomePageActivity.class.getName(), screen(next.get(0)));
        assertEquals(LoginActivity.class.getName(), screen(next.get(1)));
        assertEquals("forceExit", next.get(1).getStringExtra("from"));
        // Logs the second client out so its session does not remain.
        elsewhere.logout(true, null);
    }

    @Test
    public void aXiaomiOrderPushOpensThatOrderInFrontAndFromTheBackground() {
        login(STUDENT, "user1234");
        started();
        appInFront(true);
        // With the app in front, an order deep link opens only the order detail, for orderId 1.
        xiaomiTapped("intent_uri", "liuxue://order/orderBuySuccess?orderId=1");
        List<Intent> next = started();
        assertEquals(1, next.size());
        assertEquals(OrderDetailActivity.class.getName(), screen(next.get(0)));
        assertEquals(1, next.get(0).getIntExtra("orderId", 0));

        appInFront(false);
        // With the app in the background, the same link starts home first and then the order
        // detail.
        xiaomiTapped("intent_uri", "liuxue://order/orderBuySuccess?orderId=1");
        next = started();
        assertEquals(2, next.size());
        assertEquals(HomePageActivity.class.getName(), screen(next.get(0)));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next.get(1)).setup().get();
        // Building the detail from the pushed intent loads order 1, whose number appears in the
        // view.
        await(() -> ((TextView) detail.findViewById(R.id.order_detail_num_tv)).getText().toString().contains("PO201906120001"));
    }

    @Test
    public void pushesOpenTheirScreenOnceFromTheReceiver() {
        login(STUDENT, "user1234");
        started();
        appInFront(false);
        // A message with only the __m_ts key and no intent_uri still opens MyHKActivity with
        // from=IM, after home.
        xiaomiTapped("__m_ts", "1700000000");
        List<Intent> next = started();
        assertEquals(2, next.size());
        assertEquals(HomePageActivity.class.getName(), screen(next.get(0)));
        assertEquals(MyHKActivity.class.getName(), screen(next.get(1)));
        assertEquals("IM", next.get(1).getStringExtra("from"));

        appInFront(true);
        xiaomiTapped("intent_uri", "liuxue://guardian/serviceNotice");
        // In front, the service-notice link opens MyHKActivity alone.
        assertEquals(MyHKActivity.class.getName(), screen(started().get(0)));
        xiaomiTapped("intent_uri", "liuxue://guardian/cancelRequestDetail?cancelRequestId=2");
        Intent cancel = started().get(0);
        assertEquals(HKServiceDetailActivity.class.getName(), screen(cancel));
        // The cancel-request link opens HKServiceDetailActivity with showType 260.
        assertEquals(260, cancel.getIntExtra("showType", 0));
    }

    @Test
    public void aJPushCoursePushOpensTheCourse() {
        login(STUDENT, "user1234");
        started();
        appInFront(true);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.ALERT", "New course"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A JPush alert received in front posts notification 1 with this fixed title and the
        // package name as its channel id.
        assertEquals("横幅通知", shadowOf(notifications).getNotification(1).extras.getString("android.title"));
        assertEquals(app.getPackageName(), shadowOf(notifications).getNotification(1).getChannelId());

        // The opened notification's extra is JSON holding a redirect link; its courseId becomes
        // the classId extra of TSDetailActivity.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"redirect\":\"liuxue://course/videoCourseDetail?courseId=1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent course = started().get(0);
        assertEquals(TSDetailActivity.class.getName(), screen(course));
        assertEquals(1, course.getIntExtra("classId", 0));
    }

    @Test
    public void thePushTokenIsBoundAtLoginAndMadeAnonymousAtLogout() {
        // The MIUI version property and the ANDROID_ID are set before login; the token is then
        // expected under device-7 with the xiaomi channel.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        login(STUDENT, "user1234");
        await(() -> token("device-7") != null && token("device-7").has("userId"));
        assertEquals(1, token("device-7").get("userId").getAsInt());
        assertEquals("xiaomi", token("device-7").get("pushChannel").getAsString());
        // MiPushClient.alias is read as a static field: the device id after login and null after
        // logout.
        assertEquals("device-7", MiPushClient.alias);

        FragmentActivity host = mineTab();
        // Waits until the tab shows the account name, so logout is tapped on a loaded, logged-in
        // tab.
        await(() -> ((TextView) host.findViewById(R.id.mine_name_tv)).getText().toString().equals("13800000001"));
        host.findViewById(R.id.mine_icon_log_out_tv).performClick();
        // Logout keeps the device's token record but removes its userId.
        await(() -> !token("device-7").has("userId"));
        assertNull(MiPushClient.alias);
    }

    private JsonObject token(String deviceId) {
        JsonObject found = null;
        // Keeps the last matching record, so the newest of several wins; returns null when the
        // device has none.
        for (JsonElement e : server.where("pushTokens", "deviceId", deviceId)) found = e.getAsJsonObject();
        return found;
    }

    @Test
    public void theJobServiceAnswersTheMessengerItIsStartedWith() {
        List<Message> answers = new ArrayList<>();
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies each message, because the one handed to handleMessage is
                // recycled after dispatch.
                answers.add(Message.obtain(msg));
            }
        });
        JobSchedulerService job = Robolectric.buildService(JobSchedulerService.class,
                new Intent().putExtra(MainActivity.KEY_START_SERVICE, messenger)).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first reply has what=2 and carries the service instance itself as obj.
        assertEquals(2, answers.get(0).what);
        assertEquals(job, answers.get(0).obj);
    }
}
