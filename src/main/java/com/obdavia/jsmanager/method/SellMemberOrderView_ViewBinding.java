/*
 * ButterKnife view binding for SellMemberOrderView: the constructor looks up the card title and
 * card content TextViews by id inside the source view and stores them on the target, failing if
 * either is missing or has another type; unbind clears both fields again.
 */
package com.obdavia.jsmanager.method;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SellMemberOrderView_ViewBinding implements Unbinder {
  private SellMemberOrderView target;

  @UiThread
  public SellMemberOrderView_ViewBinding(SellMemberOrderView target, View source) {
    this.target = target;

    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.card_order_card_title, "field 'mCardTitle'", TextView.class);
    target.mCardContent = Utils.findRequiredViewAsType(source, R.id.card_order_card_content, "field 'mCardContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellMemberOrderView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once; the reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardTitle = null;
    target.mCardContent = null;
  }
}
