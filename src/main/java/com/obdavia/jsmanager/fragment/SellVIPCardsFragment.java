/*
 * Lists a member's cards under a LoadSir overlay that shows a loading page and then a no-data
 * page. setNewData can run before or after the view exists, and initView replays the last list
 * once the adapter and overlay are built. Each pass puts cards with uses left first. If any card
 * has none left, a header entry with their count follows, and then those cards.
 */
package com.obdavia.jsmanager.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MultipleItemQuickAdapter;
import com.obdavia.jsmanager.baseclass.LazyBaseFragment;
import com.obdavia.jsmanager.bean.BusinessItemBean;
import com.obdavia.jsmanager.entity.SellMemberExpenditureEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBackUp;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * 售出会员卡，耗卡选择框
 */
public class SellVIPCardsFragment extends LazyBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    LoadService loadService;
    private MultipleItemQuickAdapter mMultipleItemQuickAdapter;
    private ArrayList<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean> mMemberCardDtoListBean;
    /** The cards last given; initView shows them whenever this page's view is built. */
    private List<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean> mPendingCards;
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.sell_member_expenditure_card_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The card list field is only filled by setNewData, so it can still be null on the first
        // view build; the items arrive through setNewData.
        mMultipleItemQuickAdapter = new MultipleItemQuickAdapter(mMemberCardDtoListBean);
        recyclerView.setAdapter(mMultipleItemQuickAdapter);

        loadService = new LoadSir.Builder()
                .addCallback(new CustomLoadingCallBackUp())
                .setDefaultCallback(CustomLoadingCallBackUp.class)
                .addCallback(new NoDataCallBack())//添加各种状态页
                .build()
                .register(recyclerView, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        assignData(true);
                    }
                });
        // Shows the no-data page at once, and it stays until setNewData gets a non-empty list and
        // posts success.
        PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0L);
        // This must come after the adapter and loadService exist, or setNewData would stop at its
        // adapter check.
        if (mPendingCards != null) {
            setNewData(mPendingCards);
        }
    }

    private void assignData(boolean b) {

    }

    private void assignData2Views(List<BusinessItemBean.DataBean.RecordsBean> mData, boolean isRefreshOrMore) {
    }


    @Override
    protected void lazyLoad() {
        assignData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sell_vip_cards_fragment;
    }

    /**
     * The list must be non-null, because size() and the loop read it directly.
     */
    public void setNewData(List<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean> memberCardDtoList) {
        mPendingCards = memberCardDtoList;
        if (mMultipleItemQuickAdapter == null) {
            return;
        }
        // An empty list posts nothing, so the current page stays, for example the no-data page
        // from initView.
        if (memberCardDtoList.size()>0) {
            PostUtil.postSuccessDelayed(loadService);
        }
        mMemberCardDtoListBean = new ArrayList<>();
        ArrayList<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean> list=new ArrayList<>();
        ArrayList<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean> list2=new ArrayList<>();
        // Splits cards by remaining uses and keeps input order in each group: residues 3, 0, 5, 0
        // give list [3, 5] and list2 [0, 0].
        for (SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean dtoListBean:memberCardDtoList) {
            if (dtoListBean.getResidueNumber()==0) {
                list2.add(dtoListBean);
            }else {
                list.add(dtoListBean);
            }
        }
        mMemberCardDtoListBean.addAll(list);

        // Builds the header entry, with setTppe value 1 and the exhausted-card count as its name,
        // "2" in the example. It is added only when that count is above zero, which gives [3, 5,
        // header, 0, 0].
        SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean memberCardDtoListBean = new SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean();
        memberCardDtoListBean.setTppe(1);
        memberCardDtoListBean.setCardName(String.valueOf(list2.size()));
        if (list2.size()>0) {
            mMemberCardDtoListBean.add(memberCardDtoListBean);
            mMemberCardDtoListBean.addAll(list2);
        }
        mMultipleItemQuickAdapter.setNewData(mMemberCardDtoListBean);
    }
}
