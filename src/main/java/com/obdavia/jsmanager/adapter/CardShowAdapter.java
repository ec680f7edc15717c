/*
 * Shows the card items of the card creation screen in two row styles, chosen by each item's type.
 * Type 1 rows show price, refill and bonus values as money, plus a discount and a validity period.
 * Type 2 rows show refill and bonus values as counts with the 次 suffix, plus price and validity.
 * In both styles the price view uses the DIN font, and two child views are registered so their
 * taps reach the adapter's child click listener.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.CardShowBean;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.List;

/**
 * <p>描述：</p>
 * 卡项 新增
 */
public class CardShowAdapter extends BaseMultiItemQuickAdapter<CardShowBean.DataBean, BaseViewHolder> {

    public CardShowAdapter(List<CardShowBean.DataBean> data) {
        super(data);
        // Each item's type, as the bean reports it to BaseMultiItemQuickAdapter, must be 1 or 2.
        // These map to the major and minor card layouts.
        addItemType(1, R.layout.adapter_card_major);
        addItemType(2, R.layout.adapter_card_minor);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardShowBean.DataBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.vip_category_name_ma, item.getName());
                helper.setText(R.id.vip_asset_ma, MUtils.getYMoney(item.getPrice()));
                TextView textView = ((TextView) helper.getView(R.id.vip_asset_ma));
                // The row context is cast to BaseActivity, so the list must be hosted by one.
                textView.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
                helper.addOnClickListener(R.id.times_card_parent_min);
                helper.addOnClickListener(R.id.right_times_card_min);
                helper.setText(R.id.real_times_ma, MUtils.getYMoney(item.getRefillNumber()));
                helper.setText(R.id.discount_value_ma, MUtils.getYMoney(item.getGiveNumber()));
                // A discount type of "1" shows the number followed by 折, so 8 becomes "8折". Any
                // other value shows "不打折". equals is called on the type string, so it must not be
                // null.
                helper.setText(R.id.hold_duration_ma, item.getCardDiscountType().equals("1") ? item.getCardDiscountNum() + "折" : "不打折");
                // A validity type of "1" shows "永久有效". Any other value shows the day count, so 30
                // gives "30天".
                helper.setText(R.id.duration_value_ma, item.getValidTimeType().equals("1") ? "永久有效" : item.getValidDayNum() + "天");
                break;
            case 2:
                helper.setText(R.id.vip_category_name_min, item.getName());
                helper.setText(R.id.vip_asset_min, MUtils.getYMoney(item.getPrice()));
                TextView textViews = ((TextView) helper.getView(R.id.vip_asset_min));
                textViews.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
                helper.addOnClickListener(R.id.times_card_parent_min);
                helper.addOnClickListener(R.id.right_times_card_min);
                helper.setText(R.id.vip_asset_min, MUtils.getYMoney(item.getPrice()));
                // Minor cards count uses instead of money, so 10 refills display as "10次".
                helper.setText(R.id.real_times_min, item.getRefillNumber() + "次");
                helper.setText(R.id.discount_value_min_ee, item.getGiveNumber() + "次");
                helper.setText(R.id.hold_duration_min, item.getValidTimeType().equals("1") ? "永久有效" : item.getValidDayNum() + "天");
                break;
        }
    }
}
