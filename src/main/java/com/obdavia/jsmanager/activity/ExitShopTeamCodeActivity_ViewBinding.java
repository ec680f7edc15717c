/*
 * Connects an activity's phone-number label, get-code label, counter label, next button and code
 * input to the layout by id. Taps on the get-code label and on the next button both go to the
 * activity's single OnClickDispatch method, which tells them apart by the clicked view. The
 * two-argument constructor does every lookup, and unbind reverses them; unbind may run only once
 * per binding.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ExitShopTeamCodeActivity_ViewBinding implements Unbinder {
  private ExitShopTeamCodeActivity target;

  private View viewTvGet;

  private View viewBtnNext;

  @UiThread
  public ExitShopTeamCodeActivity_ViewBinding(ExitShopTeamCodeActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitShopTeamCodeActivity_ViewBinding(final ExitShopTeamCodeActivity target, View source) {
    this.target = target;

    target.mtv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'mtv_phonenum'", TextView.class);
    View view;
    // Both click targets share one dispatch method, and each view is kept in a field so unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'mtv_get' and method 'OnClickDispatch'");
    target.mtv_get = Utils.castView(view, R.id.tv_get, "field 'mtv_get'", TextView.class);
    viewTvGet = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    target.mtv_counter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'mtv_counter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mbtn_next' and method 'OnClickDispatch'");
    target.mbtn_next = Utils.castView(view, R.id.btn_next, "field 'mbtn_next'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.switch_auth_first, "field 'mAuthCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitShopTeamCodeActivity target = this.target;
    // A second call throws instead of silently passing, because the target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_phonenum = null;
    target.mtv_get = null;
    target.mtv_counter = null;
    target.mbtn_next = null;
    target.mAuthCode = null;

    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
