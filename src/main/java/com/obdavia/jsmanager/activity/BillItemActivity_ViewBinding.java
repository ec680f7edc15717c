/*
 * Binds and releases the recycler view of BillItemActivity. The one-argument constructor searches
 * the window's decor view, and the lookup fails if R.id.recyclerView is not found. unbind nulls
 * the field and throws if it is called a second time.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BillItemActivity_ViewBinding implements Unbinder {
  private BillItemActivity target;

  @UiThread
  public BillItemActivity_ViewBinding(BillItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillItemActivity_ViewBinding(BillItemActivity target, View source) {
    this.target = target;

    target.mBillItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mBillItemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBillItemRecyclerView = null;
  }
}
