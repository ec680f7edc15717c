/*
 * Binds RemainActivity's annotated fields to views found under a source view and routes clicks on
 * the withdraw button and the three amount rows to OnClickDispatch. The constructor must run after
 * the activity's layout is in place, since each lookup is required and fails if its id is missing.
 * unbind reverses all of it, clearing the fields and the listeners.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class RemainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null on unbind, which marks this
   * binding as used up.
   */
  private RemainActivity target;

  /**
   * Views that received click listeners are kept here so unbind can remove exactly those
   * listeners.
   */
  private View btnWithdrawView;
  private View totalClView;
  private View remainClView;
  private View availClView;

  @UiThread
  public RemainActivity_ViewBinding(RemainActivity target) {
    // With only an activity given, lookups search its window's decor view, which covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemainActivity_ViewBinding(final RemainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mtv_avail = Utils.findRequiredViewAsType(source, R.id.tv_avail, "field 'mtv_avail'", TextView.class);
    target.mtv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'mtv_remain'", TextView.class);
    target.msettleTips = Utils.findRequiredViewAsType(source, R.id.settle_tips, "field 'msettleTips'", TextView.class);
    target.mremainTips = Utils.findRequiredViewAsType(source, R.id.remain_tips, "field 'mremainTips'", TextView.class);
    target.mtotalTips = Utils.findRequiredViewAsType(source, R.id.total_tips, "field 'mtotalTips'", TextView.class);
    target.msettleTipsContent = Utils.findRequiredViewAsType(source, R.id.settle_tips_content, "field 'msettleTipsContent'", TextView.class);
    target.mremainTipsContent = Utils.findRequiredViewAsType(source, R.id.remain_tips_content, "field 'mremainTipsContent'", TextView.class);
    target.mtotalTipsContent = Utils.findRequiredViewAsType(source, R.id.total_tips_content, "field 'mtotalTipsContent'", TextView.class);
    target.help_second = Utils.findRequiredView(source, R.id.view_help_second, "field 'help_second'");
    target.help_third = Utils.findRequiredView(source, R.id.view_help_third, "field 'help_third'");
    target.mFirstHelp = Utils.findRequiredViewAsType(source, R.id.remain_ll_help_first, "field 'mFirstHelp'", LinearLayout.class);
    target.mThirdHelp = Utils.findRequiredViewAsType(source, R.id.remain_iv_help_third, "field 'mThirdHelp'", ImageView.class);
    target.mSecondHelp = Utils.findRequiredViewAsType(source, R.id.remain_iv_help_second, "field 'mSecondHelp'", ImageView.class);
    target.mRemain = Utils.findRequiredViewAsType(source, R.id.remain_tv_remain, "field 'mRemain'", TextView.class);
    target.mAvail = Utils.findRequiredViewAsType(source, R.id.remain_tv_avail, "field 'mAvail'", TextView.class);
    target.mAvail_total = Utils.findRequiredViewAsType(source, R.id.remain_tv_avail_total, "field 'mAvail_total'", TextView.class);
    target.mTotalCash = Utils.findRequiredViewAsType(source, R.id.lastfragment_total_cash, "field 'mTotalCash'", TextView.class);
    // btn_withdraw is looked up once and used for both the mWithDraw field and its click listener;
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mWithDraw' and method 'OnClickDispatch'");
    target.mWithDraw = Utils.castView(view, R.id.btn_withdraw, "field 'mWithDraw'", Button.class);
    btnWithdrawView = view;
    // DebouncingOnClickListener ignores clicks that follow one another before it re-enables
    // itself, so a quick double tap reaches OnClickDispatch once. Every listener passes the
    // clicked view, whose id OnClickDispatch switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_cl, "method 'OnClickDispatch'");
    totalClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remain_cl, "method 'OnClickDispatch'");
    remainClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avail_cl, "method 'OnClickDispatch'");
    availClView = view;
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
    RemainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_avail = null;
    target.mtv_remain = null;
    target.msettleTips = null;
    target.mremainTips = null;
    target.mtotalTips = null;
    target.msettleTipsContent = null;
    target.mremainTipsContent = null;
    target.mtotalTipsContent = null;
    target.help_second = null;
    target.help_third = null;
    target.mFirstHelp = null;
    target.mThirdHelp = null;
    target.mSecondHelp = null;
    target.mRemain = null;
    target.mAvail = null;
    target.mAvail_total = null;
    target.mTotalCash = null;
    target.mWithDraw = null;

    // Listeners are removed from the views themselves so the views stop referencing the activity
    // through these anonymous listeners.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    totalClView.setOnClickListener(null);
    totalClView = null;
    remainClView.setOnClickListener(null);
    remainClView = null;
    availClView.setOnClickListener(null);
    availClView = null;
  }
}
