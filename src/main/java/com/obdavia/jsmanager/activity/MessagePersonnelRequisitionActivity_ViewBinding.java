/*
 * Binds the activity's personnel_requisition_list RecyclerView into its mPersonnelRequisitionList
 * field and clears that field on unbind, holding the activity only until then.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessagePersonnelRequisitionActivity_ViewBinding implements Unbinder {
  private MessagePersonnelRequisitionActivity target;

  @UiThread
  public MessagePersonnelRequisitionActivity_ViewBinding(MessagePersonnelRequisitionActivity target) {
    // Searches from the window's decor view, so the whole activity layout is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePersonnelRequisitionActivity_ViewBinding(MessagePersonnelRequisitionActivity target,
      View source) {
    this.target = target;

    target.mPersonnelRequisitionList = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_list, "field 'mPersonnelRequisitionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePersonnelRequisitionActivity target = this.target;
    // Clearing target before the field makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonnelRequisitionList = null;
  }
}
