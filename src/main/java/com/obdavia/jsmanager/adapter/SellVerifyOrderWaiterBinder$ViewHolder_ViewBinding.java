/*
 * Looks up the six views of a staff-assignment row into SellVerifyOrderWaiterBinder.ViewHolder's
 * fields and nulls them again on unbind. ButterKnife.bind in the holder's constructor creates this
 * object on the UI thread with the row view. Each lookup throws if its id is absent, and the error
 * names the field. The target is cleared before the fields are, so a second unbind throws
 * IllegalStateException.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SellVerifyOrderWaiterBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the check against unbinding twice.
   */
  private SellVerifyOrderWaiterBinder.ViewHolder target;

  @UiThread
  public SellVerifyOrderWaiterBinder$ViewHolder_ViewBinding(
      SellVerifyOrderWaiterBinder.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.sell_verify_order_waiter_name, "field 'name'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.sell_verify_order_waiter_select_layout, "field 'selectLayout'", LinearLayout.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.sell_verify_order_waiter_select, "field 'select'", TextView.class);
    target.work_roler_id = Utils.findRequiredViewAsType(source, R.id.work_roler_id, "field 'work_roler_id'", TextView.class);
    target.deduct_user_id = Utils.findRequiredViewAsType(source, R.id.deduct_user_id, "field 'deduct_user_id'", TextView.class);
    // The divider is looked up as a plain View because the holder only toggles its visibility.
    target.view = Utils.findRequiredView(source, R.id.service_real_line, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellVerifyOrderWaiterBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.selectLayout = null;
    target.select = null;
    target.work_roler_id = null;
    target.deduct_user_id = null;
    target.view = null;
  }
}
