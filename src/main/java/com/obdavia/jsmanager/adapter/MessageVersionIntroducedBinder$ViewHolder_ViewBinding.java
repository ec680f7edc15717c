/*
 * Finds the four views of a version-introduced message row by id and stores them on a
 * MessageVersionIntroducedBinder.ViewHolder, then clears them again on unbind. The constructor
 * fills the fields and unbind empties them, and unbind may run only once for each binding.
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

public class MessageVersionIntroducedBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as already
   * cleared.
   */
  private MessageVersionIntroducedBinder.ViewHolder target;

  @UiThread
  public MessageVersionIntroducedBinder$ViewHolder_ViewBinding(MessageVersionIntroducedBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // class, and the quoted field name goes into that error.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_time, "field 'mTime'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_image, "field 'mImage'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_content, "field 'mContent'", TextView.class);
    target.mDetailsLayout = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_details_layout, "field 'mDetailsLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVersionIntroducedBinder.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly nulling the holder's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mImage = null;
    target.mContent = null;
    target.mDetailsLayout = null;
  }
}
