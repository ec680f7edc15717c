/*
 * Wires LogoutActivity's annotated fields and click handler to the views under a given root view,
 * and later releases them. The constructor looks up each required view by id and casts it to the
 * field's type. For logout_fourth and btn_logout_agree it also installs a debouncing listener that
 * forwards to OnClickDispatch. Those two clickable views are kept in private fields so that unbind
 * can detach their listeners.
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
import com.obdavia.jsmanager.home.widget.CustomShadow.ShadowLayout;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  /**
   * Holds the logout_fourth view so unbind can remove its click listener.
   */
  private View view7f0b03b1;

  private View view7f0b00cf;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Uses the activity's window decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, this throws an IllegalStateException that names this description,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.logout_fourth, "field 'mlogout_fourth' and method 'OnClickDispatch'");
    target.mlogout_fourth = Utils.castView(view, R.id.logout_fourth, "field 'mlogout_fourth'", LinearLayout.class);
    view7f0b03b1 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout_agree, "field 'mbtn_logout_agree' and method 'OnClickDispatch'");
    target.mbtn_logout_agree = Utils.castView(view, R.id.btn_logout_agree, "field 'mbtn_logout_agree'", Button.class);
    view7f0b00cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    target.msl_logout_agree = Utils.findRequiredViewAsType(source, R.id.sl_logout_agree, "field 'msl_logout_agree'", ShadowLayout.class);
    target.mlogout_check = Utils.findRequiredViewAsType(source, R.id.logout_check, "field 'mlogout_check'", ImageView.class);
    target.logout_tx = Utils.findRequiredViewAsType(source, R.id.logout_tx, "field 'logout_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlogout_fourth = null;
    target.mbtn_logout_agree = null;
    target.msl_logout_agree = null;
    target.mlogout_check = null;
    target.logout_tx = null;

    // The listeners are removed so the views no longer reference the activity after unbinding.
    view7f0b03b1.setOnClickListener(null);
    view7f0b03b1 = null;
    view7f0b00cf.setOnClickListener(null);
    view7f0b00cf = null;
  }
}
