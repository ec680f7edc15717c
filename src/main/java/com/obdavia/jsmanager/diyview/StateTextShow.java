/*
 * A LinearLayout row that inflates state_text_select and configures it once from the
 * R.styleable.state attributes: a title, an optional star, help icon and indicator, and an info
 * text with hint, colour and initial text. The constructor reads the attributes, looks up the
 * child views, then applies text, visibility and ids. Afterwards callers read or replace the info
 * text and route clicks through the overridden setOnClickListener.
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

/**
 * 展示 状态 星号 左边有信息显示的弹窗框
 */
public class StateTextShow extends LinearLayout {

    private TextView stateTitle;
    private TextView stateStar;
    private TextView inputInfo;
    private ImageView mForHelp;
    private ImageView mPlus;
    private ImageView mMinus;
    private TextView mAutoCalculate;
    private TextView mFinancialMiddleValue;
    private TextView mFinancialRightValue;
    private String mStringMiddle;
    private String mStringRight;
    private boolean mIsShowDay;
    private int mResourceleftId;

    public StateTextShow(Context context) {
        this(context, null);
    }

    public StateTextShow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateTextShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View inflate = LayoutInflater.from(context).inflate(R.layout.state_text_select, this, true);

        // attribute indices within R.styleable.state
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.state);
        // The indices are positions in the R.styleable.state array, so they stay correct only
        // while that attribute list keeps its order; with these defaults the star, help icon and
        // indicator start hidden and the info text stays visible.
        boolean showStar = typedArray.getBoolean(11, false);
        boolean showForHelp = typedArray.getBoolean(9, false);
        boolean isShowIndicate = typedArray.getBoolean(8, false);
        boolean isShowInputInfo = typedArray.getBoolean(10, true);
        String info = typedArray.getString(1);
        String stateInfo = typedArray.getString(2);
        String stateTitle = typedArray.getString(4);
        int infoColor = typedArray.getColor(0, context.getResources().getColor(R.color.C7B7B7B));
        // -1 marks an absent resource attribute; the value is kept in a field because
        // setOnClickListener checks it later to decide whether the help icon also gets the
        // listener.
        mResourceleftId = typedArray.getResourceId(3, -1);
        int infoId = typedArray.getResourceId(7, -1);
        this.stateTitle = inflate.findViewById(R.id.state_title_select_show);
        stateStar = inflate.findViewById(R.id.state_star_select_show);
        inputInfo = inflate.findViewById(R.id.input_info_select_show);
        mForHelp = inflate.findViewById(R.id.looking_for_help_show);
        ImageView mIndicate = inflate.findViewById(R.id.input_info_indicate_select_show);

        inputInfo.setTextColor(infoColor);
        if (!TextUtils.isEmpty(info)) {
            inputInfo.setHint(info);
        }

        if (!TextUtils.isEmpty(stateInfo))
            inputInfo.setText(stateInfo);

        if (!TextUtils.isEmpty(stateTitle)) {
            this.stateTitle.setText(stateTitle);
        }
        if (showStar)
            stateStar.setVisibility(VISIBLE);

        if (showForHelp)
            mForHelp.setVisibility(VISIBLE);

        if (isShowIndicate)
            mIndicate.setVisibility(VISIBLE);

        if (!isShowInputInfo)
            inputInfo.setVisibility(INVISIBLE);

        // A supplied resource id replaces the help icon's layout id and makes it visible even when
        // the help flag was false, so a click handler can tell the two clickable views apart by a
        // caller-chosen id.
        if (mResourceleftId != -1) {
            mForHelp.setId(mResourceleftId);
            mForHelp.setVisibility(VISIBLE);
        }

        if (infoId != -1)
            inputInfo.setId(infoId);

        typedArray.recycle();
    }

    public String getTextInfo() {
        return inputInfo.getText().toString().trim();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (mResourceleftId != -1)
            mForHelp.setOnClickListener(l);
        inputInfo.setOnClickListener(l);
    }

    public void setText(String string) {
        inputInfo.setText(string);
    }

    public View getShowView() {
        return stateTitle;
    }

}
