/*
 * Wires the top-up screen's views into CardTopUpActivity's fields. The constructor looks up each
 * required view by resource id in a source view, casts it to the field's type and assigns it.
 * unbind later sets those same fields to null. The one-argument constructor searches the activity
 * window's decor view, so it must run after the content view is set. Each binding object can be
 * unbound only once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.diyview.StateKeyboardEditor;

public class CardTopUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CardTopUpActivity target;

  @UiThread
  public CardTopUpActivity_ViewBinding(CardTopUpActivity target) {
    // Searching from the decor view covers the whole window hierarchy, including the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardTopUpActivity_ViewBinding(CardTopUpActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the named class. The
    // quoted text names the field in that failure's message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.card_topup_info_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.card_topup_info_name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.card_topup_info_sex, "field 'mSex'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.card_topup_info_phone, "field 'mPhone'", TextView.class);
    target.mConsumeMoney = Utils.findRequiredViewAsType(source, R.id.card_topup_info_money, "field 'mConsumeMoney'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.card_topup_info_type, "field 'mType'", ImageView.class);
    target.mHang = Utils.findRequiredViewAsType(source, R.id.card_topup_hang, "field 'mHang'", TextView.class);
    target.mSettle = Utils.findRequiredViewAsType(source, R.id.card_topup_settle, "field 'mSettle'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_topup_card_number, "field 'mCardNumber'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_topup_card_name, "field 'mCardName'", TextView.class);
    target.mCardMoney = Utils.findRequiredViewAsType(source, R.id.card_topup_card_money, "field 'mCardMoney'", TextView.class);
    target.mCardDiscount = Utils.findRequiredViewAsType(source, R.id.card_topup_card_discount, "field 'mCardDiscount'", TextView.class);
    target.mCardDeadline = Utils.findRequiredViewAsType(source, R.id.card_topup_card_deadline, "field 'mCardDeadline'", TextView.class);
    // The two amount inputs are plain EditText views, unlike the note at the end, which uses the
    // app's own StateKeyboardEditor class.
    target.mTopupTopup = Utils.findRequiredViewAsType(source, R.id.card_topup_topup, "field 'mTopupTopup'", EditText.class);
    target.mTopupGivet = Utils.findRequiredViewAsType(source, R.id.card_topup_a_give, "field 'mTopupGivet'", EditText.class);
    target.mTopupDiscounts = Utils.findRequiredViewAsType(source, R.id.card_topup_discounts, "field 'mTopupDiscounts'", TextView.class);
    target.mTopupDiscountsLayout = Utils.findRequiredViewAsType(source, R.id.card_topup_discounts_layout, "field 'mTopupDiscountsLayout'", LinearLayout.class);
    target.mTopupSalesmanLayout = Utils.findRequiredViewAsType(source, R.id.card_topup_salesman_layout, "field 'mTopupSalesmanLayout'", LinearLayout.class);
    target.mTopupSalesman = Utils.findRequiredViewAsType(source, R.id.card_topup_salesman, "field 'mTopupSalesman'", TextView.class);
    target.mTopupMoney = Utils.findRequiredViewAsType(source, R.id.card_topup_cardMoney, "field 'mTopupMoney'", TextView.class);
    target.mOrderNote = Utils.findRequiredViewAsType(source, R.id.card_order_note_keyboardeditor, "field 'mOrderNote'", StateKeyboardEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTopUpActivity target = this.target;
    // Guards against unbinding twice. The reference is cleared just below, so a second call sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity object from holding its old view tree after
    // unbinding.
    target.mRootView = null;
    target.mImage = null;
    target.mName = null;
    target.mSex = null;
    target.mPhone = null;
    target.mConsumeMoney = null;
    target.mType = null;
    target.mHang = null;
    target.mSettle = null;
    target.mCardNumber = null;
    target.mCardName = null;
    target.mCardMoney = null;
    target.mCardDiscount = null;
    target.mCardDeadline = null;
    target.mTopupTopup = null;
    target.mTopupGivet = null;
    target.mTopupDiscounts = null;
    target.mTopupDiscountsLayout = null;
    target.mTopupSalesmanLayout = null;
    target.mTopupSalesman = null;
    target.mTopupMoney = null;
    target.mOrderNote = null;
  }
}
