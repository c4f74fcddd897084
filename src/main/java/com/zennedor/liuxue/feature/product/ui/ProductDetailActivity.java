/*
 * Shows one product's detail screen and lets the user buy, share or contact support about it.
 * initView wires the clicks and, after a 500 ms delay, asks ProductInfoPresenter for the product
 * named by the "productId" intent extra. The presenter answers through getProductDetailSuccess,
 * which keeps the bean and calls showData to fill the texts, price, banner pages and country chips
 * and to load the intro page. initData prepares the WebView and the auto-rotating banner that
 * showData and the tab clicks later feed. Scrolling fades in a floating title bar, and sharing
 * fetches an image on a worker thread before InnerHandler sends the share on the main thread.
 */
package com.zennedor.liuxue.feature.product.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.product.adapter.ProductDetailBannerViewPagerAdapter;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.bean.ProductTypeInfo;
import com.zennedor.liuxue.feature.product.bean.ProductTypeListBean;
import com.zennedor.liuxue.feature.product.interfaces.MyCountyViewCallback;
import com.zennedor.liuxue.feature.product.interfaces.ProductInfoCallback;
import com.zennedor.liuxue.feature.product.presenter.ProductInfoPresenter;
import com.zennedor.liuxue.feature.product.ui.fragment.DetailBannerFragment;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.widget.MyCountyHorizontalScrollView;
import com.zennedor.liuxue.widget.MyWebViewInScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 商品详情
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class ProductDetailActivity extends CommonBaseActivity implements View.OnScrollChangeListener, ProductInfoCallback, MyCountyViewCallback {
    /**
     * Scroll offset past which typeTitleRl is shown; onWindowFocusChanged sets it. Until then it
     * is 0, so any positive scroll shows the tab bar.
     */
    private int mTargetViewTop = 0;
    @BindView(R.id.detail_vp)
    ViewPager detailVp;
    @BindView(R.id.detail_current_banner_tv)
    TextView currentBannerTv;
    @BindView(R.id.detail_total_banner_tv)
    TextView totalBannerTv;
    @BindView(R.id.product_detail_price_tv)
    TextView priceTv;
    @BindView(R.id.product_detail_price_tv_hint)
    TextView priceHintTv;
    @BindView(R.id.product_detail_time_tv)
    TextView buyTimeTv;
    @BindView(R.id.detail_product_name_tv)
    TextView productNameTv;
    @BindView(R.id.detail_product_number_tv)
    TextView productNumTv;
    @BindView(R.id.detail_product_hint_tv)
    TextView productContentTv;
    @BindView(R.id.detail_product_case_tv)
    TextView productCaseTv;
    @BindView(R.id.detail_product_ad_tv)
    TextView productADTv;
    @BindView(R.id.detail_product_ad_view)
    View productADTvView;
    @BindView(R.id.detail_product_case_view)
    View productCaseTvView;
    @BindView(R.id.detail_banner_hint_tv)
    TextView productHintTV;
    @BindView(R.id.detail_product_ad_tv_move)
    TextView productAdTvMove;
    @BindView(R.id.detail_product_ad_view_move)
    View productADTvViewMove;
    @BindView(R.id.detail_product_case_tv_move)
    TextView productCaseTvMove;
    @BindView(R.id.detail_product_case_view_move)
    View productCaseTvViewMove;
    @BindView(R.id.detail_title_move_tv)
    TextView productMoveTv;
    @BindView(R.id.detail_country_sv)
    MyCountyHorizontalScrollView myCountyHorizontalScrollView;
    @BindView(R.id.detail_back_iv)
    ImageView backIv;
    @BindView(R.id.detail_back_move_iv)
    ImageView backMoveIv;
    @BindView(R.id.detail_share_iv)
    ImageView shareIv;
    @BindView(R.id.detail_share_move_iv)
    ImageView shareMoveIv;
    @BindView(R.id.detail_kefu_iv)
    ImageView kefu;
    @BindView(R.id.detail_kefu_move_iv)
    ImageView kefuMove;
    @BindView(R.id.detail_buy_btn)
    Button buyBtn;
    @BindView(R.id.detail_query_ll)
    LinearLayout queryLl;
    /**
     * Tab bar that onScrollChange shows only while the scroll offset is past mTargetViewTop;
     * initView starts it as GONE.
     */
    private RelativeLayout typeTitleRl;
    /**
     * Floating title bar whose alpha onScrollChange sets from the scroll offset.
     */
    private RelativeLayout moveTitleRl;
    private ProductDetailBannerViewPagerAdapter mBannerViewPagerAdapter;//广告栏viewpager适配器
    /**
     * One list shared with the banner adapter: showData clears and refills it in place, and its
     * size sets where the auto-advance runnable wraps.
     */
    private List<Fragment> bannerFragmentList = new ArrayList<>();
    private MyWebViewInScrollView nestedScrollView;
    /**
     * Delay in ms before each automatic banner advance; onPageScrollStateChanged restarts it after
     * each swipe settles.
     */
    private final int BANNER_GAP_TIME = 3 * 1000;//banner 切换时间间隔
    private ProductInfoPresenter productInfoPresenter;
    private WebView nestedScrollWebView;
    /**
     * Stays 0 when the intent has no extra, and that 0 is still sent to the presenter and put into
     * the web page URLs.
     */
    private int productId = 0;
    /**
     * Stays null until getProductDetailSuccess; goToBillConfirm and share both do nothing while it
     * is null.
     */
    private ProductDetailBean mProductDetailBean;//商品对象
    private Runnable bannerMoveRunnable;
    /**
     * Both handlers are created while the activity is built on the main thread, so their messages
     * run there. innerHandler times the banner; localHandler takes the share message from the
     * worker thread.
     */
    private Handler innerHandler = new Handler();
    private Handler localHandler = new InnerHandler();
    /**
     * Written by the worker thread in share, then read by InnerHandler once message 12 arrives.
     */
    private UMImage mUmImage;

    /**
     * Each click subscription goes through addDisposable. The four tab-click subscriptions use
     * RxView directly and send no analytics event.
     */
    @Override
    protected void initView() {
        productInfoPresenter = new ProductInfoPresenter(this, this);
        nestedScrollView = findViewById(R.id.detail_nsv);
        nestedScrollView.setOnScrollChangeListener(this);
        moveTitleRl = findViewById(R.id.detail_title_move_rl);
        typeTitleRl = findViewById(R.id.detail_title_type_rl);

        addDisposable(RxViewUtils.clicks(backIv, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            closeCurrentActivity();
        }));

        addDisposable(RxViewUtils.clicks(backMoveIv, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            closeCurrentActivity();
        }));

        addDisposable(RxViewUtils.clicks(kefu, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            chat();
        }));

        addDisposable(RxViewUtils.clicks(kefuMove, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            chat();
        }));

        addDisposable(RxViewUtils.clicks(shareMoveIv, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            showShareDialog();
        }));

        addDisposable(RxViewUtils.clicks(shareIv, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            showShareDialog();
        }));

        // Dials a fixed number constant held in PhoneUtilsJ.
        addDisposable(RxViewUtils.clicks(queryLl, o -> {
            MyUmengAEvent.INSTANCE.buttonClick(this);
            PhoneUtilsJ.callPhoneByPhoneNumber(PhoneUtilsJ.ZBHA_CHINA_Phone, this);
        }));

        // Both tab bars, the inline one and the floating "move" copy, switch the WebView between
        // the case page and the intro page.
        addDisposable(RxView.clicks(productCaseTvMove).subscribe(o -> getProductCase()));
        addDisposable(RxView.clicks(productCaseTv).subscribe(o -> getProductCase()));
        addDisposable(RxView.clicks(productAdTvMove).subscribe(o -> getProductAD()));
        addDisposable(RxView.clicks(productADTv).subscribe(o -> getProductAD()));

        // When logged out, this opens the login screen and does not go on to bill confirmation.
        addDisposable(RxViewUtils.clicks(buyBtn, o -> {
            if (UserDataUtils.getInstance().isUserLogin()) {
                goToBillConfirm();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }));

        // The detail request goes out 500 ms later, and its result comes back through
        // getProductDetailSuccess.
        productId = getIntent().getIntExtra("productId", 0);
        LogUtils.Companion.d("PRODUCT_ID---->" + productId);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                productInfoPresenter.requestProductDetailById(String.valueOf(productId));
            }
        }, 500);
        findViewById(R.id.detail_reservice_ll).setVisibility(View.GONE);
        typeTitleRl.setVisibility(View.GONE);
    }

    /**
     * Does nothing until the detail has loaded. It nests the data bean as a Parcelable inside a
     * Bundle and puts that Bundle under the same "productDetail" key, so the receiver must unwrap
     * the Bundle first. The bean carries the productId set in showData and any price written by
     * onCountrySelected.
     */
    private void goToBillConfirm() {
        if (mProductDetailBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("productDetail", mProductDetailBean.getData());
            Intent intent = new Intent();
            intent.setClass(this, ProductBillConfirmActivity.class);
            intent.putExtra("productDetail", bundle);
            startActivity(intent);
        }
    }

    /**
     * Runs again on every focus change. It needs the scroll view's first child to be a
     * LinearLayout whose child at index 3 is a RelativeLayout; if the layout is reordered, the
     * casts fail. The threshold is that child's bottom edge, for example top 900 plus height 120
     * gives 1020.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LinearLayout nested_sv_ll = (LinearLayout) nestedScrollView.getChildAt(0);
        RelativeLayout webViewTitleRl = (RelativeLayout) nested_sv_ll.getChildAt(3);
        mTargetViewTop = webViewTitleRl.getTop() + webViewTitleRl.getHeight();
    }

    @Override
    protected void initData() {
        initWebView();
        initBannerView();
    }

    /**
     * Runs before any page is loaded. getProductAD and getProductCase later load pages into this
     * WebView.
     */
    private void initWebView() {
        nestedScrollWebView = findViewById(R.id.detail_ns_web_view);
        WebSettings settings = nestedScrollWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);// 设置支持Javascript
        settings.setSupportZoom(true); // 设置可以支持缩放
        settings.setBuiltInZoomControls(true); // 设置出现缩放工具
        settings.setUseWideViewPort(true);//支持viewport
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setDomStorageEnabled(true);//启用DOM存储
        settings.setLoadsImagesAutomatically(true);//设置自动加载图片

        settings.setMediaPlaybackRequiresUserGesture(false);//允许无需用户手势播放媒体

        nestedScrollWebView.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps every link the page follows inside this same
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            // Only error code -10 stops the load; any other error just gets the default handling.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError mError) {
                super.onReceivedError(webView, webResourceRequest, mError);
                if (mError.getErrorCode() == -10) {
                    webView.stopLoading();
                }
            }
        });

        nestedScrollWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Hands the adapter the shared fragment list, which stays empty until showData fills it.
     */
    private void initBannerView() {
        mBannerViewPagerAdapter = new ProductDetailBannerViewPagerAdapter(getSupportFragmentManager());

        detailVp.setAdapter(mBannerViewPagerAdapter);
        mBannerViewPagerAdapter.setFragmentList(bannerFragmentList);

        // Moves forward one page and wraps to the first page after the last. For example, with 3
        // pages on index 2, the next index is 3, which is at least 3, so it goes to 0. The
        // runnable does not post itself again.
        bannerMoveRunnable = () -> {
            if (detailVp == null) return;
            int currentItem = detailVp.getCurrentItem() + 1;
            if (currentItem >= bannerFragmentList.size()) {
                detailVp.setCurrentItem(0);
            } else {
                detailVp.setCurrentItem(currentItem);
            }
        };
        // The first advance comes after 3 s. Later advances are scheduled only when a page change
        // settles to IDLE.
        innerHandler.postDelayed(bannerMoveRunnable, BANNER_GAP_TIME);
        // Any scroll of the pager, whether by hand or by paging, cancels the pending advance.
        detailVp.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> innerHandler.removeCallbacks(bannerMoveRunnable));

        detailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator counts from 1: position 0 shows "1" next to totalBannerTv's "/n".
                currentBannerTv.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Removing first keeps at most one pending advance when several scrolls
                    // settle.
                    innerHandler.removeCallbacks(bannerMoveRunnable);
                    innerHandler.postDelayed(bannerMoveRunnable, BANNER_GAP_TIME);
                }
            }
        });
    }

    /**
     * Needs mProductDetailBean and its data to be non-null. The app language chooses the Chinese
     * or English fields and the fixed labels on the floating tab bar.
     */
    private void showData() {
        String bannerHintStr = "";
        String productNameStr = "";
        String productDescriptionStr = "";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            bannerHintStr = mProductDetailBean.getData().getBannerCnIntro();
            productNameStr = mProductDetailBean.getData().getProductCnName();
            productDescriptionStr = mProductDetailBean.getData().getCnBriefIntro();
            productAdTvMove.setText("产品介绍");
            productCaseTvMove.setText("往期案例");
        } else {
            bannerHintStr = mProductDetailBean.getData().getBannerEnIntro();
            productNameStr = mProductDetailBean.getData().getProductEnName();
            productDescriptionStr = mProductDetailBean.getData().getEnBriefIntro();
            productAdTvMove.setText("Product Description");
            productCaseTvMove.setText("Past Case");
        }

        try {
            // A price of 0 shows the custom-price label and hides the price hint. Any other price
            // is formatted by PriceUtils with the hint shown. The catch runs that same formatting
            // path.
            if (mProductDetailBean.getData().getPrice() == 0) {
                priceTv.setText(getString(R.string.custom_price));
                priceHintTv.setVisibility(View.GONE);
            } else {
                String priceTemp = PriceUtils.moneyLong2StrNoPoint(mProductDetailBean.getData().getPrice(), true);
                priceTv.setText(TextUtils.isEmpty(priceTemp) ? "" : priceTemp);
                priceHintTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            String priceTemp = PriceUtils.moneyLong2StrNoPoint(mProductDetailBean.getData().getPrice(), true);
            priceTv.setText(TextUtils.isEmpty(priceTemp) ? "" : priceTemp);
            priceHintTv.setVisibility(View.VISIBLE);
        }

        productHintTV.setText(TextUtils.isEmpty(bannerHintStr) ? "" : bannerHintStr);
        productNameTv.setText(TextUtils.isEmpty(productNameStr) ? "" : productNameStr);
        productMoveTv.setText(TextUtils.isEmpty(productNameStr) ? "" : productNameStr);
        productContentTv.setText(TextUtils.isEmpty(productDescriptionStr) ? "" : productDescriptionStr);
        List<String> bannerList = mProductDetailBean.getData().getBannerImageUrls();
        // The banner is rebuilt only from a non-empty URL list; otherwise the earlier pages and
        // the total count stay as they were. Each URL becomes one DetailBannerFragment with an
        // "imageUrl" argument.
        if (bannerList != null && bannerList.size() != 0) {
            bannerFragmentList.clear();

            totalBannerTv.setText("/" + bannerList.size());
            for (int i = 0; i < bannerList.size(); i++) {
                DetailBannerFragment fragment = new DetailBannerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", bannerList.get(i));
                fragment.setArguments(bundle);
                bannerFragmentList.add(fragment);
            }
            // The list was changed in place, so it is set on the adapter again to refresh the
            // pages.
            if (mBannerViewPagerAdapter != null) {
                mBannerViewPagerAdapter.setFragmentList(bannerFragmentList);
            }
        }
        // String.valueOf lets the check match whether isCountry holds the number 1 or the text
        // "1". If the country list is empty, the chip view is left as it is, neither filled nor
        // hidden.
        if (String.valueOf(mProductDetailBean.getData().getIsCountry()).equals("1")) {
            List<ProductDetailBean.DataBean.CountriesBean> countriesBeans = mProductDetailBean.getData().getCountries();
            if (countriesBeans != null && countriesBeans.size() != 0) {
                myCountyHorizontalScrollView.showData(countriesBeans);
                myCountyHorizontalScrollView.setmCountyViewCallback(this);
            }
        } else {
            myCountyHorizontalScrollView.setVisibility(View.GONE);
        }
        // Stores the requested id in the bean, so the bill confirmation screen receives it.
        mProductDetailBean.getData().setProductId(productId);

        String productNum = "CP" + PriceUtils.formatProductId(productId);
        productNumTv.setText(productNum);
        String buyTime = mProductDetailBean.getData().getTime() + getString(R.string.buy_people_number);
        buyTimeTv.setText(buyTime);
        // The intro tab is the default, so it is highlighted and its page is loaded right after
        // the data is shown.
        getProductAD();
    }

    /**
     * Each platform option calls share with its SHARE_MEDIA value and then dismisses the dialog;
     * cancel only dismisses it.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view); //自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.show();
        View.OnClickListener listener;
        listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        share(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.view_share_weixinfriend:
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.view_share_qq:
                        share(SHARE_MEDIA.QQ);
                        break;
                    case R.id.share_qqzone:
                        share(SHARE_MEDIA.QZONE);
                        break;
                    case R.id.view_share_weibo:
                        share(SHARE_MEDIA.SINA);
                        break;
                    case R.id.share_cancel_btn:
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        };
        ViewGroup shareWx = view.findViewById(R.id.view_share_weixin);
        ViewGroup shareWxCircle = view.findViewById(R.id.view_share_weixinfriend);
        ViewGroup shareQQ = view.findViewById(R.id.view_share_qq);
        ViewGroup shareQQZone = view.findViewById(R.id.share_qqzone);
        ViewGroup shareWeibo = view.findViewById(R.id.view_share_weibo);
        TextView shareCancel = view.findViewById(R.id.share_cancel_btn);
        shareWx.setOnClickListener(listener);
        shareWxCircle.setOnClickListener(listener);
        shareQQ.setOnClickListener(listener);
        shareQQZone.setOnClickListener(listener);
        shareWeibo.setOnClickListener(listener);
        shareCancel.setOnClickListener(listener);
        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity together make the dialog a
        // full-width sheet at the bottom of the screen.
        Window window = dialog.getWindow();
        //设置边距为0
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Marks the intro tab blue with its underline in both tab bars, greys the case tab, then loads
     * the intro page. The page URL carries the id and language, for example id 42 in English gives
     * "productId=42&language=en".
     */
    private void getProductAD() {
        productADTv.setTextColor(getColor(R.color.blue_text_2F8CDC));
        productADTvView.setVisibility(View.VISIBLE);

        productAdTvMove.setTextColor(getColor(R.color.blue_text_2F8CDC));
        productADTvViewMove.setVisibility(View.VISIBLE);

        productCaseTvMove.setTextColor(getColor(R.color.gray_text_9B9B9B));
        productCaseTvViewMove.setVisibility(View.INVISIBLE);
        productCaseTv.setTextColor(getColor(R.color.gray_text_9B9B9B));
        productCaseTvView.setVisibility(View.INVISIBLE);
        StringBuilder webViewUrl = new StringBuilder();
        webViewUrl.append("http://app.example/webview/product/intro?productId=").append(productId).append("&").append("language=");
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            webViewUrl.append("cn");
        } else {
            webViewUrl.append("en");
        }
        LogUtils.Companion.d("webView-->" + webViewUrl.toString());
        nestedScrollWebView.loadUrl(webViewUrl.toString());
    }

    /**
     * Mirror of getProductAD: marks the case tab in both bars and loads the case page with the
     * same productId and language parameters.
     */
    private void getProductCase() {
        productCaseTvMove.setTextColor(getColor(R.color.blue_text_2F8CDC));
        productCaseTvViewMove.setVisibility(View.VISIBLE);
        productCaseTv.setTextColor(getColor(R.color.blue_text_2F8CDC));
        productCaseTvView.setVisibility(View.VISIBLE);
        productADTv.setTextColor(getColor(R.color.gray_text_9B9B9B));
        productADTvView.setVisibility(View.INVISIBLE);

        productAdTvMove.setTextColor(getColor(R.color.gray_text_9B9B9B));
        productADTvViewMove.setVisibility(View.INVISIBLE);
        StringBuilder webViewUrl = new StringBuilder();

        webViewUrl.append("http://app.example/webview/product/case?productId=").append(productId).append("&").append("language=");
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            webViewUrl.append("cn");
        } else {
            webViewUrl.append("en");
        }
        LogUtils.Companion.d("webView-->" + webViewUrl.toString());
        nestedScrollWebView.loadUrl(webViewUrl.toString());
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_product_detail;
    }

    /**
     * Runs on its own thread because Glide's get() blocks until the first banner image is decoded
     * as a 500x500 centre-cropped bitmap. When the bitmap is ready, message 12 carries the
     * platform to localHandler. With no banner URLs, or when the load fails, nothing is shared and
     * errors are only printed.
     */
    private void share(SHARE_MEDIA shareMedia) {
        // 商品详情尚未加载时无可分享内容
        if (mProductDetailBean == null) {
            return;
        }
        new Thread(() -> {
            List<String> bannerList = mProductDetailBean.getData().getBannerImageUrls();
            if (bannerList != null && bannerList.size() != 0) {
                try {
                    Bitmap bitmap = Glide.with(ProductDetailActivity.this)
                            .load(bannerList.get(0))
                            .asBitmap() //必须
                            .centerCrop()
                            .into(500, 500)
                            .get();
                    mUmImage = new UMImage(ProductDetailActivity.this, bitmap);
                    Message message = new Message();
                    message.what = 12;
                    message.obj = shareMedia;
                    localHandler.sendMessage(message);

                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens customer service chat when logged in; otherwise opens the login screen instead.
     */
    private void chat() {
        if (UserDataUtils.getInstance().isUserLogin()) {
            ChatClientUtil.getInstance().chatToKEFU(this);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 国家选择后的回调
     *
     * @param countriesBean 国家对象
     * @param position      索引
     */
    @Override
    public void onCountrySelected(ProductDetailBean.DataBean.CountriesBean countriesBean, int position) {
        String countryCode = countriesBean.getCountryCode();//国家code码

        //记录已经选中的国家code码
        if (!TextUtils.isEmpty(countryCode)) {
            // The code is stored on the bean's own country entry at that position, not on the
            // callback's object.
            mProductDetailBean.getData().getCountries().get(position).setSelectedCountryCode(countryCode);
        }
        if (String.valueOf(countriesBean.getShowCustomPrize()).equals("1")) {//显示：/定制化价格,不显示：具体价格
            priceTv.setText(getString(R.string.custom_price));
        } else {//已经获取到具体价格
            priceTv.setText(PriceUtils.moneyLong2StrNoPoint(countriesBean.getPrice(), true));
        }
        mProductDetailBean.getData().setPrice(countriesBean.getPrice());
        priceHintTv.setVisibility(View.GONE);
    }

    /**
     * Releases the WebView and cancels any pending presenter requests, so no detail callback
     * arrives after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nestedScrollWebView != null) {
            nestedScrollWebView.destroy();
        }
        if (productInfoPresenter != null) {
            productInfoPresenter.cancelAllRequest();
        }
    }

    /**
     * The second int argument is the new vertical offset. Between 0 and 520 the alpha is offset ×
     * 0.1923077 / 100, which is about offset/520, so 260 gives about 0.5. An offset of 0 makes the
     * bar transparent, and anything over 520 makes it opaque.
     */
    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        LogUtils.Companion.d(" int i, int i1, int i2, int i3--->" + i + "  " + i1 + "  " + i2 + "  " + i3);
        if (i1 < 520 && i1 > 0) {
            moveTitleRl.setAlpha(((i1 * 0.1923077f) / 100));
        } else if (i1 == 0) {
            moveTitleRl.setAlpha(0);
        } else if (i1 > 520) {
            moveTitleRl.setAlpha(1);
        }

        // Past the threshold from onWindowFocusChanged the tab bar appears; at or above it the tab
        // bar is hidden again.
        if (i1 > mTargetViewTop) {
            typeTitleRl.setVisibility(View.VISIBLE);
        } else {
            typeTitleRl.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: this screen uses only the detail result from ProductInfoCallback.
     */
    @Override
    public void getProductCompare(ProductTypeInfo productTypeInfo) {
    }

    /**
     * A later success replaces the bean and renders again, rebuilding the banner pages when URLs
     * are present.
     */
    @Override
    public void getProductDetailSuccess(ProductDetailBean productDetailBean) {
        mProductDetailBean = productDetailBean;
        showData();
    }

    @Override
    public void getProductListSuccess(ProductListBean productListBean) {

    }

    @Override
    public void getProductTypeSuccess(ProductTypeListBean productTypeListBean) {
    }

    /**
     * Runs on the main thread and reads the activity's fields. For message 12 it builds a web
     * share with the share URL, a title in the app language, the thumbnail and the description. It
     * then sets the platform from msg.obj and shares; any platform value not listed is ignored.
     */
    class InnerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                UMImage thumb = mUmImage;
                UMWeb web = new UMWeb(mProductDetailBean.getData().getShareUrl());

                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    web.setTitle(mProductDetailBean.getData().getProductCnName());
                } else {
                    web.setTitle(mProductDetailBean.getData().getProductEnName());
                }
                web.setThumb(thumb);
                web.setDescription(mProductDetailBean.getData().getShareContent());
                ShareAction shareAction = new ShareAction(ProductDetailActivity.this);
                shareAction.withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                LogUtils.Companion.d("==onStart==");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                LogUtils.Companion.d("==onResult==");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable
                                    throwable) {
                                LogUtils.Companion.d("==onError==" + throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                LogUtils.Companion.d("==onCancel==");
                            }
                        });

                switch ((SHARE_MEDIA) msg.obj) {
                    case WEIXIN:
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                        shareAction.share();
                        break;
                    case WEIXIN_CIRCLE:
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        shareAction.share();
                        break;
                    case QQ:
                        shareAction.setPlatform(SHARE_MEDIA.QQ);
                        shareAction.share();
                        break;
                    case QZONE:
                        shareAction.setPlatform(SHARE_MEDIA.QZONE);
                        shareAction.share();
                        break;
                    case SINA:
                        shareAction.setPlatform(SHARE_MEDIA.SINA);
                        shareAction.share();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
