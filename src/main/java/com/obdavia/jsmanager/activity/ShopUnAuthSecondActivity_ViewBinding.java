/*
 * Connects ShopUnAuthSecondActivity to its layout. It finds each bound view by id and assigns it
 * to the activity's fields. The two pictures and the finish button all send their clicks to
 * OnClickDispatch. unbind clears those fields and listeners, and it may run only once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopUnAuthSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShopUnAuthSecondActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131428665;

  private View view2131428664;

  private View view2131427532;

  @UiThread
  public ShopUnAuthSecondActivity_ViewBinding(ShopUnAuthSecondActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopUnAuthSecondActivity_ViewBinding(final ShopUnAuthSecondActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or has the wrong type, so
    // the layout and the fields must stay in step.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.riv_shopfg, "field 'mriv_shopfg' and method 'OnClickDispatch'");
    target.mriv_shopfg = Utils.castView(view, R.id.riv_shopfg, "field 'mriv_shopfg'", RoundedImageView.class);
    view2131428665 = view;
    // The two pictures and the finish button all forward to the same OnClickDispatch, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_shoparound, "field 'mriv_shoparound' and method 'OnClickDispatch'");
    target.mriv_shoparound = Utils.castView(view, R.id.riv_shoparound, "field 'mriv_shoparound'", RoundedImageView.class);
    view2131428664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    target.mcl_floatfg = Utils.findRequiredViewAsType(source, R.id.cl_floatfg, "field 'mcl_floatfg'", ConstraintLayout.class);
    target.mcl_floatar = Utils.findRequiredViewAsType(source, R.id.cl_floatar, "field 'mcl_floatar'", ConstraintLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.item_detail_container, "field 'mContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinish' and method 'OnClickDispatch'");
    target.mFinish = Utils.castView(view, R.id.btn_finish, "field 'mFinish'", Button.class);
    view2131427532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopUnAuthSecondActivity target = this.target;
    // A second call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the layout's views.
    target.mRootView = null;
    target.mriv_shopfg = null;
    target.mriv_shoparound = null;
    target.mcl_floatfg = null;
    target.mcl_floatar = null;
    target.mContainer = null;
    target.mFinish = null;

    view2131428665.setOnClickListener(null);
    view2131428665 = null;
    view2131428664.setOnClickListener(null);
    view2131428664 = null;
    view2131427532.setOnClickListener(null);
    view2131427532 = null;
  }
}
