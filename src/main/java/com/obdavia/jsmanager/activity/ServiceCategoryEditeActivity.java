/*
 * Lists service categories from the server and lets the user pick, edit, delete or add one.
 * initData first runs assignViews, which sets up the toolbar, list, click listeners and EventBus
 * registration. It then runs assignData, which loads the categories into
 * ServiceCategoryEditeAdapter. Tapping a row or its id child returns that item as a Parcelable
 * "category" extra with result code 1639 and finishes. The update child opens
 * AddNewCategoryActivity with the item, and the toolbar menu opens it with no item. Any BaseBean
 * posted on EventBus reloads the list, and the subscription is dropped in onDestroy.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.ServiceCategoryEditeAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.ServiceCategoryBean;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 服务分类 编辑
 */
public class ServiceCategoryEditeActivity extends AppActivity implements View.OnClickListener , BaseQuickAdapter.OnItemChildClickListener{

    private RecyclerView mServiceCategoryEdite;
    /**
     * Holds the current category list; click positions index into its getData().
     */
    private ServiceCategoryEditeAdapter mEditeAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_category_edite;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // assignViews must run first, because it creates mEditeAdapter, which the response handler
        // in assignData writes into.
        assignViews();
        assignData();
    }

    private void assignData() {
        // Sends an empty parameter map. On code 0 the adapter's data is replaced wholesale; any
        // other code is ignored without a message.
        RxEasyHttp.Params(new HashMap<>()).ServiceCategory_Get(new CallBack<String>() {
            /**
             * 去请求数据
             */
            @Override
            public void onStart() {

            }

            /**
             * 请求完成
             */
            @Override
            public void onCompleted() {

            }

            /**
             * 请求失败
             */
            @Override
            public void onError(ApiException e) {
showToast(e);
            }

            /**
             * 请求成功
             *
             * @param response 客户端所需数据类型
             */
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    ServiceCategoryBean beeanService = new Gson().fromJson(response, ServiceCategoryBean.class);
                    mEditeAdapter.setNewData(beeanService.getData());
                }
            }
        });
    }

    private void assignViews() {
        // This registration pairs with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
        new ToolbarView(this)
                .inflate(findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getString(R.string.servicecategory))
                .setMenu("新增", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServiceCategoryEditeActivity.this, AddNewCategoryActivity.class);
                        startNewActivity(intent);
                    }
                });

        mServiceCategoryEdite = findViewById(R.id.service_category_edite);
        mServiceCategoryEdite.setLayoutManager(new LinearLayoutManager(this));
        mEditeAdapter = new ServiceCategoryEditeAdapter(R.layout.adapter_service_category_edite);
        mServiceCategoryEdite.setAdapter(mEditeAdapter);

        mEditeAdapter.setOnItemChildClickListener(this);

        mEditeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                // The cast requires the adapter's items to be Parcelable; otherwise it throws
                // ClassCastException.
                intent.putExtra("category", (Parcelable) mEditeAdapter.getData().get(position));
                // The caller receives the chosen category with result code 1639.
                setResult(1639, intent);
                finish();
            }
        });

    }

    /**
     *     onItemChildClick 获取其中每一项子项的点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The id child behaves like a row tap. Delete goes through the server. Update opens the
        // editor through MUtils.intent without finishing this screen.
        switch (view.getId()){
            case R.id.category_name_id_edit:
                Intent intent = new Intent();
                intent.putExtra("category", (Parcelable) mEditeAdapter.getData().get(position));
                setResult(1639, intent);
                finish();
                break;
            case R.id.category_name_delete_edit:
                delete(position);
                break;
            case R.id.category_name_update_edit:
                Intent intentEdite = new Intent(this,AddNewCategoryActivity.class);
                intentEdite.putExtra("category", (Parcelable) mEditeAdapter.getData().get(position));
                MUtils.intent(this,intentEdite);
                break;

        }

    }

    private void delete(int position) {
        // The id is read when the request is made. The same position is removed only after the
        // server answers with code 0.
        RxEasyHttp.Params(new HashMap<>()).ServiceCategory_Delete(mEditeAdapter.getData().get(position).getId(), new CallBack<String>() {
            /**
             * 去请求数据
             */
            @Override
            public void onStart() {
                // The loading view shown here is hidden in both onError and onSuccess; onCompleted
                // does not touch it.
                loadingFragment();
            }

            /**
             * 请求完成
             */
            @Override
            public void onCompleted() {

            }

            /**
             * 请求失败
             */
            @Override
            public void onError(ApiException e) {
showToast(e);
                hideFragmenting();
            }

            /**
             * 请求成功
             *
             * @param response 客户端所需数据类型
             */
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    mEditeAdapter.remove(position);
                }else {
                    // On a non-zero code the row stays in place and the server's message is shown.
                    showToast(baseBean);
                }
                hideFragmenting();
            }
        });
    }

    /**
     * A BaseBean posted on the default EventBus from any sender triggers a full reload through
     * assignData.
     */
    @Subscribe
    public void onBaseSuccess(BaseBean baseBean) {
        assignData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run even if assignViews never registered this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
