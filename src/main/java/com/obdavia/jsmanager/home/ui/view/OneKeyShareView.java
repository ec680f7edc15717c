/*
 * Shows a full-screen popup with a four-column grid of share targets, and reports the tapped grid
 * position to the onShareItemClick callback before closing. Init inflates the layout, binds
 * mCancel through OneKeyShareView_ViewBinding, styles the popup, then fills the adapter with four
 * fixed entries. The order of those entries defines the positions the callback receives. The popup
 * closes on an item tap, on the cancel text, or on a tap released above the share panel.
 */
package com.obdavia.jsmanager.home.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.OneKeyShareAdapter;
import com.obdavia.jsmanager.bean.OnekeyShareBean;
import com.obdavia.jsmanager.entity.GoodShareBean;
import com.obdavia.jsmanager.home.hadpater.SpaceItemDecoration;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

public class OneKeyShareView extends PopupWindow {
    /**
     * Receives the grid position; it may be null, in which case item taps neither report nor close
     * the popup.
     */
    onShareItemClick mOnShareItemClick;
    @BindView(R.id.one_key_share_cancel)
    TextView mCancel;
    Context mContext;
    GoodShareBean.DataBean.ShareProductListBean.ProductBean mProductBean;
    private List<OnekeyShareBean> mShareBeans;
    private RecyclerView mSharelist;
    private OneKeyShareAdapter mOneKeyShareAdapter;
    private View mView;

    public interface  onShareItemClick{
        void OnShareItemClick(int position);
    }
    public OneKeyShareView(Context context,onShareItemClick onshareItemClick) {
        super(context);
        mOnShareItemClick=onshareItemClick;
        mContext=context;
        Init();
    }

    private void Init() {
        this.mView = ((LayoutInflater)this.mContext.getSystemService("layout_inflater")).inflate(R.layout.onekey_share, (ViewGroup)null);
        this.mSharelist=this.mView.findViewById(R.id.container);
        // Must run before anything touches mCancel; it also routes clicks on the cancel text to
        // onViewClicked.
        ButterKnife.bind(this,this.mView);
        this.setContentView(this.mView);
        this.setAnimationStyle(R.style.pop_show);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x9904040F);
        setClippingEnabled(false);
        this.setBackgroundDrawable(dw);
        mOneKeyShareAdapter=new OneKeyShareAdapter();
        // Four columns, so the four entries added below fill exactly one row.
        GridLayoutManager mGridLayoutManager=new GridLayoutManager(mContext,4,GridLayoutManager.VERTICAL,false);
        mSharelist.setLayoutManager(mGridLayoutManager);
        mSharelist.addItemDecoration(new SpaceItemDecoration(MUtils.dpToPx(mContext, 15f), MUtils.dpToPx(mContext, 20f)));
        mSharelist.setAdapter(mOneKeyShareAdapter);
        mSharelist.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the first entry added below and 3 is the last. Dismissing only
                // inside the null check means a popup built without a callback stays open on item
                // taps.
                if(mOnShareItemClick!=null){
                    mOnShareItemClick.OnShareItemClick(position);
                    OneKeyShareView.this.dismiss();
                }
            }
        });

        // The add order fixes the reported positions: the first entry is 0, the second 1, the
        // third 2 and the fourth 3.
        mShareBeans=new ArrayList<>();
        OnekeyShareBean oneKeyShare1=new OnekeyShareBean();
        oneKeyShare1.setIconResource(R.mipmap.ic_icon_weixin_friend);
        oneKeyShare1.setTitle("微信好友");
        mShareBeans.add(oneKeyShare1);
        OnekeyShareBean oneKeyShare2=new OnekeyShareBean();
        oneKeyShare2.setIconResource(R.mipmap.ic_icon_weixin_moment);
        oneKeyShare2.setTitle("朋友圈");
        mShareBeans.add(oneKeyShare2);
        OnekeyShareBean oneKeyShare3=new OnekeyShareBean();
        oneKeyShare3.setIconResource(R.mipmap.ic_icon_qq);
        oneKeyShare3.setTitle("QQ好友");
        mShareBeans.add(oneKeyShare3);
        OnekeyShareBean oneKeyShare4=new OnekeyShareBean();
        oneKeyShare4.setIconResource(R.mipmap.ic_icon_qqzone);
        oneKeyShare4.setTitle("QQ空间");
        mShareBeans.add(oneKeyShare4);
        mOneKeyShareAdapter.setNewData(mShareBeans);

        // A tap released above the share panel closes the popup
        this.mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // With ll_first's top at 600, a release at y 450 dismisses the popup and a release
                // at y 700 does not.
                int height = mView.findViewById(R.id.ll_first).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes every event on the root, including events that did not
                // dismiss.
                return true;
            }
        });
    }

    /**
     * Reached through the debounced listener set in OneKeyShareView_ViewBinding; the switch
     * handles only the cancel id.
     */
    @OnClick(R.id.one_key_share_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_key_share_cancel:
                dismiss();
                break;
        }
    }

}
