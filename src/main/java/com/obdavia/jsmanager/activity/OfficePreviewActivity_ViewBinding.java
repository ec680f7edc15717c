/*
 * Binds OfficePreviewActivity's content container to mContentView, found in the decor view or a
 * given source view and required to exist as a RelativeLayout. unbind clears it and throws if
 * called a second time.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class OfficePreviewActivity_ViewBinding implements Unbinder {
  private OfficePreviewActivity target;

  @UiThread
  public OfficePreviewActivity_ViewBinding(OfficePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficePreviewActivity_ViewBinding(OfficePreviewActivity target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer references the container through the field.
    target.mContentView = null;
  }
}
