/*
 * ButterKnife view binding that ButterKnife.bind creates from ToolbarView.inflate. The constructor
 * finds the title, text menu, image menu and Toolbar by id inside the inflated toolbar layout and
 * stores them on the target, throwing if any is missing or has another type. unbind sets all four
 * fields back to null.
 */
package com.obdavia.jsmanager.method;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ToolbarView_ViewBinding implements Unbinder {
  private ToolbarView target;

  @UiThread
  public ToolbarView_ViewBinding(ToolbarView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mMenu'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mImage'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMenu = null;
    target.mImage = null;
    target.mToolbar = null;
  }
}
