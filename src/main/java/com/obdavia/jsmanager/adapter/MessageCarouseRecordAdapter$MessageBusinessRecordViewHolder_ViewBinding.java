/*
 * Binds the eleven view fields of MessageCarouseRecordAdapter's row holder to the views of a
 * carousel record row, and clears them again. Several field names do not match the ids they
 * receive. mProject gets the project title. record_project3 gets the order-time title and
 * record_project4 the order-time value. record_project8 gets the money title. unbind drops the
 * holder reference before nulling the fields, so a second call throws.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class MessageCarouseRecordAdapter$MessageBusinessRecordViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as released.
     */
    private MessageCarouseRecordAdapter.MessageBusinessRecordViewHolder target;

    @UiThread
    public MessageCarouseRecordAdapter$MessageBusinessRecordViewHolder_ViewBinding(MessageCarouseRecordAdapter.MessageBusinessRecordViewHolder target,
                                                                                   View source) {
        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, R.id.business_record_time, "field 'mTime'", TextView.class);
        target.mBusiness_Record_Inform = Utils.findRequiredViewAsType(source, R.id.business_record_inform, "field 'mBusiness_Record_Inform'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.business_record_money, "field 'mMoney'", TextView.class);
        // mProject holds the title view, while record_project, bound next, holds the project value
        // view.
        target.mProject = Utils.findRequiredViewAsType(source, R.id.business_record_project_title, "field 'mProject'", TextView.class);
        target.record_project = Utils.findRequiredViewAsType(source, R.id.business_record_project, "field 'record_project'", TextView.class);
        target.record_project2 = Utils.findRequiredViewAsType(source, R.id.business_record_project2, "field 'record_project2'", TextView.class);
        target.record_project3 = Utils.findRequiredViewAsType(source, R.id.business_record_timeOrders_title, "field 'record_project3'", TextView.class);
        target.record_project4 = Utils.findRequiredViewAsType(source, R.id.business_record_timeOrders, "field 'record_project4'", TextView.class);
        target.record_project8 = Utils.findRequiredViewAsType(source, R.id.business_record_money_title, "field 'record_project8'", TextView.class);
        // These two are bound with findRequiredView, which checks only that the id exists and does
        // no type check, because the fields are plain Views.
        target.record_project5 = Utils.findRequiredView(source, R.id.show_modification, "field 'record_project5'");
        target.record_project6 = Utils.findRequiredView(source, R.id.show_modification_arr, "field 'record_project6'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCarouseRecordAdapter.MessageBusinessRecordViewHolder target = this.target;
        // Stops a released binding from being unbound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mBusiness_Record_Inform = null;
        target.mMoney = null;
        target.mProject = null;
        target.record_project = null;
        target.record_project2 = null;
        target.record_project3 = null;
        target.record_project4 = null;
        target.record_project8 = null;
        target.record_project5 = null;
        target.record_project6 = null;
    }
}
