/*
 * Wires the five view fields of SellMemberExpenditureBinder.ViewHolder to views in an inflated
 * list item and clears them again. The constructor looks up each view in source by resource id and
 * casts it to the field's type, failing when a view is absent. unbind drops the holder reference
 * before nulling every field, so a holder can be unbound only once.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

/**
 * SellMemberExpenditureBinder.ViewHolder视图控件加载类
 */
public class SellMemberExpenditureBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled by the constructor; unbind sets this to null, which marks the
   * bindings as cleared.
   */
  private SellMemberExpenditureBinder.ViewHolder target;

  @UiThread
  public SellMemberExpenditureBinder$ViewHolder_ViewBinding(SellMemberExpenditureBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_item_title, "field 'mTitle'", TextView.class);
    target.mSurplus = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_item_surplus, "field 'mSurplus'", TextView.class);
    target.mTopUp = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_item_topUp, "field 'mTopUp'", Button.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_item_layout, "field 'mLayout'", ShadowConstraintLayout.class);
    target.mLooke = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_item_look, "field 'mLooke'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellMemberExpenditureBinder.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSurplus = null;
    target.mTopUp = null;
    target.mLayout = null;
    target.mLooke = null;
  }
}
