/*
 * Collects a member's name, mobile, gender, birthday and remark and posts them to the shop's
 * member API as an add or an update. When a MemBerInfoDetail.DataBean arrives as the MEMBER_INFO
 * extra, handleIntent prefills the form and keeps its id, which switches the save to the update
 * endpoint. Gender and birthday are picked from PopWindowView popups that write straight into the
 * tapped field. After the server returns code 0, it opens SellMemberExpenditureActivity with the
 * member id and closes every activity registered with ActivityManager.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.MemBerInfoDetail;
import com.obdavia.jsmanager.bean.MemberIdBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.diyview.StateCustomerEditor;
import com.obdavia.jsmanager.diyview.StateEditor;
import com.obdavia.jsmanager.diyview.StateKeyboardEditor;
import com.obdavia.jsmanager.diyview.StateTextSelect;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class MemberAddActivity extends AppActivity implements View.OnClickListener {
    /**
     * Set only from the MEMBER_INFO extra; when it stays null the save adds a new member and sends
     * no "id".
     */
    private Long mId;

    @Override
    protected void initData() {
        // Registering here means the finishAllActivity call after a successful save also closes
        // this screen.
        ActivityManager.getInstance().addActivity(this);
        assignViews();
        assignData();
    }

    private ToolbarView mToolbarView;

    /**
     * Gender choices whose list order matters: onSelect maps the picked index straight into this
     * list, so index 0 gives "男" and index 1 gives "女".
     */
    private ArrayList<String> mWaiterList = new ArrayList<>();
    private StateCustomerEditor mMemberAddName;
    private StateEditor mMemberAddMobile;
    private StateTextSelect mMemberAddSex;
    private StateTextSelect mMemberAddBirth;
    private StateKeyboardEditor mMemberDiyNote;
    private boolean[] mSelect = new boolean[]{true, true, true, false, false, false};
    /**
     * True when the MEMBER_DIR extra is set; it relabels the save button, and it decides whether
     * SELL_CARD is left out of the next screen's intent.
     */
    private boolean mBooleanExtra;

    @Override
    protected void handleIntent(Intent intent) {
        // Writes into the form fields, so assignViews must already have assigned them or these
        // calls hit null fields.
        super.handleIntent(intent);
        mBooleanExtra = intent.getBooleanExtra("MEMBER_DIR", false);
        if (mBooleanExtra) {
            Button saveMember = (Button) findViewById(R.id.save_member);
            saveMember.setText("保存并开单");
        }
        MemBerInfoDetail.DataBean memberInfo = intent.getParcelableExtra("MEMBER_INFO");
        if (memberInfo != null) {
            mId = memberInfo.getId();
            mMemberAddName.setText(memberInfo.getName());
            mMemberAddMobile.setText(memberInfo.getMobile());
            // Any gender value other than 1 is shown as "女", matching the 1/2 encoding that
            // assignUpDate sends back.
            mMemberAddSex.setText(memberInfo.getGender() == 1 ? "男" : "女");
            if (memberInfo.getBirthdayDate() != null) {
                // Keeps only the text before the first space, so a value like "1990-05-01
                // 00:00:00" shows as "1990-05-01", the format yearStatistical and dateToStamp
                // parse.
                mMemberAddBirth.setText(memberInfo.getBirthdayDate().split(" ")[0]);
            }
            mMemberDiyNote.setText(memberInfo.getRemark());
            mToolbarView.setTitle("编辑会员");
        }
    }

    /**
     * Validates the form in order and stops at the first failure with a toast: a name of at least
     * 2 characters, a mobile of exactly 11 characters, then a chosen gender. Only then does it
     * build the request.
     */
    private void assignUpDate() {
        if (TextUtils.isEmpty(mMemberAddName.getTextInfo()) || mMemberAddName.getTextInfo().length() < 2) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mMemberAddMobile.getTextInfo()) || mMemberAddMobile.getTextInfo().length() != 11) {
            showToast("输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mMemberAddSex.getTextInfo())) {
            showToast("请选择性别");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // An empty or unparsable birthday makes dateToStamp return null, so the birthday is sent
        // as null rather than failing the save.
        params.put("birthdayDate", dateToStamp(mMemberAddBirth.getTextInfo()));
        params.put("gender", mMemberAddSex.getTextInfo().equals("男") ? 1 : 2);
        // Sent as a number, not a string; the earlier check only guarantees 11 characters.
        params.put("mobile", Long.valueOf(mMemberAddMobile.getTextInfo()));
        params.put("name", mMemberAddName.getTextInfo());
        params.put("remark", mMemberDiyNote.getTextInfo());
        params.put("shopId", getShopIdLong());
        NetWorkQuery.CustomPostRequestBuilder builder;
        // an existing member id means the form edits instead of adding
        if (mId != null) {
            params.put("id", mId);
            builder = NetWorkQuery.post("/shop/api/v1/member/update");
        } else {
            builder = NetWorkQuery.post("/shop/api/v1/member/add");
        }
        JSONObject jsonObject = CommonUtils.getJSONObject(params);
        // Disabled before the request goes out so repeated taps cannot send duplicates. Both
        // failure paths turn it back on, and success leaves it off because the screen is closed.
        findViewById(R.id.save_member).setClickable(false);
        loadingFragment();
        builder.addJSONObjectBody(jsonObject).build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                BaseBean baseBean = new Gson().fromJson(response.toString(), BaseBean.class);
                // Parses the common envelope first; only code 0 is read again as MemberIdBean to
                // get the member data.
                if (baseBean.getCode() == 0) {
                    MemBerInfoDetail.DataBean dataBean = new Gson().fromJson(response.toString(), MemberIdBean.class).getData();
                    Intent intent = new Intent(MemberAddActivity.this, SellMemberExpenditureActivity.class);
                    // The id is passed as a long under the target class's simple name as the key,
                    // so the receiver must read it with that key and type.
                    intent.putExtra(SellMemberExpenditureActivity.class.getSimpleName(), (long) dataBean.getId());
                    if (!mBooleanExtra) {
                        intent.putExtra("SELL_CARD", true);
                    }
                    startActivity(intent);
                    // Clears the whole registered stack, including this activity and the screen
                    // that opened it, leaving the newly started screen.
                    ActivityManager.getInstance().finishAllActivity();
                } else {
                    showToast(baseBean.getMsg());
                    findViewById(R.id.save_member).setClickable(true);
                }
                hideFragmenting();
            }

            @Override
            public void onError(ANError error) {
                showToast(NetWorkQuery.GetMsg(error));
                hideFragmenting();
                findViewById(R.id.save_member).setClickable(true);
            }
        });

    }

    /**
     * Fills the gender options used by onSelect; each call appends another pair.
     */
    private void assignData() {
        mWaiterList.add("男");
        mWaiterList.add("女");
    }

    private void assignViews() {
        // Starts with the add title; handleIntent swaps it to "编辑会员" when a member is passed in.
        mToolbarView = new ToolbarView(MemberAddActivity.this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.title_add_member));
        mMemberAddName = (StateCustomerEditor) findViewById(R.id.member_add_name);
        mMemberAddMobile = (StateEditor) findViewById(R.id.member_add_mobile);
        mMemberAddSex = (StateTextSelect) findViewById(R.id.member_add_sex);
        mMemberAddSex.setOnClickListener(this);
        mMemberAddBirth = (StateTextSelect) findViewById(R.id.member_add_birth);
        mMemberDiyNote = (StateKeyboardEditor) findViewById(R.id.diy_note);
        mMemberAddBirth.setOnClickListener(this);
        findViewById(R.id.save_member).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard first so the popups and toasts are not covered by it.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.sex_show_oc:
                onSelect((TextView) view);
                break;
            case R.id.birth_show_oc:
                yearStatistical((TextView) view);
                break;
            case R.id.save_member:
                assignUpDate();
                break;
        }
    }

    public void onSelect(final TextView tv) {
        new PopWindowView<String>(MemberAddActivity.this)
                .initOptionView()
                .setNPicker(mWaiterList, null, null)
                .setOptionListener(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Only the first wheel is filled, so only options1 is used as an index
                        // into mWaiterList.
                        tv.setText(mWaiterList.get(options1));
                    }
                })
                .showPopOption(findViewById(R.id.root_view));
    }

    public void yearStatistical(final TextView tv) {
        // The picker spans 1950-01-01 up to the current moment and opens on today unless the field
        // already holds a date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        if (!tv.getText().toString().equals("")) {
            // Reopening the picker starts from the date already shown, which must be in yyyy-MM-dd
            // form for string2Date.
            selectedDate.setTime(CommonUtils.string2Date(tv.getText().toString(), "yyyy-MM-dd"));
        }
        new PopWindowView<String>(MemberAddActivity.this)
                .initTimeView(selectedDate, startDate, endDate, new boolean[]{true, true, true, false, false, false}, 100, 0, -100, 100, -100, 0)
                .setTimeListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv.setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
                    }
                })
                .showPopTime(findViewById(R.id.root_view));
    }

    /**
     * Turns a yyyy-MM-dd string into epoch milliseconds at midnight in the device's default time
     * zone. A parse failure, including an empty string, is caught and returns null.
     */
    public Long dateToStamp(String s) {
        Long ts = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(s);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_add;
    }

    /**
     * Handles the same save result as the anonymous NetWorkQueryResponse, but for the
     * CallBack-based HTTP client. onStart disables the button and shows loading, and onError
     * reverses both.
     */
    private class MyCallBack extends CallBack<String> {

        @Override
        public void onStart() {
            findViewById(R.id.save_member).setClickable(false);
            loadingFragment();
        }

        @Override
        public void onError(ApiException e) {
            showToast(e);
            hideFragmenting();
            findViewById(R.id.save_member).setClickable(true);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onSuccess(String data) {
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
            if (baseBean.getCode() == 0) {
                MemBerInfoDetail.DataBean dataBean = new Gson().fromJson(data, MemberIdBean.class).getData();
                Intent intent = new Intent(MemberAddActivity.this, SellMemberExpenditureActivity.class);
                // Unlike the other success path, this passes the whole data bean under the key
                // rather than just its id.
                intent.putExtra(SellMemberExpenditureActivity.class.getSimpleName(), dataBean);
                if (!mBooleanExtra) {
                    intent.putExtra("SELL_CARD", true);
                }
                startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            } else {
                showToast(baseBean.getMsg());
                findViewById(R.id.save_member).setClickable(true);
            }
            hideFragmenting();
        }
    }
}
