/*
 * Connects the activity's RecyclerView field to the view with id business_record_list and
 * disconnects it on unbind. The single-argument constructor looks the view up in the window's
 * decor view. Since target is set to null on the first unbind, calling unbind again throws
 * IllegalStateException.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageCarouselRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is held until unbind clears it.
   */
  private MessageCarouselRecordActivity target;

  @UiThread
  public MessageCarouselRecordActivity_ViewBinding(MessageCarouselRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCarouselRecordActivity_ViewBinding(MessageCarouselRecordActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised if the view is missing or has
    // another type.
    target.mBusinessRecordList = Utils.findRequiredViewAsType(source, R.id.business_record_list, "field 'mBusinessRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCarouselRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field so the unbound activity no longer references the view.
    target.mBusinessRecordList = null;
  }
}
