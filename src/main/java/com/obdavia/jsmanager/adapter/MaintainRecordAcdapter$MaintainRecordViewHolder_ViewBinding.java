/*
 * Binds the eight views of a maintenance-record row into its holder's fields: the repair number,
 * date, shop name, staff, address, icon, title and the constraint layout that wraps the row. The
 * constructor fills them all at once and unbind nulls them, after which the binding cannot be used
 * again.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.widget.EasyConstraintLayout;

public class MaintainRecordAcdapter$MaintainRecordViewHolder_ViewBinding implements Unbinder {
  private MaintainRecordAcdapter.MaintainRecordViewHolder target;

  /**
   * Runs on the main thread. Every lookup is required, and a missing id or a view of another class
   * raises an exception whose message names the field, so the layout and the holder have to agree.
   */
  @UiThread
  public MaintainRecordAcdapter$MaintainRecordViewHolder_ViewBinding(
      MaintainRecordAcdapter.MaintainRecordViewHolder target, View source) {
    this.target = target;

    target.mAdapter_maintain_id = Utils.findRequiredViewAsType(source, R.id.adapter_maintain_id, "field 'mAdapter_maintain_id'", TextView.class);
    target.mMaintain_record_shop_date_tv = Utils.findRequiredViewAsType(source, R.id.maintain_record_shop_date_tv, "field 'mMaintain_record_shop_date_tv'", TextView.class);
    target.mMaintain_record_shop_name_tv = Utils.findRequiredViewAsType(source, R.id.maintain_record_shop_name_tv, "field 'mMaintain_record_shop_name_tv'", TextView.class);
    target.mMaintain_record_shop_maintain_tv = Utils.findRequiredViewAsType(source, R.id.maintain_record_shop_maintain_tv, "field 'mMaintain_record_shop_maintain_tv'", TextView.class);
    target.mMaintain_record_shop_address_tv = Utils.findRequiredViewAsType(source, R.id.maintain_record_shop_address_tv, "field 'mMaintain_record_shop_address_tv'", TextView.class);
    target.mAdapter_maintain_icon = Utils.findRequiredViewAsType(source, R.id.adapter_maintain_icon, "field 'mAdapter_maintain_icon'", ImageView.class);
    target.mAdapter_maintain_title = Utils.findRequiredViewAsType(source, R.id.adapter_maintain_title, "field 'mAdapter_maintain_title'", TextView.class);
    // The holder later reads this wrapping layout's layout params to set the row's bottom margin.
    target.mMaintain_record_ec = Utils.findRequiredViewAsType(source, R.id.maintain_record_ec, "field 'mMaintain_record_ec'", EasyConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainRecordAcdapter.MaintainRecordViewHolder target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdapter_maintain_id = null;
    target.mMaintain_record_shop_date_tv = null;
    target.mMaintain_record_shop_name_tv = null;
    target.mMaintain_record_shop_maintain_tv = null;
    target.mMaintain_record_shop_address_tv = null;
    target.mAdapter_maintain_icon = null;
    target.mAdapter_maintain_title = null;
    target.mMaintain_record_ec = null;
  }
}
