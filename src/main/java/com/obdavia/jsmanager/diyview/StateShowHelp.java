/*
 * Display-only row that shows a title and an optional star, configured from the state_help
 * styleable. The text accessors work on the title itself, since there is no separate input view.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdavia.jsmanager.R;

public class StateShowHelp extends LinearLayout {

    private TextView stateTitle;
    private TextView mStar;
    private View mView;
    private View.OnClickListener onClickListener;

    public StateShowHelp(Context context) {
        this(context, null);
    }

    public StateShowHelp(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateShowHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mView = LayoutInflater.from(context).inflate(R.layout.state_show_help, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.state_help);
        // Index 1, named hint, is used as the title text. Index 0 controls the star and defaults
        // to true.
        String hint = array.getString(1);
        boolean star_show = array.getBoolean(0, true);
        stateTitle = (TextView) mView.findViewById(R.id.employee_position_range_help);
        mStar = (TextView) mView.findViewById(R.id.q_d_m_d_star);

        if (!TextUtils.isEmpty(hint)) {
            stateTitle.setText(hint);
        }
        if (!star_show)
            mStar.setVisibility(GONE);
        array.recycle();
    }

    /**
     * Returns the title text trimmed.
     */
    public String getTextInfo() {
        return stateTitle.getText().toString().trim();
    }

    public void setText(String txt) {
        stateTitle.setText(txt);
    }

    /**
     * Can only hide the star; passing true does not bring back a star that was hidden earlier.
     */
    public void setStar(boolean isShow) {
        if (!isShow)
            mStar.setVisibility(GONE);
    }

    /**
     * Returns the title view.
     */
    public View getShowView() {
        return stateTitle;
    }
}
