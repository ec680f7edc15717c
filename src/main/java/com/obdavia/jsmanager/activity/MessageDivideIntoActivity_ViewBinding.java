/*
 * Finds the RecyclerView with id divide_into_list in the given view, which is the window's decor
 * view by default, and stores it in the activity's mDivideIntoList. unbind clears that field and
 * the held target.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageDivideIntoActivity_ViewBinding implements Unbinder {
  private MessageDivideIntoActivity target;

  @UiThread
  public MessageDivideIntoActivity_ViewBinding(MessageDivideIntoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDivideIntoActivity_ViewBinding(MessageDivideIntoActivity target, View source) {
    this.target = target;

    target.mDivideIntoList = Utils.findRequiredViewAsType(source, R.id.divide_into_list, "field 'mDivideIntoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDivideIntoActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivideIntoList = null;
  }
}
