/*
 * Connects BindAccountActivity's two input fields, its tips text and its bind button to the
 * layout. The button's click goes through a debouncing listener to OnClickDispatch, and the button
 * is kept so unbind can detach that listener. unbind throws if the bindings were already cleared.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View btnBindView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    target.met_nv = Utils.findRequiredViewAsType(source, R.id.et_nv, "field 'met_nv'", EditText.class);
    target.met_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'met_account'", EditText.class);
    target.mtv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtv_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'OnClickDispatch'");
    btnBindView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start the next
    // screen twice.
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
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.met_nv = null;
    target.met_account = null;
    target.mtv_tips = null;

    // Removing the listener stops the button from keeping a reference to the unbound activity.
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
