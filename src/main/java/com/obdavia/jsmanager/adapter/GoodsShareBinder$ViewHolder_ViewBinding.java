/*
 * Connects a GoodsShareBinder.ViewHolder to the six views of a goods share row, looking each up by
 * id in the constructor and clearing the fields again in unbind. ButterKnife.bind in the holder's
 * constructor creates it, so mLayout is ready when that constructor reads its layout params.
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

public class GoodsShareBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind throw instead of running again.
   */
  private GoodsShareBinder.ViewHolder target;

  @UiThread
  public GoodsShareBinder$ViewHolder_ViewBinding(GoodsShareBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails at once with an exception naming the quoted
    // field.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.goods_share_list_layout, "field 'mLayout'", ConstraintLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.goods_share_list_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.goods_share_list_title, "field 'mTitle'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.goods_share_list_info, "field 'mInfo'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.goods_share_list_money, "field 'mMoney'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.goods_share_list_share, "field 'mShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mImage = null;
    target.mTitle = null;
    target.mInfo = null;
    target.mMoney = null;
    target.mShare = null;
  }
}
