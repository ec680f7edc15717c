/*
 * Binds MyInvitationActivity's list and count views to its fields and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. The two-argument one looks up
 * each id in the given source view and fails if a view is missing or has the wrong type.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  private MyInvitationActivity target;

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_invitation_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.my_invitation_number, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds its views through these
    // fields.
    target.mRecyclerView = null;
    target.mNumber = null;
  }
}
