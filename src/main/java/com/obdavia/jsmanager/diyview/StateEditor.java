/*
 * Labeled text input row that the constructor configures once from the state styleable: title,
 * star, hint, maximum length and numeric mode. getTextInfo and setText then read and write the
 * EditText. The star is shown by default and is removed only when its attribute is false. The
 * minus, plus, calculate and financial fields are declared but never assigned in this class.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdavia.jsmanager.R;

public class StateEditor extends LinearLayout {

    private TextView stateTitle;
    private TextView stateStar;
    private EditText inputInfo;

    private ImageView mMinus;
    private ImageView mPlus;
    private TextView mAutoCalculate;
    private TextView mFinancialMiddleValue;
    private TextView mFinancialRightValue;
    private boolean mIsShowDay;
    private String mStringMiddle;
    private String mStringRight;

    public StateEditor(Context context) {
        this(context, null);
    }

    public StateEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mView = LayoutInflater.from(context).inflate(R.layout.state_editor, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.state);
        // Index mapping in state: 11 is the star, 1 the hint, 2 the title, 5 the maximum length
        // and 6 the input type. The star defaults to true, so it is shown unless the attribute
        // explicitly turns it off.
        boolean isShowStar = array.getBoolean(11, true);
        String hint = array.getString(1);
        String stateName = array.getString(2);

        int mType_Id = array.getInteger(6, 0);
        int maxLength = array.getInteger(5, 0);

        stateTitle = (TextView) mView.findViewById(R.id.state_title);
        stateStar = (TextView) mView.findViewById(R.id.state_star);
        inputInfo = (EditText) mView.findViewById(R.id.input_info);

        // A maximum length of 0 means unlimited. Any positive value installs a LengthFilter that
        // truncates longer input.
        if (maxLength != 0)
            inputInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        if (!TextUtils.isEmpty(hint))
            inputInfo.setHint(hint);

        // Only the value 1 selects digit input; other values keep the input type set in the
        // layout.
        if (mType_Id == 1)
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);

        if (!TextUtils.isEmpty(stateName))
            stateTitle.setText(stateName);

        // GONE removes the star's space as well, so the title sits flush.
        if (!isShowStar)
            stateStar.setVisibility(GONE);

        array.recycle();
    }

    /**
     * Returns the text trimmed of surrounding whitespace.
     */
    public String getTextInfo() {
        return inputInfo.getText().toString().trim();
    }

    /**
     * Replaces the current text unconditionally, including with an empty string.
     */
    public void setText(String txt) {
        inputInfo.setText(txt);
    }
}
