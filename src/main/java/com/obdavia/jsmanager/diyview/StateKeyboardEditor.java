/*
 * Labeled text input row using its own layout but the same state styleable indices as the other
 * state editors. The constructor configures the title, star, hint, maximum length and numeric mode
 * once, and getTextInfo and setText read and write the EditText. Unlike the other editors, setText
 * ignores empty input, so this method can never clear the field. The minus, plus, calculate and
 * financial fields are declared but never assigned here.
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

public class StateKeyboardEditor extends LinearLayout {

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

    public StateKeyboardEditor(Context context) {
        this(context, null);
    }

    public StateKeyboardEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateKeyboardEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mView = LayoutInflater.from(context).inflate(R.layout.state_keyboardeditor, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.state);
        // Index mapping in state: 11 is the star (default true), 1 the hint, 2 the title, 5 the
        // maximum length and 6 the input type.
        boolean isShowStar = array.getBoolean(11, true);
        String hint = array.getString(1);
        String stateName = array.getString(2);

        int mType_Id = array.getInteger(6, 0);
        int maxLength = array.getInteger(5, 0);

        stateTitle = (TextView) mView.findViewById(R.id.state_title);
        stateStar = (TextView) mView.findViewById(R.id.state_star);
        inputInfo = (EditText) mView.findViewById(R.id.input_info);

        // 0 leaves the length unlimited; a positive value adds a LengthFilter.
        if (maxLength != 0)
            inputInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        if (!TextUtils.isEmpty(hint))
            inputInfo.setHint(hint);

        // Only the value 1 switches to digit input.
        if (mType_Id == 1)
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);

        if (!TextUtils.isEmpty(stateName))
            stateTitle.setText(stateName);

        // GONE drops the star's space entirely.
        if (!isShowStar)
            stateStar.setVisibility(GONE);

        array.recycle();
    }

    /**
     * Returns the trimmed text; input made only of whitespace gives an empty string.
     */
    public String getTextInfo() {
        return inputInfo.getText().toString().trim();
    }

    public void setText(String txt) {
        // A null or empty argument leaves the existing text in place. For example, calling
        // setText("") after typing "12" still shows "12".
        if (!TextUtils.isEmpty(txt)) {
            inputInfo.setText(txt);
        }
    }
}
