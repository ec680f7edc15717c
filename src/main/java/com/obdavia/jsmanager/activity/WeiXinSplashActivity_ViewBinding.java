/*
 * Binds the activity's four view fields from the layout and sends clicks on the WeChat login
 * button, the check box and the default login view to OnClickDispach. Each click passes through a
 * debouncing listener. unbind later clears the fields and listeners.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public class WeiXinSplashActivity_ViewBinding implements Unbinder {
  private WeiXinSplashActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View weixinLoginView;

  private View checkLoginView;

  private View defaultLoginView;

  @UiThread
  public WeiXinSplashActivity_ViewBinding(WeiXinSplashActivity target) {
    // Looks up views in the activity's decor view, so binding needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinSplashActivity_ViewBinding(final WeiXinSplashActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or has the wrong type, and the
    // description string names the field in the error.
    target.mProtocol = Utils.findRequiredViewAsType(source, R.id.weixn_tx_protocol, "field 'mProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixin_login, "field 'mWeixin_login' and method 'OnClickDispach'");
    target.mWeixin_login = Utils.castView(view, R.id.weixin_login, "field 'mWeixin_login'", Button.class);
    weixinLoginView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so two
    // very quick taps run OnClickDispach once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_login, "field 'check_login' and method 'OnClickDispach'");
    target.check_login = Utils.castView(view, R.id.check_login, "field 'check_login'", RadioButton.class);
    checkLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    target.cl_btn_wexin = Utils.findRequiredViewAsType(source, R.id.cl_btn_wexin, "field 'cl_btn_wexin'", ShadowLayout.class);
    // default_login is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.default_login, "method 'OnClickDispach'");
    defaultLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiXinSplashActivity target = this.target;
    // A second unbind call throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.mProtocol = null;
    target.mWeixin_login = null;
    target.check_login = null;
    target.cl_btn_wexin = null;

    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    checkLoginView.setOnClickListener(null);
    checkLoginView = null;
    defaultLoginView.setOnClickListener(null);
    defaultLoginView = null;
  }
}
