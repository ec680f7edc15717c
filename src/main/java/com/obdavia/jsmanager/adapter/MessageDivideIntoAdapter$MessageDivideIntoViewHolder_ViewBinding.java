/*
 * Attaches the six views of a divide-into list row to the fields of a MessageDivideIntoViewHolder,
 * and later detaches them. The constructor finds each view by id inside the given source view and
 * stores it on the holder. unbind clears those fields and works only once per binding object.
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

public class MessageDivideIntoAdapter$MessageDivideIntoViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null after unbind, which is how a second
     * unbind call is detected.
     */
    private MessageDivideIntoAdapter.MessageDivideIntoViewHolder target;

    @UiThread
    public MessageDivideIntoAdapter$MessageDivideIntoViewHolder_ViewBinding(MessageDivideIntoAdapter.MessageDivideIntoViewHolder target,
            View source) {
        this.target = target;

        // Each lookup requires a view with this id and this class. The quoted field name only goes
        // into the error raised when the view is missing or has another type.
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
        MessageDivideIntoAdapter.MessageDivideIntoViewHolder target = this.target;
        // A repeated unbind fails loudly instead of doing nothing, because the first call already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the holder drop its references to the row's views.
        target.mLayout = null;
        target.mTime = null;
        target.mInform = null;
        target.mMoney = null;
        target.mPerson = null;
        target.mPayment = null;
    }
}
