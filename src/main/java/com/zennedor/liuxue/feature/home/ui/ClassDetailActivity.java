/*
 * Shows one course's detail screen: a header image and title, the teacher's avatar, name and
 * introduction, an embedded intro web page and a lesson catalog. initData asks HotClassPresenter
 * for the course detail using the "classId" extra. Its success callback fills the views in Chinese
 * or English per the app language, loads the intro page, then asks TSDetailPresenter for lessons
 * by the response's course id. The lesson callback fills the catalog adapter and sets its owned
 * and free flags, and tapping a lesson opens TSDetailActivity. The failure callbacks and the
 * hot-list callback do nothing.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.adapter.ClassDetailLessonPlayAdapter;
import com.zennedor.liuxue.feature.home.bean.ClassDetailBean;
import com.zennedor.liuxue.feature.home.bean.HotClassRequestBean;
import com.zennedor.liuxue.feature.home.interfaces.HotClassCallBack;
import com.zennedor.liuxue.feature.home.persenter.HotClassPresenter;
import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSClickListener;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSDetailCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSDetailPresenter;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.CircleImageView;
import com.zennedor.liuxue.widget.MyMessRcycleView;

public class ClassDetailActivity extends CommonBaseActivity implements HotClassCallBack, OnTSDetailCallback, OnTSClickListener {
    @BindView(R.id.class_detail_iv)
    ImageView imageView;
    @BindView(R.id.class_detail_content_tv)
    TextView imageContentTv;
    @BindView(R.id.class_detail_head_iv)
    CircleImageView circleImageView;
    @BindView(R.id.class_detail_teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.class_detail_intro_tv)
    TextView teacherIntroTv;
    @BindView(R.id.class_detail_class_intro_tv)
    TextView classIntroTv;
    @BindView(R.id.class_detail_wv)
    WebView nestedScrollWebView;
    @BindView(R.id.ts_detail_lesson_rv)
    MyMessRcycleView ts_detail_lesson_rv;
    @BindView(R.id.class_detail_catalog_ll)
    LinearLayout class_detail_catalog_ll;
    /**
     * Sends the course detail request; its reply arrives in onGetHotClassDetailSuccess.
     */
    private HotClassPresenter hotClassPresenter;
    /**
     * Sends the lesson request only after the detail reply arrives; its reply arrives in
     * onTSDetailCallbackSuccess.
     */
    private TSDetailPresenter tsDetailPresenter;
    /**
     * Stays 0 when the intent is null or lacks "classId"; the detail request is sent for it.
     */
    private int classId = 0;
    /**
     * Attached to the list in initData and filled in onTSDetailCallbackSuccess.
     */
    private ClassDetailLessonPlayAdapter tsLessonPlayAdapter;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.Course_Introduction));
        initWebView();
    }

    /**
     * Configures the WebView before any page loads; the first load only comes after the detail
     * reply.
     */
    private void initWebView() {
        WebSettings webSettings = nestedScrollWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets media on the page start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        nestedScrollWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows is loaded in this same WebView; returning true stops
                // the default handling from loading it again.
                view.loadUrl(url);
                return true;
            }

            @Override
            @SuppressLint("NewApi")
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only error code -10 stops the load; every other error gets just the default
                // handling.
                if (error.getErrorCode() == -10) {
                    view.stopLoading();
                }
            }
        });
        nestedScrollWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {
        // Both presenters get this activity as context and callback, so their results come back to
        // the methods below.
        tsDetailPresenter = new TSDetailPresenter(this, this);
        hotClassPresenter = new HotClassPresenter(this, this);
        tsLessonPlayAdapter = new ClassDetailLessonPlayAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ts_detail_lesson_rv.setLayoutManager(layoutManager);
        ts_detail_lesson_rv.setAdapter(tsLessonPlayAdapter);
        // Lesson taps come back to onLessonClickListener.
        tsLessonPlayAdapter.setmOnTSClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            classId = intent.getIntExtra("classId", 0);
            hotClassPresenter.getClassDetail(classId);
        }

    }

    @Override
    public void onGetHotClassListSuccess(HotClassRequestBean bean) {

    }

    @Override
    public void onGetHotClassFail() {

    }

    @Override
    public void onGetHotClassDetailSuccess(ClassDetailBean classDetailBean) {
        // Every field below is read from getData(), which must be non-null. With no avatar URL the
        // avatar view is left as it was, and dontAnimate makes Glide skip its fade.
        String headIcon = classDetailBean.getData().getTeacherAvatar();
        if (!TextUtils.isEmpty(headIcon)) {
            Glide.with(ClassDetailActivity.this).load(headIcon).dontAnimate().into(circleImageView);
        }

        String imagePath = "";
        String teacherName = "";
        String teacherIntro = "";
        String classIntro = "";
        String title = "";
        // The language picks the cn or en set of five fields, e.g. with English the header uses
        // getClassEnImg and the title uses getEnName.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            imagePath = classDetailBean.getData().getClassCnImg();
            teacherName = classDetailBean.getData().getTeacherCnName();
            teacherIntro = classDetailBean.getData().getTeacherCnIntro();
            classIntro = classDetailBean.getData().getClassCnInfo();
            title = classDetailBean.getData().getCnName();
        } else {
            imagePath = classDetailBean.getData().getClassEnImg();
            teacherName = classDetailBean.getData().getTeacherEnName();
            teacherIntro = classDetailBean.getData().getTeacherEnIntro();
            classIntro = classDetailBean.getData().getClassEnInfo();
            title = classDetailBean.getData().getEnName();
        }
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(ClassDetailActivity.this).load(imagePath).dontAnimate().into(imageView);
        }
        // Null or empty values are set as an empty string, so an earlier text is cleared.
        teacherNameTv.setText(TextUtils.isEmpty(teacherName) ? "" : teacherName);
        teacherIntroTv.setText(TextUtils.isEmpty(teacherIntro) ? "" : teacherIntro);
        classIntroTv.setText(TextUtils.isEmpty(classIntro) ? "" : classIntro);
        imageContentTv.setText(TextUtils.isEmpty(title) ? "" : title);
        StringBuilder builder = new StringBuilder();
        // The intro page and the lesson request below both use the course id from the response.
        builder.append("http://portal.example/webview/course/intro?courseId=").append(classDetailBean.getData().getCourseId()).append("&language=");
        // The language query is "cn" for Chinese and "en" otherwise, e.g. course id 12 in English
        // ends with ?courseId=12&language=en.
        if(LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            builder.append("cn");
        }else{
            builder.append("en");
        }
        LogUtils.Companion.d("webView-->"+builder.toString());
        nestedScrollWebView.loadUrl(builder.toString());
        // The lesson request is chained here, so it is never sent when the detail request fails.
        tsDetailPresenter.getTSDetail(classDetailBean.getData().getCourseId());

    }

    @Override
    public void onGetHotClassDetailFail() {

    }

    @Override
    public void onTSDetailCallbackSuccess(TSDetailBean bean) {
        // The catalog block shows only for a non-empty lesson list; a null or empty list hides it
        // and leaves the adapter's old rows in place.
        if(bean.getData().getLessonList()!=null && bean.getData().getLessonList().size()!=0){
            class_detail_catalog_ll.setVisibility(View.VISIBLE);
            tsLessonPlayAdapter.resetData(bean.getData().getLessonList());
        }else{
            class_detail_catalog_ll.setVisibility(View.GONE);
        }
        // A course whose original price is 0 counts as owned. For example, isOwned 0 with oriPrice
        // 0 gives owned true, while isOwned 0 with oriPrice 99 stays false; any nonzero isOwned is
        // owned.
        int isOwn = bean.getData().getIsOwned();
        if(bean.getData().getOriPrice()==0){
            isOwn = 1;
        }
        tsLessonPlayAdapter.setOwn(isOwn!=0);
        // Any nonzero isFree marks the lessons free.
        tsLessonPlayAdapter.setFree(bean.getData().getIsFree()==0?false:true);
    }

    @Override
    public void onTSDetailCallbackFail() {

    }

    @Override
    public void onLessonClickListener(int position, TSDetailBean.DataBean.LessonListBean lessonListBean, boolean isOwn) {
        // position and isOwn are not used. The lesson's course id goes out as "classId", its own
        // id as "listId" and "homeHotClass" as "fromWhere".
        Intent intent = new Intent();
        intent.setClass(ClassDetailActivity.this,TSDetailActivity.class);
        intent.putExtra("classId",lessonListBean.getCourseId());
        intent.putExtra("listId",lessonListBean.getId());
        intent.putExtra("fromWhere","homeHotClass");
        startActivity(intent);
    }
}
