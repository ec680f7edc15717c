/*
 * Shows a staff member's commission grouped by shop. Each outer row has the shop name, the shop's
 * total deduction, and an inner RecyclerView that lists that shop's deduction orders through
 * CommissionDetailAdapter. Tapping an inner row reads the shop id shown in that row and opens the
 * business-record detail screen with it as a long extra.
 */
package com.obdavia.jsmanager.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.BusinessRecordsDetailActivity;
import com.obdavia.jsmanager.bean.CommissionStaffDetailBean;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.MyDecoration;

public class StaffCommissionAdapter extends BaseQuickAdapter<CommissionStaffDetailBean.DataBean.ShopDeductListDtoBean, BaseViewHolder> {


    public StaffCommissionAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommissionStaffDetailBean.DataBean.ShopDeductListDtoBean resultBean) {

        helper.setText(R.id.shop_name_staff, resultBean.getShopName());

        // The total is an object converted with longValue before formatting, so it must not be
        // null.
        helper.setText(R.id.bid_price, MUtils.getYMoney(resultBean.getShopDeductTotalMoney().longValue()));

        // 内部嵌套布局
        RecyclerView recycledata = helper.getView(R.id.commission_detail);

        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // outer row drops the inner list it showed before.
        recycledata.setLayoutManager(new LinearLayoutManager(mContext));
        //防止RecyclerView互相嵌套导致卡顿等异常
        recycledata.setNestedScrollingEnabled(false);
        // The divider is added only when none exists yet. A recycled row keeps its decorations,
        // and adding one on every bind would stack divider lines.
        if (recycledata.getItemDecorationCount() == 0) {
            MyDecoration mdevider = new MyDecoration(mContext, LinearLayout.VERTICAL);
            mdevider.setDrawable(mContext.getResources().getDrawable(R.drawable.devider_line_gray_d5));
            recycledata.addItemDecoration(mdevider);
        }
        CommissionDetailAdapter mcommissionDetailAdapter = new CommissionDetailAdapter(R.layout.adapter_commission_detail);
        recycledata.setAdapter(mcommissionDetailAdapter);

        mcommissionDetailAdapter.setNewData(resultBean.getOrderDeductDtoList());

        mcommissionDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, BusinessRecordsDetailActivity.class);
                TextView id = view.findViewById(R.id.commission_category_shopid);
                // The id text must parse as a long; Long.valueOf throws NumberFormatException for
                // empty or non-numeric text.
                intent.putExtra("shopId", Long.valueOf(id.getText().toString().trim()));
                MUtils.intent(mContext, intent);
            }
        });


    }


}
