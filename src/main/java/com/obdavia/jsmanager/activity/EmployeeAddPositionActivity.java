/*
 * Lets a shop create a new position or edit an existing one by giving it a name and picking one
 * base role. The constructor reads the current shop id from the locally stored user. initData then
 * looks up the views and the Intent's "POSITION_BEAN" extra, sets up the two lists and requests
 * the position info. Whether that extra is present decides every branch: without it the screen
 * creates a position for the local shop, and with it the screen edits that extra's shop and
 * position id. The loaded role list is shared by both adapters and the tap handler, and mRoleId
 * follows the chosen role until save posts to the save or update endpoint.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.PermissionAdapter;
import com.obdavia.jsmanager.adapter.PositionNameAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.PositionBean;
import com.obdavia.jsmanager.bean.PositionInfo;
import com.obdavia.jsmanager.diyview.StateCustomerEditor;
import com.obdavia.jsmanager.diyview.StateShowHelp;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.DensityUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述: 员工添加职位
 */

public class EmployeeAddPositionActivity extends AppActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    private StateCustomerEditor mEditPosition;
    private StateShowHelp mEmployeePositionRange;
    private RecyclerView mPermissionList;
    private RecyclerView mPositionNameList;
    private PositionNameAdapter mNameAdapter;
    private PermissionAdapter mPermissionAdapter;
    /**
     * Shop of the logged-in user, read once at construction. Used only when creating a position;
     * an edit takes the shop id from the extra instead.
     */
    private Long mShopId;
    private PositionInfo.DataBean mPositionInfoData;
    /**
     * Id of the currently selected role, sent as roleId on save. It stays null until the info
     * loads or a role is tapped.
     */
    private Long mRoleId;
    /**
     * The same list instance is handed to both adapters, so a selection flag set here is the flag
     * both adapters hold.
     */
    private List<PositionInfo.DataBean.ShopRoleListBean> mRoleList;
    /**
     * Null when creating a position and set when editing one. assignData, assignData2Views,
     * upPosition and the toolbar title all branch on it.
     */
    private PositionBean.DataBean mParcelableExtra;

    /**
     * Runs before onCreate, so a stored user must already exist when this screen is opened.
     */
    public EmployeeAddPositionActivity() {
        mShopId = GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
    }

    /**
     * The order matters: assignViews must read the extra and find the lists before the adapters
     * are attached and before assignData builds its query from that extra.
     */
    @Override
    protected void initData() {
        assignViews();
        assignRecyclerView();
        assignData();
    }

    /**
     * 请求网络数据
     */
    private void assignData() {
        // Builds a query string. For example, creating for shop 5 gives "shopId=5", and editing
        // position 9 of shop 5 gives "shopId=5&id=9".
        String shopId = "";
        if (MUtils.isObjectEmpty(mParcelableExtra))
            shopId = "shopId=" + mShopId;
        else
            shopId = "shopId=" + mParcelableExtra.getShopId() + "&id=" + mParcelableExtra.getPositionId();

        // The map stays empty because the query string carries all the parameters.
        Map<String, Object> mapParams = new HashMap<>();

        RxEasyHttp.Params(mapParams).GetPosition_Info(shopId, new CallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                // Parsed first as BaseBean only to read the code. Only code 0 is parsed fully and
                // shown; any other code is dropped without a message.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    PositionInfo positionInfo = new Gson().fromJson(s, PositionInfo.class);
                    assignData2Views(positionInfo.getData(), MUtils.isObjectEmpty(mParcelableExtra));
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * 赋值给view视图
     *
     * @param isNew 是否是新增
     */
    private void assignData2Views(PositionInfo.DataBean data, boolean isNew) {
        // For a new position only the first role is marked selected, and the other roles keep
        // whatever flag the server sent. For an edit, each role's flag is set by comparing its id
        // with the saved roleId, and the name field is filled. An empty role list leaves mRoleId
        // null when adding.
        mRoleList = data.getShopRoleList();
        if (isNew) {//新增第一个默认选中
            Iterator<PositionInfo.DataBean.ShopRoleListBean> iterator = data.getShopRoleList().iterator();
            if (iterator.hasNext()) {
                PositionInfo.DataBean.ShopRoleListBean shopRoleListBean = iterator.next();
                if (shopRoleListBean != null) {
                    shopRoleListBean.setSelectPosition(true);
                    mRoleId = shopRoleListBean.getId();
                }
            }
        } else {
            for (PositionInfo.DataBean.ShopRoleListBean shopRoleListBean : data.getShopRoleList()) {
                shopRoleListBean.setSelectPosition(shopRoleListBean.getId() == data.getRoleId());
            }
            mEditPosition.setText(data.getPositionName());
            mRoleId = data.getRoleId();
        }
        // Both adapters get the same list, so the name grid and the permission list show the same
        // roles in the same order.
        mNameAdapter.setNewData(data.getShopRoleList());
        mPermissionAdapter.setNewData(data.getShopRoleList());
    }

    /**
     * 初始化列表view
     */
    private void assignRecyclerView() {
        mPermissionList.setLayoutManager(new LinearLayoutManager(this));
        // Role names are laid out two per row. Permissions are laid out one per row.
        mPositionNameList.setLayoutManager(new GridLayoutManager(this, 2));
        mNameAdapter = new PositionNameAdapter(R.layout.adapter_name);
        mPermissionAdapter = new PermissionAdapter(R.layout.permission_head);
        mPermissionList.setAdapter(mPermissionAdapter);
        mPositionNameList.setAdapter(mNameAdapter);
        // Only the name grid reacts to taps, and a tap changes the selected role.
        mNameAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化view视图
     */
    private void assignViews() {
        // Read before the toolbar is built so that the title shows "新增职位" for add and "修改职位" for
        // edit.
        mParcelableExtra = getIntent().getParcelableExtra("POSITION_BEAN");
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint().setTitle(mParcelableExtra == null ? "新增职位" : "修改职位");
        mEditPosition = findViewById(R.id.employee_position);
        mEmployeePositionRange = findViewById(R.id.employee_position_range);
        mEmployeePositionRange.setOnClickListener(this);
        mPermissionList = findViewById(R.id.permission_list);
        mPositionNameList = findViewById(R.id.position_name_list);
        findViewById(R.id.save_position).setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_employee_add_position;
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_position:
                upPosition();
                break;
            case R.id.employee_position_range:
                // The help text is shown in a popup anchored to the help icon, with an offset of
                // 20dp converted to pixels.
                String s = " 1、平台已配置几项基础角色，每个角色对应的权限可在下面查看\n";
                s += "2、选择对应的角色，设置该角色对应的职称，即为本店职位";
                showHelp("职位权限", s, v.findViewById(R.id.employee_position_range_help), DensityUtil.dip2px(this, 20));
                break;
        }
    }

    private void upPosition() {
        // The name must be non-empty and at least 2 characters long. For example, "A" is rejected
        // with a toast and "AB" passes.
        if (TextUtils.isEmpty(mEditPosition.getTextInfo())) {
            showToast("填写职位名");
            return;
        }
        if (mEditPosition.getTextInfo().length() < 2) {
            showToast("职位名至少为2位");
            return;
        }
        Map<String, Object> mapParams = new HashMap<>();
        // id is null when adding so that the server creates a new record. When editing, both id
        // and shopId come from the extra.
        mapParams.put("id", MUtils.isObjectEmpty(mParcelableExtra) ? null : mParcelableExtra.getPositionId());
        mapParams.put("name", mEditPosition.getTextInfo());
        mapParams.put("roleId", mRoleId);
        mapParams.put("shopId", MUtils.isObjectEmpty(mParcelableExtra) ? mShopId : mParcelableExtra.getShopId());

        RxEasyHttp.InterfaceParams params = RxEasyHttp.Params(mapParams);

        // The same parameters go to the save endpoint when creating and to the update endpoint
        // when editing.
        if (MUtils.isObjectEmpty(mParcelableExtra))
            params.HkpSysPosition_Save(new MyCallBack());
        else
            params.HkpSysPosition_Update(new MyCallBack());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Marks only the tapped index as selected. For example, tapping index 1 of 3 roles sets
        // false, true, false, and mRoleId takes that role's id.
        for (int i = 0; i < mRoleList.size(); i++) {
            mRoleList.get(i).setSelectPosition(i == position);
        }
        mRoleId = mRoleList.get(position).getId();

        mNameAdapter.setNewData(mRoleList);
    }


    /**
     * Shared by save and update. onStart disables the save button to block repeat taps and shows
     * the loading view. The button is re-enabled after an error or any response, and the screen
     * closes only when the response code is 0.
     */
    private class MyCallBack extends CallBack<String> {

        @Override
        public void onStart() {
            findViewById(R.id.save_position).setClickable(false);
            loadingFragment();
        }

        @Override
        public void onError(ApiException e) {
            showToast(e);
            findViewById(R.id.save_position).setClickable(true);
            hideFragmenting();
        }

        @Override
        public void onSuccess(String s) {
            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
            if (baseBean.getCode() == 0) {
                EmployeeAddPositionActivity.this.finish();
            } else {
                showToast(baseBean.getMsg());
            }
            findViewById(R.id.save_position).setClickable(true);
            hideFragmenting();
        }

        @Override
        public void onCompleted() {
        }
    }
}
