/*
 * Shows a date header plus two labelled values. The labels and a day/month flag come from the
 * financial styleable attributes read in the constructor. assignViews applies the labels, then
 * calls showDay to set the day fields' visibility and write the stored date. setText changes only
 * the date text, and setMiddleValue and setRightValue write the values with a smaller size for
 * their last two characters. Clicks are taken only by the date container, and setTypeface applies
 * one font to the number fields.
 */
package com.obdavia.jsmanager.diyview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.Date;

public class FinancialStatements extends LinearLayout {

    private ConstraintLayout mDataParentYearFinancial;
    private TextView mYearPointFinancial;
    private TextView mDatePointOneFinancial;
    private TextView mDatePointTwoFinancial;
    private TextView mDatePointThreeFinancial;
    private TextView mDatePointFourFinancial;
    private CardView mDataParentFinancial;
    private TextView mDailyStatisticalFinancial;
    private TextView mMonthlyStatisticalFinancial;
    /**
     * Starts at the current time so that showDay, called during construction, always has a date to
     * format.
     */
    private Date mDate = new Date();
    private boolean mIsShowDay;
    private TextView mFinancialMiddleValue;
    private TextView mFinancialRightValue;
    private String mStringMiddle;
    private String mStringRight;
    private ImageView mMinus;
    private ImageView mPlus;
    private TextView mAutoCalculate;

    public FinancialStatements(Context context) {
        this(context, null);
    }

    public FinancialStatements(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinancialStatements(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.financial_statements, this, true);
        // With the one-argument constructor attrs is null, and the reads below then return their
        // defaults: true for the flag and null for both strings.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.financial);

        // The indices are positions in the R.styleable.financial array: 2 is the day flag, 0 the
        // middle label and 1 the right label. Reordering the declared attributes changes what each
        // index reads.
        mIsShowDay = typedArray.getBoolean(2, true);
        mStringMiddle = typedArray.getString(0);
        mStringRight = typedArray.getString(1);

        // The strings and the flag must be read before assignViews, which uses them. The
        // TypedArray is recycled only afterwards.
        assignViews(view);
        typedArray.recycle();
    }

    private void assignViews(View view) {
        mDataParentYearFinancial =
                (ConstraintLayout) view.findViewById(R.id.data_parent_year_financial);
        mYearPointFinancial = (TextView) view.findViewById(R.id.year_point_financial);
        mDatePointOneFinancial = (TextView) view.findViewById(R.id.date_point_one_financial);
        mDatePointTwoFinancial = (TextView) view.findViewById(R.id.date_point_two_financial);
        mDatePointThreeFinancial = (TextView) view.findViewById(R.id.date_point_three_financial);
        mDatePointFourFinancial = (TextView) view.findViewById(R.id.date_point_four_financial);
        mDailyStatisticalFinancial =
                (TextView) view.findViewById(R.id.daily_statistical_financial);
        mMonthlyStatisticalFinancial =
                (TextView) view.findViewById(R.id.monthly_statistical_financial);
        mFinancialMiddleValue = (TextView) findViewById(R.id.financial_middle_value);
        mFinancialRightValue = (TextView) findViewById(R.id.financial_right_value);
        // A null or empty attribute leaves the label text that the layout already has.
        if (!TextUtils.isEmpty(mStringMiddle)) mDailyStatisticalFinancial.setText(mStringMiddle);
        if (!TextUtils.isEmpty(mStringRight)) mMonthlyStatisticalFinancial.setText(mStringRight);
        // Also writes the initial date text, so no separate setText call is needed after
        // construction.
        showDay(mIsShowDay);
    }

    /**
     * GONE removes the day fields from the layout, so the header shrinks to year and month in
     * month mode. The date text is rewritten from mDate either way.
     */
    public void showDay(Boolean isDay) {
        if (isDay) {
            mDatePointThreeFinancial.setVisibility(View.VISIBLE);
            mDatePointFourFinancial.setVisibility(View.VISIBLE);
        } else {
            mDatePointThreeFinancial.setVisibility(View.GONE);
            mDatePointFourFinancial.setVisibility(View.GONE);
        }

        // Only the year gets the 年 suffix; the month and day are shown as bare numbers.
        mYearPointFinancial.setText(CommonUtils.getTime(mDate, "yyyy") + "年");
        mDatePointOneFinancial.setText(CommonUtils.getTime(mDate, "MM"));
        mDatePointThreeFinancial.setText(CommonUtils.getTime(mDate, "dd"));
    }

    /**
     * value must be non-null and at least two characters long, otherwise the span end is negative
     * and setSpan throws. For "1234.56" (length 7), characters 0 to 5, "1234.", are 20dip and "56"
     * is 17dip. The true flag makes the sizes dip, and EXCLUSIVE_INCLUSIVE lets text inserted at a
     * span's end take that span's size.
     */
    public void setMiddleValue(String value) {
        SpannableString spannableString = new SpannableString(value);
        AbsoluteSizeSpan absoluteSizeSpanOne = new AbsoluteSizeSpan(20, true);
        AbsoluteSizeSpan absoluteSizeSpanTwo = new AbsoluteSizeSpan(17, true);
        spannableString.setSpan(
                absoluteSizeSpanOne, 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                absoluteSizeSpanTwo,
                spannableString.length() - 2,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mFinancialMiddleValue.setText(spannableString);
    }

    /**
     * Same sizing as setMiddleValue with the same two-character minimum, applied to the right
     * value field.
     */
    public void setRightValue(String value) {
        SpannableString spannableString = new SpannableString(value);
        AbsoluteSizeSpan absoluteSizeSpanOne = new AbsoluteSizeSpan(20, true);
        AbsoluteSizeSpan absoluteSizeSpanTwo = new AbsoluteSizeSpan(17, true);
        spannableString.setSpan(
                absoluteSizeSpanOne, 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                absoluteSizeSpanTwo,
                spannableString.length() - 2,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mFinancialRightValue.setText(spannableString);
    }

    /**
     * Updates the stored date and the same three fields as showDay, but leaves the visibility of
     * the day fields as it is.
     */
    public void setText(Date date) {
        mDate = date;
        mYearPointFinancial.setText(CommonUtils.getTime(date, "yyyy") + "年");
        mDatePointOneFinancial.setText(CommonUtils.getTime(date, "MM"));
        mDatePointThreeFinancial.setText(CommonUtils.getTime(date, "dd"));
    }

    /**
     * Returns the stored Date object itself, so changing it outside also changes mDate until the
     * next setText.
     */
    public Date getDate() {
        return mDate;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mDataParentYearFinancial.setOnClickListener(l);
    }

    /**
     * activity must be a BaseActivity, or the cast throws ClassCastException. The font helper is
     * called once for each of the four number fields.
     */
    public void setTypeface(Activity activity) {
        mDatePointOneFinancial.setTypeface(MUtils.setDINHabFont((BaseActivity) activity));
        mDatePointThreeFinancial.setTypeface(MUtils.setDINHabFont((BaseActivity) activity));
        mFinancialMiddleValue.setTypeface(MUtils.setDINHabFont((BaseActivity) activity));
        mFinancialRightValue.setTypeface(MUtils.setDINHabFont((BaseActivity) activity));

    }
}
