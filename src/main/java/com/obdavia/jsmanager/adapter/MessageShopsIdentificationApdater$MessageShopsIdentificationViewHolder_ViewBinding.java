/*
 * Wires the views of one shop-identification list row into the fields of the adapter's view
 * holder, then clears them again. The constructor looks up each field by its layout ID when the
 * holder is built. unbind nulls the same eight fields so the holder no longer references the row's
 * views. The two calls are meant to run once each, in that order.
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

public class MessageShopsIdentificationApdater$MessageShopsIdentificationViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private MessageShopsIdentificationApdater.MessageShopsIdentificationViewHolder target;

  @UiThread
  public MessageShopsIdentificationApdater$MessageShopsIdentificationViewHolder_ViewBinding(
      MessageShopsIdentificationApdater.MessageShopsIdentificationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the row or the view has another type. The quoted
    // field name is used only in that error message.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.shops_identification_time, "field 'mTime'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.shops_identification_result, "field 'mResult'", TextView.class);
    target.mCauseTitle = Utils.findRequiredViewAsType(source, R.id.shops_identification_cause_title, "field 'mCauseTitle'", TextView.class);
    target.mCause = Utils.findRequiredViewAsType(source, R.id.shops_identification_cause, "field 'mCause'", TextView.class);
    target.mPassTitle = Utils.findRequiredViewAsType(source, R.id.shops_identification_timePass_title, "field 'mPassTitle'", TextView.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.shops_identification_timePass, "field 'mPass'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.shops_identification_layout, "field 'mLayout'", ShadowConstraintLayout.class);
    target.shops_identification_shopvalue = Utils.findRequiredViewAsType(source, R.id.shops_identification_shopvalue, "field 'shops_identification_shopvalue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShopsIdentificationApdater.MessageShopsIdentificationViewHolder target = this.target;
    // Unbinding twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mResult = null;
    target.mCauseTitle = null;
    target.mCause = null;
    target.mPassTitle = null;
    target.mPass = null;
    target.mLayout = null;
    target.shops_identification_shopvalue = null;
  }
}
