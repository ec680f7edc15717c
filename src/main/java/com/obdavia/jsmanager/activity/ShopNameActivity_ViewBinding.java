/*
 * Binds the shop name screen's edit box and save button to the activity's fields and sends save
 * taps to OnClickDispatch. The constructor sets the fields and the listener, and unbind clears
 * them once, throwing on a second call.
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

public class ShopNameActivity_ViewBinding implements Unbinder {
    private ShopNameActivity target;

    private View view2131296364;

    @UiThread
    public ShopNameActivity_ViewBinding(ShopNameActivity target) {
        // Searches from the decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopNameActivity_ViewBinding(final ShopNameActivity target, View source) {
        this.target = target;

        View view;
        target.met_shopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'met_shopname'", EditText.class);
        // The save button is both a field and a click target, so it is found once, cast into
        // mbtn_save and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mbtn_save' and method 'OnClickDispatch'");
        target.mbtn_save = Utils.castView(view, R.id.btn_save, "field 'mbtn_save'", Button.class);
        view2131296364 = view;
        // The debouncing listener ignores a repeat tap in quick succession, which adds to the
        // activity's own disabling of the button.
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
        ShopNameActivity target = this.target;
        // A repeated unbind stops here rather than touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.met_shopname = null;
        target.mbtn_save = null;

        // Detaching the listener releases its captured reference to the activity.
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
    }
}
