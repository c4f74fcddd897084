/*
 * Binds the activity's layout to its fields. The constructor looks up each required view by
 * resource id under a root view, checks its type and stores it in a field of
 * LivePullDetailActivity. For ten of these views it also attaches a click listener that calls the
 * activity's onViewClicked, and keeps its own reference to each one. Call the constructor first
 * and unbind exactly once afterwards: unbind uses the stored references to remove the listeners,
 * then nulls every field it set.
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

/**
 * Holds the activity until unbind. A null target is how the object records that unbinding has
 * already happened.
 */
public class LivePullDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. Unbind tests it for null to refuse
   * a second call.
   */
  private LivePullDetailActivity target;

  /**
   * This field and the nine like it each keep one view that received a click listener. Without
   * them, unbind could not reach those views to detach the listeners. Each is assigned once in the
   * constructor and nulled in unbind.
   */
  private View view2131624142;

  private View view2131623989;

  private View view2131623990;

  private View view2131623933;

  private View view2131623934;

  private View view2131623931;

  private View view2131623945;

  private View view2131623946;

  private View view2131623947;

  private View view2131296458;

  @UiThread
  public LivePullDetailActivity_ViewBinding(LivePullDetailActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window content.
    // The activity's window must already exist, and its content must hold every id below, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePullDetailActivity_ViewBinding(final LivePullDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so that one lookup serves the cast, the
    // stored copy and the listener.
    View view;
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mPusherView'", TXCloudVideoView.class);
    // The description names both the field and the click method, so a missing view reports that
    // both bindings failed.
    view = Utils.findRequiredView(source, R.id.btn_message_input, "field 'btnMessageInput' and method 'onViewClicked'");
    target.btnMessageInput = Utils.castView(view, R.id.btn_message_input, "field 'btnMessageInput'", Button.class);
    // Kept so unbind can detach this listener later.
    view2131624142 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before its re-enable runs on
    // the main thread. That guard is shared by all such listeners, so two quick taps on different
    // views give one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners forward to this same method. The activity has to tell the source apart
        // by p0, which is the view that was clicked.
        target.onViewClicked(p0);
      }
    });
    target.anchorBtnFlash = Utils.findRequiredViewAsType(source, R.id.anchor_btn_flash, "field 'anchorBtnFlash'", Button.class);
    target.switchCam = Utils.findRequiredViewAsType(source, R.id.switch_cam, "field 'switchCam'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    view2131623989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The WebView is only stored here. Its content and settings are left to the activity.
    target.classDetailWv = Utils.findRequiredViewAsType(source, R.id.class_detail_wv, "field 'classDetailWv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_live, "field 'btnLive' and method 'onViewClicked'");
    target.btnLive = Utils.castView(view, R.id.btn_live, "field 'btnLive'", TextView.class);
    view2131623990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLiveView = Utils.findRequiredViewAsType(source, R.id.ll_live_view, "field 'llLiveView'", RelativeLayout.class);
    target.flVieo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVieo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen' and method 'onViewClicked'");
    // The view with this id must be a Button here; any other class makes castView throw.
    target.ivFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'ivFullscreen'", Button.class);
    view2131623933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131623934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    target.ivBack1 = Utils.castView(view, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    view2131623931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131623945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onViewClicked'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", TextView.class);
    view2131623946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_money, "field 'btnMoney' and method 'onViewClicked'");
    target.btnMoney = Utils.castView(view, R.id.btn_money, "field 'btnMoney'", TextView.class);
    view2131623947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as LinearLayout, so the layout must declare this id with that class or a subclass.
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    // Same pattern as the other clickable views: store, then attach the forwarding listener.
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; if it fails, the earlier fields are already set on the activity, but the
    // exception aborts construction.
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePullDetailActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Drops the activity's references to its views. Every field assigned in the constructor is
    // nulled here.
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
    target.btnLive = null;
    target.llLiveView = null;
    target.flVieo = null;
    target.ivFullscreen = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivBack1 = null;
    target.ivPlay = null;
    target.btnRedeem = null;
    target.btnMoney = null;
    target.rlBuy = null;
    target.btnLogin = null;
    target.rlButton = null;

    // Each listener captures target, so removing it cuts the link from the view back to the
    // activity. The field is then nulled so the binding holds no view either. This relies on the
    // constructor having completed; otherwise these fields are null and the calls throw.
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131623989.setOnClickListener(null);
    view2131623989 = null;
    view2131623990.setOnClickListener(null);
    view2131623990 = null;
    view2131623933.setOnClickListener(null);
    view2131623933 = null;
    view2131623934.setOnClickListener(null);
    view2131623934 = null;
    view2131623931.setOnClickListener(null);
    view2131623931 = null;
    view2131623945.setOnClickListener(null);
    view2131623945 = null;
    view2131623946.setOnClickListener(null);
    view2131623946 = null;
    view2131623947.setOnClickListener(null);
    view2131623947 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
