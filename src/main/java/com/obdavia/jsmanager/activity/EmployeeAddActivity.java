/*
 * Collects a new employee's name, phone, job number, position, shop and start date, checks them,
 * and posts them to the save API. The shop id and name start from the stored basic user. Picking
 * another shop through SwitchShopActivity replaces the shop id and clears the chosen position
 * label. The position comes back from EmployeePositionCategoryEditeActivity as a parcelable. The
 * invite button reopens a fresh add screen, while the toolbar menu goes to
 * EmployeeAddInfoActivity; both finish this screen after a successful save.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.PositionBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.diyview.StateCustomerEditor;
import com.obdavia.jsmanager.home.ui.login.SwitchShopActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工添加
 */

public class EmployeeAddActivity extends AppActivity implements View.OnClickListener {

    private StateCustomerEditor mEditName;
    private EditText            mEditPhone;
    private EditText            mEditJobNumber;
    private TextView            mPositionAdd;
    private TextView            mSalonShop;
    private TextView            mEmployTime;
    private Button              mInviteAdd;
    private List<String>        mSalonList;
    /**
     * Request code for the position picker; onActivityResult pairs it with result code 516.
     */
    private int POSITION_ADD = 1312;
    /**
     * Set only from the picker result; assignUpData reads its positionId as shopRoleId.
     */
    private PositionBean.DataBean mPosition;//选择职位
    /**
     * Field initialisers query the stored user when the activity object is constructed, before
     * initData runs. A null shop name becomes an empty string.
     */
    private Long                  mShopId   = GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
    private String                mShopName = GreenDao.getBasicUser().queryBasicUserEntity().getShopname() == null ? "" : GreenDao.getBasicUser().queryBasicUserEntity().getShopname();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_employee_add;
    }

    @Override
    protected void initData() {
        assignViews();
        assignData();
    }

    /**
     * dir is true from the invite button and false from the toolbar menu. v is the tapped view: it
     * is disabled while the request runs and re-enabled on failure.
     */
    private void assignUpData(final boolean dir, final View v) {
        // Names shorter than 2 characters are rejected; a single character such as "王" fails.
        if (TextUtils.isEmpty(mEditName.getTextInfo()) || mEditName.getTextInfo().length()<2) {
            showToast("请输入姓名");
            return;
        }
        // Only the trimmed length is checked. It must be exactly 11, with no digit check, so
        // "12345abcdef" passes.
        if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())
                ||    ( mEditPhone.getText().toString().trim().length() != 11)
                ) {
            showToast("输入正确的手机号");
            return;
        }

        // Checks the label text, not mPosition. A shop switch clears this label, so the check
        // forces a new position choice.
        if (TextUtils.isEmpty(mPositionAdd.getText().toString().trim())) {
            showToast("选择职位");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // An unset date is sent as null; otherwise "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00".
        map.put("inShopDate", TextUtils.isEmpty(mEmployTime.getText().toString().trim())?null:
                mEmployTime.getText().toString().trim()+" 00:00:00");
        map.put("jobNo", mEditJobNumber.getText().toString().trim());
        map.put("mobile", mEditPhone.getText().toString().trim());
        // This may be a shop id returned from SwitchShopActivity rather than the stored user's
        // shop.
        map.put("shopId", mShopId);
        map.put("shopRoleId", mPosition.getPositionId());
        map.put("userName", mEditName.getTextInfo());
        RxEasyHttp.Params(map).HkpSysUser_Save(new CallBack<String>() {

            @Override
            public void onStart() {
                v.setClickable(false);
                loadingFragment();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
                v.setClickable(true);
                hideFragmenting();
            }

            @Override
            public void onSuccess(String s) {
                BaseBean base = new Gson().fromJson(s, BaseBean.class);
                // On success the next screen starts and this one finishes, so the view stays
                // unclickable.
                if (base.getCode() == 0) {
                    if(dir){
                        MUtils.intent(EmployeeAddActivity.this,EmployeeAddActivity.class);
                        finish();
                    }else{
                        MUtils.intent(EmployeeAddActivity.this,EmployeeAddInfoActivity.class);
                        finish();
                    }
                    showToast(" 已成功邀请");
                } else {
                    showToast(base.getMsg());
                    v.setClickable(true);
                }
                hideFragmenting();
            }
        });


    }

    private void assignData() {
        // Fills the list with eight labels, 门店0 through 门店7.
        mSalonList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            mSalonList.add("门店" + i);
        }
    }

    private void assignViews() {
        mEditName = (StateCustomerEditor) findViewById(R.id.employee_name);
        mEditPhone = (EditText) findViewById(R.id.edit_phone_yee);
        mEditJobNumber = (EditText) findViewById(R.id.edit_job_number_yee);
        mPositionAdd = (TextView) findViewById(R.id.position_add_yee);
        mSalonShop = (TextView) findViewById(R.id.salon_shop_yee);
        mSalonShop.setText(mShopName);
        mEmployTime = (TextView) findViewById(R.id.employ_time_yee);
        mInviteAdd = (Button) findViewById(R.id.invite_add);
        // All four views share the onClick switch below.
        mInviteAdd.setOnClickListener(this);
        mEmployTime.setOnClickListener(this);
        mPositionAdd.setOnClickListener(this);
        mSalonShop.setOnClickListener(this);

        //toolbar setting
        new ToolbarView(this).inflate(((ViewGroup) findViewById(R.id.root_view))).setThemeUndertint().setTitle(getResources().getString(R.string.addemployee)).setMenu("邀请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar path passes false, leading to EmployeeAddInfoActivity after saving.
                assignUpData(false,v);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //职位选择
            case R.id.position_add_yee: {
                // The current shop id is passed so the picker can use it; the result arrives under
                // POSITION_ADD.
                Intent intent = new Intent(this, EmployeePositionCategoryEditeActivity.class);
                intent.putExtra("shopId", mShopId);
                startActivityForResult(intent, POSITION_ADD);
            }
            break;
            case R.id.employ_time_yee: {
                // The flag array enables year, month and day only. The picked date is formatted as
                // yyyy-MM-dd, which assignUpData extends with a time.
                new PopWindowView<>(this).initTimeView(new boolean[]{true, true, true, false, false, false}
                        , 0, 0, 0, 100, -100, 0).setTimeListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mEmployTime.setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
                    }
                }).showPopTime(findViewById(R.id.root_view));
            }
            break;
            case R.id.salon_shop_yee: {
                Intent intent = new Intent(this, SwitchShopActivity.class);
                // Request 1709 expects result code 1404 in onActivityResult.
                intent.putExtra("POSITION_SHOP", "POSITION_SHOP");
                startActivityForResult(intent,1709);
            }
            break;
            case R.id.invite_add: {
                assignUpData(true,v);
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_in_left);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must match before the "position" extra is read.
        if (requestCode == POSITION_ADD && resultCode == 516) {
            mPosition = data.getParcelableExtra("position");
            mPositionAdd.setText(mPosition.getPositionName());
        }
        if(requestCode==1709 && resultCode==1404){
            String shopName=data.getStringExtra("POSITION_SHOP");
            mSalonShop.setText(shopName);
            // Keeps the current id if the extra is missing. The position label is cleared so a
            // position must be picked again for the new shop.
            mShopId=data.getLongExtra("POSITION_SHOP_ID",mShopId);
            mPositionAdd.setText("");

        }
    }
}
