/*
 * Shows service categories and their services in two RecyclerViews, built from locally generated
 * sample data. loadDate builds the category list with a leading "all" entry that gathers every
 * generated service. onItemChildClick moves the selection flag between categories, with the
 * selected index tracked in mWhitePosition. Tapping a service opens ServiceDetailsActivity, and
 * the toolbar's add icon opens ServiceDetailsEditorActivity.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.CategoryServiceAdapter;
import com.obdavia.jsmanager.adapter.CategoryServiceInfoAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.CategoryServiceBean;

import java.util.ArrayList;
import java.util.Collections;

public class AddServiceActivity extends AppActivity implements BaseQuickAdapter.OnItemClickListener , BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener{

    private RecyclerView mCategoryService;
    private RecyclerView mCategoryServiceInfo;
    private CategoryServiceAdapter mCategoryServiceAdapter;
    private CategoryServiceInfoAdapter mCategoryServiceInfoAdapter;
    private TextView mTitle;
    private ArrayList<CategoryServiceBean> mCategoryList;
    /**
     * Index in mCategoryList of the selected category; its default 0 matches the "all" entry,
     * which loadDate places first and marks selected.
     */
    private int mWhitePosition;

    @Override
    protected void initData() {
        assignView();
        loadDate();
    }

    private void loadDate() {
        mCategoryList = new ArrayList<CategoryServiceBean>();
        ArrayList<CategoryServiceBean.Bean> mList = new ArrayList<>();
        // Category i gets i services with ids 0 to i-1, so category 0 is empty and category 6 has
        // six; all 21 services are also collected in mList.
        for (int i = 0; i < 7; i++) {
            CategoryServiceBean bean = new CategoryServiceBean();
            bean.setId(i);
            bean.setTitle("服务分类"+String.valueOf(i));
            ArrayList<CategoryServiceBean.Bean> list = new ArrayList<>();
            for (int j = 0; j < i; j++) {
                CategoryServiceBean.Bean b = new CategoryServiceBean.Bean();
                b.setId(j);
                // The image URL field holds a drawable resource id turned into a string.
                b.setImageUrl(String.valueOf(R.mipmap.test_oynn));
                b.setTitle("洗剪吹"+j);
                // Price is j*100+j, e.g. j=3 gives 303.0.
                b.setValue((double) (j * 100 +j));
                list.add(b);
                mList.add(b);
            }
            bean.setCategoryInfo(list);
            mCategoryList.add(bean);
        }
        CategoryServiceBean bean = new CategoryServiceBean();
        bean.setSelect(true);
        bean.setId(0);
        bean.setTitle(getString(R.string.all));
        bean.setCategoryInfo(mList);
        mCategoryList.add(bean);
        // The "all" entry is appended at index 7 and then swapped with index 0, so it comes first
        // and the empty category 0 moves to the end.
        Collections.swap(mCategoryList,0 ,mCategoryList.size()-1);
    }

    private void assignView() {
        mTitle = findViewById(R.id.title);
        ((TextView)findViewById(R.id.common_toolbar_title)).setText(getString(R.string.service));
        ImageView iv_right_select = findViewById(R.id.iv_right_select);
        iv_right_select.setVisibility(View.VISIBLE);
        iv_right_select.setBackgroundResource(R.mipmap.test_add_red);
        mCategoryService = findViewById(R.id.category_service);
        mCategoryServiceInfo = findViewById(R.id.category_service_info);
        mCategoryService.setLayoutManager(new LinearLayoutManager(this));
        mCategoryServiceInfo.setLayoutManager(new LinearLayoutManager(this));
        mCategoryServiceAdapter = new CategoryServiceAdapter(R.layout.adapter_categoty_service);
        mCategoryServiceInfoAdapter = new CategoryServiceInfoAdapter(R.layout.adapter_categoty_service_info);
        mCategoryServiceInfoAdapter = new CategoryServiceInfoAdapter(R.layout.adapter_categoty_service_add);
        mCategoryService.setAdapter(mCategoryServiceAdapter);
        mCategoryServiceInfo.setAdapter(mCategoryServiceInfoAdapter);
        mCategoryServiceAdapter.setOnItemChildClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemClickListener(this);
        iv_right_select.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_service;
    }

    /*****************Goto 添加服务详情*******************/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the same screen for every item; the position is not passed on.
        startActivity(new Intent(this,ServiceDetailsActivity.class));
    }

    /*****************点击分类**********************/
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the old flag before moving the index, so only one category stays selected;
        // position is used directly as an index into mCategoryList.
        mCategoryList.get(mWhitePosition).setSelect(false);
        mWhitePosition = position;
        mCategoryList.get(mWhitePosition).setSelect(true);
    }

    /*****************添加新服务**********************/
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_right_select:
                startActivity(new Intent(this,ServiceDetailsEditorActivity.class));
                break;
        }
    }
}
