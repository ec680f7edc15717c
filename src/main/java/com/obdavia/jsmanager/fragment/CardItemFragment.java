/*
 * Lists the cards of one type, taken from the fragment argument, for the current shop. Every
 * onResume fetches them again with Card_GetList and replaces the adapter data; an empty reply
 * shows the no-card view. Tapping a row finishes the host CardItemActivity and opens either a
 * sell-order screen or, depending on the card type, a recharge or times-apply screen. The delete
 * icon builds a confirmation popup whose confirm action calls DeleteItem. The click handlers index
 * mData by adapter position, so mData is expected to hold the list most recently given to the
 * adapter.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.CardItemActivity;
import com.obdavia.jsmanager.activity.RechargeCardActivity;
import com.obdavia.jsmanager.activity.SellMemberOrderActivity;
import com.obdavia.jsmanager.activity.TimesApplyActivity;
import com.obdavia.jsmanager.adapter.CardShowAdapter;
import com.obdavia.jsmanager.baseclass.LazyBaseFragment;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CardShowBean;
import com.obdavia.jsmanager.diyview.MyPoupViewSelect;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.NoCardCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.utils.MyDecoration;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;

public class CardItemFragment extends LazyBaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private String mParam = null;
    private List<CardShowBean.DataBean> mData;
    private CardShowAdapter mCardShowAdapter;
    private RecyclerView mCardShow;
    private LoadService loadService;

    public static CardItemFragment newInstance(String param1) {
        CardItemFragment fragment = new CardItemFragment();
        Bundle args = new Bundle();
        args.putString("param", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_item;
    }


    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        mParam = bundle.getString("param");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mCardShow = (RecyclerView) view.findViewById(R.id.rv_card_show);
        mCardShow.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyDecoration itemDecoration = new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        // mData is still null here; rows arrive with the first reply.
        mCardShowAdapter = new CardShowAdapter(mData);
        mCardShow.setAdapter(mCardShowAdapter);
        mCardShowAdapter.setOnItemChildClickListener(this);
        // Only the no-card view is registered and no default callback is set, so the list itself
        // shows until a reply arrives.
        loadService = new LoadSir.Builder()
                .addCallback(new NoCardCallBack())
                .build()
                .register(view.findViewById(R.id.rv_card_show), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showSuccess();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
            // Reloads each time the fragment resumes, for example when returning from another
            // screen.
            lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Skips the request when called before initView has built the adapter.
        if (mCardShowAdapter == null) return;
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", mParam);
        data.put("currentShopId", getShopIdLong());
        RxEasyHttp.Params(data).Card_GetList(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                // Errors only show a toast and leave the current rows and view state as they are.
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // A reply with a non-zero code changes nothing on screen.
                if (baseBean.getCode() == 0) {
                    CardShowBean cardShowBean = new Gson().fromJson(s, CardShowBean.class);
                    mData = cardShowBean.getData();
                    if (cardShowBean.getData() == null || cardShowBean.getData().isEmpty())
                        PostUtil.postCallbackDelayed(loadService, NoCardCallBack.class, 0);
                    else PostUtil.postSuccessDelayed(loadService);
                    mCardShowAdapter.setNewData(mData);
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.right_times_card_min:
                // Confirming deletes the card with the id of the row at the tapped position.
                MyPoupViewSelect myPoupViewSelect = new MyPoupViewSelect(getActivity(), "你确定要删除该服务么", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteItem(mData.get(position).getId(), position, adapter);
                    }
                });
                break;
            case R.id.times_card_parent_min:
                if (mData.get(position).getType() == 1) {
                    getActivity().finish();
                    // When the host's name is "sellmember", both card types open the sell-order
                    // screen with the card id and store the host's member id in MMKV; otherwise
                    // type 1 opens recharge, and any other type opens times apply, each with the
                    // id as a String.
                    if (((CardItemActivity) getActivity()).getName().equals("sellmember")) {
                        Intent cardTopUpActivity = new Intent(getActivity(), SellMemberOrderActivity.class);
                        cardTopUpActivity.putExtra("MMEMBER_CARID", mData.get(position).getId());
                        MMKV.defaultMMKV().encode("Intent_Member_Id",((CardItemActivity) getActivity()).getMemberIdExtra());
                        startActivity(cardTopUpActivity);
                    } else {
                        Intent RechargeCardActivity = new Intent(getActivity(), RechargeCardActivity.class);
                        RechargeCardActivity.putExtra("id", String.valueOf(mData.get(position).getId()));
                        startActivity(RechargeCardActivity);
                    }
                } else {
                    getActivity().finish();
                    if (((CardItemActivity) getActivity()).getName().equals("sellmember")) {
                        Intent cardTopUpActivity = new Intent(getActivity(), SellMemberOrderActivity.class);
                        cardTopUpActivity.putExtra("MMEMBER_CARID", mData.get(position).getId());
                        MMKV.defaultMMKV().encode("Intent_Member_Id",((CardItemActivity) getActivity()).getMemberIdExtra());
                        startActivity(cardTopUpActivity);
                    } else {
                        Intent timesApply = new Intent(getActivity(), TimesApplyActivity.class);
                        //得到的也是item的id
                        timesApply.putExtra("id", String.valueOf(mData.get(position).getId()));
                        startActivity(timesApply);
                    }
                }
                break;
        }
    }


    /**
     * Sends the request for the given id with an empty parameter map and removes the row at
     * position only when the reply code is 0. The position was taken at click time. The progress
     * dialog opens on start and is closed on error, on success and on completion.
     */
    private void DeleteItem(Long id, int position, BaseQuickAdapter adapter) {
        HashMap<String, Object> map = new HashMap<>();
        RxEasyHttp.Params(map).Get_Details(id, new CallBack<String>() {
            @Override
            public void onStart() {
                loadingProgress();
            }

            @Override
            public void onCompleted() {
                closedLoadingProgress();
            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
                closedLoadingProgress();
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    adapter.remove(position);
                }
                closedLoadingProgress();
            }
        });
    }
}
