/*
 * Shows a shop's members in a paged list that can be filtered and sorted, with a popup of filter
 * grids and a three-column sort bar. At start the filter options are fetched as a keyed list. Only
 * after they arrive is the first member page requested, so the filter keys sent with each member
 * request come from that reply. Filter taps only mark selections. The popup's confirm button, a
 * sort tap or a reload resets paging to page 1 and fetches again, while scrolling to the end asks
 * for the next page. A load service covers the list and switches between loading, no-data,
 * no-member and content views according to each response.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.ConditionAdapter;
import com.obdavia.jsmanager.adapter.FiltrateAdapter;
import com.obdavia.jsmanager.adapter.MemberAdapter;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.FiltrateBean;
import com.obdavia.jsmanager.bean.FiltrateConditionBean;
import com.obdavia.jsmanager.bean.MemberInfoBean;
import com.obdavia.jsmanager.bean.TypeList;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.home.callback.NoVipCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.AppBarView;
import com.obdavia.jsmanager.method.SearchViewLayout;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberActivity extends AppActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SearchViewLayout.OnToggleAnimationListener {

    /**
     * Covers member_list; it is built in assignViews before any request, since both response
     * handlers post into it.
     */
    LoadService loadService;
    private AppBarView mAppBarView;
    @BindView(R.id.member_list)
    RecyclerView mMemberList;
    private PopupWindow popupWindow;
    private RecyclerView mFiltrate;
    private RecyclerView mCustomerType;
    private RecyclerView mUnconsumedTime;
    private RecyclerView mFiltrateConditionList;
    private RecyclerView mSex;
    private ConditionAdapter mCustomerTypeAdapter;
    private ConditionAdapter mUnconsumedTimeAdapter;
    private ConditionAdapter mSexAdapter;
    private FiltrateAdapter mFiltrateAdapter;
    private MemberAdapter mMemberAdapter;
    private LinearLayoutCompat mCondition;
    /**
     * Sort columns; after any sort tap only the tapped entry has a nonzero direction, and
     * assignData sends each entry whose direction is nonzero.
     */
    private List<FiltrateBean> mFiltrateList;
    private List<FiltrateConditionBean> mCustomerTypeList;
    private List<FiltrateConditionBean> mUnconsumedTimeList;
    private List<FiltrateConditionBean> mSexList;
    private RecyclerView mFiltrateConditionRecyclerView;
    private TextView mEmber_s;
    private View member_s;
    /**
     * When true, the next successful page replaces the list instead of being appended; every
     * refetch path sets it and only the load-more listener clears it.
     */
    private boolean mIsFirst;
    private String[] mCustomerTypeDictionary = {"今日新客", "近7日生日", "卡未耗完", "卡已耗完", "无卡顾客"};
    private String[] mCustomerTypeDictionaryType = {"todayNewMember", "latelyBirthday", "cardStatus", "cardStatus", "hasCard"};
    private String[] mUnconsumedTimeDictionary = {"一个月未消费", "2个月未消费", "3个月未消费", "半年未消费", "一年未消费"};
    private Integer[] mUnconsumedTimeDictionaryType = {1, 2, 3, 6, 12};
    private String[] mSexListDictionary = {"全部", "男", "女"};
    private Object[] mSexListDictionaryType = {null, 1, 2};
    /**
     * Page number sent with the next member request, starting at 1; each refetch path resets it to
     * 1 and setData advances it.
     */
    private int mCurrent = 1;
    /**
     * Page size; a page with fewer records than this ends paging.
     */
    private int mSize = 10;
    /**
     * Incremented for each member request; a reply whose captured number no longer matches is
     * dropped, so after two quick sort taps only the second reply touches the list or mCurrent.
     */
    private int mRequestSeq;

    @Override
    protected int getContentViewId() {
        return R.layout.member_activity;
    }

    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);
        // Order matters: assignViews finds mFiltrate before assignRecyclerView gives it an
        // adapter, and every adapter, including the popup's condition adapters, must exist before
        // assignParameterData fills them.
        assignViews();
        assignRecyclerView();
        showPoupAnimation();
        assignParameterData();
    }

    /**
     * 初始化参数数据
     */
    private void assignParameterData(){
        // The list is rebuilt on each call, including a reload after a failed option fetch, so
        // earlier sort directions are discarded and sorting returns to orderByConsumeDate with
        // direction 1.
        mFiltrateList = new ArrayList<>();
        {
            FiltrateBean filtrateBean = new FiltrateBean();
            filtrateBean.setName("最近消费");
            filtrateBean.setDirection(1);
            filtrateBean.setNameType("orderByConsumeDate");
            filtrateBean.setIndicate(true);
            mFiltrateList.add(filtrateBean);
            // The bean is added before its name is set; the list holds the reference, so the later
            // setters still apply.
            filtrateBean = new FiltrateBean();
            mFiltrateList.add(filtrateBean);
            filtrateBean.setName("累计消费");
            filtrateBean.setNameType("orderByConsumeTotal");
            filtrateBean = new FiltrateBean();
            filtrateBean.setName("单次消费");
            filtrateBean.setNameType("orderByConsumeSingle");
            mFiltrateList.add(filtrateBean);
            mFiltrateAdapter.setNewData(mFiltrateList);
        }
        // The three type keys are requested in this order, and assignParameterData2Views reads the
        // reply by position in that same order.
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<String> mCustomerType = new ArrayList<>();
        mCustomerType.add("member_list_customer_type");
        mCustomerType.add("member_list_not_custome_time");
        mCustomerType.add("gender");
        RxEasyHttp.Params(params).GetMapBy_TypeList(mCustomerType, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // On failure mData stays empty, so a reload from the no-data view repeats this
                // option request instead of requesting members.
                PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                showToast(e);
            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                // On a nonzero code the filter grids stay empty, no member request is sent and
                // the no-data view is shown.
                if (baseBean.getCode() == 0) {
                    TypeList typeList = new Gson().fromJson(result, TypeList.class);
                    // Kept so that assignData can read each group's key and selected value on
                    // every member request.
                    mData = typeList.getData();
                    assignParameterData2Views(mData);
                    assignData();
                } else {
                    PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                    showToast(baseBean);
                }
            }
        });
    }

    private List<TypeList.DataBean.ValueBean> mGender = new ArrayList<>();
    private List<TypeList.DataBean.ValueBean> mCustomeTime = new ArrayList<>();
    private List<TypeList.DataBean.ValueBean> mCustomType = new ArrayList<>();
    private List<TypeList.DataBean> mData = new ArrayList<>();
    /**
     * 将初始化参数放到当前的信息体
     */
    private void assignParameterData2Views(List<TypeList.DataBean> $data){
        // Positions 0, 1 and 2 are customer type, unconsumed time and gender, matching the request
        // order; a reply with fewer than three entries throws here.
        mCustomType = $data.get(0).getValue();
        mCustomeTime = $data.get(1).getValue();
        mGender = $data.get(2).getValue();
        // An extra first gender option whose value is null; when it is selected, assignData sends
        // the gender key with a null value.
        TypeList.DataBean.ValueBean valueBean = new TypeList.DataBean.ValueBean();
        valueBean.setLabel("全部");
        valueBean.setValue(null);
        mGender.add(0,valueBean);
        mCustomerTypeAdapter.setNewData(mCustomType);
        mUnconsumedTimeAdapter.setNewData(mCustomeTime);
        mSexAdapter.setNewData(mGender);
    }

    private void assignViews() {
        // The toolbar's add-member entry opens MemberAddActivity, and this activity receives the
        // search view's toggle callbacks.
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.Member_Name))
                .setMenu("添加会员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MUtils.intent(MemberActivity.this, MemberAddActivity.class);
                    }
                }).setMenu(getPromission(3)).addSearchView("请输入会员姓名、手机号",this);
        // The load views cover member_list. The loading view shows first and stays until a
        // response posts success, empty or no-data. Reload shows the loading view and fetches
        // again.
        loadService = new LoadSir.Builder()
                .addCallback(new NoDataCallBack())
                .addCallback(new NoVipCallBack())
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class)
                .build()
                .register(getWindow().getDecorView().findViewById(R.id.member_list), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Reload fetches the options again if they never arrived; otherwise it
                        // restarts member paging at page 1.
                        loadService.showCallback(CustomLoadingCallBack.class);
                        if (mData.isEmpty()) {
                            assignParameterData();
                        } else {
                            mCurrent = 1;
                            mIsFirst = true;
                            assignData();
                        }
                    }
                });
        mFiltrate = findViewById(R.id.filtrate);
        mCondition = findViewById(R.id.condition);
        // Tapping the condition bar opens the filter popup through onClick.
        mCondition.setOnClickListener(this);
    }

    private void assignData() {
        // The query holds the shop id, each option group's selected value under that group's key,
        // and the active sort column; page mCurrent of size mSize is then requested.
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", getShopIdLong());

        // Only selected values are added, so a group with nothing selected sends no key.
        for (int i = 0; i < mData.size(); i++) {
            TypeList.DataBean dataBean = mData.get(i);
            List<TypeList.DataBean.ValueBean> value = dataBean.getValue();
            for (int j = 0; j < value.size(); j++) {
                if(value.get(j).isSelect()){
                    params.put(dataBean.getKey(),value.get(j).getValue());
                }
            }
        }

        // Example: the default column with direction 1 sends orderByConsumeDate=1 and
        // orderByDesc=1; tapping it again sets direction 2 and sends 0 for both. The member
        // adapter is also given the active column name.
        for (FiltrateBean filtrateBean:mFiltrateList) {
            if(filtrateBean.getDirection()!=0){
                params.put(filtrateBean.getNameType(),filtrateBean.getDirection()==2?0:1);
                mMemberAdapter.setType(filtrateBean.getNameType());
                params.put("orderByDesc",filtrateBean.getDirection()==2?0:1);
            }

        }
        // Captures this request's number; both handlers compare it with mRequestSeq before doing
        // anything.
        final int seq = ++mRequestSeq;
        RxEasyHttp.Params(params).Member_Listbyshop(mCurrent, mSize, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (seq != mRequestSeq) {
                    return;
                }
                showLoadFailed();
                showToast(e);
            }

            @Override
            public void onSuccess(String result) {
                if (seq != mRequestSeq) {
                    return;
                }
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    MemberInfoBean memberInfoBean = new Gson().fromJson(result, MemberInfoBean.class);
                    MemberInfoBean.DataBean data = memberInfoBean.getData();
                    // Only the first page chooses between the no-member view and the list; later
                    // pages keep the view already shown.
                    if (mCurrent == 1) {
                        if (data.getRecords().isEmpty()) {
                            PostUtil.postCallbackDelayed(loadService, NoVipCallBack.class, 0);
                        } else {
                            PostUtil.postSuccessDelayed(loadService);
                        }
                    }
                    // mCurrent still names the page just received here; setData advances it
                    // afterwards.
                    assignData2View(data);

                } else {
                    showLoadFailed();
                    showToast(baseBean);
                }
            }
        });
    }

    private void assignData2View(MemberInfoBean.DataBean data) {
        mEmber_s.setText("共" + data.getTotal() + "名会员");
        // A page replaces the list when it starts a refetch or is page 1, and is appended
        // otherwise.
        setData(mIsFirst ? true : (mCurrent == 1 ? true : false), data.getRecords());
    }

    /** A failed first page shows the no-data view; a failed later page marks loading failed. */
    private void showLoadFailed() {
        if (mCurrent == 1) {
            PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
        } else {
            mMemberAdapter.loadMoreFail();
        }
    }

    private void setData(boolean isRefresh, List records) {
        // mCurrent advances after every current successful response, even an empty one, so it always names
        // the next page to request. After page 1 loads it holds 2.
        this.mCurrent++;
        // A null record list counts as empty.
        int size = records == null ? 0 : records.size();
        if (isRefresh) {
            mMemberAdapter.setNewData(records);
        } else {
            if (size > 0) {
                mMemberAdapter.addData(records);
            }
        }
        // Example: with mSize 10, a page of 10 leaves load-more open and a page of 7 ends it. The
        // end call receives isRefresh, so a short first page ends paging differently from a short
        // later page.
        if (size < mSize) {
            mMemberAdapter.loadMoreEnd(isRefresh);
        } else {
            mMemberAdapter.loadMoreComplete();
        }
    }

    private void assignRecyclerView() {
        mMemberList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mMemberAdapter = new MemberAdapter(R.layout.adapter_member);
        mMemberList.setAdapter(mMemberAdapter);
        mFiltrate.setLayoutManager(new GridLayoutManager(this, 3));
        mFiltrateAdapter = new FiltrateAdapter(R.layout.adapter_filtrate);
        mFiltrate.setAdapter(mFiltrateAdapter);
        mFiltrateAdapter.setOnItemClickListener(this);
        mMemberAdapter.setOnItemClickListener(this);
        mMemberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                System.out.println("★★★★★onLoadMoreRequested");
                mIsFirst = false;
                assignData();
            }
        });
        // The header above the rows holds the total-count text that assignData2View sets.
        View myHeadView = getLayoutInflater().inflate(R.layout.my_head_member_view, (ViewGroup) mMemberList.getParent(), false);
        mEmber_s = myHeadView.findViewById(R.id.member_s);
        mMemberAdapter.addHeaderView(myHeadView);

    }

    private void addBackground() {
        //设置背景颜色变暗
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void showPoupAnimation() {
        // Builds the filter popup once at start. Its three grids hold the customer type,
        // unconsumed time and gender options, and its clear and confirm buttons route to onClick.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        // 将布局文件转换成View对象
        View popView = inflater.inflate(R.layout.popupwindow, null, false);
        mCustomerType = popView.findViewById(R.id.customer_type);
        mUnconsumedTime = popView.findViewById(R.id.unconsumed_time);
        popView.findViewById(R.id.clear_all).setOnClickListener(this);
        popView.findViewById(R.id.selected_all).setOnClickListener(this);
        mSex = popView.findViewById(R.id.sex);
        mCustomerType.setLayoutManager(new GridLayoutManager(this, 3));
        mUnconsumedTime.setLayoutManager(new GridLayoutManager(this, 3));
        mSex.setLayoutManager(new GridLayoutManager(this, 3));
        mCustomerTypeAdapter = new ConditionAdapter(R.layout.adaptaer_condition);
        mUnconsumedTimeAdapter = new ConditionAdapter(R.layout.adaptaer_condition);
        mSexAdapter = new ConditionAdapter(R.layout.adaptaer_condition);
        mCustomerType.setAdapter(mCustomerTypeAdapter);
        mUnconsumedTime.setAdapter(mUnconsumedTimeAdapter);
        mSex.setAdapter(mSexAdapter);
        mCustomerTypeAdapter.setOnItemClickListener(this);
        mUnconsumedTimeAdapter.setOnItemClickListener(this);
        mSexAdapter.setOnItemClickListener(this);
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(popView, RecyclerView.LayoutParams.MATCH_PARENT, 2 * height / 3, true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.condition:
                // 第一个参数：anchor即弹出的位置是以哪个view为标准
                // 第二和第三个参数：就是x和y轴的坐标了，默认是0，0；
                popupWindow.showAtLocation(mMemberList, Gravity.BOTTOM, 0, 0);
                addBackground();
                break;
            case R.id.clear_all:
                // Clear deselects every option in all groups and redraws them, but sends no
                // request; the list changes only after confirm.
                for (int i = 0; i < mData.size(); i++) {
                    TypeList.DataBean dataBean = mData.get(i);
                    List<TypeList.DataBean.ValueBean> value = dataBean.getValue();
                    for (int j = 0; j < value.size(); j++) {
                        value.get(j).setSelect(false);
                    }
                }
               mCustomerTypeAdapter.notifyDataSetChanged();
               mUnconsumedTimeAdapter.notifyDataSetChanged();
               mSexAdapter.notifyDataSetChanged();
               break;
           case R.id.selected_all:
               {
                   mCurrent =1;
                   mIsFirst = true;
                   assignData();
                   popupWindow.dismiss();
               }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are routed by which adapter raised them.
        if (adapter.equals(mCustomerTypeAdapter)) {
            selectConditionChange(position,mCustomType,mCustomerTypeAdapter);
        }
        else if (adapter.equals(mUnconsumedTimeAdapter)) {
            selectConditionChange(position,mCustomeTime,mUnconsumedTimeAdapter);
        } else if (adapter.equals(mSexAdapter)) {
            selectConditionChange(position,mGender,mSexAdapter);
        }
        else if (adapter.equals(mFiltrateAdapter)) {
            screeningCondition(position);
        }
        else if (adapter.equals(mMemberAdapter)) {
            // The member row's id text must parse as a long. It is passed to
            // SellMemberExpenditureActivity under that class's simple name, together with
            // SELL_CARD set to true.
            TextView view1 = view.findViewById(R.id.member_name_id);
            String trim = view1.getText().toString().trim();
            Intent intent = new Intent(this, SellMemberExpenditureActivity.class);
            intent.putExtra(SellMemberExpenditureActivity.class.getSimpleName(),Long.valueOf(trim));
            intent.putExtra("SELL_CARD",true);
            startActivity(intent);
        }
    }

    private void selectConditionChange(int pos,List<TypeList.DataBean.ValueBean> data,ConditionAdapter adapter) {
        // Makes the tapped option the only selected one in its group and resets paging without
        // sending a request, which confirm does. Example: tapping gender position 0, the added
        // null option, deselects both other genders.
        for (int i = 0; i < data.size(); i++) {
            if (pos==i){
                data.get(pos).setSelect(true);
            }else{
                data.get(i).setSelect(false);
            }
        }
        mCurrent =1;
        mIsFirst = true;
        adapter.setNewData(data);
    }

    private void screeningCondition(int pos) {
        // Tapping the active column flips its direction between 1 and 2; tapping another column
        // sets it to 1 and zeroes the rest. Example: directions 1,0,0 followed by a tap on column
        // 2 give 0,0,1, and the list is then fetched again from page 1.
        for (int i = 0; i < mFiltrateList.size(); i++) {
            if (i==pos){
                if(mFiltrateList.get(pos).getDirection()==1){
                    mFiltrateList.get(pos).setDirection(2);
                }else{
                    mFiltrateList.get(pos).setDirection(1);
                }
            }else{
                mFiltrateList.get(i).setDirection(0);
            }
        }
        mFiltrateAdapter.setNewData(mFiltrateList);
        mCurrent =1;
        mIsFirst = true;
        assignData();
    }

    /**
     * Search view toggle callbacks are accepted but change nothing here.
     */
    @Override
    public void onStart(boolean focus) {

    }
    @Override
    public void onFinish(boolean focus) {

    }

}
