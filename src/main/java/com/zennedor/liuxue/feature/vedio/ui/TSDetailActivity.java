/*
 * Runs a course detail screen that fetches the course through a detail presenter on every resume.
 * It fills in lecturer, price, lesson count, cover, collection icon and the lesson list, and loads
 * a language-specific description page into a WebView. Lessons play in an embedded player view.
 * The isFree and isOwned flags decide whether a lesson plays in full, plays as a trial, or
 * triggers a purchase prompt. Playback positions are saved per lesson through
 * TSMyHistoryPresenter: when a lesson with a saved position is chosen, a replay/continue panel
 * appears, and choosing continue makes onVideoPlayBegin seek to it. The buy button first checks
 * for an unpaid order, and a TSPayFlushBean event closes the screen.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.eventBean.TSPayFlushBean;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.vedio.adapter.TSLessonPlayAdapter;
import com.zennedor.liuxue.feature.vedio.bean.TSChcekPaddingBean;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnOrderCheckCallback;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSClickListener;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSCollectionCallback;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSDetailCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSCheckVideoCheckPresenter;
import com.zennedor.liuxue.feature.vedio.presenter.TSCollcetionPresenter;
import com.zennedor.liuxue.feature.vedio.presenter.TSDetailPresenter;
import com.zennedor.liuxue.feature.vedio.presenter.TSMyHistoryPresenter;
import com.zennedor.liuxue.utils.DateUtils;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.widget.CircleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;
import com.zennedor.liuxue.widget.MyWebViewInScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every presenter, adapter and player callback lands on this one object, so they all share
 * currentIndex, listId, previousListId and the ownership flags.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class TSDetailActivity extends CommonBaseActivity  implements View.OnScrollChangeListener,OnTSDetailCallback, OnTSCollectionCallback ,OnTSClickListener ,OnOrderCheckCallback, SuperPlayerView.OnSuperPlayerViewCallback {
    /**
     * Passed to changePlayListUI to click the selected row's root view, so the adapter's own click
     * handling starts playback.
     */
    private static final int ITEM_CHANGE_AND_PLAY = 33;
    /**
     * Passed to changePlayListUI to move the list's highlight only, without starting playback.
     */
    private static final int ITEM_CHANGE_ONLY = 34;
    private MyWebViewInScrollView nestedScrollView;
    /**
     * Set in onWindowFocusChanged to the bottom edge of the third section inside the scroll view.
     */
    private int mTargetViewTop = 0;
    @BindView(R.id.detail_back_iv)
    ImageView  backIv;
    @BindView(R.id.ts_detail_content_rl)
    RelativeLayout  ts_detail_content_rl; //课程列表
    @BindView(R.id.ts_detail_info_rl)
    RelativeLayout  ts_detail_info_rl; //产品简介
    @BindView(R.id.detail_product_ad_tv)
    TextView productADTv; //产品简介
    @BindView(R.id.detail_product_case_tv)
    TextView productCaseTv; //课程列表
    @BindView(R.id.detail_product_name_tv)
    TextView productNameTv; //课程名称

    @BindView(R.id.detail_title_rl)
    RelativeLayout detail_title_rl; //title
    @BindView(R.id.detail_product_hint_tv)
    TextView productContentTv; //课程描述
    @BindView(R.id.ts_collect_iv)
    ImageView  ts_collect_iv;
    @BindView(R.id.ts_collect_ll)
    LinearLayout  ts_collect_ll;
    @BindView(R.id.ts_my_class_rl)
    RelativeLayout  ts_my_class_rl;//去听课按钮
    @BindView(R.id.ts_detail_pic_iv)
    ImageView ts_detail_pic_iv;
    @BindView(R.id.ts_detail_play_mid_iv)
    ImageView ts_detail_play_mid_iv;


    @BindView(R.id.ts_detail_pic_sv)
    SuperPlayerView ts_detail_pic_sv;//播放器


    @BindView(R.id.ts_detail_lesson_rv)
    MyMessRcycleView ts_detail_lesson_rv;
    @BindView(R.id.ts_detail_switch_ll)
    LinearLayout ts_detail_switch_ll;//从头播放/继续观看的ll
    @BindView(R.id.ts_detail_bottom_rl)
    RelativeLayout ts_detail_bottom_rl;//底部购买部分ll
    @BindView(R.id.ts_detail_beginning_rl)
    RelativeLayout ts_detail_beginning_rl;//从头播放
    @BindView(R.id.ts_detail_keep_watching_rl)
    RelativeLayout ts_detail_keep_watching_rl;//继续观看
    @BindView(R.id.ts_detail_video_fl)
    FrameLayout ts_detail_video_fl;
    @BindView(R.id.ts_detail_trt_ll)
    LinearLayout ts_detail_trt_ll;
    @BindView(R.id.ts_detail_trt_tv)
    TextView ts_detail_trt_tv;
    @BindView(R.id.ts_detail_mid_view)
    View ts_detail_mid_view;
    @BindView(R.id.ts_orgin_price_tv)
    TextView ts_orgin_price_tv;
    @BindView(R.id.ts_orgin_price_fl)
     FrameLayout ts_orgin_price_fl;
    @BindView(R.id.ts_member_price_tv)
    TextView ts_member_price_tv;


    @BindView(R.id.ts_teacher_iv)
    CircleImageView ts_teacher_iv;
    @BindView(R.id.ts_teacher_name_tv)
    TextView ts_teacher_name_tv;

    @BindView(R.id.ts_teacher_content_tv)
    TextView ts_teacher_content_tv;
    @BindView(R.id.ts_detail_info_content_ll)
    LinearLayout ts_detail_info_content_ll;
    @BindView(R.id.ts_detail_lesson_ll)
    LinearLayout ts_detail_lesson_ll;
    //--------------------------------------------------------------------

    private TSDetailPresenter tsDetailPresenter;
    /**
     * Course id from the "classId" extra, or 0 when the extra is absent; it keys the detail
     * request, collection, orders and play history.
     */
    private int productId = 0;
    private TSCollcetionPresenter tsCollcetionPresenter;
    private boolean isCollected = false;
    /**
     * Also set to true for courses whose original price is 0 (see showData), so zero-price courses
     * are treated like owned ones.
     */
    private boolean isOwned = false;
    private boolean isFree = false;
    private TSLessonPlayAdapter tsLessonPlayAdapter;
    /**
     * Row of the lesson being played; it stays -1 until a lesson is resolved, and changePlayListUI
     * maps -1 to row 0.
     */
    private int currentIndex = -1; //当前播放视频课程的列表位置
    private TSDetailBean mTSDetailBean;
    private DialogUtils dialogUtils;
    /**
     * Both previous* fields are written at the end of preDoPlayVideo, so on the next switch the
     * position of the lesson that was playing can be stored under its own id.
     */
    private int previousIndex = -1; //上一次播放视频课程的列表位置
    private int previousListId = -1; //上一次播放视频课程的列表

    /**
     * Set when playback starts from the description tab or from a restored history entry;
     * getProductCase consumes it once to highlight the matching row.
     */
    private boolean isMidBtnClickNOTtUnderRV = false; //切换到课程列表时需要同步列表的选中状态

    private SuperPlayerModel mSuperPlayerModel; //播放器的model
    private TSCheckVideoCheckPresenter mTSCheckVideoCheckPresenter; //检测未支付课程的pre

    /**
     * Read in onVideoPlayEnd to choose the trial replay controls instead of the normal ones.
     */
    private boolean isCurrentVideoTry2Watch = false; //当前视频是否为试看,这个只要在点击事件的时候记录
    /**
     * Written by playPreviousVideo with the restored seek time as a string, keyed by list row.
     */
    private Map<Integer,String> mTempVideoClickHistroyMap = new HashMap<Integer, String>();//连续观看  开始从头看  key是index 记录是seek时间
    /**
     * Lesson id from the "listId" extra (0 if absent); later overwritten by history restore and by
     * preDoPlayVideo, and used with productId as the history key.
     */
    private int listId;
    private TSMyHistoryPresenter mTSMyHistoryPresenter;
    private DialogUtils mDialogUtils;

    /**
     * One-shot flag set by the continue-watching button and cleared in onVideoPlayBegin after
     * seeking.
     */
    private boolean isNeedSeek =false;

    /**
     * Caller tag from the "fromWhere" extra and may be null; the value "homeHotClass" changes both
     * the history lookup and which list row gets refreshed.
     */
    private String mFromWhere = "";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        mDialogUtils = new DialogUtils();

        nestedScrollView = findViewById(R.id.detail_nsv);
        nestedScrollView.setOnScrollChangeListener(this);

        // Each Rx click subscription goes through addDisposable, so the base activity holds them.
        addDisposable(RxViewUtils.clicks(backIv, view -> closeCurrentActivity()));


        addDisposable(RxViewUtils.clicks(ts_collect_ll, view -> doCollection()));
        addDisposable(RxViewUtils.clicks(ts_detail_info_rl, view -> getProductAD()));
        addDisposable(RxViewUtils.clicks(ts_detail_content_rl, view -> getProductCase()));
        // Buying needs a logged-in user; the order check answers through orderStatusRight or
        // orderStatusERROR.
        addDisposable(RxViewUtils.clicks(ts_my_class_rl, view -> {  //购买课程，需要判断订单状态
            if (UserDataUtils.getInstance().isUserLogin()) {
                mTSCheckVideoCheckPresenter.checkVideoOrder(productId);
            } else {
                gotoLogin();
            }
        }));


        // Centre play button on the cover image; it does nothing until details with at least one
        // lesson have arrived.
        addDisposable(RxViewUtils.clicks(ts_detail_play_mid_iv, view -> {  //播放视频课程
            LogUtils.Companion.d("ts_detail_info_content_ll--->"+ts_detail_info_content_ll.isShown());
            if(mTSDetailBean == null || mTSDetailBean.getData() == null
                    || mTSDetailBean.getData().getLessonList() == null
                    || mTSDetailBean.getData().getLessonList().isEmpty()){
                return;
            }
            // A nonzero listId resolves to that lesson's row, falling back to row 0 if no lesson
            // matches; otherwise row 0 is used. For example, a launch without the "listId" extra
            // plays the first lesson.
            if(listId!=0){
                currentIndex = getCurrentIndexByListId(listId);//如果是上次浏览带来的id，直接读取id---》index
            }else{
                if(mTSDetailBean.getData().getLessonList()!=null &&
                        mTSDetailBean.getData().getLessonList().size()>0){
                    currentIndex=0;
                }
            }
            // firstCanPlayVideo recomputes currentIndex from listId itself, so only the lesson
            // bean chosen here is carried over.
            firstCanPlayVideo(mTSDetailBean.getData().getLessonList().get(currentIndex));
        }));

        // The extras are read after the click listeners are registered; this is harmless because
        // those listeners only read productId and listId when a click arrives.
        Intent intent = getIntent();
        productId = intent.getIntExtra("classId", 0);
        listId = intent.getIntExtra("listId", 0);
        mFromWhere = intent.getStringExtra("fromWhere");
        LogUtils.Companion.e("classId---->"+productId);
        LogUtils.Companion.e("listId----->"+listId);

        tsDetailPresenter = new TSDetailPresenter(this,this);
        tsCollcetionPresenter = new TSCollcetionPresenter(this,this);
        // No callback is passed to the history presenter; the code here only uses the values its
        // lookups return.
        mTSMyHistoryPresenter = new TSMyHistoryPresenter(this,null);
        mTSCheckVideoCheckPresenter = new TSCheckVideoCheckPresenter(this,this);


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The casts assume that the scroll view's first child is a LinearLayout and that its child
        // at index 2 is also a LinearLayout; a layout change that breaks this throws
        // ClassCastException every time focus changes.
        LinearLayout view  = (LinearLayout) ((LinearLayout)nestedScrollView.getChildAt(0)).getChildAt(2);

        mTargetViewTop = view.getTop()+view.getHeight();
    }

    private WebView nestedScrollWebView;
    @Override
    protected void initData() {
        // initWebView must run before getProductAD, because getProductAD loads into
        // nestedScrollWebView. initRv must also run before any detail result reaches showData,
        // which feeds the adapter.
        initRv();
        initWebView();
        getProductAD();
        // Creates mSuperPlayerModel, which doPlayVideo fills in and reuses for every lesson.
        initSuperPlayerView();
        dialogUtils = new DialogUtils();
    }




    //##--------播放器开始--------------------------------------------------------------------------------------
    private void initWebView() {
        nestedScrollWebView =  findViewById(R.id.detail_ns_web_view);
        WebSettings webSettings = nestedScrollWebView.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 可以缩放
        webSettings.setSupportZoom(true);
        // 出现放大缩小按钮控件
        webSettings.setBuiltInZoomControls(true);
        // 使页面支持缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 开启 DOM 存储功能
        webSettings.setDomStorageEnabled(true);
        // 加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 允许播放音频
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Every link is loaded inside this same WebView, and returning true keeps navigation from
        // leaving the app.
        nestedScrollWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // This WebResourceRequest overload needs API 23, which matches the class-level
            // RequiresApi M.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //不支持的协议时停止加载
                if (error.getErrorCode() == ERROR_UNSUPPORTED_SCHEME) {
                    // Stops the load when a link uses a scheme the WebView cannot handle, such as
                    // a custom app scheme.
                    view.stopLoading();
                }
            }
        });

        nestedScrollWebView.setWebChromeClient(new WebChromeClient());

    }

    private void initRv() {
        tsLessonPlayAdapter = new TSLessonPlayAdapter(this);
        tsLessonPlayAdapter.setmOnTSClickListener(this);//视频列表的点击事件，可以给activity来控制
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ts_detail_lesson_rv.setLayoutManager(manager);
        ts_detail_lesson_rv.setAdapter(tsLessonPlayAdapter);
    }



    private void initSuperPlayerView() {
        // This is a global singleton setting, so it also turns off the floating-window button for
        // other player views in the process.
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;//取消小窗口按钮
        ts_detail_pic_sv.setPlayerViewCallback(this);
        //创建 player model，播放时填入视频地址
        mSuperPlayerModel = new SuperPlayerModel();
    }
    //##--------播放器结束--------------------------------------------------------------------------------------

    private void getData() {
        // The answer arrives in onTSDetailCallbackSuccess or onTSDetailCallbackFail.
        tsDetailPresenter.getTSDetail(productId);
    }

    /**
     * Switches to the description tab by highlighting its label and hiding the lesson list, then
     * reloads the description page.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getProductAD() {
        ts_detail_info_content_ll.setVisibility(View.VISIBLE);
        ts_detail_lesson_ll.setVisibility(View.GONE);
        productADTv.setTextColor(getColor(R.color.blue_text_2F8CDC));
        productCaseTv.setTextColor(getColor(R.color.gray_text_9B9B9B));

        StringBuilder webViewUrl = new StringBuilder();

        // The query carries the course id and a language code. For example, productId 12 in a
        // Chinese UI ends with courseId=12&language=cn; any other language sends en.
        webViewUrl.append("http://app.example/webview/course/detail?courseId="+productId);
        webViewUrl.append("&language=");

        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            webViewUrl.append("cn");
        }else{
            webViewUrl.append("en");
        }

        LogUtils.Companion.d("webView-->"+webViewUrl.toString());
        nestedScrollWebView.loadUrl(webViewUrl.toString());

    }
    /**
     * Switches to the lesson-list tab by showing the list and hiding the description.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getProductCase() {
        ts_detail_info_content_ll.setVisibility(View.GONE);
        ts_detail_lesson_ll.setVisibility(View.VISIBLE);
        productCaseTv.setTextColor(getColor(R.color.blue_text_2F8CDC));
        productADTv.setTextColor(getColor(R.color.gray_text_9B9B9B));

        LogUtils.Companion.d("视频-getProductCase-isMidBtnClickNOTtUnderRV-》"+isMidBtnClickNOTtUnderRV);
        LogUtils.Companion.d("视频-getProductCase-cuurent Index-》"+currentIndex);
        // The flag is cleared before the delayed task runs, so repeated tab switches highlight the
        // row only once per playback start. The highlight is posted 300 ms later rather than
        // applied at once.
        if (isMidBtnClickNOTtUnderRV) {

            isMidBtnClickNOTtUnderRV = false;
            //延迟后再更新列表的选中状态
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changePlayListUI(ITEM_CHANGE_ONLY);
                }
            },300);
        }
    }

    /**
     * Chooses cancel or add from the local isCollected flag. The flag and icon change only in the
     * success callbacks, so a failed request leaves both as they were.
     */
    private void doCollection() {
        if (UserDataUtils.getInstance().isUserLogin()) {
            if (isCollected) { //已经收藏了，记得是取消收藏

                tsCollcetionPresenter.cancelCollectClass(productId);
            } else {//未收藏 记得是收藏
                tsCollcetionPresenter.collectClass(productId);
            }
        } else {
            gotoLogin();
        }
    }




    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, and EventBus throws if the same
        // subscriber is registered twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }
    /**
     * Posted after a successful purchase; finishing here means the detail screen is not left
     * showing stale ownership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //支付成功后关闭页面
    public void onEventBus(TSPayFlushBean bean) {
        LogUtils.Companion.e("消费成功，关闭页面");
        finish();
    }

    /**
     * Reached only through orderStatusRight after the pending-order check; free or owned courses
     * never open the purchase screen.
     */
    private void createClassOrder() {
        if (isFree) {
            return;
        }
        if (isOwned) {
            return;
        }
        if (UserDataUtils.getInstance().isUserLogin()) {
            Intent intent = new Intent();
            intent.setClass(this, TSClassPurchaseActivity.class);
            intent.putExtra("oPrice", mTSDetailBean.getData().getOriPrice());
            intent.putExtra("mPrice", mTSDetailBean.getData().getMemberPrice());
            intent.putExtra("memberGrade", mTSDetailBean.getData().getMemberGrade());
            String nameStr =null;
            String teacherStr =null;
            // The course and lecturer names passed on follow the current app language, as in
            // showData.
            if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                nameStr = mTSDetailBean.getData().getCnName();
                teacherStr = mTSDetailBean.getData().getCnLecturerName();

            }
            else{
                nameStr = mTSDetailBean.getData().getEnName();
                teacherStr = mTSDetailBean.getData().getEnLecturerName();
            }
            intent.putExtra("classNameStr", nameStr);
            intent.putExtra("teacherStr", teacherStr);
            intent.putExtra("imageUrl", mTSDetailBean.getData().getCoverPicture());
            intent.putExtra("classId", productId);

            startActivity(intent);
        } else {
            gotoLogin();
        }

    }

    @Override
    protected void onDestroy() {
        LogUtils.Companion.d("视频-onDestroy-");
        // History is written before super.onDestroy and before the player is released, so
        // getmSeekPos still reads the live player. A finished lesson is saved with position 0, so
        // it will not offer "continue watching" next time.
        if(isFree == true ||  isOwned== true){ //免费或已拥有的课程才记录播放器的历史
            if(isVideoPlayed){
                if(isVideoFinish()){//播放完成
                    mTSMyHistoryPresenter.recordPlayHistory(productId,listId,0);

                }else{ //播放中
                    LogUtils.Companion.d("视频-onDestroy-是否在播放-》"+((ts_detail_pic_sv.getPlayMode() == 1)));
                    mTSMyHistoryPresenter.recordPlayHistory(productId,listId,ts_detail_pic_sv.getmSeekPos());

                }
            }
        }


        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (nestedScrollWebView != null) {
            nestedScrollWebView.destroy();
        }
        if(ts_detail_pic_sv!=null){
            ts_detail_pic_sv.release();
            // The player is reset unless getPlayMode returns 3.
            if (ts_detail_pic_sv.getPlayMode() != 3) {
                ts_detail_pic_sv.resetPlayer();
            }
        }
        if(dialogUtils!=null){
            dialogUtils.cancelDialog();
            dialogUtils = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Details are fetched on every resume, so returning from the purchase or login screen
        // refreshes ownership, price and collection state.
        getData();
        // Playback resumes only when the player reports play state 1, and a player in mode 3 is
        // switched back to mode 1.
        if (ts_detail_pic_sv.getPlayState() == 1) {
            ts_detail_pic_sv.onResume();
            if (ts_detail_pic_sv.getPlayMode() == 3) {
                ts_detail_pic_sv.requestPlayMode(1);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused unless it is in mode 3.
        if (ts_detail_pic_sv.getPlayMode() != 3) {
            ts_detail_pic_sv.onPause();
        }
    }




    /**
     * Scroll positions are only logged; nothing here reacts to scrolling.
     */
    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        LogUtils.Companion.d(" int i, int i1, int i2, int i3--->"+i+"  "+i1+"  "+i2+"  "+i3);

    }

    @Override
    public void onTSDetailCallbackSuccess(TSDetailBean msg) {
        // A response without data is treated as a deleted course: the screen closes and a toast
        // explains why.
        if(msg.getData() ==null){
            closeCurrentActivity();
            ToastUtils.Companion.showToast(this,getString(R.string.course_deleted));
            return;
        }

        showData(msg);
    }



    @Override
    public void onTSDetailCallbackFail() {
        ToastUtils.Companion.showToast(this,getString(R.string.course_deleted));
        closeCurrentActivity();


    }

    @Override
    public void onTSCollectListCallbackSucess(TSListBean msg) {

    }

    @Override
    public void onTSCollectListCallbackFail() {
    }

    @Override
    public void onTSCollectCallbackSuccess() {
        isCollected = true;
        ts_collect_iv.setBackgroundResource(R.drawable.detail_icon_collection_select);
        ToastUtils.Companion.showToast(this,getString(R.string.Added_collection));
    }

    @Override
    public void onTSCollectCallbackFail() {

    }

    @Override
    public void onTSCancelCollectCallbackSuccess() {
        isCollected = false;
        ts_collect_iv.setBackgroundResource(R.drawable.detail_icon_collection_normal);
        ToastUtils.Companion.showToast(this, getString(R.string.Cancelled_collection));
    }

    @Override
    public void onTSCancelCollectCallbackFail() {

    }

    @Override
    public void orderStatusRight() {
        //没有未支付订单，进入购买页
        createClassOrder();
    }

    /**
     * An unpaid order already exists; the dialog's only button opens that order's detail screen
     * instead of starting a new purchase.
     */
    @Override
    public void orderStatusERROR(TSChcekPaddingBean tsChcekPaddingBean) {
        // dialogUtils is created in initData and set to null in onDestroy, so a result arriving
        // after destroy shows nothing.
        if (dialogUtils != null) {
            dialogUtils.ShowOneButtonDialog(this, getString(R.string.padding_hint), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ///跳转订单详情页
                    int orderId = tsChcekPaddingBean.getData().getOrderId();
                    Intent intent = new Intent();
                    intent.setClass(TSDetailActivity.this, TSOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    dialogUtils.cancelDialog();
                }
            });
        }
    }

    private void showData(TSDetailBean msg) {



        mTSDetailBean = msg;
        String teacherStr =null;
        String teacherContentStr = null;
        String nameStr = null;
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            teacherStr = msg.getData().getCnLecturerName();
            teacherContentStr = msg.getData().getCnLecturerIntro();
            nameStr = msg.getData().getCnName();
        }else{
            teacherStr = msg.getData().getEnLecturerName();
            teacherContentStr = msg.getData().getEnLecturerIntro();
            nameStr = msg.getData().getEnName();
        }

        int courNumCount = msg.getData().getVideoCount();//数量



        // The local int shadows the isCollected field; 0 means not collected, and any other value
        // counts as collected.
        int isCollected = msg.getData().getIsCollect();//是否收藏/

        if(isCollected ==0){//未收藏
            this.isCollected = false;
            ts_collect_iv.setBackgroundResource(R.drawable.detail_icon_collection_normal);
        }else{  //已收藏
            this.isCollected = true;
            ts_collect_iv.setBackgroundResource(R.drawable.detail_icon_collection_select);
        }
        int isOwned = msg.getData().getIsOwned();//是否拥有/*0:否；1:是*/
        long price = msg.getData().getOriPrice();

        // The buy button shows only for a paid course the user does not own. For example, oriPrice
        // 0 with isOwned 0 still sets this.isOwned to true and hides the button.
        if (price != 0 && isOwned == 0) { //非0元且未拥有
            this.isOwned = false;
            ts_detail_mid_view.setVisibility(View.VISIBLE);
            ts_my_class_rl.setVisibility(View.VISIBLE);
        } else {//0元或已拥有
            this.isOwned = true;
            ts_detail_mid_view.setVisibility(View.GONE);
            ts_my_class_rl.setVisibility(View.GONE);
        }
        tsLessonPlayAdapter.setOwn(this.isOwned);

        // 0 means not free; any other value marks the course free.
        int isFreeCode = msg.getData().getIsFree();//是否免费 0:否；1:是
        if (isFreeCode == 0) {//是否免费
            isFree = false;
        } else {
            isFree = true;
        }
        tsLessonPlayAdapter.setFree(isFree);

        String teacherUrl = msg.getData().getLecturerAvatar();
        if(!TextUtils.isEmpty(teacherUrl)){
            Glide.with(this).load(teacherUrl).into(ts_teacher_iv);
        }

        ts_teacher_name_tv.setText(TextUtils.isEmpty(teacherStr)?"":teacherStr);
        ts_teacher_content_tv.setText(TextUtils.isEmpty(teacherContentStr)?"":teacherContentStr);


        // For example, a video count of 5 gives "A total of 5 courses" in English, and the Chinese
        // form otherwise.
        StringBuilder classNumCountStr = new StringBuilder();
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            classNumCountStr.append("共").append(courNumCount).append("节课程");
        }else{
            classNumCountStr.append("A total of ").append(courNumCount).append(" courses");
        }
        productContentTv.setText(classNumCountStr.toString());//课程数

        productNameTv.setText(TextUtils.isEmpty(nameStr)?"":nameStr);//课程名字

        tsLessonPlayAdapter.resetData(msg.getData().getLessonList()); //课程清单
        //计算好原始价格
        long oPrice = msg.getData().getOriPrice();
        long mPrice = msg.getData().getMemberPrice();
        int memberStatus = msg.getData().getMemberGrade();//会员等级
        // Member grade 0 or -1 shows only the original price, centred, with the original-price
        // frame hidden. Any other grade shows the member price next to the original price in
        // parentheses, struck through.
        if (memberStatus == 0 || memberStatus == -1) {//不显示折扣
            String oPriceStr = PriceUtils.moneyLong2Str(oPrice, true);
            ts_member_price_tv.setText(oPriceStr);
            ts_orgin_price_fl.setVisibility(View.GONE);
            LinearLayout.LayoutParams  marginParams = (LinearLayout.LayoutParams) ts_member_price_tv.getLayoutParams();
            marginParams.gravity = Gravity.CENTER;
            ts_member_price_tv.setGravity(Gravity.CENTER);
            ts_member_price_tv.setLayoutParams(marginParams);

        } else {
            String oPriceStr = PriceUtils.moneyLong2Str(oPrice, false);
            String mPriceStr = PriceUtils.moneyLong2Str(mPrice, true);
            ts_orgin_price_tv.setText("("+oPriceStr+")");
            ts_orgin_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间有一条横线
            ts_member_price_tv.setText(mPriceStr);
        }

        String picUrl = msg.getData().getCoverPicture();
        if(!TextUtils.isEmpty(picUrl)){
            Glide.with(this).load(picUrl).into(ts_detail_pic_iv);
        }

        // The trial length shown is the exper value of the first lesson whose exper is positive,
        // or 0 if none. With an empty lesson list the trial banner is left as it was.
        List<TSDetailBean.DataBean.LessonListBean> mOriLessonBean = new ArrayList<>();
        mOriLessonBean.addAll(msg.getData().getLessonList());
        int trt=0;//try and watch

        if(mOriLessonBean.size()!=0){
            for (int i = 0; i < mOriLessonBean.size(); i++) {
                if( mOriLessonBean.get(i).getExper()>0){
                    trt = mOriLessonBean.get(i).getExper();//可试看时间
                    break;
                }
            }
            showOrHindExperTime(trt);
        }
        // Because each resume re-runs showData, this guard keeps a refresh from bringing the
        // replay/continue panel back once any lesson has been played.
        if(!isVideoPlayed){
            playPreviousVideo();
        }
    }

    /**
     * Restores a saved position only for free or owned courses and only while nothing has played
     * yet.
     */
    private void playPreviousVideo() {
        if(isFree ==true || isOwned ==true){
            LogUtils.Companion.d("视频 playPreviousVideo");
            int seekTime;
            // A caller tagged "homeHotClass" looks up the lesson named by the "listId" extra. Any
            // other caller uses the course's most recently played lesson, and -1 means there is no
            // history to restore.
            if(!TextUtils.isEmpty(mFromWhere) && mFromWhere.equals("homeHotClass")){
                seekTime =  mTSMyHistoryPresenter.getHistorySeekPos(productId,listId); //从首页跳转过来，直接查找指定的地址即可
            }else{
                int lastListId =  mTSMyHistoryPresenter.getLastPlayVideoListId(productId);//最近一次播放的课程
                if(lastListId == -1){
                    return;
                }
                listId = lastListId;
                seekTime =  mTSMyHistoryPresenter.getHistorySeekPos(productId,listId);
            }

            // A saved position of 0 means nothing worth resuming, either no record or a finished
            // lesson, so the normal cover stays. For example, lesson 42 saved at 95 sets listId to
            // 42, selects its row and shows the panel; continue then seeks to 95.
            if(seekTime == 0){
                return;
            }
            currentIndex = getCurrentIndexByListId(listId);
            LogUtils.Companion.d("视频  通过id 寻找index---》" + currentIndex);

            ts_detail_play_mid_iv.setVisibility(View.GONE);
            ts_detail_switch_ll.setVisibility(View.VISIBLE);
            mTempVideoClickHistroyMap.put(currentIndex,String.valueOf(seekTime));

            setupReplayAndContinueWatchClickEvent(false);

            isMidBtnClickNOTtUnderRV = true;//切换到课程列表时同步选中状态
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the trial banner only for courses that are neither free nor owned and have a positive
     * trial length.
     */
    private void showOrHindExperTime(int trt) {
        //显示试看的失效时间
        if(isFree  || isOwned) {
            ts_detail_trt_ll.setVisibility(View.GONE);
            return;
        }

        if(trt!=0){
            ts_detail_trt_ll.setVisibility(View.VISIBLE);
            // trt is treated as seconds and converted to milliseconds for the formatter; for
            // example, 300 becomes 300000.
            String tryStr = DateUtils.formatDuringSimpleMinOnly(this,trt*1000);
            StringBuilder trStr = new StringBuilder();
            if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                trStr.append("可试看").append(tryStr).append("Min");
            }else{
                trStr.append("Try and see ").append(tryStr).append(" minutes");
            }
            ts_detail_trt_tv.setText(trStr.toString());
        }else{
            ts_detail_trt_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Decides what the centre play button does. Logged-out users are sent to login. On the
     * description tab, an owned or free course plays the resolved lesson, a trial lesson plays as
     * a trial, and otherwise a purchase dialog appears. On the list tab, it clicks the resolved
     * row.
     */
    private void firstCanPlayVideo(TSDetailBean.DataBean.LessonListBean lessonListBean) {
        LogUtils.Companion.e("视频--firstCanPlayVideo--listId播放的节目是："+lessonListBean.getCnName());
        currentIndex = getCurrentIndexByListId(listId);

        if(UserDataUtils.getInstance().isUserLogin()){
            if(ts_detail_info_content_ll.isShown()){//课程描述
                if(isFree || isOwned){//已拥有
                    isMidBtnClickNOTtUnderRV = true;
                    if(currentIndex == -1 ){
                        preDoPlayVideo(0,lessonListBean,false);
                    }else{
                        preDoPlayVideo(currentIndex,lessonListBean,false);
                    }

                    ts_detail_play_mid_iv.setVisibility(View.GONE);
                    ts_detail_pic_iv.setVisibility(View.GONE);
                }else{//点击试看
                    if(lessonListBean.getExper()>0){
                        isMidBtnClickNOTtUnderRV = true;
                        // The trial branch always passes row 0 as the index, whatever currentIndex
                        // was resolved above.
                        preDoPlayVideo(0,lessonListBean,true);
                        ts_detail_play_mid_iv.setVisibility(View.GONE);
                        ts_detail_pic_iv.setVisibility(View.GONE);
                    }
                    else{
                        //弹框显示购买
                        mDialogUtils.showCommonOneDialog(this, getString(R.string.buy_for_it), "", null);
                        ts_detail_play_mid_iv.setVisibility(View.VISIBLE);
                        ts_detail_pic_iv.setVisibility(View.VISIBLE);
                    }
                }

            }else{
                //课程列表页面
                ts_detail_play_mid_iv.setVisibility(View.GONE);
                LogUtils.Companion.d("视频--firstCanPlayVideo--currentIndex-》"+currentIndex);
                // Goes through the row's own click path, so onLessonClickListener receives the
                // adapter's index and trial flag.
                changePlayListUI(ITEM_CHANGE_AND_PLAY);

            }
        }else{
            ts_detail_play_mid_iv.setVisibility(View.VISIBLE);
            ts_detail_pic_iv.setVisibility(View.VISIBLE);


            gotoLogin();
        }

    }

    /**
     * Switching point for every lesson change. It looks up the saved position of the new lesson
     * and stores the position of the previously playing one. With no saved position it plays at
     * once; otherwise it pauses the player and shows the replay/continue panel. It always finishes
     * by recording this lesson as the previous one for the next switch.
     */
    private void preDoPlayVideo(int index, TSDetailBean.DataBean.LessonListBean lessonListBean, boolean isTry2Watch) {

        LogUtils.Companion.d("视频---preDoPlayVideo");

        currentIndex = index;
        listId = lessonListBean.getId();

        //重新选择某课程时，判断是否存在播放记录（用以重新播放还是继续播放视频）
        int seek =  mTSMyHistoryPresenter.getHistorySeekPos(productId,listId);
        // Runs before listId is used elsewhere, so the previous lesson's position is stored under
        // previousListId, not under the new lesson's id.
        recordPlayingVideoSeekPos(previousListId);

        if (seek == 0) { //如果没有观看记录
            doPlayVideo(currentIndex,lessonListBean,isTry2Watch);
        }else {
            LogUtils.Companion.d("视频 当前视频是否有记录--index-"+currentIndex+"--记录--"+ mTempVideoClickHistroyMap.get(currentIndex));
            ts_detail_switch_ll.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            ts_detail_pic_iv.setVisibility(View.VISIBLE);

            // Pauses only when the player reports play state 1, so a lesson still playing
            // underneath the panel stops.
            if(ts_detail_pic_sv.getPlayState() == 1) {
                ts_detail_pic_sv.onPause();
            }
            recordPlayingVideoSeekPos(previousListId);
            setupReplayAndContinueWatchClickEvent(isTry2Watch);

        }



        previousIndex = index;
        previousListId = lessonListBean.getId();


    }



    /**
     * Returns without action while the adapter is empty, so a delayed highlight that fires before
     * details load does nothing.
     */
    private void changePlayListUI(final int changeType) {
        LogUtils.Companion.d("视频--firstCanPlayVideo--currentIndex-》"+currentIndex);
        if(tsLessonPlayAdapter.getItemCount()==0){
            return;
        }
        if(changeType == ITEM_CHANGE_ONLY){
            if(currentIndex == -1 ){

                tsLessonPlayAdapter.playChangeUI(0);
            }else{
                tsLessonPlayAdapter.playChangeUI(currentIndex);
            }
        }else if(changeType == ITEM_CHANGE_AND_PLAY){

            if(currentIndex == -1 ){
                tsLessonPlayAdapter.getRootRl(0).callOnClick();
            }else {
                tsLessonPlayAdapter.getRootRl(currentIndex).callOnClick();
            }
        }
    }
    /**
     * listId -1 means no lesson has played yet on this screen. Nothing is written while the
     * replay/continue panel is visible, so a pending choice keeps the position already stored.
     */
    private void recordPlayingVideoSeekPos(int listId) {
        if(listId == -1){
            return;
        }
        LogUtils.Companion.d("视频onVideoPlayBegin--切换保存上一个index-getmSeekPos》"+listId+"----"+ts_detail_pic_sv.getmSeekPos());
        LogUtils.Companion.d("视频onVideoPlayBegin--切换保存上一个index-getmDuring》"+listId+"----"+ts_detail_pic_sv.getmDuring());
        LogUtils.Companion.d("视频onVideoPlayBegin--ts_detail_switch_llisShown--->"+ts_detail_switch_ll.isShown());
        if(!ts_detail_switch_ll.isShown()){ //按钮未显示
            if(isVideoFinish()){//播放完成
                mTSMyHistoryPresenter.recordPlayHistory(productId,listId,0);

            }else{ //播放中
                mTSMyHistoryPresenter.recordPlayHistory(productId,listId,ts_detail_pic_sv.getmSeekPos());
            }

        }
    }

    /**
     * Counts as finished when both values are nonzero and the position is within 1 of the
     * duration, in the player's units. For example, duration 600 with position 599 is finished,
     * but 598 is not; a position of 0 is never finished.
     */
    private boolean isVideoFinish(){
        return  (ts_detail_pic_sv.getmSeekPos() !=0 && ts_detail_pic_sv.getmDuring() !=0)
                && ((ts_detail_pic_sv.getmSeekPos()== ts_detail_pic_sv.getmDuring())
                || (ts_detail_pic_sv.getmDuring() - ts_detail_pic_sv.getmSeekPos() <=1));
    }

    /**
     * Linear search that returns the first row whose lesson id matches, or 0 if none does. For
     * example, ids 7, 9, 12 with listId 12 give 2, and listId 5 gives 0.
     */
    private int getCurrentIndexByListId(int listId){
        int index = 0;//默认为第一个
        for (int i = 0; i < mTSDetailBean.getData().getLessonList().size(); i++) {
              if(mTSDetailBean.getData().getLessonList().get(i).getId() ==listId){
                  index = i;
                  break;
              }
        }
        return index;
    }

    private boolean isVideoPlayed = false ;
    /**
     * isVideoPlayed is set even when the lesson has no signed URL. In that case the method returns
     * early, with the player view shown but not started and the rest of the UI unchanged.
     */
    private void doPlayVideo(int index, TSDetailBean.DataBean.LessonListBean lessonListBean, boolean isCurrentVideoTry2Watch) {
        isVideoPlayed = true;
        ts_detail_pic_sv.setVisibility(View.VISIBLE);

        LogUtils.Companion.d("onLessonClickListener--->"+isCurrentVideoTry2Watch);
        this.isCurrentVideoTry2Watch = isCurrentVideoTry2Watch;
        String playerUrl = lessonListBean.getSignUrl();
        if (TextUtils.isEmpty(playerUrl)) {
            return;
        } else {
            //播放URL
            mSuperPlayerModel.url = playerUrl;
            mSuperPlayerModel.title = "";
            ts_detail_pic_sv.playWithModel(mSuperPlayerModel);

            // Each lesson that actually starts is added to the watch history through the history
            // presenter.
            mTSMyHistoryPresenter.addWatchHistory(lessonListBean.getId());



        }


        backIv.setVisibility(View.GONE);
        ts_detail_pic_iv.setVisibility(View.GONE);


        // Both the small and large controllers show a loading state until the player's own
        // callbacks update them.
        ts_detail_pic_sv.mVodControllerLarge.updateLiveLoadingState(true);
        ts_detail_pic_sv.mVodControllerSmall.updateLiveLoadingState(true);
        ts_detail_play_mid_iv.setVisibility(View.GONE);
        ts_detail_switch_ll.setVisibility(View.GONE);
    }

    /**
     * Hides the player and rebinds both panel buttons on every call, so only the latest trial flag
     * is captured. currentIndex and listId are read from the fields when a button is tapped.
     */
    private void setupReplayAndContinueWatchClickEvent(boolean isCurrentVideoTry2Watch) {
        ts_detail_pic_sv.setVisibility(View.GONE);//隐藏播放器，等待选择从头播放或继续观看
        ts_detail_beginning_rl.setOnClickListener(view -> {
            // Starting from the beginning first resets the stored position to 0, so later lookups
            // for this lesson no longer offer to continue.
            mTSMyHistoryPresenter.recordPlayHistory(productId, listId,0);
            doPlayVideo(currentIndex,mTSDetailBean.getData().getLessonList().get(currentIndex),isCurrentVideoTry2Watch);
        });
        ts_detail_keep_watching_rl.setOnClickListener(view -> {
            // Continue plays normally, and onVideoPlayBegin performs the seek once the player
            // reports that playback has started.
            isNeedSeek = true;
            doPlayVideo(currentIndex,mTSDetailBean.getData().getLessonList().get(currentIndex),isCurrentVideoTry2Watch);
        });

    }

    @Override
    public void onLessonClickListener(int index, TSDetailBean.DataBean.LessonListBean bean,boolean isTry2Watch) {
        // Refreshes the row that was highlighted before. Without a caller tag that is
        // currentIndex. From "homeHotClass" it is previousIndex, skipped while it is still -1. For
        // any other tag no row is refreshed.
        if(TextUtils.isEmpty(mFromWhere)){ //如果是从详情页进入的,那么需要关注上一次的播放内容
            tsLessonPlayAdapter.notifyItemChanged(currentIndex);

        }else{// 如果是从首页热门课程进入view的
            if(!TextUtils.isEmpty(mFromWhere) && mFromWhere.equals("homeHotClass") && previousIndex != -1 ){//防止第一次没有前置数据
                tsLessonPlayAdapter.notifyItemChanged(previousIndex);
            }
        }
        preDoPlayVideo(index,bean,isTry2Watch);
    }



    @Override
    public void onStartFullScreenPlay() {
        LogUtils.Companion.d("onMyPlayerFullScreen-->");
        // Fullscreen hides the title bar, the scroll content and the bottom buy bar, and stretches
        // the video frame to fill its parent.
        ts_detail_bottom_rl.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        detail_title_rl.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ts_detail_video_fl.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ts_detail_video_fl.setLayoutParams(layoutParams);
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onStopFullScreenPlay() {
        LogUtils.Companion.d("onMyPlayerNOTFullScreen-->");
        ts_detail_bottom_rl.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
        detail_title_rl.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ts_detail_video_fl.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Leaving fullscreen restores the 200 dp inline video height and shows the surrounding
        // views again.
        layoutParams.height = PxUnitChangeUtils.dip2px(200);
        ts_detail_video_fl.setLayoutParams(layoutParams);
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    @Override
    public void onClickSmallReturnBtn() {
        closeCurrentActivity();
    }

    @Override
    public void onVideoPlayBegin() {
        // The seek position comes from the history store at play start, so it matches whatever
        // preDoPlayVideo or onDestroy last saved for listId.
        if(isNeedSeek ==true){//正在连续观看
            ts_detail_pic_sv.mVodController.seekTo(mTSMyHistoryPresenter.getHistorySeekPos(productId,listId));
            isNeedSeek  = false;
        }
    }

    @Override
    public void onVideoPlayEnd() {
        // Trial lessons get the trial replay controls and other lessons the normal replay
        // controls; each controller is updated only if it exists.
        if(isCurrentVideoTry2Watch){//试看课程
            if(ts_detail_pic_sv.mVodControllerSmall!=null)ts_detail_pic_sv.mVodControllerSmall.updateReplayTwo(true);
            if(ts_detail_pic_sv.mVodControllerLarge!=null)ts_detail_pic_sv.mVodControllerLarge.updateReplayTwo(true);
        }else{
            if(ts_detail_pic_sv.mVodControllerSmall!=null)ts_detail_pic_sv.mVodControllerSmall.updateReplay(true);
            if(ts_detail_pic_sv.mVodControllerLarge!=null)ts_detail_pic_sv.mVodControllerLarge.updateReplay(true);
        }

        // A player in mode 2 when the lesson ends is asked to switch to mode 1.
        if(ts_detail_pic_sv.getPlayMode() == 2){
            ts_detail_pic_sv.requestPlayMode(1);
        }
    }

    @Override
    public void onVideoPlayFail() {
        // Refreshes the current row so its appearance is redrawn by the adapter after a failed
        // start.
        tsLessonPlayAdapter.notifyItemChanged(currentIndex);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_ts_detail;
    }
}
