/*
 * Labeled text input row that the constructor configures once from the state_cus styleable: title,
 * required-field star, hint, maximum length and numeric mode. After that, getTextInfo and setText
 * read and write the EditText. The star is only switched to VISIBLE when its attribute is true;
 * otherwise it keeps the visibility declared in the layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdavia.jsmanager.R;

public class StateCustomerEditor extends LinearLayout {

    private TextView stateTitle;
    private TextView stateStar;
    private EditText inputInfo;

    public StateCustomerEditor(Context context) {
        this(context, null);
    }

    public StateCustomerEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateCustomerEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View mView = LayoutInflater.from(context).inflate(R.layout.state_customer_editor, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.state_cus);
        // Index mapping in state_cus: 0 is the hint, 1 the title, 2 the maximum length, 3 the
        // input type and 4 the star. The star defaults to false.
        boolean isShowStar = array.getBoolean(4, false);
        String hint = array.getString(0);
        String stateName = array.getString(1);
        int mType_Id = array.getInteger(3, 0);
        int maxLength = array.getInteger(2, 0);

        stateTitle = (TextView) mView.findViewById(R.id.state_title_cus);
        stateStar = (TextView) mView.findViewById(R.id.state_star_cus);
        inputInfo = (EditText) mView.findViewById(R.id.input_info_cus);

        // 0 means no length limit. For example, a value of 11 caps the input at 11 characters.
        if (maxLength != 0)
            inputInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        if (!TextUtils.isEmpty(hint))
            inputInfo.setHint(hint);

        // Only the value 1 switches to digit input; any other value keeps the input type set in
        // the layout.
        if (mType_Id == 1)
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Without a title attribute, the title text from the layout stays.
        if (!TextUtils.isEmpty(stateName))
            stateTitle.setText(stateName);

        if (isShowStar)
            stateStar.setVisibility(VISIBLE);

        array.recycle();
    }

    /**
     * The text is trimmed, so input made only of spaces comes back as an empty string.
     */
    public String getTextInfo() {
        return inputInfo.getText().toString().trim();
    }

    public void setText(String txt) {
        inputInfo.setText(txt);
    }
}
