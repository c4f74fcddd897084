package com.zennedor.liuxue.feature.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.main.ui.MainActivity;
import com.zennedor.liuxue.feature.main.ui.TestWebViewActivity;
import com.zennedor.liuxue.feature.sandtable.SandTableActivity;
import com.zennedor.liuxue.feature.sandtable.bean.HttpRequestLogBean;
import com.zennedor.liuxue.feature.sandtable.ui.HttpRequestLogDetailActivity;
import com.zennedor.liuxue.widget.NestedScrollWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void testScreenWebButtonOpensTheWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.test_webview_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TestWebViewActivity.class.getName(), next.getComponent().getClassName());

        TestWebViewActivity web = Robolectric.buildActivity(TestWebViewActivity.class, next).setup().get();
        NestedScrollWebView view = web.findViewById(R.id.test_webview);
        assertEquals("http://www.baidu.com", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void requestLogListsRequestsAndARowShowsItsDetail() {
        BaseApplication.httpRequestLogBeanList.clear();
        HttpRequestLogBean bean = new HttpRequestLogBean();
        bean.setRequestUrl("http://127.0.0.1/app/login.json");
        bean.setRequestMethod("POST");
        bean.setRequestParam("cellphone=1");
        bean.setResponse("{\"error\":0}");
        BaseApplication.httpRequestLogBeanList.add(bean);

        SandTableActivity table = Robolectric.buildActivity(SandTableActivity.class).setup().get();
        RecyclerView rv = table.findViewById(R.id.sand_table_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        TextView url = rv.getChildAt(0).findViewById(R.id.sand_table_item_url_tv);
        assertEquals("http://127.0.0.1/app/login.json", url.getText().toString());

        rv.getChildAt(0).findViewById(R.id.sand_table_item_root_ll).performClick();
        Intent next = shadowOf(table).getNextStartedActivity();
        HttpRequestLogDetailActivity detail = Robolectric.buildActivity(HttpRequestLogDetailActivity.class, next).setup().get();
        assertEquals("POST", ((TextView) detail.findViewById(R.id.log_detail_method_tv)).getText().toString());
        assertEquals("cellphone=1", ((TextView) detail.findViewById(R.id.log_detail_param_tv)).getText().toString());
        assertEquals("{\"error\":0}", ((TextView) detail.findViewById(R.id.log_detail_response_tv)).getText().toString());
    }
}
