/*
 * Shows one teacher's profile: initData reads the teacher id from the launching intent and asks
 * TeacherPresenter for the details, and the presenter answers through the TeacherCallBack methods
 * below. On success the name, post and intro are shown in Chinese or English to match the current
 * app language, the avatar is loaded with Glide, and the teacher's hot classes are listed in a
 * vertical recycler. The list and failure callbacks have empty bodies, so a failed request leaves
 * the views as the layout defines them.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.adapter.TeacherDetailHotClassAdapter;
import com.zennedor.liuxue.feature.home.bean.TeacherDetailBean;
import com.zennedor.liuxue.feature.home.bean.TeacherRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.TeacherCallBack;
import com.zennedor.liuxue.feature.home.persenter.TeacherPresenter;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.CircleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import java.util.List;

public class TeacherDetailActivity extends CommonBaseActivity implements TeacherCallBack {

    @BindView(R.id.teacher_detail_head_iv)
    CircleImageView circleImageView;
    @BindView(R.id.teacher_detail_name_tv)
    TextView nameTv;
    @BindView(R.id.teacher_detail_position_tv)
    TextView postTv;
    @BindView(R.id.teacher_detail_intro_tv)
    TextView introTv;
    @BindView(R.id.teacher_detail_rv)
    MyMessRcycleView rcycleView;

    private TeacherPresenter teacherPresenter;
    /**
     * Holds the requested teacher id; 0 is both the start value and the value used when the intent
     * has no "id" extra.
     */
    private int id = 0;


    @Override
    protected int initViewLayout() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Instructor_Introduction));
    }

    @Override
    protected void initData() {
        // The recycler gets its layout manager here, before any adapter is attached in
        // onGetTeacherDetailSuccess, so that its rows can be laid out.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcycleView.setLayoutManager(linearLayoutManager);

        // The activity itself is the TeacherCallBack, so results come back to the on... methods of
        // this class.
        teacherPresenter = new TeacherPresenter(this, this);
        if (getIntent() != null) {
            // Without an "id" extra getIntExtra returns 0, and the request is still sent with id
            // 0.
            id = getIntent().getIntExtra("id", 0);
            teacherPresenter.getTeacherDetail(id);
        }
    }


    /**
     * TeacherCallBack also carries the teacher-list callbacks; this screen only requests a detail,
     * so they are left empty.
     */
    @Override
    public void onGetTeacherListSuccess(TeacherRequestBean teacherRequestBean) {

    }

    @Override
    public void onGetTeacherListFail() {

    }

    @Override
    public void onGetTeacherDetailSuccess(TeacherDetailBean teacherDetailBean) {
        String name = "";
        String post = "";
        String intro = "";
        // Every text field comes from the same language branch, so name, post and intro are never
        // shown in mixed languages.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            name = teacherDetailBean.getData().getTeacher().getTeacherCnName();
            post = teacherDetailBean.getData().getTeacher().getCnPost();
            intro = teacherDetailBean.getData().getTeacher().getTeacherCnIntro();
        } else {
            name = teacherDetailBean.getData().getTeacher().getTeacherEnName();
            post = teacherDetailBean.getData().getTeacher().getEnPost();
            intro = teacherDetailBean.getData().getTeacher().getTeacherEnIntro();
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing field is shown as empty
        // text.
        nameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        postTv.setText(TextUtils.isEmpty(post) ? "" : post);
        introTv.setText(TextUtils.isEmpty(intro) ? "" : intro);
        String imgUrl = teacherDetailBean.getData().getTeacher().getTeacherAvatar();

        // With no avatar URL Glide is not called, and the image view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).dontAnimate().into(circleImageView);
        }
        List<TeacherDetailBean.DataBean.HotClassListBean> hotClassList = teacherDetailBean.getData().getHotClassList();
        // The adapter is attached only for a non-null, non-empty hot class list; otherwise the
        // recycler has no adapter and shows no rows.
        if (hotClassList != null && hotClassList.size() != 0) {
            TeacherDetailHotClassAdapter teacherDetailHotClassAdapter = new TeacherDetailHotClassAdapter(this, hotClassList);
            rcycleView.setAdapter(teacherDetailHotClassAdapter);
        }


    }

    @Override
    public void onGetTeacherDetailFail() {

    }

}
