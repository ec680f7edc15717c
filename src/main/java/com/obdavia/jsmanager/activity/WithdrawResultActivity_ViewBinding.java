/*
 * Connects WithdrawResultActivity to its layout by assigning the time text view and attaching a
 * debounced click listener on the result button that forwards to OnClickDispatch. unbind clears
 * the field, detaches the listener and the held view, and throws if called after bindings were
 * already cleared.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  private WithdrawResultActivity target;

  private View btnResultView;

  @UiThread
  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    // Uses the window's decor view as the source, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
    this.target = target;

    target.mtv_withdrawtime = Utils.findRequiredViewAsType(source, R.id.tv_withdrawtime, "field 'mtv_withdrawtime'", TextView.class);
    View view;
    // The button is looked up only to attach its listener; the activity has no field for it, so
    // only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.btn_result, "method 'OnClickDispatch'");
    btnResultView = view;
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
    WithdrawResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_withdrawtime = null;

    btnResultView.setOnClickListener(null);
    btnResultView = null;
  }
}
