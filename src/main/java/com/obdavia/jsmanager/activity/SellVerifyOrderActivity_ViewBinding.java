/*
 * Binds the fourteen views of SellVerifyOrderActivity's layout to its fields and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor resolves each id in the given source view through ButterKnife's Utils and assigns
 * the result to the matching field; a missing view, or one of the wrong class, throws. unbind
 * nulls every field and the stored activity, and rejects a second call.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.diyview.StateKeyboardEditor;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellVerifyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the bindings as cleared.
     */
    private SellVerifyOrderActivity target;

    @UiThread
    public SellVerifyOrderActivity_ViewBinding(SellVerifyOrderActivity target) {
        // Looks up views from the whole window, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellVerifyOrderActivity_ViewBinding(SellVerifyOrderActivity target, View source) {
        this.target = target;

        // All lookups below run against the same source view, in declaration order. The first
        // failure stops binding, leaving the later fields unset.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.sell_card_order_list, "field 'mOrderList'", RecyclerView.class);
        target.mOrderHang = Utils.findRequiredViewAsType(source, R.id.sell_card_order_hang, "field 'mOrderHang'", TextView.class);
        target.mOrderSettle = Utils.findRequiredViewAsType(source, R.id.sell_card_order_settle, "field 'mOrderSettle'", TextView.class);
        // The type check here is against the CircleImageView library class, so the layout must use
        // that exact view.
        target.mOrderImage = Utils.findRequiredViewAsType(source, R.id.sell_card_order_image, "field 'mOrderImage'", CircleImageView.class);
        target.mOrderName = Utils.findRequiredViewAsType(source, R.id.sell_card_order_name, "field 'mOrderName'", TextView.class);
        target.mOrderSex = Utils.findRequiredViewAsType(source, R.id.sell_card_order_sex, "field 'mOrderSex'", ImageView.class);
        target.mOrderPhone = Utils.findRequiredViewAsType(source, R.id.sell_card_order_phone, "field 'mOrderPhone'", TextView.class);
        target.mOrderIco = Utils.findRequiredViewAsType(source, R.id.sell_card_order_ico, "field 'mOrderIco'", ImageView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.sell_card_order_money, "field 'mOrderMoney'", TextView.class);
        target.mHoldTransaction = Utils.findRequiredViewAsType(source, R.id.activity_sell_hold_cardTransaction, "field 'mHoldTransaction'", TextView.class);
        target.mHoldMoney = Utils.findRequiredViewAsType(source, R.id.activity_sell_hold_cardMoney, "field 'mHoldMoney'", TextView.class);
        // This is the only lookup without a type argument, so the field accepts any View subclass.
        target.mOrderAdd = Utils.findRequiredView(source, R.id.sell_card_order_add, "field 'mOrderAdd'");
        // The view must be the app's own StateKeyboardEditor, or the typed lookup throws.
        target.mOrderNote = Utils.findRequiredViewAsType(source, R.id.order_note_keyboardeditor, "field 'mOrderNote'", StateKeyboardEditor.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellVerifyOrderActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled, so none keeps a view alive after
        // unbinding.
        target.mRootView = null;
        target.mOrderList = null;
        target.mOrderHang = null;
        target.mOrderSettle = null;
        target.mOrderImage = null;
        target.mOrderName = null;
        target.mOrderSex = null;
        target.mOrderPhone = null;
        target.mOrderIco = null;
        target.mOrderMoney = null;
        target.mHoldTransaction = null;
        target.mHoldMoney = null;
        target.mOrderAdd = null;
        target.mOrderNote = null;
    }
}
