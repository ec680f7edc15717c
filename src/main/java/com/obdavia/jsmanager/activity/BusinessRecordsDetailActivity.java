/*
 * Shows one business record (order) in detail. initData looks up the views and attaches one
 * adapter to each of the two lists. Only then does it request the order, because the asynchronous
 * success callback feeds the parsed order into those adapters and text fields. The order is
 * fetched by the id passed in the launching intent, together with the current shop id. A response
 * with code 0 is parsed a second time into the full bean and rendered, and any other code shows
 * its message. cancelAction posts a status update for mOrderID and, on success, reopens this
 * screen for that order before calling finishAllActivity.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.ConsumptionInfoAdaptaer;
import com.obdavia.jsmanager.adapter.ConsumptionInfoDetailAdapter;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.BusinessInfoBean;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * @description: 营业记录详情
 **/
public class BusinessRecordsDetailActivity extends AppActivity {
    private ToolbarView mToolbarView;  //标题
    private TextView mRecordStatus;  // 当前营业记录状态
    private TextView mProveNo;  //证明号
    private TextView mProveTime;  //证明时间
    private TextView mProveShop;  //证明门店
    private TextView mProveCollect;  //处理收银员
    private TextView mProveEnd;  //处理归档时间
    private TextView mProveEndTitle;  //处理归档time
    private RecyclerView mConsumptionInformation;  //消费信息
    private RecyclerView mConsumptionInfoDetail;  //消费信息
    private TextView mMemberPhone;  //会员电话
    private TextView mBillingShop;  //证明计费门店
    private Long mOrderID;  //订单ID
    private CircleImageView mVipHeadImage; //VIP头像
    private TextView mVipName; //VIP名字 或者 散客
    private TextView mIndividualTraveler; //散客
    private ImageView mRoleVip; //性别
    private TextView mCheckoutTime; //结账时间
    private TextView mRemarkDetail; //备注
    //消费适配器
    private ConsumptionInfoAdaptaer mConsumptionInfoAdaptaer;
    //消费提成适配器
    private ConsumptionInfoDetailAdapter mDetailAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_records_detail;
    }

    @Override
    protected void initData() {
        // The order of these three calls matters: the callback started in assignData writes to
        // views and adapters, so both must exist before the request is sent.
        assignViews();

        assignRecyclerView();
        assignData();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    private void assignData() {
        HashMap<String, Object> map = new HashMap<>();
        // The order id arrives under the extra key "shopId" and is sent as "id"; a missing extra
        // becomes 0L.
        map.put("id", getIntent().getLongExtra("shopId", 0L));
        map.put("shopId", getShopIdLong());

        RxEasyHttp.Params(map)
                .Order_GetOrderByEntity(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String dataBean) {
                // The body is parsed twice: first as BaseBean only to read code and msg, then, for
                // code 0, as BusinessInfoBean to reach the order data.
                BaseBean baseBean = new Gson().fromJson(dataBean, BaseBean.class);
                if (baseBean.getCode() == 0 ) {
                    BusinessInfoBean businessInfoBean = new Gson().fromJson(dataBean, BusinessInfoBean.class);
                    assignData2Views(businessInfoBean.getData());
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Fills the header fields, the member block and both lists from one order; it runs on each
     * successful response, and setNewData replaces whatever the lists held before.
     */
    private void assignData2Views(BusinessInfoBean.DataBean data){
        mProveEnd.setText(data.getPayDate());
        //判断营业状态
        if (data.getOrderStatus().equals("2")) {
            mRecordStatus.setText("当前营业记录状态：已结算");
        } else {
            mRecordStatus.setText("当前营业记录状态：已作废");
            mProveEndTitle.setText("作废时间：");
            mProveEnd.setText(data.getUpdateDate());
        }

        //判断Vip钱个人
        try {
            // A null memberId loads an empty string into the gender icon instead of the gender
            // value. Because of the catch, an exception in these two loads only prints a stack
            // trace, and the fields below are still filled.
            Glide.with(this)
                    .load(data.getMemberId() == null ? "" : data.getMemberGender())
                    .into(mRoleVip);
            Glide.with(this)
                    .load(data.getMemberHeadUrl())
                    .placeholder(R.mipmap.com_member_ring)
                    .into(mVipHeadImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProveNo.setText(data.getOrderNo());
        mProveTime.setText(data.getCreateDate());
        mProveShop.setText(data.getShopName());
        mProveCollect.setText(data.getCashierName());
        //判断Vip钱个人
        if (data.getMemberId() == null) {
            // A walk-in customer (no memberId) hides the member name but keeps its space, since
            // INVISIBLE still takes part in layout, and shows the walk-in label instead.
            mVipName.setVisibility(View.INVISIBLE);
            mIndividualTraveler.setVisibility(View.VISIBLE);

        }
        // Both labels get memberName whatever the branch above chose; only their visibility
        // decides which one is seen.
        mVipName.setText(data.getMemberName());
        mIndividualTraveler.setText(data.getMemberName());
        mMemberPhone.setText(data.getMemberMobile());
        List<BusinessInfoBean.DataBean.OrderDetailDtoListBean> orderDetailDtoList = data.getOrderDetailDtoList();
        mConsumptionInfoAdaptaer.setNewData(orderDetailDtoList);
        mDetailAdapter.setNewData(data.getOrderMapDtoList());
        mRemarkDetail.setText(data.getConsumeRemarks());
    }
    /**
     * Each list gets its own vertical LinearLayoutManager: the first holds the consumption items,
     * the second the order map entries, each drawn with its own item layout.
     */
    private void assignRecyclerView() {
        mConsumptionInformation.setLayoutManager(new LinearLayoutManager(this));
        mConsumptionInfoAdaptaer = new ConsumptionInfoAdaptaer(R.layout.adaptaer_consumption_info);
        mConsumptionInformation.setAdapter(mConsumptionInfoAdaptaer);
        mConsumptionInfoDetail.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new ConsumptionInfoDetailAdapter(R.layout.adapter_consumptioninfo_detail);
        mConsumptionInfoDetail.setAdapter(mDetailAdapter);
    }


    private void assignViews() {
        mToolbarView = new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.businessrecords));
        mVipHeadImage = findViewById(R.id.vip_head_image);
        mVipName = findViewById(R.id.vip_name);
        mRoleVip = findViewById(R.id.role_vip);
        mConsumptionInformation = findViewById(R.id.consumption_information);
        mConsumptionInfoDetail = findViewById(R.id.consume_info);
        mRecordStatus = findViewById(R.id.record_status);
        mProveNo = findViewById(R.id.prove_no);
        mProveTime = findViewById(R.id.prove_time);
        mProveShop = findViewById(R.id.prove_shop);
        mProveCollect = findViewById(R.id.prove_collect);
        mProveEnd = findViewById(R.id.prove_end);
        mMemberPhone = findViewById(R.id.member_phone_me);
        mProveEndTitle = findViewById(R.id.prove_end_title);
        mIndividualTraveler = findViewById(R.id.individual_traveler);
        mRemarkDetail = findViewById(R.id.remark_detail);
    }

    /**
     * Posts a status update for mOrderID in the current shop. On code 0 it starts a new copy of
     * this activity with the order id under "shopId" and "SHOP_ID_STATUS" set to "3", then calls
     * finishAllActivity; any other code only shows the server message.
     */
    private void cancelAction() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mOrderID);
        map.put("shopId", getShopIdLong());

        RxEasyHttp.Params(map)
                .Update_OrderStatus(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String dataBean) {
                BaseBean baseBean = new Gson().fromJson(dataBean, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    Intent intent = new Intent(BusinessRecordsDetailActivity.this, BusinessRecordsDetailActivity.class);
                    intent.putExtra("shopId", mOrderID);
                    intent.putExtra("SHOP_ID_STATUS", "3");
                    startActivity(intent);
                    ActivityManager.getInstance().finishAllActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }
}
