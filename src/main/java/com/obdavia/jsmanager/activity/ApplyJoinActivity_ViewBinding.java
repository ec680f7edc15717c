/*
 * Binds ApplyJoinActivity's detail text view into its mShowDetail field. It also routes clicks on
 * the finish button to OnClickDispatch through a click listener that filters rapid repeats. unbind
 * undoes both exactly once; calling it again throws IllegalStateException.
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

public class ApplyJoinActivity_ViewBinding implements Unbinder {
  private ApplyJoinActivity target;

  private View mFinishView;

  @UiThread
  public ApplyJoinActivity_ViewBinding(ApplyJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyJoinActivity_ViewBinding(final ApplyJoinActivity target, View source) {
    this.target = target;

    View view;
    target.mShowDetail = Utils.findRequiredViewAsType(source, R.id.tv_detailinfo, "field 'mShowDetail'", TextView.class);
    // The button has no field in the activity, so the view is kept only in mFinishView for unbind
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'OnClickDispatch'");
    mFinishView = view;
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
    ApplyJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowDetail = null;

    mFinishView.setOnClickListener(null);
    mFinishView = null;
  }
}
