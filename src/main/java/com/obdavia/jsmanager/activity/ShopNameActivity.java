/*
 * Lets the user edit the shop name and save it to the server. onCreate fills the box from the
 * SHOP_NAME extra, and initView adds input filters for spaces, symbols and length. Save sends the
 * name, the shop id and the id to the update endpoint. On success it updates the cached user
 * record and returns the new name to the caller as the result; on failure it shows the server or
 * network message and re-enables the button.
 */
package com.obdavia.jsmanager.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ShopNameActivity extends LoadingBaseActivity {
    @BindView(R.id.et_shopname)
    EditText met_shopname;
    @BindView(R.id.btn_save)
    Button mbtn_save;
    @Override
    protected int getViewId() {
        return R.layout.activity_shop_name;
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        ToolbarView toolbar = new ToolbarView(this);
        toolbar.inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle("店铺名称");
        // Drops an insertion only when the inserted text is exactly one space or a newline;
        // returning "" discards it and null keeps it as typed.
        InputFilter filter_space = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //parameter 应该忽略的字符
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null; //原始字符
            }
        };

        //定义正则过滤器
        InputFilter filter_symbol = new InputFilter() {
            // Matches any character that is not an ASCII letter, digit, underscore or a common CJK
            // ideograph.
            Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                boolean special;
                Matcher m = p.matcher(source);
                // find scans the whole inserted chunk, so one bad character rejects all of it,
                // e.g. pasting "a b" inserts nothing because of the space.
                special = m.find();
                if (special) {
                    return "";
                }
                return null; //原始字符
            }
        };
        // Filters run in array order; the length filter trims any insertion that would push the
        // text past 30 characters.
        met_shopname.setFilters(new InputFilter[]{filter_space,filter_symbol,new InputFilter.LengthFilter(30)});
    }
    @OnClick({R.id.btn_save})
    void OnClickDispatch(View view){
        if(view.getId() == R.id.btn_save){
            // Only emptiness is checked here, since the filters have already removed disallowed
            // characters.
            if(!TextUtils.isEmpty(met_shopname.getText().toString())){
                // Disabled until the response arrives to prevent duplicate update requests; the
                // error paths re-enable it.
                mbtn_save.setClickable(false);
                LoadingDialogFragment.getInstance().show(this);
                updateShopName();
            }else{
                MToast.showAtCenter(this,"店铺名称不能为空");
            }

        }
    }
    //修改店铺名称
    private void updateShopName(){
        // The request body sends the current shop id under both shopId and id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name",met_shopname.getText().toString());
        map.put("shopId", ApiEndPoint.GetShopId());
        map.put("id",ApiEndPoint.GetShopId());
        JSONObject json = CommonUtils.getJSONObject(map);
        NetWorkQuery.post("/shop/api/v1/shop/update").addJSONObjectBody(json).build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LoadingDialogFragment.getInstance().dismis();
                        // The local cached user record is updated only after the server confirms,
                        // so the cache never shows a name the server rejected.
                        if(NetWorkQuery.isSuccess(response)){
                            BasicUserEntity u = GreenDao.getBasicUser().queryBasicUserEntity();
                            u.setShopname(met_shopname.getText().toString());
                            GreenDao.getBasicUser().insertOrReplaceEntity(u);
                            //回传数据
                            Bundle bundle = new Bundle();
                            bundle.putString("SHOP_NAME",String.valueOf(met_shopname.getText()));
                            // The new name is added to the launching intent's own extras, and that
                            // intent is returned as the RESULT_OK data.
                            setResult(RESULT_OK,getIntent().putExtras(bundle));
                            finish();
                        }else{
                            mbtn_save.setClickable(true);
                            MToast.showAtCenter(ShopNameActivity.this, NetWorkQuery.GetMsg(response));
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        mbtn_save.setClickable(true);
                        MToast.showAtCenter(ShopNameActivity.this, NetWorkQuery.GetMsg(anError));
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras; a missing SHOP_NAME key leaves the box
        // empty.
        met_shopname.setText(bundle.getString("SHOP_NAME"));
    }
}
