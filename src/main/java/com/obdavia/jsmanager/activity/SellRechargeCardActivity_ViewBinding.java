/*
 * Binds the recharge screen's OK button into SellRechargeCardActivity.mOK and clears it on unbind;
 * the one-argument constructor searches the window's decor view.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SellRechargeCardActivity_ViewBinding implements Unbinder {
  private SellRechargeCardActivity target;

  @UiThread
  public SellRechargeCardActivity_ViewBinding(SellRechargeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellRechargeCardActivity_ViewBinding(SellRechargeCardActivity target, View source) {
    this.target = target;

    // Fails at bind time if activity_sell_recharge_card_ok is missing or not a TextView.
    target.mOK = Utils.findRequiredViewAsType(source, R.id.activity_sell_recharge_card_ok, "field 'mOK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellRechargeCardActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOK = null;
  }
}
