/*
 * Connects MessageShopsIdentificationActivity's mDivideIntoList to the divide_into_list
 * RecyclerView, whose adapter and layout manager the activity sets in initView, and undoes this on
 * unbind.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageShopsIdentificationActivity_ViewBinding implements Unbinder {
  private MessageShopsIdentificationActivity target;

  @UiThread
  public MessageShopsIdentificationActivity_ViewBinding(MessageShopsIdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageShopsIdentificationActivity_ViewBinding(MessageShopsIdentificationActivity target,
      View source) {
    this.target = target;

    // Fails at bind time if divide_into_list is missing or is not a RecyclerView.
    target.mDivideIntoList = Utils.findRequiredViewAsType(source, R.id.divide_into_list, "field 'mDivideIntoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShopsIdentificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind gets here; a second finds target null and throws.
    this.target = null;

    target.mDivideIntoList = null;
  }
}
