/*
 * Connects the two required buttons of an AuthStatusActivity layout to the activity's
 * OnClickDispatch method, and removes those connections on unbind. The one-argument constructor
 * uses the window's decor view as the lookup root. The two-argument constructor finds each button,
 * keeps a reference to it, and gives it a debouncing listener that passes the clicked view on.
 * unbind works only once: a second call throws, because the first call set target to null.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class AuthStatusActivity_ViewBinding implements Unbinder {
  private AuthStatusActivity target;

  private View view7f0b00ce;

  private View view7f0b00d5;

  @UiThread
  public AuthStatusActivity_ViewBinding(AuthStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthStatusActivity_ViewBinding(final AuthStatusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_know, "method 'OnClickDispatch'");
    view7f0b00ce = view;
    // Both buttons send their clicks to the same method, so OnClickDispatch has to tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'OnClickDispatch'");
    view7f0b00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners releases the anonymous classes, and through them the captured
    // activity.
    view7f0b00ce.setOnClickListener(null);
    view7f0b00ce = null;
    view7f0b00d5.setOnClickListener(null);
    view7f0b00d5 = null;
  }
}
