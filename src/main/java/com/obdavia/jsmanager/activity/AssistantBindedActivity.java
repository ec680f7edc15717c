/*
 * Shows the customer-service contact linked to an account: avatar, name, phone and company,
 * fetched from the server by account. initView takes the account from the "assistAccount" intent
 * extra and covers the name and number with placeholders. initBusinessData then fetches the
 * contact. The toolbar menu opens CodeScanActivity, and a later BindAssistBean event carries a new
 * account and triggers a fresh fetch. The activity stays registered on EventBus from onCreate to
 * onDestroy.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.AssistBean;
import com.obdavia.jsmanager.bean.BindAssistBean;
import com.obdavia.jsmanager.home.DrawableUtils;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AssistantBindedActivity extends LoadingBaseActivity {

    @BindView(R.id.assist_image)
    CircleImageView mImage;

    @BindView(R.id.assist_name)
    TextView mName;

    @BindView(R.id.assist_num)
    TextView mNum;

    @BindView(R.id.assist_company)
    TextView mCompany;

    /**
     * Sent as the "account" query parameter; stays null if the extra is missing or empty.
     */
    String mAssitAccount;

    private Broccoli mBroccoli;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_assistant;
    }

    @Override
    protected void initBusinessData() {
        getAssistInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setMenu("更换客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssistantBindedActivity.this,CodeScanActivity.class);
                intent.putExtra("assist","assist");
                startActivity(intent);
            }
        }).setTitle("关联客服");
        Intent intent = this.getIntent();
        if(!MUtils.isObjectEmpty(intent.getStringExtra("assistAccount"))) {
            mAssitAccount = intent.getStringExtra("assistAccount");
        }
        // Creates mBroccoli here, so it exists before getAssistInfo's response handler removes the
        // placeholders.
        initPlaceholders();

    }

    private void getAssistInfo() {
        // Reads mAssitAccount at call time, so initView or onLoad must set it before this runs.
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getServicerByAccount")
            .addQueryParameter("account",mAssitAccount)
            .build()
            .getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject response) {
                    // Runs before the lifecycle check, so the placeholders go away even if the
                    // response arrives while the screen is closing.
                    mBroccoli.removeAllPlaceholders();
                    // Stops before Glide.with, which throws for a destroyed activity, and before
                    // any view is touched.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    if (NetWorkQuery.isSuccess(response)) {
                        AssistBean assistAndAdapterBean = new Gson().fromJson(response.toString(), AssistBean.class);
                        // The default profile icon shows while the avatar loads.
                        Glide.with(AssistantBindedActivity.this).load(assistAndAdapterBean.getData().getAvatar())
                                .placeholder(R.mipmap.ic_icon_default_profile)
                                .into(mImage);
                        mName.setText(assistAndAdapterBean.getData().getName());
                        mNum.setText(assistAndAdapterBean.getData().getMobile());
                        mCompany.setText(assistAndAdapterBean.getData().getCompany());
                    } else {
                        // A response that is not a success shows the failure view instead of
                        // contact data.
                        showFailLoadView(response);
                    }

                }

                @Override
                public void onError(ANError anError) {
                    showFailLoadView(anError);
                }
            });
    }

    private  void initPlaceholders(){
        int color = Color.parseColor("#EAEBEC");
        mBroccoli = new Broccoli();
        // Only the name and number views get placeholders; the image and company views are left as
        // they are.
        mBroccoli.addPlaceholders(
                new PlaceholderParameter.Builder()
                        .setView(findViewById(R.id.assist_name))
                        .setDrawable(DrawableUtils.createRectangleDrawable(color, 0))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(findViewById(R.id.assist_num))
                        .setDrawable(DrawableUtils.createRectangleDrawable(color, 0))
                        .build()
        );
        mBroccoli.show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(BindAssistBean bean) {
        // The event's msg field carries the new account, which replaces the old one before the
        // refetch.
        mAssitAccount = bean.getMsg();
        getAssistInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
