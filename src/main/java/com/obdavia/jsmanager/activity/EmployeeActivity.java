/*
 * Shows the current shop's employee list and lets the user open or delete an entry. initData
 * builds the toolbar and load-state service, sets up the RecyclerView with a footer, then fetches
 * the list; onRestart fetches again so the list is current after returning from the add or detail
 * screens. When the first returned entry has the master position id, it is moved out of the rows
 * into a header view. Row clicks open EmployeeInfoActivity or confirm a delete that calls the
 * delete API and removes the row on success.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.EmployeeAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.EmployeeBean;
import com.obdavia.jsmanager.diyview.MyPoupViewSelect;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.remote.CfgConstant;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 员工管理
 */

public class EmployeeActivity extends AppActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * Assigned in assiginView; assiginRecyclerView and assignData2View both use it.
     */
    private RecyclerView      mEmployeeList;
    private EmployeeAdapter   mEmployeeAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_employee;
    }

    @Override
    protected void initData() {
        // Order matters: assiginView sets mEmployeeList and loadService, which the RecyclerView
        // setup and the request callbacks rely on.
        assiginView();
        assiginRecyclerView();
        assiginData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching on every restart rebuilds the header and rows from fresh data.
        assiginData();

    }

    private void assiginData() {
        getlistbyshop();
    }

    private void getlistbyshop() {
        // The shop id is concatenated straight after the path. On a network error the load service
        // switches to the no-data view with zero delay.
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/listByShop" + getShopId()).build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onError(ANError error) {
                PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
            }

            @Override
            public void onResponse(JSONObject json) {
                // Success state is shown before the code check, so a non-zero code leaves the page
                // visible and only shows a toast.
                loadService.showSuccess();
                // The JSON is parsed twice: first as BaseBean to read the code, then as
                // EmployeeBean for the data list.
                BaseBean base = new Gson().fromJson(json.toString(), BaseBean.class);
                if (base.getCode() == 0) {
                    EmployeeBean employeeBean = new Gson().fromJson(json.toString(), EmployeeBean.class);
                    assignData2View(employeeBean.getData());
                } else showToast(base);
            }
        });
    }

    /**
     * 数据的填充
     */
    private void assignData2View(List<EmployeeBean.DataBean> list) {
        ((TextView) findViewById(R.id.employee_num)).setText("共" + list.size() + "名员工");
        // Only index 0 is tested against MASTER_ID. The count text above is set before the master
        // is removed. For example, 5 entries with the master first show "共5名员工", one header and 4
        // rows.
        if (!MUtils.isListEmpty(list)) {
            if (list.get(0).getPositionId() == CfgConstant.MASTER_ID) {
                final EmployeeBean.DataBean msg = list.get(0);
                //添加主要点的信息
                View view = getLayoutInflater().inflate(R.layout.my_head_view, (ViewGroup) mEmployeeList.getParent(), false);
                // Header taps go to this activity's onClick, not to onItemChildClick, because the
                // header is not an adapter row.
                view.findViewById(R.id.content_mem).setOnClickListener(this);
                // A Glide failure only prints the stack trace, so the rest of the header is still
                // filled.
                try {
                    Glide.with(this).load(msg.getHeadUrl()).placeholder(R.mipmap.ic_icon_rectangle_shop).into((ImageView) view.findViewById(R.id.title_service_image));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView) view.findViewById(R.id.title_service_mem)).setText(msg.getRealName());//联系人
                // INVISIBLE hides an empty position label but keeps its space, so the layout does
                // not shift.
                if (TextUtils.isEmpty(msg.getPositionName()))
                    (view.findViewById(R.id.my_name_mem_mm)).setVisibility(View.INVISIBLE);
                else
                    ((TextView) view.findViewById(R.id.my_name_mem_mm)).setText(msg.getPositionName());
                ((TextView) view.findViewById(R.id.my_name_mem_mm)).setText(msg.getPositionName());
                ((TextView) view.findViewById(R.id.service_value_mem)).setText(msg.getMobile());//电话
                ((TextView) view.findViewById(R.id.service_value_id_mem)).setText(String.valueOf(msg.getId()));//id
                // Any earlier header is removed first; without this, each refetch from onRestart
                // would stack another header.
                mEmployeeAdapter.removeAllHeaderView();
                mEmployeeAdapter.addHeaderView(view);
                // Removing the master keeps it from also appearing as a normal row.
                list.remove(0);
            }
        }
        // Replaces the row data only; header and footer stay attached.
        mEmployeeAdapter.setNewData(list);
    }


    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen, whatever screen came before.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * recycler
     **/
    private void assiginRecyclerView() {
        mEmployeeList.setLayoutManager(new LinearLayoutManager(this));
        // Each row's child views report clicks through onItemChildClick.
        mEmployeeAdapter = new EmployeeAdapter(R.layout.adapter_employee);
        mEmployeeAdapter.setOnItemChildClickListener(this);
        mEmployeeList.setAdapter(mEmployeeAdapter);
        // 添加 footer
        View view = getLayoutInflater().inflate(R.layout.my_foot_view, (ViewGroup) mEmployeeList.getParent(), false);
        // The footer is added once here, so refetches do not duplicate it.
        mEmployeeAdapter.addFooterView(view);
    }

    /**
     * 页面的init
     **/
    private void assiginView() {

        // The 添加 menu opens EmployeeAddActivity; the second setMenu call receives
        // getPromission(2).
        new ToolbarView(this).inflate(((ViewGroup) findViewById(R.id.root_view)))
                .setThemeUndertint().setTitle(getResources().getString(R.string.employee))
                .setMenu("添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MUtils.intent(EmployeeActivity.this, EmployeeAddActivity.class);
                    }
                }).setMenu(getPromission(2));
        mEmployeeList = ((RecyclerView) findViewById(R.id.employee_list));
        // Registers on the R.id.empty view with loading as the default state. Reload only shows
        // success and does not refetch.
        loadService = new LoadSir.Builder().addCallback(new NoDataCallBack()).addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class).build()
                .register(getWindow().getDecorView().findViewById(R.id.empty), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showSuccess();
                    }
                });

    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.content_mem: {
                // The member id is read back from the row's displayed id text and passed as a
                // String extra "MEMBER_ID".
                String member_id = ((TextView) view.findViewById(R.id.service_value_id_mem)).getText().toString().trim();
                Intent intent = new Intent(this, EmployeeInfoActivity.class);
                intent.putExtra("MEMBER_ID", member_id);
                MUtils.intent(this, intent);
            }
            break;
            case R.id.right_mem: {
                // The id text is looked up in the delete button's parent, so both views must share
                // that container in the row layout.
                final View parent = (View) view.getParent();
                new MyPoupViewSelect(this, "你确定要删除该员工么", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String staf_id = ((TextView) parent.findViewById(R.id.service_value_id_mem)).getText().toString().trim();
                        // Uses the adapter and position captured when the delete button was
                        // tapped.
                        deleteEmployee(staf_id, adapter, position);
                    }
                });
                return;
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_mem:
                break;
        }
    }

    private void deleteEmployee(String staffId, BaseQuickAdapter adapter, int postion) {
        // Empty parameter map; the staff id is passed separately to HkpSysUser_Delete.
        Map<String, Object> map = new HashMap<>();
        RxEasyHttp.Params(map).HkpSysUser_Delete(staffId, new CallBack<String>() {
            @Override
            public void onStart() {
                // Shows the loading overlay; both onError and onSuccess hide it again.
                loadingFragment();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                // A failed delete switches the load service to the no-data view and shows the
                // error toast.
                PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                showToast(e);
                hideFragmenting();
            }

            @Override
            public void onSuccess(String s) {
                loadService.showSuccess();
                BaseBean base = new Gson().fromJson(s, BaseBean.class);
                if (base.getCode() == 0) {
                    // Removes only the tapped row locally instead of refetching the whole list.
                    adapter.remove(postion);
                } else {
                    showToast(base.getMsg());
                }
                hideFragmenting();
            }
        });
    }
}
