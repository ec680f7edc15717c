/*
 * Shows two vertical lists built from the same fixed data instead of a server response. initData
 * first creates the layout managers and adapters, then loadDate parses a hard-coded JSON string
 * into BusinessItem and gives its result list to both adapters. Both adapters register this
 * activity as their item child click listener.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.ServiceCategoryAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BusinessItem;

import java.util.List;

public class ServiceProgramsActivity extends AppActivity
    implements BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mServiceCategory;
    private RecyclerView mCategoryDetail;
    private ServiceCategoryAdapter mServiceCategoryAdapter;
    private ServiceCategoryAdapter mCategoryDetailAdapter;

    @Override
    protected void initData() {
        assignViews();
        loadDate();
    }

    /**
     * Builds seven entries that each carry only a title and parses them with Gson; the one
     * resulting list object is passed to both adapters, so neither gets its own copy.
     */
    private void loadDate() {
        String jsonstring = "{\"result\":["
            + "{\"title\": \"sale\"},"
            + "{\"title\": \"statements\"},"
            + "{\"title\": \"staff\"},"
            + "{\"title\": \"member\"},"
            + "{\"title\": \"commissions\"},"
            + "{\"title\": \"service\"},"
            + "{\"title\": \"cardbag\"}"
            + "]}";

        List<BusinessItem.ResultBean> result = new Gson().fromJson(jsonstring, BusinessItem.class).getResult();

        mServiceCategoryAdapter.setNewData(result);
        mCategoryDetailAdapter.setNewData(result);
    }

    private void assignViews() {

        mServiceCategory = (RecyclerView) findViewById(R.id.service_category);
        mCategoryDetail = (RecyclerView) findViewById(R.id.category_detail);
        mServiceCategory.setLayoutManager(new LinearLayoutManager(this));
        mCategoryDetail.setLayoutManager(new LinearLayoutManager(this));

        mServiceCategoryAdapter = new ServiceCategoryAdapter(R.layout.adapter_service_categoty);
        mCategoryDetailAdapter = new ServiceCategoryAdapter(R.layout.adapter_service_categoty);

        mServiceCategory.setAdapter(mServiceCategoryAdapter);
        mCategoryDetail.setAdapter(mCategoryDetailAdapter);

        mServiceCategoryAdapter.setOnItemChildClickListener(this);
        mCategoryDetailAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_programs;
    }
}
