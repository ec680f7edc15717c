/*
 * Binds the six view fields of MessageBusinessRecordBinder's ViewHolder to the views of an
 * inflated row, and clears them again. The constructor writes each found view into the holder.
 * unbind nulls its holder reference before clearing the fields, so only the first call succeeds.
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

public class MessageBusinessRecordBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is what makes a repeated unbind throw.
     */
    private MessageBusinessRecordBinder.ViewHolder target;

    @UiThread
    public MessageBusinessRecordBinder$ViewHolder_ViewBinding(MessageBusinessRecordBinder.ViewHolder target,
                                                              View source) {
        this.target = target;

        // The lookup throws when the id is absent under source or the view is not of the requested
        // type, naming the field in the message.
        target.mInformLayout = Utils.findRequiredViewAsType(source, R.id.business_record_inform_layout, "field 'mInformLayout'", ShadowConstraintLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.business_record_time, "field 'mTime'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.business_record_money, "field 'mMoney'", TextView.class);
        target.mProject = Utils.findRequiredViewAsType(source, R.id.business_record_project, "field 'mProject'", TextView.class);
        target.mTimeOrders = Utils.findRequiredViewAsType(source, R.id.business_record_timeOrders, "field 'mTimeOrders'", TextView.class);
        target.mPay = Utils.findRequiredViewAsType(source, R.id.business_record_pay, "field 'mPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageBusinessRecordBinder.ViewHolder target = this.target;
        // Guards against releasing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInformLayout = null;
        target.mTime = null;
        target.mMoney = null;
        target.mProject = null;
        target.mTimeOrders = null;
        target.mPay = null;
    }
}
