/*
 * Binds the scan-authentication screen's button and layout to the activity's fields and routes
 * button taps to OnClickDispatch. The constructor assigns the fields and the listener, and unbind
 * reverses both exactly once, throwing if it is called again.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ShopInAuthActivity_ViewBinding implements Unbinder {
    private ShopInAuthActivity target;

    private View view2131296401;

    @UiThread
    public ShopInAuthActivity_ViewBinding(ShopInAuthActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopInAuthActivity_ViewBinding(final ShopInAuthActivity target, View source) {
        this.target = target;

        View view;
        // The button is both a field and a click target, so it is found untyped, cast into mInAuth
        // and kept in view2131296401 for unbind.
        view = Utils.findRequiredView(source, R.id.inauth_button, "field 'mInAuth' and method 'OnClickDispatch'");
        target.mInAuth = Utils.castView(view, R.id.inauth_button, "field 'mInAuth'", Button.class);
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
        target.mAuth = Utils.findRequiredViewAsType(source, R.id.cl_auth, "field 'mAuth'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopInAuthActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInAuth = null;
        target.mAuth = null;

        // Removing the listener releases the activity it captured.
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
    }
}
