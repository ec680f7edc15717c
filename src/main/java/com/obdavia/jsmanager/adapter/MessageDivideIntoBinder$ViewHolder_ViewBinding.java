/*
 * Attaches the six views of a divide-into row to the fields of MessageDivideIntoBinder.ViewHolder,
 * and later clears them. The constructor looks up each required view by id in the source view.
 * unbind releases the references and can succeed once per binding object.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class MessageDivideIntoBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The target holder. A null value marks this binding as already unbound.
     */
    private MessageDivideIntoBinder.ViewHolder target;

    @UiThread
    public MessageDivideIntoBinder$ViewHolder_ViewBinding(MessageDivideIntoBinder.ViewHolder target,
            View source) {
        this.target = target;

        // This lookup fails with an error naming the quoted field if the id is absent or the view
        // has another class.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.divide_into_layout, "field 'mLayout'", ShadowConstraintLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.divide_into_time, "field 'mTime'", TextView.class);
        target.mInform = Utils.findRequiredViewAsType(source, R.id.divide_into_inform, "field 'mInform'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.divide_into_money, "field 'mMoney'", TextView.class);
        target.mPerson = Utils.findRequiredViewAsType(source, R.id.divide_into_person, "field 'mPerson'", TextView.class);
        target.mPayment = Utils.findRequiredViewAsType(source, R.id.divide_into_timePayment, "field 'mPayment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDivideIntoBinder.ViewHolder target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields releases its row views.
        target.mLayout = null;
        target.mTime = null;
        target.mInform = null;
        target.mMoney = null;
        target.mPerson = null;
        target.mPayment = null;
    }
}
