/*
 * Finds the four text views of an invitation row by id and stores them on a
 * MyInvitationBinder.ViewHolder, then clears them on unbind. The constructor must run first, and
 * unbind may run only once.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MyInvitationBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards means the bindings are already cleared.
   */
  private MyInvitationBinder.ViewHolder target;

  @UiThread
  public MyInvitationBinder$ViewHolder_ViewBinding(MyInvitationBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the error.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.my_invitation_list_phone, "field 'mPhone'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.my_invitation_list_total, "field 'mTotal'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.my_invitation_list_time, "field 'mTime'", TextView.class);
    target.mEarnings = Utils.findRequiredViewAsType(source, R.id.my_invitation_list_earnings, "field 'mEarnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationBinder.ViewHolder target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mTotal = null;
    target.mTime = null;
    target.mEarnings = null;
  }
}
