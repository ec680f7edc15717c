/*
 * Binds the shop list RecyclerView into SwitchShopActivity's mSwitchShop field and clears that
 * field again on unbind.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SwitchShopActivity_ViewBinding implements Unbinder {
  private SwitchShopActivity target;

  @UiThread
  public SwitchShopActivity_ViewBinding(SwitchShopActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchShopActivity_ViewBinding(SwitchShopActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without switch_shop_list fails here instead of leaving
    // the field null.
    target.mSwitchShop = Utils.findRequiredViewAsType(source, R.id.switch_shop_list, "field 'mSwitchShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchShopActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchShop = null;
  }
}
