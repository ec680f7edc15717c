/*
 * Converts between epoch milliseconds and date strings in fixed patterns, and builds short display
 * labels from "yyyy-MM-dd HH:mm:ss" strings. Each label method parses with getStringToDate, tests
 * the result against the current time with isToday or getIntervalTime, then formats with
 * getDateToString or getHourWithZero. Parse failures are swallowed: getStringToDate and
 * getTimestamp fall back to the current time, so a malformed string is shown as if it were now.
 */
package com.obdavia.jsmanager.utils;

import android.content.Context;
import android.util.Log;

import com.obdavia.jsmanager.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MTime {
    private static final String TAG = "MTime";

    //yyyy年MM月dd日 HH:mm:ss
    public final static String Time_Pattern_1 = "yyyy年MM月dd日 HH:mm:ss";
    //yyyy-MM-dd HH:mm:ss
    public final static String Time_Pattern_2 = "yyyy-MM-dd HH:mm:ss";
    //yyyy-MM-dd HH:mm
    public final static String Time_Pattern_3 = "yyyy-MM-dd HH:mm";
    // yyyy/MM/dd;
    public final static String Time_Pattern_4 = "yyyy/MM/dd";
    // yyyy.MM.dd HH:mm;
    public final static String Time_Pattern_5 = "yyyy.MM.dd HH:mm";
    // HH:mm;
    public final static String Time_Pattern_6 = "HH:mm";




    /**
     * Formats with Locale.CHINA. Any throwable from the pattern, or from unboxing a null time, is
     * logged and turns into an empty string.
     */
    public static String getDateToString(Long time, String time_pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(time_pattern, Locale.CHINA);
            Date d = new Date(time);
            String sd = sdf.format(d);
            return sd;
        } catch (Throwable e) {  //捕获目前出现的所有异常,强制捕捉
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The Date starts as the current time and is replaced only by a successful parse, so an
     * unparseable or null string returns the current time instead of failing.
     */
    public static long getStringToDate(String str, String time_pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(time_pattern, Locale.CHINA);
        Date date = new Date();
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String getCurrentDate() {
        long time = System.currentTimeMillis();
        String date = getDateToString(time, MTime.Time_Pattern_1);
        return date;
    }

    //13:5 (分钟不补零)
    public static String getHour(Long time) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            int h = c.get(Calendar.HOUR_OF_DAY);
            int m = c.get(Calendar.MINUTE);
            Log.d(TAG, "getHour: " + m);
            return "" + h + ":" + m;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return "";
    }

    //13:05
    public static String getHourWithZero(Long time) {
        // Unlike the other formatters, this one uses the default locale; the two-digit pattern
        // keeps 13:05 as "13:05".
        String hour = new SimpleDateFormat(Time_Pattern_6).format(new Date(time));
        return hour;
    }


    /**
     * A same-day time goes into the R.string.Today_Placeholder format with the padded hour as its
     * argument; any other day comes back as "yyyy-MM-dd HH:mm".
     */
    public static String getTimeToday(Context context, String dateTime) {
        long compareTime = getStringToDate(dateTime, Time_Pattern_2);
        long now = System.currentTimeMillis();
        boolean isToday = isToday(now, compareTime);
        if(isToday){
            String formatHour = getHourWithZero(compareTime);
            return context.getResources().getString(R.string.Today_Placeholder,formatHour);
        }else{
            return getDateToString(compareTime,Time_Pattern_3);
        }
    }

    public static String getTimeHour(String dateTime) {
        long compareTime = getStringToDate(dateTime, Time_Pattern_2);
        long now = System.currentTimeMillis();
        boolean isToday = isToday(now, compareTime);
        if(isToday){ // 是今天的
            String formatHour = getHourWithZero(compareTime);
            return formatHour;
        }else{
            return getDateToString(compareTime,Time_Pattern_4);
        }
    }

    public static String getTimeInterval(Context context, String dateTime) {
        long compareTime = getStringToDate(dateTime,Time_Pattern_2);
        long now = System.currentTimeMillis();
        String date = getIntervalTime(now, compareTime);
        return date;
    }

    /**
     * Expects "H:m" text, so "09:30" gives {9, 30}. With no colon, s[1] throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException; neither
     * is caught here.
     */
    public static int[] splitTime(String time){
        String[] s = time.split(":");
        int[] timeStrs=new int[2];
        timeStrs[0]=Integer.valueOf(s[0]);
        timeStrs[1]=Integer.valueOf(s[1]);
        return timeStrs;
    }

    /**
     * Only ParseException is caught, so a null string throws here instead of falling back to the
     * current time as getStringToDate does.
     */
    public static long getTimestamp(String time, String time_pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(time_pattern, Locale.CHINA);
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Two instants count as the same day when year and day-of-year match in the default time zone;
     * the time of day is ignored.
     */
    public static boolean isToday(long now, long compare) {
        try {
            Calendar pre = Calendar.getInstance();
            Date predate = new Date(now);
            pre.setTime(predate);

            Calendar cal = Calendar.getInstance();
            Date compareDate = new Date(compare);
            cal.setTime(compareDate);
            if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                        - pre.get(Calendar.DAY_OF_YEAR);
                if (diffDay == 0) {
                    return true;
                }
            }
        } catch (Throwable e) {  //捕获目前出现的所有异常,强制捕捉
            e.printStackTrace();
        }

        return false;
    }

    public static String getIntervalTime(long now, long old) {
        StringBuffer sb = new StringBuffer();
        double diffMill =  now - old;

        // Each unit is the ceiling of the elapsed time, so 90 s gives min 2 and hour 1. The
        // branches below test unit - 1 > 0, meaning more than one whole unit has passed, and the
        // largest unit that passes wins: 90 s yields "2分钟前".
        long min = (long) Math.ceil((diffMill / (60 * 1000 *1d)));
        long hour = (long) Math.ceil((diffMill / (60 * 60 * 1000 * 1d)));
        long day = (long) Math.ceil((diffMill / (24 * 60 * 60 * 1000 * 1d)));
        // 按每月30天、每年360天计算
        long month = (long) Math.ceil((diffMill / (1d * 24 * 60 * 60 * 30 * 1000)));
        long year = (long) Math.ceil((diffMill / (1d * 24 * 60 * 60 * 360 * 1000)));
        if (year - 1 > 0) {
            sb.append(year).append("年");
        } else if (month - 1 > 0) {
            if (month >= 12) {
                sb.append("1年");
            } else {
                sb.append(month).append("个月");
            }
        } else if (day - 1 > 0) {
            if (day >= 30) {
                sb.append("1月");
            } else {
                sb.append(day).append("天");
            }
        } else if (hour - 1 > 0) {
            // 如果超出1天 变成按日计算
            if (hour >= 24) {
                sb.append("1天");
            } else {
                sb.append(hour).append("小时");
            }
        } else if (min -1 > 0) {
            // 如果超出一小时 变成一小时前
            if (min == 60) {
                sb.append("1小时");
            } else {
                sb.append(min).append("分钟");
            }
        } else {
            // Gaps of one minute or less end up here. So do negative gaps from future times, since
            // every ceiling is then zero or below.
            sb.append("刚刚");
        }

        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }
}
