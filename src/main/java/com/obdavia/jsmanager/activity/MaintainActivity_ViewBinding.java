/*
 * Generated view binding for MaintainActivity. It fills the activity's annotated fields with views
 * looked up by id in the window's decor view, and it routes clicks on the commit button and the
 * shop row to OnClickDispach. unbind nulls those fields and detaches both click listeners.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MaintainActivity_ViewBinding implements Unbinder {
  private MaintainActivity target;

  /**
   * Both clickable views are kept here so that unbind can remove their listeners.
   */
  private View view7f0b00d0;

  private View view7f0b03bd;

  @UiThread
  public MaintainActivity_ViewBinding(MaintainActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
    this.target = target;

    View view;
    target.mMaintain_remark_et = Utils.findRequiredViewAsType(source, R.id.maintain_remark_et, "field 'mMaintain_remark_et'", EditText.class);
    target.mMaintain_support_staff = Utils.findRequiredViewAsType(source, R.id.maintain_support_staff, "field 'mMaintain_support_staff'", TextView.class);
    target.mMaintain_shop_name = Utils.findRequiredViewAsType(source, R.id.maintain_shop_name, "field 'mMaintain_shop_name'", TextView.class);
    target.mMaintain_type_list = Utils.findRequiredViewAsType(source, R.id.maintain_type_list, "field 'mMaintain_type_list'", RecyclerView.class);
    // The commit button is fetched once and then used both as the field value and as the click
    // source. A missing view or a wrong type fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_maintain_commit, "field 'mBtn_maintain_commit' and method 'OnClickDispach'");
    target.mBtn_maintain_commit = Utils.castView(view, R.id.btn_maintain_commit, "field 'mBtn_maintain_commit'", Button.class);
    view7f0b00d0 = view;
    // ButterKnife's debouncing listener ignores clicks that follow another click too closely
    // before they reach OnClickDispach.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    // The shop row has no field, only the click listener.
    view = Utils.findRequiredView(source, R.id.maintain_cl_choose_shop_name, "method 'OnClickDispach'");
    view7f0b03bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaintain_remark_et = null;
    target.mMaintain_support_staff = null;
    target.mMaintain_shop_name = null;
    target.mMaintain_type_list = null;
    target.mBtn_maintain_commit = null;

    // Removing the listeners also drops their references to the activity held through target.
    view7f0b00d0.setOnClickListener(null);
    view7f0b00d0 = null;
    view7f0b03bd.setOnClickListener(null);
    view7f0b03bd = null;
  }
}
