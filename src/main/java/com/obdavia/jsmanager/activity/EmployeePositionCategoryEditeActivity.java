/*
 * Manages the positions of one shop: lists them, deletes one after a confirmation popup, opens
 * EmployeeAddPositionActivity to add or edit, and returns a tapped row to the caller with result
 * 0x204. initData reads the shop id before building the views and requesting the list.
 * assignData2Views chooses the empty or success state and then fills the adapter. onRestart
 * requests the list again, so changes saved on the add/edit screen appear on return. A delete
 * removes the row locally only after the server answers with code 0.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.EmployeePositionCategoryEditeAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.PositionBean;
import com.obdavia.jsmanager.diyview.MyPoupViewSelect;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.NoPositionCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;

public class EmployeePositionCategoryEditeActivity extends AppActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mServiceCategoryEdite;
    private Long mShopId;
    private EmployeePositionCategoryEditeAdapter mEditeAdapter;
    private LoadService loadService;

    /**
     * Runs before onCreate and sets the locally stored user's shop id as the fallback for the
     * "shopId" extra.
     */
    public EmployeePositionCategoryEditeActivity(){
        mShopId = GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_employee_position_category_edite;
    }

    @Override
    protected void initData() {
        // Must come before assignData, which sends this id; without the extra the stored user's
        // shop is kept.
        mShopId = this.getIntent().getLongExtra("shopId",mShopId);
        assignViews();
        assignData();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    private void assignViews() {
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.positionmange))
                .setMenu("新增", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EmployeePositionCategoryEditeActivity.this, EmployeeAddPositionActivity.class);
                        MUtils.intent(EmployeePositionCategoryEditeActivity.this, intent);
                    }
                });
        // Only NoPositionCallBack is registered and no default is set, so nothing covers the list
        // while the first request runs; a reload tap simply shows the content again.
        loadService = new LoadSir.Builder()
                .addCallback(new NoPositionCallBack())
                .build()
                .register(getWindow().getDecorView().findViewById(R.id.empty), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showSuccess();
                    }
                });
        mServiceCategoryEdite = (RecyclerView) findViewById(R.id.service_category_edite);
        mServiceCategoryEdite.setLayoutManager(new LinearLayoutManager(this));
        mEditeAdapter = new EmployeePositionCategoryEditeAdapter(R.layout.adapter_employee_position_category_edite);
        mServiceCategoryEdite.setAdapter(mEditeAdapter);
        // Child clicks handle the delete and update buttons inside a row, and item clicks handle a
        // tap on the row itself.
        mEditeAdapter.setOnItemChildClickListener(this);
        mEditeAdapter.setOnItemClickListener(this);
    }

    /**
     * Sends the same by-shop list request as the position list screen; it is called from initData
     * and again from onRestart.
     */
    private void assignData() {
        RxEasyHttp.Params(new HashMap())
                .HkpSysPosition_GetListByShop(mShopId, new CallBack<String>() {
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
                        BaseBean baseBean = new Gson().fromJson(s,BaseBean.class);
                        // Only code 0 fills the list; any other code is ignored with no message
                        // and the current rows stay as they are.
                        if(baseBean.getCode() == 0){
                            PositionBean bean = new Gson().fromJson(s,PositionBean.class);
                            assignData2Views(bean.getData());
                        }
                    }
                });

    }

    private void assignData2Views(List<PositionBean.DataBean> list) {
        // An empty list shows NoPositionCallBack with zero delay and any rows show success; the
        // adapter is refilled either way.
        if (list.isEmpty()){
            PostUtil.postCallbackDelayed(loadService, NoPositionCallBack.class,0);
        }else {
            PostUtil.postSuccessDelayed(loadService);
        }
        mEditeAdapter.setNewData(list);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        assignData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.category_name_delete:
                // Nothing is deleted until the user confirms the popup; the listener then passes
                // the row index captured at click time.
                new MyPoupViewSelect(this, "你确定要删除该职位么", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delePosition(position);
                    }
                });
                break;
            case R.id.category_name_update:
                // Editing reuses the add screen and passes the row's bean under "POSITION_BEAN";
                // the cast requires DataBean to be Parcelable.
                Intent intent = new Intent(this,EmployeeAddPositionActivity.class);
                intent.putExtra("POSITION_BEAN", (Parcelable) mEditeAdapter.getData().get(position));
                startNewActivity(intent);
                break;
        }
    }

    /**
     * Sends the positionId of the row at the given index and shows the loading fragment at start.
     * Code 0 removes only that row from the adapter without a refetch, and the empty state is not
     * checked again. Other codes show the server message. The loading fragment is hidden on both
     * the success and the error path.
     */
    private void delePosition(int position){

        RxEasyHttp.Params(new HashMap())
                .HkpSysPosition_Delete(mEditeAdapter.getData().get(position).getPositionId(),new CallBack<String>() {
                    @Override
                    public void onStart() {
                        loadingFragment();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e);
                        hideFragmenting();
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseBean bean = new Gson().fromJson(s,BaseBean.class);
                        if(bean.getCode() == 0){
                            mEditeAdapter.remove(position);
                        }else {
                            showToast(bean);
                        }
                        hideFragmenting();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("position", (Parcelable) mEditeAdapter.getData().get(position));
        setResult(0x204,intent);
        finish();
    }
}
