/*
 * Shows a product's agreement document in a WebView. initData reads the product, a
 * ProductDetailBean.DataBean stored under "productDetail" in a Bundle that is itself the
 * "productDetail" extra. It builds an agreement-page URL from the product id and the app language,
 * then loads that URL. getAgreementInfo, the ProductAgreementCallback method, instead loads raw
 * agreement HTML picked by the same language test. initWebView sets up the WebView's settings and
 * clients, and onDestroy releases the WebView.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.product.bean.ProductAgreementBean;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductAgreementCallback;
import com.zennedor.liuxue.feature.product.presenter.ProductAgreementPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

public class ProductAgreementActivity extends CommonBaseActivity  implements ProductAgreementCallback {
    /**
     * Assigned by ProductAgreementActivity_ViewBinding, which throws if the layout has no WebView
     * with this id.
     */
    @BindView(R.id.bill_detail_agreement_web_view)
    WebView webView;

    /**
     * Created in initData, with this activity passed for both constructor arguments.
     */
    private ProductAgreementPresenter productAgreementPresenter;
    /**
     * Filled from the intent in initData; only its product id is used to build the page URL.
     */
    private ProductDetailBean.DataBean mDataBean;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_product_agreement;
    }

    @Override
    protected void initView() {
        initTitle();
        initWebView();
        setTitleText(getString(R.string.agreement_document));
    }

    @Override
    protected void initData() {
        productAgreementPresenter = new ProductAgreementPresenter(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundleExtra = intent.getBundleExtra("productDetail");
            mDataBean = bundleExtra.getParcelable("productDetail");
            if (mDataBean != null) {
                StringBuilder  stringBuilder = new StringBuilder();
                // For product id 42 with the app in Chinese, the query ends in
                // ?productId=42&language=cn; any other app language gives language=en.
                stringBuilder.append("https://app.example/webview/product/agreement").append("?productId=").append(mDataBean.getProductId()).append("&language=");
                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    stringBuilder.append("cn");
                } else {
                    stringBuilder.append("en");
                }
                LogUtils.Companion.d("webView-->"+stringBuilder.toString());
                webView.loadUrl(stringBuilder.toString());

            }
        }
    }

    @Override
    public void getAgreementInfo(ProductAgreementBean bean) {
        // Uses the same Chinese/other test as initData, so the HTML matches the language the URL
        // would request.
        String html = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ? bean.getData().getCnAgreement() : bean.getData().getEnAgreement();
        // Loaded with a UTF-8 encoding and no base URL, so the HTML is taken as-is, not URL-decoded.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Turns on JavaScript, window opening, DOM storage and zoom. The wide viewport and
        // overview mode start wide pages zoomed out to the screen width.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        //自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Every link is loaded into this same WebView. Returning true tells WebView the host has
        // handled the navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // The error callback with a WebResourceRequest exists only on newer API levels, so the
            // NewApi lint warning is suppressed. When a URL uses a scheme the WebView cannot load,
            // loading is stopped.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error.getErrorCode() == ERROR_UNSUPPORTED_SCHEME) {
                    view.stopLoading();
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onDestroy() {
        // destroy frees the WebView's resources. Nulling the field makes the null check skip a
        // second destroy.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
