/*
 * Edits a service category name and saves it to the server. initData builds the toolbar and input
 * field, and handleIntent pre-fills the name and id when a "category" extra is passed. The save
 * button checks the name before saveCategory sends it: with no id the request creates a category,
 * with an id it updates that one. MyCallback shows a loading view while the request runs, then on
 * result code 0 posts a BaseBean on EventBus and closes the screen.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.ServiceCategoryBean;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.remote.CfgConstant;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AddNewCategoryActivity extends AppActivity implements View.OnClickListener {

    private EditText mServiceName;
    private Button mSaveCategory;
    /**
     * Null while adding; set from the passed record when editing, and that choice picks create or
     * update in saveCategory.
     */
    private Long mId;
    private ServiceCategoryBean.DataBean.RecordsBean mRecords;

    @Override
    public void initData() {
        assignViews();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // mServiceName must already be assigned by assignViews, since it is written here when a
        // record is present.
        mRecords = intent.getParcelableExtra("category");
        if (!MUtils.isObjectEmpty(mRecords)) {
            mServiceName.setText(mRecords.getCategoryName());
            mId = mRecords.getId();
        }
    }

    public void assignViews() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle(getString(R.string.addcategory));

        mServiceName = findViewById(R.id.service_name_update);
        mSaveCategory = findViewById(R.id.save_category);
        mSaveCategory.setOnClickListener(this);

        InputFilter mSpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects an insertion that is exactly one space or newline; returning null keeps
                // the input as typed.
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        InputFilter mInputFilter = new InputFilter() {
            // Matches any character that is not an ASCII letter, digit, underscore or CJK
            // ideograph in U+4E00..U+9FA5.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // One disallowed character drops the whole inserted text: pasting "ab c" is
                // rejected entirely because the space matches.
                if (!matcher.find()) {
                    return null;
                }
                return "";
            }
        };
        // Filters run in array order and the length filter caps input at 5 characters, so with the
        // check in onClick a valid name has 2 to 5 allowed characters.
        mServiceName.setFilters(new InputFilter[]{mSpaceFilter, mInputFilter, new InputFilter.LengthFilter(5)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_category:
                if (!TextUtils.isEmpty(mServiceName.getText().toString().trim())) {
                    // The trimmed name needs at least 2 characters: "a" shows a toast, "ab" saves.
                    if (mServiceName.getText().toString().trim().length() > 1) {
                        saveCategory();
                    } else {
                        showToast("名字字数不能低于2");
                    }
                } else {
                    showToast(CfgConstant.MCATEGORY_NAME_EMPTY);
                }
                break;
        }
    }

    private void saveCategory() {
        final Map map = new HashMap();
        map.put("id", mId);
        map.put("shopId", getShopIdLong());
        map.put("categoryName", mServiceName.getText().toString());
        final RxEasyHttp.InterfaceParams params = RxEasyHttp.Params(map);

        // Example: opened with a record whose id is 12 sends a put with id 12; opened without one
        // sends a save with id null.
        if(mId == null){
            params.ServiceCategory_Save(new MyCallback());
        }else {
            params.ServiceCategory_Put(new MyCallback());
        }
    }
    public class MyCallback extends CallBack<String> {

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

            // Any code other than 0 shows the server message and leaves the screen open for
            // another try.
            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
            if (baseBean.getCode() == 0) {
                EventBus.getDefault().post(new BaseBean());
                AddNewCategoryActivity.this.finish();
            } else {
                AddNewCategoryActivity.this.showToast(baseBean.getMsg());
            }
            // Runs on both branches, and onError does the same, so the loading view started in
            // onStart is closed.
            hideFragmenting();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_new_category;
    }
}
