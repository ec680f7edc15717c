/*
 * Binds the views of SellTimeCardActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given source view and assigns the result to the matching field. It uses
 * ButterKnife's Utils, which throws if a required view is missing or has another type. unbind
 * releases the activity, nulls every bound field, and may be called only once.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class SellTimeCardActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the bindings as cleared.
     */
    private SellTimeCardActivity target;

    @UiThread
    public SellTimeCardActivity_ViewBinding(SellTimeCardActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellTimeCardActivity_ViewBinding(SellTimeCardActivity target, View source) {
        this.target = target;

        target.mConsume = Utils.findRequiredViewAsType(source, R.id.consume, "field 'mConsume'", RecyclerView.class);
        target.mPresenting = Utils.findRequiredViewAsType(source, R.id.presenting, "field 'mPresenting'", RecyclerView.class);
        target.mOk = Utils.findRequiredViewAsType(source, R.id.sell_time_card_ok, "field 'mOk'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.sell_time_card_name, "field 'mName'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.sell_time_card_number, "field 'mNumber'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.sell_time_card_money, "field 'mMoney'", TextView.class);
        target.mValidity = Utils.findRequiredViewAsType(source, R.id.sell_time_card_validity, "field 'mValidity'", TextView.class);
        target.mGiveProject = Utils.findRequiredViewAsType(source, R.id.sell_time_card_give_project, "field 'mGiveProject'", TextView.class);
        target.mGiveNumber = Utils.findRequiredViewAsType(source, R.id.sell_time_card_give_number, "field 'mGiveNumber'", TextView.class);
        target.mNumTimes = Utils.findRequiredViewAsType(source, R.id.num_times_save, "field 'mNumTimes'", TextView.class);
        target.mGiveLayout = Utils.findRequiredViewAsType(source, R.id.sell_time_card_give_layout, "field 'mGiveLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellTimeCardActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they are not kept alive through the
        // activity.
        target.mConsume = null;
        target.mPresenting = null;
        target.mOk = null;
        target.mName = null;
        target.mNumber = null;
        target.mMoney = null;
        target.mValidity = null;
        target.mGiveProject = null;
        target.mGiveNumber = null;
        target.mNumTimes = null;
        target.mGiveLayout = null;
    }
}
