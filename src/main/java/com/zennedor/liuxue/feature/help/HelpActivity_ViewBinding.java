/*
 * Assigns HelpActivity's three bound view fields by looking up their IDs in the given view, or in
 * the window's decor view for the one-argument constructor, and clears them again in unbind.
 * Utils.findRequiredViewAsType throws if a view is absent or of another type, naming the field in
 * its message. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.zennedor.liuxue.feature.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.callBtn = Utils.findRequiredViewAsType(source, R.id.help_content_btn, "field 'callBtn'", Button.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.help_content_address_tv, "field 'addressTv'", TextView.class);
    target.addressHintTv = Utils.findRequiredViewAsType(source, R.id.help_content_address_hint_tv, "field 'addressHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind hits the check above instead of
    // touching the activity.
    this.target = null;

    target.callBtn = null;
    target.addressTv = null;
    target.addressHintTv = null;
  }
}
