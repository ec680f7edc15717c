/*
 * Looks up the seven header views by id and stores them in FirstViewHolder's fields: the date and
 * type selector layouts, the type, year and month labels, and the withdrawal and income labels.
 * Each lookup fails if the view is missing or has the wrong type. unbind clears every field and
 * may be called only once.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BillAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.FirstViewHolder target;

  @UiThread
  public BillAdapter$FirstViewHolder_ViewBinding(BillAdapter.FirstViewHolder target, View source) {
    this.target = target;

    // The two selector layouts are cast to LinearLayout; the remaining five views are cast to
    // TextView.
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.select_head_ll_date, "field 'mSelectDate'", LinearLayout.class);
    target.mSelectType = Utils.findRequiredViewAsType(source, R.id.select_head_ll_type, "field 'mSelectType'", LinearLayout.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.select_head_tv_type, "field 'mType'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.select_head_tv_year, "field 'mYear'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.select_head_tv_month, "field 'mMonth'", TextView.class);
    target.mWithDraw = Utils.findRequiredViewAsType(source, R.id.select_head_withdraw, "field 'mWithDraw'", TextView.class);
    target.mInCome = Utils.findRequiredViewAsType(source, R.id.select_head_income, "field 'mInCome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAdapter.FirstViewHolder target = this.target;
    // A repeated unbind finds the target already null and throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectDate = null;
    target.mSelectType = null;
    target.mType = null;
    target.mYear = null;
    target.mMonth = null;
    target.mWithDraw = null;
    target.mInCome = null;
  }
}
