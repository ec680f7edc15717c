/*
 * Connects LoginActivity's annotated fields to views in its layout and forwards clicks on the
 * protocol text, check button and get-code link to OnClickDispach. It keeps those three views so
 * unbind can detach their listeners and clear every field it set.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These fields hold the three clickable views whose listeners unbind removes.
   */
  private View view7f0b07a1;

  private View view7f0b03a9;

  private View view7f0b03ae;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are looked up anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that failure.
    target.met_phone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'met_phone'", EditText.class);
    target.met_auth = Utils.findRequiredViewAsType(source, R.id.login_et_auth, "field 'met_auth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tx_protocol, "field 'mtx_protocol' and method 'OnClickDispach'");
    target.mtx_protocol = Utils.castView(view, R.id.tx_protocol, "field 'mtx_protocol'", TextView.class);
    view7f0b07a1 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then passes the
    // clicked view to OnClickDispach.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_check, "field 'mbtn_check' and method 'OnClickDispach'");
    target.mbtn_check = Utils.castView(view, R.id.login_btn_check, "field 'mbtn_check'", Button.class);
    view7f0b03a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    target.mCheckShadow = Utils.findRequiredViewAsType(source, R.id.sl_button, "field 'mCheckShadow'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.login_tv_get, "field 'mtv_get' and method 'OnClickDispach'");
    target.mtv_get = Utils.castView(view, R.id.login_tv_get, "field 'mtv_get'", TextView.class);
    view7f0b03ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    target.mtv_counter = Utils.findRequiredViewAsType(source, R.id.login_tv_counter, "field 'mtv_counter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.met_phone = null;
    target.met_auth = null;
    target.mtx_protocol = null;
    target.mbtn_check = null;
    target.mCheckShadow = null;
    target.mtv_get = null;
    target.mtv_counter = null;

    // Removing the listeners means the views no longer refer to the activity through them after
    // unbinding.
    view7f0b07a1.setOnClickListener(null);
    view7f0b07a1 = null;
    view7f0b03a9.setOnClickListener(null);
    view7f0b03a9 = null;
    view7f0b03ae.setOnClickListener(null);
    view7f0b03ae = null;
  }
}
