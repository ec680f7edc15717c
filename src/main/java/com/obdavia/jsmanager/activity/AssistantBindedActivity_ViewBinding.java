/*
 * Looks up AssistantBindedActivity's avatar image and three text views under the given root and
 * stores them in the activity's fields. unbind nulls those fields again. No listeners are set, so
 * unbind has nothing to detach, and a second call throws IllegalStateException because target is
 * cleared on the first.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssistantBindedActivity_ViewBinding implements Unbinder {
  private AssistantBindedActivity target;

  @UiThread
  public AssistantBindedActivity_ViewBinding(AssistantBindedActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantBindedActivity_ViewBinding(AssistantBindedActivity target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.assist_image, "field 'mImage'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.assist_name, "field 'mName'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.assist_num, "field 'mNum'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.assist_company, "field 'mCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantBindedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mNum = null;
    target.mCompany = null;
  }
}
