package com.obdavia.jsmanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidnetworking.error.ANError;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.adapter.MessageListBinder;
import com.obdavia.jsmanager.baseclass.LazyLoadFragment;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.MsgNumBean;
import com.obdavia.jsmanager.bean.MsgTypeBean;
import com.obdavia.jsmanager.entity.MessageEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.callback.NoMessageCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MessageFragment extends LazyLoadFragment {
    /**
     * 记录 新增
     */
    public static final int MessageType_Record = 1;
    /**
     * 入职 申请
     */
    public static final int MessageType_Into = 2;
    /**
     * 人员 调拨
     */
    public static final int MessageType_Requisition = 3;
    /**
     * 表格 导出
     */
    public static final int MessageType_File = 4;
    /**
     * 门店 邀请
     */
    public static final int MessageType_Invite = 5;
    /**
     * 版本 介绍
     */
    public static final int MessageType_Introduced = 6;

    /**
     * 公告
     */
    public static final int MessageType_Notice = 7;

    /**
     * 身份 验证
     */
    public static final int MessageType_Identification = 8;
    public static final int MessageType_Annul = 9;
    public static final int MessageType_Carousel = 10;
    private static final String TAG = "MessageFragment";
    boolean mIscreate;
    Unbinder unbinder;
    @BindView(R.id.message_fragment_list)
    RecyclerView mMessageList;
    private MessageEntity mEntity;

    private LoadService loadService;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIscreate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIscreate) {
            mIscreate = false;
        }else {
            if (getUserVisibleHint()) {
                visiableLoadData();
            }
        }
        assignRedTip();
    }

    private void assignRedTip() {
        Map<String,Object> params = new HashMap<>();
        RxEasyHttp.Params(params).CountUnread_MsgMum(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                MainActivity act= (MainActivity) getActivity();
                act.HideShape();
            }

            @Override
            public void onSuccess(String s) {
                if (new Gson().fromJson(s, BaseBean.class).getCode() == 0) {
                    if(  new Gson().fromJson(s, MsgNumBean.class).getData() > 0){
                        MainActivity act= (MainActivity) getActivity();
                        act.showShape();
                    }else {
                        MainActivity act= (MainActivity) getActivity();
                        act.HideShape();
                    }
                } else {
                    MainActivity act= (MainActivity) getActivity();
                    act.HideShape();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated && getUserVisibleHint()) {
            visiableLoadData();
            assignRedTip();
        }
    }

    @Override
    protected void initView(ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new NoMessageCallBack())
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class)
                .build().register(rootView.findViewById(R.id.message_fragment_list), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        PostUtil.postCallbackDelayed(loadService, CustomLoadingCallBack.class,0);
                        visiableLoadData();
                    }
                });
        visiableLoadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }

    @BindView(R.id.root_view)
    LinearLayout mRootView;

    @Override
    protected void loadData() {
        new ToolbarView(getHoldingActivity())
                .inflate(mRootView)
                .setThemeUndertint()
                .hideBlack()
                .setTitle(getString(R.string.Message_Name));
        EventBus.getDefault().register(this);
    }

    private void visiableLoadData() {
        getMessageList();
    }

    private void getMessageList() {
        NetWorkQuery.post("/message/api/v1/push/queryListByUser")
                .addJSONObjectBody(new JSONObject())
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if (NetWorkQuery.isSuccess(response) && mMessageList != null) {
                    loadResult(response.toString());
                }
            }

            @Override
            public void onError(ANError error) {
                PostUtil.postCallbackDelayed(loadService, ErrorCallback.class,0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(MsgTypeBean event) {
        Log.d(TAG, "onLoad: 收到消息");
        visiableLoadData();

    }

    private void loadResult(String response) {
        Log.d(TAG, "loadResult: " + response);
        mEntity = new Gson().fromJson(response, MessageEntity.class);
        if (MUtils.isObjectEmpty(mEntity) || MUtils.isListEmpty(mEntity.getData())) {
            PostUtil.postCallbackDelayed(loadService, NoMessageCallBack.class, 0);
        } else{
            PostUtil.postSuccessDelayed(loadService);
            for (MessageEntity.DataBean bean : mEntity.getData()) {
                switch (bean.getMessageType()) {
                    case MessageType_Record:
                        // 记录 新增
                        bean.setImageRes(R.mipmap.ico_business_record);
                        break;
                    case MessageType_Into:
                        // 入职 申请
                        bean.setImageRes(R.mipmap.ico_divide_into);
                        break;
                    case MessageType_Requisition:
                        // 人员 调拨
                        bean.setImageRes(R.mipmap.ico_personnel_requisition);
                        break;
                    case MessageType_Invite:
                        // 门店 邀请
                        bean.setImageRes(R.mipmap.ico_shops_invite);
                        break;
                    case MessageType_File:
                        // 表格 导出
                        bean.setImageRes(R.mipmap.ico_export_file);
                        break;
                    case MessageType_Introduced:
                        // 版本 介绍
                        bean.setImageRes(R.mipmap.ico_version_introduced);
                        break;
                    case MessageType_Notice:

                        bean.setImageRes(R.mipmap.ico_message_notice);
                        break;
                    case MessageType_Identification:

                        bean.setImageRes(R.mipmap.ico_shops_identification);
                        break;
                    case MessageType_Annul:
                        bean.setImageRes(R.mipmap.icon_cancel_ms);
                        break;
                    case MessageType_Carousel:
                        bean.setImageRes(R.mipmap.icon_carouseldelivery);
                        break;

                    default:
                        bean.setImageRes(R.mipmap.com_member_ring);
                        break;
                }
            }

            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(MessageEntity.DataBean.class, new MessageListBinder(getActivity()));
            mMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
            mMessageList.setAdapter(adapter);

            adapter.setItems(mEntity.getData());
        }


    }


}
