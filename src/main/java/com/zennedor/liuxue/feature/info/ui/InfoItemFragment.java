/*
 * Shows a news page in a WebView. initFragment passes the "id" argument to showPage with the corp
 * path, and InfoItemActivity calls the same showPage with its own path. The URL is built from the
 * path, the newsId and "cn" or "en" taken from the app language.
 */
package com.zennedor.liuxue.feature.info.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseFragment;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

/**
 * One company news item (argument "id" = newsId) shown as its web page.
 */
public class InfoItemFragment extends CommonBaseFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_info_item;
    }

    @Override
    protected void initFragment(View root, Bundle savedInstanceState) {
        // With no arguments the id is null, and string concatenation then puts "newsId=null" into
        // the URL.
        showPage(root.findViewById(R.id.info_item_wv), "webview/info/corp", getArguments() == null ? null : getArguments().getString("id"));
    }

    /**
     * Loads the page path (e.g. "webview/info/detail") of the news item in the app language.
     */
    static void showPage(WebView webView, String path, String newsId) {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this view instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String language = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? "cn" : "en";
        webView.loadUrl("http://portal.example/" + path + "?newsId=" + newsId + "&language=" + language);
    }
}
