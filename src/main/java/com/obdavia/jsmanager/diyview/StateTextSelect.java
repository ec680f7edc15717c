/*
 * Selection row configured from the state styleable: a title, a star, a clickable value text with
 * an arrow, and an optional help icon. The value text and the help icon can take their ids from
 * attributes, so one click handler in the host can tell rows apart. setOnClickListener sends the
 * listener to the value text, and to the help icon when a help id was configured, but never to the
 * row itself. Several declared fields are never assigned here.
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

public class StateTextSelect extends LinearLayout {

    private TextView stateTitle;
    private TextView stateStar;
    private TextView inputInfo;

    private ImageView mMinus;
    private ImageView mPlus;
    private TextView mAutoCalculate;
    private TextView mFinancialMiddleValue;
    private TextView mFinancialRightValue;
    private boolean mIsShowDay;
    private String mStringMiddle;
    private String mStringRight;
    private int mResourceleftId;
    private ImageView mForHelp;

    public StateTextSelect(Context context) {
        this(context, null);
    }

    public StateTextSelect(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateTextSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mView = LayoutInflater.from(context).inflate(R.layout.state_text_select_new, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.state);
        // Index mapping in state: 0 is the text color, 1 the hint, 2 the initial content, 3 the
        // help icon id, 4 the title, 7 the value id, 8 the arrow, 9 the help visibility, 10 the
        // value visibility and 11 the star. Index 2 here means content, while StateEditor reads it
        // as the title.
        boolean isShowStar = array.getBoolean(11, false);
        boolean mStart = array.getBoolean(9, false);
        boolean showIndicator = array.getBoolean(8, true);
        //默认为true
        boolean showInput = array.getBoolean(10, true);
        String hint = array.getString(1);
        String contentGotText = array.getString(2);
        String stateName = array.getString(4);
        int mSelectColor = array.getColor(0, context.getResources().getColor(R.color.C3E3E3E));
        // -1 marks the attribute as absent; setOnClickListener later checks this field.
        mResourceleftId = array.getResourceId(3, -1);
        int inputInfoId = array.getResourceId(7, -1);

        stateTitle = (TextView) mView.findViewById(R.id.state_title_select);
        TextView mStar = (TextView) mView.findViewById(R.id.state_star_select);
        inputInfo = (TextView) mView.findViewById(R.id.input_info_select);
        mForHelp = (ImageView) mView.findViewById(R.id.looking_for_help);
        ImageView mArrow = (ImageView) mView.findViewById(R.id.input_info_indicate_select);

        inputInfo.setTextColor(mSelectColor);

        if (!TextUtils.isEmpty(hint))
            inputInfo.setHint(hint);

        if (!TextUtils.isEmpty(contentGotText))
            inputInfo.setText(contentGotText);

        if (!TextUtils.isEmpty(stateName))
            stateTitle.setText(stateName);

        if (isShowStar)
            mStar.setVisibility(VISIBLE);

        if (mStart)
            mForHelp.setVisibility(VISIBLE);

        // When the indicator is off, the arrow becomes GONE and its space is freed.
        if (!showIndicator)
            mArrow.setVisibility(GONE);

        // This step runs after the indicator step and overrides it. For example, with both the
        // indicator and the input off, the arrow ends up INVISIBLE, not GONE, and keeps its space.
        if (!showInput) {
            inputInfo.setVisibility(INVISIBLE);
            mArrow.setVisibility(INVISIBLE);
        }

        // A configured help id also makes the icon visible, whatever index 9 says.
        if (mResourceleftId != -1) {
            mForHelp.setId(mResourceleftId);
            mForHelp.setVisibility(VISIBLE);
        }
        if (inputInfoId != -1) {
            // The value text takes the configured id, so the host's click handler can recognise
            // it.
            inputInfo.setId(inputInfoId);
        }
        array.recycle();
    }

    public String getTextInfo() {
        return inputInfo.getText().toString().trim();
    }


    @Override
    public void setOnClickListener(View.OnClickListener mRequestPermission) {
        // The help icon gets the listener only when a help id was configured, even if index 9 made
        // the icon visible.
        if (mResourceleftId != -1)
            mForHelp.setOnClickListener(mRequestPermission);
        inputInfo.setOnClickListener(mRequestPermission);
    }

    /**
     * Replaces the value text unconditionally.
     */
    public void setText(String txt) {
        inputInfo.setText(txt);
    }

    /**
     * Returns the title view, not the value text.
     */
    public View getShowView() {
        return stateTitle;
    }
}
