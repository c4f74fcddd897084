/*
 * Checks the news screens under Robolectric: the Info tab with one page per news item, the news
 * list of one type, an article opened from that list, and an article opened from a push message or
 * without any id. It borrows host, find, click and started from HomeJobsTest and, like that class,
 * clears preferences and the running-activity list before each test. The article screens show
 * their content in a WebView, so every check reads the last URL that view loaded and compares it
 * with a page under PAGES.
 */
package com.zennedor.liuxue.feature.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.ui.HomeInfoDetailActivity;
import com.zennedor.liuxue.feature.home.ui.HomeInfoListActivity;
import com.zennedor.liuxue.feature.info.ui.InfoItemActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.InfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zennedor.liuxue.feature.home.HomeJobsTest.click;
import static com.zennedor.liuxue.feature.home.HomeJobsTest.find;
import static com.zennedor.liuxue.feature.home.HomeJobsTest.host;
import static com.zennedor.liuxue.feature.home.HomeJobsTest.started;
import static com.zennedor.liuxue.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** News: the Info tab, the news list of a type, an article, an article opened from a push. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {
    /**
     * Prefix of every article URL; each expected URL adds a page name, the newsId and language=en.
     */
    private static final String PAGES = "http://portal.example/webview/info/";

    @Before
    public void setUp() {
        AppTestSupport.server();
        MySPUtils.getInstance().clearAllContent(RuntimeEnvironment.getApplication());
        CommonBaseActivity.getRunningActivityTask().clear();
    }

    /**
     * Fails with a ClassCastException if the page is not a WebView; a WebView that has loaded
     * nothing yields null.
     */
    private static String url(View page) {
        return shadowOf((WebView) page).getLastLoadedUrl();
    }

    @Test
    public void infoTabShowsOneTabPerNewsItem() {
        FragmentActivity a = host(InfoFragment.newInstance());
        ViewPager pager = a.findViewById(R.id.newabout_fm_viewpager);
        // The pager gets its adapter only after the news items arrive.
        await(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        await(() -> pager.getChildCount() > 0);
        // The first page's WebView loads the corp page of news item 1.
        assertEquals(PAGES + "corp?newsId=1&language=en", url(pager.findViewById(R.id.info_item_wv)));
        View tab = find(a.findViewById(R.id.newabout_fm_tablayout), "About the company");
        assertNotNull(tab);
        tab.performClick();
        // The "About the company" tab is the third one, so tapping it moves the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void newsOfATypeOpenTheirArticle() {
        Activity list = Robolectric.buildActivity(HomeInfoListActivity.class, new Intent().putExtra("newsTypeId", 1)).setup().get();
        RecyclerView rows = list.findViewById(R.id.home_info_manager_rv);
        await(() -> rows.getChildCount() == 2);
        // Each row shows its publish time formatted as "yyyy-MM-dd HH:mm".
        assertNotNull(find(rows, "2024-09-01 10:00"));
        click(rows, "Travelling in winter");
        Intent article = started(list, HomeInfoDetailActivity.class);
        // The list passes newsId as a String, "2", not as an int.
        assertEquals("2", article.getStringExtra("newsId"));
        Activity page = Robolectric.buildActivity(HomeInfoDetailActivity.class, article).setup().get();
        ViewGroup holder = page.findViewById(R.id.home_info_detail_ll);
        // The detail screen adds its WebView to the holder at runtime, as the holder's first
        // child.
        assertEquals(PAGES + "detail?newsId=2&language=en", url(holder.getChildAt(0)));
    }

    @Test
    public void articleWithoutIdTellsSoAndPushedArticleOpens() {
        // Built without any newsId extra, the screen only shows this toast.
        Robolectric.buildActivity(HomeInfoDetailActivity.class).setup();
        assertEquals("未找到相关资讯", ShadowToast.getTextOfLatestToast());

        // A push names its article under the JP_MESSAGE_NEWS_ID extra, and the screen loads the
        // same detail page the list uses.
        Activity pushed = Robolectric.buildActivity(InfoItemActivity.class, new Intent().putExtra("JP_MESSAGE_NEWS_ID", "3")).setup().get();
        assertEquals(PAGES + "detail?newsId=3&language=en", url(pushed.findViewById(R.id.info_item_wv)));
    }
}
