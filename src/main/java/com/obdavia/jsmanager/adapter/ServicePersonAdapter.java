/*
 * Lists the staff who earned a deduction on an order line: each row shows the person's name, the
 * deduction amount formatted by MUtils.getYMoney, and their work role for product types other than
 * 2 and 3.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BusinessInfoBean;
import com.obdavia.jsmanager.utils.MUtils;

public class ServicePersonAdapter extends BaseQuickAdapter<BusinessInfoBean.DataBean.OrderDetailDtoListBean.OrderDeductDtoListBean, BaseViewHolder> {


    public ServicePersonAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, BusinessInfoBean.DataBean.OrderDetailDtoListBean.OrderDeductDtoListBean resultBean) {

        helper.setText(R.id.employee_name,resultBean.getDeductUserName());  // 员工名字（提成或服务人员）

        // 商品类型 2、3 不显示工种
        if (resultBean.getProductType().equals("2") || resultBean.getProductType().equals("3")) {

            // The product type must not be null, since equals is called on it. setGone with false
            // sets the view to GONE, so for types 2 and 3 the role view takes no space at all.
            helper.setGone(R.id.employee_sells,false);

        }else {
            // Any other type, such as "1", makes the view visible again. This matters because a
            // recycled row may have been hidden by an earlier type 2 or 3 item.
            helper.setGone(R.id.employee_sells,true);
            helper.setText(R.id.employee_sells, resultBean.getWorkRolerName());
        }

        helper.setText(R.id.employee_deduction, MUtils.getYMoney(resultBean.getDeductMoney()));

    }






}
