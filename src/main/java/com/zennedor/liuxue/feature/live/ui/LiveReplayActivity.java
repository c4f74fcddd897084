/*
 * Shows the detail page of a recorded live session and plays its replay. The detail presenter
 * fills the title, teacher, time and an intro page in the WebView, and decides which bottom button
 * shows. Playback of the signed URL needs login, a non-zero live status and ownership; otherwise
 * the user is sent to login, a redeem-code dialog or the order and payment flow. Playback progress
 * is saved through the history presenter with liveId used both as list id and video index: it is
 * read to offer resume or restart and written back on destroy. Redeem success, a payment event
 * from EventBus and a return from login all reload the detail, which refreshes ownership.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.eventBean.LivePayFlushBean;
import com.zennedor.liuxue.feature.live.bean.LiveDetail;
import com.zennedor.liuxue.feature.live.bean.LiveOrderBean;
import com.zennedor.liuxue.feature.live.interfaces.LiveBuyCallback;
import com.zennedor.liuxue.feature.live.interfaces.LiveDetailCallback;
import com.zennedor.liuxue.feature.live.presenter.LiveBuyPresenter;
import com.zennedor.liuxue.feature.live.presenter.LiveDetailPresenter;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.feature.vedio.presenter.TSMyHistoryPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.utils.Utils;
import com.zennedor.liuxue.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives detail results, buy and order results, and player view events, so network and player
 * callbacks all arrive in the methods below.
 */
public class LiveReplayActivity extends CommonBaseActivity implements LiveDetailCallback, LiveBuyCallback, SuperPlayerView.OnSuperPlayerViewCallback {

    @BindView(R.id.class_detail_wv)
    WebView classDetailWv;
    @BindView(R.id.ts_detail_play_mid_iv)
    ImageView ts_detail_play_mid_iv;
    @BindView(R.id.ts_detail_pic_iv)
    ImageView ts_detail_pic_iv;
    @BindView(R.id.ts_detail_beginning_rl)
    RelativeLayout ts_detail_beginning_rl;
    @BindView(R.id.ts_detail_keep_watching_rl)
    RelativeLayout ts_detail_keep_watching_rl;
    @BindView(R.id.ts_detail_pic_sv)
    SuperPlayerView ts_detail_pic_sv;
    @BindView(R.id.detail_title_rl)
    RelativeLayout detail_title_rl;
    @BindView(R.id.detail_back_iv)
    ImageView backIv;
    @BindView(R.id.tv_couser_time)
    TextView tvCouserTime;
    @BindView(R.id.teacher_head_iv)
    CircleImageView teacherHeadIv;
    @BindView(R.id.class_detail_teacher_name_tv)
    TextView classDetailTeacherNameTv;
    @BindView(R.id.teacher_intro_tv)
    TextView teacherIntroTv;
    @BindView(R.id.ts_detail_switch_ll)
    LinearLayout ts_detail_switch_ll;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.btn_money)
    TextView btnMoney;
    @BindView(R.id.fl_video)
    FrameLayout flVieo;
    @BindView(R.id.class_detail_class_intro_tv)
    TextView classDetailClassIntroTv;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.btn_redeem)
    TextView btnRedeem;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_live)
    TextView btnLive;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_buy)
    LinearLayout rlBuy;
    /**
     * Read from the "liveId" extra with 0 as default; passed as both the course id and the video
     * index to every history call.
     */
    private int liveId;
    /**
     * A value of 0 blocks playback with a toast in firstCanPlayVideo.
     */
    private int liveStatus;
    private String roomId;
    private String videoUrl;
    private String playUrl;//flv
    private double price;
    private LiveDetailPresenter liveDetailPresenter;
    private TSMyHistoryPresenter mTSMyHistoryPresenter;

    private Map<Integer, String> mTempVideoClickHistroyMap = new HashMap<>();
    DecimalFormat df = new DecimalFormat("#.00");
    private LiveBuyPresenter liveBuyPresenter;
    private boolean loginAsked;
    /**
     * True only when the detail reports isOwned == 1; gates playback and which bottom button
     * shows, and changes only when the detail is loaded again.
     */
    private boolean isOwned = false;//是否购买 0 -> 未购买; 1 -> 已购买
    private boolean isFree = false;
    /**
     * Set by the keep-watching choice and consumed once by onVideoPlayBegin, which seeks to the
     * saved position after the player has started.
     */
    private boolean isNeedSeek = false; // 是否需要切换到记录时间点
    /**
     * Set only after doPlayVideo passes its URL check; onDestroy saves progress only when it is
     * true, so leaving without playing keeps the saved position instead of overwriting it with
     * what the idle player reports.
     */
    private boolean isVideoPlayed = false; // 视频是否播放过
    /**
     * Replaced with a new dialog every time the redeem dialog opens; only the latest one is
     * cancelled on success.
     */
    private Dialog redeemCodeDialog;
    /**
     * Label of the latest redeem dialog; shown by onBuyByCodeFailed and hidden again each time a
     * code is sent.
     */
    private TextView tvIncorrect;
    /**
     * One model is kept and its url overwritten on every play, so only the last URL stays in it.
     */
    private SuperPlayerModel mSuperPlayerModel;


    @Override
    protected int initViewLayout() {
        return R.layout.activity_live_replay;
    }

    @Override
    protected void initView() {
        // liveDetailPresenter must exist before argIntent calls it.
        liveDetailPresenter = new LiveDetailPresenter(mContext, this);
        liveBuyPresenter = new LiveBuyPresenter(mContext, this);
        mTSMyHistoryPresenter = new TSMyHistoryPresenter(this, null);
        initWebView();
        ts_detail_pic_sv.setPlayState(2);// 设置播放器的状态
    }

    @Override
    protected void argIntent(Intent intent) {
        // A missing extra gives 0, and the detail request is still sent with that id.
        liveId = intent.getIntExtra("liveId", 0);
        liveDetailPresenter.getLiveDetail(liveId);
    }

    @Override
    protected void initData() {
        // Taps on the middle play icon go through the login, status and ownership checks in
        // firstCanPlayVideo before anything plays.
        addDisposable(RxViewUtils.clicks(ts_detail_play_mid_iv, view -> {
            firstCanPlayVideo();
        }));
        addDisposable(RxViewUtils.clicks(backIv, view -> {
            closeCurrentActivity();
        }));
        initSuperPlayerView();
    }

    private void initSuperPlayerView() {
        // 关闭悬浮窗播放
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;
        ts_detail_pic_sv.setPlayerViewCallback(this);
        mSuperPlayerModel = new SuperPlayerModel();
    }

    /**
     * Checks run in this order: login, then live status, then ownership. isFree is not checked, so
     * a free but unowned replay still opens the redeem dialog here.
     */
    private void firstCanPlayVideo() {
        if (!UserDataUtils.getInstance().isUserLogin()) {
            // Keeps the play icon and cover visible so the page looks unchanged while the login
            // screen is open.
            ts_detail_play_mid_iv.setVisibility(View.VISIBLE);
            ts_detail_pic_iv.setVisibility(View.VISIBLE);
            gotoLogin();
            return;

        }
        if (liveStatus == 0) {
            showShortToast(getString(R.string.live_not_start));
            return;
        }

        if (!isOwned) {//未付款
            showIputRedeemCodeDialog();
            return;
        }
        startPlay();

    }

    /**
     * Both icons are hidden after preDoPlayVideo returns; in its resume branch preDoPlayVideo
     * shows the cover again and the lines here hide it right away.
     */
    private void startPlay() {
        // 会去获取历史播放进度
        preDoPlayVideo();
        ts_detail_play_mid_iv.setVisibility(View.GONE);
        ts_detail_pic_iv.setVisibility(View.GONE);
    }

    private void preDoPlayVideo() {
        LogUtils.Companion.e("[播放视频],[preDoPlayVideo],视频---preDoPlayVideo");
        // The saved position is read before recordPlayingVideoSeekPos may write a new one, so the
        // value used below is the one stored before this tap.
        int historySeekPos = mTSMyHistoryPresenter.getHistorySeekPos(liveId, liveId);
        recordPlayingVideoSeekPos(liveId);
        // 从头开始播放
        if (historySeekPos == 0) {
            LogUtils.Companion.e("[播放视频],[preDoPlayVideo],第一次播放");
            doPlayVideo(videoUrl);
            return;
        }

        LogUtils.Companion.e("[播放视频],[preDoPlayVideo],不是第一次播放");

        // 显示切换视频
        ts_detail_switch_ll.setVisibility(View.VISIBLE);
        // 显示返回按钮
        backIv.setVisibility(View.VISIBLE);
        ts_detail_pic_iv.setVisibility(View.VISIBLE);

        // 如果正在播放 需要进行暂停播放
        if (ts_detail_pic_sv.getPlayState() == 1) {
            ts_detail_pic_sv.onPause();
        }

        // Nothing plays here; playback waits for one of the two choices.
        setupReplayAndContinueWatchClickEvent();

    }

    /**
     * Hides the player view until a choice is made; every call sets new listeners that replace the
     * earlier ones.
     */
    private void setupReplayAndContinueWatchClickEvent() {
        ts_detail_pic_sv.setVisibility(View.GONE);
        // 重头开始播放
        ts_detail_beginning_rl.setOnClickListener(view -> {
            // Position 0 is written before playing, so a later read of the history finds no resume
            // point.
            mTSMyHistoryPresenter.recordPlayHistory(liveId, liveId, 0);
            doPlayVideo(videoUrl);
        });

        // 继续播放
        ts_detail_keep_watching_rl.setOnClickListener(view -> {
            // The seek cannot happen before the player starts, so only the flag is set here and
            // onVideoPlayBegin does the seek.
            isNeedSeek = true;
            doPlayVideo(videoUrl);
        });
    }

    private void recordPlayingVideoSeekPos(int videoIndex) {
        // Only -1 is rejected; liveId 0 from a missing extra is still recorded.
        if (videoIndex == -1) return;
        LogUtils.Companion.d("视频onVideoPlayBegin--切换保存上一个index-getmSeekPos》" + videoIndex + "----" + ts_detail_pic_sv.getmSeekPos());
        LogUtils.Companion.d("视频onVideoPlayBegin--切换保存上一个index-getmDuring》" + videoIndex + "----" + ts_detail_pic_sv.getmDuring());
        LogUtils.Companion.d("视频onVideoPlayBegin--ts_detail_switch_llisShown--->" + ts_detail_switch_ll.isShown());
        // 切换视频的时候，需要记录上一个视频的 播放进度
        if (!ts_detail_switch_ll.isShown()) {
            // 播放结束了
            if (isVideoFinish()) {
                // 记录综合视频列表播放历史 进度标记为0
                mTSMyHistoryPresenter.recordPlayHistory(liveId, videoIndex, 0);
            } else {// 播放过程中
                mTSMyHistoryPresenter.recordPlayHistory(liveId, videoIndex, ts_detail_pic_sv.getmSeekPos());
            }

        }
    }

    /**
     * API:是否播放完毕
     *
     * @return 布尔类型
     */
    private boolean isVideoFinish() {
        // A finish needs both values non-zero and at most 1 apart. For example, position 119 of
        // 120 gives 1 and counts as finished, 118 of 120 does not, and 0 of 0 does not.
        return ts_detail_pic_sv.getmSeekPos() != 0 && ts_detail_pic_sv.getmDuring() != 0 &&
                (ts_detail_pic_sv.getmSeekPos()== ts_detail_pic_sv.getmDuring() || ts_detail_pic_sv.getmDuring() - ts_detail_pic_sv.getmSeekPos() <= 1);
    }

    /**
     * A null or empty URL shows a toast and returns before isVideoPlayed is set, so onDestroy then
     * saves nothing.
     */
    private void doPlayVideo(String videoUrl) {
        LogUtils.Companion.e("[播放视频],[doPlayVideo],开始播放视频，url是：" + videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            showShortToast(getString(R.string.video_url_empty));
            return;
        }
        isVideoPlayed=true;
        ts_detail_pic_sv.setVisibility(View.VISIBLE);
        LogUtils.Companion.e("[播放视频],[doPlayVideo],赋值");
        mSuperPlayerModel.url = videoUrl;
        mSuperPlayerModel.title = "";

        ts_detail_pic_sv.playWithModel(mSuperPlayerModel);
        // 隐藏返回按钮
        backIv.setVisibility(View.GONE);
        ts_detail_pic_iv.setVisibility(View.GONE);
        // Both the large and the small controller are told to show loading, because either one may
        // be the visible one.
        ts_detail_pic_sv.mVodControllerLarge.updateLiveLoadingState(true);
        ts_detail_pic_sv.mVodControllerSmall.updateLiveLoadingState(true);

        ts_detail_play_mid_iv.setVisibility(View.GONE);
        // Hiding the choice layout makes isShown false, so later calls to
        // recordPlayingVideoSeekPos write progress again.
        ts_detail_switch_ll.setVisibility(View.GONE);

    }


    @Override
    public void onGetLiveDetailSuccess(LiveDetail.DataBean dataBean) {
        // Runs on the first load and again after a redeem, a payment event or a login, so every
        // view state below is set again from the fresh data.
        liveStatus = dataBean.getLiveStatus();
        // Names and intro come from the Chinese or English fields based on Utils, while the intro
        // page language below uses a separate LanguageSettingUtils check.
        if (Utils.isLanguageIsChinese()) {
            tvVideoName.setText(getString(R.string.couse_name) + " " + dataBean.getCnName());
            classDetailTeacherNameTv.setText(dataBean.getLecturerCnName());
            teacherIntroTv.setText(dataBean.getLecturerCnIntro());
        } else {
            tvVideoName.setText(getString(R.string.couse_name) + " " + dataBean.getEnName());
            classDetailTeacherNameTv.setText(dataBean.getLecturerEnName());
            teacherIntroTv.setText(dataBean.getLecturerEnIntro());

        }
        // Timezone and start time are joined with no separator between them.
        tvCouserTime.setText(getString(R.string.live_time) + " " + dataBean.getTimezone() + dataBean.getExpectStartTimeByTimezone());
        Glide.with(mContext).load(dataBean.getLecturerAvatar()).into(teacherHeadIv);
        Glide.with(mContext).load(dataBean.getLiveBroadcastThumbnail()).into(ts_detail_pic_iv);

        // Takes the first URL containing "flv"; a null list throws NullPointerException in this
        // loop.
        for (String s : dataBean.getPlayUrl()) {
            if (s.contains("flv")) {
                playUrl = s;
                break;
            }
        }
        ts_detail_pic_iv.setVisibility(View.VISIBLE);
        roomId = dataBean.getRoomId();
        // The intro page address is built from the detail id and a cn or en language value, then
        // loaded into the WebView.
        StringBuilder sb = new StringBuilder("http://app.example/webview/live/intro?");
        sb.append("liveId=");
        sb.append(dataBean.getId());
        sb.append("&language=");
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            sb.append("cn");
        } else {
            sb.append("en");

        }
        LogUtils.Companion.e("webView-->" + sb.toString());
        classDetailWv.loadUrl(sb.toString());
        // Only the value 1 counts as owned or free; any other value gives false.
        isOwned = dataBean.getIsOwned() == 1 ? true : false;
        isFree = dataBean.getIsFree() == 1 ? true : false;
        price = dataBean.getPrice();
        // Shown with the true flag of moneyDouble2Str; the redeem dialog formats the same price
        // with false.
        btnMoney.setText(PriceUtils.moneyDouble2Str(dataBean.getPrice(), true));
        // signUrl is the URL that doPlayVideo plays.
        videoUrl = dataBean.getSignUrl();
        // Three states: logged out shows login only, owned shows the live button only, and logged
        // in but not owned shows the buy row only; onResume applies the same rules.
        if (!UserDataUtils.getInstance().isUserLogin()) {
            btnLogin.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.GONE);
            btnLive.setVisibility(View.GONE);
        } else {
            if (isOwned) {
                btnLive.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.GONE);
                rlBuy.setVisibility(View.GONE);
            } else {
                btnLive.setVisibility(View.GONE);
                btnLogin.setVisibility(View.GONE);
                rlBuy.setVisibility(View.VISIBLE);
            }
        }
        playPreviousVideo();
    }

    /**
     * 获取最近播放的视频并且展示
     */
    private void playPreviousVideo() {
        // Resume is offered only for free or owned replays.
        if (isFree || isOwned) {
            LogUtils.Companion.d("视频 playPreviousVideo");
            int lastPlayVideo = mTSMyHistoryPresenter.getLastPlayVideoListId(liveId);
            // A live is recorded under its own id as its last played one; another id (or -1) means
            // no record, or a video course's record under the same number, which must not become liveId.
            if (lastPlayVideo != liveId) return;

            int pos = mTSMyHistoryPresenter.getHistorySeekPos(liveId, liveId);
            // A saved position of 0 means there is nothing to resume, so the normal play icon
            // stays.
            if (pos == 0) return;

            // The play icon is hidden and the choice shown without playing; the user starts
            // playback through one of the two choice listeners.
            ts_detail_play_mid_iv.setVisibility(View.GONE);
            // 显示切换视频
            ts_detail_switch_ll.setVisibility(View.VISIBLE);
            mTempVideoClickHistroyMap.put(liveId, String.valueOf(pos));
            setupReplayAndContinueWatchClickEvent();
        }
    }

    /**
     * JavaScript, DOM storage and media playback without a user gesture are enabled for the intro
     * page.
     */
    private void initWebView() {
        WebSettings mWebSettings = classDetailWv.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);//支持缩放
        mWebSettings.setBuiltInZoomControls(true);//显示缩放控制按钮
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);//自动加载图片
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);

        // Every link is loaded in this same WebView, and returning true stops the system from
        // handling the URL itself.
        classDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }

            // WebResourceError and this overload need API 23, hence the NewApi suppression.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //遇到不支持的协议时停止加载
                if (error.getErrorCode() == ERROR_UNSUPPORTED_SCHEME) {
                    view.stopLoading();
                }

            }
        });

        classDetailWv.setWebChromeClient(new WebChromeClient());
    }


    @Override
    public void onGetLiveDetailFail(String msg) {
        // Only a toast is shown; the page keeps its layout defaults and liveStatus stays 0.
        showShortToast(msg);
    }


    @Override
    protected void onDestroy() {
        // Unregistered first, since onStart registers and nothing else removes the registration.
        EventBus.getDefault().unregister(this);
        // A finished replay saves 0 so the next visit starts from the beginning; otherwise the
        // current position is saved under liveId.
        if (isFree || isOwned) {
            if(isVideoPlayed){
                // 保存播放历史
                if (isVideoFinish()) {
                    mTSMyHistoryPresenter.recordPlayHistory(liveId, liveId, 0);
                }else{
                    LogUtils.Companion.d("视频-onDestroy-是否在播放-》" + (ts_detail_pic_sv.getPlayMode() == 1));
                    mTSMyHistoryPresenter.recordPlayHistory(liveId, liveId, ts_detail_pic_sv.getmSeekPos());
                }
            }

        }
        //在页面销毁的时候释放播放器，非悬浮窗模式下重置播放器
        if (ts_detail_pic_sv != null) {
            // The player is always released; resetPlayer is skipped only when getPlayMode returns
            // 3.
            ts_detail_pic_sv.release();
            if (ts_detail_pic_sv.getPlayMode() != 3) {
                ts_detail_pic_sv.resetPlayer();
            }
        }
        super.onDestroy();
    }

    private void gotoLogin() {
        // Lets onResume know that a login was started from this page, so it reloads the detail
        // once the user is logged in.
        loginAsked = true;
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("getUserInfo", true);
        startActivity(intent);
    }

    @Override
    public void onBuyByCodeSuccess(BaseBean bean) {
        // The detail is reloaded so isOwned and the buttons reflect the redeemed code.
        liveDetailPresenter.getLiveDetail(liveId);
        if (redeemCodeDialog != null) {
            redeemCodeDialog.cancel();
        }
    }

    @Override
    public void onBuyByCodeFailed(BaseBean param) {
        // Only error 119 shows the incorrect-code label; any other failure shows nothing.
        if (param.getError() == 119) {
            if (tvIncorrect != null) {
                tvIncorrect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Click handlers bound by ButterKnife for the four bottom buttons.
     */
    @OnClick({R.id.btn_money, R.id.btn_redeem, R.id.btn_login, R.id.btn_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_money:
                checkIsExistOrder();
                break;
            case R.id.btn_redeem:
                showIputRedeemCodeDialog();
                break;
            case R.id.btn_login:
                gotoLogin();
                break;
            case R.id.btn_live:
                // Starts play only when getPlayState is not 1, so a tap during that state does not
                // run startPlay again.
                if (ts_detail_pic_sv.getPlayState() != 1) {
                    startPlay();
                }
        }
    }

    @SuppressLint("StringFormatMatches")
    private void checkPlayStatus() {
        if (!UserDataUtils.getInstance().isUserLogin()) {
            gotoLogin();
            return;
        }
        if (liveStatus == 0) {
            showShortToast(getString(R.string.live_not_start));
            return;
        }

        if (isOwned) {
            startPlay();
        } else {
            showIputRedeemCodeDialog();
        }
    }

    /**
     * Builds a new dialog every time, and tvIncorrect is pointed at this dialog's label.
     */
    private void showIputRedeemCodeDialog() {
        redeemCodeDialog = new Dialog(mContext, R.style.dialog);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_alert_edit, null);
        redeemCodeDialog.setContentView(dialogView);
        redeemCodeDialog.setCancelable(true);
        TextView tvTip = dialogView.findViewById(R.id.tv_dialog_tip_title);
        TextView tvTipContent = dialogView.findViewById(R.id.tv_dialog_tip_title_content);
        Button tvTipBtn = dialogView.findViewById(R.id.tv_dialog_tip_btn);
        EditText etRedeemCode = dialogView.findViewById(R.id.et_redeem_code);
        Button btnRedeemCode = dialogView.findViewById(R.id.btn_redeem_code);
        tvIncorrect = dialogView.findViewById(R.id.tv_incorrect);
        btnRedeemCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etRedeemCode.getText().toString();
                // The code is sent as typed, even when empty; the result arrives in
                // onBuyByCodeSuccess or onBuyByCodeFailed.
                liveBuyPresenter.buyByCode(code, liveId);
                // Hidden after the request is sent, so a new failure can show it again.
                tvIncorrect.setVisibility(View.GONE);
            }
        });
        // The price is formatted into the hint text; the tip button leads to the same order flow
        // as the price button.
        tvTipContent.setText(String.format(getString(R.string.redeem_code_hint), PriceUtils.moneyDouble2Str(price, false)));
        tvTipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIsExistOrder();
            }
        });
        redeemCodeDialog.show();
    }

    private void checkIsExistOrder() {
        liveBuyPresenter.checkExistOrder(liveId);
    }

    @Override
    public void checkExistOrderSuccess(LiveOrderBean liveOrderBean) {
        // An orderId of 0 means no order exists, so one is created; otherwise payment opens for
        // the existing order.
        int orderId = liveOrderBean.getData().getOrderId();
        if (orderId == 0) {//不存在，创建订单
            liveBuyPresenter.orderAdd(liveId);
        } else {//存在，调用存在的进入支付判断页面
            goPaySelectActivity(orderId);
        }
    }

    private void goPaySelectActivity(int orderId) {
        Intent intent = new Intent();
        intent.setClass(this, LivePaymentSelectedActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void checkOrderFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void orderAddSuccess(LiveOrderBean liveOrderBean) {
        // Payment opens only when the new order has a non-zero id; a 0 id does nothing.
        int orderId = liveOrderBean.getData().getOrderId();
        if (orderId != 0) {
            goPaySelectActivity(orderId);
        }
    }

    @Override
    public void orderAddFailed(String msg) {

    }


    /**
     * ***********************************支付后的流程处理***********************************
     */
    @Override
    protected void onStart() {
        // The isRegistered check keeps repeated onStart calls from registering twice, which
        // EventBus rejects; the registration lasts until onDestroy.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 支付成功后的页面处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPost(LivePayFlushBean eventData) {
        LogUtils.Companion.e("消费成功");
        liveDetailPresenter.getLiveDetail(liveId);
        if (redeemCodeDialog != null && redeemCodeDialog.isShowing()) {
            redeemCodeDialog.cancel();//关闭正在显示的dialog
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenters keep the token they were made with: after a login asked for here they are
        // made again and the detail is reloaded for the logged-in user.
        if (loginAsked && UserDataUtils.getInstance().isUserLogin()) {
            loginAsked = false;
            liveDetailPresenter = new LiveDetailPresenter(mContext, this);
            liveBuyPresenter = new LiveBuyPresenter(mContext, this);
            liveDetailPresenter.getLiveDetail(liveId);
        }
        // Login state may have changed while the page was away; isOwned here is the last loaded
        // value and is corrected when a reload returns.
        if (!UserDataUtils.getInstance().isUserLogin()) {
            btnLogin.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.GONE);
            btnLive.setVisibility(View.GONE);
        } else {
            if (isOwned) {
                btnLive.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.GONE);
                rlBuy.setVisibility(View.GONE);
            } else {
                btnLive.setVisibility(View.GONE);
                btnLogin.setVisibility(View.GONE);
                rlBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    ViewGroup.LayoutParams fullScreenLayout;
    ViewGroup.LayoutParams windowLayout;

    /**
     * API:进入全屏播放
     */
    @Override
    public void onStartFullScreenPlay() {
        LogUtils.Companion.d("onMyPlayerFullScreen-->");
        // The bottom buttons and title bar are hidden and the video container fills its parent;
        // the cast needs the container's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        rlButton.setVisibility(View.GONE);
        detail_title_rl.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = flVieo.getLayoutParams();
        RelativeLayout.LayoutParams mlayoutParams = (RelativeLayout.LayoutParams) params;
        mlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mlayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        flVieo.setLayoutParams(mlayoutParams);
    }


    /**
     * API:退出全屏播放
     */
    @Override
    public void onStopFullScreenPlay() {
        LogUtils.Companion.d("onMyPlayerNOTFullScreen-->");
        rlButton.setVisibility(View.VISIBLE);
        detail_title_rl.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = flVieo.getLayoutParams();
        RelativeLayout.LayoutParams mlayoutParams = (RelativeLayout.LayoutParams) params;
        mlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Goes back to full width with a height of 200 dp, converted to pixels.
        mlayoutParams.height = PxUnitChangeUtils.dip2px(200);
        flVieo.setLayoutParams(mlayoutParams);
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onClickSmallReturnBtn() {
        // The small controller's return button closes the page, the same as the back icon.
        closeCurrentActivity();
    }


    /**
     * API:视频播放开始的回调
     */
    @Override
    public void onVideoPlayBegin() {
        // The saved position is read again when playback begins, and the flag is cleared so later
        // begins, such as a replay, start from where the player is.
        if (isNeedSeek) {
            ts_detail_pic_sv.mVodController.seekTo(mTSMyHistoryPresenter.getHistorySeekPos(liveId, liveId));
            isNeedSeek = false;
        }
    }

    @Override
    public void onVideoPlayEnd() {
        // Both controllers are null-checked and switched to replay so either view offers it.
        if (ts_detail_pic_sv.mVodControllerSmall != null) {
            ts_detail_pic_sv.mVodControllerSmall.updateReplay(true);
        }
        if (ts_detail_pic_sv.mVodControllerLarge != null) {
            ts_detail_pic_sv.mVodControllerLarge.updateReplay(true);
        }
        // A play mode of 2 is switched to 1 when playback ends.
        if (ts_detail_pic_sv.getPlayMode() == 2) {
            ts_detail_pic_sv.requestPlayMode(1);
        }
    }

    @Override
    public void onVideoPlayFail() {

    }

}
