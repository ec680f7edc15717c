/*
 * Shows a read-only view of one member, loaded from the server by the MEMBER_ID extra, with 0 used
 * when the extra is absent. A successful response fills the labels and stores the bean, which the
 * toolbar's "编辑" action passes as MEMBER_INFO to MemberAddActivity. That screen then prefills its
 * form and saves as an update.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.MemBerInfoDetail;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

public class MemberInfoActivity extends AppActivity implements View.OnClickListener {
    private TextView mMemberName;
    private TextView mMemberPhone;
    private TextView mMemberSex;
    private TextView mMemberBirth;
    private TextView mMemberNotes;
    private Button mSaveNemberInfo;
    /**
     * Holds the last loaded member; it stays null until the request succeeds, so an edit tap
     * before that opens MemberAddActivity in add mode.
     */
    private MemBerInfoDetail.DataBean mData;
    private int mMemberInt;

    @Override
    protected void initData() {
        assignViews();
        assignDate();
        // Registered so that a successful save in MemberAddActivity closes this screen along with
        // the rest of the stack.
        ActivityManager.getInstance().addActivity(this);
    }

    private void assignDate() {
        // Without the extra, 0 is sent as the member id.
        long memberId = getIntent().getLongExtra("MEMBER_ID", 0L);
        HashMap<String, Object> params = new HashMap<>();
        RxEasyHttp.Params(params).getMember_InfoById(memberId, new CallBack<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // A non-zero code leaves the labels empty and shows no message; only a transport
                // or API error reaches the toast in onError.
                if (baseBean.getCode() == 0) {
                    MemBerInfoDetail detail = new Gson().fromJson(s, MemBerInfoDetail.class);
                    assignData2Views(detail.getData());
                }
            }
        });
    }

    private void assignData2Views(MemBerInfoDetail.DataBean data) {
        mData = data;
        mMemberName.setText(data.getName());
        mMemberPhone.setText(data.getMobile());
        mMemberSex.setText(data.getGender() == 1 ? "男" : "女");
        if (data.getBirthdayDate() != null) {
            // Shows only the text before the first space, so a date-time value keeps just its date
            // part.
            mMemberBirth.setText(data.getBirthdayDate().split(" ")[0]);
        }
        mMemberNotes.setText(data.getRemark());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_info;
    }


    private void assignViews() {
        new ToolbarView(MemberInfoActivity.this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.memberinfo))
                .setMenu("编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MemberInfoActivity.this, MemberAddActivity.class);
                        intent.putExtra("MEMBER_INFO", mData);
                        startNewActivity(intent);
                    }
                });
        mMemberName = (TextView) findViewById(R.id.name_notes_info);
        mMemberPhone = (TextView) findViewById(R.id.phone_notes_info);
        mMemberSex = (TextView) findViewById(R.id.sex_notes_info);
        mMemberBirth = (TextView) findViewById(R.id.birth_notes_info);
        mMemberNotes = (TextView) findViewById(R.id.me_notes_info);
    }

    @Override
    public void onClick(View view) {
    }
}
