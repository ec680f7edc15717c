/*
 * Binds the activity's RecyclerView field to the view with id business_record_list and clears it
 * again on unbind. The one-argument constructor searches the window's decor view. Because target
 * is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageBusinessRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is kept until unbind, which sets it to null.
   */
  private MessageBusinessRecordActivity target;

  @UiThread
  public MessageBusinessRecordActivity_ViewBinding(MessageBusinessRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBusinessRecordActivity_ViewBinding(MessageBusinessRecordActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or is
    // not a RecyclerView.
    target.mBusinessRecordList = Utils.findRequiredViewAsType(source, R.id.business_record_list, "field 'mBusinessRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBusinessRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view reference so the activity no longer holds it after unbinding.
    target.mBusinessRecordList = null;
  }
}
