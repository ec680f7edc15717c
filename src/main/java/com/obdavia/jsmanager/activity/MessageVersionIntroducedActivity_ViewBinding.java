/*
 * Fills the activity's RecyclerView field from a view hierarchy and empties it on unbind. Without
 * a view argument it searches the activity window's decor view. Utils.findRequiredViewAsType fails
 * when the id is absent or the view is not a RecyclerView. unbind nulls the stored target first,
 * so calling it twice throws IllegalStateException.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageVersionIntroducedActivity_ViewBinding implements Unbinder {
  private MessageVersionIntroducedActivity target;

  @UiThread
  public MessageVersionIntroducedActivity_ViewBinding(MessageVersionIntroducedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageVersionIntroducedActivity_ViewBinding(MessageVersionIntroducedActivity target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error message when binding fails.
    target.mVersionIntroducedList = Utils.findRequiredViewAsType(source, R.id.version_introduced_list, "field 'mVersionIntroducedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVersionIntroducedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionIntroducedList = null;
  }
}
