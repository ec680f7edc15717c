/*
 * Looks up each view that SellVerifyOrderBinder.ViewHolder needs in an inflated row and stores it
 * in the holder's fields, then clears those fields again on unbind. ButterKnife.bind in the
 * holder's constructor creates this object, so the lookups run on the UI thread with the row's
 * root view as source. A missing id makes Utils throw, and the field name given as the third
 * argument appears in that error. The target reference is dropped before the fields are nulled, so
 * an instance can be unbound only once.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SellVerifyOrderBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SellVerifyOrderBinder.ViewHolder target;

  @UiThread
  public SellVerifyOrderBinder$ViewHolder_ViewBinding(SellVerifyOrderBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.adapter_expenditure_project_layout, "field 'layout'", ConstraintLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.adapter_expenditure_project_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_expenditure_project_title, "field 'title'", TextView.class);
    target.product_id = Utils.findRequiredViewAsType(source, R.id.product_id, "field 'product_id'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.adapter_expenditure_project_money, "field 'money'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.adapter_expenditure_project_change, "field 'change'", TextView.class);
    // manual is looked up as a plain View, so its layout type is not checked; the same holds for
    // mWaiterGroup.
    target.manual = Utils.findRequiredView(source, R.id.adapter_expenditure_project_manual, "field 'manual'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.adapter_expenditure_project_waiter_delete, "field 'delete'", ImageView.class);
    target.mOrderWaiterList = Utils.findRequiredViewAsType(source, R.id.adapter_expenditure_project_waiter_list, "field 'mOrderWaiterList'", RecyclerView.class);
    target.mWaiterGroup = Utils.findRequiredView(source, R.id.waiter_list_info, "field 'mWaiterGroup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellVerifyOrderBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
    target.title = null;
    target.product_id = null;
    target.money = null;
    target.change = null;
    target.manual = null;
    target.delete = null;
    target.mOrderWaiterList = null;
    target.mWaiterGroup = null;
  }
}
