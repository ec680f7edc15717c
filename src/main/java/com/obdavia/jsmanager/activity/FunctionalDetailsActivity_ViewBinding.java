/*
 * Looks up the details list by id, in the given root or in the activity's decor view, and stores
 * it on the activity; unbind clears that field and throws if it is called a second time.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class FunctionalDetailsActivity_ViewBinding implements Unbinder {
  private FunctionalDetailsActivity target;

  @UiThread
  public FunctionalDetailsActivity_ViewBinding(FunctionalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionalDetailsActivity_ViewBinding(FunctionalDetailsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView, rather
    // than leaving the field null.
    target.mFunctionalDetailsList = Utils.findRequiredViewAsType(source, R.id.functional_details_list, "field 'mFunctionalDetailsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunctionalDetailsList = null;
  }
}
