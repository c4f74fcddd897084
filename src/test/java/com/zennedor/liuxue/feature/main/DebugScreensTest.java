/*
 * Robolectric tests of the debug aids reachable from MainActivity: a button that opens a test web
 * page, a shake listener on the accelerometer that must be removed on destroy, and the request-log
 * screen. The request-log screen lists captured HTTP calls and opens a detail view for one. The
 * wiring is checked through started intents, the shadow sensor manager's listener list and the
 * static request log held by BaseApplication.
 */
package com.zennedor.liuxue.feature.main;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.main.presenter.AppVersionPresenter;
import com.zennedor.liuxue.feature.main.ui.MainActivity;
import com.zennedor.liuxue.feature.main.ui.TestWebViewActivity;
import com.zennedor.liuxue.feature.sandtable.SandTableActivity;
import com.zennedor.liuxue.feature.sandtable.ui.HttpRequestLogDetailActivity;
import com.zennedor.liuxue.widget.NestedScrollWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void testScreenWebButtonOpensTheWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.test_webview_btn).performClick();
        // The button's intent is read from the shadow and then used to build the web activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TestWebViewActivity.class.getName(), next.getComponent().getClassName());

        TestWebViewActivity web = Robolectric.buildActivity(TestWebViewActivity.class, next).setup().get();
        NestedScrollWebView view = web.findViewById(R.id.test_webview);
        // The shadow web view records the last URL loaded, which is the fixed address the test
        // page opens.
        assertEquals("http://www.baidu.com", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void leavingTheTestScreenStopsListeningForShakes() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow sensor manager so that MainActivity has a sensor
        // to register its listener on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        main.destroy();
        // Destroying the activity must unregister the single listener it registered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void requestLogListsRequestsAndARowShowsItsDetail() {
        AppTestSupport.server();
        // The log list is static on BaseApplication, so it is cleared to make the next request its
        // only entry.
        BaseApplication.httpRequestLogBeanList.clear();
        // Fires one request to the stub server just to put one entry in the log.
        new AppVersionPresenter(RuntimeEnvironment.getApplication(), null).getAppVersion();
        AppTestSupport.await(() -> BaseApplication.httpRequestLogBeanList.size() == 1);
        String url = BaseApplication.httpRequestLogBeanList.get(0).getRequestUrl();

        SandTableActivity table = Robolectric.buildActivity(SandTableActivity.class).setup().get();
        RecyclerView rv = table.findViewById(R.id.sand_table_rv);
        // The list is measured and laid out by hand to 480 by 800 so that it creates child rows to
        // read.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        TextView urlTv = rv.getChildAt(0).findViewById(R.id.sand_table_item_url_tv);
        assertEquals(url, urlTv.getText().toString());
        // The logged URL starts with the stub server's base address and carries the platform=1
        // query parameter.
        assertTrue(url.startsWith(AppTestSupport.server().baseUrl()) && url.contains("platform=1"));

        rv.getChildAt(0).findViewById(R.id.sand_table_item_root_ll).performClick();
        Intent next = shadowOf(table).getNextStartedActivity();
        HttpRequestLogDetailActivity detail = Robolectric.buildActivity(HttpRequestLogDetailActivity.class, next).setup().get();
        assertEquals("GET", ((TextView) detail.findViewById(R.id.log_detail_method_tv)).getText().toString());
        String response = ((TextView) detail.findViewById(R.id.log_detail_response_tv)).getText().toString();
        // The detail shows the response body, which for the version request contains forcedUpdate;
        // the body is also the failure message.
        assertTrue(response, response.contains("forcedUpdate"));
    }
}
