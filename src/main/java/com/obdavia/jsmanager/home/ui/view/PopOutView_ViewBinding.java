/*
 * Fills PopOutView's four annotated fields from the inflated layout and clears them on unbind. It
 * sets no listeners, because PopOutView attaches the button clicks itself.
 */
package com.obdavia.jsmanager.home.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class PopOutView_ViewBinding implements Unbinder {
  private PopOutView target;

  @UiThread
  public PopOutView_ViewBinding(PopOutView target, View source) {
    this.target = target;

    // Each lookup fails with the named field in its message if the layout lacks that id or holds a
    // view of another type.
    target.mOKButton = Utils.findRequiredViewAsType(source, R.id.shop_team_ok, "field 'mOKButton'", Button.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.shop_team_cancel, "field 'mCancelButton'", Button.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.pop_tips, "field 'mTips'", TextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'mContentRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopOutView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, getTips and getContentRoot on PopOutView return null.
    target.mOKButton = null;
    target.mCancelButton = null;
    target.mTips = null;
    target.mContentRoot = null;
  }
}
