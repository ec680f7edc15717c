/*
 * Fills the activity's @BindView fields by finding each id in a source view and casting it to the
 * field's type, then clears them again on unbind. The one-argument constructor uses the activity's
 * decor view as the source. findRequiredViewAsType throws if an id is missing or has another type,
 * and its message names the field. unbind nulls every field and can succeed only once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SellMemberExpenditureActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings are already cleared.
   */
  private SellMemberExpenditureActivity target;

  @UiThread
  public SellMemberExpenditureActivity_ViewBinding(SellMemberExpenditureActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellMemberExpenditureActivity_ViewBinding(SellMemberExpenditureActivity target,
                                                 View source) {
    this.target = target;

    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_info_layout_data, "field 'mInfoLayout'", ConstraintLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.member_expenditure_name_data, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.member_expenditure_phone_data, "field 'mPhone'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.member_expenditure_image_data, "field 'mImage'", ImageView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.member_expenditure_sex_data, "field 'mSex'", ImageView.class);
    target.mConsumeMoney = Utils.findRequiredViewAsType(source, R.id.member_expenditure_ConsumeMoney_data, "field 'mConsumeMoney'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.member_expenditure_type_data, "field 'mType'", ImageView.class);
    target.mOnce = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_once_data, "field 'mOnce'", Button.class);
    target.mSell = Utils.findRequiredViewAsType(source, R.id.sell_member_expenditure_sell_data, "field 'mSell'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellMemberExpenditureActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mInfoLayout = null;
    target.mName = null;
    target.mPhone = null;
    target.mImage = null;
    target.mSex = null;
    target.mConsumeMoney = null;
    target.mType = null;
    target.mOnce = null;
    target.mSell = null;
  }
}
