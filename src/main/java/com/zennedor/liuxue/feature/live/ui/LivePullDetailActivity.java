/*
 * Shows a student's live class detail screen. It loads the detail through LiveDetailPresenter,
 * fills in titles, teacher info, a thumbnail and an intro WebView, and then shows a login button,
 * a buy row or a watch button depending on login and ownership. Watching plays the FLV stream
 * chosen from the detail's URLs with TXLivePlayer inside an embedded frame, which can be stretched
 * to full screen and back. Chat goes through a Hyphenate chat room: the room is joined after IM
 * login, incoming text arrives through the EaseUI room listener, and outgoing text is shown
 * locally before it is sent, all in one capped list. Buying runs through LiveBuyPresenter, either
 * by redeem code or by an order handed to the payment screen, and a payment event or a return from
 * login reloads the detail so ownership and buttons update.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.BaseBean;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.eventBean.LivePayFlushBean;
import com.zennedor.liuxue.feature.live.TCInputTextMsgDialog;
import com.zennedor.liuxue.feature.live.adapter.TCChatMsgListAdapter;
import com.zennedor.liuxue.feature.live.bean.LiveDetail;
import com.zennedor.liuxue.feature.live.bean.LiveOrderBean;
import com.zennedor.liuxue.feature.live.bean.TCChatEntity;
import com.zennedor.liuxue.feature.live.interfaces.LiveBuyCallback;
import com.zennedor.liuxue.feature.live.interfaces.LiveDetailCallback;
import com.zennedor.liuxue.feature.live.presenter.LiveBuyPresenter;
import com.zennedor.liuxue.feature.live.presenter.LiveDetailPresenter;
import com.zennedor.liuxue.feature.login.LoginActivity;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.utils.Utils;
import com.zennedor.liuxue.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 学生端直播详情界面
 */
public class LivePullDetailActivity extends CommonBaseActivity implements LiveDetailCallback, TCInputTextMsgDialog.OnTextSendListener, EaseUI.RoomIMListener, LiveBuyCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.iv_fullscreen)
    Button ivFullscreen;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_live)
    TextView btnLive;
    @BindView(R.id.btn_money)
    TextView btnMoney;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.class_detail_iv)
    ImageView classDetailIv;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.class_detail_teacher_name_tv)
    TextView classDetailTeacherNameTv;
    @BindView(R.id.tv_couser_time)
    TextView tvCouserTime;
    @BindView(R.id.class_detail_class_intro_tv)
    TextView classDetailClassIntroTv;
    @BindView(R.id.class_detail_wv)
    WebView classDetailWv;
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.switch_cam)
    Button switchCam;
    @BindView(R.id.btn_redeem)
    TextView btnRedeem;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mPusherView;
    @BindView(R.id.anchor_rl_controllLayer)
    RelativeLayout anchorRlControllLayer;
    @BindView(R.id.btn_message_input)
    Button btnMessageInput;
    @BindView(R.id.anchor_btn_flash)
    Button anchorBtnFlash;
    @BindView(R.id.im_msg_listview)
    ListView mLvMessage;
    @BindView(R.id.ll_live_view)
    RelativeLayout llLiveView;
    @BindView(R.id.teacher_head_iv)
    CircleImageView teacherHeadIv;
    @BindView(R.id.teacher_intro_tv)
    TextView teacherIntroTv;
    @BindView(R.id.fl_video)
    FrameLayout flVieo;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_buy)
    LinearLayout rlBuy;

    /**
     * 2 means not playing: it is the start value and what endLive resets to. It becomes 1 only
     * after startPlay succeeds, and onBackPressed reads it.
     */
    private int playState = 2;
    private TXLivePlayer mLivePlayer;  //直播流播放类
    private String playUrl;
    private String roomId;

    private int liveId;
    private int liveStatus;
    private LiveDetailPresenter liveDetailPresenter;
    private int playMode = 1;//1嵌套播放，2全屏播放
    /**
     * Embedded size of the video frame, captured once by initLayout and used to rebuild the
     * frame's layout params when leaving full screen.
     */
    private int oldHeight;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Chat entries shown in mLvMessage. The adapter reads this same list, and notifyMsg adds to it
     * and trims it.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private LiveBuyPresenter liveBuyPresenter;
    /**
     * Set when this screen opens login, so that onResume reloads the detail once after the user
     * comes back logged in.
     */
    private boolean loginAsked;
    /**
     * The most recently built redeem dialog. A successful redeem or payment event cancels it.
     */
    private Dialog redeemCodeDialog;
    private int oldWidth;
    private boolean mFlashOn;
    /**
     * Error label of the most recently built redeem dialog. It is null until a dialog has been
     * shown.
     */
    private TextView tvIncorrect;
    DecimalFormat df = new DecimalFormat("#.00");

    /**
     * Refreshed on every detail load. It decides whether play goes straight to the stream and
     * which button row is shown.
     */
    private boolean isOwned = false;
    private boolean isFree = false;

    /**
     * Price from the last detail load, used only for the redeem dialog's hint text.
     */
    private double price;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_live_pull_video_detail;
    }

    @Override
    protected void initView() {
        // Both presenters report back to this activity through the callback interfaces it
        // implements.
        liveDetailPresenter = new LiveDetailPresenter(mContext, this);
        liveBuyPresenter = new LiveBuyPresenter(mContext, this);
        //关闭闪光灯
        anchorBtnFlash.setVisibility(View.GONE);
        //切换前后置摄像头
        switchCam.setVisibility(View.GONE);

        // initLayout reads the frame's params here, before any switch to full screen, so the saved
        // size is the embedded one.
        initWebView();
        initLayout();
        initInputTextMsgDialog();
        initChatMsgListAdapter();
        // Registers this activity for chat room messages. onDestroy removes the registration.
        EaseUI.getInstance().setRoomIMListener(this);
    }

    private void initChatMsgListAdapter() {
        // The adapter holds mArrayListChatEntity itself, so notifyMsg only has to change the list
        // and call notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mLvMessage, mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);
    }

    private void initInputTextMsgDialog() {
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        // Text typed in this dialog comes back through onTextSend.
        mInputTextMsgDialog.setmOnTextSendListener(this);
        mInputTextMsgDialog.setCancelable(true);
        Window window = mInputTextMsgDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    private void initLayout() {
        ViewGroup.LayoutParams layoutParams = flVieo.getLayoutParams();
        oldHeight = layoutParams.height;
        oldWidth = layoutParams.width;
        // fullScreenLayout is the frame's own params object, not a copy, so fullScreen(true)
        // changes it in place. Only the two ints saved above keep the embedded size.
        fullScreenLayout = layoutParams;
    }

    @Override
    protected void argIntent(Intent getIntent) {
        // liveId falls back to 0 when the extra is missing. The request needs liveDetailPresenter
        // from initView, and its result arrives in onGetLiveDetailSuccess.
        liveId = getIntent.getIntExtra("liveId", 0);
        liveDetailPresenter.getLiveDetail(liveId);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_redeem,R.id.iv_play, R.id.iv_back, R.id.btn_live, R.id.btn_close, R.id.btn_login,
            R.id.iv_fullscreen, R.id.iv_back1, R.id.btn_message_input, R.id.btn_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The buy button and the redeem dialog's second button both start the order check.
            case R.id.btn_money:
                checkIsExistOrder();
                break;
            case R.id.btn_message_input:
                showInputMsgDialog();
                break;
            case R.id.btn_redeem:
                showIputRedeemCodeDialog();
                break;
            case R.id.iv_back:
                // In embedded mode this leaves the screen; in full screen it only returns to the
                // embedded layout, the same as the back key.
                if (playMode == 1) {
                    endLive();
                } else {
                    fullScreen(false);
                }
                break;
            case R.id.btn_close:
                endLive();
                break;
            case R.id.iv_play:
                checkPlayStatus();
                break;
            case R.id.btn_live:
                startPlay();
                break;
            case R.id.btn_login:
                gotoLogin();
                break;
            case R.id.iv_fullscreen:
                fullScreen(true);
                break;
            case R.id.iv_back1:
                closeCurrentActivity();
                break;
        }
    }

    @SuppressLint("StringFormatMatches")
    private void checkPlayStatus() {
        if (!UserDataUtils.getInstance().isUserLogin()) {
            gotoLogin();
        } else {
            if (liveStatus == 0) {
                showShortToast(getString(R.string.live_not_start));
            } else {
                if (!isOwned){
                    showIputRedeemCodeDialog();
                }else {
                    startPlay();
                }
            }
        }
    }

    private void showIputRedeemCodeDialog() {
        // A new dialog is built on every call and replaces redeemCodeDialog and tvIncorrect, so
        // the purchase callbacks always act on the newest dialog.
        redeemCodeDialog = new Dialog(mContext, R.style.dialog);
        redeemCodeDialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.layout_alert_edit, null));
        redeemCodeDialog.setCancelable(true);
        TextView editTipTitle = (TextView) redeemCodeDialog.findViewById(R.id.tv_dialog_tip_title);
        TextView tv = (TextView) redeemCodeDialog.findViewById(R.id.tv_dialog_tip_title_content);
        EditText etRedeemCode = (EditText) redeemCodeDialog.findViewById(R.id.et_redeem_code);
        Button btnRedeemCode = (Button) redeemCodeDialog.findViewById(R.id.btn_redeem_code);
        tvIncorrect = (TextView) redeemCodeDialog.findViewById(R.id.tv_incorrect);
        btnRedeemCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent exactly as typed. The error label is hidden on each submit, and
                // onBuyByCodeFailed shows it again for error 119.
                String code = etRedeemCode.getText().toString();
                liveBuyPresenter.buyByCode(code, liveId);
                tvIncorrect.setVisibility(View.GONE);
            }
        });
        Button objectButton = (Button) redeemCodeDialog.findViewById(R.id.tv_dialog_tip_btn);
        // The hint is formatted with the price from the last detail load.
        tv.setText(String.format(getString(R.string.redeem_code_hint), PriceUtils.moneyDouble2Str(price,false)));
        objectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches from redeeming to paying, taking the same path as the buy button.
                checkIsExistOrder();
            }
        });
        redeemCodeDialog.show();
    }

    /**
     * 检查是否存在订单
     */
    private void checkIsExistOrder() {
        // The answer arrives in checkExistOrderSuccess or checkOrderFailed.
        liveBuyPresenter.checkExistOrder(liveId);
    }


    private void showInputMsgDialog() {
        Window window = mInputTextMsgDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        // Stretches the dialog window to the full display width every time, just before showing
        // it.
        lp.width = display.getWidth();
        window.setAttributes(lp);
        mInputTextMsgDialog.show();
    }

    private void endLive() {
        // The player is stopped and dropped before finish, so nothing keeps playing behind the
        // closing screen.
        if (mLivePlayer != null){
            mLivePlayer.stopPlay(true);
        }
        playState = 2;
        mLivePlayer = null;
        finish();
    }

    ViewGroup.LayoutParams fullScreenLayout;
    ViewGroup.LayoutParams windowLayout;

    /**
     * 全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void fullScreen(boolean fullScreen) {
        if (fullScreen) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // On API 19 and above, hides the navigation and status bars with sticky immersive
                // flags.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

            // These are the frame's original params, so setting MATCH_PARENT overwrites the
            // embedded size. This is why leaving full screen builds new params from oldWidth and
            // oldHeight.
            ViewGroup.LayoutParams params = fullScreenLayout;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flVieo.setLayoutParams(params);
            // playMode 2 makes both iv_back and the back key call fullScreen(false) instead of
            // leaving.
            playMode = 2;
            // In full screen the lower button row and the full-screen button are hidden, and the
            // close button appears.
            rlButton.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
        } else {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.VISIBLE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(View.VISIBLE);
            }
            // Restore params are built once from the saved size and reused on every later exit
            // from full screen.
            if (windowLayout == null) {
                windowLayout = new RelativeLayout.LayoutParams(oldWidth, oldHeight);
            }
            flVieo.setLayoutParams(windowLayout);
            // Leaving full screen always forces portrait orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playMode = 1;
            rlButton.setVisibility(View.VISIBLE);
            ivFullscreen.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.GONE);
        }
    }

    /**
     * 设置横竖屏渲染角度
     */
    private void setRotationForActivity(boolean fullScreen) {
        if (fullScreen) {
            mLivePlayer.setRenderRotation(270);
        } else {
            mLivePlayer.setRenderRotation(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Embedded and playing calls endLive; embedded and not playing uses the default back; full
        // screen only returns to the embedded layout.
        if (playMode == 1) {
            if (playState == 1) {
                endLive();
            } else {
                super.onBackPressed();
            }
        } else {
            fullScreen(false);
        }
    }

    /**
     * 开始拉流
     */
    private void startPlay() {
        // Does nothing while no FLV URL has been picked, for example before the detail has loaded.
        if (playUrl != null) {
            // Any earlier player is stopped before a new one is made, so pressing watch twice does
            // not leave two streams running.
            if (mLivePlayer != null) {
                mLivePlayer.stopPlay(true);
            }
            mLivePlayer = new TXLivePlayer(this);
            mLivePlayer.setPlayerView(mPusherView);
            // The URL is trimmed and a result of 0 counts as success. Any other value leaves the
            // thumbnail and play icon visible and playState at 2.
            int result = mLivePlayer.startPlay(playUrl.trim(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            LogUtils.Companion.e("拉流地址：" + playUrl + "《====》推流结果" + result);
            if (result == 0) {
                playState = 1;
                classDetailIv.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                ivBack1.setVisibility(View.GONE);
                // The screen is kept on only after the stream has started.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onGetLiveDetailSuccess(LiveDetail.DataBean dataBean) {
        liveStatus = dataBean.getLiveStatus();
        // A Chinese app language picks the Cn fields; any other language picks the En fields.
        if (Utils.isLanguageIsChinese()){
            tvVideoName.setText(getString(R.string.couse_name) + " " + dataBean.getCnName());
            classDetailTeacherNameTv.setText(dataBean.getLecturerCnName());
            teacherIntroTv.setText(dataBean.getLecturerCnIntro());
            tvTitle.setText(dataBean.getCnName());
        } else {
            tvVideoName.setText(getString(R.string.couse_name) + " " + dataBean.getEnName());
            classDetailTeacherNameTv.setText(dataBean.getLecturerEnName());
            teacherIntroTv.setText(dataBean.getLecturerEnIntro());
            tvTitle.setText(dataBean.getEnName());
        }
        // The timezone is followed directly by the start time in that timezone, with no separator
        // between them.
        tvCouserTime.setText(getString(R.string.live_time) + " " + dataBean.getTimezone() + dataBean.getExpectStartTimeByTimezone());
        //加载老师头像
        Glide.with(mContext).load(dataBean.getLecturerAvatar()).into(teacherHeadIv);
        //加载缩略图
        Glide.with(mContext).load(dataBean.getLiveBroadcastThumbnail()).into(classDetailIv);
        // The first URL containing "flv" anywhere wins. For example, with [x.m3u8, x.flv] the
        // second is chosen. If none matches, playUrl keeps its earlier value.
        for (String url : dataBean.getPlayUrl()) {
            if (url.contains("flv")) {
                playUrl = url;
                break;
            }
        }
        //显示视频缩略图
        classDetailIv.setVisibility(View.VISIBLE);
        roomId = dataBean.getRoomId();

        StringBuilder builder = new StringBuilder();
        // The intro page is given the live id and "cn" or "en". Language here comes from
        // LanguageSettingUtils, not from the Utils check used for the text fields above.
        builder.append("http://app.example/webview/live/intro?").append("liveId=").append(dataBean.getId()).append("&language=");
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            builder.append("cn");
        }else {
            builder.append("en");
        }
        LogUtils.Companion.e("webView-->" + builder.toString());
        classDetailWv.loadUrl(builder.toString());

        // Both flags arrive as ints: only 1 means true.
        isOwned = dataBean.getIsOwned() == 1;
        isFree = dataBean.getIsFree() == 1;
        price = dataBean.getPrice();
        btnMoney.setText(PriceUtils.moneyDouble2Str(dataBean.getPrice(), true));
        // Three states: logged out shows only login; owned shows only watch; logged in but not
        // owned shows only the buy row. onResume repeats the same rule.
        if (!UserDataUtils.getInstance().isUserLogin()) {
            btnLogin.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.GONE);
            btnLive.setVisibility(View.GONE);
        } else {
            // The chat room is joined only for a logged-in user.
            joinChatRoom(roomId);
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

    private void joinChatRoom(final String roomId) {
        LogUtils.Companion.e("roomId为：" + roomId);
        // The room is known only once the detail has arrived.
        if (roomId == null) return;
        // The IM login comes first and the join happens in its success callback. A failed login
        // leaves the user out of chat silently.
        ChatClientUtil.getInstance().LoginChatIM(new ChatClientUtil.LoginChatIMInterface() {
            @Override
            public void onLoginSuccess() {
                LogUtils.Companion.e("开始加入房间");
                EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
                    @Override
                    public void onSuccess(EMChatRoom value) {
                        LogUtils.Companion.e("加入房间成功");
                    }

                    @Override
                    public void onError(int errorCode, String errorString) {
                        // On error 201 the method calls itself again, repeating both the login and
                        // the join. All other errors are ignored.
                        if (errorCode == 201) {
                            joinChatRoom(roomId);
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed() {
            }
        });

    }

    private void initWebView() {
        WebSettings settings = classDetailWv.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true); // 加载图片
        settings.setMediaPlaybackRequiresUserGesture(false);// 设置播放HTML5的视频

        classDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView instead of leaving the app. Returning true
                // marks the load as handled here.
                view.loadUrl(url);
                return true;
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only error code -10 stops loading; all other errors keep the default handling
                // from super.
                if (error.getErrorCode() == -10) {
                    view.stopLoading();
                }
            }

        });
        classDetailWv.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onGetLiveDetailFail(String message) {
        showShortToast(message);
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // Empty text is neither shown nor sent.
        if (msg.length() == 0) return;
        //将消息显示到本地
        TCChatEntity entity = new TCChatEntity();
        // Your own message is shown at once with a fixed sender label, without waiting for the
        // server.
        entity.setSenderName("我:");
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
        EMMessage message = EMMessage.createTxtSendMessage(msg, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        // The nickname is the stored last name followed by the first name, masked by
        // nameDesensitization. Other clients read the "nickName" attribute in
        // onRoomChatMessageReceived.
        String lastName = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "LastName");
        String firstName = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "FirstName");
        String fullName = lastName + firstName;
        String username = Utils.nameDesensitization(fullName);
        message.setAttribute("nickName", username);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void notifyMsg(final TCChatEntity entity) {
        // The list change and the notify always run on the UI thread, whichever thread calls
        // notifyMsg.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the list holds more than 1000 entries, the oldest are removed until 900
                // remain, then the new one is added. Example: 1001 entries lose 101, leaving 900,
                // and the add brings it to 901. The list therefore peaks at 1001.
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown undoes setup: removes the room listener, stops and drops the player, releases
        // the video view, leaves the chat room, and unregisters from EventBus (registered in
        // onStart).
        super.onDestroy();
        EaseUI.getInstance().removeRoomIMListener();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRoomChatMessageReceived(EMMessage message) {
        // Messages that are not text are dropped.
        if (!(message.getBody() instanceof EMTextMessageBody)) return;
        EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
        //将消息显示到本地
        TCChatEntity entity = new TCChatEntity();
        String senderName;
        try {
            // The sender's onTextSend puts this attribute on the message. If reading it throws
            // HyphenateException, the masked user name is used instead.
            senderName = message.getStringAttribute("nickName") + "：";
            LogUtils.Companion.e("senderName:::" + senderName);
            if (TextUtils.isEmpty(senderName)) {
                senderName = Utils.desensitizedPhoneNumber(message.getUserName()) + "：";
                LogUtils.Companion.e("senderName:::" + senderName);
            }
        } catch (HyphenateException e) {
            senderName = Utils.desensitizedPhoneNumber(message.getUserName()) + "：";
        }
        LogUtils.Companion.e("senderName:::" + senderName);
        entity.setSenderName(senderName);
        entity.setContent(messageBody.getMessage());
        entity.setType(0);
        notifyMsg(entity);
    }

    private void gotoLogin() {
        // Lets onResume know that a reload is wanted once the user returns logged in.
        loginAsked = true;
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("getUserInfo", true);
        startActivity(intent);
    }


    @Override
    public void onBuyByCodeSuccess(BaseBean baseBean) {
        // Reloading the detail updates isOwned and the buttons after the redemption, and the
        // dialog is closed.
        liveDetailPresenter.getLiveDetail(liveId);
        if (redeemCodeDialog != null) {
            redeemCodeDialog.cancel();
        }
    }

    @Override
    public void onBuyByCodeFailed(BaseBean baseBean) {
        // 119：兑换码不存在
        if (baseBean.getError() == 119) {
            // The label exists only after a redeem dialog has been shown, hence the null check.
            if (tvIncorrect != null) {
                tvIncorrect.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void checkExistOrderSuccess(LiveOrderBean liveOrderBean) {
        int orderId = liveOrderBean.getData().getOrderId();
        // An orderId of 0 means there is no pending order, so one is created; otherwise payment
        // opens with the existing order.
        if (orderId == 0) {
            liveBuyPresenter.orderAdd(liveId);
        } else {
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
    public void checkOrderFailed(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void orderAddSuccess(LiveOrderBean liveOrderBean) {
        int orderId = liveOrderBean.getData().getOrderId();
        // If the new order also has id 0, nothing happens and no message is shown.
        if (orderId == 0) {
            return;
        } else {
            goPaySelectActivity(orderId);
        }
    }

    @Override
    public void orderAddFailed(String errorMsg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times in the activity's lifetime; this check stops a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPost(LivePayFlushBean livePayFlushBean) {
        LogUtils.Companion.e("消费成功");
        liveDetailPresenter.getLiveDetail(liveId);
        if (redeemCodeDialog != null && redeemCodeDialog.isShowing()) {
            redeemCodeDialog.cancel();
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
        // Buttons are refreshed on every resume from isOwned as set by the last completed load. A
        // reload started above updates them again when it returns.
        if (!UserDataUtils.getInstance().isUserLogin()) {
            btnLogin.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.GONE);
            btnLive.setVisibility(View.GONE);
        } else {
            // Rejoins the chat room on each logged-in resume. Before the detail has arrived,
            // roomId is null and joinChatRoom returns at once.
            joinChatRoom(roomId);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to EasyPermissions so its callbacks on this activity run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
