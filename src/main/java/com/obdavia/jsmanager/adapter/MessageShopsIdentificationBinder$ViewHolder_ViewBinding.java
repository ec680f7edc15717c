/*
 * Binds and unbinds the seven views of a shop-identification row for the multi-type binder's
 * holder. The constructor fills each field from the row by ID. unbind nulls those fields and its
 * own target, so it can be called only once after binding.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class MessageShopsIdentificationBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what makes a repeated unbind throw.
   */
  private MessageShopsIdentificationBinder.ViewHolder target;

  @UiThread
  public MessageShopsIdentificationBinder$ViewHolder_ViewBinding(
      MessageShopsIdentificationBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws when the ID is missing from the row or the view is not a TextView. The quoted name
    // only labels that error.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.shops_identification_time, "field 'mTime'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.shops_identification_result, "field 'mResult'", TextView.class);
    target.mCauseTitle = Utils.findRequiredViewAsType(source, R.id.shops_identification_cause_title, "field 'mCauseTitle'", TextView.class);
    target.mCause = Utils.findRequiredViewAsType(source, R.id.shops_identification_cause, "field 'mCause'", TextView.class);
    target.mPassTitle = Utils.findRequiredViewAsType(source, R.id.shops_identification_timePass_title, "field 'mPassTitle'", TextView.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.shops_identification_timePass, "field 'mPass'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.shops_identification_layout, "field 'mLayout'", ShadowConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShopsIdentificationBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a repeated call fails at the check above.
    this.target = null;

    target.mTime = null;
    target.mResult = null;
    target.mCauseTitle = null;
    target.mCause = null;
    target.mPassTitle = null;
    target.mPass = null;
    target.mLayout = null;
  }
}
