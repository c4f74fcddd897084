package com.zennedor.liuxue.feature.my_service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.widget.CircleImageView;

public class MyHKActivity_ViewBinding implements Unbinder {
  private MyHKActivity target;

  @UiThread
  public MyHKActivity_ViewBinding(MyHKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHKActivity_ViewBinding(MyHKActivity target, View source) {
    this.target = target;

    target.hk_head_iv = Utils.findRequiredViewAsType(source, R.id.hk_head_iv, "field 'hk_head_iv'", CircleImageView.class);
    target.hk_name_tv = Utils.findRequiredViewAsType(source, R.id.hk_name_tv, "field 'hk_name_tv'", TextView.class);
    target.hk_info_tv = Utils.findRequiredViewAsType(source, R.id.hk_info_tv, "field 'hk_info_tv'", TextView.class);
    target.hk_intro_tv = Utils.findRequiredViewAsType(source, R.id.hk_intro_tv, "field 'hk_intro_tv'", TextView.class);
    target.my_hk_call_ll = Utils.findRequiredViewAsType(source, R.id.my_hk_call_ll, "field 'my_hk_call_ll'", LinearLayout.class);
    target.my_hk_send_message_ll = Utils.findRequiredViewAsType(source, R.id.my_hk_send_message_ll, "field 'my_hk_send_message_ll'", RelativeLayout.class);
    target.my_hk_reserve_ll = Utils.findRequiredViewAsType(source, R.id.my_hk_reserve_ll, "field 'my_hk_reserve_ll'", LinearLayout.class);
    target.my_hk_send_message_unread_tv = Utils.findRequiredViewAsType(source, R.id.my_hk_send_message_unread_tv, "field 'my_hk_send_message_unread_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hk_head_iv = null;
    target.hk_name_tv = null;
    target.hk_info_tv = null;
    target.hk_intro_tv = null;
    target.my_hk_call_ll = null;
    target.my_hk_send_message_ll = null;
    target.my_hk_reserve_ll = null;
    target.my_hk_send_message_unread_tv = null;
  }
}
