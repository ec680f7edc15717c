/*
 * Binds sixteen views of the member order layout into fields of SellMemberOrderActivity and clears
 * them again on unbind. Either constructor looks each view up by id under a root view and casts it
 * to the field's type; the one-argument form uses the activity window's decor view as that root.
 * Binding must happen after the layout is set, and unbind may be called only once per binding.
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

public class SellMemberOrderActivity_ViewBinding implements Unbinder {
  private SellMemberOrderActivity target;

  @UiThread
  public SellMemberOrderActivity_ViewBinding(SellMemberOrderActivity target) {
    // Searches the whole window, so every id below must exist somewhere in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellMemberOrderActivity_ViewBinding(SellMemberOrderActivity target, View source) {
    // The target is kept only so unbind can null the same activity's fields later.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class, naming the field in the message, so a layout change fails here at bind time.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.card_order_pay, "field 'mPay'", TextView.class);
    target.mPayHang = Utils.findRequiredViewAsType(source, R.id.sell_card_order_m_hang, "field 'mPayHang'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.card_order_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.card_order_name, "field 'mName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.card_order_sex, "field 'mSex'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.card_order_phone, "field 'mPhone'", TextView.class);
    target.mIco = Utils.findRequiredViewAsType(source, R.id.card_order_total_ico, "field 'mIco'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.card_order_total_money, "field 'mMoney'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_order_cardType, "field 'mCardType'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_order_cardName, "field 'mCardName'", TextView.class);
    target.mCardSalesman = Utils.findRequiredViewAsType(source, R.id.card_order_cardSalesman, "field 'mCardSalesman'", TextView.class);
    target.mCardSalesmanLayout = Utils.findRequiredViewAsType(source, R.id.card_order_cardSalesman_layout, "field 'mCardSalesmanLayout'", LinearLayout.class);
    target.mCardAmend = Utils.findRequiredViewAsType(source, R.id.card_order_cardAmend, "field 'mCardAmend'", EditText.class);
    target.mCardMoney = Utils.findRequiredViewAsType(source, R.id.card_order_cardMoney, "field 'mCardMoney'", TextView.class);
    // mOrderNote is the custom StateKeyboardEditor view, so R.id.member_order_note_keyboardeditor
    // must be declared with that class in the layout.
    target.mOrderNote = Utils.findRequiredViewAsType(source, R.id.member_order_note_keyboardeditor, "field 'mOrderNote'", StateKeyboardEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellMemberOrderActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes this binding unusable even if a later line threw.
    this.target = null;

    // Nulling each field lets the activity stop holding the view hierarchy after unbind.
    target.mRootView = null;
    target.mPay = null;
    target.mPayHang = null;
    target.mImage = null;
    target.mName = null;
    target.mSex = null;
    target.mPhone = null;
    target.mIco = null;
    target.mMoney = null;
    target.mCardType = null;
    target.mCardName = null;
    target.mCardSalesman = null;
    target.mCardSalesmanLayout = null;
    target.mCardAmend = null;
    target.mCardMoney = null;
    target.mOrderNote = null;
  }
}
