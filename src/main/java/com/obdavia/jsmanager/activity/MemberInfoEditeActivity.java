/*
 * Displays a member passed in as the MEMBER_INFO parcelable extra in plain labels. It sends no
 * request: the save button only closes the screen. The birthday is shown exactly as received, with
 * no trimming of a time part.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.MemBerInfoDetail;
import com.obdavia.jsmanager.method.ToolbarView;

public class MemberInfoEditeActivity extends AppActivity implements View.OnClickListener {
    private TextView mMemberName;
    private TextView mMemberPhone;
    private TextView mMemberSex;
    private TextView mMemberBirth;
    private TextView mMemberNotes;
    private Button mSaveNemberInfo;

    @Override
    protected void initData() {
        assignViews();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Fills the labels assigned by assignViews, so those fields must already be set before
        // this runs. Without the extra, the labels stay empty.
        MemBerInfoDetail.DataBean memberInfo = intent.getParcelableExtra("MEMBER_INFO");
        if (memberInfo != null) {
            mMemberName.setText(memberInfo.getName());
            mMemberPhone.setText(memberInfo.getMobile());
            mMemberSex.setText(memberInfo.getGender() == 1 ? "男" : "女");
            // Unlike the other member screens, the full string is shown, including any time after
            // the date.
            mMemberBirth.setText(memberInfo.getBirthdayDate());
            mMemberNotes.setText(memberInfo.getRemark());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_info_edite;
    }


    private void assignViews() {
        new ToolbarView(MemberInfoEditeActivity.this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.memberinfo));
        mMemberName = (TextView) findViewById(R.id.member_name);
        mMemberPhone = (TextView) findViewById(R.id.member_phone);
        mMemberSex = (TextView) findViewById(R.id.member_sex);
        mMemberBirth = (TextView) findViewById(R.id.member_birth);
        mMemberNotes = (TextView) findViewById(R.id.member_notes);
        mSaveNemberInfo = (Button) findViewById(R.id.save_member_info);
        mSaveNemberInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_member_info:
                // Saving only closes the screen; nothing edited here is stored or sent.
                finish();
                break;

        }
    }
}
