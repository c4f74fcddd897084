/*
 * Shows the housekeeper home screen. Each tile opens its own screen, and the header shows the
 * housekeeper's details. Click handlers are attached to the ButterKnife-bound views, and most of
 * them log a button event before starting an explicit Intent. initData creates a presenter that
 * reports back through the OnHKInfoCallback methods. On success the header is filled with the
 * name, a gender-and-phone line and the avatar, all read from shared preferences rather than from
 * the returned bean.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKINFOBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKInfoCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKInfoPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxViewUtils;
import com.zennedor.liuxue.widget.CircleImageView;

import io.reactivex.functions.Consumer;

public class HouseKeepMainActivity extends CommonBaseActivity implements OnHKInfoCallback {
    @BindView(R.id.hk_main_user_icon_rl)
    RelativeLayout hk_main_user_icon_rl;//当前服务用户
    @BindView(R.id.hk_head_iv)
    CircleImageView hk_head_iv;
    @BindView(R.id.hk_name_tv)
    TextView hk_name_tv;//管家名字
    @BindView(R.id.hk_content_tv)
    TextView hk_content_tv;//管家信息

    @BindView(R.id.hk_main_call_rl)
    RelativeLayout hk_main_call_rl;//紧急呼叫
    @BindView(R.id.hk_main_cancel_rl)
    RelativeLayout hk_main_cancel_rl;//管家任务
    /**
     * This view is hidden in initView for any app language other than Chinese.
     */
    @BindView(R.id.hk_main_cancel_tv_two)
    TextView hk_main_cancel_tv_two;//服务请求1

    @BindView(R.id.hk_main_reserve_rl)
    RelativeLayout hk_main_reserve_rl;//已预约
    @BindView(R.id.hk_main_canceled_rl)
    RelativeLayout hk_main_canceled_rl;//已取消
    @BindView(R.id.hk_main_finished_rl)
    RelativeLayout hk_main_finished_rl;//已完成

    @BindView(R.id.hk_back_iv)
    ImageView hk_back_iv;
    @BindView(R.id.hk_message_iv)
    ImageView hk_message_iv;

    /**
     * This tile opens the safety assessment list. Unlike the other tiles, its click logs no button
     * event.
     */
    @BindView(R.id.hk_safety_assessment_report)
    RelativeLayout hkSafetyAssessmentReport;

    @Override
    protected int initViewLayout() {
        // This layout must contain every id named in the @BindView fields, or binding fails.
        return R.layout.activity_house_keeper_main;
    }

    @Override
    protected void initView() {
        initRV();

        // Every tile handler follows the same order: record the click with MyUmengAEvent, then
        // start the target activity through a new explicit Intent.
        RxViewUtils.clicks(hk_main_user_icon_rl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HouseKeepMainActivity.this);
                Intent intent = new Intent();
                intent.setClass(HouseKeepMainActivity.this, HKMyUserListActivity.class);
                startActivity(intent);
            }
        });

        RxViewUtils.clicks(hk_main_cancel_rl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HouseKeepMainActivity.this);
                Intent intent = new Intent();
                intent.setClass(HouseKeepMainActivity.this, RequireCancelServiceActivity.class);
                startActivity(intent);
            }
        });

        RxViewUtils.clicks(hk_main_reserve_rl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HouseKeepMainActivity.this);
                Intent intent = new Intent();
                intent.setClass(HouseKeepMainActivity.this, HKReservedActivity.class);
                startActivity(intent);
            }
        });
        RxViewUtils.clicks(hk_main_canceled_rl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HouseKeepMainActivity.this);
                Intent intent = new Intent();
                intent.setClass(HouseKeepMainActivity.this, HKCanceledServiceListActivity.class);
                startActivity(intent);
            }
        });
        RxViewUtils.clicks(hk_main_finished_rl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HouseKeepMainActivity.this);
                Intent intent = new Intent();
                intent.setClass(HouseKeepMainActivity.this, HKFinishedServiceActivity.class);
                startActivity(intent);
            }
        });
        RxViewUtils.clicks(hk_main_call_rl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HouseKeepMainActivity.this);
                Intent intent = new Intent();
                intent.setClass(HouseKeepMainActivity.this, HKCallSOSActivity.class);
                startActivity(intent);
            }
        });
        RxViewUtils.clicks(hk_message_iv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyUmengAEvent.INSTANCE.buttonClick(HouseKeepMainActivity.this);
                Intent intent = new Intent();
                intent.setClass(HouseKeepMainActivity.this, HKMessageListActivity.class);
                startActivity(intent);
            }
        });
        // Back closes this activity through the base class helper and logs no button event.
        RxViewUtils.clicks(hk_back_iv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                closeCurrentActivity();
            }
        });

        // The second label of the service request tile is dropped when the app language is not
        // Chinese.
        if (!LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            hk_main_cancel_tv_two.setVisibility(View.GONE);
        }

        RxViewUtils.clicks(hkSafetyAssessmentReport, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // This uses the base class overload that takes a Class instead of building an
                // Intent here.
                HouseKeepMainActivity.this.startActivity(SafetyAssessmentListActivity.class);
            }
        });


    }

    @Override
    protected void initData() {
        // This activity is passed as both arguments; it implements OnHKInfoCallback, so the
        // presenter can report results back to it.
        mHkInfoPresenter = new HKInfoPresenter(this, this);
        getHKInfo();
    }

    private void getHKInfo() {
        // The null check makes getHKInfo do nothing if it is called before initData has created
        // the presenter.
        if (null != mHkInfoPresenter)
            mHkInfoPresenter.getHKInfo();
    }

    @Override
    public void getHKInfoSuccess(HKINFOBean hkinfoBean) {
        // The header is filled from stored shared preference keys, not from hkinfoBean. Those keys
        // must already be written when this callback runs.
        showHKMainUI();
    }

    private void showHKMainUI() {
        String hkName;
        // A Chinese app language reads HK_CN_NAME and any other language reads HK_EN_NAME. The
        // stored string is shown as it is.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            hkName = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CN_NAME");
        } else {
            hkName = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_EN_NAME");
        }
        hk_name_tv.setText(hkName);

        String gender = "";
        // The key string must match the one used when the value was stored. Only 0 maps to
        // R.string.man; every other integer maps to R.string.woman.
        int sex = MySPUtils.getInstance().getInteger(BaseApplication.getmContext(), "HK_GNEDER");
        if (sex == 0) {//男
            gender = getString(R.string.man);
        } else {
            gender = getString(R.string.woman);
        }
        String phone = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_CALL_PHONE");
        // For example, sex 0 and phone 12345 give the man string, four spaces, then 12345.
        hk_content_tv.setText(gender + "    " + phone);

        String avatar = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "HK_AVATAR");
        // TextUtils.isEmpty covers both null and "". In either case no load starts, and hk_head_iv
        // keeps whatever image it already shows.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(hk_head_iv);
        }

    }


    private void initRV() {
    }

    /**
     * This is created in initData and stays null until then, which getHKInfo checks.
     */
    private HKInfoPresenter mHkInfoPresenter;


}
