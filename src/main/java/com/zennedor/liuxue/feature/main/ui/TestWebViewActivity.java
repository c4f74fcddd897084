/*
 * A screen holding a collapsing toolbar, a view pager and a nested-scroll web view. initData sets
 * the web view up for JavaScript, DOM storage and cache-first loading, and keeps every link
 * navigation inside the view. It also stops loading on unsupported-scheme errors and then loads a
 * fixed page. onDestroy destroys the web view after the base teardown.
 */
package com.zennedor.liuxue.feature.main.ui;

import android.annotation.SuppressLint;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.main.adapter.TestViewPagerAdapter;
import com.zennedor.liuxue.widget.NestedScrollWebView;

public class TestWebViewActivity extends CommonBaseActivity {
    @BindView(R.id.test_ctl)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.test_view_pager)
    ViewPager viewPager;
    @BindView(R.id.test_webview)
    NestedScrollWebView mWebView;
    @BindView(R.id.test_toolbar)
    Toolbar toolbar;

    private TestViewPagerAdapter testViewPagerAdapter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_test_web_view;
    }

    @Override
    protected void initView() {
        initViewpager();
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached content even when it is stale, and goes to the
        // network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        // Together with overview mode, pages are laid out at their viewport width and then zoomed
        // out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            // This overload of onReceivedError exists only from API 23; on older devices the
            // framework never calls it.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only unsupported-scheme failures stop the load; every other error is left to the
                // default handling in super.
                if (error.getErrorCode() == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                    view.stopLoading(); // 停止加载当前网页
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("http://www.baidu.com");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the field was never bound.
        if (mWebView != null) mWebView.destroy();
    }

    private void initViewpager() {
    }



}
