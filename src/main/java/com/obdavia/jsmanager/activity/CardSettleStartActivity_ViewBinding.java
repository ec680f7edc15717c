/*
 * Looks up CardSettleStartActivity's two buttons by view id, assigns them to its fields, and sets
 * those fields back to null on unbind.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class CardSettleStartActivity_ViewBinding implements Unbinder {
  private CardSettleStartActivity target;

  @UiThread
  public CardSettleStartActivity_ViewBinding(CardSettleStartActivity target) {
    // Without an explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSettleStartActivity_ViewBinding(CardSettleStartActivity target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not a Button. The quoted field name appears
    // in that error.
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.card_settle_start_detail, "field 'mDetail'", Button.class);
    target.mContinue = Utils.findRequiredViewAsType(source, R.id.card_settle_start_continue, "field 'mContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSettleStartActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetail = null;
    target.mContinue = null;
  }
}
