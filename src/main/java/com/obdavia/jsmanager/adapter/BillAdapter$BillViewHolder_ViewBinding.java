/*
 * Looks up the four views of a bill row by id and stores them in BillViewHolder's fields, failing
 * if a required view is missing or has the wrong type. unbind clears those fields so the holder no
 * longer references the views.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BillAdapter$BillViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.BillViewHolder target;

  @UiThread
  public BillAdapter$BillViewHolder_ViewBinding(BillAdapter.BillViewHolder target, View source) {
    this.target = target;

    target.mBillValue = Utils.findRequiredViewAsType(source, R.id.bill_value, "field 'mBillValue'", TextView.class);
    target.mBillTime = Utils.findRequiredViewAsType(source, R.id.bill_time, "field 'mBillTime'", TextView.class);
    target.mBillName = Utils.findRequiredViewAsType(source, R.id.bill_key, "field 'mBillName'", TextView.class);
    target.mBillIcon = Utils.findRequiredViewAsType(source, R.id.bill_icon, "field 'mBillIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAdapter.BillViewHolder target = this.target;
    // unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a later unbind call takes the error
    // path above.
    this.target = null;

    target.mBillValue = null;
    target.mBillTime = null;
    target.mBillName = null;
    target.mBillIcon = null;
  }
}
