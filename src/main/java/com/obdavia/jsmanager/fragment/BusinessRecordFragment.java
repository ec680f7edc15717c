/*
 * Shows a paged list of transaction records for one order status, which comes from the "param"
 * argument. The date, pay type and statistics type are read from the hosting
 * BusinessRecordsActivity, so the fragment must be attached to that activity or the casts in
 * assignData fail. lazyLoad, any MessageEvent and the overlay's reload each request a refreshed
 * page, while load-more fetches the next page of mSize records. Each response is parsed with Gson
 * twice, first for its code and then for its records, and the records go into the adapter through
 * setData. Tapping a row reads ids and type codes from the row's text views and opens the screen
 * that matches them.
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
import com.obdavia.jsmanager.activity.BusinessRecordsActivity;
import com.obdavia.jsmanager.activity.BusinessRecordsDetailActivity;
import com.obdavia.jsmanager.activity.CardTopUpActivity;
import com.obdavia.jsmanager.activity.SellMemberOrderActivity;
import com.obdavia.jsmanager.activity.SellVerifyOrderActivity;
import com.obdavia.jsmanager.adapter.BusinessRecordsAdapter;
import com.obdavia.jsmanager.baseclass.LazyBaseFragment;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.BusinessItemBean;
import com.obdavia.jsmanager.bean.MessageEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:交易记录
 * 注意:条目点击了解详情
 *          获取前一页面的时间查询 mDate
 *          获取前一页面的是查看正常订单还是挂失订单 1:已挂失 0:未挂失
 */
public class BusinessRecordFragment  extends LazyBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    LoadService loadService;
    private RecyclerView mRecords;
    private BusinessRecordsAdapter mBusinessRecordsAdapter;
    private List<BusinessItemBean.DataBean.RecordsBean> mList;
    private String payType;
    /**
     * Filled by handleArguments from the "param" argument and sent as orderStatus. It also decides
     * whether the total is reported back to the activity.
     */
    private String mParam = null;
    /**
     * The next page to request. setData raises it after every successful response, so it is 2 once
     * page 1 has loaded.
     */
    private int mCurrent = 1;
    private int mSize = 15;
    /**
     * Stores s under "param" in the arguments so that handleArguments can read it back.
     */
    public static BusinessRecordFragment newInstance(String s) {
        BusinessRecordFragment fragment = new BusinessRecordFragment();
        //bundle传值
        Bundle args = new Bundle();
        //标记界面类型
        args.putString("param", s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.business_record__fragment;
    }
    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the registration matches the life
        // of the view.
        EventBus.getDefault().register(this);
        mRecords = v.findViewById(R.id.rv_records);
        mRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter outlives the view, so a recreated view reuses it and its data.
        if (mBusinessRecordsAdapter == null) {
            mBusinessRecordsAdapter = new BusinessRecordsAdapter(R.layout.business_record_adapter);
        }
        mBusinessRecordsAdapter.setOnItemClickListener(this);
        mBusinessRecordsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//加载更多
            @Override
            public void onLoadMoreRequested() {
                // After a page has loaded, mCurrent is at least 2, so this passes false and the
                // new records are appended. While mCurrent is still 1, the result replaces the
                // list instead.
                assignData(mCurrent == 1);
            }
        });
        //给RecyclerView设置适配器
        mRecords.setAdapter(mBusinessRecordsAdapter);
        mCurrent = 1;
        // The first request goes out here, before the load-state overlay below is created.
        lazyLoad();
        loadService = new LoadSir.Builder().
                addCallback(new CustomLoadingCallBackUp())
                .setDefaultCallback(CustomLoadingCallBackUp.class)
                .addCallback(new NoDataCallBack())
                .build().register(v.findViewById(R.id.rv_records), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                assignData(true);
            }
        });




    }

    @Override
    protected void lazyLoad() {
        Log.d("★Rx", "lazyLoad: ");
        // Makes no request while the adapter does not exist yet, that is, before initView has run.
        if(mBusinessRecordsAdapter == null){
            return;
        }
        // Resets to page 1 so the refresh replaces the list from the start.
        mCurrent = 1;
        assignData(true);
    }

    @Override
    public void handleArguments(Bundle args) {
        super.handleArguments(args);
        String string = args.getString("param");
        mParam = string;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(MessageEvent messageEvent) {
        lazyLoad();
    }
    private void assignData(boolean isRefresh){
        HashMap<String, Object> map = new HashMap<>();
        // All three filters are read from the host activity on every request, so a new date or pay
        // type applies to the next page or refresh.
        map.put("orderStatisticsStartTime", ((BusinessRecordsActivity)getActivity()).getDate());
        map.put("orderStatus", mParam);
        map.put("payType", ((BusinessRecordsActivity)getActivity()).getPayKey());
        // The shop id comes from the basic user stored through GreenDao.
        map.put("shopId", GreenDao.getBasicUser().queryBasicUserEntity().getShopid());
        map.put("statisticsType", ((BusinessRecordsActivity)getActivity()).getStatisticsType());//交易类型
        // Requests page mCurrent with mSize records per page.
        RxEasyHttp.Params(map).Order_GetPageByEntity(mCurrent, mSize, new CallBack<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showLoadFailed();
                 showToast(e);

            }
            @Override
            public void onSuccess(String s) {

                // The body is first parsed only for its code, and a code of 0 counts as success.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) { //成功
                    BusinessItemBean businessItemBean = new Gson().fromJson(s, BusinessItemBean.class);
                    mList =  businessItemBean.getData().getRecords();
                    // Only page 1 toggles the overlay. An empty page 1 shows the no-data view, and
                    // later pages leave the overlay unchanged.
                    if (mCurrent == 1) {
                        if (mList == null || mList.isEmpty()) {
                            PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0L);

                        }else {
                            PostUtil.postSuccessDelayed(loadService);
                        }
                    }
                    assignData2Views(mList,isRefresh);
                    // Only the status-"1" list reports the server's total to the activity, and
                    // only while the fragment is still attached.
                    if ("1".equals(mParam) && getActivity() != null) {
                        ((BusinessRecordsActivity) getActivity()).setNum(businessItemBean.getData().getTotal());
                    }
                } else {
                    showToast(baseBean.getMsg());
                    showLoadFailed();

                }
            }
        });
    }

    /** A failed first page shows the no-data view; a failed later page marks loading failed. */
    private void showLoadFailed() {
        if (mCurrent == 1) {
            PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0L);
        } else {
            mBusinessRecordsAdapter.loadMoreFail();
        }
    }

    private void assignData2Views(List<BusinessItemBean.DataBean.RecordsBean> list, boolean isRefresh) {
        setData(isRefresh,list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ids are parsed with Long.valueOf from the row's displayed text, so a non-numeric value
        // throws NumberFormatException. The value from business_id_item is what gets passed as
        // "shopId".
        TextView business_orderstatus_item = (TextView) view.findViewById(R.id.business_orderstatus_item);
        String orderstatus_item = business_orderstatus_item.getText().toString().trim();
        TextView business_orderType_item = (TextView) view.findViewById(R.id.business_ordertype_item);
        String ordertype_item = business_orderType_item.getText().toString().trim();
        TextView business_id_item = (TextView) view.findViewById(R.id.business_id_item);
        Long shopId = Long.valueOf(business_id_item.getText().toString());
        // For status "1", the order type picks the target. Types 11, 21 and 22 open
        // SellVerifyOrderActivity with tags 5 and 100, types 12 and 14 open
        // SellMemberOrderActivity, and type 13 opens CardTopUpActivity. Any other status opens the
        // detail screen with the status attached.
        if (orderstatus_item.equals("1")) {
            if (ordertype_item.equals("11")) {
                Intent intent = new Intent(getActivity(), SellVerifyOrderActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("Order_Tag_Type", 5);
                intent.putExtra("Order_Tag_Data", 100);
                startActivity(intent);
            } else if (ordertype_item.equals("21") || ordertype_item.equals("22")) {
                Intent intent = new Intent(getActivity(), SellVerifyOrderActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("Order_Tag_Type", 5);
                intent.putExtra("Order_Tag_Data", 100);
                startActivity(intent);
            } else if (ordertype_item.equals("12") || ordertype_item.equals("14")) {
                Intent intent = new Intent(getActivity(), SellMemberOrderActivity.class);
                //真正的商品订单号 另起个名字取
                intent.putExtra("MMEMBER_CARID", shopId);
                intent.putExtra("MMEMBER_BUSINESS", "MMEMBER_BUSINESS");
                MMKV mmkv = MMKV.defaultMMKV();
                TextView business_mmeber_item = (TextView) view.findViewById(R.id.business_member_id_item);
                Long member_id_item = Long.valueOf(business_mmeber_item.getText().toString());
                // The member id goes into the default MMKV store under this key rather than into
                // the intent.
                mmkv.encode("Intent_Member_Id", member_id_item);
                startActivity(intent);
            } else if (ordertype_item.equals("13")) {
                Intent intent = new Intent(getActivity(), CardTopUpActivity.class);
                MMKV mmkv = MMKV.defaultMMKV();
                TextView business_card_item = (TextView) view.findViewById(R.id.business_card_id_item);
                Long card_id_item = Long.valueOf(business_card_item.getText().toString());
                // Both the card id and the member id are written to MMKV before the top-up screen
                // starts.
                mmkv.encode("Intent_Member_CardId", card_id_item);
                TextView business_mmeber_item = (TextView) view.findViewById(R.id.business_member_id_item);
                Long member_id_item = Long.valueOf(business_mmeber_item.getText().toString());
                mmkv.encode("Intent_Member_Id", member_id_item);
                intent.putExtra("shopId", shopId);
                intent.putExtra("MMEMBER_BUSINESS", "MMEMBER_BUSINESS");
                startActivity(intent);
            }
            // Every status-"1" tap finishes the host activity, even when no order type matched and
            // nothing was started.
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), BusinessRecordsDetailActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("SHOP_ID_STATUS", orderstatus_item);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    private void setData(boolean isRefresh, List list) {
        // Raised on every response, even an empty one, so the next load-more asks for the
        // following page.
        mCurrent++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mBusinessRecordsAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mBusinessRecordsAdapter.addData(list);
            }

        }
        // A short page ends loading. For example, 9 records against mSize 15 calls loadMoreEnd. A
        // full page of 15 calls loadMoreComplete, and if that was the last page, the next request
        // returns nothing and ends loading then.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mBusinessRecordsAdapter.loadMoreEnd(isRefresh);
        } else {
            mBusinessRecordsAdapter.loadMoreComplete();
        }
    }
}
