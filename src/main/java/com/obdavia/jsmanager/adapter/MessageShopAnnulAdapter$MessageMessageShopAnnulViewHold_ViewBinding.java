/*
 * Wires the seven views of a shop cancellation row into the fields of
 * MessageShopAnnulAdapter.MessageMessageShopAnnulViewHold, and later clears them. The constructor
 * looks up each view by id under the given root and assigns it to the holder. unbind drops the
 * holder reference before nulling the fields, so a second unbind throws instead of repeating.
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

/**
 * 店铺注销申请信息
 */
public class MessageShopAnnulAdapter$MessageMessageShopAnnulViewHold_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private MessageShopAnnulAdapter.MessageMessageShopAnnulViewHold target;

  @UiThread
  public MessageShopAnnulAdapter$MessageMessageShopAnnulViewHold_ViewBinding(
      MessageShopAnnulAdapter.MessageMessageShopAnnulViewHold target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.shop_annul_time, "field 'mTime'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.shop_annul_user, "field 'mUser'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.shop_annul_content, "field 'mContent'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.shop_annul_info, "field 'mInfo'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.shop_annul_title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.shop_annul_image, "field 'mImage'", ImageView.class);
    target.mOption = Utils.findRequiredViewAsType(source, R.id.shop_annul_option, "field 'mOption'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShopAnnulAdapter.MessageMessageShopAnnulViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state check above trips on any later call.
    this.target = null;

    target.mTime = null;
    target.mUser = null;
    target.mContent = null;
    target.mInfo = null;
    target.mTitle = null;
    target.mImage = null;
    target.mOption = null;
  }
}
