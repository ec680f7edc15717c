/*
 * Butter Knife binder that connects ShopTeamActivity's annotated fields and click handler to its
 * layout. The constructor looks up each required view in the source (by default the window's decor
 * view), casts it, and assigns it to the activity's field. It also attaches a debounced click
 * listener that forwards to OnClickDispach. unbind reverses this by nulling every field and
 * detaching the listener, and it may run only once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ShopTeamActivity_ViewBinding implements Unbinder {
  private ShopTeamActivity target;

  private View viewLogOutTeam;

  @UiThread
  public ShopTeamActivity_ViewBinding(ShopTeamActivity target) {
    // Defaults the lookup root to the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTeamActivity_ViewBinding(final ShopTeamActivity target, View source) {
    this.target = target;

    target.mtv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'mtv_shopname'", TextView.class);
    target.mtv_usrrole = Utils.findRequiredViewAsType(source, R.id.tv_usrrole, "field 'mtv_usrrole'", TextView.class);
    target.mtv_namev = Utils.findRequiredViewAsType(source, R.id.tv_namev, "field 'mtv_namev'", TextView.class);
    target.mtv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'mtv_phonenum'", TextView.class);
    target.mtv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mtv_position'", TextView.class);
    // One lookup serves both the mLogOutTeam field and the click handler. The view is kept in
    // viewLogOutTeam so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.shop_team_logout, "field 'mLogOutTeam' and method 'OnClickDispach'");
    target.mLogOutTeam = Utils.castView(view, R.id.shop_team_logout, "field 'mLogOutTeam'", Button.class);
    viewLogOutTeam = view;
    // DebouncingOnClickListener swallows rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickDispach(clicked);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mShop_team_icon = Utils.findRequiredViewAsType(source, R.id.shop_team_icon, "field 'mShop_team_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTeamActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_shopname = null;
    target.mtv_usrrole = null;
    target.mtv_namev = null;
    target.mtv_phonenum = null;
    target.mtv_position = null;
    target.mLogOutTeam = null;
    target.mRootView = null;
    target.mShop_team_icon = null;

    viewLogOutTeam.setOnClickListener(null);
    viewLogOutTeam = null;
  }
}
