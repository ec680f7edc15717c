/*
 * Wires AccountBindedActivity's views in the Butter Knife pattern. The constructor looks up the
 * two edit texts, the tips text and the save button under the given root and stores them in the
 * activity's fields. It also routes save-button clicks to OnClickDispatch through a listener that
 * filters rapid repeats. unbind reverses this once.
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

public class AccountBindedActivity_ViewBinding implements Unbinder {
  private AccountBindedActivity target;

  private View mSaveView;

  @UiThread
  public AccountBindedActivity_ViewBinding(AccountBindedActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindedActivity_ViewBinding(final AccountBindedActivity target, View source) {
    this.target = target;

    View view;
    target.met_nv = Utils.findRequiredViewAsType(source, R.id.et_nv, "field 'met_nv'", EditText.class);
    target.met_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'met_account'", EditText.class);
    target.mtv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtv_tips'", TextView.class);
    // One lookup serves both the mSave field and the click binding; the view is kept in mSaveView
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.account_binded_save, "field 'mSave' and method 'OnClickDispatch'");
    target.mSave = Utils.castView(view, R.id.account_binded_save, "field 'mSave'", Button.class);
    mSaveView = view;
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
    AccountBindedActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.met_nv = null;
    target.met_account = null;
    target.mtv_tips = null;
    target.mSave = null;

    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
