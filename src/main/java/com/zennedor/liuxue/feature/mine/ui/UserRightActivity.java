/*
 * Shows the member's rights as a three-column grid together with the member level name. initView
 * sets the title, the two click handlers and the adapter. initData then asks MemberPresenter for
 * the rights list, which returns through OnGetMemberRightSuccess. When the list has items, the
 * empty-state image and button are hidden, the grid is shown and the adapter receives the data;
 * otherwise the empty state stays as laid out. In both cases the level name is read from shared
 * preferences, using the Chinese or English key according to the app language.
 */
package com.zennedor.liuxue.feature.mine.ui;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.mine.adapter.MemberRightAdapter;
import com.zennedor.liuxue.feature.mine.bean.MemberRightListBean;
import com.zennedor.liuxue.feature.mine.interfaces.MemberRightsCallback;
import com.zennedor.liuxue.feature.mine.presenter.MemberPresenter;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class UserRightActivity extends CommonBaseActivity implements MemberRightsCallback {

    @BindView(R.id.title_left_rl)
    RelativeLayout leftBackRl;

    @BindView(R.id.title_center_tv)
    TextView titleTv;

    @BindView(R.id.member_title_rl)
    RelativeLayout titleRl;

    @BindView(R.id.member_right_list_empty_rl)
    RelativeLayout emptyRl;

    @BindView(R.id.member_right_list_empty_iv)
    ImageView member_right_list_empty_iv;

    @BindView(R.id.member_right_list_empty_btn)
    Button member_right_list_empty_btn;

    @BindView(R.id.member_right_list_empty_rv)
    MyMessRcycleView member_right_list_empty_rv;

    @BindView(R.id.member_member_name_tv)
    TextView member_member_name_tv;

    @BindView(R.id.member_member_tv)
    TextView member_member_tv;


    private MemberPresenter memberPresenter;
    private MemberRightAdapter memberRightAdapter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_user_right;
    }

    @Override
    protected void initView() {
        titleTv.setText(getString(R.string.user_right_title));
        addDisposable(RxView.clicks(leftBackRl).subscribe(o -> {
            closeCurrentActivity();
        }));

        addDisposable(RxView.clicks(member_right_list_empty_btn).subscribe(o->{
            // The empty-state button closes this screen and posts on RxBus an EventMsg whose text
            // and tag are both PRODUCT_TAG. Any subscriber listening for that tag can react to it.
            closeCurrentActivity();
            EventMsg msg = new EventMsg();
            msg.setMsg("PRODUCT_TAG");
            msg.setMassageTag("PRODUCT_TAG");
            RxBus.getInstance().post(msg);
        }));
        // The adapter is attached before any data arrives; resetData fills it once the list comes
        // back.
        memberRightAdapter = new MemberRightAdapter(this);
        member_right_list_empty_rv.setAdapter(memberRightAdapter);
        // Three columns per row, so nine rights fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        member_right_list_empty_rv.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        memberPresenter = new MemberPresenter(this,this);
        memberPresenter.getUserRightList();
    }

    @Override
    public void OnGetMemberRightSuccess(MemberRightListBean memberRightListBean) {
        // A null or empty list leaves the empty-state image and button showing and the grid
        // unfilled.
        if(memberRightListBean.getData() != null && memberRightListBean.getData().size() != 0){
            titleRl.setBackgroundResource(R.drawable.icon_right_title_ye);
            member_right_list_empty_iv.setVisibility(View.GONE);
            member_right_list_empty_btn.setVisibility(View.GONE);
            member_right_list_empty_rv.setVisibility(View.VISIBLE);
            member_member_tv.setText(getString(R.string.MEMBER));
            memberRightAdapter.resetData(memberRightListBean);
        }
        // This runs whether or not the list had items. The name comes from RIGHT_NAME_CN or
        // RIGHT_NAME_EN stored in preferences, not from this response.
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            member_member_name_tv.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"RIGHT_NAME_CN"));
        }else {
            member_member_name_tv.setText(MySPUtils.getInstance().getString(BaseApplication.getmContext(),"RIGHT_NAME_EN"));
        }
    }

    /**
     * This screen takes no action on user-info update results.
     */
    @Override
    public void OnUpdataUserInfoSuccess() {

    }

    @Override
    public void OnUpdataUserInfoFail() {

    }
}
