/*
 * Connects the five views of a settlement service row to the fields of
 * CardSettleServeBinder.ViewHolder, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor creates this object. Unbind drops the holder reference and then nulls each field.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class CardSettleServeBinder$ViewHolder_ViewBinding implements Unbinder {
  private CardSettleServeBinder.ViewHolder target;

  @UiThread
  public CardSettleServeBinder$ViewHolder_ViewBinding(CardSettleServeBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or has another view type. The
    // quoted field name is included in the error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.card_settle_info_list_image, "field 'mImage'", ImageView.class);
    target.mtName = Utils.findRequiredViewAsType(source, R.id.card_settle_info_list_name, "field 'mtName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.card_settle_info_list_phone, "field 'mPhone'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.card_settle_info_list_type, "field 'mType'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.card_settle_info_list_layout, "field 'mLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSettleServeBinder.ViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mtName = null;
    target.mPhone = null;
    target.mType = null;
    target.mLayout = null;
  }
}
