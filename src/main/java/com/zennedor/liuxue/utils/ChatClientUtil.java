/*
 * Wraps two chat SDK clients: the helpdesk ChatClient that reaches customer service, and the IM
 * EMClient, set up through EaseUI, that runs one-to-one chats. The matching init method must
 * succeed before any login, because each login call relies on an initialized client. Every login
 * derives its user name from the stored phone number and country code and passes that same string
 * as both login arguments. After a helpdesk login succeeds, the device registers for vendor push:
 * an HMS token on EMUI or MiPush on MIUI, and the token is uploaded through a shared
 * HUAWEITokenPresenter. logoutAllPushAndIM then removes the helpdesk session and unregisters that
 * token.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.ui.ChatUserActivity;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.push.EMPushConfig;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.feature.mine.ui.ChatActivity;
import com.zennedor.liuxue.service.presenter.HUAWEITokenPresenter;

public class ChatClientUtil {

    /**
     * Lazily created by getInstance on first call and then reused for the life of the process.
     */
    private static ChatClientUtil chatClientUtil;
    /**
     * Shared by uploadHUAWEITokenUseXToken and uploadHUAWEITokenUNUseXToken, built once with
     * whichever context first reaches either method.
     */
    private static HUAWEITokenPresenter mHuaweiTokenPresenter;
    /**
     * Assigned in init only after EaseUI initialization has returned true.
     */
    private EaseUI easeUI;

    public static ChatClientUtil getInstance() {

        if (chatClientUtil == null) {
            chatClientUtil = new ChatClientUtil();
        }
        return chatClientUtil;
    }


    /**
     * 初始化客服
     *
     * @param context
     */
    public void initKEFU(Context context) {
        // Options for the helpdesk client; the app key and tenant ID pick the customer-service
        // account the session connects to.
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_EASEMOB_APP_KEY");
        options.setTenantId("YOUR_KEFU_TENANT_ID");

        // MiPush and HMS are enabled both on the push builder and directly on the options before
        // the built config is attached.
        EMPushConfig.Builder pushBuilder = new EMPushConfig.Builder(context);
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        pushBuilder.enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        pushBuilder.enableHWPush();
        options.setPushConfig(pushBuilder.build());
        //初始化
        if (OSUtils.isEmui()) {
            // On EMUI devices FCM is switched off, so only the vendor push channels configured
            // above remain in the options.
            options.setUseFCM(false);
        }

        boolean success = ChatClient.getInstance().init(context, options);
        // A failed init stops here, so neither the UI provider nor the login below runs on an
        // uninitialized client.
        if (!success) {
            return;
        }

        UIProvider.getInstance().init(context);
        // Logs in right away so a later chatToKEFU call can usually open the chat without waiting
        // for a login.
        loginKefu(context);
    }

    /**
     * 登录客服
     */
    public void chatToKEFU(Context context) {
        // With a helpdesk session the chat opens at once; otherwise it logs in first and opens the
        // chat only from onSuccess, so a failed login just logs and shows nothing.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            startChatKEFU(context);
        } else {
            // Unlike loginKefu, this path does not check for an empty name and tries the login
            // even when the phone or country code is missing.
            String huanxinPhone = getChatUserName(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER")
                    , MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CountryPhoneCode"));

            ChatClient.getInstance().login(huanxinPhone, huanxinPhone, new Callback() {
                @Override
                public void onSuccess() {
                    initExtraPushAfterIMLoginSuccess(context);
                    startChatKEFU(context);
                }

                @Override
                public void onError(int code, String message) {
                    LogUtils.Companion.e("环信登录错误提示--->" + message);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    /**
     * Builds a helpdesk intent that opens ChatActivity for the fixed service number, attaches
     * visitor details read from preferences, and routes the conversation straight to one named
     * agent; the builder gets the application context while the passed context starts the
     * activity.
     */
    private void startChatKEFU(Context context) {
        context.startActivity(new IntentBuilder(BaseApplication.getmContext())
                .setTargetClass(ChatActivity.class)
                .setServiceIMNumber("admin111") //不变（固定的 客服 ID）
                .setVisitorInfo(createVisitorInfo()) //访客用户信息
                .setScheduleAgent(ContentFactory.createAgentIdentityInfo("agent@service.example")) //直接将消息发给 客服账户1
                .build()); //启动聊天页面
    }

    /**
     * 登录客服
     *
     * @param context
     */
    public void loginKefu(Context context) {
        LogUtils.Companion.e("注册环信客服===环信");
        // Skips silently when a helpdesk session already exists, so push registration runs only
        // once per login.
        if (!ChatClient.getInstance().isLoggedInBefore()) { //未登录过的，进行登录操作，登录过的略过
            LogUtils.Companion.e("注册环信客服===没有注册过");
            String huanxinPhone = getChatUserName(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER")
                    , MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CountryPhoneCode"));

            //如果用户名不为空的话，就进行登录

            if (!TextUtils.isEmpty(huanxinPhone)) {
                // Success only triggers the vendor push registration; errors and progress are just
                // logged and nothing retries.
                ChatClient.getInstance().login(huanxinPhone, huanxinPhone, new Callback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.Companion.e("环信----登录成功");
                        initExtraPushAfterIMLoginSuccess(context);
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtils.Companion.e("环信一" + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        LogUtils.Companion.e("环信二" + s);
                    }
                });
            } else {
                LogUtils.Companion.e("注册环信客服===用户名密码为空");
            }
        } else {
            LogUtils.Companion.e("注册环信客服===注册过");
        }
    }

    /**
     * 初始化环信
     *
     * @param context
     */
    public void init(Context context) {
        LogUtils.Companion.d("环信----》init HuanXin Options");
        EMPushConfig.Builder pushBuilder = new EMPushConfig.Builder(context);
        // This IM setup also enables vivo push, which the helpdesk setup in initKEFU does not.
        pushBuilder.enableVivoPush().enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY").enableHWPush();//?推送第三方设备号


        EMOptions options = new EMOptions();
        // Group invitations are not accepted automatically; read receipts are requested and
        // delivery receipts are not.
        options.setAcceptInvitationAlways(false);
        // set if you need read ack 是否需要已读回执
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        options.setPushConfig(pushBuilder.build());
        options.setAppKey("YOUR_EASEMOB_APP_KEY");
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");//初始化sdk集成小米推送
        if (OSUtils.isEmui()) {
            options.setUseFCM(false);
        }
        // When EaseUI init fails the method returns before debug mode is set and before easeUI is
        // assigned.
        if (!EaseUI.getInstance().init(context, options)) {
            return;
        }

        // A NullPointerException from setDebugMode is only printed, and the finally block still
        // stores the EaseUI instance.
        try {
            EMClient.getInstance().setDebugMode(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            easeUI = EaseUI.getInstance();
        }
    }

    /**
     * 登录单聊页面
     */
    public void chatToUser(Context context, String AdminId, String AdminName) {
        // Uses the IM session, not the helpdesk one; after a fresh login it loads groups and
        // conversations into memory before opening the chat, and a failed login opens nothing.
        if (isLoggedIn()) {
            LogUtils.Companion.d("环信--》login->已经注册了 登录聊天服务器成功");
            startChatUser(context, AdminId, AdminName);
        } else {//如果没有登录过  需要  去注册
            String huanxinPhone = getChatUserName(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER")
                    , MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CountryPhoneCode"));
            EMClient.getInstance().login(huanxinPhone, huanxinPhone, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.e("main", "登录聊天服务器成功！");

                    LogUtils.Companion.e("环信--》login->第一次注册 登录聊天服务器成功");

                    startChatUser(context, AdminId, AdminName);
                }

                @Override
                public void onError(int code, String error) {
                    LogUtils.Companion.d("环信---》onError->登录聊天服务器失败");
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    public void logoutIM(boolean unbindDeviceToken, final EMCallBack callback) {
        LogUtils.Companion.d("logout");
        // Each SDK event is forwarded to the caller's callback, which may be null;
        // unbindDeviceToken is passed through unchanged.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.Companion.d("logout->onSuccess");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtils.Companion.d("logout->onProgress");
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.Companion.d("logout->onError");
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }


    private void startChatUser(Context context, String AdminId, String AdminName) {
        // The peer ID follows the same rule as the user's own name, with AdminId as the number and
        // AdminName as the prefix: AdminId "13800000000" with AdminName "+86" gives
        // "8613800000000", and an empty argument gives "".
        String otherPhone = getChatUserName(AdminId, AdminName);

        //开启单聊
        Intent intentToChat = new Intent(context, ChatUserActivity.class).putExtra("userId", otherPhone);//这个是IM 聊天服务器对应的用户名Id,
        context.startActivity(intentToChat);
    }


    /**
     * Nickname and name are both lastName followed directly by firstName with no separator; the
     * other contact fields are sent as empty strings.
     */
    private VisitorInfo createVisitorInfo() {
        String phone = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER");
        String lastName = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "LastName");
        String firstName = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "FirstName");
        VisitorInfo info = ContentFactory.createVisitorInfo(null);
        info.nickName(lastName + firstName)            //昵称 lastname + firstname
                .name(lastName + firstName)         //姓名   lastname firstname
                .qq("")
                .phone(phone)                     //电话
                .companyName("")
                .description("")
                .email("");
        return info;
    }

    /**
     * 获得环信用户名
     * (手机号或国家区号为空直接返回空字符)
     *
     * @param phoneNumber 手机号
     * @param countryCode 国家区号
     * @return 用户名
     */
    public String getChatUserName(String phoneNumber, String countryCode) {

        LogUtils.Companion.d("环信phoneNumber--->" + phoneNumber);
        LogUtils.Companion.d("环信countryCode--->" + countryCode);

        String chatUserName = "";
        try {
            // Empty input returns "" before any substring call. The prefix loses its first
            // character and any copy of it inside the number is removed: code "+86" with
            // "+8613800000000" or "13800000000" both give "8613800000000".
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(countryCode)) {
                chatUserName = countryCode.substring(1) + phoneNumber.replace(countryCode, "");
                return chatUserName;
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return chatUserName;
    }


    /**
     * 对不同手机进行推送消息的处理--
     */
    private void initExtraPushAfterIMLoginSuccess(Context context) {
        // Only EMUI and MIUI devices register here; other devices get no extra push setup after
        // login.
        if (OSUtils.isEmui()) {
            //发送事前申请到的华为token给客服云；在登陆成功后调用；
            LogUtils.Companion.d("环信--->华为 账号信息注册——环信客服云的 上传TOKEN到环信服务器");
            // The HMS token is sent to the helpdesk even when it is empty, while the upload
            // through the presenter below happens only for a non-empty token.
            ChatClient.getInstance().sendHMSPushTokenToServer(
                    "YOUR_HMS_APP_ID",
                    MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HUAWEI_DEVICE_TOKEN"));

            LogUtils.Companion.d("环信--->华为 账号信息注册——token--->"
                    + MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HUAWEI_DEVICE_TOKEN"));

            if (!TextUtils.isEmpty(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HUAWEI_DEVICE_TOKEN"))) {
                //将华为推送token 上传到中保服务器用于app自己后台的推送；
                LogUtils.Companion.e("环信--->获取华为手机token-上传TOKEN 到中保服务器->" + MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HUAWEI_DEVICE_TOKEN"));

                //华为获取TOKEN-1
                uploadHUAWEITokenUseXToken(context, MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HUAWEI_DEVICE_TOKEN"), "huawei");

            } else {
                LogUtils.Companion.d("环信--->华为 账号信息注册——token-为null-不上传->");
            }

        } else if (OSUtils.isMiui()) {
            //集成小米推送
            initAndSetMiPush(context);
        }

    }


    /**
     * 小米注册设备到小米推送服务器
     */
    public static void initAndSetMiPush(Context context) {

        LogUtils.Companion.d("环信--->初始化小米推送——");
        //初始化小米推送
        MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        LogUtils.Companion.d("环信--->设置小米推送别名——");
        // The device ID is both the MiPush alias and the token uploaded with type "xiaomi", so
        // logoutAllPushAndIM can unset and unregister it by recomputing the same ID.
        String deviceName = GetDeviceId.getDeviceId(context);
        LogUtils.Companion.d("环信--->设置小米推送别名——" + deviceName);
        if (!TextUtils.isEmpty(deviceName)) {
            LogUtils.Companion.d("环信--->设置小米推送别名——别名不为空—");
            MiPushClient.setAlias(context, deviceName, null);// 设置别名

            //小米获取TOKEN-1
            LogUtils.Companion.e("环信--->获取小米手机设备唯一编号-上传TOKEN 到中保服务器->");
            uploadHUAWEITokenUseXToken(context, deviceName, "xiaomi");
        } else {
            LogUtils.Companion.d("环信--->设置小米推送别名——别名为空!~!—");
            // With no device ID a fixed alias is set and nothing is uploaded.
            MiPushClient.setAlias(context, "userAlias", null);// 设置别名
        }
        // Every device is also subscribed to one fixed topic, whatever its alias.
        MiPushClient.subscribe(context, "test", null);
    }

    /*****
     * 通过 HUAWEITokenPresenter 上传推送 token
     */
    public static void uploadHUAWEITokenUseXToken(Context context, String token, String type) {
        // The presenter is created with a null second argument and then reused, so later contexts
        // passed here are ignored.
        if (mHuaweiTokenPresenter == null) {
            mHuaweiTokenPresenter = new HUAWEITokenPresenter(context, null);
        }
        mHuaweiTokenPresenter.uploadHUAWEITokenUseXToken(token, type);
    }

    /*****
     * 通过 HUAWEITokenPresenter 注销推送 token
     */
    public static void uploadHUAWEITokenUNUseXToken(Context context, String token, String type) {

        //华为获取TOKEN-1
        LogUtils.Companion.e("环信--->获取华为手机token-上传TOKEN 到中保服务器->" + MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HUAWEI_DEVICE_TOKEN"));

        // Same lazy creation as the upload method, so registration and unregistration share one
        // presenter.
        if (mHuaweiTokenPresenter == null) {
            mHuaweiTokenPresenter = new HUAWEITokenPresenter(context, null);
        }
        mHuaweiTokenPresenter.uploadHUAWEITokenUNUseXToken(token, type);
    }

    /**
     * 退出所有的IM
     */
    public void logoutAllPushAndIM(Context context) {

        LogUtils.Companion.d("环信退出客服");
        // Only the helpdesk session is closed here; the IM session opened by chatToUser or
        // LoginChatIM stays until logoutIM is called.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().logout(false, new Callback() {

                @Override
                public void onSuccess() {
                    LogUtils.Companion.e("环信退出客服------success");
                }

                @Override
                public void onError(int code, String error) {
                    LogUtils.Companion.e("环信退出客服------error: int-- " + code);
                    LogUtils.Companion.e("环信退出客服------error: String-- " + error);
                }

                @Override
                public void onProgress(int progress, String status) {
                    LogUtils.Companion.e("环信退出客服------onProgress: int-- " + progress);
                    LogUtils.Companion.e("环信退出客服------onProgress: String-- " + status);
                }
            });

        }


        //注销 推送
        if (OSUtils.isMiui()) {
            // 小米推送注销
            MiPushClient.unsetAlias(context, GetDeviceId.getDeviceId(context), null);
            // The alias and the unregistered token are both the recomputed device ID, matching
            // what initAndSetMiPush set and uploaded.
            LogUtils.Companion.d("小米退出-----注销设备token 到中保服务器--->");

            //通知中保服务器-1
            uploadHUAWEITokenUNUseXToken(context, GetDeviceId.getDeviceId(context), "xiaomi");
        } else if (OSUtils.isEmui()) {
            // 华为推送注销
            LogUtils.Companion.d("华为退出-----注销设备token 到中保服务器--->");
            //通知中保服务器-1
            uploadHUAWEITokenUNUseXToken(context, MySPUtils.getInstance().getString(context, "HUAWEI_DEVICE_TOKEN"), "huawei");
        } else {
            LogUtils.Companion.d(" 其他退出-----注销设备token 到中保服务器--->");
            // Devices that are neither MIUI nor EMUI drop their JPush alias with sequence 0 and
            // unregister the device ID under type "jiguang".
            JPushInterface.deleteAlias(context, 0);
            uploadHUAWEITokenUNUseXToken(context, GetDeviceId.getDeviceId(context), "jiguang");
        }
    }

    public boolean isLoggedIn() {
        // Reports the IM client's session only; the helpdesk session is checked separately through
        // ChatClient.
        return EMClient.getInstance().isLoggedInBefore();
    }


    /**
     * 检测状态，进行聊天
     */
    public interface LoginChatIMInterface {

        void onLoginSuccess();

        void onLoginFailed();
    }

    public void LoginChatIM(LoginChatIMInterface loginChatIMInterface) {
        // A second login of a logged-in client fails, so a logged-in client goes straight on.
        if (EMClient.getInstance().isLoggedInBefore()) {
            loginChatIMInterface.onLoginSuccess();
            return;
        }
        //获取登录聊天服务器的 用户名
        String huanxinPhone = getChatUserName(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TEL_PHONE_NUMBER")
                , MySPUtils.getInstance().getString(BaseApplication.getmContext(), "CountryPhoneCode"));
        //登录
        EMClient.getInstance().login(huanxinPhone, huanxinPhone, new EMCallBack() {
            @Override
            public void onSuccess() {

                // Groups and conversations are loaded into memory before the success callback, so
                // the caller can open chats with local history in place.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.e("main", "登录聊天服务器成功！");
                LogUtils.Companion.e("环信--》login->第一次注册 登录聊天服务器成功");

                loginChatIMInterface.onLoginSuccess();

            }

            @Override
            public void onError(int code, String error) {
                LogUtils.Companion.d("环信---》onError->登录聊天服务器失败");
                // Failure is reported through the interface with no error code; the caller only
                // learns that the login did not work.
                loginChatIMInterface.onLoginFailed();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }


}
