package com.zennedor.liuxue.feature.my_service.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.utils.ChatClientUtil;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PhoneUtilsJ;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyHKActivity extends CommonBaseActivity  implements EMMessageListener {

    @BindView(R.id.hk_head_iv)
    CircleImageView hk_head_iv;
    @BindView(R.id.hk_name_tv)
    TextView hk_name_tv;
    @BindView(R.id.hk_info_tv)
    TextView hk_info_tv;
    @BindView(R.id.hk_intro_tv)
    TextView hk_intro_tv;
    @BindView(R.id.my_hk_call_ll)
    LinearLayout my_hk_call_ll;
    @BindView(R.id.my_hk_send_message_ll)
    RelativeLayout my_hk_send_message_ll;
    @BindView(R.id.my_hk_send_message_unread_tv)
    TextView my_hk_send_message_unread_tv;
    @BindView(R.id.my_hk_reserve_ll)
    LinearLayout my_hk_reserve_ll;

    private String mPhoneStr;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_my_hk_info;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.my_servant));
    }

    @Override
    protected void initData() {
        showView();

        RxViewUtils.clicks(my_hk_call_ll, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(MyHKActivity.this);
                PhoneUtilsJ.callPhoneByPhoneNumber(mPhoneStr, MyHKActivity.this);
            }
        });

        RxViewUtils.clicks(my_hk_send_message_ll, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(MyHKActivity.this);
                if (EaseUI.getInstance().getNotifier() != null) {
                    EaseUI.getInstance().getNotifier().reset();
                }
                try {
                    ChatClientUtil.getInstance().chatToUser(MyHKActivity.this, MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE"), MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_COUNTRY_CODE") );
                } catch (IllegalArgumentException e) {
                    IMNeedLogin();
                }
            }
        });

        RxViewUtils.clicks(my_hk_reserve_ll, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(MyHKActivity.this);
                Intent toOrderListInent = new Intent();
                toOrderListInent.setClass(MyHKActivity.this,MyServiceListActivity.class);
                startActivity(toOrderListInent);
            }
        });

        //判断是否跳到与管家的聊天窗口
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            my_hk_send_message_ll.callOnClick();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
            my_hk_send_message_ll.callOnClick();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
        // 注册消息监听
            EMClient.getInstance().chatManager().addMessageListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUnreadAmount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * 获取未读聊天消息
     * 需要在主线程中进行,如果活动不可用,不处理.
     */
    private void getUnreadAmount() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(ChatClientUtil.getInstance().getChatUserName(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE"), MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_COUNTRY_CODE")), EMConversation.EMConversationType.Chat);

        if (conversation != null) {
            int amount = conversation.getUnreadMsgCount();
            LogUtils.Companion.e("环信---getUnreadAmount--》" + amount);
            if (my_hk_send_message_unread_tv == null) return;
            if (amount > 0) {
                if (amount > 99) {
                    my_hk_send_message_unread_tv.setText("99+");
                } else {
                    my_hk_send_message_unread_tv.setText(amount + "");
                }
                my_hk_send_message_unread_tv.setVisibility(View.VISIBLE);
            } else {
                my_hk_send_message_unread_tv.setVisibility(View.GONE);
            }
        } else {
            LogUtils.Companion.e("环信---getUnreadAmount--》" + "null");
        }
    }

    private void showView() {
        mPhoneStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE");
        String nameStr = "";
        String introStr = "";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            nameStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CN_NAME");
            introStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CN_INTRO");
        } else {
            nameStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_EN_NAME");
            introStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_EN_INTRO");
        }
        hk_name_tv.setText(nameStr);
        hk_intro_tv.setText(introStr);

        String genderName = "";
        if (MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "HK_GNEDER") == 0) {
            genderName = getString(R.string.man);
        } else {
            genderName = getString(R.string.woman);
        }
        String hkInfoStr = genderName + "    " + mPhoneStr;
        hk_info_tv.setText(hkInfoStr);
        String avatarStr = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_AVATAR");
        if (!TextUtils.isEmpty(avatarStr)) {
            Glide.with(this).load(avatarStr).dontAnimate().into(hk_head_iv);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        Log.d("TAG","-----MyHKActivity--------chatToUser-------------------");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getUnreadAmount();
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object change) {

    }
}
