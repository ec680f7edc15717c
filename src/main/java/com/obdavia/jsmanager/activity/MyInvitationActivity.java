/*
 * Shows the users the current account has invited, as a list plus a count. initData builds the
 * toolbar, a RecyclerView fed by a MultiTypeAdapter over mList, and a LoadSir wrapper that is put
 * on the no-data page at once, then calls loadData. loadData sends an empty parameter map. On a
 * success response with code 0 it refills mList and updates the count. It switches to the content
 * page and adds a help menu only when entries exist.
 */
package com.obdavia.jsmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MyInvitationBinder;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.MyInvitationBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBackUp;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的邀请
 */
public class MyInvitationActivity extends AppActivity {

    /**
     * Kept so loadData can add the help menu to the toolbar once a non-empty response arrives.
     */
    private ToolbarView mToolbarView;
    private MultiTypeAdapter mAdapter;
    /**
     * This list instance is handed to the adapter in initData, so loadData clears and refills it
     * in place instead of replacing it, then notifies the adapter.
     */
    private List<MyInvitationBean.DataBean> mList;

    @BindView(R.id.my_invitation_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_invitation_number)
    TextView mNumber;

    @Override
    protected int getContentViewId() {
        return R.layout.my_invitation_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields mRecyclerView and mNumber from the content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mToolbarView = new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.MyInvitation_Name));
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        MyInvitationBinder myItemViewBinder = new MyInvitationBinder();
        // Only DataBean items are registered, which matches the only type loadData ever puts into
        // mList.
        mAdapter.register(MyInvitationBean.DataBean.class, myItemViewBinder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItems(mList);

        //LoadSir 相关
        loadService = new LoadSir.Builder()
                .addCallback(new CustomLoadingCallBackUp())//默认加载中页面
                .setDefaultCallback(CustomLoadingCallBackUp.class)
                .addCallback(new NoDataCallBack())//无数据页面
                .build()
                .register(findViewById(R.id.my_invi), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {

                    }
                });
        // Switches the wrapped my_invi area to the no-data page with zero delay; it stays there
        // unless loadData later gets a non-empty list and posts success.
        PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
        loadData();
    }

    protected void loadData() {
        // No request parameters are added, so the map is sent empty.
        HashMap<String, String> mMap = new HashMap<>();
        RxEasyHttp
                .Params(mMap)
                .MyInvitation(new CallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The body is parsed twice: first as BaseBean only to read the status
                        // code, then, for code 0, as the full MyInvitationBean.
                        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                        int code = baseBean.getCode();
                        // Only code 0 is handled; any other code leaves the list, the count and
                        // the loading page as they were.
                        switch (code) {
                            case 0:
                                MyInvitationBean myInvitationBean = new Gson().fromJson(json, MyInvitationBean.class);
                                // Clearing first makes each successful response replace the
                                // earlier entries instead of adding to them; a null data field
                                // leaves the list empty.
                                mList.clear();
                                List<MyInvitationBean.DataBean> data = myInvitationBean.getData();
                                if (data != null) {
                                    mList.addAll(data);
                                }
                               // The help menu and the switch to the content page happen only for
                               // a non-empty list, so an empty result keeps the no-data page
                               // posted in initData.
                               if (!MUtils.isListEmpty(data)){
                                   mToolbarView.setMenu(R.mipmap.ic_icon_help_grey, new android.view.View.OnClickListener() {
                                       @Override
                                       public void onClick(android.view.View v) {
                                           showHelpNoTitle("1、当前页面展示的是你成功邀请的示例商店的新用户；\n" +
                                                   "2、累计贡献的收益就是单个用户给你带来的截止当前可以提现的总收益",v);
                                       }
                                   });
                                   PostUtil.postSuccessDelayed(loadService);
                               }
                                // Fills the count placeholder: when isListEmpty reports the list
                                // empty it shows "0", and three entries show "3".
                                mNumber.setText(getResources().getString(R.string.MyInvitation_Placeholder, MUtils.isListEmpty(data)? "0":String.valueOf(data.size())));
                                // Needed because the adapter's list was changed in place, not
                                // swapped.
                                mAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }
}
