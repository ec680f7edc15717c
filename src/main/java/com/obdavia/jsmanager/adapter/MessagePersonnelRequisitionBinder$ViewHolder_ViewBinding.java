/*
 * Wires the seven views of a personnel requisition row into the fields of
 * MessagePersonnelRequisitionBinder.ViewHolder, and later clears them. The constructor looks up
 * each view by id under the given root and assigns it to the holder. unbind drops the holder
 * reference before nulling the fields, so a second unbind throws instead of repeating.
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

public class MessagePersonnelRequisitionBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private MessagePersonnelRequisitionBinder.ViewHolder target;

  @UiThread
  public MessagePersonnelRequisitionBinder$ViewHolder_ViewBinding(
      MessagePersonnelRequisitionBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name goes into that error message.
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
    MessagePersonnelRequisitionBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state check above trips on any later call.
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
