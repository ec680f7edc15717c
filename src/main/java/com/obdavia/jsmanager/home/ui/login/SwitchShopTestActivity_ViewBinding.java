/*
 * Binds the shop list RecyclerView into SwitchShopTestActivity's mSwitchShop field and clears that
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

public class SwitchShopTestActivity_ViewBinding implements Unbinder {
  private SwitchShopTestActivity target;

  @UiThread
  public SwitchShopTestActivity_ViewBinding(SwitchShopTestActivity target) {
    // Searches from the window's decor view, so the whole activity layout is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchShopTestActivity_ViewBinding(SwitchShopTestActivity target, View source) {
    this.target = target;

    // A required lookup: a layout lacking switch_shop_list throws here rather than leaving the
    // field null.
    target.mSwitchShop = Utils.findRequiredViewAsType(source, R.id.switch_shop_list, "field 'mSwitchShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchShopTestActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchShop = null;
  }
}
