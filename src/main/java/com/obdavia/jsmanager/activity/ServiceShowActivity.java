/*
 * Shows the shop's services in two linked lists. It fetches every service category with its
 * services, puts a merged category holding all of them first, and shows the categories in one list
 * and the selected category's services in the other. The LoadSir service wrapping R.id.empty
 * switches between the loading, no-data and no-service pages based on how the fetch ends, and its
 * retry fetches again. Tapping a category moves the selection kept in mWhitePosition and swaps the
 * services list. Tapping a service opens its details, or, when started with name "timesCard",
 * returns the chosen ServiceBean to the caller. Deleting a service asks for confirmation, calls
 * the server and then drops the item from every category list in mServiceLists.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.CategoryServiceAdapter;
import com.obdavia.jsmanager.adapter.CategoryServiceInfoAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CategoryServiceAllBean;
import com.obdavia.jsmanager.bean.ServiceBean;
import com.obdavia.jsmanager.diyview.MyPoupViewSelect;
import com.obdavia.jsmanager.diyview.ServiceDropdown;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.home.callback.NoServiceCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for category rows, for child views inside service rows, and for plain
 * views through onClick.
 */
public class ServiceShowActivity extends AppActivity implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private RecyclerView mCategoryService;
    private CategoryServiceAdapter mCategoryServiceAdapter;
    private RecyclerView mCategoryServiceInfo;
    private CategoryServiceInfoAdapter mCategoryServiceInfoAdapter;
    private LoadService loadService;
    /**
     * Categories from the last successful fetch, with the merged "all" entry at index 0; each
     * reload replaces it.
     */
    private List<CategoryServiceAllBean.DataBean> mServiceLists;
    /**
     * Index in mServiceLists of the highlighted category; reset to 0 on each fetch so it points at
     * the merged entry.
     */
    private int mWhitePosition;
    private TextView mTitle;
    /**
     * Launch mode from the "name" extra: empty means browse mode, and "timesCard" means pick mode.
     */
    private String mName;

    /**
     * Result code sent back with the picked service in pick mode.
     */
    private int RESULT_SERVICE = 1314;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_show_lin;
    }

    @Override
    protected void initData() {
        assignView();
        loadDate();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mName = intent.getStringExtra("name");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadDate();
    }

    /**
     * Requests the full category list with an empty parameter map; the callbacks choose which
     * LoadSir page to show.
     */
    private void loadDate() {
        HashMap<String, String> params = new HashMap<>();
        RxEasyHttp.Params(params).Fservice_FindList(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // A failed request shows the no-data page with a delay of 0 and toasts the error.
                PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                showToast(e);
            }

            @Override
            public void onSuccess(String o) {
                // The body is parsed first as BaseBean only to read the status code, and is parsed
                // again as the full type only when that code is 0.
                BaseBean baseBean = new Gson().fromJson(o, BaseBean.class);
                // A non-zero code shows the no-data page.
                if (baseBean.getCode() == 0) {
                    CategoryServiceAllBean categoryServiceAllBean
                            = new Gson().fromJson(o, CategoryServiceAllBean.class);
                    mServiceLists = categoryServiceAllBean.getData();
                    // Each fetch starts with the merged entry selected, which matches the select
                    // flag set on it below.
                    mWhitePosition = 0;
                    if (!MUtils.isListEmpty(mServiceLists)) {
                        // Synthetic "all" category holding every service of every category
                        CategoryServiceAllBean.DataBean dataBean = new CategoryServiceAllBean.DataBean();
                        dataBean.setName("全部");
                        dataBean.setSelect(true);
                        List<ServiceBean> listService = new ArrayList<>();
                        dataBean.setFserviceList(listService);
                        // The merged list holds the same ServiceBean references as the categories;
                        // for example, categories with 2 and 3 services give a merged list of 5.
                        for (CategoryServiceAllBean.DataBean dataBean1 : mServiceLists) {
                            listService.addAll(dataBean1.getFserviceList());
                        }
                        // It is inserted at index 0 after the merge, so the loop above never sees
                        // it, and the category list gets one more row than the server sent.
                        mServiceLists.add(0, dataBean);
                        mCategoryServiceAdapter.setNewData(mServiceLists);
                        // The loop breaks after its first pass, so it only shows the merged
                        // entry's services.
                        for (CategoryServiceAllBean.DataBean dataBean1 : mServiceLists) {
                            mCategoryServiceInfoAdapter.setNewData(dataBean1.getFserviceList());
                            break;
                        }
                        // When categories exist but none holds a service, the no-service page is
                        // shown instead of the lists.
                        if (!MUtils.isListEmpty(listService)) {
                            PostUtil.postSuccessDelayed(loadService, 0);
                        } else {
                            PostUtil.postCallbackDelayed(loadService, NoServiceCallBack.class, 0);
                        }
                    } else {
                        // An empty or missing category list also shows the no-service page.
                        PostUtil.postCallbackDelayed(loadService, NoServiceCallBack.class, 0);
                    }
                } else {
                    PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                    showToast(baseBean);
                }
            }
        });
    }

    private void assignView() {
        // Builds a toolbar whose dropdown icon opens ServiceDropdown anchored at the tapped view,
        // plus a menu setting from getPromission(5).
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint()
                .setTitle(getString(R.string.service))
                .setMenu(
                        R.mipmap.com_icon_dropdown,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new ServiceDropdown(ServiceShowActivity.this, view);
                            }
                        })
                .setMenu(getPromission(5));
        // The default callback is the loading page, so the wrapped view shows it until loadDate
        // posts success or another page.
        loadService = new LoadSir.Builder()
                .addCallback(new NoServiceCallBack())
                .addCallback(new NoDataCallBack())
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class)
                .build()
                .register(getWindow().getDecorView().findViewById(R.id.empty), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Retry shows the loading page and refetches.
                        loadService.showCallback(CustomLoadingCallBack.class);
                        loadDate();
                    }
                });
        mCategoryService = findViewById(R.id.category_service_ss);
        mCategoryServiceInfo = findViewById(R.id.category_service_info_ss);
        mCategoryService.setLayoutManager(new LinearLayoutManager(this));
        mCategoryServiceInfo.setLayoutManager(new LinearLayoutManager(this));
        mCategoryServiceAdapter = new CategoryServiceAdapter(R.layout.adapter_categoty_service);
        mCategoryServiceInfoAdapter = new CategoryServiceInfoAdapter(R.layout.adapter_categoty_service_info);
        mCategoryService.setAdapter(mCategoryServiceAdapter);
        mCategoryServiceInfo.setAdapter(mCategoryServiceInfoAdapter);

        // Category rows react to taps on the whole row, while service rows react only to taps on
        // their child views.
        mCategoryServiceAdapter.setOnItemClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Moves the highlight: clears the old entry's flag, sets the new one and redraws all rows;
        // going from 0 to 2, for example, unselects the merged entry and selects the second server
        // category.
        mServiceLists.get(mWhitePosition).setSelect(false);
        mWhitePosition = position;
        mServiceLists.get(mWhitePosition).setSelect(true);
        mCategoryServiceAdapter.notifyDataSetChanged();
        // The services list then shows the tapped category's own list object.
        mCategoryServiceInfoAdapter.setNewData(mServiceLists.get(position).getFserviceList());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Branches on which child view inside a service row was tapped; position is the row in the
        // services list.
        switch (view.getId()) {
            case R.id.content_service_show:
                if (TextUtils.isEmpty(mName)) {
                    // The service id is read from a TextView that sits next to the tapped view in
                    // the same row, not from the adapter data.
                    TextView serviceId = ((View) view.getParent()).findViewById(R.id.record_id_service_show);
                    Intent intent = new Intent(this, ServiceDetailsActivity.class);
                    intent.putExtra("SERVICE_ID", serviceId.getText().toString());
                    startActivity(intent);
                } else {
                    // Any non-empty name other than "timesCard" makes this tap do nothing.
                    if (mName.equals("timesCard")) {
                        // In pick mode the row position indexes the selected category's list,
                        // which is the list the services adapter shows.
                        ServiceBean serviceBean = mServiceLists.get(mWhitePosition).getFserviceList().get(position);
                        Intent intent = new Intent();
                        intent.putExtra("service", serviceBean);
                        setResult(RESULT_SERVICE, intent);
                        finish();
                    }
                }
                break;
            case R.id.right_service_show:
                TextView serviceId = ((View) view.getParent()).findViewById(R.id.record_id_service_show);
                // Nothing is deleted until the user confirms in the popup; the row's id and
                // position are captured here for that later click.
                new MyPoupViewSelect(this, "你确定要删除该服务么", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteService(adapter, position, serviceId.getText().toString());
                    }
                });
                break;
        }
    }

    /**
     * Deletes the service by id on the server and, only when the code is 0, removes it locally
     * without fetching again.
     */
    private void deleteService(final BaseQuickAdapter adapter, final int position, String id) {
        HashMap<String, String> params = new HashMap<>();
        RxEasyHttp.Params(params).Fservice_Delete(id, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    // The item is read before adapter.remove shifts the rows, so the object
                    // removed below is the deleted one.
                    Object item = adapter.getItem(position);
                    adapter.remove(position);
                    // Removing by object from every category drops it from its own category and
                    // from the merged entry, which share the same instances; categories without it
                    // stay unchanged.
                    for (CategoryServiceAllBean.DataBean dataBean : mServiceLists) {
                        dataBean.getFserviceList().remove(item);
                    }
                } else {
                    showToast(baseBean);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_management:
                Intent intent = new Intent(this, ServiceCategoryEditeActivity.class);
                // Starts category editing with request code 1635; the list is refreshed by
                // onRestart on return.
                startActivityForResult(intent,1635);
                break;
            case R.id.service_add:
                startNewActivity(new Intent(this, ServiceDetailsEditorActivity.class));
                break;
        }
    }
}
