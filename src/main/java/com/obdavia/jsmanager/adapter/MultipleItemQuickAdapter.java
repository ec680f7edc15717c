/*
 * Lists a member's cards in two row types. Type 0 is a card row with name, amount left, background
 * and tap actions, and type 1 is a divider row naming finished cards. convert chooses the layout
 * work by item type, and for card rows by card type: 1 is handled as a recharge card with a top-up
 * button and 2 as a count card. Card and member ids reach the next screen either as Intent extras
 * or through keys in the default MMKV store, depending on the path taken.
 */
package com.obdavia.jsmanager.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.CardTopUpActivity;
import com.obdavia.jsmanager.activity.SellRechargeCardActivity;
import com.obdavia.jsmanager.activity.SellTimeCardActivity;
import com.obdavia.jsmanager.entity.SellMemberExpenditureEntity;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean, BaseViewHolder> {

    public MultipleItemQuickAdapter(List<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean> data) {
        super(data);

        // Item type 0 maps to the card row layout and 1 to the divider row, so each item's
        // getItemType must return one of these.
        addItemType(0, R.layout.sell_member_data_item);
        addItemType(1, R.layout.item_divide_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean item) {

        if (item.getItemType() == 0) {

            TextView topUp = helper.getView(R.id.sell_member_expenditure_item_topUp_n);
            TextView look = helper.getView(R.id.sell_member_expenditure_item_look_n);
            TextView title = helper.getView(R.id.sell_member_expenditure_item_title_n);
            View layout = helper.getView(R.id.sell_member_expenditure_item_layout_n);
            TextView surplus = helper.getView(R.id.sell_member_expenditure_item_surplus_n);

            int src = 0;
            int textColor = 0;
            // Rows are recycled, so the top-up button is first hidden and its listener removed;
            // only card type 1 turns them back on.
            topUp.setVisibility(View.GONE);
            topUp.setOnClickListener(null);

            // Type 1 sets the recharge background and white text, and type 2 the count-card
            // background; any other type keeps src and textColor at 0.
            switch (item.getCardType()) {
                case 1:
                    src = R.mipmap.com_recharg_card_bg;
                    textColor = mContext.getResources().getColor(R.color.CFFFFFF);
                    topUp.setVisibility(View.VISIBLE);
                    topUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The top-up screen gets the card and member ids through these MMKV
                            // keys rather than as Intent extras.
                            MMKV kv = MMKV.defaultMMKV();
                            kv.encode("Intent_Member_CardId", item.getId());
                            kv.encode("Intent_Member_Id", item.getMemberId());
                            MUtils.intent(mContext, CardTopUpActivity.class);
                        }
                    });
                    look.setText("充值卡消费");
                    break;
                case 2:
                    src = R.mipmap.com_times_card_bg;
                    look.setText("次卡消费");
            }

            look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.getCardType();
                }
            });

            // Cards with something left open a sell screen on tap. A residue of zero or less drops
            // the listener and switches to the finished-card background with white text, replacing
            // the type's background, so a type 2 card with 0 left shows com_member_card_ok.
            if (item.getResidueNumber() > 0) {

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (item.getCardType()){
                            case 1:
                                // Recharge cards pass their ids as Intent extras, while count
                                // cards below store them under MMKV keys.
                                Intent intent = new Intent(mContext, SellRechargeCardActivity.class);
                                intent.putExtra("mMemberCardId",item.getId());
                                intent.putExtra("MEMBER_ID",item.getMemberId());
                                MUtils.intent(mContext, intent);
                                break;
                            case 2:
                                MMKV kv = MMKV.defaultMMKV();
                                kv.encode("Intent_Member_CardId",item.getId());
                                kv.encode("Intent_Member_Id",item.getMemberId());
                                MUtils.intent(mContext, SellTimeCardActivity.class);
                                break;
                        }
                    }
                });
            } else {
                layout.setOnClickListener(null);
                src = R.mipmap.com_member_card_ok;
                textColor = mContext.getResources().getColor(R.color.CFFFFFF);
            }

            title.setText(item.getCardName());
            // A type 1 card shows its residue passed through MUtils.getMoney followed by 元; a type
            // 2 card with residue 3 shows 剩余：3次.
            surplus.setText("剩余：" + (item.getCardType() == 1 ? MUtils.getMoney(item.getResidueNumber()) + "元" : item.getResidueNumber() + "次"));
            // When src is still 0, setBackgroundResource(0) removes the background.
            layout.setBackgroundResource(src);
            // A type 2 card with residue left keeps textColor 0, a fully transparent color, though
            // its top-up button is hidden then.
            topUp.setTextColor(textColor);
        } else if (item.getItemType() == 1) {
            // The divider row puts the card name inside its finished-cards heading.
            helper.setText(R.id.sell_member_expenditure_finish_n,"已完结卡项("+item.getCardName()+")");
        }
    }
}
