/*
 * Lets the user file a device-maintenance report for a shop and open the list of past reports.
 * initBusinessData sends two requests: one loads the repair types into the list adapter, and the
 * other loads the shops into an id-to-name map and an id-to-support-staff map, then preselects the
 * shop id from ApiEndPoint. Tapping the shop row opens a one-column picker, and the choice updates
 * the shop name, the support staff and mShopId. The commit button reads the selected type's key
 * and label, checks that a shop and a type are set, then posts them with the remark. It disables
 * the button until the request fails or the screen resumes.
 */
package com.obdavia.jsmanager.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MaintainTypeAdapter;
import com.obdavia.jsmanager.bean.MaintainBean;
import com.obdavia.jsmanager.bean.MaintainShopListBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.EmojiFilter;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.network.NetWorkQueryRx;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MaintainActivity extends LoadMoreBaseActivity {

    @BindView(R.id.maintain_remark_et)
    EditText mMaintain_remark_et;
    @BindView(R.id.maintain_support_staff)
    TextView mMaintain_support_staff;
    @BindView(R.id.maintain_shop_name)
    TextView mMaintain_shop_name;
    @BindView(R.id.maintain_type_list)
    RecyclerView mMaintain_type_list;

    MaintainTypeAdapter mMaintainTypeAdapter;

    String[] ss = {"当前店铺1", "当前店铺2"};
    @BindView(R.id.btn_maintain_commit)
    Button mBtn_maintain_commit;
    /**
     * Repair types from the dictionary request. It is the same list handed to the adapter, and the
     * commit handler reads getSelect() on these entries, so it sees whatever selection state was
     * set on them. It is null until the response arrives.
     */
    private List<MaintainBean.DataBean> mType;
    /**
     * Shop id to shop name, rebuilt from scratch on each shop-list response.
     */
    private HashMap<Long, String> mLongStringHashMap;
    /**
     * Shop names in the map's value order, not sorted. The picker row index points into this list.
     */
    private ArrayList<String> mStrings;
    /**
     * Shop id to support staff name, filled in the same loop as the name map and keyed by the same
     * ids.
     */
    private HashMap<Long, String> mLongsupportHashMap;
    /**
     * Empty until the shop-list response sets it; commit refuses to post while it is empty. The
     * picker later replaces it with the chosen shop's id.
     */
    private String mShopId = "";

    @Override
    public void initView() {
        final MaintainActivity context = this;
        getToolbarView().setThemeUndertint()
                .setTitle("设备维护")
                .setMenu("记录", view -> {
                    // The guard drops a second tap that lands right after the first, so the record
                    // screen is not opened twice.
                    if (!CommonUtils.isDoubleClick()) {
                        CommonUtils.startActivityByIntentNoFinish(context, MaintainRecordActivity.class);
                    }
                });

        mMaintainTypeAdapter = new MaintainTypeAdapter();
        mMaintain_type_list.setLayoutManager(new LinearLayoutManager(this));
        mMaintain_type_list.setAdapter(mMaintainTypeAdapter);

        mMaintainTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

        });
        InputFilter emoFilter = new InputFilter() {
            Pattern pattern = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|" +
                    "[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u32ff]|[0-\u007f][\u20d0-\u20ff]|" +
                    "[\u0080-\u00ff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (pattern.matcher(source).find()) return "";
                else return null;
            }
        };
        // The remark box applies EmojiFilter and caps the text at 50 characters.
        mMaintain_remark_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(50)});
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_maintain;
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initBusinessData() {
        // The load service is moved to its success state before either request is sent. A failing
        // request here therefore never shows the error page; it only shows a toast.
        PostUtil.postSuccessDelayed(mBaseLoadService);
        // Asks the dictionary endpoint for entries of type shop_repair_type. The parsed list
        // replaces the adapter's data and is kept in mType for the commit step.
        NetWorkQueryRx.post("/admin/api/v1/hkpSysDict/getDictByType")
                .addQueryParameter("type", "shop_repair_type")
                .build()
                .getJSONObjectObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        MaintainBean mMaintainBean = new Gson().fromJson(jsonObject.toString(), MaintainBean.class);
                        mType = mMaintainBean.getData();
                        mMaintainTypeAdapter .setNewData(mType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that are not ANError are dropped without any message.
                        if (e instanceof ANError) {
                            MToast.dToast(MaintainActivity.this, NetWorkQuery.GetMsg((ANError) e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // This request has no parameters. Its response drives the shop name and staff labels and
        // the picker's options.
        NetWorkQueryRx.post("/shop/api/v1/shop/shopListForRepair")
                .build()
                .getJSONObjectObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        MaintainShopListBean shopListBean = new Gson().fromJson(jsonObject.toString(), MaintainShopListBean.class);
                        // New maps on each response, so shops left out of a later response do not
                        // linger.
                        mLongStringHashMap = new HashMap<>();
                        mLongsupportHashMap = new HashMap<>();
                        for (MaintainShopListBean.DataBean s : shopListBean.getData()) {
                            mLongStringHashMap.put(s.getId(), s.getName());
                            mLongsupportHashMap.put(s.getId(), s.getSupportStaffName());
                        }
                        // A snapshot of the names taken after the loop. It must stay index-aligned
                        // with what the picker shows, because onOptionsSelect reads
                        // mStrings.get(options1).
                        mStrings = new ArrayList<String>(mLongStringHashMap.values());
                        Long shopId = ApiEndPoint.GetShopId();//初始化第一次给他一个shopid
                        mShopId = String.valueOf(shopId);
                        // If the current shop id is not in the list, get returns null and both
                        // labels are left empty, but mShopId is still set from that id.
                        mMaintain_shop_name.setText(mLongStringHashMap.get(shopId));
                        mMaintain_support_staff.setText(mLongsupportHashMap.get(shopId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ANError) {
                            MToast.dToast(MaintainActivity.this, NetWorkQuery.GetMsg((ANError) e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A single handler serves both the commit button and the shop row and branches on the view id.
     * The binding class attaches it through a debouncing listener.
     */
    @OnClick({R.id.btn_maintain_commit, R.id.maintain_cl_choose_shop_name})
    void OnClickDispach(View v) {
        switch (v.getId()) {
            case R.id.btn_maintain_commit:
                if (CommonUtils.isDoubleClick()) return;
                String key = "";
                String val = "";

                // If more than one type is marked selected, the last one in list order wins. For
                // example, with types A, B and C where A and C are selected, C's key and label are
                // posted.
                if (mType != null) {
                    for (MaintainBean.DataBean bean : mType) {
                        if (bean.getSelect()) {//获得对应选中的key 和val值，然后传给服务器
                            key = bean.getKey();
                            val = bean.getLabel();
                        }
                    }
                }
                // mShopId is empty only before the shop-list response arrives, so early taps get
                // the "choose a shop" toast.
                if (TextUtils.isEmpty(String.valueOf(mShopId))) {
                    MToast.dToast(this, "请先选择店铺");
                    return;
                }
                // An empty key or an empty label each stop the submit with the same prompt to pick
                // a type.
                if (TextUtils.isEmpty(key)) {
                    MToast.dToast(this, "请选择本次提报的类型");
                    return;
                }
                if (TextUtils.isEmpty(val)) {
                    MToast.dToast(this, "请选择本次提报的类型");
                    return;
                }

                // Request body: the trimmed remark, the shop id as a string, and the chosen type's
                // key and label.
                HashMap<String, Object> map = new HashMap<>();
                map.put("remark", mMaintain_remark_et.getText().toString().trim());
                map.put("shopId", String.valueOf(mShopId));
                map.put("typeKey", key);
                map.put("typeVal", val);


                JSONObject jsonObject = CommonUtils.getJSONObject(map);
                // Blocks repeat submits while the request runs. A failed submit or onResume makes
                // the button clickable again.
                mBtn_maintain_commit.setClickable(false);
                NetWorkQueryRx.post("/shop/api/v1/shopRepair/save")
                        .addJSONObjectBody(jsonObject)
                        .build()
                        .getJSONObjectObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JSONObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                // On success the record screen opens without finishing this one.
                                // The button stays unclickable while that screen is on top, until
                                // onResume runs on return.
                                if (NetWorkQuery.isSuccess(jsonObject)) {
                                    MToast.dToast(MaintainActivity.this, "提交成功");
                                    CommonUtils.startActivityByIntentNoFinish(MaintainActivity.this, MaintainRecordActivity.class);
                                } else {
                                    MToast.dToast(MaintainActivity.this, NetWorkQuery.GetMsg(jsonObject));
                                    mBtn_maintain_commit.setClickable(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                mBtn_maintain_commit.setClickable(true);
                                if (e instanceof ANError) {
                                    MToast.dToast(MaintainActivity.this, NetWorkQuery.GetMsg((ANError) e));
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.maintain_cl_choose_shop_name:
                if (CommonUtils.isDoubleClick()) return;
                // Only the first picker column is filled, from mStrings. The other two are null,
                // so options2 and options3 are ignored.
                PopWindowView<String> popOption = new PopWindowView<String>(this).initOptionView()
                        .setNPicker(mStrings, null, null)
                        .setOptionListener(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                mMaintain_shop_name.setText(mStrings.get(options1));
                                // Maps the chosen name back to its id by scanning every key. If
                                // two shops share a name, the last matching key in iteration order
                                // decides the staff label and mShopId.
                                for (Long o : mLongStringHashMap.keySet()) {
                                    if (mLongStringHashMap.get(o).equals(mStrings.get(options1))) {
                                        mMaintain_support_staff.setText(mLongsupportHashMap.get(o));
                                        mShopId = String.valueOf(o);
                                    }
                                }
                            }
                        });

                popOption.showPopOption(getWindow().getDecorView());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBtn_maintain_commit.setClickable(true);
    }
}
