/*
 * Fills one row of a business-record list from a record bean: the paid amount formatted by
 * MUtils.getYMoney, order number, member and shop names, creation date, status and type codes, and
 * several ids as text. The status label's color follows the order status code. The label's
 * first-seen colors are cached on the view itself, so a recycled row can get them back.
 */
package com.obdavia.jsmanager.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BusinessItemBean;
import com.obdavia.jsmanager.utils.MUtils;

public class SellVipCardsAdapter extends BaseQuickAdapter<BusinessItemBean.DataBean.RecordsBean, BaseViewHolder> {


    public SellVipCardsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessItemBean.DataBean.RecordsBean resultBean) {
        helper.setText(R.id.total_value_num, MUtils.getYMoney(resultBean.getPayMoney()));
        helper.setText(R.id.card_category_number, resultBean.getOrderNo());
        helper.setText(R.id.vip_member_name, resultBean.getMemberName());
        helper.setText(R.id.vip_shop_name, resultBean.getShopName());
        helper.setText(R.id.card_category_time, resultBean.getCreateDate());
        // Ids go through String.valueOf so that setText receives text; the holder's overload that
        // takes an int would read the number as a string resource id.
        helper.setText(R.id.business_id_item, String.valueOf(resultBean.getId()));
        // The status code must not be null, because the switch on this String below throws
        // NullPointerException for null.
        helper.setText(R.id.business_orderstatus_item, resultBean.getOrderStatus());
        helper.setText(R.id.business_orderstatus_item, resultBean.getOrderStatus());

        helper.setText(R.id.card_category, resultBean.getOrderTypeBigLabel());
        helper.setText(R.id.business_ordertype_item, resultBean.getOrderType());
        helper.setText(R.id.business_member_id_item, String.valueOf(resultBean.getMemberId()));
        helper.setText(R.id.business_card_id_item, String.valueOf(resultBean.getMemberCardId()));
        TextView recordSign = helper.getView(R.id.record_sign);
        // The tag, keyed by the label's own id, keeps the label's original ColorStateList. It is
        // stored only on the first bind of this view, before any status color replaces it, so
        // later binds restore the true default.
        if (recordSign.getTag(R.id.record_sign) == null) {
            recordSign.setTag(R.id.record_sign, recordSign.getTextColors());
        }
        // 按订单状态设置标签颜色
        switch (resultBean.getOrderStatus()) {
            // Statuses "1", "2" and "3" set their own color; any other status restores the label's
            // original color. The label text is set after the switch
            // for every status.
            case "1":
                helper.setTextColor(R.id.record_sign, mContext.getResources().getColor(R.color.CEF2F24));
                break;
            case "2":
                helper.setTextColor(R.id.record_sign, mContext.getResources().getColor(R.color.C37C722));
                break;
            case "3":
                helper.setTextColor(R.id.record_sign, mContext.getResources().getColor(R.color.CB0B1B2));
                break;
            default:
                // For example, a view last bound with status "1" and reused for status "4" gets
                // its cached colors back here instead of keeping status 1's color.
                recordSign.setTextColor((ColorStateList) recordSign.getTag(R.id.record_sign));
                break;
        }
        helper.setText(R.id.record_sign, resultBean.getOrderStatusLabel());


    }
}
