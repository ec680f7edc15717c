/*
 * Connects the activity's annotated fields and click handler to real views. The constructor looks
 * up each id in the source view tree, assigns the two text fields, and gives both buttons
 * listeners that forward to OnClickDispatch. It keeps the button views in fields so unbind can
 * later detach their listeners and clear every reference. unbind works only once, because a second
 * call throws.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ShopAuthActivity_ViewBinding implements Unbinder {
    private ShopAuthActivity target;

    private View view2131427533;
    private View view2131427537;

    @UiThread
    public ShopAuthActivity_ViewBinding(ShopAuthActivity target) {
        // Uses the window's decor view as the source, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAuthActivity_ViewBinding(final ShopAuthActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has a different type.
        target.mShopTips = Utils.findRequiredViewAsType(source, R.id.shop_auth_tv_tips, "field 'mShopTips'", TextView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_installed, "method 'OnClickDispatch'");
        // The button is kept here only so unbind can remove its listener later.
        view2131427533 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickDispatch(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_neverinstalled, "method 'OnClickDispatch'");
        view2131427537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickDispatch(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind hit the exception above
        // instead of clearing twice.
        this.target = null;

        target.mShopTips = null;
        target.mTips = null;

        // Removing the listeners drops the anonymous classes that still hold the activity.
        view2131427533.setOnClickListener(null);
        view2131427533 = null;
        view2131427537.setOnClickListener(null);
        view2131427537 = null;
    }
}
