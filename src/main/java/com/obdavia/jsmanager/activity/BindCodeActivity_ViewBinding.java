/*
 * Connects BindCodeActivity's title text and next button to the layout. The next button is both
 * stored in mNext and wired, through a debouncing listener, to OnClickDispatch. unbind nulls both
 * fields and detaches that listener, and it throws if it is called twice.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BindCodeActivity_ViewBinding implements Unbinder {
  private BindCodeActivity target;

  private View bindCodeNextView;

  @UiThread
  public BindCodeActivity_ViewBinding(BindCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bind_code_title, "field 'mTitle'", TextView.class);
    View view;
    // The same view is found once and used for both the field and the click method, and the error
    // message names both in case it is missing.
    view = Utils.findRequiredView(source, R.id.bind_code_next, "field 'mNext' and method 'OnClickDispatch'");
    target.mNext = Utils.castView(view, R.id.bind_code_next, "field 'mNext'", Button.class);
    bindCodeNextView = view;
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
    BindCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNext = null;

    // Detaching the listener stops the button from holding the activity after unbinding.
    bindCodeNextView.setOnClickListener(null);
    bindCodeNextView = null;
  }
}
