/*
 * Wires a JoinShopAdapter.JoinViewHolder to its row views: the constructor looks up four required
 * views by id in the source view and stores them in the holder's fields, and unbind clears those
 * fields again. The description strings given to findRequiredViewAsType name the field in the
 * error raised when a view is missing or of the wrong type.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class JoinShopAdapter$JoinViewHolder_ViewBinding implements Unbinder {
  private JoinShopAdapter.JoinViewHolder target;

  @UiThread
  public JoinShopAdapter$JoinViewHolder_ViewBinding(JoinShopAdapter.JoinViewHolder target,
      View source) {
    this.target = target;

    target.mShopIcon = Utils.findRequiredViewAsType(source, R.id.join_shop_image, "field 'mShopIcon'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.join_shop_name, "field 'mShopName'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.join_shop_address, "field 'mShopAddress'", TextView.class);
    target.mApplyShop = Utils.findRequiredViewAsType(source, R.id.join_shop_apply, "field 'mApplyShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinShopAdapter.JoinViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopIcon = null;
    target.mShopName = null;
    target.mShopAddress = null;
    target.mApplyShop = null;
  }
}
