/*
 * Shows one news item as a web page built from the "newsId" intent extra. initView creates a
 * WebView in code, adds it to the bound LinearLayout and configures it. It then picks the page
 * path from the "initActivity" extra, which defaults to "newsDetail". After each page finishes,
 * injected script removes the page's first title area. onResume also asks HomeInfoPresenter for
 * plain news details, though the callbacks leave the screen unchanged, and onDestroy detaches and
 * destroys the WebView.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.bean.HomeInfoDetailBean;
import com.zennedor.liuxue.feature.home.bean.HomeNewBean;
import com.zennedor.liuxue.feature.home.interfaces.HomeInfoCallback;
import com.zennedor.liuxue.feature.home.persenter.HomeInfoPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

public class HomeInfoDetailActivity extends CommonBaseActivity implements HomeInfoCallback{
    private String mNewsId;
    private HomeInfoPresenter homeInfoPresenter;
    @BindView(R.id.home_info_detail_ll)
    LinearLayout linearLayout;
    /**
     * Created in code rather than bound from the layout; onDestroy removes and destroys it.
     */
    private WebView web_aboutus;

    /**
     * Chooses the page path in initView and gates the detail request in onResume.
     */
    private String actType = "newsDetail";
    @Override
    protected int initViewLayout() {
        return R.layout.activity_home_info_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        homeInfoPresenter = new HomeInfoPresenter(this, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = 0;
        layoutParams.setMargins(margin, margin, margin, margin);
        web_aboutus = new WebView(this);
        web_aboutus.setLayoutParams(layoutParams);
        linearLayout.addView(web_aboutus);
        web_aboutus.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Defines hideOther, which removes the first "title-area" element from the first
                // "main-block" element; the second loadUrl then runs it. If either element is
                // absent, the script fails inside the page and the page stays as it is.
                String cssString = "javascript:function hideOther() {var parent=document.getElementsByClassName(\"main-block\")[0];\n" +
                        "var child=document.getElementsByClassName(\"title-area\")[0];\n" +
                        "parent.removeChild(child);\n" +
                        "}";
                view.loadUrl(cssString);
                view.loadUrl("javascript:hideOther();");
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself.
                return false;
            }
        });
        WebSettings webSettings = web_aboutus.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A cached copy is used whenever one exists, even a stale one, and the network is used
        // only without one.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        mNewsId = getIntent().getStringExtra("newsId");
        // A null or empty extra becomes "newsDetail", which keeps actType non-null for the equals
        // calls here and in onResume.
        actType = getIntent().getStringExtra("initActivity");
        if(TextUtils.isEmpty(actType)){
            actType = "newsDetail";
        }
        // With no news id only a toast shows and no page loads.
        if (TextUtils.isEmpty(mNewsId)) {
            ToastUtils.Companion.showToast(BaseApplication.getmContext(), "未找到相关资讯");
            return;
        }


        StringBuilder builder = new StringBuilder();
        // Two values choose the path. For example, "companyInfoDetail" with newsId 7 in Chinese
        // gives .../info/corp?newsId=7&language=cn.
        if(actType.equals("newsDetail")){
            builder.append("http://portal.example/webview/info/detail?newsId=").append(mNewsId).append("&language=");
        }else if(actType.equals("companyInfoDetail")){
            builder.append("http://portal.example/webview/info/corp?newsId=").append(mNewsId).append("&language=");
        }
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            builder.append("cn");
        }else{
            builder.append("en");
        }
        web_aboutus.loadUrl(builder.toString());
        LogUtils.Companion.d("webview-url->"+builder.toString());

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onGetNewListSuccess(HomeNewBean bean) {

    }

    @Override
    public void onGetNewListFail() {

    }

    @Override
    public void onGetNewsDetailSuccess(HomeInfoDetailBean bean) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first included, but only for "newsDetail" with an id.
        // onGetNewsDetailSuccess is empty, so the reply changes nothing on screen.
        if(actType.equals("newsDetail") && !TextUtils.isEmpty(mNewsId)){
            homeInfoPresenter.getNewsDetail(mNewsId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // web_aboutus is still null if initView never ran. Removing it from its parent before
        // destroy detaches it from the window first.
        if(linearLayout!=null && web_aboutus!=null){
            linearLayout.removeView(web_aboutus);
            web_aboutus.destroy();
        }
    }
}
