/*
 * Binds ShopUnAuthIDActivity's annotated fields to views found under the source view. Clicks on
 * riv_idfg, riv_idbg and btn_next go through debounced listeners to OnClickDispatch, matching the
 * ids in that method's @OnClick. The three clicked views are kept here so unbind can detach their
 * listeners after nulling every bound field; a second unbind throws.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 身份认证界面
 */

public class ShopUnAuthIDActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and doubles as the marker that unbind has not yet
     * run.
     */
    private ShopUnAuthIDActivity target;

    private View rivIdfgView;
    private View rivIdbgView;
    private View btnNextView;

    @UiThread
    public ShopUnAuthIDActivity_ViewBinding(ShopUnAuthIDActivity target) {
        // Searches from the decor view, so the activity must already have its content view set
        // before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopUnAuthIDActivity_ViewBinding(final ShopUnAuthIDActivity target, View source) {
        this.target = target;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        View view; //mriv_idfg
        // Each clickable image is fetched as a plain View first so the same instance can be kept
        // for unbind, then cast to RoundedImageView; a wrong type in the layout throws with the
        // quoted field name.
        view = Utils.findRequiredView(source, R.id.riv_idfg, "field 'mriv_idfg' and method 'OnClickDispatch'");
        target.mriv_idfg = Utils.castView(view, R.id.riv_idfg, "field 'mriv_idfg'", RoundedImageView.class);
        rivIdfgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });

//  mriv_idbg
        view = Utils.findRequiredView(source, R.id.riv_idbg, "field 'mriv_idbg' and method 'OnClickDispatch'");
        target.mriv_idbg = Utils.castView(view, R.id.riv_idbg, "field 'mriv_idbg'", RoundedImageView.class);
        rivIdbgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispatch(p0);
            }
        });

//  mid_cl_floatbg
        target.mid_cl_floatbg = Utils.findRequiredViewAsType(source, R.id.id_cl_floatbg, "field 'mid_cl_floatbg'", ConstraintLayout.class);
        target.mid_cl_floatfg = Utils.findRequiredViewAsType(source, R.id.id_cl_floatfg, "field 'mid_cl_floatfg'", ConstraintLayout.class);
        target.mAuthName = Utils.findRequiredViewAsType(source, R.id.id_auth_name, "field 'mAuthName'", TextView.class);
        target.mAuthNum = Utils.findRequiredViewAsType(source, R.id.id_auth_num, "field 'mAuthNum'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.item_detail_container, "field 'mContainer'", NestedScrollView.class);
        // The info card is bound like the others; the activity hides it while setting up its
        // toolbar and shows it only after recognition responds.
        target.mIDRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'mIDRoot'", CardView.class);

        // btn_next has no field on the activity; its view is kept only so unbind can detach the
        // listener.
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
        ShopUnAuthIDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mriv_idfg = null;
        target.mriv_idbg = null;
        target.mid_cl_floatbg = null;
        target.mid_cl_floatfg = null;
        target.mAuthName = null;
        target.mAuthNum = null;
        target.mContainer = null;
        target.mIDRoot = null;

        // Listeners are removed so the views no longer hold the anonymous listeners that reference
        // the activity.
        rivIdfgView.setOnClickListener(null);
        rivIdfgView = null;
        rivIdbgView.setOnClickListener(null);
        rivIdbgView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
