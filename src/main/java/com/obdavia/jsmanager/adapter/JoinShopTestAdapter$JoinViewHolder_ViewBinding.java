/*
 * Binds the four views of a join-shop row into its holder's fields and later clears them. The
 * constructor looks each view up by id in the row and unbind nulls the same fields, so both must
 * list the same fields.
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

public class JoinShopTestAdapter$JoinViewHolder_ViewBinding implements Unbinder {
  private JoinShopTestAdapter.JoinViewHolder target;

  @UiThread
  public JoinShopTestAdapter$JoinViewHolder_ViewBinding(JoinShopTestAdapter.JoinViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not of the stated class.
    target.mShopIcon = Utils.findRequiredViewAsType(source, R.id.join_shop_image, "field 'mShopIcon'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.join_shop_name, "field 'mShopName'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.join_shop_address, "field 'mShopAddress'", TextView.class);
    target.mApplyShop = Utils.findRequiredViewAsType(source, R.id.join_shop_apply, "field 'mApplyShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinShopTestAdapter.JoinViewHolder target = this.target;
    // Unbind works once, and a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopIcon = null;
    target.mShopName = null;
    target.mShopAddress = null;
    target.mApplyShop = null;
  }
}
