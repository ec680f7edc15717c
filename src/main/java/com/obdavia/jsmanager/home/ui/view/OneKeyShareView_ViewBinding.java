/*
 * Connects OneKeyShareView's cancel text to its mCancel field and routes its clicks to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.obdavia.jsmanager.home.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class OneKeyShareView_ViewBinding implements Unbinder {
  private OneKeyShareView target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0b0452;

  @UiThread
  public OneKeyShareView_ViewBinding(OneKeyShareView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.one_key_share_cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.one_key_share_cancel, "field 'mCancel'", TextView.class);
    view7f0b0452 = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyShareView target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;

    view7f0b0452.setOnClickListener(null);
    view7f0b0452 = null;
  }
}
