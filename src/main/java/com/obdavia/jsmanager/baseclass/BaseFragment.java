/*
 * Abstract fragment base that inflates getLayoutId(), hands any arguments to handleArguments, and
 * then calls initView with the root view. The attaching activity is kept in mContext from onAttach
 * until onDetach. The navigation, toast, loading and help helpers all forward to that activity, so
 * they work only while the fragment is attached to a BaseActivity.
 */
package com.obdavia.jsmanager.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.MUtils;

public abstract class BaseFragment extends Fragment {
    protected BaseActivity mContext;
    protected ProgressDialog mLoadingProgress = null;

    @Override
    public void onAttach(Context context) {
        // mContext stays null when the host is not a BaseActivity, and the helpers that use it
        // then throw NullPointerException.
        if (context instanceof BaseActivity) {
            this.mContext = (BaseActivity) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are handled before initView, so views can be set up from their values.
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
        // The cast requires the inflated layout root to be a ViewGroup.
        initView((ViewGroup) view, savedInstanceState);
    }

    /**
     * 接收activity 方传递过来的值
     *
     * @param arguments
     */
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referencing the activity; helpers called after this see
        // null.
        mContext = null;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(ViewGroup rootView, Bundle savedInstanceState);


    protected BaseActivity getHoldingActivity() {
        return mContext;
    }

    /**
     * 跳转下一个页面
     *
     * @param fragment
     */
    protected void addFragment(BaseFragment fragment) {
        // A null fragment is ignored instead of being forwarded to the activity.
        if (fragment != null) {
            getHoldingActivity().addFragment(fragment);
        }
    }

    protected void removeFragment() {
        getHoldingActivity().removeFragment();
    }

    protected void replFragment(BaseFragment fragment) {
        getHoldingActivity().replFragment(fragment);
    }

    protected void hideSoftInput() {
        getHoldingActivity().hideSoftInput();
    }

    protected void showToast(String msg) {
        getHoldingActivity().showToast(msg);
    }

    protected void showToast(BaseBean json) {

    }

    protected void showLogToast(String msg) {
        getHoldingActivity().showLongToast(msg);
    }

    protected void loadingProgress(String msg) {
        getHoldingActivity().showLoadingProgress(msg);
    }

    protected void touchLoadingProgress(String msg) {
        getHoldingActivity().showLoadingTouchProgress(msg);
    }
    public void showHelp(String title, String msg, View view) {
        Spanny titleContent = new Spanny(title + ":", new StyleSpan(Typeface.BOLD)).append(msg);
        // Same bubble text and padding as AppActivity.showHelp, but built on mContext.
        new PopWindowView<>(mContext).initBubbleView(titleContent).setPadding(0, MUtils.dpToPx(mContext, 40), MUtils.dpToPx(mContext, 2), 0).showPopBubble(view);
    }

    public void showHelpNoTitle(String msg, View view) {
        Spanny titleContent = new Spanny(msg);
        new PopWindowView<>(mContext).initBubbleView(titleContent).setPadding(0, MUtils.dpToPx(mContext, 40), MUtils.dpToPx(mContext, 2), 0).showPopBubble(view);
    }

    protected void closedLoadingProgress() {
        // Hides through BaseActivity.hideLoadingProgress, not through the LoadingDialogFragment
        // that AppActivity's closedLoadingProgress dismisses.
        getHoldingActivity().hideLoadingProgress();
    }



    public String getShopId() {
        // Re-queries the basic-user entity on every call; the result has the form "?shopId=42".
        String shopId = "?shopId=" + GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
        return shopId;
    }
    public Long getShopIdLong() {
        return GreenDao.getBasicUser().queryBasicUserEntity().getShopid();

    }



    /**
     * Callback a host can implement to receive a Bundle from a fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Bundle bundle);
    }

    protected void showToast(Exception e) {
        try {
            // Only an exception whose message contains the fixed marker text produces the
            // network-error toast; any other exception is silent, and a null message or a failure
            // inside is swallowed by the catch.
            if (e.getMessage().contains("无法解析")) {
                getHoldingActivity().showToast("网络出错啦，请检查网络设置");
            }
        } catch (Exception e1) {

        }
    }
}
