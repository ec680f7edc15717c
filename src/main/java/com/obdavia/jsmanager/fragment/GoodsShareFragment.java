/*
 * Shows a paged list of shareable products fetched by POST from the reward product list endpoint,
 * and lets the user open a product's details, share it, or launch a WeChat mini program page to
 * link an account. initView wires the adapter, the empty and error views and the LoadSir wrapper,
 * and loadData builds the toolbar and asks for page 1. Every request goes through getPage:
 * mNextRequestPage picks the page, setData replaces or appends rows, and the same reply refreshes
 * the H5 URLs and the bind banner. loadMore and onRefresh only move mNextRequestPage before
 * calling getPage.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.GoodsDetailsActivity;
import com.obdavia.jsmanager.adapter.GoodShareBeanAdapter;
import com.obdavia.jsmanager.baseclass.LazyLoadFragment;
import com.obdavia.jsmanager.entity.GoodShareBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.CustomLoadView;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.InterfaceUrl;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ShareGoods;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GoodsShareFragment extends LazyLoadFragment {
    private static final String TAG = "GoodsShareFragment";
    /**
     * Sent as the "size" query parameter and compared with each page's row count to decide whether
     * more pages exist; it is static and not final, so changing it affects every instance.
     */
    public static int PAGE_SIZE = 10;

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.goods_share_list)
    RecyclerView mGoodsShareList;
    GoodShareBeanAdapter mGoodShareBeanAdapter;
    public int mEachPageSize;
    /**
     * One-based index of the page the next getPage call asks for; loadMore raises it before the
     * request, and a failed later page lowers it again.
     */
    public int mNextRequestPage = 1;
    LoadService loadService;
    Unbinder unbinder;
    @BindView(R.id.goto_mimo)
    TextView mGoto_Mimo;
    @BindView(R.id.goto_mimo_cl)
    ConstraintLayout mGoto_Mimo_Cl;

    /**
     * True from onCreate until the first onResume, so that first resume skips the refetch and only
     * later resumes call getPage(false).
     */
    private boolean mIsInit;
    private String mH5Url;
    private String mPath;
    private String mH5DetailUrl;

    private View mNotDataView;
    private View mErrorView;
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.goods_share_fragment;
    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        // This handle is used only by OnClickDispach to send the mini program launch request.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);

        mGoodShareBeanAdapter = new GoodShareBeanAdapter();
        mGoodShareBeanAdapter.setLoadMoreView(new CustomLoadView());
        mGoodShareBeanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mGoodsShareList);
        mGoodsShareList.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsShareList.setAdapter(mGoodShareBeanAdapter);

        // Inflated against the list's parent but not attached (false), so the adapter can later
        // install it as its empty view; tapping it reloads from page 1.
        mNotDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mGoodsShareList.getParent(), false);
        mNotDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // Error layout inflated the same way; a tap also restarts from page 1 through onRefresh.
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mGoodsShareList.getParent(), false);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        //商品详情
        mGoodShareBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list; the H5 URLs passed along come
                // from the latest response and are still null if no response has arrived.
                GoodShareBeanAdapter shareBeanAdapter = (GoodShareBeanAdapter) adapter;
                GoodShareBean.DataBean.ShareProductListBean productBean = shareBeanAdapter.getData().get(position);

                GoodShareBean.DataBean.ShareProductListBean.ProductBean product = productBean.getProduct();
                Intent intent = new Intent(getHoldingActivity(), GoodsDetailsActivity.class);
                intent.putExtra("ShareGoods", product);
                intent.putExtra("H5", mH5Url);
                intent.putExtra("H5Detail", mH5DetailUrl);
                MUtils.intent(getHoldingActivity(), intent);
            }
        });
        //分享
        mGoodShareBeanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodShareBeanAdapter shareBeanAdapter = (GoodShareBeanAdapter) adapter;
                GoodShareBean.DataBean.ShareProductListBean productBean = shareBeanAdapter.getData().get(position);
                GoodShareBean.DataBean.ShareProductListBean.ProductBean product = productBean.getProduct();
                // The share is built with the H5 URL from the latest response, and the listener
                // only reports the outcome as a centered toast.
                ShareGoods.getInstance(mContext, mH5Url)
                        .setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                MToast.showAtCenter(MobSDK.getContext(), "分享成功");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                MToast.showAtCenter(MobSDK.getContext(), "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                MToast.showAtCenter(MobSDK.getContext(), "分享已取消");
                            }
                        })
                        .share(product);
            }
        });

        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                }
            }
        };

        // LoadSir wraps the list and starts on the loading callback, which stays up until getPage
        // posts success. A page-1 failure switches it to the error callback, and a reload from
        // that screen calls onRefresh.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class)
                .build()
                .register(container.findViewById(R.id.goods_share_list), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        //重试事件
                        onRefresh();
                    }
                });
    }

    /**
     * Shows a loading empty view, resets to page 1 and requests with isAutoAdd true, so setData
     * replaces the whole list.
     */
    private void onRefresh() {
        mGoodShareBeanAdapter.setEmptyView(R.layout.recyclerview_loading_view, (ViewGroup) mGoodsShareList.getParent());
        mNextRequestPage = 1;
        getPage(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes getPage(false) runs only once the view exists, refetching the current
        // page's URLs and bind flag without changing the list rows.
        if (!mIsInit) {
            if (isViewCreated) {
                getPage(false);
            }
        } else {
            mIsInit = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsInit = true;
    }

    @Override
    protected void loadData() {
        new ToolbarView(getHoldingActivity()).inflate(mRootView)
                .setThemeUndertint()
                .hideBlack()
                .setTitle(getString(R.string.GoodsShare_Name))
                .setMenu(R.mipmap.ic_icon_help_black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Spanny spanny = new Spanny("1、分享链接，通过链接授权进入咪沫商\n城的未绑定用户即与你绑定成功；\n2、此用户在商城产生有效消费，只要包\n含可分成商品，（即托你APP内咪沫分享\n页中所有可分享链接的商品），你即可\n获得分成；\n3、正常情况下，每个商品所标价格，就\n是你可以得到的单件分成最大金额（每个\n商品单件分成最大金额不会超过该商品的\n商城售价）；\n4、若该商品参与活动，所得分成金额以\n实际为准。");
                        new PopWindowView<>(mContext)
                                .initBubbleView(spanny)
                                .setPadding(0, 0, MUtils.dpToPx(mContext, 2.0f), 0)
                                .showPopBubble(v);
                    }
                });
        getPage(true);
    }

    /**
     * With isAutoAdd false the reply only refreshes the H5 URLs, the path and the bind banner, and
     * the list rows are left as they are.
     */
    private void getPage(boolean isAutoAdd) {
        NetWorkQuery.post("/reward/api/v1/product/shareProductList")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(new JSONObject())
                .addQueryParameter("current", String.valueOf(mNextRequestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                boolean isFirstPage;
                // On page 1 success dismisses the loading overlay even when the list is empty;
                // setData then shows the empty view.
                if (mNextRequestPage == 1) {
                    PostUtil.postSuccessDelayed(loadService);
                }
                GoodShareBean goodShareBean = new Gson().fromJson(response.toString(), GoodShareBean.class);
                // Read after parsing but before setData, so it reflects the page that was actually
                // requested.
                isFirstPage = mNextRequestPage == 1;
                if (goodShareBean.getData().getShareProductList() != null && !goodShareBean.getData().getShareProductList().isEmpty()) {
                    PostUtil.postSuccessDelayed(loadService);
                }
                if (isAutoAdd) {
                    setData(isFirstPage, goodShareBean.getData().getShareProductList());
                }
                mH5Url = goodShareBean.getData().getH5Url();
                mH5DetailUrl = goodShareBean.getData().getH5DetailUrl();
                mPath = goodShareBean.getData().getPath();

                // The callback can arrive after the view is gone; unbind nulls mGoto_Mimo_Cl, and
                // a finishing or destroyed activity must not be touched.
                if (mGoto_Mimo_Cl != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    // Bind "1" hides the link banner, any other non-empty value shows it, and a
                    // null or empty value hides it.
                    if (!TextUtils.isEmpty(goodShareBean.getData().getBind())) {
                        if (goodShareBean.getData().getBind().equals("1")) {
                            //绑定
                            mGoto_Mimo_Cl.setVisibility(View.GONE);
                        } else {
                            //未绑定
                            mGoto_Mimo_Cl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mGoto_Mimo_Cl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ANError anError) {
                // A page-1 failure replaces the list with the error screen at once (zero delay).
                if (mNextRequestPage == 1) {
                    //失败回调，显示错误界面
                    PostUtil.postCallbackDelayed(loadService, ErrorCallback.class, 0L);
                } else if (isAutoAdd) {
                    // Undoes loadMore's increment so a retry asks for the same page: loadMore
                    // moves 2 to 3, the request fails, the index returns to 2, and the next
                    // loadMore asks for 3 again.
                    mNextRequestPage--;
                }
                // This runs on page-1 failures as well as later ones, so the load-more footer
                // shows its failed state.
                mGoodShareBeanAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Advances the page before requesting; getPage's error path rolls the index back if the
     * request fails.
     */
    private void loadMore() {
        mNextRequestPage++;
        getPage(true);
    }

    /**
     * A null list counts as zero rows. Page 1 replaces the data and shows mNotDataView when empty;
     * a later page appends only non-empty results.
     */
    private void setData(boolean isFirstPage, List dataBean) {
        int size;
        if (dataBean == null) {
            size = 0;
        } else {
            size = dataBean.size();
        }

        if (isFirstPage) {
            mGoodShareBeanAdapter.setNewData(dataBean);
            if (size == 0) {
                mGoodShareBeanAdapter.setEmptyView(mNotDataView);
            }
        } else {
            if (size > 0) {
                mGoodShareBeanAdapter.addData(dataBean);
            }
        }
        // With PAGE_SIZE 10, a page of 7 rows ends paging, while 10 rows calls loadMoreComplete so
        // scrolling to the end triggers loadMore again.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mGoodShareBeanAdapter.loadMoreEnd(isFirstPage);
        } else {
            mGoodShareBeanAdapter.loadMoreComplete();
        }

    }

    /**
     * Runs from the debounced click listener installed by GoodsShareFragment_ViewBinding.
     */
    @OnClick(R.id.goto_mimo)
    void OnClickDispach(View view) {
        switch (view.getId()) {
            case R.id.goto_mimo:
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                // The launched page gets the stored user's id as the hkpUserId query parameter.
                req.path = "pages/account/relevance_account/relevance_account?hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id();                           //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = InterfaceUrl.Url_Debug;
                api.sendReq(req);
                break;
        }
    }

}
