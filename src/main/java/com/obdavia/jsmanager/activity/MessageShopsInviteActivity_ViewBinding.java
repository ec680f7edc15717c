/*
 * Assigns the activity's RecyclerView field from a view hierarchy and clears it again on unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches the given view. Utils.findRequiredViewAsType fails when the id is missing or the view
 * is not a RecyclerView.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageShopsInviteActivity_ViewBinding implements Unbinder {
  private MessageShopsInviteActivity target;

  @UiThread
  public MessageShopsInviteActivity_ViewBinding(MessageShopsInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageShopsInviteActivity_ViewBinding(MessageShopsInviteActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view cannot be bound.
    target.mJoinMessage = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_list, "field 'mJoinMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShopsInviteActivity target = this.target;
    // unbind works once: the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoinMessage = null;
  }
}
