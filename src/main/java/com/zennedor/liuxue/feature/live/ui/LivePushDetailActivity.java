/*
 * Lets an anchor push a live camera stream through TXLivePusher while the screen also shows course
 * details, a web intro page and a chat room. argIntent reads liveId and isStart and asks the
 * presenter for the live detail, so it relies on initView having created the presenter first.
 * onGetLiveDetailSuccess fills the views, keeps pushUrl and roomId, loads the intro page, joins
 * the chat room for logged-in users and, when isStart is 1, requests permissions at once. Granted
 * permissions lead to startPlay, which builds the pusher and sets playState. Outgoing and incoming
 * chat text both go through notifyMsg into the list that feeds the adapter.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.live.TCInputTextMsgDialog;
import com.zennedor.liuxue.feature.live.adapter.TCChatMsgListAdapter;
import com.zennedor.liuxue.feature.live.bean.LiveDetail;
import com.zennedor.liuxue.feature.live.bean.TCChatEntity;
import com.zennedor.liuxue.feature.live.interfaces.LiveDetailCallback;
import com.zennedor.liuxue.feature.live.presenter.LiveDetailPresenter;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.utils.Utils;
import com.zennedor.liuxue.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Receives permission results, presenter callbacks for the live detail, text from the input dialog
 * and chat-room messages, all on this one activity.
 */
public class LivePushDetailActivity extends CommonBaseActivity implements EasyPermissions.PermissionCallbacks, LiveDetailCallback, TCInputTextMsgDialog.OnTextSendListener, EaseUI.RoomIMListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mPusherView;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_message_input)
    Button btnMessageInput;
    @BindView(R.id.im_msg_listview)
    ListView mLvMessage;

    @BindView(R.id.anchor_rl_controllLayer)
    RelativeLayout anchorRlControllLayer;

    @BindView(R.id.switch_cam)
    Button switchCam;
    @BindView(R.id.anchor_btn_flash)
    Button anchorBtnFlash;

    /**
     * 1 after startPusher returned 0, 2 otherwise; back, close and the live button all branch on
     * whether it equals 1.
     */
    private int playState = 2;
    /**
     * Null until startPlay runs and null again once the end-live dialog is confirmed, so every use
     * checks for null first.
     */
    private TXLivePusher mLivePusher;
    /**
     * Kept after startPlay so setRotationForActivity can change the home orientation on the same
     * config and reapply it.
     */
    private TXLivePushConfig mLivePushConfig;
    /**
     * Filled from the live detail; startPlay does nothing while it is still null.
     */
    private String pushUrl;
    private LiveDetailPresenter liveDetailPresenter;
    @BindView(R.id.btn_live)
    TextView button;
    /**
     * Target of outgoing chat messages and of leaveChatRoom in onDestroy.
     */
    private String roomId;
    /**
     * Flipped only when turnOnFlashLight reports success, so it follows the torch state the pusher
     * accepted.
     */
    private boolean mFlashOn;

    @BindView(R.id.class_detail_wv)
    WebView classDetailWv;
    @BindView(R.id.class_detail_teacher_name_tv)
    TextView classDetailTeacherNameTv;
    @BindView(R.id.class_detail_class_intro_tv)
    TextView classDetailClassIntroTv;
    @BindView(R.id.tv_couser_time)
    TextView tvCouserTime;
    @BindView(R.id.teacher_head_iv)
    CircleImageView teacherHeadIv;
    @BindView(R.id.teacher_intro_tv)
    TextView teacherIntroTv;
    @BindView(R.id.ll_live_view)
    RelativeLayout llLiveView;
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.iv_fullscreen)
    Button ivFullscreen;
    @BindView(R.id.fl_video)
    FrameLayout flVieo;
    @BindView(R.id.class_detail_iv)
    ImageView classDetailIv;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    /**
     * fullScreenLayout is the very LayoutParams object flVieo holds, so changing its size changes
     * the view's own params, while windowLayout is built later from the saved size for leaving
     * full screen.
     */
    ViewGroup.LayoutParams fullScreenLayout;
    ViewGroup.LayoutParams windowLayout;
    private int oldHeight;
    private int oldWidth;

    private DialogUtils dialogUtils;

    private static final int PLAY_MODE_SMALL_WINDOW = 1;
    private static final int PLAY_MODE_FULL_SCREEN = 2;

    /**
     * Decides whether back and the back icon end the live or only leave full screen.
     */
    private int playMode = PLAY_MODE_SMALL_WINDOW;

    private void initChatIM() {

    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_live_video_detail;
    }

    @Override
    protected void initView() {
        // Pans the window instead of resizing it when the keyboard opens, so the video area keeps
        // its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        liveDetailPresenter = new LiveDetailPresenter(mContext, this);

        initWebView();
        initLayout();

        initInputTextMsgDialog();
        initChatMsgListAdapter();

        initChatIM();
        // This activity receives room messages from now on; onDestroy removes the listener.
        EaseUI.getInstance().setRoomIMListener(this);

    }

    private TCChatMsgListAdapter mChatMsgListAdapter;

    private void initChatMsgListAdapter() {
        // The adapter is given the same list that notifyMsg changes, which is why notifyMsg only
        // has to call notifyDataSetChanged afterwards.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mLvMessage, mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);
    }

    private void initInputTextMsgDialog() {
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    private void initLayout() {
        // Width and height are saved before fullScreen overwrites them on this shared params
        // object, so the small-window size can be rebuilt later.
        ViewGroup.LayoutParams layoutParams = flVieo.getLayoutParams();
        this.oldHeight = layoutParams.height;
        this.oldWidth = layoutParams.width;
        fullScreenLayout = layoutParams;
    }

    /**
     * 0 means a confirm dialog comes before pushing starts; 1 means permissions are requested as
     * soon as the detail arrives, and pushing then starts in full screen.
     */
    private int isStart = 0;

    @Override
    protected void argIntent(Intent intent) {
        // A missing extra becomes liveId 0, which is still passed to the presenter.
        int liveId = intent.getIntExtra("liveId", 0);
        isStart = intent.getIntExtra("isStart", 0);
        liveDetailPresenter.getLiveDetail(liveId);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_close, R.id.iv_fullscreen, R.id.btn_live, R.id.btn_message_input, R.id.iv_back1, R.id.switch_cam, R.id.anchor_btn_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // In the small window the back icon asks to end the live; in full screen it only
                // returns to the small window.
                if (playMode == PLAY_MODE_SMALL_WINDOW) {
                    endLive();
                } else {
                    fullScreen(false);
                }
                break;
            case R.id.switch_cam:
                // 切换前后摄像头
                if (mLivePusher != null) {
                    mLivePusher.switchCamera();
                }
                break;
            case R.id.btn_close:
                endLive();
                break;
            case R.id.iv_fullscreen:
                fullScreen(true);
                break;
            case R.id.btn_live:
                // The same button stops a running push through the confirm dialog, or starts one
                // by asking for permissions.
                if (playState == 1) {
                    endLive();
                } else {
                    checkPermissions(REQUEST_CODE_PERMISSION);
                }
                break;
            case R.id.iv_back1:
                finish();
                break;
            case R.id.anchor_btn_flash:
                // enableTorch returns false when no pusher exists yet, so pressing flash before
                // going live only shows the toast.
                boolean state = enableTorch(!mFlashOn);
                if (state) {
                    mFlashOn = !mFlashOn;
                    anchorBtnFlash.setBackgroundDrawable(mFlashOn
                            ? getResources().getDrawable(R.drawable.flash_on)
                            : getResources().getDrawable(R.drawable.flash_off));
                } else {
                    showShortToast(getString(R.string.open_camera_light));
                }
                break;

            case R.id.btn_message_input:
                showInputMsgDialog();
                break;
        }
    }

    private TCInputTextMsgDialog mInputTextMsgDialog;

    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Sets the dialog to the full display width so the input field spans the screen.
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.show();
    }

    /**
     * Shows a confirm dialog; nothing is stopped until its confirm listener runs. It is also
     * reached when no push is running, and confirming then just finishes the activity.
     */
    private void endLive() {

        dialogUtils = new DialogUtils();
        dialogUtils.showCommonDialog(mContext, getString(R.string.wanna_end_live), "", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLivePusher != null) {
                    mLivePusher.stopPusher();
                    mLivePusher.stopCameraPreview(true);
                }
                // State is reset and the pusher reference cleared before finish, so onDestroy does
                // not stop the same pusher a second time.
                playState = 2;
                button.setText(getString(R.string.start_live_video));

                dialogUtils.cancelDialog();
                dialogUtils = null;
                mLivePusher = null;
                finish();
            }
        });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void fullScreen(boolean enable) {
        if (enable) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // From API 19 on, the immersive sticky flags are used; levels 11 and below get no
            // system UI change.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

            // Writes into the view's own params object, which is why oldWidth and oldHeight were
            // saved in initLayout.
            fullScreenLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullScreenLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;

            flVieo.setLayoutParams(fullScreenLayout);
            playMode = PLAY_MODE_FULL_SCREEN;
            setRotationForActivity();
            //动态隐藏除播放器以外的布局
            button.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);

        } else {


            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.VISIBLE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.VISIBLE);
            }
            if (windowLayout == null) {
                // Created once from the saved size and reused on every later exit from full
                // screen.
                windowLayout = new RelativeLayout.LayoutParams(oldWidth, oldHeight);
            }

            //退出全屏的时候更新播放器布局
            flVieo.setLayoutParams(windowLayout);
            //恢复竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playMode = PLAY_MODE_SMALL_WINDOW;
            setRotationForActivity();

            //显示隐藏的布局
            button.setVisibility(View.VISIBLE);
            ivFullscreen.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the display rotation to a home orientation: rotation 0 gives 1, 90 gives 0, 180 gives
     * 3, 270 gives 2, and anything else 1. For example, a display turned 90 degrees sets home
     * orientation 0. Returns early when there is no pusher or config yet.
     */
    private void setRotationForActivity() {
        if (mLivePusher == null || mLivePushConfig == null) {
            return;
        }
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int mobileRotation = display.getRotation();

        // 屏幕方向转换为推流的 home 方向
        int rotation;

        switch (mobileRotation) {
            case Surface.ROTATION_0:
                rotation = 1;
                break;
            case Surface.ROTATION_90:
                rotation = 0;
                break;
            case Surface.ROTATION_180:
                rotation = 3;
                break;
            case Surface.ROTATION_270:
                rotation = 2;
                break;
            default:
                rotation = 1;
                break;
        }
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(rotation);
        //重新设置推流参数并运行
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.stopCameraPreview(true);
            mLivePusher.startCameraPreview(mPusherView);
        }
    }

    /*直播视频返回*/
    @Override
    public void onBackPressed() {
        // While pushing in the small window, back asks to end the live instead of leaving; without
        // a push it behaves as the default back; in full screen it only leaves full screen.
        if (playMode == PLAY_MODE_SMALL_WINDOW) {
            if (playState == 1) {
                endLive();
            } else {
                super.onBackPressed();
            }
        } else {
            fullScreen(false);
        }

    }

    private static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * All four must be granted before a push can start.
     */
    private String[] mPermission = {
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
            CAMERA,
            RECORD_AUDIO};

    private void checkPermissions(int requestCode) {
        // EasyPermissions shows the hint and requests mPermission; the answer returns through
        // onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.requestPermissions(this, getString(R.string.camera_permission_hint_request), requestCode, mPermission);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // This callback can fire when only part of the request was granted, so all four are
            // checked again before pushing starts.
            if (!EasyPermissions.hasPermissions(this, mPermission)) {
                return;
            }
            if (isStart == 0) {
                dialogUtils = new DialogUtils();

                dialogUtils.showCommonDialog(mContext, getString(R.string.wanna_start_live), "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startPlay();
                    }
                });
            } else {
                startPlay();
                fullScreen(true);

            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    /**
     * Stops any earlier preview, then builds a fresh config and pusher on each call, starts the
     * preview and pushes to the trimmed pushUrl. Only a result of 0 switches playState to 1,
     * changes the button text and hides the thumbnail and the iv_back1 icon; other results leave
     * the state and button as they were.
     */
    private void startPlay() {
        if (pushUrl != null) {
            if (mLivePusher != null) {
                mLivePusher.stopCameraPreview(true);
            }
            mLivePushConfig = new TXLivePushConfig();
            mLivePusher = new TXLivePusher(this);
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.startCameraPreview(mPusherView);
            int result = mLivePusher.startPusher(pushUrl.trim());
            LogUtils.Companion.e("推流地址：" + pushUrl + "《====》推流结果" + result);
            //成功
            if (result == 0) {
                playState = 1;
                button.setText(getString(R.string.end_live_video));
                // dialogUtils is null when start came from the isStart 1 path, which shows no
                // confirm dialog.
                if (dialogUtils != null) {
                    dialogUtils.cancelDialog();
                }
                dialogUtils = null;
                classDetailIv.setVisibility(View.GONE);
                ivBack1.setVisibility(View.GONE);
                // The screen stays awake while pushing; the flag is never cleared here, and
                // finishing the activity ends it.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

        }
    }

    public boolean enableTorch(boolean on) {
        if (mLivePusher != null) {
            return mLivePusher.turnOnFlashLight(on);
        } else {
            return false;
        }
    }

    @Override
    public void onGetLiveDetailSuccess(LiveDetail.DataBean data) {
        if (Utils.isLanguageIsChinese()) {
            tvVideoName.setText(getString(R.string.couse_name) + " " + data.getCnName());
            classDetailTeacherNameTv.setText(data.getLecturerCnName());
            teacherIntroTv.setText(data.getLecturerCnIntro());
            tvTitle.setText(data.getCnName());
        } else {
            tvVideoName.setText(getString(R.string.couse_name) + " " + data.getEnName());
            classDetailTeacherNameTv.setText(data.getLecturerEnName());
            teacherIntroTv.setText(data.getLecturerEnIntro());
            tvTitle.setText(data.getEnName());
        }
        // The timezone and start time are joined with no separator between them.
        tvCouserTime.setText(getString(R.string.live_time) + " " + data.getTimezone() + data.getExpectStartTimeByTimezone());
        Glide.with(mContext).load(data.getLecturerAvatar()).into(teacherHeadIv);
        Glide.with(mContext).load(data.getLiveBroadcastThumbnail()).into(classDetailIv);
        // Storing pushUrl here is what lets startPlay run at all.
        pushUrl = data.getPushUrl();
        classDetailIv.setVisibility(View.VISIBLE);

        roomId = data.getRoomId();

        // The intro page URL carries the live id and a language code chosen by
        // LanguageSettingUtils, which is a different check from the one used for the text above.
        // For example, id 42 with English gives liveId=42 and language=en in the query.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://app-host.example/webview/live/intro?liveId=");
        stringBuilder.append(data.getId());
        stringBuilder.append("&language=");
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            stringBuilder.append("cn");
        } else {
            stringBuilder.append("en");
        }

        LogUtils.Companion.e("webView-->" + stringBuilder.toString());
        classDetailWv.loadUrl(stringBuilder.toString());

        if (UserDataUtils.getInstance().isUserLogin()) {
            joinChatRoom(roomId);
        }
        // Permissions are requested only after pushUrl is set, so startPlay has a URL when they
        // are granted.
        if (isStart == 1) {
            checkPermissions(REQUEST_CODE_PERMISSION);
        }

    }

    /**
     * Logs into the IM service through ChatClientUtil, then joins the room. On error 201 the whole
     * login-and-join sequence runs again; other errors and a failed login are ignored.
     */
    private void joinChatRoom(final String roomId) {
        LogUtils.Companion.e("roomId为：" + roomId);
        // The room is known only once the detail has arrived.
        if (roomId == null) return;
        ChatClientUtil.getInstance().LoginChatIM(new ChatClientUtil.LoginChatIMInterface() {
            @Override
            public void onLoginSuccess() {

                //join a chat room
                EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {

                    @Override
                    public void onSuccess(EMChatRoom value) {
                        LogUtils.Companion.e("加入房间成功");
                        //join room successfully
                    }

                    @Override
                    public void onError(final int error, String errorMsg) {
                        if (error == 201) {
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

    /**
     * Turns on JavaScript, zoom, wide viewport with overview mode, DOM storage and media playback
     * without a user gesture for the intro page.
     */
    private void initWebView() {
        WebSettings webSettings = classDetailWv.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptEnabled(true);
        //是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        webSettings.setSupportZoom(true);
        //是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);
        //是否显示缩放按钮，默认false
        webSettings.setUseWideViewPort(true);
        //设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        //是否使用缓存
        webSettings.setDomStorageEnabled(true);
        //DOM Storage
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        //设置此属性，页面会自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        classDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A link with a scheme the WebView cannot handle stops the load, so no error page
                // is left loading.
                if (error.getErrorCode() == ERROR_UNSUPPORTED_SCHEME) {
                    view.stopLoading();
                }
            }
        });

        classDetailWv.setWebChromeClient(new android.webkit.WebChromeClient());
    }


    @Override
    public void onGetLiveDetailFail(String errorInfo) {
        // The presenter's error text goes straight into a toast; pushUrl stays null, so going live
        // does nothing.
        showShortToast(errorInfo);
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // Empty text is dropped. Otherwise the message shows at once in the local list with a
        // fixed sender label, before it is sent.
        if (msg.length() == 0) return;
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我:");

        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);

        EMMessage message = EMMessage.createTxtSendMessage(msg, roomId);
        //如果是群聊，设置chattype，默认是单聊
        message.setChatType(EMMessage.ChatType.ChatRoom);
        // Receivers read this nickName attribute in onRoomChatMessageReceived; it is built from
        // the stored last name followed by the first name, passed through nameDesensitization.
        message.setAttribute("nickName", Utils.nameDesensitization(
                MySPUtils.getInstance().getString(BaseApplication.getmContext(), "LastName")
                        + MySPUtils.getInstance().getString(BaseApplication.getmContext(), "FirstName")));
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 消息刷新显示
     *
     * @param entity 消息实体
     */
    private void notifyMsg(final TCChatEntity entity) {
        // All changes to the list and adapter happen on the UI thread, so this can be called from
        // any thread. Past 1000 entries the oldest are removed until 900 remain; for example, 1001
        // entries lose 101 and then the new one makes 901.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mArrayListChatEntity.size() > 1000) {
                    int size = mArrayListChatEntity.size() - 900;
                    while (size > 0) {
                        mArrayListChatEntity.remove(0);
                        size--;
                    }
                }

                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Shared with mChatMsgListAdapter; changed only inside notifyMsg.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The room listener, the pusher and the chat room are all released here, in case the
        // activity closes without going through endLive.
        EaseUI.getInstance().removeRoomIMListener();
        // The pusher is torn down if one is still held. endLive has already cleared the
        // reference after stopping it.
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopScreenCapture();
            mLivePusher.setPushListener(null);
        }
        //离开群聊
        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
    }

    @Override
    public void onRoomChatMessageReceived(EMMessage message) {

        // Only text messages are shown; other body types are ignored.
        if (!(message.getBody() instanceof EMTextMessageBody)) return;
        EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
        TCChatEntity entity = new TCChatEntity();
        String name;
        try {
            String nickName = message.getStringAttribute("nickName");
            // An empty or missing nickName attribute (the exception case) falls back to the
            // sender's user name, masked by desensitizedPhoneNumber.
            if (TextUtils.isEmpty(nickName)) {
                name = Utils.desensitizedPhoneNumber(message.getUserName()) + "：";
            } else {
                name = nickName + "：";
            }
        } catch (HyphenateException e) {
            name = Utils.desensitizedPhoneNumber(message.getUserName()) + "：";
        }
        entity.setSenderName(name);


        entity.setContent(textBody.getMessage());
        entity.setType(0);
        notifyMsg(entity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
