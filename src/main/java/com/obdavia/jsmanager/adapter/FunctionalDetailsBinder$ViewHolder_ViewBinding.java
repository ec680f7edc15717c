/*
 * Looks up the required image view by id when a FunctionalDetailsBinder.ViewHolder is constructed,
 * and clears it again on unbind.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class FunctionalDetailsBinder$ViewHolder_ViewBinding implements Unbinder {
  private FunctionalDetailsBinder.ViewHolder target;

  @UiThread
  public FunctionalDetailsBinder$ViewHolder_ViewBinding(FunctionalDetailsBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no functional_details_image view or if it is
    // not an ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.functional_details_image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionalDetailsBinder.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
