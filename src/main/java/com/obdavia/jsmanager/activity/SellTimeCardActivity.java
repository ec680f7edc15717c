/*
 * Shows one member time card fetched from the server and lets the user choose how many uses of
 * each listed service to redeem, then opens SellVerifyOrderActivity. initData reads the card and
 * member ids from MMKV, requests the card, and passes the JSON to loadData. loadData fills the
 * header texts and splits the card's services into a consume list and a presenting list, each
 * shown in its own RecyclerView. The plus and minus callbacks of both lists adjust one shared
 * total in mNumTimes. The OK button checks that total, then turns the per-service counts into an
 * id string and stores it in MMKV before leaving.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.SellTimeCardBinder;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.entity.SellTimeCardEntity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellTimeCardActivity extends AppActivity {
    @BindView(R.id.consume)
    RecyclerView mConsume;
    @BindView(R.id.presenting)
    RecyclerView mPresenting;
    @BindView(R.id.sell_time_card_ok)
    TextView mOk;
    @BindView(R.id.sell_time_card_name)
    TextView mName;
    @BindView(R.id.sell_time_card_number)
    TextView mNumber;
    @BindView(R.id.sell_time_card_money)
    TextView mMoney;
    @BindView(R.id.sell_time_card_validity)
    TextView mValidity;
    @BindView(R.id.sell_time_card_give_project)
    TextView mGiveProject;
    @BindView(R.id.sell_time_card_give_number)
    TextView mGiveNumber;
    @BindView(R.id.num_times_save)
    TextView mNumTimes;
    @BindView(R.id.sell_time_card_give_layout)
    LinearLayout mGiveLayout;

    /**
     * Launch mode read from the intent. With 101, the OK button closes this screen after opening
     * the verify screen; any other value, including the default 100, keeps this screen open.
     */
    private int mOrderTag;
    private MMKV mMMKV;
    /**
     * Services whose discount type is "1". loadData fills this list and the OK click handler reads
     * it, repeating each id by its getAllcount().
     */
    private List<SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean> mListConsume;
    /**
     * Services whose discount type is "2". This list is filled even when the gift section stays
     * hidden, so the OK handler still iterates it.
     */
    private List<SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean> mListPresenting;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sell_time_card;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // When the extra is missing, the value falls back to 100, which is the non-closing path in
        // the OK handler.
        mOrderTag = intent.getIntExtra("Order_Tag_Data", 100);
    }

    @Override
    protected void initData() {
        mNumTimes.setTypeface(MUtils.setDINHabFont(this));
        new ToolbarView(this)
                .inflate(findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getString(R.string.timesconsume));
        mMMKV = MMKV.defaultMMKV();
        // The card id and member id come from MMKV, not from the intent. decodeLong returns 0 for
        // an absent key, so the request would then carry 0.
        HashMap params = new HashMap<>();
        params.put("id", mMMKV.decodeLong("Intent_Member_CardId"));
        params.put("memberId", mMMKV.decodeLong("Intent_Member_Id"));
        params.put("shopId", getShopIdLong());
        RxEasyHttp.Params(params).getTimeCard(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // A failed request only shows a toast, and every card field keeps its layout
                // default.
                showToast(e.getMessage());

            }

            @Override
            public void onSuccess(String s) {
                loadData(s);
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A total of "0" means no use has been picked, so the handler stops with a toast
                // instead of opening an empty order.
                if (mNumTimes.getText().toString().trim().equals("0")) {
                    showToast("请选择服务");
                    return;
                }
                // Each service id is written once per selected use and followed by "=", with the
                // consume list first. For example, id 7 with count 2 and id 9 with count 1 give
                // "7=7=9=", trailing separator included.
                StringBuilder sb = new StringBuilder();
                for (SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean serviceTime : mListConsume) {
                    for (int i = 0; i < serviceTime.getAllcount(); i++) {
                        sb.append(serviceTime.getId());
                        sb.append("=");
                    }
                }
                for (SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean serviceTime : mListPresenting) {
                    for (int i = 0; i < serviceTime.getAllcount(); i++) {
                        sb.append(serviceTime.getId());
                        sb.append("=");
                    }
                }
                // The selections are passed on through MMKV under this key rather than as an
                // intent extra.
                mMMKV.encode("TimeCard_ServeId", sb.toString());
                Intent intent = new Intent(getBaseContext(), SellVerifyOrderActivity.class);
                intent.putExtra("Order_Tag_Type", 4);
                // With tag 101, that tag is forwarded and this screen finishes. Otherwise 100 is
                // forwarded and this screen stays on the back stack.
                if (mOrderTag != 101) {
                    intent.putExtra("Order_Tag_Data", 100);
                    startActivity(intent);
                } else {
                    intent.putExtra("Order_Tag_Data", 101);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Adds this screen to the app-wide ActivityManager.
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * Parses the response twice: first as BaseBean to check the code, then as SellTimeCardEntity
     * for the data. A non-zero code returns without touching any view.
     */
    private void loadData(String s) {
        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
        if (baseBean.getCode() != 0)
            return;
        SellTimeCardEntity sellBean = new Gson().fromJson(s, SellTimeCardEntity.class);
        SellTimeCardEntity.DataBean data = sellBean.getData();
        mName.setText(data.getCardName());
        mNumber.setText(getResources().getString(R.string.SurplusNumber_Placeholder, data.getResidueNumber()));
        mMoney.setText(MUtils.getMoney(data.getCardPrice()));
        mMoney.setTypeface(MUtils.setDINHabFont(this));
        mNumber.setTypeface(MUtils.setDINHabFont(this));
        // A validTimeType of "0" maps to 0, "1" maps to 1, and anything else stays -1. Only 0
        // shows the day-count deadline, so "1" and unknown types both fall through to the default
        // text.
        int temp = -1;
        switch (data.getValidTimeType()) {
            case "0":
                temp = 0;
                break;
            case "1":
                temp = 1;
                break;
        }
        String time;
        switch (temp) {
            case 0:
                time = getResources().getString(R.string.Deadline_Placeholder, data.getValidDayNum());
                break;
            default:
                time = getResources().getString(R.string.Deadline_Text);
                break;
        }
        mValidity.setText(getResources().getString(R.string.Validity_Placeholder, time));

        // Both lists are created before the empty check, so the OK handler iterates empty lists
        // rather than null when the card has no services.
        mListConsume = new ArrayList<>();
        mListPresenting = new ArrayList<>();
        // When there are no services, the method stops here and leaves both RecyclerViews without
        // adapters.
        if (MUtils.isListEmpty(data.getMemberCardServiceDtoList()))
            return;
        for (SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean memberCardServiceDtoListBean : data.getMemberCardServiceDtoList()) {
            // Discount type "1" goes to the consume list and "2" to the presenting list. Any other
            // type is dropped and never counted.
            switch (memberCardServiceDtoListBean.getTradeServiceDiscountType()) {
                case "1":
                    mListConsume.add(memberCardServiceDtoListBean);
                    break;
                case "2":
                    mListPresenting.add(memberCardServiceDtoListBean);
                    break;
            }
        }

        MultiTypeAdapter consumeAdapter = new MultiTypeAdapter();
        SellTimeCardBinder consumeBinder = new SellTimeCardBinder(this);
        consumeAdapter.register(SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean.class, consumeBinder);
        mConsume.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mConsume.setAdapter(consumeAdapter);
        consumeAdapter.setItems(mListConsume);
        mConsume.setNestedScrollingEnabled(false);
        // The listeners of both binders change the same mNumTimes total by parsing its text, so
        // "3" becomes "4" on plus and "2" on minus. The text must stay a plain integer for
        // Integer.valueOf.
        consumeBinder.setArithmeticOperationListener(new SellTimeCardBinder.ArithmeticOperationListener() {
            @Override
            public void plus() {
                Integer integer = Integer.valueOf(mNumTimes.getText().toString().trim()) + 1;
                mNumTimes.setText(String.valueOf(integer));
            }

            @Override
            public void minus() {
                Integer integer = Integer.valueOf(mNumTimes.getText().toString().trim()) - 1;
                mNumTimes.setText(String.valueOf(integer));
            }
        });

        // A zero gift count ends the method here. The gift layout keeps its layout-file visibility
        // and the presenting list gets no adapter, although its items are still iterated on OK.
        if (data.getGiveServiceNumber() == 0)
            return;

        mGiveLayout.setVisibility(View.VISIBLE);
        mGiveProject.setText(String.valueOf(data.getGiveServiceNumber()));
        mGiveNumber.setText(String.valueOf(data.getGiveNumber()));

        MultiTypeAdapter presentingAdapter = new MultiTypeAdapter();
        SellTimeCardBinder presentingBinder = new SellTimeCardBinder(this);
        presentingAdapter.register(SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean.class, presentingBinder);
        mPresenting.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mPresenting.setAdapter(presentingAdapter);
        presentingAdapter.setItems(mListPresenting);
        mPresenting.setNestedScrollingEnabled(false);
        presentingBinder.setArithmeticOperationListener(new SellTimeCardBinder.ArithmeticOperationListener() {
            @Override
            public void plus() {
                Integer integer = Integer.valueOf(mNumTimes.getText().toString().trim()) + 1;
                mNumTimes.setText(String.valueOf(integer));
            }

            @Override
            public void minus() {
                Integer integer = Integer.valueOf(mNumTimes.getText().toString().trim()) - 1;
                mNumTimes.setText(String.valueOf(integer));
            }
        });
    }
}
