/*
 * Binds CodeScanActivity's scanner view, toolbar and toolbar title by resource id. The
 * one-argument constructor searches the window's decor view. Every view is required, so a layout
 * lacking one fails when binding runs. unbind clears the three fields and refuses a second call.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.obdavia.jsmanager.R;

public class CodeScanActivity_ViewBinding implements Unbinder {
  private CodeScanActivity target;

  @UiThread
  public CodeScanActivity_ViewBinding(CodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeScanActivity_ViewBinding(CodeScanActivity target, View source) {
    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeScanActivity target = this.target;
    // A null target means unbind already ran, because the reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.mToolbar = null;
    target.mBarTitle = null;
  }
}
