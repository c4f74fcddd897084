/*
 * Finds the two test buttons under a root view and stores them in MainActivity's button and webBtn
 * fields, then clears those fields in unbind. Without a root argument, the window's decor view is
 * searched. A missing id or a wrong view type makes the constructor throw. A second call to unbind
 * throws IllegalStateException.
 */
package com.zennedor.liuxue.feature.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.test_request_btn, "field 'button'", Button.class);
    target.webBtn = Utils.findRequiredViewAsType(source, R.id.test_webview_btn, "field 'webBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.webBtn = null;
  }
}
