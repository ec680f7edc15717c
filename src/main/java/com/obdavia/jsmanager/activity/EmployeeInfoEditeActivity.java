/*
 * Edits an employee's shop, position, job number and shop-entry date, then posts them to the clerk
 * update endpoint. initData looks up the views and sets the date to today by default. handleIntent
 * fills the views from the "YEE_INFO" extra and takes the employee id, shop id and shop role id
 * from it, replacing the shop id the constructor read from the stored user. Taps open a date
 * picker, a shop chooser (request 1955) or a position chooser for the current shop (request 1338),
 * and onActivityResult writes the choices back into mShopId and mShopRoleId. Before sending, save
 * checks that the position and shop texts are non-empty.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.EmployeeInfoBean;
import com.obdavia.jsmanager.bean.PositionBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.diyview.StateTextShow;
import com.obdavia.jsmanager.home.ui.login.SwitchShopActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeInfoEditeActivity extends AppActivity implements View.OnClickListener {


    private List<String> mSalonList;
    private CircleImageView mHeadYee;
    private StateTextShow mNameYee;
    private StateTextShow mMobileYee;
    private StateTextShow mSexYee;
    private StateTextShow mBirthYee;
    private StateTextShow mCityYee;
    private EditText mWorkYee;
    private Button mButton;
    private TextView mShopYee;
    private TextView mPositionYee;
    private TextView mDateYee;
    private EmployeeInfoBean.DataBean mData;
    private CoordinatorLayout mRootView;
    private TextView mSalonData;
    private TextView mShopPosition;
    private TextView mSalonShop;
    /**
     * Starts as the logged-in user's shop, is replaced by the employee's shop from the extra, and
     * then by any shop the user chooses. The value 0 is sent as null.
     */
    private long mShopId;
    /**
     * Id of the employee being updated, taken from the extra. It stays 0 if the extra is absent.
     */
    private long mId;
    /**
     * Role id sent as shopRoleId. It is set from the extra or from the position chooser and stays
     * null if neither has run.
     */
    private Long mShopRoleId;
    private ToolbarView mToolbarView;

    /**
     * Runs before onCreate, so a stored user must already exist when this screen opens.
     */
    public EmployeeInfoEditeActivity() {
        mShopId = GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
    }

    @Override
    protected void initData() {

        assignViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_employee_info_edite;
    }

    private void assignUpData() {

        // The checks read the visible texts, not the ids. Changing the shop clears the position
        // text, so this check then forces the user to pick a new position.
        if (TextUtils.isEmpty(mPositionYee.getText().toString().trim())) {
            showToast("请选择职位");
            return;
        }

        if (TextUtils.isEmpty(mShopYee.getText().toString().trim())) {
            showToast("请选择门店");
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("id", mId);
        // The field holds a yyyy-MM-dd day, and midnight is added to send a full date-time. An
        // empty field sends null.
        params.put("inShopDate", TextUtils.isEmpty(mDateYee.getText().toString().trim()) ? null : mDateYee.getText().toString() + " 00:00:00");
        params.put("jobNo", mWorkYee.getText().toString().trim());
        // A shop id of 0 is sent as null. For example, mShopId 0 sends shopId null and mShopId 12
        // sends 12.
        params.put("shopId", mShopId == 0 ? null : mShopId);
        params.put("shopRoleId", mShopRoleId);

        // On success the screen closes and shows a toast. The info screen then reloads in its
        // onRestart, so it shows the saved values.
        RxEasyHttp.Params(params).Update_Clerk(new CallBack<String>() {
            @Override
            public void onStart() {
                loadingFragment();
            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
                hideFragmenting();
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    finish();
                    showToast("保存成功");
                } else {
                    showToast(baseBean.getMsg());
                }
                hideFragmenting();
            }

            @Override
            public void onCompleted() {
            }
        });


    }

    /**
     * Fills the views found by assignViews, so those views must be assigned before this runs.
     * Without the extra, the fields keep their defaults: today's date and the stored user's shop
     * id.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mData = intent.getParcelableExtra("YEE_INFO");
        if (MUtils.isObjectEmpty(mData)) {
            return;
        }
        Glide.with(this)
                .load(mData.getHeadUrl())
                .placeholder(R.mipmap.test_oynn)
                .into(mHeadYee);
        mNameYee.setText(mData.getRealName());
        mMobileYee.setText(mData.getMobile());
        mSexYee.setText(mData.getGender());
        mBirthYee.setText(mData.getBirthday());
        mCityYee.setText(mData.getCityName());
        mWorkYee.setText(mData.getJobNo());
        mShopYee.setText(mData.getShopName());
        mPositionYee.setText(mData.getShopRoleName());
        mDateYee.setText(mData.getInShopDate());
        // Overwrites the constructor's shop id, so the position chooser and the save request use
        // the employee's shop.
        mShopId = mData.getShopId();
        mShopRoleId = mData.getShopRoleId();
        mId = mData.getId();

        mToolbarView.setTitle(mData.getRealName());
    }

    private void assignData() {
        mSalonList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            mSalonList.add("门店" + i);
        }
    }

    private void assignViews() {
        mToolbarView = new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint().setTitle(getResources().getString(R.string.employeeinfo));
        mHeadYee = (CircleImageView) findViewById(R.id.head_yee_edit);
        mNameYee = (StateTextShow) findViewById(R.id.name_yee_edit);
        mMobileYee = (StateTextShow) findViewById(R.id.mobile_yee_edit);
        mSexYee = (StateTextShow) findViewById(R.id.sex_yee_edit);
        mBirthYee = (StateTextShow) findViewById(R.id.birth_yee_edit);
        mCityYee = (StateTextShow) findViewById(R.id.city_yee_edit);
        mWorkYee = (EditText) findViewById(R.id.job_number_edit);
        mShopYee = (TextView) findViewById(R.id.salon_shop_yee_edit);
        mPositionYee = (TextView) findViewById(R.id.shop_position);
        mDateYee = (TextView) findViewById(R.id.salon_data);
        // Defaults to today in yyyy-MM-dd form, the same form the picker writes, and assignUpData
        // appends " 00:00:00" to it.
        mDateYee.setText(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        mButton = (Button) findViewById(R.id.save_employee_info);
        mButton.setOnClickListener(this);
        mShopYee.setOnClickListener(this);
        mPositionYee.setOnClickListener(this);
        mDateYee.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_employee_info:
                assignUpData();
                break;
            case R.id.salon_data://选择入店日期
                new PopWindowView<String>(this).initTimeView(new boolean[]{true, true, true, false, false, false}, 0, 0, 0, 100, -100, 0)
                        .setTimeListener(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The picked date is written back as yyyy-MM-dd, so the saved
                                // value keeps the same form as the default.
                                mDateYee.setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
                            }
                        }).showPopTime(findViewById(R.id.root_view));
                break;
            case R.id.salon_shop_yee_edit://选择门店
                // Opens the shop chooser with the "POSITION_SHOP" marker extra. Its result comes
                // back under request code 1955.
                Intent intent = new Intent(EmployeeInfoEditeActivity.this, SwitchShopActivity.class);
                intent.putExtra("POSITION_SHOP", "POSITION_SHOP");
                startActivityForResult(intent, 1955);
                break;
            case R.id.shop_position:
                // Passes the current shop id so the chooser lists that shop's positions. Choosing
                // a shop first therefore changes which positions are offered.
                Intent intent1 = new Intent(this, EmployeePositionCategoryEditeActivity.class);
                intent1.putExtra("shopId", mShopId);
                startActivityForResult(intent1, 1338);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the shop chooser, a result of 1404 with data sets the shop name and id; the old id
        // is kept if the id extra is missing. The position text is cleared because positions are
        // listed per shop.
        if (requestCode == 1955) {
            if (resultCode == 1404 && data != null) {
                String poition_shop = data.getStringExtra("POSITION_SHOP");
                mShopYee.setText(poition_shop);
                mShopId = data.getLongExtra("POSITION_SHOP_ID", mShopId);
                mPositionYee.setText("");
            }
        } else if (requestCode == 1338) {
            // For the position chooser, a result of 516 sets the position name and stores the
            // position's id as mShopRoleId, the value sent on save.
            if (resultCode == 516) {
                PositionBean.DataBean extra = data.getParcelableExtra("position");
                mPositionYee.setText(extra.getPositionName());
                mShopRoleId = extra.getPositionId();
            }
        }
    }
}
