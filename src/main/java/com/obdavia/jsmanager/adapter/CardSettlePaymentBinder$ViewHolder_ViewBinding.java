/*
 * Connects the four views of a payment-method row to the fields of
 * CardSettlePaymentBinder.ViewHolder, and later clears them again. ButterKnife.bind in the
 * holder's constructor creates this object by its class name. Unbind drops the holder reference
 * first and then nulls every field it had set.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class CardSettlePaymentBinder$ViewHolder_ViewBinding implements Unbinder {
  private CardSettlePaymentBinder.ViewHolder target;

  @UiThread
  public CardSettlePaymentBinder$ViewHolder_ViewBinding(CardSettlePaymentBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view has another type. The
    // quoted field name appears in that error message.
    target.mPayImage = Utils.findRequiredViewAsType(source, R.id.card_settle_pay_image, "field 'mPayImage'", ImageView.class);
    target.mPayTitle = Utils.findRequiredViewAsType(source, R.id.card_settle_pay_title, "field 'mPayTitle'", TextView.class);
    target.mPayRadio = Utils.findRequiredViewAsType(source, R.id.card_settle_pay_radio, "field 'mPayRadio'", RadioButton.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.card_settle_pay_layout, "field 'mPayLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSettlePaymentBinder.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set the target reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayImage = null;
    target.mPayTitle = null;
    target.mPayRadio = null;
    target.mPayLayout = null;
  }
}
