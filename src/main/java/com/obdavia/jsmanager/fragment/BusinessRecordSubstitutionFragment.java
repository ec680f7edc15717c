/*
 * Shows a paged list of business records for one order status, filtered by the date, pay key and
 * statistics type of the host BusinessRecordsActivity. initView registers with EventBus, wires the
 * adapter and its load-more listener, then loads page 1 through lazyLoad. assignData sends one
 * page request and parses the reply, driving the LoadService state on page 1 only. setData then
 * replaces or appends the rows and advances mCurrent, which is the page number shared by every
 * request. Any MessageEvent reloads from page 1, and row clicks route to other screens using
 * values read from the row's views.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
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

public class BusinessRecordSubstitutionFragment extends LazyBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds only the rows of the most recently received page, not everything the adapter shows.
     */
    private List<BusinessItemBean.DataBean.RecordsBean> mList;

    /**
     * Order status from the fragment arguments, sent as "orderStatus" with each request.
     */
    private String mParam = null;

    private BusinessRecordsAdapter mBusinessRecordsAdapter;

    private RecyclerView mRecords;

    private String payType;
    /**
     * Next page number to request; set back to 1 before a full reload and advanced by setData
     * after each successful page.
     */
    private int mCurrent = 1;
    private int mSize = 15;// 一页显示多少条

    LoadService loadService;
    public static BusinessRecordSubstitutionFragment newInstance(String
                                                                         param1) {
        BusinessRecordSubstitutionFragment fragment = new BusinessRecordSubstitutionFragment();
        Bundle args = new Bundle();
        args.putString("param", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.business_record__fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mRecords = (RecyclerView) view.findViewById(R.id.rv_records);
        mRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mBusinessRecordsAdapter == null) {
            mBusinessRecordsAdapter = new BusinessRecordsAdapter(R.layout.business_record_adapter);
        }
        mBusinessRecordsAdapter.setOnItemClickListener(this);
        mBusinessRecordsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrent is still 1 only if no page has succeeded yet, so that result replaces
                // the rows; otherwise the new page is appended.
                assignData(mCurrent==1);
            }
        });
        mRecords.setAdapter(mBusinessRecordsAdapter);
        mCurrent = 1;
        // Starts the first page; the request is asynchronous, so loadService, built below, exists
        // before the reply is handled.
        lazyLoad();


        // Wraps the list so it shows the loading view by default until a reply posts success or
        // the no-data view; reloading only shows the list again and sends no request.
        loadService = new LoadSir.Builder()
                .addCallback(new NoDataCallBack())
                .addCallback(new CustomLoadingCallBackUp())
                .setDefaultCallback(CustomLoadingCallBackUp.class)
                .build()
                .register(view.findViewById(R.id.rv_records), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showSuccess();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Returns early when called before initView has created the adapter.
        if (mBusinessRecordsAdapter == null) return;
        mCurrent = 1;
        assignData(true);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        mParam = bundle.getString("param");
    }


    /**
     * Any MessageEvent on the main thread reloads from page 1; registration and unregistration
     * happen in initView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(MessageEvent event) {
        lazyLoad();
    }

    private void assignData(boolean isRefresh  ) {
        HashMap<String, Object> data = new HashMap<>();
        // The host must be a BusinessRecordsActivity, or these casts throw ClassCastException.
        data.put("orderStatisticsStartTime", ((BusinessRecordsActivity) getActivity()).getDate());
        data.put("orderStatus", mParam);
        data.put("payType", ((BusinessRecordsActivity) getActivity()).getPayKey());
        // The shop id comes from the user record stored locally through GreenDao.
        data.put("shopId", GreenDao.getBasicUser().queryBasicUserEntity().getShopid());
        data.put("statisticsType", ((BusinessRecordsActivity) getActivity()).getStatisticsType());
        RxEasyHttp.Params(data).Order_GetPageByEntity(mCurrent,mSize,new CallBack<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                // A failure on page 1 shows the no-data view; a failure on a later page marks
                // load-more as failed, so the adapter can request that page again.
                if (mCurrent == 1) PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class,0);
                else mBusinessRecordsAdapter.loadMoreFail();
                showToast(e);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {

                // The reply is parsed twice: first as BaseBean to read the status code, where 0
                // means success, then as BusinessItemBean for the records.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);

                if (baseBean.getCode() == 0) {
                    BusinessItemBean businessItemBean = new Gson().fromJson(s,BusinessItemBean.class);

                    mList = businessItemBean.getData().getRecords();
                    // The loading, no-data or success state is only switched for page 1; later
                    // pages only append rows.
                    if( mCurrent == 1){
                        if(mList == null || mList.isEmpty()) PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class,0);
                        else PostUtil.postSuccessDelayed(loadService);
                    }
                    assignData2Views(mList,isRefresh);
                    // Only the list for status "1" reports its total count to the host activity.
                    if (("1").equals(mParam) && getActivity() != null) ((BusinessRecordsActivity) getActivity()).setNum(businessItemBean.getData().getTotal());
                }else {
                    if (mCurrent == 1) PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class,0);
                    else mBusinessRecordsAdapter.loadMoreFail();
                    showToast(baseBean.getMsg());
                }
            }
        });

    }


    private void assignData2Views(List<BusinessItemBean.DataBean.RecordsBean> list,boolean isRefresh) {
        setData(isRefresh,list);
    }

    /**
     * Takes status, type and id from the clicked row's TextViews, not from the data list, so each
     * id text must parse as a long.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String trim = ((TextView) view.findViewById(R.id.business_orderstatus_item)).getText().toString().trim();
        String trim1 = ((TextView) view.findViewById(R.id.business_ordertype_item)).getText().toString().trim();
        Long aLong = Long.valueOf(((TextView) view.findViewById(R.id.business_id_item)).getText().toString());
        // For status "1" the type code picks the next screen, and the host activity is finished
        // afterwards even when no type matches.
        if(trim.equals("1")){
            if(trim1.equals("11")){
                Intent cardTopUpActivity = new Intent(getActivity(), SellVerifyOrderActivity.class);
                cardTopUpActivity.putExtra("shopId",aLong);
                cardTopUpActivity.putExtra("Order_Tag_Type",5);
                cardTopUpActivity.putExtra("Order_Tag_Data",100);
                startActivity(cardTopUpActivity);
            }else if(trim1.equals("21")||trim1.equals("22")){
                Intent cardTopUpActivity = new Intent(getActivity(), SellVerifyOrderActivity.class);
                cardTopUpActivity.putExtra("shopId",aLong);
                cardTopUpActivity.putExtra("Order_Tag_Type",5);
                cardTopUpActivity.putExtra("Order_Tag_Data",100);
                startActivity(cardTopUpActivity);
            }else if(trim1.equals("12")||trim1.equals("14")){
                Intent cardTopUpActivity = new Intent(getActivity(), SellMemberOrderActivity.class);
                cardTopUpActivity.putExtra("MMEMBER_CARID",aLong);
                cardTopUpActivity.putExtra("MMEMBER_BUSINESS","MMEMBER_BUSINESS");
                // The member id is stored in the default MMKV instance under "Intent_Member_Id"
                // instead of as an Intent extra.
                MMKV.defaultMMKV().encode("Intent_Member_Id",Long.valueOf(((TextView) view.findViewById(R.id.business_member_id_item)).getText().toString()));
                startActivity(cardTopUpActivity);
            }else if(trim1.equals("13")){
                Intent cardTopUpActivity = new Intent(getActivity(), CardTopUpActivity.class);
                MMKV.defaultMMKV().encode("Intent_Member_CardId",Long.valueOf(((TextView) view.findViewById(R.id.business_card_id_item)).getText().toString()));
                MMKV.defaultMMKV().encode("Intent_Member_Id",Long.valueOf(((TextView) view.findViewById(R.id.business_member_id_item)).getText().toString()));
                cardTopUpActivity.putExtra("shopId",aLong);
                cardTopUpActivity.putExtra("MMEMBER_BUSINESS","MMEMBER_BUSINESS");
                startActivity(cardTopUpActivity);
            }
            getActivity().finish();

        }else {
            //跳转到详情列表
            Intent cardTopUpActivity = new Intent(getActivity(), BusinessRecordsDetailActivity.class);
            // Any other status opens the detail screen with the row id and the status text.
            cardTopUpActivity.putExtra("shopId",aLong);
            cardTopUpActivity.putExtra("SHOP_ID_STATUS",trim);
            startActivity(cardTopUpActivity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Advances mCurrent on every reply, refresh or not. Example: page 1 returns 15 rows, so
     * mCurrent becomes 2 and load-more stays enabled; page 2 returns 7 rows, so they are appended,
     * mCurrent becomes 3 and load-more ends.
     */
    private void setData(boolean  isRefresh, List data) {
        mCurrent++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mBusinessRecordsAdapter.setNewData(data);
        } else {
            if (size > 0) {
                // An empty later page adds nothing, but it still ends load-more below because 0 is
                // less than mSize.
                mBusinessRecordsAdapter.addData(data);
            }
        }
        // Fewer rows than the page size means no further page exists.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mBusinessRecordsAdapter.loadMoreEnd(isRefresh);
        } else {
            mBusinessRecordsAdapter.loadMoreComplete();
        }
    }
}
