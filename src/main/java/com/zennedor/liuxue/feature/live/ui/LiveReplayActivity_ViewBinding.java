/*
 * Binds a replay screen's activity to its views through Butter Knife. The constructor finds and
 * casts each required id under the given root into the activity's fields. Four of those views
 * (btnLive, btnRedeem, btnMoney and btnLogin) also get a debouncing click listener that forwards
 * to onViewClicked. The same four views are held here so unbind can detach their listeners after
 * clearing the activity's fields, and a cleared target marks that unbind has already run.
 */
package com.zennedor.liuxue.feature.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;

public class LiveReplayActivity_ViewBinding implements Unbinder {
  private LiveReplayActivity target;

  /**
   * Untyped handles to the four clickable views; they outlive the activity fields during unbind so
   * the listeners, which capture the activity, can still be removed.
   */
  private View btnLiveView;
  private View btnRedeemView;
  private View btnMoneyView;
  private View btnLoginView;

  /**
   * The decor view root means all ids are searched across the whole window, which needs the layout
   * already set on the activity.
   */
  @UiThread
  public LiveReplayActivity_ViewBinding(LiveReplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound top to bottom in this order; a missing id or a wrong type throws
   * IllegalStateException at that step, leaving earlier fields and listeners in place.
   */
  @UiThread
  public LiveReplayActivity_ViewBinding(final LiveReplayActivity target, View source) {
    this.target = target;

    View view;
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvCouserTime = Utils.findRequiredViewAsType(source, R.id.tv_couser_time, "field 'tvCouserTime'", TextView.class);
    target.teacherHeadIv = Utils.findRequiredViewAsType(source, R.id.teacher_head_iv, "field 'teacherHeadIv'", CircleImageView.class);
    target.classDetailTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.class_detail_teacher_name_tv, "field 'classDetailTeacherNameTv'", TextView.class);
    target.teacherIntroTv = Utils.findRequiredViewAsType(source, R.id.teacher_intro_tv, "field 'teacherIntroTv'", TextView.class);
    target.classDetailWv = Utils.findRequiredViewAsType(source, R.id.class_detail_wv, "field 'classDetailWv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_live, "field 'btnLive' and method 'onViewClicked'");
    target.btnLive = Utils.castView(view, R.id.btn_live, "field 'btnLive'", TextView.class);
    btnLiveView = view;
    // A repeat tap arriving before the shared debounce re-enables clicks is ignored, and
    // onViewClicked receives the tapped view so it can tell the four buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flVieo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVieo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onViewClicked'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", TextView.class);
    btnRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_money, "field 'btnMoney' and method 'onViewClicked'");
    target.btnMoney = Utils.castView(view, R.id.btn_money, "field 'btnMoney'", TextView.class);
    btnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    // Bound as the player's SuperPlayerView; unbind below only clears this reference and makes no
    // call on the player.
    target.ts_detail_pic_sv = Utils.findRequiredViewAsType(source, R.id.ts_detail_pic_sv, "field 'ts_detail_pic_sv'", SuperPlayerView.class);
    target.ts_detail_pic_iv = Utils.findRequiredViewAsType(source, R.id.ts_detail_pic_iv, "field 'ts_detail_pic_iv'", ImageView.class);
    target.ts_detail_play_mid_iv = Utils.findRequiredViewAsType(source, R.id.ts_detail_play_mid_iv, "field 'ts_detail_play_mid_iv'", ImageView.class);
    target.ts_detail_beginning_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_beginning_rl, "field 'ts_detail_beginning_rl'", RelativeLayout.class);
    target.ts_detail_keep_watching_rl = Utils.findRequiredViewAsType(source, R.id.ts_detail_keep_watching_rl, "field 'ts_detail_keep_watching_rl'", RelativeLayout.class);
    target.ts_detail_switch_ll = Utils.findRequiredViewAsType(source, R.id.ts_detail_switch_ll, "field 'ts_detail_switch_ll'", LinearLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.classDetailClassIntroTv = Utils.findRequiredViewAsType(source, R.id.class_detail_class_intro_tv, "field 'classDetailClassIntroTv'", TextView.class);
    // The field backIv comes from the id detail_back_iv and, unlike the four buttons above, gets
    // no listener from this binding.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.detail_back_iv, "field 'backIv'", ImageView.class);
    target.detail_title_rl = Utils.findRequiredViewAsType(source, R.id.detail_title_rl, "field 'detail_title_rl'", RelativeLayout.class);
  }

  /**
   * Reads target and then nulls it first, so a second call to unbind fails fast with
   * IllegalStateException before touching the already-null handles.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected once the window releases them, even if the
    // activity object is still reachable.
    target.tvVideoName = null;
    target.tvCouserTime = null;
    target.teacherHeadIv = null;
    target.classDetailTeacherNameTv = null;
    target.teacherIntroTv = null;
    target.classDetailWv = null;
    target.btnLive = null;
    target.flVieo = null;
    target.btnRedeem = null;
    target.btnMoney = null;
    target.rlBuy = null;
    target.btnLogin = null;
    target.rlButton = null;
    target.ts_detail_pic_sv = null;
    target.ts_detail_pic_iv = null;
    target.ts_detail_play_mid_iv = null;
    target.ts_detail_beginning_rl = null;
    target.ts_detail_keep_watching_rl = null;
    target.ts_detail_switch_ll = null;
    target.rl2 = null;
    target.ll3 = null;
    target.classDetailClassIntroTv = null;
    target.backIv = null;
    target.detail_title_rl = null;

    // Each listener is detached before its handle is nulled; since the listeners capture the
    // activity, this also removes the views' path back to it.
    btnLiveView.setOnClickListener(null);
    btnLiveView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
    btnMoneyView.setOnClickListener(null);
    btnMoneyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
