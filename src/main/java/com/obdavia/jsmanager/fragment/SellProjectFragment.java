/*
 * Builds a two-pane category picker, with categories in the left list and each category's items in
 * the right list. loadDate creates seven generated categories, where category i holds i items,
 * plus an "all" category holding every item, which is moved to index 0 and marked selected.
 * Tapping the left list moves the selection flag, using mWhitePosition to clear the old one.
 * Tapping the right list toasts the position. Both adapters send item clicks to this fragment, and
 * onItemClick tells them apart by comparing the adapter.
 */
package com.obdavia.jsmanager.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MemberSingleConsumptionAdapter;
import com.obdavia.jsmanager.adapter.MemberSingleConsumptionInfoAdapter;
import com.obdavia.jsmanager.baseclass.BaseFragment;
import com.obdavia.jsmanager.bean.CategoryServiceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SellProjectFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mCategoryService;
    private RecyclerView mCategoryServiceInfo;
    private MemberSingleConsumptionAdapter mCategoryServiceAdapter;
    private MemberSingleConsumptionInfoAdapter mCategoryServiceInfoAdapter;
    private List<CategoryServiceBean> mCategoryList;
    /**
     * Index of the selected category in mCategoryList. It starts at 0, which matches the "all"
     * category after the swap in loadDate.
     */
    private int mWhitePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_project;
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        assignView(rootView);
        loadDate();
    }

    private void assignView(ViewGroup rootView) {
        mCategoryService = rootView.findViewById(R.id.category_service);
        mCategoryServiceInfo = rootView.findViewById(R.id.category_service_info);
        mCategoryService.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCategoryServiceInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCategoryServiceAdapter = new MemberSingleConsumptionAdapter(R.layout.adapter_member_single_consumption, getContext());
        mCategoryServiceInfoAdapter = new MemberSingleConsumptionInfoAdapter(R.layout.adapter_member_single_consumption_info);
        mCategoryService.setAdapter(mCategoryServiceAdapter);
        mCategoryServiceInfo.setAdapter(mCategoryServiceInfoAdapter);
        mCategoryServiceAdapter.setOnItemClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemChildClickListener(this);

    }


    private void loadDate() {
        mCategoryList = new ArrayList<>();
        CategoryServiceBean.Bean bean;
        List<CategoryServiceBean.Bean> mCategoryInfoList;
        List<CategoryServiceBean.Bean> mAllList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            CategoryServiceBean categoryServiceBean = new CategoryServiceBean();
            mCategoryInfoList = new ArrayList<>();
            categoryServiceBean.setId(i);
            categoryServiceBean.setTitle("服务分类" + String.valueOf(i));
            // Category i gets items j = 0 to i-1, so category 0 is empty and category 6 has six
            // items. mAllList collects 0+1+…+6 = 21 items, and they are the same Bean objects held
            // by the per-category lists.
            for (int j = 0; j < i; j++) {
                bean = new CategoryServiceBean.Bean();
                bean.setId(j);
                // The image "url" is a drawable resource id written as a decimal string.
                bean.setImageUrl(String.valueOf(R.mipmap.test_oynn));
                bean.setTitle("洗剪吹" + j);
                // Value is j*100+j, for example 303 for j = 3.
                bean.setValue(j * 100 + j);
                mCategoryInfoList.add(bean);
                mAllList.add(bean);
            }
            categoryServiceBean.setCategoryInfo(mCategoryInfoList);
            mCategoryList.add(categoryServiceBean);
        }

        CategoryServiceBean categoryServiceBean = new CategoryServiceBean();
        categoryServiceBean.setSelect(true);
        categoryServiceBean.setId(0);
        categoryServiceBean.setTitle(getString(R.string.all));
        categoryServiceBean.setCategoryInfo(mAllList);
        mCategoryList.add(categoryServiceBean);
        // "all" category goes to the front
        Collections.swap(mCategoryList, 0, mCategoryList.size() - 1);
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(mCategoryServiceAdapter)) {
            //切换选择标记
            mCategoryList.get(mWhitePosition).setSelect(false);
            mWhitePosition = position;
            mCategoryList.get(position).setSelect(true);
            mCategoryServiceAdapter.notifyDataSetChanged();
        } else if (adapter.equals(mCategoryServiceInfoAdapter)) {
            showLogToast("位置" + position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
