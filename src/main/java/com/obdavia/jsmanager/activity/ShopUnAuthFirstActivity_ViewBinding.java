/*
 * Wires a ShopUnAuthFirstActivity to its layout. Each required view is looked up under the source
 * view, cast to the field's type and stored on the activity. The unAuth_passport image and
 * btn_next button get debounced click listeners that forward to the activity's OnClickDispatch.
 * The binder keeps the target and the two clicked views so unbind can null the fields and detach
 * the listeners, and unbind may run once only.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopUnAuthFirstActivity_ViewBinding implements Unbinder {
    private ShopUnAuthFirstActivity target;

    /**
     * Kept only so unbind can remove the listener it installed on this view; the same view is also
     * stored on the target as mrivpassport.
     */
    private View unAuthPassportView;
    private View btnNextView;

    @UiThread
    public ShopUnAuthFirstActivity_ViewBinding(ShopUnAuthFirstActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content; a missing id throws from the required lookup rather than leaving a
        // null field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopUnAuthFirstActivity_ViewBinding(final ShopUnAuthFirstActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        View view; //mrivpassport
        view = Utils.findRequiredView(source, R.id.unAuth_passport, "field 'mrivpassport' and method 'OnClickDispatch'");
        target.mrivpassport = Utils.castView(view, R.id.unAuth_passport, "field 'mrivpassport'", RoundedImageView.class);
        unAuthPassportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
//  mcl_float
        target.mcl_float = Utils.findRequiredViewAsType(source, R.id.cl_float, "field 'mcl_float'", ConstraintLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.item_detail_container, "field 'mContainer'", NestedScrollView.class);

        view = Utils.findRequiredView(source, R.id.btn_next, "method 'OnClickDispatch'");
        btnNextView = view;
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
        ShopUnAuthFirstActivity target = this.target;
        // A second unbind fails loudly because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mrivpassport = null;
        target.mcl_float = null;
        target.mContainer = null;

        unAuthPassportView.setOnClickListener(null);
        unAuthPassportView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
