/*
 * Binds the activity's mExportFileList to the RecyclerView with id export_file_list when
 * constructed, and drops that reference again in unbind.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageExportFileActivity_ViewBinding implements Unbinder {
  private MessageExportFileActivity target;

  @UiThread
  public MessageExportFileActivity_ViewBinding(MessageExportFileActivity target) {
    // Searching the window's decor view means the content layout must already be set, or the
    // required lookup throws because the id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageExportFileActivity_ViewBinding(MessageExportFileActivity target, View source) {
    this.target = target;

    target.mExportFileList = Utils.findRequiredViewAsType(source, R.id.export_file_list, "field 'mExportFileList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageExportFileActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExportFileList = null;
  }
}
