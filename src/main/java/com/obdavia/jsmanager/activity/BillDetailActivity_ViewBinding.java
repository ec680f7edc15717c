/*
 * Looks up the five annotated views of BillDetailActivity inside a root view, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup goes through Utils.findRequiredViewAsType, which is given the
 * field name for its failure message.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;
        target.mDetailListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_detailist, "field 'mDetailListRecyclerView'", RecyclerView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'mStatus'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mName'", TextView.class);
        target.mValue = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'mValue'", TextView.class);
        target.mBillDetailIcon = Utils.findRequiredViewAsType(source, R.id.bill_detail_rmb, "field 'mBillDetailIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        target.mDetailListRecyclerView = null;
        target.mStatus = null;
        target.mName = null;
        target.mValue = null;
        target.mBillDetailIcon = null;
    }
}
