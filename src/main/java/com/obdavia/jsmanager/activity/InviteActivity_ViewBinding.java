/*
 * Binds the detail text label by id and sends clicks on parent_button to OnClickDispatch along
 * with the clicked view. That view is kept so unbind can remove its listener; unbind also clears
 * the label field and throws if the binding was already cleared.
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

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View view7f0b0468;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view is the search root, so both ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    target.mShowDetail = Utils.findRequiredViewAsType(source, R.id.tv_detailinfo, "field 'mShowDetail'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.parent_button, "method 'OnClickDispatch'");
    view7f0b0468 = view;
    // The debouncing listener ignores taps that arrive before the main thread has processed the
    // previous one, which keeps a double tap from posting the event twice.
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
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowDetail = null;

    view7f0b0468.setOnClickListener(null);
    view7f0b0468 = null;
  }
}
