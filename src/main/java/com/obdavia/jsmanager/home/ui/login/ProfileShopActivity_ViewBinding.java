/*
 * Binds ProfileShopActivity's root layout and banner to its fields and attaches one debounced
 * listener to each of the join and create buttons. Each listener calls OnClickDispach first and
 * then the button's own handler. By the time onJoinClick or onCreateClick runs, the next activity
 * has been started and finish has been called. unbind clears the fields and listeners and throws
 * if it is called a second time.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ProfileShopActivity_ViewBinding implements Unbinder {
  private ProfileShopActivity target;

  private View mJoinShopView;

  private View mCreateShopView;

  @UiThread
  public ProfileShopActivity_ViewBinding(ProfileShopActivity target) {
    // The decor view serves as the search root, so both buttons and both fields must be in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileShopActivity_ViewBinding(final ProfileShopActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mShopBanner = Utils.findRequiredViewAsType(source, R.id.profile_shop_banner, "field 'mShopBanner'", ImageView.class);
    // A view holds only one OnClickListener, so both methods bound to join_shop share this one
    // listener. The quoted text names both of them in the error that is thrown if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.join_shop, "method 'OnClickDispach' and method 'onJoinClick'");
    mJoinShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
        target.onJoinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_shop, "method 'OnClickDispach' and method 'onCreateClick'");
    mCreateShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
        target.onCreateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a second unbind hit the check above instead of a null
    // view.
    this.target = null;

    target.mRootView = null;
    target.mShopBanner = null;

    // Removing the listeners stops the buttons from keeping the activity reachable after unbind.
    mJoinShopView.setOnClickListener(null);
    mJoinShopView = null;
    mCreateShopView.setOnClickListener(null);
    mCreateShopView = null;
  }
}
