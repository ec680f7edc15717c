/*
 * Fragment base that defers data loading until its view exists and its user-visible hint is true.
 * onCreateView sets isInit, and setUserVisibleHint records visibility; both then call
 * isCanLoadData. isCanLoadData runs lazyLoad when both conditions hold, and runs stopLoad when the
 * fragment is hidden after a load. onDestroyView resets the flags so a re-created view loads
 * again. Toast, loading and help helpers forward to the BaseActivity held in mContext.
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

import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.MUtils;

import java.math.BigDecimal;

public abstract class LazyBaseFragment extends Fragment {
    protected BaseActivity mContext;
    protected ProgressDialog mLoadingProgress = null;
    private View view;
    /**
     * Mirrors the last setUserVisibleHint value; isCanLoadData reads getUserVisibleHint instead of
     * this field.
     */
    public boolean isVisibleToUser;
    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected final String TAG = "LazyLoadFragment";

    @Override
    public void onAttach(Context context) {
        if (context instanceof BaseActivity) {
            this.mContext = (BaseActivity) context;
        }
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is saved before isCanLoadData runs, so lazyLoad can already use findViewById.
        view = inflater.inflate(getLayoutId(), container, false);
        // isCanLoadData is called here, before onViewCreated, so lazyLoad runs ahead of
        // handleArguments and initView. Outside a pager the visible hint defaults to true, so
        // loading starts immediately.
        isInit = true;
        /**初始化的时候去加载数据**/
        isCanLoadData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            handleArguments(getArguments());
        }
        initView(view, savedInstanceState);
    }

    protected abstract void initView(View view, Bundle savedInstanceState);


    protected BaseActivity getHoldingActivity() {
        return mContext;
    }

    /**
     * 视图是否已经对用户可见，系统的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager adapters call this on page changes, possibly before the view exists; in that case
        // isCanLoadData returns early and the load waits for onCreateView.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        isCanLoadData();
    }

    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        } else {
            // lazyLoad is not gated by isLoad, so each visible-true call with a live view loads
            // again; for example, paging away calls stopLoad and paging back calls lazyLoad once
            // more.
            if (getUserVisibleHint()) {
                lazyLoad();
                isLoad = true;
            } else {
                if (isLoad) {
                    stopLoad();
                }
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    protected void showToast(String msg) {
        getHoldingActivity().showToast(msg);
    }

    protected void showToast(Exception e) {
        try {
            // Same marker check and silent handling as BaseFragment.showToast(Exception).
            if (e.getMessage().contains("无法解析")) {
                getHoldingActivity().showToast("网络出错啦，请检查网络设置");
            }
        } catch (Exception e1) {

        }
    }


    protected void showLogToast(String msg) {
        getHoldingActivity().showLongToast(msg);
    }

    protected abstract int getLayoutId();

    /**
     * 视图不可见时停止加载
     */
    protected void stopLoad() {
    }

    /**
     * 此处写懒加载(请求)的数据等操作
     */
    protected abstract void lazyLoad();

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
        // Resetting both flags makes hint changes do nothing while the view is gone, and the next
        // onCreateView loads afresh.
        isInit = false;
        isLoad = false;
    }

    protected View getContentView() {
        return view;
    }


    protected <T extends View> T findViewById(int id) {
        // Valid only once onCreateView has stored the root view.
        return getContentView().findViewById(id);
    }

    protected void loadingProgress(String msg) {
        getHoldingActivity().showLoadingProgress(msg);
    }

    protected void loadingProgress() {
        // Passes an empty message to the activity's loading progress.
        loadingProgress("");
    }

    protected void touchLoadingProgress(String msg) {
        getHoldingActivity().showLoadingTouchProgress(msg);
    }
    public void showHelp(String title, String msg, View view) {
        Spanny titleContent = new Spanny(title+":",new StyleSpan(Typeface.BOLD)).append(msg);
        new PopWindowView<>(mContext).initBubbleView(titleContent).setPadding(0, MUtils.dpToPx(mContext,40), MUtils.dpToPx(mContext,2),0).showPopBubble(view);
    }
    protected void closedLoadingProgress() {
        getHoldingActivity().hideLoadingProgress();
    }

    public  float getMoney(String money) {
        // Turns hundredths into units: "1234" becomes 1234.00, and dividing by 100 gives 12.34,
        // returned as the nearest float. Null or non-numeric input throws.
        return (new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(100)).floatValue());
    }



    public String getShopId() {
        String shopId = "?shopId=" + GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
        return shopId;
    }
    public Long getShopIdLong() {
        return GreenDao.getBasicUser().queryBasicUserEntity().getShopid();

    }


}
