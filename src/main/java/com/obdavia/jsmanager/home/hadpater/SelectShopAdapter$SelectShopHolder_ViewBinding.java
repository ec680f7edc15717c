/*
 * Connects a SelectShopAdapter.SelectShopHolder to its row views: the constructor finds the
 * required address and name TextViews by id in the source view and assigns them to the holder, and
 * unbind nulls both fields. Calling unbind twice throws IllegalStateException, since the first
 * call clears target.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SelectShopAdapter$SelectShopHolder_ViewBinding implements Unbinder {
  private SelectShopAdapter.SelectShopHolder target;

  @UiThread
  public SelectShopAdapter$SelectShopHolder_ViewBinding(SelectShopAdapter.SelectShopHolder target,
      View source) {
    this.target = target;

    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.switch_shop_address, "field 'mShopAddress'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.switch_shop_name, "field 'mShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopAdapter.SelectShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopAddress = null;
    target.mShopName = null;
  }
}
