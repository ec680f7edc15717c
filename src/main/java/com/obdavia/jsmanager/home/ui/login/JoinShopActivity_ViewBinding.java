/*
 * Looks up the activity's three bound views by id, casts each to its field's type and stores it,
 * then clears those fields when unbound.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.view.SeachEditText;

public class JoinShopActivity_ViewBinding implements Unbinder {
  private JoinShopActivity target;

  @UiThread
  public JoinShopActivity_ViewBinding(JoinShopActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinShopActivity_ViewBinding(JoinShopActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mJoinShopList = Utils.findRequiredViewAsType(source, R.id.join_shop_id_recyclerview, "field 'mJoinShopList'", RecyclerView.class);
    target.mSearchShop = Utils.findRequiredViewAsType(source, R.id.join_shop_search, "field 'mSearchShop'", SeachEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinShopActivity target = this.target;
    // Unbinding works once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mJoinShopList = null;
    target.mSearchShop = null;
  }
}
