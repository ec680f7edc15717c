/*
 * Puts the required recyclerView from the source hierarchy into BillActivity.mBillRecyclerView.
 * The one-argument constructor uses the window's decor view as that source. unbind clears both the
 * field and the target reference, and throws if it is called again.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    target.mBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mBillRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the binding drop its own reference first and still clear the activity's
    // field.
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBillRecyclerView = null;
  }
}
