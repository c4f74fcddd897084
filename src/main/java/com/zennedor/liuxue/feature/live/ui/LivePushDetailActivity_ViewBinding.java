/*
 * Connects a live-push screen's activity to its laid-out views through Butter Knife. The
 * constructor looks up each view id under the given root, casts it and stores it in the activity's
 * fields. Eight of those views also get a debouncing click listener that forwards to the
 * activity's onViewClicked. Handles to those eight views are kept here so unbind, which may run
 * only once, can detach their listeners after clearing the activity's fields.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;

public class LivePushDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private LivePushDetailActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * handles to remove listeners; each listener captures the activity, so one left attached would
   * keep the activity reachable from its view.
   */
  private View btnMessageInputView;
  private View anchorBtnFlashView;
  private View switchCamView;
  private View btnCloseView;
  private View btnLiveView;
  private View ivFullscreenView;
  private View ivBackView;
  private View ivBack1View;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public LivePushDetailActivity_ViewBinding(LivePushDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent, and each cast throws
   * when the view has another type, naming the field in the message; binding stops at the first
   * failure with earlier fields and listeners already in place.
   */
  @UiThread
  public LivePushDetailActivity_ViewBinding(final LivePushDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mPusherView'", TXCloudVideoView.class);
    // Lookup and cast are split for clickable views so the untyped View can be kept for unbind
    // while the typed one goes into the activity.
    view = Utils.findRequiredView(source, R.id.btn_message_input, "field 'btnMessageInput' and method 'onViewClicked'");
    target.btnMessageInput = Utils.castView(view, R.id.btn_message_input, "field 'btnMessageInput'", Button.class);
    btnMessageInputView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // re-enabled clicks, and that state is shared by all such listeners, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same onViewClicked with the tapped view, so the
        // activity has to tell them apart from that argument, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_btn_flash, "field 'anchorBtnFlash' and method 'onViewClicked'");
    target.anchorBtnFlash = Utils.castView(view, R.id.anchor_btn_flash, "field 'anchorBtnFlash'", Button.class);
    anchorBtnFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_cam, "field 'switchCam' and method 'onViewClicked'");
    target.switchCam = Utils.castView(view, R.id.switch_cam, "field 'switchCam'", Button.class);
    switchCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are looked up and cast in one step, since only the activity field
    // needs them.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mLvMessage'", ListView.class);
    target.anchorRlControllLayer = Utils.findRequiredViewAsType(source, R.id.anchor_rl_controllLayer, "field 'anchorRlControllLayer'", RelativeLayout.class);
    target.classDetailIv = Utils.findRequiredViewAsType(source, R.id.class_detail_iv, "field 'classDetailIv'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvCouserTime = Utils.findRequiredViewAsType(source, R.id.tv_couser_time, "field 'tvCouserTime'", TextView.class);
    target.teacherHeadIv = Utils.findRequiredViewAsType(source, R.id.teacher_head_iv, "field 'teacherHeadIv'", CircleImageView.class);
    target.classDetailTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.class_detail_teacher_name_tv, "field 'classDetailTeacherNameTv'", TextView.class);
    target.teacherIntroTv = Utils.findRequiredViewAsType(source, R.id.teacher_intro_tv, "field 'teacherIntroTv'", TextView.class);
    target.classDetailClassIntroTv = Utils.findRequiredViewAsType(source, R.id.class_detail_class_intro_tv, "field 'classDetailClassIntroTv'", TextView.class);
    target.classDetailWv = Utils.findRequiredViewAsType(source, R.id.class_detail_wv, "field 'classDetailWv'", WebView.class);
    // The id btn_live binds to the activity field named button, cast as a TextView; the
    // description string only serves the error message.
    view = Utils.findRequiredView(source, R.id.btn_live, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.btn_live, "field 'button'", TextView.class);
    btnLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLiveView = Utils.findRequiredViewAsType(source, R.id.ll_live_view, "field 'llLiveView'", RelativeLayout.class);
    target.flVieo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVieo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen' and method 'onViewClicked'");
    target.ivFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'ivFullscreen'", Button.class);
    ivFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    ivBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies the target and clears it before anything else, so a second call throws at once instead
   * of reaching the already-null handles below.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivePushDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets these views be collected once the window drops them, even
    // if the activity object lives on.
    target.mPusherView = null;
    target.btnMessageInput = null;
    target.anchorBtnFlash = null;
    target.switchCam = null;
    target.btnClose = null;
    target.toolBar = null;
    target.mLvMessage = null;
    target.anchorRlControllLayer = null;
    target.classDetailIv = null;
    target.tvVideoName = null;
    target.tvCouserTime = null;
    target.teacherHeadIv = null;
    target.classDetailTeacherNameTv = null;
    target.teacherIntroTv = null;
    target.classDetailClassIntroTv = null;
    target.classDetailWv = null;
    target.button = null;
    target.llLiveView = null;
    target.flVieo = null;
    target.ivFullscreen = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivBack1 = null;

    // Each listener is removed before its handle is dropped; swapping the two lines of a pair
    // would throw a NullPointerException.
    btnMessageInputView.setOnClickListener(null);
    btnMessageInputView = null;
    anchorBtnFlashView.setOnClickListener(null);
    anchorBtnFlashView = null;
    switchCamView.setOnClickListener(null);
    switchCamView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnLiveView.setOnClickListener(null);
    btnLiveView = null;
    ivFullscreenView.setOnClickListener(null);
    ivFullscreenView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
  }
}
