/*
 * Shows a list of present projects with a counter on each row; the list is filled with three blank
 * ConsumePresentBean entries. A tap on a row's minus or plus button shows a short toast and then
 * changes the number in that row's account TextView, which is found through the button's parent.
 * The count exists only as text in the row view, because showAccount writes nothing back to the
 * beans.
 */
package com.obdavia.jsmanager.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.PresentProjectAdapter;
import com.obdavia.jsmanager.baseclass.BaseFragment;
import com.obdavia.jsmanager.baseclass.ToastUtil;
import com.obdavia.jsmanager.bean.ConsumePresentBean;

import java.util.ArrayList;

public class SellPresentProjectFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mPresenting;
    private PresentProjectAdapter mConsumePresentAdapter;
    private ArrayList<ConsumePresentBean> mConsumePresentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_present_project;
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        assignViews(rootView);
        assignRecyclerView();
        assignDate();
    }

    private void assignRecyclerView() {
        mPresenting.setLayoutManager(new LinearLayoutManager(getActivity()));
        mConsumePresentAdapter = new PresentProjectAdapter(R.layout.adapter_present_project);
        mPresenting.setAdapter(mConsumePresentAdapter);
        mConsumePresentAdapter.setOnItemChildClickListener(this);
    }

    private void assignDate() {
        mConsumePresentList = new ArrayList<>();
        // Three blank beans, so the list shows three rows.
        mConsumePresentList.add(new ConsumePresentBean());
        mConsumePresentList.add(new ConsumePresentBean());
        mConsumePresentList.add(new ConsumePresentBean());
        mConsumePresentAdapter.setNewData(mConsumePresentList);
    }

    private void assignViews(ViewGroup rootView) {
        mPresenting = rootView.findViewById(R.id.presenting);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.test_minus:
                ToastUtil.showShort(getActivity(), "减");
                showAccount(view, 1);
                break;
            case R.id.test_plus:
                ToastUtil.showShort(getActivity(), "加");
                showAccount(view, 2);
                break;
            case R.id.account:
                break;
        }
    }

    /**
     * Mode 1 decrements and mode 2 increments, so "3" becomes "2" or "4". A decrement happens only
     * when the value is at least 1, so 0 stays at 0. The account view must share a parent with the
     * tapped button, and text that is not a whole number throws NumberFormatException.
     */
    private void showAccount(View v, int i) {
        TextView account = ((ViewGroup) v.getParent()).findViewById(R.id.account);
        if (i == 1 && Integer.valueOf(account.getText().toString()) >= 1) {
            account.setText(Integer.valueOf(account.getText().toString()) - 1 + "");
        } else if (i == 2) {
            account.setText(Integer.valueOf(account.getText().toString()) + 1 + "");
        }
    }
}
