/*
 * Generated view binding for MaintainDetailActivity. It fills the seven text fields with views
 * looked up by id, either in a given root or in the window's decor view. unbind clears those
 * fields and refuses to run twice. The class attaches no click listeners, so unbinding only nulls
 * the fields.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MaintainDetailActivity_ViewBinding implements Unbinder {
  private MaintainDetailActivity target;

  @UiThread
  public MaintainDetailActivity_ViewBinding(MaintainDetailActivity target) {
    // Without a given root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainDetailActivity_ViewBinding(MaintainDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view is not
    // a TextView.
    target.mll_maintenance_name = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_name, "field 'mll_maintenance_name'", TextView.class);
    target.mll_maintenance_address = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_address, "field 'mll_maintenance_address'", TextView.class);
    target.mll_maintenance_id = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_id, "field 'mll_maintenance_id'", TextView.class);
    target.mll_maintenance_remark = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_remark, "field 'mll_maintenance_remark'", TextView.class);
    target.mll_maintenance_type = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_type, "field 'mll_maintenance_type'", TextView.class);
    target.mll_maintenance_supporter = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_supporter, "field 'mll_maintenance_supporter'", TextView.class);
    target.mll_maintenance_time = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_time, "field 'mll_maintenance_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mll_maintenance_name = null;
    target.mll_maintenance_address = null;
    target.mll_maintenance_id = null;
    target.mll_maintenance_remark = null;
    target.mll_maintenance_type = null;
    target.mll_maintenance_supporter = null;
    target.mll_maintenance_time = null;
  }
}
