/*
 * Lists one member's orders page by page for the current shop, loading only when the fragment is
 * first made visible. mCurrent is the page cursor: lazyLoad and the reload action reset it to 1
 * and request with refresh=true, and setData advances it after each successful page. LoadSir wraps
 * the list and shows loading, no-data or content according to the first page's result, while later
 * pages use the adapter's load-more states. A row tap reads hidden order fields from the row and
 * opens the verify, member order, card top-up or general detail screen. The member id comes from
 * casting the host to SellMemberExpenditureActivity.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.BusinessRecordsDetailActivity;
import com.obdavia.jsmanager.activity.CardTopUpActivity;
import com.obdavia.jsmanager.activity.SellMemberExpenditureActivity;
import com.obdavia.jsmanager.activity.SellMemberOrderActivity;
import com.obdavia.jsmanager.activity.SellVerifyOrderActivity;
import com.obdavia.jsmanager.adapter.BusinessRecordsAdapter;
import com.obdavia.jsmanager.baseclass.LazyBaseFragment;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.BusinessItemBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBackUp;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 销售端销售记录
 */
public class SellBusinessRecordFragment extends LazyBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecords;
    private BusinessRecordsAdapter mBusinessRecordsAdapter;
    private List<BusinessItemBean.DataBean.RecordsBean> mList;
    private String mParam = null;
    private int mCurrent = 1;
    /**
     * Page size, sent with each request. setData also compares the returned count against it to
     * decide whether this was the last page.
     */
    private int mSize = 15;
    LoadService loadService;

    @Override
    protected int getLayoutId() {
        return R.layout.sell_business_record__fragment;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        mRecords = root.findViewById(R.id.rv_records_sell);
        mRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBusinessRecordsAdapter = new BusinessRecordsAdapter(R.layout.sell_business_record_adapter);
        mBusinessRecordsAdapter.setOnItemClickListener(this);
        mBusinessRecordsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrent equal to 1 means no page has loaded yet, so this load-more is treated
                // as a refresh that replaces the data.
                assignData(mCurrent == 1);
            }
        });
        mRecords.setAdapter(mBusinessRecordsAdapter);
        mCurrent = 1;
        // The default callback is the loading view, so it shows as soon as the callback is
        // registered on mRecords. onReload runs when the user taps a callback view such as
        // no-data, and it restarts from page 1.
        loadService = new LoadSir.Builder()
                .addCallback(new CustomLoadingCallBackUp())
                .setDefaultCallback(CustomLoadingCallBackUp.class)
                .addCallback(new NoDataCallBack())
                .build()
                .register(mRecords, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mCurrent = 1;
                        assignData(true);
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        Log.d("★Rx","lazyLoad: ");
        mCurrent = 1;
        assignData(true);
    }

    private void assignData(final boolean refresh) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("current", mCurrent);
        hashMap.put("size", mSize);
        // The shop id comes from the basic user record stored locally through GreenDao.
        hashMap.put("shopId", GreenDao.getBasicUser().queryBasicUserEntity().getShopid());
        // A ClassCastException is thrown if this fragment is hosted by any other activity.
        hashMap.put("memberId", ((SellMemberExpenditureActivity) getActivity()).getMemberId());
        RxEasyHttp.Params(hashMap).GetMember_Orders(mCurrent, mSize, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // On a first-page failure the no-data view is shown, otherwise load-more is marked
                // failed. mCurrent stays as it was, so the same page is requested again next time.
                if (mCurrent == 1) {
                    PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                } else {
                    mBusinessRecordsAdapter.loadMoreFail();
                }
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    BusinessItemBean businessItemBean = new Gson().fromJson(s, BusinessItemBean.class);
                    // mList holds only the latest page, not the rows collected so far.
                    mList = businessItemBean.getData().getRecords();
                    // Only the first page switches the LoadSir state; later pages are reported
                    // through the adapter's load-more calls in setData.
                    if (mCurrent == 1) {
                        if (null == mList || mList.isEmpty()) {
                            PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                        } else {
                            PostUtil.postSuccessDelayed(loadService);
                        }
                    }
                    // An empty first page still goes to setData. The adapter is then given the
                    // empty or null list, mCurrent moves to 2, and load-more ends.
                    assignData2Views(mList, refresh);
                } else {
                    if (mCurrent == 1) {
                        PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                    } else {
                        mBusinessRecordsAdapter.loadMoreFail();
                    }
                    showToast(baseBean.getMsg());
                }
            }
        });


    }

    private void assignData2Views(List<BusinessItemBean.DataBean.RecordsBean> list, boolean refresh) {
        setData(refresh, list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Despite its name, shopid holds the row's order-status text, and shopIdLong holds the
        // row's business id. Status "1" is sent on by order type, and any other status opens the
        // general detail screen.
        String shopid = ((TextView) view.findViewById(R.id.business_orderstatus_item)).getText().toString().trim();
        String ordertype = ((TextView) view.findViewById(R.id.business_ordertype_item)).getText().toString().trim();
        Long shopIdLong = Long.valueOf(((TextView) view.findViewById(R.id.business_id_item)).getText().toString());
        // Under status "1": order types 11, 21 and 22 open the verify screen with tag type 5 and
        // data 100; types 12 and 14 open the member order screen; type 13 opens card top-up. Any
        // other type starts nothing, but the host is still finished below.
        if (shopid.equals("1")) {
            if (ordertype.equals("11")) {
                //验证订单
                Intent intent = new Intent(getActivity(), SellVerifyOrderActivity.class);
                intent.putExtra("shopId", shopIdLong);
                intent.putExtra("Order_Tag_Type", 5);
                intent.putExtra("Order_Tag_Data", 100);

                startActivity(intent);
            } else if (ordertype.equals("21") || ordertype.equals("22")) {
                //验证订单
                Intent intent = new Intent(getActivity(), SellVerifyOrderActivity.class);
                intent.putExtra("shopId", shopIdLong);
                intent.putExtra("Order_Tag_Type", 5);
                intent.putExtra("Order_Tag_Data", 100);
                startActivity(intent);
            } else if (ordertype.equals("12") || ordertype.equals("14")) {
                //显示会员订单详情
                Intent intent = new Intent(getActivity(), SellMemberOrderActivity.class);
                intent.putExtra("MMEMBER_CARID", shopIdLong);
                intent.putExtra("MMEMBER_BUSINESS", "MMEMBER_BUSINESS");//从业务管理页面过来
                // The member id goes into the default MMKV store under Intent_Member_Id, not into
                // the intent. It throws NumberFormatException if the row text is not a number.
                MMKV.defaultMMKV().encode("Intent_Member_Id", Long.valueOf(((TextView) view.findViewById(R.id.business_member_id_item)).getText().toString()).longValue());//会员id（顾客卡id）
                startActivity(intent);
            } else if (ordertype.equals("13")) {
                //显示会员订单详情---》显示卡金订单详情
                Intent intent = new Intent(getActivity(), CardTopUpActivity.class);
                // The card top-up screen receives the card id and member id through MMKV and the
                // business id through the intent.
                MMKV.defaultMMKV().encode("Intent_Member_CardId", Long.valueOf(((TextView) view.findViewById(R.id.business_card_id_item)).getText().toString()).longValue());//顾客卡id
                MMKV.defaultMMKV().encode("Intent_Member_Id", Long.valueOf(((TextView) view.findViewById(R.id.business_member_id_item)).getText().toString()).longValue());//会员id
                intent.putExtra("shopId", shopIdLong);
                intent.putExtra("MMEMBER_BUSINESS", "MMEMBER_BUSINESS");//从业务管理页面过来
                startActivity(intent);
            }
            // The host activity closes after every status-"1" tap, including order types that
            // matched no branch.
            getActivity().finish();

        } else {
            Intent intent = new Intent(getActivity(), BusinessRecordsDetailActivity.class);
            intent.putExtra("shopId", shopIdLong);
            intent.putExtra("SHOP_ID_STATUS", shopid);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example with mSize 15: a refresh returning 15 rows replaces the data, calls loadMoreComplete
     * and moves mCurrent from 1 to 2. A next page of 7 rows is appended, and because 7 is less
     * than 15, loadMoreEnd(false) shows the end view. A refresh returning 7 rows calls
     * loadMoreEnd(true), which hides that view. A null list counts as 0 rows.
     */
    private void setData(boolean refresh, List data) {
        // The page cursor advances even when the page is empty, so the next request asks for the
        // page after it.
        mCurrent++;
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            mBusinessRecordsAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mBusinessRecordsAdapter.addData(data);
            }
        }
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mBusinessRecordsAdapter.loadMoreEnd(refresh);
        } else {
            mBusinessRecordsAdapter.loadMoreComplete();
        }
    }

}
