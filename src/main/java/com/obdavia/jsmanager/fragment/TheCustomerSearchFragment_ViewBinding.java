/*
 * Binds the fragment's two ButterKnife view fields by id and clears them on unbind.
 */
package com.obdavia.jsmanager.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class TheCustomerSearchFragment_ViewBinding implements Unbinder {
  private TheCustomerSearchFragment target;

  @UiThread
  public TheCustomerSearchFragment_ViewBinding(TheCustomerSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.the_customer_search_fragment_list, "field 'mSearchList'", RecyclerView.class);
    target.mTheCustomerSearchFragment = Utils.findRequiredViewAsType(source, R.id.the_customer_search_fragment, "field 'mTheCustomerSearchFragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheCustomerSearchFragment target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that are gone.
    target.mSearchList = null;
    target.mTheCustomerSearchFragment = null;
  }
}
