/*
 * Selection row with a title, a star, a value text with an indicator arrow, and an optional help
 * image, configured once from the state_help_select styleable. When a help id is given in the
 * attributes, the help image takes that id. It also gets the context as its click listener when
 * the context implements OnClickListener, so a shared handler can tell the help icons apart by
 * view id. The value is plain text here; setText and getTextInfo read and write it.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdavia.jsmanager.R;

public class StateHelpSelect extends LinearLayout {

    private TextView stateTitleName;
    private TextView mInputInfoSelectH;

    public StateHelpSelect(Context context) {
        this(context, null);
    }

    public StateHelpSelect(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateHelpSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mView = LayoutInflater.from(context).inflate(R.layout.state_help_select, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.state_help_select);
        // Index mapping in state_help_select: 6 is the star, 5 the indicator, 1 the title, 2 the
        // hint, 4 the initial content and 0 the help image id. Both visibility flags default to
        // true.
        boolean isShowStar = array.getBoolean(6, true);
        boolean showIndicator = array.getBoolean(5, true);
        String stateNameTxt = array.getString(1);
        String hint = array.getString(2);
        String contentTxt = array.getString(4);
        // -1 marks the id attribute as absent; the help image then keeps its layout id and gets no
        // listener.
        int mHelpImageId = array.getResourceId(0, -1);


        // Calling findViewById on this works because inflating with attachToRoot true adds the
        // views to this layout.
        stateTitleName = (TextView) findViewById(R.id.state_title_name);
        TextView mStateSelect = (TextView) findViewById(R.id.state_star_select_h);
        mInputInfoSelectH = (TextView) findViewById(R.id.input_info_select_h);
        ImageView mArrow = (ImageView) findViewById(R.id.input_info_indicate_select_h);
        ImageView mHelpImage = (ImageView) findViewById(R.id.show_help);
        // Same id as mArrow, so both variables point to the same view.
        ImageView mIndicator = (ImageView) mView.findViewById(R.id.input_info_indicate_select_h);


        if (!TextUtils.isEmpty(hint))
            mInputInfoSelectH.setHint(hint);

        if (!TextUtils.isEmpty(contentTxt))
            mInputInfoSelectH.setText(contentTxt);

        if (!TextUtils.isEmpty(stateNameTxt))
            stateTitleName.setText(stateNameTxt);

        if (!isShowStar)
            mStateSelect.setVisibility(GONE);

        if (!showIndicator)
            mIndicator.setVisibility(GONE);

        if (mHelpImageId != -1) {
            // The help image takes the configured id so that a shared click handler can identify
            // which row's help was tapped.
            mHelpImage.setId(mHelpImageId);
            if (context instanceof View.OnClickListener)
                mHelpImage.setOnClickListener((OnClickListener) context);
        }

        array.recycle();
    }

    /**
     * Returns the value text trimmed.
     */
    public String getTextInfo() {
        return mInputInfoSelectH.getText().toString().trim();
    }

    public void setText(String txt) {
        mInputInfoSelectH.setText(txt);
    }

    /**
     * Returns the title TextView, not the value view.
     */
    public View getShowView() {
        return stateTitleName;
    }
}
