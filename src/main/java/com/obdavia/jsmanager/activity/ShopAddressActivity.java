/*
 * Lets the user change a shop's region and street address and saves both to the server. The shop's
 * current data arrives as a ShopDetailBean under the "SHOP_CITY" extra. Picking a region through
 * CityCoordinates stores new province, city and area names, and the getters fall back to the
 * bean's names for any part not picked. Saving runs two requests in order against the same shop
 * update endpoint: updateArea sends region ids looked up by name in the local GreenDao coordinates
 * table, and only after it succeeds does updateAddress send the typed address. The save button
 * stays unclickable and the loading dialog stays visible from the tap until a request fails or the
 * second one answers; on success the region text and address go back to the caller with RESULT_OK.
 */
package com.obdavia.jsmanager.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.CityAreaBean;
import com.obdavia.jsmanager.bean.ShopDetailBean;
import com.obdavia.jsmanager.common.popwindow.bean.JsonBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptions3SelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.diyview.CityCoordinates;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.GreenDao.manage.CoordinatesManage;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//店铺地址
public class ShopAddressActivity extends LoadingBaseActivity{


    private static final String TAG = "ShopAddressActivity";

    /**
     * These views are bound by ShopAddressActivity_ViewBinding.
     */
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.shop_address_btn_save)
    Button mNext;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_addr)
    EditText met_addr;
    private PopWindowView mPopWindowView;
    /**
     * Shop data passed in by the caller; it supplies the initial text and the fallback region
     * names.
     */
    private ShopDetailBean mShopDetailBean;

    /**
     * Names chosen in the region picker; they stay null until a pick, so the getters then return
     * the original names.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private Long mId1;
    private Long mId2;
    private Long mId3;

    /**
     * Returns the picked province, or the one from the intent data when nothing was picked.
     */
    public String getProvince() {
        return mProvince == null ? mShopDetailBean.getProvince() : mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity == null ? mShopDetailBean.getCity() : mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getArea() {
        return mArea == null ? mShopDetailBean.getArea() : mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a parcelable "SHOP_CITY" extra; the views must already be bound here, since
        // they are written right after super.onCreate.
        mShopDetailBean = (ShopDetailBean) getIntent().getExtras().getParcelable("SHOP_CITY");
        // Shows province, city and area joined without separators, the same format the picker
        // writes.
        mTvCity.setText(mShopDetailBean.getProvince() + mShopDetailBean.getCity() + mShopDetailBean.getArea());
        // Leading and trailing whitespace of the stored address is dropped before editing.
        met_addr.setText(mShopDetailBean.getAddress().trim());
        // Moves focus to the root layout so the address field does not start focused.
        mRootView.requestFocus();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_address;
    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate(mRootView)
                .setThemeUndertint()
                .setTitle("店铺地址");



        // Drops an insertion that is exactly one space or one newline; returning "" rejects the
        // insertion and null keeps it.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };

        InputFilter specialFilter = new InputFilter() {
            // Matches any character other than ASCII letters, digits, underscore and the CJK range
            // U+4E00 to U+9FA5.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // The whole insertion is rejected if any single character matches; typing "ab" is
                // kept, for example, but pasting "a-b" or "a b" adds nothing.
                if (!matcher.find()) {
                    return null;
                } else {
                    return "";
                }
            }
        };

        // Filters run in array order, and the length filter caps the address at 100 characters.
        met_addr.setFilters(new InputFilter[]{filter, specialFilter,
                new InputFilter.LengthFilter(100)});
    }

    @Override
    protected void initBusinessData() {
    }

    @OnClick({R.id.ll_addr, R.id.shop_address_btn_save,R.id.et_addr})
    void OnClickDispatch(View view) {
        switch (view.getId()) {
            case R.id.ll_addr:
                // Hides the keyboard before opening the region picker.
                hideKeyboard();
                showCityTreePopLazy();
                break;
            case R.id.shop_address_btn_save:
                // Disabled here and enabled again only in the response handlers, so repeated taps
                // cannot start overlapping saves.
                mNext.setClickable(false);
                LoadingDialogFragment.getInstance().show(this);//显示加载进度
                updateArea();
                Log.d(TAG, "OnClickDispatch: "+met_addr.getText().toString());
                break;
            case R.id.et_addr:

                break;
        }
    }

    /**
     * Second step of saving: posts the address, with the shop id sent as both shopId and id.
     */
    private void updateAddress() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", met_addr.getText().toString());
        params.put("shopId", ApiEndPoint.GetShopId());
        params.put("id", ApiEndPoint.GetShopId());
        JSONObject jsonObject = CommonUtils.getJSONObject(params);
        NetWorkQuery.post("/shop/api/v1/shop/update").addJSONObjectBody(jsonObject).build().getCustomJSONObject(new NetWorkQueryResponse() {
        @Override
        public void onResponse(JSONObject response) {
            // Every outcome restores the button and closes the dialog before anything else.
            mNext.setClickable(true);
            LoadingDialogFragment.getInstance().dismis();
            if (NetWorkQuery.isSuccess(response)) {
                Bundle share_data = new Bundle();
                // The caller gets the region text as displayed and the address as typed, added
                // onto the intent this activity was started with.
                share_data.putString("SHOP_CITY", String.valueOf(mTvCity.getText()));
                share_data.putString("SHOP_ADDR", String.valueOf(met_addr.getText()));
                setResult(RESULT_OK, getIntent().putExtras(share_data));
                finish();
            } else {
                MToast.showAtCenter(ShopAddressActivity.this, NetWorkQuery.GetMsg(response));
            }
        }

        @Override
        public void onError(ANError anError) {
            mNext.setClickable(true);
            LoadingDialogFragment.getInstance().dismis();
            MToast.showAtCenter(ShopAddressActivity.this, NetWorkQuery.GetMsg(anError));
        }
    });
}

    private void showCityTreePopLazy() {
        // Opens the picker preselected with the intent's original region, not with any later pick;
        // a selection updates both the stored names and the shown text.
        new CityCoordinates(this, new OnOptions3SelectListener() {
            @Override
            public void onOptionsSelect(String province, String city, String area) {
                setArea(area);
                setCity(city);
                setProvince(province);
                mTvCity.setText(province + city + area);
            }
        }, mShopDetailBean.getProvince() + mShopDetailBean.getCity() + mShopDetailBean.getArea());

    }

    private void showCityTreePop() {
    }



    private void initTreeData() {
        mPopWindowView.getCustomPickerPopupwindow().getProgressBar().setVisibility(View.INVISIBLE);
        mPopWindowView.setPicker(options1Items, options2Items, options3Items);
        mPopWindowView.setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Log.d(TAG, "onOptionsSelect: " + mId1 + " " + mId2 + " " + mId3);
            }
        });
    }

    private void parseCityData() {
        for (CityAreaBean cityAreaBean : mCityAreaBeans) {
            if (cityAreaBean == null) {
                return;
            }
            JsonBean jsonBean = new JsonBean();
            jsonBean.setName(cityAreaBean.getName());
            mChildrenBeanXES.add(cityAreaBean.getChildren());
            ArrayList<ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean>> cityList = new ArrayList<>();
            ArrayList<JsonBean.CityBean> cityBeans = new ArrayList<>();
            ArrayList<String> mCitys = new ArrayList<>();
            ArrayList<ArrayList<String>> mAreas = new ArrayList<>();
            for (CityAreaBean.ChildrenBeanX children : cityAreaBean.getChildren()) {
                if (children == null) {
                    return;
                }
                JsonBean.CityBean cityBean = new JsonBean.CityBean();
                cityBean.setName(children.getName());
                mCitys.add(children.getName());
                ArrayList<String> cityAreaList = new ArrayList<>();
                ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean> childrens = new ArrayList<>();
                for (CityAreaBean.ChildrenBeanX.ChildrenBean childrenBean : children.getChildren()) {
                    if (childrenBean == null) {
                        return;
                    }
                    cityAreaList.add(childrenBean.getName());
                    childrens.add(childrenBean);
                }
                cityBean.setArea(cityAreaList);
                cityBeans.add(cityBean);
                mAreas.add(cityAreaList);
                cityList.add(childrens);
            }
            jsonBean.setCityList(cityBeans);
            options1Items.add(jsonBean);
            options2Items.add(mCitys);
            options3Items.add(mAreas);
            mChildrenBeans.add(cityList);
            isLoaded = true;
        }
    }

    volatile boolean isLoaded;

    /**
     * First step of saving: turns each name into an id from the local coordinates table and posts
     * the ids to the shop update endpoint.
     */
    private void updateArea() {
        JSONObject jsonObject = new JSONObject();
        try {
            CoordinatesManage coordinates = GreenDao.getCoordinates();
            jsonObject.put("provinceId", String.valueOf(coordinates.queryCoordinatesUnique2Name(getProvince()).getId()));
            // The city id is kept in a local because it is passed, together with the area name, to
            // the area lookup.
            Long id = coordinates.queryCoordinatesUnique2Name(getCity()).getId();
            jsonObject.put("cityId", String.valueOf(id));
            jsonObject.put("areaId", String.valueOf(coordinates.queryListUnique2Name(getArea(), id).getId()));
            // shopId and id both carry the current shop id, as in updateAddress.
            jsonObject.put("shopId", ApiEndPoint.GetShopId());
            jsonObject.put("id", ApiEndPoint.GetShopId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above still sends whatever fields were set. A successful response
        // moves on to updateAddress.
        NetWorkQuery.post("/shop/api/v1/shop/update").addJSONObjectBody(jsonObject).build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if (NetWorkQuery.isSuccess(response)) {
                    updateAddress();
                } else {
                    // A rejected first step restores the button and shows the server message, and
                    // the address is not sent.
                    mNext.setClickable(true);
                    LoadingDialogFragment.getInstance().dismis();
                    MToast.showAtCenter(ShopAddressActivity.this, NetWorkQuery.GetMsg(response));
                }
            }

            @Override
            public void onError(ANError anError) {
                mNext.setClickable(true);
                LoadingDialogFragment.getInstance().dismis();
                MToast.showAtCenter(ShopAddressActivity.this, NetWorkQuery.GetMsg(anError));
            }
        });

    }

    List<CityAreaBean> mCityAreaBeans = new ArrayList<>();
    List<List<CityAreaBean.ChildrenBeanX>> mChildrenBeanXES = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean>>> mChildrenBeans = new ArrayList<>();
    List<JsonBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
}
