/*
 * Inflates one card row with a title and content text and inserts it into a given LinearLayout.
 * inflate must be called before the setters, because ButterKnife binds both TextViews to the
 * inflated row. Each call returns the same object for chaining. Calling inflate again adds another
 * row and rebinds the fields to the newest one.
 */
package com.obdavia.jsmanager.method;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavia.jsmanager.R;

public class SellMemberOrderView {

    @BindView(R.id.card_order_card_title)
    TextView mCardTitle;// 标题

    @BindView(R.id.card_order_card_content)
    TextView mCardContent;// 内容

    private Context mContext;
    /**
     * Always this object; the methods return it to allow chaining.
     */
    private SellMemberOrderView mInstance = this;


    public SellMemberOrderView(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The row fills the width and wraps its height. The index is the row's position among the
     * layout's children, and per ViewGroup.addView, -1 appends it.
     */
    public SellMemberOrderView inflate(LinearLayout layout, int index) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.sell_member_order_item, null);
        layout.addView(view, index, layoutParams);
        ButterKnife.bind(this, view);
        return mInstance;
    }

    public SellMemberOrderView setCardTitle(String title) {
        mCardTitle.setText(title);
        return mInstance;
    }

    public SellMemberOrderView setCardContent(String content) {
        mCardContent.setText(content);
        return mInstance;
    }

}
