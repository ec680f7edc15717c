/*
 * Binds the six view fields of a TheCustomerBinder.ViewHolder by id from its row view, failing if
 * any required view is missing or has the wrong type, and clears them again on unbind.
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

public class TheCustomerBinder$ViewHolder_ViewBinding implements Unbinder {
  private TheCustomerBinder.ViewHolder target;

  @UiThread
  public TheCustomerBinder$ViewHolder_ViewBinding(TheCustomerBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast; the field
    // description string is used in that error message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.the_customer_list_layout, "field 'mLayout'", ConstraintLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.the_customer_image, "field 'mImage'", ImageView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.the_customer_sex, "field 'mSex'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.the_customer_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.the_customer_time, "field 'mTime'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.the_customer_phone, "field 'mPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheCustomerBinder.ViewHolder target = this.target;
    // unbind may run only once, because a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mImage = null;
    target.mSex = null;
    target.mName = null;
    target.mTime = null;
    target.mPhone = null;
  }
}
