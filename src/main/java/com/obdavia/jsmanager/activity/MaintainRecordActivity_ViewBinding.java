/*
 * Looks up the activity's RecyclerView by its layout id and assigns it to the field, then clears
 * the field on unbind. The one-argument constructor searches the window's decor view.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MaintainRecordActivity_ViewBinding implements Unbinder {
  private MaintainRecordActivity target;

  @UiThread
  public MaintainRecordActivity_ViewBinding(MaintainRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainRecordActivity_ViewBinding(MaintainRecordActivity target, View source) {
    this.target = target;

    // This throws if the view is missing or is not a RecyclerView, so the layout must contain
    // maintain_record_list.
    target.mMaintain_record_list = Utils.findRequiredViewAsType(source, R.id.maintain_record_list, "field 'mMaintain_record_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainRecordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaintain_record_list = null;
  }
}
