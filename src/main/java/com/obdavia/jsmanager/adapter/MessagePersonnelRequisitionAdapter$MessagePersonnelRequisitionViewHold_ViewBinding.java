/*
 * Wires a personnel-requisition row holder to its layout. The constructor looks up seven child
 * views by id in the row view and stores them in the holder's package-visible fields, and unbind()
 * releases them again. The constructor must run before any of those fields is read, and unbind()
 * may run only once afterwards.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessagePersonnelRequisitionAdapter$MessagePersonnelRequisitionViewHold_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the holder; it is null once unbinding has happened.
   */
  private MessagePersonnelRequisitionAdapter.MessagePersonnelRequisitionViewHold target;

  @UiThread
  public MessagePersonnelRequisitionAdapter$MessagePersonnelRequisitionViewHold_ViewBinding(
      MessagePersonnelRequisitionAdapter.MessagePersonnelRequisitionViewHold target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch shows up when the row is bound rather than later as a null.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_time, "field 'mTime'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_user, "field 'mUser'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_content, "field 'mContent'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_info, "field 'mInfo'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_image, "field 'mImage'", ImageView.class);
    target.mOption = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_option, "field 'mOption'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePersonnelRequisitionAdapter.MessagePersonnelRequisitionViewHold target = this.target;
    // Clearing target before the fields makes a second unbind() fail here instead of silently
    // nulling them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mUser = null;
    target.mContent = null;
    target.mInfo = null;
    target.mTitle = null;
    target.mImage = null;
    target.mOption = null;
  }
}
