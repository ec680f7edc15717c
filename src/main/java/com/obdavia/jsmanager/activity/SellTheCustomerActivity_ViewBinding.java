/*
 * ButterKnife binding for SellTheCustomerActivity that assigns its two annotated view fields from
 * a source view and clears them on unbind. The single-argument constructor searches the activity's
 * decor view; unbind may run only once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class SellTheCustomerActivity_ViewBinding implements Unbinder {
  private SellTheCustomerActivity target;

  @UiThread
  public SellTheCustomerActivity_ViewBinding(SellTheCustomerActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellTheCustomerActivity_ViewBinding(SellTheCustomerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type,
    // naming the field in the message.
    target.mCustomerList = Utils.findRequiredViewAsType(source, R.id.the_customer_search_list, "field 'mCustomerList'", RecyclerView.class);
    target.mTouristLayout = Utils.findRequiredViewAsType(source, R.id.version_introduced_tourist_layout, "field 'mTouristLayout'", ShadowConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellTheCustomerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerList = null;
    target.mTouristLayout = null;
  }
}
