/*
 * Binds the seven view fields of MessageBusinessRecordAdapter's row holder to the views of an
 * inflated row, and clears them again. The constructor finds each view by id under the given root
 * and writes it straight into the holder's package-visible fields. unbind first drops its own
 * reference to the holder and then nulls those same fields, so a binding can be released only
 * once.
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

public class MessageBusinessRecordAdapter$MessageBusinessRecordViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled in. It becomes null after unbind, which is how a second
     * unbind call is detected.
     */
    private MessageBusinessRecordAdapter.MessageBusinessRecordViewHolder target;

    @UiThread
    public MessageBusinessRecordAdapter$MessageBusinessRecordViewHolder_ViewBinding(MessageBusinessRecordAdapter.MessageBusinessRecordViewHolder target,
                                                                                    View source) {
        this.target = target;

        // Every lookup is required: findRequiredViewAsType throws if the id is missing under
        // source or the view has the wrong type, and the quoted field name goes into that error
        // message.
        target.mInformLayout = Utils.findRequiredViewAsType(source, R.id.business_record_inform_layout, "field 'mInformLayout'", ShadowConstraintLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.business_record_time, "field 'mTime'", TextView.class);
        target.mBusiness_Record_Inform = Utils.findRequiredViewAsType(source, R.id.business_record_inform,
                "field 'mBusiness_Record_Inform'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.business_record_money, "field 'mMoney'", TextView.class);
        target.mProject = Utils.findRequiredViewAsType(source, R.id.business_record_project, "field 'mProject'",
                TextView.class);
        target.mTimeOrders = Utils.findRequiredViewAsType(source, R.id.business_record_timeOrders,
                "field 'mTimeOrders'", TextView.class);
        target.mPay = Utils.findRequiredViewAsType(source, R.id.business_record_pay, "field 'mPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageBusinessRecordAdapter.MessageBusinessRecordViewHolder target = this.target;
        // A second unbind fails fast here instead of nulling fields on a holder that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInformLayout = null;
        target.mTime = null;
        target.mBusiness_Record_Inform = null;
        target.mMoney = null;
        target.mProject = null;
        target.mTimeOrders = null;
        target.mPay = null;
    }
}
