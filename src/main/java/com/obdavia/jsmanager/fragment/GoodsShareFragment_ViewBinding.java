/*
 * Binds GoodsShareFragment's annotated fields to views found in the inflated layout, and routes
 * taps on the goto_mimo view to OnClickDispach through a debounced listener. The constructor fills
 * the fields; unbind nulls them and detaches the listener. unbind may run only once, and a second
 * call throws.
 */
package com.obdavia.jsmanager.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class GoodsShareFragment_ViewBinding implements Unbinder {
  private GoodsShareFragment target;

  /**
   * Holds the goto_mimo view so unbind can remove its click listener.
   */
  private View view7f090209;

  @UiThread
  public GoodsShareFragment_ViewBinding(final GoodsShareFragment target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mGoodsShareList = Utils.findRequiredViewAsType(source, R.id.goods_share_list, "field 'mGoodsShareList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goto_mimo, "field 'mGoto_Mimo' and method 'OnClickDispach'");
    target.mGoto_Mimo = Utils.castView(view, R.id.goto_mimo, "field 'mGoto_Mimo'", TextView.class);
    view7f090209 = view;
    // The debouncing listener drops rapid repeat clicks before calling OnClickDispach.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    target.mGoto_Mimo_Cl = Utils.findRequiredViewAsType(source, R.id.goto_mimo_cl, "field 'mGoto_Mimo_Cl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mGoodsShareList = null;
    target.mGoto_Mimo = null;
    target.mGoto_Mimo_Cl = null;

    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
