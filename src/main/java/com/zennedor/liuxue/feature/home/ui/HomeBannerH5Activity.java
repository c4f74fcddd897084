/*
 * Shows a web page passed in the intent. initView sets the WebView up for JavaScript, DOM storage
 * and fit-to-width layout and keeps clicked links inside it. initData then loads the "h5" URL if
 * one is given, and onDestroy releases the WebView.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;

/**
 * Shows the H5 page of a home banner or quick entry, given as the String extra "h5".
 */
public class HomeBannerH5Activity extends CommonBaseActivity {
    @BindView(R.id.bill_detail_agreement_web_view)
    WebView webView;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_product_agreement;
    }

    @Override
    protected void initView() {
        initTitle();
        // A wide viewport together with overview mode makes pages that declare a viewport fit the
        // screen width instead of showing at desktop size.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Loading every clicked URL in this same view, and returning true, keeps navigation inside
        // the screen rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        String h5 = getIntent().getStringExtra("h5");
        // A missing or empty extra leaves the page blank rather than loading an empty URL.
        if (h5 != null && !h5.isEmpty()) {
            webView.loadUrl(h5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
