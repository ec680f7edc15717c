/*
 * Connects a GoodShareBeanAdapter.GoodShareBeanViewHolder to the six views of one goods share row.
 * The constructor finds each view by id in source and stores it in the matching holder field, and
 * unbind later clears those fields. ButterKnife.bind in the holder's constructor creates this
 * object, so the fields are filled before the holder is first bound to data.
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

public class GoodShareBeanAdapter$GoodShareBeanViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null so a second unbind can be
   * detected.
   */
  private GoodShareBeanAdapter.GoodShareBeanViewHolder target;

  @UiThread
  public GoodShareBeanAdapter$GoodShareBeanViewHolder_ViewBinding(GoodShareBeanAdapter.GoodShareBeanViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the quoted field if source lacks the id
    // or the view has another type.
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
    GoodShareBeanAdapter.GoodShareBeanViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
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
