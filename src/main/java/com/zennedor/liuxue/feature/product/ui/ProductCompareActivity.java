/*
 * Shows a product comparison web page inside a WebView for the product type id passed in the
 * intent. initView sets up the title, the WebView settings and a presenter that receives this
 * activity as its ProductInfoCallback. initData builds the page address from the type id and the
 * app language and loads it. The WebView is destroyed and its field cleared when the activity is
 * destroyed.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.annotation.SuppressLint;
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
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.bean.ProductTypeInfo;
import com.zennedor.liuxue.feature.product.bean.ProductTypeListBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductInfoCallback;
import com.zennedor.liuxue.feature.product.presenter.ProductInfoPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

/**
 * 方案对比
 */

public class ProductCompareActivity extends CommonBaseActivity implements ProductInfoCallback {

    /**
     * Set by the generated ProductCompareActivity_ViewBinding and cleared again by its unbind and
     * by onDestroy.
     */
    @BindView( R.id.bill_detail_compare_web_view )
    WebView            webView;

    /**
     * Comes from the "productTypeId" intent extra and falls back to 0 when that extra is absent.
     */
    private int         productTypeId = 0;

    private ProductInfoPresenter productInfoPresenter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_product_compare;
    }

    @Override
    protected void initView() {
        initTitle();
        initWebView();
        setTitleText( getString( R.string.product_compare ) );
        productInfoPresenter = new ProductInfoPresenter( this, this );
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, and 0 is still placed in the query string, so the page is asked
        // for typeId=0.
        productTypeId = getIntent().getIntExtra( "productTypeId", 0 );

        LogUtils.Companion.d( "productTypeId--ProductCompareActivity->" + productTypeId );

        // The local builder is named webView and hides the field of the same name, so the field
        // has to be reached as this.webView below.
        StringBuilder webView = new StringBuilder();
        webView.append( "http://app.example/webview/product/compare?typeId=" ).append( productTypeId ).append( "&language=" );

        // For example, with type id 3 and Chinese as the app language, the built address ends in
        // "compare?typeId=3&language=cn". Every other language gets "en".
        if ( LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese() ) {
            webView.append( "cn" );
        } else {
            webView.append( "en" );
        }

        LogUtils.Companion.d( "webView-->" + webView.toString() );
        // The settings from initWebView apply to this load only if they were set before it.
        this.webView.loadUrl( webView.toString() );

    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that the comparison page's scripts and local
        // storage can run.
        settings.setJavaScriptCanOpenWindowsAutomatically( true );
        settings.setJavaScriptEnabled( true );
        settings.setSupportZoom( true );
        settings.setBuiltInZoomControls( true );
        // A wide viewport combined with overview mode lays the page out at its own width and then
        // zooms out so it fits the screen.
        settings.setUseWideViewPort( true );
        settings.setLoadWithOverviewMode( true );
        settings.setDomStorageEnabled( true );
        settings.setLoadsImagesAutomatically( true );
        // Lets media on the page start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture( false );
        webView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                // Each link is loaded in this same WebView, and returning true tells the WebView
                // the request was handled here, so no external browser opens.
                view.loadUrl( url );
                return true;
            }

            // This overload and WebResourceError.getErrorCode need API 23, and the lint check is
            // suppressed instead of guarding the call.
            @SuppressLint( "NewApi" )
            @Override
            public void onReceivedError( WebView view, WebResourceRequest request, WebResourceError error ) {
                super.onReceivedError( view, request, error );
                //处理网络请求网页时返回的错误
                int errorCode = error.getErrorCode();

                // Loading stops only for ERROR_UNSUPPORTED_SCHEME; other error codes are passed to
                // the default handling alone.
                if ( errorCode == ERROR_UNSUPPORTED_SCHEME ) view.stopLoading();// 不支持的协议时停止加载
            }
        } );
        webView.setWebChromeClient( new WebChromeClient() );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check together with nulling the field keeps destroy from being called a second
        // time on the same WebView.
        if ( webView != null ) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void getProductListSuccess( ProductListBean productListBean ) {

    }

    @Override
    public void getProductDetailSuccess( ProductDetailBean productDetailBean ) {

    }

    @Override
    public void getProductCompare( ProductTypeInfo productTypeInfo ) {

    }

    @Override
    public void getProductTypeSuccess( ProductTypeListBean productTypeListBean ) {

    }
}
