/*
 * Shows one member's header details and two tabs, held cards and consumption records, and opens
 * follow-on screens for that member. initData builds the tabs, the toolbar and the click handlers.
 * handleIntent reads the member id, empties the default MMKV store and requests the member
 * details, and a successful response goes to loadData. loadData fills the header, saves the
 * member's fields into MMKV and gives the card list to the cards fragment. handleIntent uses
 * mToolbarView, which only initData assigns, so initData must run before handleIntent.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.baseclass.BaseFragmentPageAdapter;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.diyview.TabLayout;
import com.obdavia.jsmanager.entity.SellMemberExpenditureEntity;
import com.obdavia.jsmanager.fragment.SellBusinessRecordFragment;
import com.obdavia.jsmanager.fragment.SellVIPCardsFragment;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：会员消费流程界面
 */

public class SellMemberExpenditureActivity extends AppActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and cleared by the
     * binding's unbind; initData and loadData read them, so binding must happen first.
     */
    @BindView(R.id.sell_member_expenditure_info_layout_data)
    ConstraintLayout mInfoLayout;
    @BindView(R.id.member_expenditure_name_data)
    TextView mName;
    @BindView(R.id.member_expenditure_phone_data)
    TextView mPhone;
    @BindView(R.id.member_expenditure_image_data)
    ImageView mImage;
    @BindView(R.id.member_expenditure_sex_data)
    ImageView mSex;
    @BindView(R.id.member_expenditure_ConsumeMoney_data)
    TextView mConsumeMoney;
    @BindView(R.id.member_expenditure_type_data)
    ImageView mType;

    @BindView(R.id.sell_member_expenditure_once_data)
    Button mOnce;
    @BindView(R.id.sell_member_expenditure_sell_data)
    Button mSell;

    private ToolbarView mToolbarView;
    private MMKV mMMKV;
    /**
     * Both fragments are created in initData; the cards fragment is kept so loadData can push the
     * member's card list into the first tab once the details arrive.
     */
    private SellVIPCardsFragment mSellVIPCardsFragment;
    private SellBusinessRecordFragment mSellBusinessRecordFragment;
    private Handler mHandler;
    private int mScrollBy = 0;
    public long getMemberId() {
        return mMemberId;
    }

    public void setMemberId(long mMemberId) {
        this.mMemberId = mMemberId;
    }

    /**
     * The member being shown: handleIntent reads it from the intent, giving 0 when the extra is
     * absent, and every screen launched from here receives it.
     */
    private long mMemberId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A true SELL_CARD extra replaces the default title set in initData, so initData must
        // already have assigned mToolbarView.
        if (intent.getBooleanExtra("SELL_CARD", false)) {
            mToolbarView.setTitle(getString(R.string.title_member_info));
        }
        mMMKV = MMKV.defaultMMKV();
        // Wipes every key in the default MMKV store, so values saved for a previous member are
        // gone before loadData writes the new ones.
        mMMKV.clearAll();
        // The id extra is keyed by this class's simple name, "SellMemberExpenditureActivity"; a
        // missing extra yields 0.
        mMemberId = intent.getLongExtra(this.getClass().getSimpleName(), 0);

        // The request body holds the member id plus the current shop id; onSuccess passes the raw
        // JSON string on to loadData.
        HashMap maps = new HashMap();
        maps.put("id", mMemberId);
        maps.put("shopId", getShopIdLong());
        RxEasyHttp.Params(maps).getMembersDetails(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // Failures are reported to the user; the header keeps its layout defaults and the
            // card list stays unfilled.
            @Override
            public void onError(ApiException e) {
                Toast.makeText(SellMemberExpenditureActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                loadData(s);
            }
        });
    }

    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);

        TabLayout layout = findViewById(R.id.tl_tabs_data);
        ViewPager vpPager = findViewById(R.id.vp_content_data);

        List<Fragment> fragments = new ArrayList<>();
        mSellVIPCardsFragment = new SellVIPCardsFragment();
        mSellBusinessRecordFragment = new SellBusinessRecordFragment();

        fragments.add(mSellVIPCardsFragment);
        fragments.add(mSellBusinessRecordFragment);
        String[] title = {"所持卡项", "消费记录"};
        // Titles pair with the fragments by index, so cards sit on the first tab and consumption
        // records on the second.
        vpPager.setAdapter(new BaseFragmentPageAdapter(getSupportFragmentManager(), fragments, title));
        layout.setupWithViewPager(vpPager);


        // The toolbar is attached to root_view with the dark theme and a default title, which
        // handleIntent may later replace.
        mToolbarView = new ToolbarView(this).inflate(findViewById(R.id.root_view))
                .setThemeDarkcolor()
                .setTitle(getString(R.string.Sell_MemberExpenditure_Name));


        mInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SellMemberExpenditureActivity.this, MemberInfoActivity.class);
                intent.putExtra("MEMBER_ID", mMemberId);
                MUtils.intent(SellMemberExpenditureActivity.this, intent);
            }
        });

        mOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), SellSelectProjectActivity.class);
                intent.putExtra("MEMBER_ID", mMemberId);
                intent.putExtra(SellSelectProjectActivity.class.getSimpleName(), 2);
                startActivity(intent);
            }
        });


        mSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), CardItemActivity.class);
                intent.putExtra("name", "sellmember");
                // This screen takes the id under MMEMBERID, while the other two handlers use
                // MEMBER_ID.
                intent.putExtra("MMEMBERID",mMemberId);
                startNewActivity(intent);

            }
        });
    }

    /**
     * Parses the response as BaseBean only to check its code. A code of 0 continues; any other
     * code, for example 1, returns silently and leaves the header unchanged.
     */
    private void loadData(String s) {
        BaseBean base = new Gson().fromJson(s, BaseBean.class);
        int code = base.getCode();
        switch (code) {
            case 0:
                break;  // 加载成功
            default:
                return;
        }

        // The same string is parsed a second time into the full entity, whose getData() supplies
        // the member fields used below.
        SellMemberExpenditureEntity entity = new Gson().fromJson(s,SellMemberExpenditureEntity.class);
        SellMemberExpenditureEntity.DataBean dataBean = entity.getData();
        // The head image loads from the member's URL and is cropped to a circle, with the ring
        // image shown while it loads.
        Glide.with(getBaseContext())
                .load(dataBean.getHeadUrl())
                .centerCrop()
                .placeholder(R.mipmap.com_member_ring)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImage);
        Glide.with(getBaseContext())
                .load(R.mipmap.ico_money)
                .centerCrop()
                .into(mType);
        // A gender of 1 picks the man icon; any other value, such as 0 or 2, picks the woman icon.
        Glide.with(getBaseContext())
                .load(dataBean.getGender() == 1 ? R.mipmap.ico_man : R.mipmap.ico_woman)
                .centerCrop()
                .into(mSex);
        mName.setText(dataBean.getName());
        mPhone.setText(dataBean.getMobile());
        // The remaining card balance is formatted by MUtils.getMoney and drawn in the DIN font.
        mConsumeMoney.setText(MUtils.getMoney(dataBean.getCardResidueMoney()));
        mConsumeMoney.setTypeface(MUtils.setDINHabFont(this));

        // Copies the member's fields into MMKV under fixed keys; because handleIntent emptied the
        // store, only this member's values sit under these keys.
        mMMKV.encode("Intent_Member_Image",dataBean.getHeadUrl());
        mMMKV.encode("Intent_Member_Name",dataBean.getName());
        mMMKV.encode("Intent_Member_Phone",dataBean.getMobile());
        mMMKV.encode("Intent_Member_Sex",dataBean.getGender());
        mMMKV.encode("Intent_Member_ConsumeMoney",dataBean.getCardResidueMoney());
        mMMKV.encode("Intent_ConsumeType",dataBean.getAmountConsumeMoney());

        // Any exception while handing the card list to the fragment is printed and swallowed, so
        // the header stays filled even if the list cannot be set.
        try {
            // 所有卡项
            mSellVIPCardsFragment.setNewData(dataBean.getMemberCardDtoList());  //  卡项
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up each @BindView id in the window's decor view, so the layout must already
        // be in place when it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sell_member_data_activity;
    }

}
