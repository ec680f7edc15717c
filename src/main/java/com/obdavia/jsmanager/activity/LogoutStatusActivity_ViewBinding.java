/*
 * Binds LogoutStatusActivity's image and text fields, and routes btn_status_agree clicks to
 * OnClickDispatch through a debouncing listener. The button has no field of its own, so its view
 * is kept only in view7f0b00da, where unbind can detach the listener. Calling unbind twice throws
 * IllegalStateException.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class LogoutStatusActivity_ViewBinding implements Unbinder {
  private LogoutStatusActivity target;

  private View view7f0b00da;

  @UiThread
  public LogoutStatusActivity_ViewBinding(LogoutStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutStatusActivity_ViewBinding(final LogoutStatusActivity target, View source) {
    this.target = target;

    View view;
    target.miv_logout_status = Utils.findRequiredViewAsType(source, R.id.iv_logout_status, "field 'miv_logout_status'", ImageView.class);
    target.mtv_logout_status = Utils.findRequiredViewAsType(source, R.id.tv_logout_status, "field 'mtv_logout_status'", TextView.class);
    // The lookup description names only the method, because no field receives this view. A missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.btn_status_agree, "method 'OnClickDispatch'");
    view7f0b00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miv_logout_status = null;
    target.mtv_logout_status = null;

    // Detaches the listener so the button no longer holds a reference to the activity.
    view7f0b00da.setOnClickListener(null);
    view7f0b00da = null;
  }
}
