/*
 * Lets the user pick a start and an end date, checks the range and asks the server to build a
 * spreadsheet report of the type passed in the intent. initData fills the view fields and seeds
 * the range with the last seven days. Tapping either date label opens a year-month-day picker that
 * writes the chosen date back into that label. applyExport reads both labels, validates them with
 * getPastMouth, turns them into epoch milliseconds and posts them, keeping the clicked view
 * disabled until the request fails or the screen closes.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ExportReportActivity extends AppActivity implements View.OnClickListener {

    private TextView mAnnotationThree;
    private TextView mAnnotationTwo;
    private TextView mEndTimeDate;
    private TextView mAnnotationOne;
    private TextView mStartTimeDate;
    private TextView mStartTime;
    private TextView mEndTime;
    private CardView mCardviewEnd;
    private CardView mCardview;
    private LinearLayout mRootView;
    private Button mApplyExport;
    /**
     * Report type sent to the server as type; taken from the EXCEL_TYPE extra, and 0 when that
     * extra is missing.
     */
    private int mType;

    @Override
    protected void initData() {
        assignViews();
        assignData();
    }

    private void assignData() {
        // The end date defaults to today and the start date to seven days earlier, both as
        // yyyy-MM-dd, the same pattern the other methods parse.
        mEndTimeDate.setText(CommonUtils.getTime(new Date(),"yyyy-MM-dd"));
        mStartTimeDate.setText(getPastDate(7));
    }
    ///////////////////获取今天之前第n天的日期
    public  String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day of year of 0 or less rolls back into the
        // previous year; early in January, past 7 still gives the right day in late December.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);
        return result;
    }

    //校验开始时间不晚于结束时间，且不早于结束时间一个月之前
    public Boolean getPastMouth(String startTime, String LastTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dateTime = sdf.parse(LastTime);
            Calendar c = Calendar.getInstance();    //获得一个日历的实例

            c.setTime(dateTime);            //设置日历时间
            c.add(Calendar.MONTH, -1);        //设置为前一月
            String nextMonth = sdf.format(c.getTime());   //获得前一月
            // Plain string comparison works because zero-padded yyyy-MM-dd text sorts in date
            // order; a positive result means the start is after the end.
            Integer compareTo = startTime.compareTo(LastTime);
            // Positive when the start is earlier than the end moved back one calendar month: an
            // end on the 15th allows a start no earlier than the 15th of the month before.
            Integer compareTo1 = nextMonth.compareTo(startTime);
            // Both checks always run, so a range that breaks both rules shows two toasts in a row.
            if (compareTo>0){
                showToast("开始时间要小于结束时间");
            }
            if (compareTo1 > 0){
                showToast("最多选择最近一个月时间");
            }
            return !(compareTo > 0) && !(compareTo1 > 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the end date text cannot be parsed, which counts as an invalid range.
        return false;
    }


    private void assignViews() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint().setTitle(getResources().getString(R.string.exportreport));
        mCardview = (CardView) findViewById(R.id.cardview);
        mStartTime = (TextView) findViewById(R.id.start_time);
        mStartTimeDate = (TextView) findViewById(R.id.start_time_date);
        mStartTimeDate.setOnClickListener(this);
        mCardviewEnd = (CardView) findViewById(R.id.cardview_end);
        mEndTime = (TextView) findViewById(R.id.end_time);
        mEndTimeDate = (TextView) findViewById(R.id.end_time_date);
        mEndTimeDate.setOnClickListener(this);
        mAnnotationOne = (TextView) findViewById(R.id.annotation_one);
        mAnnotationTwo = (TextView) findViewById(R.id.annotation_two);
        mAnnotationThree = (TextView) findViewById(R.id.annotation_three);

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mType = intent.getIntExtra("EXCEL_TYPE", 0);
    }


    /**
     * Receives the tapped view and disables it first so repeated taps cannot send duplicate
     * requests; the early return and both failure callbacks turn it back on.
     */
    public void applyExport(View view) {
        //请求后台，提交申请
        view.setClickable(false);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long time = 0,start = 0;

        String dateone = mEndTimeDate.getText().toString().trim();
        String datetwo = mStartTimeDate.getText().toString().trim();

        // The start date is passed first because getPastMouth takes the start, then the end.
        if (!getPastMouth(datetwo,dateone)) {
            view.setClickable(true);
            return;
        }

            try {
                Date d1 = df.parse(dateone);
                Date d2 = df.parse(datetwo);
                // SimpleDateFormat parses each day to local midnight, and these epoch millisecond
                // values are what the request sends as enddate and startdate.
                time = d1.getTime();
                start = d2.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }


        HashMap hashMap = new HashMap<>();
        // Sent as form-style text, for example type=0&enddate=<millis>&startdate=<millis>.
        String PostStr = "type=" + mType + "&enddate=" + time + "&startdate=" + start;
        RxEasyHttp.Params(hashMap)
                .Export_Excel(PostStr, new CallBack<String>() {

                    @Override
                    public void onStart() {
                        loadingFragment();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e);
                        hideFragmenting();
                        view.setClickable(true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A code of 0 means the server accepted the request; the toast points the
                        // user to the messages page and the screen closes, otherwise the server's
                        // message is shown.
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.getCode() == 0) {
                            showToast("请到消息页面查看");
                            finish();
                        } else {
                            showToast(baseBean.getMsg());
                            view.setClickable(true);
                        }
                        hideFragmenting();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Both date labels share this handler, and the picked date is written into whichever label
        // was tapped.
        if (view.getId() == R.id.start_time_date || view.getId() == R.id.end_time_date) {
            // The keyboard is hidden first so it does not cover the picker.
            hideSoftInput();
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();

            // Calendar months are zero-based, so month 0 is January; this sets the picker's lower
            // bound.
            startDate.set(1950, 0, 1);
            //time调整时	boolean[] type, 这是分别对应年月日时分秒的显示与隐藏。刚才的控件是把时和分去掉的，所以要保留三个参数。
            new PopWindowView<>(this).initTimeView(selectedDate, startDate, endDate, new boolean[]{
                    true, true, true, false, false, false}, 0, 0, 0, 100, -100, 0)
                    .setTimeListener(new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            ((TextView) view).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
                        }
                    }).showPopTime(findViewById(R.id.root_view));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_export_report;
    }
}
