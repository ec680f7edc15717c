/*
 * Wires the eight view fields of SellTimeCardBinder.ViewHolder to views in an inflated service row
 * and clears them again. The constructor finds each view in source by resource id and casts it to
 * the field's type, including the SelectAmount counter, failing when a view is absent. unbind
 * drops the holder reference before nulling every field, so it can run only once.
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
import com.obdavia.jsmanager.diyview.SelectAmount;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

/**
 * SellTimeCardBinder.ViewHolder视图控件加载类
 */
public class SellTimeCardBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SellTimeCardBinder.ViewHolder target;

  @UiThread
  public SellTimeCardBinder$ViewHolder_ViewBinding(SellTimeCardBinder.ViewHolder target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sell_time_card_list_item_layout, "field 'mLayout'", ShadowConstraintLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.sell_time_card_consume_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sell_time_card_consume_title, "field 'mTitle'", TextView.class);
    target.mIco = Utils.findRequiredViewAsType(source, R.id.sell_time_card_consume_ico, "field 'mIco'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.sell_time_card_consume_money, "field 'mMoney'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.sell_time_card_consume_number, "field 'mNumber'", TextView.class);
    // The quantity selector's id does not share the sell_time_card prefix, but the row layout must
    // still contain it or the lookup fails.
    target.mMinus = Utils.findRequiredViewAsType(source, R.id.diy_select_num_sell_times, "field 'mMinus'", SelectAmount.class);
    target.mtimeCardConsumeId = Utils.findRequiredViewAsType(source, R.id.sell_time_card_consume_id, "field 'mtimeCardConsumeId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellTimeCardBinder.ViewHolder target = this.target;
    // Guards against a second unbind, which would find the target already null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mImage = null;
    target.mTitle = null;
    target.mIco = null;
    target.mMoney = null;
    target.mNumber = null;
    target.mMinus = null;
    target.mtimeCardConsumeId = null;
  }
}
