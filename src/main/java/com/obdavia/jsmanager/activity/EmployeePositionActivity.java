/*
 * Lists the positions of one shop and hands the tapped one back to the caller. initData builds the
 * toolbar and a LoadSir status layer, sets up the RecyclerView, then requests the shop's
 * positions. The response is parsed with Gson, and either the no-position state or the success
 * state is posted before the adapter gets the rows. The toolbar menu opens
 * EmployeePositionCategoryEditeActivity with the shop id and the last loaded list. onRestart
 * requests the list again, so edits made on that screen show up on return.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.PositionAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.PositionBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.LoadingCallback;
import com.obdavia.jsmanager.home.callback.NoPositionCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.DensityUtil;
import com.obdavia.jsmanager.utils.MyDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmployeePositionActivity extends AppActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener{

    /**
     * Holds 0x204, the same value that onItemClick passes to setResult as a literal.
     */
    private int POSITION_ADD_RESULT = 0x204;
    private RecyclerView mPositionList;
    private Long mShopId;
    private PositionAdapter mPositionAdapter;
    private TextView mPositionAdd;
    private LoadService loadService;
    /**
     * Holds the last list from a successful load and stays null until one arrives; the toolbar
     * menu sends it as the "POSITION_LIST" extra.
     */
    private ArrayList<PositionBean.DataBean> mData;


    /**
     * Runs before onCreate and reads the shop id of the locally stored user; this is the fallback
     * when the caller passes no "shopId" extra.
     */
    public EmployeePositionActivity(){
        mShopId = GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
    }

    @Override
    protected int getContentViewId(){
        return R.layout.activity_position;
    }


    @Override
    protected void initData(){
        // Order matters: assignViews finds mPositionList and registers loadService;
        // assignRecyclerView needs mPositionList; the load callback needs both loadService and the
        // adapter.
        assignViews();
        assignRecyclerView();
        assignData();
    }


    private void assignData(){
        // The current mShopId is the default, so a caller without the extra keeps the stored
        // user's shop; this runs again on every reload from onRestart.
        mShopId = this.getIntent().getLongExtra("shopId",mShopId);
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
                        // The body is parsed once as BaseBean just to read the code; any code
                        // other than 0 is ignored, leaving the loading state on screen with no
                        // message.
                        BaseBean baseBean = new Gson().fromJson(s,BaseBean.class);
                        if(baseBean.getCode() == 0){
                            PositionBean bean = new Gson().fromJson(s,PositionBean.class);
                            // The cast relies on Gson filling a List field with an ArrayList; the
                            // list is kept so the menu can pass it on.
                            mData = (ArrayList<PositionBean.DataBean>) bean.getData();
                            assignData2Views(bean.getData());
                        }
                    }
                });
    }

    private void assignData2Views(List<PositionBean.DataBean> list){
        // An empty list switches to NoPositionCallBack with zero delay, and any rows switch to
        // success; in both cases the adapter is refilled, so an empty reload also clears old rows.
        if (list.isEmpty()){
            PostUtil.postCallbackDelayed(loadService, NoPositionCallBack.class,0);
        }else {
            PostUtil.postSuccessDelayed(loadService);
        }
        mPositionAdapter.setNewData(list);
    }

    private void assignRecyclerView(){
        mPositionList.setLayoutManager(new LinearLayoutManager(this));
        mPositionAdapter = new PositionAdapter(R.layout.adapter_position);
        // The divider uses the gray drawable and starts 20dp in from the left, converted to pixels
        // for this screen's density.
        MyDecoration decoration = new MyDecoration(this, 1);
        decoration.setDrawable(getResources().getDrawable(R.drawable.devider_line_gray_d5));
        decoration.setSetLeftDp(DensityUtil.dip2px(this,20));
        mPositionList.addItemDecoration(decoration);
        mPositionList.setAdapter(mPositionAdapter);
        mPositionAdapter.setOnItemClickListener(this);

    }


    private void assignViews(){
        new ToolbarView(this).
                inflate((ViewGroup) findViewById(R.id.root_view)).
                setThemeUndertint().
                setTitle(getResources().getString(R.string.position)).
                setMenu("管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EmployeePositionActivity.this, EmployeePositionCategoryEditeActivity.class);
                        intent.putExtra("shopId", mShopId);
                        intent.putExtra("POSITION_LIST", mData);
                        startNewActivity(intent);
                    }
                });
        // LoadingCallback is the default, so the R.id.empty area shows loading until
        // assignData2Views posts a state; a reload tap only shows success and does not fetch
        // again.
        loadService = new LoadSir.Builder()
                .addCallback(new NoPositionCallBack())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(getWindow().getDecorView().findViewById(R.id.empty), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showSuccess();
                    }
                });


        // Must run before assignRecyclerView, which sets the layout manager and adapter on this
        // view.
        mPositionList = (RecyclerView) findViewById(R.id.position_list);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches after returning from another screen, so adds, edits and deletes made there
        // appear here.
        assignData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent2 = new Intent();
            intent2.putExtra("position", (Parcelable) mPositionAdapter.getData().get(position));
            setResult(0x204,intent2);
            finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case 0:
                break;
        }
    }
}
