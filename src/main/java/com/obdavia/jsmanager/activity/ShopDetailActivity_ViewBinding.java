/*
 * Binds the shop detail screen's views to the activity's fields and sends taps on seven rows to
 * the activity's OnClickDispatch. The two-argument constructor finds each required view under
 * source and casts those stored in typed fields. It gives every clickable row a
 * DebouncingOnClickListener and keeps that row in a view field so unbind can detach it later.
 * unbind works once: it nulls the target, its bound fields and the listeners, and a second call
 * throws.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null here means the bindings were already cleared, which is
     * what unbind checks.
     */
    private ShopDetailActivity target;

    /**
     * Each viewNNNN field keeps one clickable row only so unbind can remove its listener; they are
     * not read anywhere else.
     */
    private View view2131297258;

    private View view2131297181;

    private View view2131297210;

    private View view2131297219;

    private View view2131297228;

    private View view2131297241;

    private View view2131297199;

    @UiThread
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be in place or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: Utils fails with the quoted field description if the id is
        // missing or the view has another type.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        target.mShopImage = Utils.findRequiredViewAsType(source, R.id.shop_detail_shop_icon, "field 'mShopImage'", ImageView.class);
        target.mtv_shopnv = Utils.findRequiredViewAsType(source, R.id.tv_shopnv, "field 'mtv_shopnv'", TextView.class);
        target.mtv_shopcity = Utils.findRequiredViewAsType(source, R.id.tv_shopcity, "field 'mtv_shopcity'", TextView.class);
        target.mtv_shopaddr = Utils.findRequiredViewAsType(source, R.id.tv_shopaddr, "field 'mtv_shopaddr'", TextView.class);
        target.mtv_shoptype = Utils.findRequiredViewAsType(source, R.id.tv_shoptype, "field 'mtv_shoptype'", TextView.class);
        target.mtv_shoptime = Utils.findRequiredViewAsType(source, R.id.tv_shoptime, "field 'mtv_shoptime'", TextView.class);
        target.mtv_shopofftime = Utils.findRequiredViewAsType(source, R.id.tv_shopofftime, "field 'mtv_shopofftime'", TextView.class);
        target.mAuthStatus = Utils.findRequiredViewAsType(source, R.id.shop_detail_auth_status, "field 'mAuthStatus'", TextView.class);
        // ll_shopimage is both a stored field and a click target, so it is found untyped first and
        // then cast into mShopImageLL.
        view = Utils.findRequiredView(source, R.id.ll_shopimage, "field 'mShopImageLL' and method 'OnClickDispatch'");
        target.mShopImageLL = Utils.castView(view, R.id.ll_shopimage, "field 'mShopImageLL'", LinearLayout.class);
        view2131297258 = view;
        // The anonymous listener captures target, which is why unbind must clear it; the
        // debouncing base class drops a repeat click that comes in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
        // The remaining rows are click targets only: no field is set on the activity, and all of
        // them share the single OnClickDispatch handler.
        view = Utils.findRequiredView(source, R.id.ll_shopname, "method 'OnClickDispatch'");
        view2131297181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shopofftime, "method 'OnClickDispatch'");
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shopaddress, "method 'OnClickDispatch'");
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shoptype, "method 'OnClickDispatch'");
        view2131297219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shoptime, "method 'OnClickDispatch'");
        view2131297228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shopauth, "method 'OnClickDispatch'");
        view2131297241 = view;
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
        ShopDetailActivity target = this.target;
        // Guards against a double unbind, which would otherwise dereference views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that any later unbind call hits the guard above.
        this.target = null;

        target.mRootView = null;
        target.mShopImage = null;
        target.mtv_shopnv = null;
        target.mtv_shopcity = null;
        target.mtv_shopaddr = null;
        target.mtv_shoptype = null;
        target.mtv_shoptime = null;
        target.mtv_shopofftime = null;
        target.mAuthStatus = null;
        target.mShopImageLL = null;

        // Detaching listeners drops the captured activity reference held by each row.
        view2131297258.setOnClickListener(null);
        view2131297258 = null;
        view2131297181.setOnClickListener(null);
        view2131297181 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131297228.setOnClickListener(null);
        view2131297228 = null;
        view2131297241.setOnClickListener(null);
        view2131297241 = null;
        view2131297199.setOnClickListener(null);
        view2131297199 = null;
    }
}
