/*
 * Binds one row per order line of a business order, showing the product name, picture, price and a
 * nested list of deduction entries. The shared row layout is reused for two cases chosen by the
 * order type: card orders ("12", "13", "14") and ordinary products. Each case sets its own
 * description, staff labels and placeholder image.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.BusinessInfoBean;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.List;

public class ConsumptionInfoAdaptaer extends BaseQuickAdapter<BusinessInfoBean.DataBean.OrderDetailDtoListBean, BaseViewHolder> {

    public ConsumptionInfoAdaptaer(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessInfoBean.DataBean.OrderDetailDtoListBean item) {
        List<BusinessInfoBean.DataBean.OrderDetailDtoListBean.OrderDeductDtoListBean> orderDeductDtoList = item.getOrderDeductDtoList();
        // A new vertical LinearLayoutManager and ServicePersonAdapter are attached on every bind,
        // so a recycled row never keeps the previous item's inner list. Turning off nested
        // scrolling lets the outer list take all scroll gestures.
        RecyclerView categoryList= helper.getView(R.id.category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(mContext));
        categoryList.setNestedScrollingEnabled(false);
        ServicePersonAdapter servicePersonAdapter =new ServicePersonAdapter(R.layout.adapter_service_person);
        categoryList.setAdapter(servicePersonAdapter);
        servicePersonAdapter.setNewData(orderDeductDtoList);
        // BaseViewHolder.setGone shows the view when passed true and removes it (GONE) when passed
        // false. So what_no_waiter is removed when the deduction list is empty and shown
        // otherwise.
        if (MUtils.isListEmpty(orderDeductDtoList)){
            helper.setGone(R.id.what_no_waiter,false);
        }else {
            helper.setGone(R.id.what_no_waiter,true);
        }
        helper.setText(R.id.service_name,item.getProductName());
        ImageView serviceImageUrl = helper.getView(R.id.service_image_url);
        // A zero discounted price shows an empty string instead of a formatted amount.
        helper.setText(R.id.product_real_value,item.getProductDiscountsAfterPrice()!=0L?MUtils.getYMoney(item.getProductDiscountsAfterPrice()):"");
        TextView productRealValue = helper.getView(R.id.product_real_value);
        // The cast requires the row to live in a BaseActivity context, otherwise it throws
        // ClassCastException.
        productRealValue.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        // The recommend line starts hidden on every bind because rows are recycled; only the "12"
        // and "13" cases with product type "1" turn it back on.
        helper.setGone(R.id.simpleness_recommend,false);
        String orderType = item.getOrderType();
        if (orderType.equals("12")||orderType.equals("14")||orderType.equals("13")){//14充次卡 12充值卡   13充值卡
            // Product type "1" shows a recharge amount ("充值金额") plus a bonus amount ("赠送金额"). Type
            // "2" instead shows a single price followed by "x1".
            if (item.getProductInfoJson().getType().equals("1")){
                if (orderType.equals("12")){
                    helper.setText(R.id.simpleness_describe,"充值金额"+ MUtils.getYMoney(item.getProductInfoJson().getRefillNumber()));
                    helper.setVisible(R.id.simpleness_recommend,true);
                    helper.setText(R.id.simpleness_recommend,"赠送金额"+MUtils.getYMoney(item.getProductInfoJson().getGiveNumber()));
                }else if (orderType.equals("13")){
                    helper.setText(R.id.simpleness_describe,"充值金额"+ MUtils.getYMoney(item.getProductDiscountsAfterPrice()));
                    helper.setVisible(R.id.simpleness_recommend,true);
                    helper.setText(R.id.simpleness_recommend,"赠送金额"+MUtils.getYMoney(item.getProductDiscountsPrice()));
                }
                Glide.with(mContext).load(item.getProductPictureUrl()).placeholder(R.mipmap.com_money_card).into(serviceImageUrl);
            }else if (item.getProductInfoJson().getType().equals("2")){
                helper.setText(R.id.simpleness_describe,MUtils.getYMoney(item.getProductInfoJson().getPrice())+"x1");
                Glide.with(mContext).load(item.getProductPictureUrl()).placeholder(R.mipmap.com_times_card).into(serviceImageUrl);
            }
            // For card orders the staff column reads "销售人员" (sales staff) and the performance
            // column is removed.
            helper.setText(R.id.waiter_name,"销售人员");
            helper.setGone(R.id.performance,false);
            helper.setText(R.id.give_money_ee,"提成");
        }else{
            // Ordinary products show the pre-discount price times one, label the staff column
            // "服务人员" (service staff), and show the performance column with the heading "工种类型".
            helper.setText(R.id.simpleness_describe,MUtils.getYMoney(item.getProductDiscountsBeforePrice())+"x1");
            helper.setText(R.id.waiter_name,"服务人员");
            helper.setGone(R.id.performance,true);
            helper.setText(R.id.performance,"工种类型");
            helper.setText(R.id.give_money_ee,"提成");
            Glide.with(mContext).load(item.getProductPictureUrl()).placeholder(R.mipmap.ico4_user).into(serviceImageUrl);
        }

    }

}
