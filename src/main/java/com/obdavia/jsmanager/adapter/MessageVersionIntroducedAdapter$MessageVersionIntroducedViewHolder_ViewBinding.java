/*
 * Connects the four views of a version-introduction row to the adapter's holder fields and
 * releases them again. The constructor finds each view by ID, throwing if any is missing or has
 * the wrong type. unbind nulls the fields once and fails on a second call.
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

public class MessageVersionIntroducedAdapter$MessageVersionIntroducedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind clears it so that later calls are rejected.
   */
  private MessageVersionIntroducedAdapter.MessageVersionIntroducedViewHolder target;

  @UiThread
  public MessageVersionIntroducedAdapter$MessageVersionIntroducedViewHolder_ViewBinding(
      MessageVersionIntroducedAdapter.MessageVersionIntroducedViewHolder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_time, "field 'mTime'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_image, "field 'mImage'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_content, "field 'mContent'", TextView.class);
    // The details layout is bound as a ConstraintLayout, but the adapter reads its params as
    // RecyclerView params, so it is expected to be the row's root.
    target.mDetailsLayout = Utils.findRequiredViewAsType(source, R.id.personnel_requisition_details_layout, "field 'mDetailsLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVersionIntroducedAdapter.MessageVersionIntroducedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mImage = null;
    target.mContent = null;
    target.mDetailsLayout = null;
  }
}
