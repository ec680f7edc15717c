/*
 * Inserts a status-bar spacer view into an activity's layout and styles the status bar with
 * ImmersionBar. inflate inflates R.layout.status_bar_view, adds it to the given root at a chosen
 * index, and has ImmersionBar size its inner status_bar_view to the status bar height.
 * statusBarColor applies the bar colors and font darkness. Both return the same instance, so calls
 * can be chained.
 */
package com.obdavia.jsmanager.method;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;

import com.gyf.immersionbar.ImmersionBar;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;

public class StatusBarView {

    private BaseActivity mActivity;
    private ViewGroup mRootView;
    /**
     * Always this; every method returns it so calls can be chained.
     */
    private StatusBarView mInstance = this;
    private View mStatusBarLayout;

    public StatusBarView(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The one-argument form inserts at index 0, putting the spacer first in the root.
     */
    public StatusBarView inflate(ViewGroup rootView) {
        inflate(rootView, 0);
        return mInstance;
    }

    public StatusBarView inflate(ViewGroup rootView, int index) {
        this.mRootView = rootView;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the layout's own root params are not applied; the
        // full-width, content-height FrameLayout params are supplied when it is added.
        mStatusBarLayout = LayoutInflater.from(mActivity).inflate(R.layout.status_bar_view, null);

        rootView.addView(mStatusBarLayout, index, lp);
        View statusBarView = mStatusBarLayout.findViewById(R.id.status_bar_view);
        //设置状态栏view高度
        ImmersionBar.setStatusBarView(mActivity, statusBarView);
        return mInstance;
    }

    /**
     * @param rid 状态栏颜色
     * @param statusBarDarkFont 状态栏字体是否为深色
     */
    public StatusBarView statusBarColor(@ColorRes int rid, boolean statusBarDarkFont) {
        // Only the status bar color and font darkness vary; the navigation bar is always CF3F4FA,
        // and init applies the settings to the activity.
        ImmersionBar.with(mActivity)
                .statusBarColor(rid)
                .navigationBarColor(R.color.CF3F4FA)
                .statusBarDarkFont(statusBarDarkFont)
                .init();
        return mInstance;
    }

}
