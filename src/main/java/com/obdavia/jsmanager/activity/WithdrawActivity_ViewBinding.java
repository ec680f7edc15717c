/*
 * Connects WithdrawActivity to its layout: the constructor looks up every annotated view by id,
 * casts it to the field's type and assigns it, and attaches click listeners for the three views
 * handled by OnClickDispatch. It keeps its own references to those three views so unbind can
 * detach their listeners, and unbind clears all target fields; the binding must therefore be built
 * before the activity touches its views and unbound at most once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View llWeixinContainerView;

  private View tvAllView;

  private View btnNextView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this runs.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    target.mMin_Value = Utils.findRequiredViewAsType(source, R.id.withdraw_min_value, "field 'mMin_Value'", TextView.class);
    View view;
    // The required lookup fails when the id is missing from the source view, with the quoted
    // description naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ll_weixin_container, "field 'mll_weixin_container' and method 'OnClickDispatch'");
    target.mll_weixin_container = Utils.castView(view, R.id.ll_weixin_container, "field 'mll_weixin_container'", LinearLayout.class);
    llWeixinContainerView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are suppressed before they
    // reach OnClickDispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    target.mWeixinName = Utils.findRequiredViewAsType(source, R.id.weixin_name, "field 'mWeixinName'", TextView.class);
    target.mWeixinImage = Utils.findRequiredViewAsType(source, R.id.weixin_image, "field 'mWeixinImage'", ImageView.class);
    target.mWeixinStatus = Utils.findRequiredViewAsType(source, R.id.weixin_status, "field 'mWeixinStatus'", TextView.class);
    target.mtv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'mtv_remain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mtv_all' and method 'OnClickDispatch'");
    target.mtv_all = Utils.castView(view, R.id.tv_all, "field 'mtv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    target.mWithDraw = Utils.findRequiredViewAsType(source, R.id.withdraw_cash, "field 'mWithDraw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'OnClickDispatch'");
    target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", Button.class);
    btnNextView = view;
    // This is the listener that lets the next button call OnClickDispatch, where it is then
    // disabled until the withdraw request finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    target.mShadowWithDraw = Utils.findRequiredViewAsType(source, R.id.shadow_withdraw, "field 'mShadowWithDraw'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMin_Value = null;
    target.mll_weixin_container = null;
    target.mWeixinName = null;
    target.mWeixinImage = null;
    target.mWeixinStatus = null;
    target.mtv_remain = null;
    target.mtv_all = null;
    target.mWithDraw = null;
    target.mNext = null;
    target.mShadowWithDraw = null;

    // Listeners are detached from the held views so they no longer reference the activity after
    // unbinding.
    llWeixinContainerView.setOnClickListener(null);
    llWeixinContainerView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
