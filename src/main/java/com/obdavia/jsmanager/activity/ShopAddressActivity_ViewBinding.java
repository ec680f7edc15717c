/*
 * Connects ShopAddressActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and routes clicks on the address field, the save button and
 * the region row to OnClickDispatch. The three clickable views are kept here so unbind can detach
 * their listeners. unbind also sets the activity's view fields to null, and it may run only once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  private View etAddrView;

  private View shopAddressBtnSaveView;

  private View llAddrView;

  @UiThread
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes Butter Knife throw with the quoted field name
    // in the message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_addr, "field 'met_addr' and method 'OnClickDispatch'");
    target.met_addr = Utils.castView(view, R.id.et_addr, "field 'met_addr'", EditText.class);
    etAddrView = view;
    // The debouncing listener ignores a click that comes right after another click was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickDispatch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_address_btn_save, "field 'mNext' and method 'OnClickDispatch'");
    target.mNext = Utils.castView(view, R.id.shop_address_btn_save, "field 'mNext'", Button.class);
    shopAddressBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickDispatch(clicked);
      }
    });
    // The region row gets a click handler but no field.
    view = Utils.findRequiredView(source, R.id.ll_addr, "method 'OnClickDispatch'");
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickDispatch(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddressActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvCity = null;
    target.met_addr = null;
    target.mNext = null;

    etAddrView.setOnClickListener(null);
    etAddrView = null;
    shopAddressBtnSaveView.setOnClickListener(null);
    shopAddressBtnSaveView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;
  }
}
