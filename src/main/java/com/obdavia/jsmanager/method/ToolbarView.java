/*
 * Builds a toolbar for a BaseActivity and configures it through chained calls. inflate adds
 * R.layout.toolbar_view to a root ViewGroup, ButterKnife fills the four @BindView fields from it,
 * and init installs the Toolbar as the activity's support action bar with a navigation click that
 * calls onBackPressed. The theme methods recolor the layout, navigation icon and title, then go
 * through transparentBar, which configures ImmersionBar's status and navigation bars and can add a
 * status-bar margin to the toolbar. setTitle and the setMenu overloads fill and show the title, a
 * text menu or an icon menu, and addSearchView inserts a collapsible search layout wired to the
 * toolbar. Methods that touch the bound views, the layout or the root need inflate to have run
 * first, since those fields start out null.
 */
package com.obdavia.jsmanager.method;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.fragment.TheCustomerSearchFragment;
import com.obdavia.jsmanager.utils.MUtils;

public class ToolbarView {

    private BaseActivity mActivity;

    private View mToolLayout;
    private ViewGroup mRootView;
    /**
     * Always this; methods return it so calls can be chained.
     */
    private ToolbarView mInstance = this;
    /**
     * Assigned only by addSearchView.
     */
    private SearchViewLayout mSearchViewLayout;

    @BindView(R.id.toolbar_layout)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_menu)
    TextView mMenu;
    @BindView(R.id.toolbar_image)
    ImageView mImage;
    /**
     * Set by setMenu(int, ...) and never cleared; once set, setMenu(Boolean) toggles the icon
     * instead of the text menu.
     */
    private boolean icon = false;
    public ToolbarView(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public ToolbarView inflate(ViewGroup rootView) {
        inflate(rootView, 0);
        return mInstance;
    }

    /**
     * The order matters: the layout must be added and bound before init reads mToolbar. The
     * binding fills the fields through ToolbarView_ViewBinding.
     */
    public ToolbarView inflate(ViewGroup rootView, int index) {
        this.mRootView = rootView;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mToolLayout = LayoutInflater.from(mActivity).inflate(R.layout.toolbar_view, null);
        rootView.addView(mToolLayout, index, lp);
        ButterKnife.bind(this, mToolLayout);
        init();
        return mInstance;
    }

    private void init() {
        // Turning off the action bar's own title leaves the mTitle TextView as the only visible
        // title; the up button is enabled only when an action bar is present.
        mActivity.setSupportActionBar(mToolbar);
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        }
        // Tapping the navigation icon always behaves like the back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * 深灰色
     */
    public ToolbarView setThemeUndertint(boolean statusBarDarkFont) {
        // The argument is passed as transparentBar's paddingTop flag, not as its font flag. The
        // status bar font is always dark here, and the argument only decides whether the
        // status-bar margin is added above the toolbar.
        mToolLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.CF3F4FA));
        mToolbar.setNavigationIcon(mActivity.getResources().getDrawable(R.mipmap.ico_black_darkcolor));
        mTitle.setTextColor(mActivity.getResources().getColor(R.color.C282829));

        transparentBar(mActivity, mToolLayout, R.color.CF3F4FA, true, statusBarDarkFont);
        return mInstance;
    }

    /**
     * 深灰色
     */
    public ToolbarView setThemeUndertint() {
        // Same colors as the overload above, with a dark status bar font and the margin always
        // applied.
        mToolLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.CF3F4FA));
        mToolbar.setNavigationIcon(mActivity.getResources().getDrawable(R.mipmap.ico_black_darkcolor));
        mTitle.setTextColor(mActivity.getResources().getColor(R.color.C282829));

        transparentBar(mActivity, mToolLayout, R.color.CF3F4FA, true);
        return mInstance;
    }

    /**
     * 浅灰色
     */
    public ToolbarView setThemeDarkcolor() {
        // Dark background with a white title and the light icon; light status bar font, with the
        // margin applied.
        mToolLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.C282829));
        mToolbar.setNavigationIcon(mActivity.getResources().getDrawable(R.mipmap.ico_black_undertint));
        mTitle.setTextColor(mActivity.getResources().getColor(R.color.CFFFFFF));

        transparentBar(mActivity, mToolLayout, R.color.C282829, false);
        return mInstance;
    }


    /**
     * 透明度
     */
    public ToolbarView setThemeTranslucent() {
        // Translucent background with the same light icon, white title and light status bar font
        // as the dark theme.
        mToolLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.CTranslucent));
        mToolbar.setNavigationIcon(mActivity.getResources().getDrawable(R.mipmap.ico_black_undertint));
        mTitle.setTextColor(mActivity.getResources().getColor(R.color.CFFFFFF));

        transparentBar(mActivity, mToolLayout, R.color.CTranslucent, false);
        return mInstance;
    }

    /**
     * Only hides the up arrow; the navigation click listener set by init stays attached.
     */
    public ToolbarView hideBlack() {
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        return mInstance;
    }

    /**
     * A title that MUtils reports as empty returns early and leaves the current text and
     * visibility unchanged.
     */
    public ToolbarView setTitle(String str) {
        if (MUtils.isStringEmpty(str)) {
            return this;
        }
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(str);
        return mInstance;
    }

    /**
     * Shows the text menu without resetting the icon flag, so after an icon menu was set,
     * setMenu(Boolean) still acts on the icon.
     */
    public ToolbarView setMenu(String str, @Nullable View.OnClickListener listener) {
        mMenu.setVisibility(View.VISIBLE);
        mMenu.setText(str);
        mMenu.setOnClickListener(listener);
        return mInstance;
    }

    /**
     *
     * @param show true:显示 false:隐藏
     */
    public ToolbarView setMenu(Boolean show) {

        // show is unboxed, so passing null throws a NullPointerException.
        if(show){
            if(icon){
                mImage.setVisibility(View.VISIBLE);
            }else {
                mMenu.setVisibility(View.VISIBLE);
            }
        }else {
            if(icon){
                mImage.setVisibility(View.GONE);
            }else {
                mMenu.setVisibility(View.GONE);
            }
        }

        return mInstance;
    }

    /**
     * The parameter shadows the field, so this.icon is the flag and icon is the drawable resource
     * given to mImage.
     */
    public ToolbarView setMenu(int icon, @Nullable View.OnClickListener listener) {
        this.icon=true;
        mImage.setVisibility(View.VISIBLE);
        mImage.setImageResource(icon);
        mImage.setOnClickListener(listener);
        return mInstance;
    }

    /**
     * 沉浸式状态栏
     *
     * @param activity
     * @param toolbarView
     * @param rid
     * @param statusBarDarkFont statusBarDarkFont:状态栏字体颜色
     */
    public ToolbarView transparentBar(Activity activity, View toolbarView, @ColorRes int rid, boolean statusBarDarkFont) {
        // The four-argument form always applies the status-bar margin.
        transparentBar(activity, toolbarView, rid, statusBarDarkFont, true);
        return mInstance;
    }
    /**
     * 沉浸式状态栏
     *
     * @param activity
     * @param toolbarView
     * @param rid
     * @param statusBarDarkFont statusBarDarkFont:状态栏字体颜色
     * @param paddingTop 是否留出空间
     */
    public ToolbarView transparentBar(Activity activity, View toolbarView, @ColorRes int rid, boolean statusBarDarkFont,boolean paddingTop) {

        // The navigation bar is always white with dark icons; only the status bar color, font and
        // margin vary between callers.
        ImmersionBar immersionBar = ImmersionBar.with(activity)
                .statusBarColor(rid)
                .navigationBarColor(R.color.CFFFFFF)
                .navigationBarDarkIcon(true);

        if (statusBarDarkFont) {
            immersionBar.statusBarDarkFont(true);
        } else {
            immersionBar.statusBarDarkFont(false);
        }
        if(paddingTop){
            // Asks ImmersionBar to give toolbarView a top margin for the status bar.
            immersionBar.titleBarMarginTop(toolbarView);
        }
        // None of the settings above take effect until init applies them.
        immersionBar.init();
        return mInstance;
    }
    /**
     * 沉浸式状态栏
     *
     * @param activity
     * @param rid
     * @param statusBarDarkFont statusBarDarkFont:状态栏字体颜色
     */
    public ToolbarView transparentBar(Activity activity, @ColorRes int rid, boolean statusBarDarkFont) {
        // Passes no toolbar view but goes through the four-argument form, which sets paddingTop to
        // true, so titleBarMarginTop receives null.
        transparentBar(activity,null,rid,statusBarDarkFont);
        return mInstance;
    }
    /**
     * 沉浸式状态栏
     *
     * @param activity
     * @param rid
     */
    public ToolbarView transparentBar(Activity activity, @ColorRes int rid) {
        // The two-argument form defaults to a dark status bar font.
        transparentBar(activity,rid,true);
        return mInstance;
    }

    /**
     * Needs inflate first, since it adds to mRootView. The search layout is placed just before the
     * root's last child, is found by id across the whole root, gets a new
     * TheCustomerSearchFragment and animates mToolbar; a finished search collapses it.
     */
    public ToolbarView addSearchView(String hint, SearchViewLayout.OnToggleAnimationListener listener) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View searchView = LayoutInflater.from(mActivity).inflate(R.layout.search_view_collapsed, null);
        // With three children in the root the index is 2; with an empty root it is -1, which
        // ViewGroup.addView treats as append.
        mRootView.addView(searchView, mRootView.getChildCount() - 1, lp);

        mSearchViewLayout = mRootView.findViewById(R.id.search_view_container);
        TheCustomerSearchFragment fragment = new TheCustomerSearchFragment(mSearchViewLayout);
        mSearchViewLayout.setSearchFragment(mActivity, fragment);
        mSearchViewLayout.handleToolbarAnimation(mToolbar);
        mSearchViewLayout.setCollapsedHint(hint);
        mSearchViewLayout.setExpandedHint(hint);
        // Both transition drawables use the same color, so expanding and collapsing shows no color
        // change.
        ColorDrawable black = new ColorDrawable(ContextCompat.getColor(mActivity, R.color.CF3F4FA));
        ColorDrawable white = new ColorDrawable(ContextCompat.getColor(mActivity, R.color.CF3F4FA));
        mSearchViewLayout.setTransitionDrawables(black, white);

        mSearchViewLayout.setSearchListener(new SearchViewLayout.SearchListener() {
            @Override
            public void onFinished(String searchKeyWorld) {
                mSearchViewLayout.collapse();
            }
        });

        if (!MUtils.isObjectEmpty(mSearchViewLayout)) {
            mSearchViewLayout.setOnToggleAnimationListener(listener);
        }
        return mInstance;
    }

    /**
     * These getters return the bound views, the root and the layout, or null before inflate.
     */
    public TextView getTitle() {
        return mTitle;

    }

    public TextView getMenu() {
        return mMenu;
    }
    public ImageView getImage() {
        return mImage;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public View getToolLayout() {
        return mToolLayout;
    }
}
