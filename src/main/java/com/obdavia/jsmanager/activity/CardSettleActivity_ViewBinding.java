/*
 * Fills the five @BindView fields of CardSettleActivity by looking up each id under a source view,
 * and clears them again on unbind.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class CardSettleActivity_ViewBinding implements Unbinder {
  private CardSettleActivity target;

  @UiThread
  public CardSettleActivity_ViewBinding(CardSettleActivity target) {
    // Uses the activity's window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSettleActivity_ViewBinding(CardSettleActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or not of the
    // given type.
    target.mPay = Utils.findRequiredViewAsType(source, R.id.card_settle_pay, "field 'mPay'", TextView.class);
    target.mPayList = Utils.findRequiredViewAsType(source, R.id.card_settle_pay_list, "field 'mPayList'", RecyclerView.class);
    target.mInfoList = Utils.findRequiredViewAsType(source, R.id.card_settle_info_list, "field 'mInfoList'", RecyclerView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.card_settle_pay_money, "field 'mPayMoney'", TextView.class);
    target.mShowCardNum = Utils.findRequiredViewAsType(source, R.id.show_card_num, "field 'mShowCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSettleActivity target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPay = null;
    target.mPayList = null;
    target.mInfoList = null;
    target.mPayMoney = null;
    target.mShowCardNum = null;
  }
}
