/*
 * Edits the user's real name: the screen loads the current name from the launching intent and
 * restricts what can be typed into the field, and on save it posts the name to the server. A
 * successful response stores the name in the local user record and hands it back to the caller as
 * the activity result before closing. A failed one re-enables saving and shows the error message.
 * The save button's clickable state and the shared loading dialog are switched together around the
 * single network request.
 */
package com.obdavia.jsmanager.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonNameActivity extends LoadingBaseActivity {
    private static final String TAG = "PersonNameActivity";
    @BindView(R.id.profile_detail_modify_personal_name)
    EditText mName;
    @BindView(R.id.profile_detail_save_personal_name)
    Button mSave;

    /**
     * The base activity inflates this layout, and initView expects it to contain root_view as well
     * as both ids bound to the fields.
     */
    @Override
    protected int getViewId() {
        return R.layout.activity_person_name;
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        final ToolbarView toolbarView = new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view));
        toolbarView.setThemeUndertint()
                .setTitle("个人信息");
        // Expects the launching intent to carry extras with the current name under PERSON_NAME;
        // the same key carries the edited name back in the result.
        Bundle bundle = getIntent().getExtras();
        mName.setText(bundle.getString("PERSON_NAME"));
        // Drops an insertion that is exactly a newline or equals a single space; returning null
        // keeps the input as typed.
        InputFilter inputFilter_Fmt = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
        return "";
        }
        return null;
        }
        };
        // Accepts inserted text only if the whole chunk matches the character class, otherwise
        // inserts nothing: typing "Li" passes, while pasting "Li 2" is dropped entirely. A
        // deletion arrives as an empty source, fails the + match and returns "", which still
        // removes the selected text.
        InputFilter inputFilter_Chat = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
        Pattern pattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
        Matcher matcher = pattern.matcher(source.toString());
        if(!matcher.matches()) {
        return "";
        }
        return null;
        }
        };
        // Filters run in array order, each seeing what the previous one let through; LengthFilter
        // caps the whole field at 16 characters, trimming an insertion that would go past it.
        mName.setFilters(new InputFilter[]{inputFilter_Fmt, inputFilter_Chat, new InputFilter.LengthFilter(16)});

    }

    @OnClick({R.id.profile_detail_save_personal_name})
    void OnClickDispatch(View view) {
        switch (view.getId()) {
            case R.id.profile_detail_save_personal_name:
                // Disabling the button blocks a second request while this one is pending; both
                // callbacks turn it back on.
                mSave.setClickable(false);
                LoadingDialogFragment.getInstance().show(this);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("realName",mName.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetWorkQuery.post("/admin/api/v1/hkpSysUser/updatePersonalInfo")
                        .addJSONObjectBody(jsonObject)
                        .build()
                        .getCustomJSONObject(new NetWorkQueryResponse() {
                            @Override
                            public void onResponse(JSONObject response) {
                                mSave.setClickable(true);
                                LoadingDialogFragment.getInstance().dismis();
                                // Stores the new name in the local user record reached through
                                // GreenDao before returning it to the caller.
                                GreenDao.getBasicUser().settNick_Name(mName.getText().toString());
                                Bundle bundle = new Bundle();
                                bundle.putString("PERSON_NAME",String.valueOf(mName.getText()));
                                setResult(RESULT_OK,getIntent().putExtras(bundle));
                                finish();
                            }

                            @Override
                            public void onError(ANError anError) {
                                LoadingDialogFragment.getInstance().dismis();
                                mSave.setClickable(true);
                                MToast.showAtCenter(PersonNameActivity.this,NetWorkQuery.GetMsg(anError));
                            }
                        });
                break;
        }
    }
}
