/*
 * Connects a BillDetailAdapter.CommonViewHolder to its row view: the constructor looks up the
 * tv_title and tv_detail TextViews in source and stores them in the holder's titleName and
 * detailInfo fields, and unbind() releases them.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BillDetailAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private BillDetailAdapter.CommonViewHolder target;

  @UiThread
  public BillDetailAdapter$CommonViewHolder_ViewBinding(BillDetailAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.detailInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailAdapter.CommonViewHolder target = this.target;
    // A second unbind() call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.detailInfo = null;
  }
}
