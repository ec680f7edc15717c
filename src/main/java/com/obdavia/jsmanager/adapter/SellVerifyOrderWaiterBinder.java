/*
 * Renders each staff role of a service row and lets the user pick the employee for it from a popup
 * list. The constructor starts a request that fills mEmployeeList and the matching name list
 * mContentList, which popup offers as options. Tapping a row before both lists have data shows a
 * loading toast and requests again, opening the popup once the reply arrives. Choosing an employee
 * updates the item and the row's texts. It also replaces the entry at that row's position in
 * mOrderDeductList and passes the whole list to OrderDeductListener.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.entity.CardTopUpEmployeeEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyEntity;
import com.obdavia.jsmanager.entity.SellVerifyOrderEntity;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellVerifyOrderWaiterBinder extends ItemViewBinder<SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean, SellVerifyOrderWaiterBinder.ViewHolder> {

    private Activity mActivity;
    /** 弹窗依附的视图 */
    private View mView;
    /** 分配的员工字段 */
    private OrderSaveOrModifyEntity.OrderDetail.OrderDeduct mOrderDeduct;
    /**
     * bind adds one entry to this list each time it runs, and popup replaces the entry at the
     * selected row's position.
     */
    private List<OrderSaveOrModifyEntity.OrderDetail.OrderDeduct> mOrderDeductList;
    /** 储存监听 */
    private OrderDeductListener mOrderDeductListener;
    /**
     * Rebuilt on every popup call, so it refers to the picker opened most recently.
     */
    private PopWindowView<String> mPopWindowView;
    /**
     * Employee names in the same order as mEmployeeList, so the index chosen in the picker selects
     * from both lists.
     */
    private List<String> mContentList;
    private List<CardTopUpEmployeeEntity.DataBean> mEmployeeList;

    /**
     * Because loading starts here, every new binder sends its own employee-list request.
     */
    public SellVerifyOrderWaiterBinder(Activity activity, View itemView) {
        mActivity = activity;
        mView = itemView;
        mOrderDeductList = new ArrayList<>();
        loadEmployeeList();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_waiter_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean item) {
        holder.bind(item, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sell_verify_order_waiter_name)
        TextView name;
        @BindView(R.id.sell_verify_order_waiter_select_layout)
        LinearLayout selectLayout;
        @BindView(R.id.sell_verify_order_waiter_select)
        TextView select;
        @BindView(R.id.work_roler_id)
        TextView work_roler_id;
        @BindView(R.id.deduct_user_id)
        TextView deduct_user_id;
        @BindView(R.id.service_real_line)
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean item, int position) {
            // The divider under a row is hidden only for the last row.
            if (position == (getAdapter().getItemCount() - 1)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            name.setText(item.getWorkRolerName());
            // The role id and deduct user id are kept as text on the row; deduct_user_id is
            // rewritten when an employee is picked.
            work_roler_id.setText(String.valueOf(item.getId()));
            deduct_user_id.setText(String.valueOf(item.getDeductUserId()));
            // The tag carries the row position to popup, which uses it as the index into
            // mOrderDeductList.
            select.setTag(position);
            select.setText(item.getUserName());
            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both lists must hold data before the picker can open. Otherwise the list is
                    // requested again, and isRunning=true makes the reply open the picker for this
                    // row.
                    if (MUtils.isListEmpty(mEmployeeList) || MUtils.isListEmpty(mContentList)) {
                        MUtils.toast(mActivity, "数据加载中...");
                        loadEmployeeList(item, true, select, deduct_user_id, item.getId());
                    } else {
                        popup(item, select, deduct_user_id, item.getId());
                    }
                }
            });
            // Each bind contributes one entry, so that popup can later replace the entry at this
            // row's index.
            mOrderDeductList.add(new OrderSaveOrModifyEntity.OrderDetail.OrderDeduct());
        }
    }

    /**
     * The picker shows mContentList. The chosen index options1 is then applied to mEmployeeList,
     * which holds the same employees in the same order.
     */
    private void popup(SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean item, TextView select, TextView deduct_user_id, long workId) {
        mPopWindowView = new PopWindowView<String>(mActivity).initOptionView().setNPicker(mContentList, null, null).setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With no listener set, the choice is dropped before the item, the texts or the
                // list change.
                if (MUtils.isObjectEmpty(mOrderDeductListener)) {
                    return;
                }
                // 选择员工公用SELECT
                int position = (int) select.getTag();
                String selectText = mEmployeeList.get(options1).getRealName();
                mOrderDeduct = new OrderSaveOrModifyEntity.OrderDetail.OrderDeduct();
                mOrderDeduct.setDeductUserId(mEmployeeList.get(options1).getId());
                deduct_user_id.setText(String.valueOf(mEmployeeList.get(options1).getId()));
                item.setDeductUserId(mEmployeeList.get(options1).getId());
                mOrderDeduct.setWorkRolerId(workId);
                // This relies on bind having added an entry for every row up to this position; a
                // shorter list makes set throw IndexOutOfBoundsException.
                mOrderDeductList.set(position, mOrderDeduct);
                mOrderDeductListener.OrderDeduct(mOrderDeductList);
                select.setText(selectText);
                item.setUserName(selectText);
            }
        });
        // The picker is shown against mView, the anchor given to the constructor.
        mPopWindowView.showPopOption(mView);
    }

    public void setOrderDeductListener(OrderDeductListener orderDeductListener) {
        mOrderDeductListener = orderDeductListener;
    }

    /**
     * 查询员工列表
     */
    private void loadEmployeeList() {
        // The startup load only caches the lists; with isRunning false, no picker opens.
        loadEmployeeList(null, false, null, null, 0);
    }

    /**
     * The request is sent with an empty parameter map. item, select, deduct_user_id and workId are
     * only used when isRunning is true, to open the picker after the reply.
     */
    private void loadEmployeeList(SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean item, boolean isRunning, TextView select, TextView deduct_user_id, long workId) {
        Map<String, Object> params = new HashMap<>();
        RxEasyHttp.Params(params).getEmployeeList(new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                // A reply with a non-zero code returns here and leaves both lists as they were.
                if (bean.getCode() != 0) {
                    return;
                }
                // Both lists are reset before parsing. An empty or missing data field then leaves
                // them empty, so the next tap requests the list again.
                mContentList = new ArrayList<>();
                mEmployeeList = new ArrayList<>();
                CardTopUpEmployeeEntity entity = new Gson().fromJson(s, CardTopUpEmployeeEntity.class);
                if (MUtils.isObjectEmpty(entity) || MUtils.isObjectEmpty(entity.getData())) {
                    return;
                }
                mEmployeeList.addAll(entity.getData());
                for (CardTopUpEmployeeEntity.DataBean data :
                        mEmployeeList) {
                    mContentList.add(data.getRealName());
                }
                // Only a load started by a tap goes on to open the picker.
                if (!isRunning) {
                    return;
                }
                // 弹出选择框
                popup(item, select, deduct_user_id, workId);
            }

            // Errors leave the lists unchanged; the loading toast is the only feedback the user
            // gets.
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 员工监听
     */
    public interface OrderDeductListener {
        /**
         * Receives the binder's whole mOrderDeductList after an employee is chosen, not only the
         * entry that changed.
         */
        void OrderDeduct(List<OrderSaveOrModifyEntity.OrderDetail.OrderDeduct> orderDeductList);
    }
}
