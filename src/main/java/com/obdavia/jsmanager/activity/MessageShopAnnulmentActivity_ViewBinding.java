/*
 * Fills MessageShopAnnulmentActivity's mShopAnnualList from the shop_annualment_list view and
 * nulls it on unbind, so the activity's list code depends on running between bind and unbind.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageShopAnnulmentActivity_ViewBinding implements Unbinder {
  private MessageShopAnnulmentActivity target;

  @UiThread
  public MessageShopAnnulmentActivity_ViewBinding(MessageShopAnnulmentActivity target) {
    // Single-argument form for activities: the decor view covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageShopAnnulmentActivity_ViewBinding(MessageShopAnnulmentActivity target, View source) {
    this.target = target;

    target.mShopAnnualList = Utils.findRequiredViewAsType(source, R.id.shop_annualment_list, "field 'mShopAnnualList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShopAnnulmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the field makes any repeat unbind fail fast.
    this.target = null;

    target.mShopAnnualList = null;
  }
}
