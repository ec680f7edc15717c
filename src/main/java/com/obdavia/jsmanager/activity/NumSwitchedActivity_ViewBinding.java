/*
 * Binds NumSwitchedActivity's number text view and routes clicks on btn_switch to OnClickDispatch
 * through a debouncing listener. The button is kept only in a private field, because unbind needs
 * it to remove the listener. unbind also nulls the text view field and throws on a second call.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class NumSwitchedActivity_ViewBinding implements Unbinder {
  private NumSwitchedActivity target;

  private View view2131296381;

  @UiThread
  public NumSwitchedActivity_ViewBinding(NumSwitchedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumSwitchedActivity_ViewBinding(final NumSwitchedActivity target, View source) {
    this.target = target;

    View view;
    target.mtv_numswitched = Utils.findRequiredViewAsType(source, R.id.tv_numswitched, "field 'mtv_numswitched'", TextView.class);
    // btn_switch has no field in the activity, so the description names only the method, for the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_switch, "method 'OnClickDispatch'");
    view2131296381 = view;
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
    NumSwitchedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_numswitched = null;

    // Removing the listener drops the closure that refers to the activity.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
