/*
 * Shows the details of one repair record. The record id comes from the "pair_id" intent extra and
 * is posted to the repair detail endpoint, and the response fills seven text views. A failed
 * request shows the error page. onNetReload, which runs when that page is tapped, shows the
 * loading page and repeats initBusinessData. Without the extra, no request is made and the load
 * state is left unchanged.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.MainDetailBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.utils.network.NetWorkQueryRx;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintainDetailActivity extends LoadMoreBaseActivity {
    @BindView(R.id.ll_maintenance_name)
    TextView mll_maintenance_name;//店铺名称
    @BindView(R.id.ll_maintenance_address)
    TextView mll_maintenance_address;//地址
    @BindView(R.id.ll_maintenance_id)
    TextView mll_maintenance_id;//id
    @BindView(R.id.ll_maintenance_remark)
    TextView mll_maintenance_remark;//备注
    @BindView(R.id.ll_maintenance_type)
    TextView mll_maintenance_type;//提报类型
    @BindView(R.id.ll_maintenance_supporter)
    TextView mll_maintenance_supporter;//支援人
    @BindView(R.id.ll_maintenance_time)
    TextView mll_maintenance_time;//提交时间

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint()
                .setTitle("记录详情");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_maintain_detail;
    }

    @Override
    protected void onNetReload(View v) {
        // Shows the loading page first so the retry is visible, then repeats the same request.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        initBusinessData();
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initBusinessData() {
        Intent intent = getIntent();
        // Without the extra, nothing is requested, and the screen stays in whatever load state the
        // base class set.
        if (intent.hasExtra("pair_id")) {//如果携带了id
            String id = intent.getStringExtra("pair_id");
            // The body is a single field, {"id": id}, where id is the extra's string value.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // subscribeOn still moves the request onto the IO scheduler even though it comes after
            // observeOn. observeOn then delivers onNext and onError on the main thread, where the
            // views are set.
            NetWorkQueryRx.post("/shop/api/v1/shopRepair/detail")
                    .addJSONObjectBody(jsonObject)
                    .build()
                    .getJSONObjectObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JSONObject object) {
                            // The load state switches to success when a response arrives. onError
                            // shows the error page, whose tap loads again.
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                            // The whole response is parsed, and each field comes from getData().
                            // Each setText uses the value exactly as the server sent it.
                            MainDetailBean mainDetailBean = new Gson().fromJson(object.toString(), MainDetailBean.class);
                            mll_maintenance_address.setText(mainDetailBean.getData().getShopAddress());
                            mll_maintenance_id.setText(mainDetailBean.getData().getRepairNo());
                            mll_maintenance_name.setText(mainDetailBean.getData().getShopName());
                            mll_maintenance_time.setText(mainDetailBean.getData().getCreateDate());
                            mll_maintenance_type.setText(mainDetailBean.getData().getTypeVal());
                            mll_maintenance_supporter.setText(mainDetailBean.getData().getSupportStaffName());
                            mll_maintenance_remark.setText(mainDetailBean.getData().getRemark());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure, network or parsing, shows the ErrorCallback page, whose
                            // tap leads to onNetReload.
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
