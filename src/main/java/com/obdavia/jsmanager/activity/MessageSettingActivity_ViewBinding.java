/*
 * Looks up the notice Switch in the activity's layout, stores it in mnotice, and on unbind drops
 * both that field and the held activity reference.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
    this.target = target;

    // Throws if R.id.notice is missing or is not a Switch, so a layout mismatch shows at bind time
    // rather than as a later null.
    target.mnotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mnotice'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnotice = null;
  }
}
