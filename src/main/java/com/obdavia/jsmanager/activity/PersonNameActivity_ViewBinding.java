/*
 * Connects PersonNameActivity to its layout: the constructor looks up the name field and save
 * button by id, assigns them to the activity's fields and routes save clicks to OnClickDispatch;
 * unbind reverses this.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class PersonNameActivity_ViewBinding implements Unbinder {
    private PersonNameActivity target;

    private View view7f0b04bf;

    @UiThread
    public PersonNameActivity_ViewBinding(PersonNameActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonNameActivity_ViewBinding(final PersonNameActivity target, View source) {
        this.target = target;

        View view;
        target.mName = Utils.findRequiredViewAsType(source, R.id.profile_detail_modify_personal_name, "field 'mName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.profile_detail_save_personal_name, "field 'mSave' and method 'OnClickDispatch'");
        target.mSave = Utils.castView(view, R.id.profile_detail_save_personal_name, "field 'mSave'", Button.class);
        view7f0b04bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonNameActivity target = this.target;
        // A second unbind throws because target is cleared first; removing the listener stops the
        // button from pointing back at the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mSave = null;

        view7f0b04bf.setOnClickListener(null);
        view7f0b04bf = null;
    }
}
