/*
 * Fills an order record row from a RecordsBean: pay money formatted by MUtils.getYMoney, order
 * number, member and shop names, creation date, order type labels and the numeric ids as text. The
 * order status code then picks the color of record_sign, whose text is the status label.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BusinessItemBean;
import com.obdavia.jsmanager.utils.MUtils;

public class BusinessRecordsAdapter extends BaseQuickAdapter<BusinessItemBean.DataBean.RecordsBean, BaseViewHolder> {
    public BusinessRecordsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessItemBean.DataBean.RecordsBean item) {
        helper.setText(R.id.total_value_num, MUtils.getYMoney(item.getPayMoney()));
        helper.setText(R.id.card_category_number, item.getOrderNo());
        helper.setText(R.id.vip_member_name, item.getMemberName());
        helper.setText(R.id.vip_shop_name, item.getShopName());
        helper.setText(R.id.card_category_time, item.getCreateDate());
        // Numeric ids go through String.valueOf so that setText treats them as text and not as a
        // string resource id.
        helper.setText(R.id.business_id_item,String.valueOf( item.getId()));
        helper.setText(R.id.business_orderstatus_item, item.getOrderStatus());                  // 订单状态
        helper.setText(R.id.business_orderstatus_item, item.getOrderStatus());                  // 订单状态
        helper.setText(R.id.card_category, item.getOrderTypeBigLabel());
        helper.setText(R.id.business_ordertype_item, item.getOrderType());
        helper.setText(R.id.business_member_id_item, String.valueOf(item.getMemberId()));           // 会员ID
        helper.setText(R.id.business_card_id_item,String.valueOf( item.getMemberCardId()));         // 卡ID
        // Switching on a String means a null order status throws here; codes other than "1", "2"
        // and "3" leave record_sign's color as it was.
        switch (item.getOrderStatus()){
            case "1":
                // Colors are read from app resources through mContext, the context held by
                // BaseQuickAdapter.
                helper.setTextColor(R.id.record_sign,mContext.getResources().getColor(R.color.CEF2F24));
                break;
            case "2":
                helper.setTextColor(R.id.record_sign,mContext.getResources().getColor(R.color.C37C722));
                break;
            case "3":
                helper.setTextColor(R.id.record_sign,mContext.getResources().getColor(R.color.CB0B1B2));
                break;
        }
        helper.setText(R.id.record_sign,item.getOrderStatusLabel());
    }
}
