/*
 * Connects HttpRequestLogDetailActivity's five @BindView fields to the views with matching ids,
 * and releases them on unbind. The one-argument constructor looks inside the window's decor view,
 * while the two-argument form accepts any root. Every lookup throws when its view is absent or not
 * of the declared class, and the response field is resolved as an EditText.
 */
package com.zennedor.liuxue.feature.sandtable.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liuxue.R;

public class HttpRequestLogDetailActivity_ViewBinding implements Unbinder {
  private HttpRequestLogDetailActivity target;

  @UiThread
  public HttpRequestLogDetailActivity_ViewBinding(HttpRequestLogDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HttpRequestLogDetailActivity_ViewBinding(HttpRequestLogDetailActivity target,
      View source) {
    this.target = target;

    target.requestTimeTv = Utils.findRequiredViewAsType(source, R.id.log_detail_request_time_tv, "field 'requestTimeTv'", TextView.class);
    target.requestUrlTv = Utils.findRequiredViewAsType(source, R.id.log_detail_url_tv, "field 'requestUrlTv'", TextView.class);
    target.requestMethodTv = Utils.findRequiredViewAsType(source, R.id.log_detail_method_tv, "field 'requestMethodTv'", TextView.class);
    target.requestParamTv = Utils.findRequiredViewAsType(source, R.id.log_detail_param_tv, "field 'requestParamTv'", TextView.class);
    // The class passed here must match the field's declared EditText type, or the lookup fails
    // when binding.
    target.requestResponseTv = Utils.findRequiredViewAsType(source, R.id.log_detail_response_tv, "field 'requestResponseTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HttpRequestLogDetailActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestTimeTv = null;
    target.requestUrlTv = null;
    target.requestMethodTv = null;
    target.requestParamTv = null;
    target.requestResponseTv = null;
  }
}
