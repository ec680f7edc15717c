/*
 * Inflates the statistics_date layout into this LinearLayout, binds its child views, and starts
 * out showing today's year, month and day. setText stores a Date and writes its year, month and
 * day strings into the three fields. getText returns the stored date as an epoch-millisecond
 * string. setOnClickListener sends one caller listener to four child views, and the day and month
 * cards first swap their highlight colours and show or hide the day fields. setSelectPayStyle
 * keeps a key that getPayKey later returns.
 */
package com.obdavia.jsmanager.diyview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PayStyleBean;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;

import java.util.Date;

public class DateEditor extends LinearLayout {
    private ConstraintLayout mDayShowDiy;
    private TextView mYearPoint;
    private TextView mDatePointone;
    private TextView mDatePointthree;
    private TextView mDatePointfour;
    private CardView mDayCardView;
    private TextView mDailyStatistical;
    private CardView mMonthlyCardView;
    private TextView mMonthlyStatistical;
    /**
     * Holds the last value passed to setText. The constructor sets it to the current time through
     * assignViews, so it is null only if a caller passes null to setText.
     */
    private Date mDate;
    /**
     * Stays null until setSelectPayStyle is called, and getPayKey returns it unchanged.
     */
    private String payStyleKey;
    private View mSelectPayStyle;
    private TextView mPayTitle;

    public DateEditor(Context context) {
        this(context, null);
    }

    public DateEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this view, and later
        // findViewById calls on this find them.
        View view = LayoutInflater.from(context).inflate(R.layout.statistics_date, this, true);

        assignViews(view);
    }

    private void assignViews(View view) {
        mDayShowDiy = (ConstraintLayout) findViewById(R.id.day_show_diy);
        mYearPoint = (TextView) findViewById(R.id.year_point_diy);
        mDatePointone = (TextView) findViewById(R.id.date_point_one_diy);
        TextView mDatePointTwo = (TextView) findViewById(R.id.date_point_two_diy);
        mDatePointthree = (TextView) findViewById(R.id.date_point_three_diy);
        mDatePointfour = (TextView) findViewById(R.id.date_point_four_diy);
        mDayCardView = (CardView) findViewById(R.id.day_show_cardview_diy);
        mDailyStatistical = (TextView) findViewById(R.id.daily_statistical_diy);
        mMonthlyCardView = (CardView) findViewById(R.id.monthly_show_diy);
        mMonthlyStatistical = (TextView) findViewById(R.id.monthly_statistical_diy);

        mSelectPayStyle = findViewById(R.id.select_pay_style);
        mPayTitle = findViewById(R.id.pay_title);
        // Must run after the year, month and day fields are bound, because setText writes into
        // them.
        setText(new Date());
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        mDayShowDiy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }
        });

        mDayCardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Day mode highlights the day card, resets the month card to white, and shows both
                // day fields. The order of the colour changes does not matter, but the caller's
                // listener runs last and so sees the updated state.
                mDayCardView.setCardBackgroundColor(getResources().getColor(R.color.CEF2F24));
                mDailyStatistical.setTextColor(getResources().getColor(R.color.CFFFFFF));
                mMonthlyCardView.setCardBackgroundColor(getResources().getColor(R.color.CFFFFFF));
                mMonthlyStatistical.setTextColor(getResources().getColor(R.color.C3E3E3E));
                mDatePointthree.setVisibility(View.VISIBLE);
                mDatePointfour.setVisibility(View.VISIBLE);
                onClickListener.onClick(view);
            }
        });

        mMonthlyCardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDayCardView.setCardBackgroundColor(getResources().getColor(R.color.CFFFFFF));
                mMonthlyCardView.setCardBackgroundColor(getResources().getColor(R.color.CEF2F24));
                mMonthlyStatistical.setTextColor(getResources().getColor(R.color.CFFFFFF));
                mDailyStatistical.setTextColor(getResources().getColor(R.color.C3E3E3E));
                // INVISIBLE rather than GONE keeps the day fields' space, so the row does not
                // shift when switching to month mode.
                mDatePointthree.setVisibility(View.INVISIBLE);
                mDatePointfour.setVisibility(View.INVISIBLE);
                onClickListener.onClick(view);
            }
        });
        mSelectPayStyle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }
        });
    }

    /**
     * The month and day are written to the first and third date fields, and the year to the year
     * field. The second and fourth fields are not touched here.
     */
    public void setText(Date date) {
        mDate = date;
        mYearPoint.setText(CommonUtils.getTime(date, "yyyy"));
        mDatePointone.setText(CommonUtils.getTime(date, "MM"));
        mDatePointthree.setText(CommonUtils.getTime(date, "dd"));
    }

    /**
     * payStyle must be non-null. Its label is shown in the title, and its key is kept for
     * getPayKey.
     */
    public void setSelectPayStyle(PayStyleBean.DataBean payStyle) {
        mPayTitle.setText(payStyle.getLabel());
        this.payStyleKey = payStyle.getKey();

    }

    public String getText() {
        // Falls back to the current time only when setText(null) was called. The result is, for
        // example, "1000" for a Date whose getTime() is 1000.
        Date d = mDate == null ? new Date() : mDate;
        return String.valueOf(d.getTime());
    }

    public String getPayKey() {
        return this.payStyleKey;
    }

    /**
     * Does nothing; it leaves the fonts as the layout defines them.
     */
    public void setTypeface(Activity activity) {
    }
}
