/*
 * Collects unrelated static helpers: dp/sp/pixel conversion, cent amounts formatted as yuan text,
 * file-name and URL splitting, activity launching, soft keyboard control and view animations. Only
 * the toast helper keeps state, the last Toast in mToast; the rest work on their arguments or on
 * the app context from JSManager. The fade methods treat DEFAULT_DURATION as a flag to keep the
 * animator's own duration, and report back through AnimationCallback.
 */
package com.obdavia.jsmanager.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.obdavia.jsmanager.JSManager;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 工具类
 */
public class MUtils {
    private static Toast mToast;
    /**
     * Passing this as the duration to fadeIn or fadeOut skips setDuration.
     */
    public final static int DEFAULT_DURATION = -1;
    public final static int NO_DELAY = 0;
    /**
     * null 或 长度为0 都是Empty
     */
    public static boolean isStringEmpty(CharSequence text) {
        return (text == null || text.length() == 0);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Looks up the PackageInfo for the app context's own package and returns its name, or null if
     * the lookup throws.
     */
    public static synchronized String getPackageName() {
        try {
            PackageManager pm = JSManager.getAppContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(JSManager.getAppContext().getPackageName(), 0);
            return info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info.getMacAddress();
        if (mac == null) {
            mac = "";
        }
        return mac;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Math.random() * 9 + 1 lies in [1, 10), so the result is a six-digit number from 100000 to
     * 999999; for example, 0.5 gives 5.5 * 100000 = 550000.
     */
    public static String getRandom() {
        return String.valueOf((int) ((Math.random() * 9 + 1) * 100000));
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 is 27.5 + 0.5, giving 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pixel) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = (int) (pixel / displayMetrics.density + 0.5f);
        return dp;
    }

    /**
     * The sp conversions use scaledDensity, which includes the user's font scale, instead of
     * density.
     */
    public static int pxToSp(Context context, float pixel) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = (int) (pixel / displayMetrics.scaledDensity + 0.5f);
        return dp;
    }

    public static int spToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }

    public static Typeface setDINHabFont(Activity activity) {
        return ResourcesCompat.getFont(activity, R.font.dinhab);
    }

    /**
     * Treats m as cents. Dividing by 100 is always exact and setScale(2) only pads zeros, so 12345
     * gives "123.45", 120 gives "1.20" and -5 gives "-0.05".
     */
    public static String getMoney(long m) {
        return BigDecimal.valueOf(m)
                .divide(new BigDecimal(100))
                .setScale(2)
                .toString();
    }

    public static String getYuanMoney(long m) {
        String muneys = BigDecimal.valueOf(m)
                .divide(new BigDecimal(100))
                .setScale(2)
                .toString();
        return muneys + "元";
    }

    public static String getYMoney(long m) {
        String muney = BigDecimal.valueOf(m)
                .divide(new BigDecimal(100))
                .setScale(2)
                .toString();
        return "¥ " + muney;
    }

    public static String getNYMoney(long m) {
        return BigDecimal.valueOf(m)
                .divide(new BigDecimal(100))
                .setScale(2)
                .toString();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * the activity.
     */
    public static void intent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void intent(Context context, Intent intent) {
        // setFlags replaces any flags the caller already put on the intent with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toast(Context context, String msg) {
        // Cancelling the previous toast first makes rapid calls replace each other instead of
        // queueing.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        mToast.show();
    }

    public static String parseFileName(String fileName) {
        // Returns the text after the last dot, so "a.b.png" gives "png". With no dot, lastIndexOf
        // is -1 and the whole name comes back; a null name throws.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
        return suffix;
    }

    public static String parseFileUrl(String url) {
        // A null or empty URL returns the literal "Empty"; otherwise the method returns the text
        // after the last slash, or the whole URL if it has no slash.
        String name = "Empty";
        if (isStringEmpty(url)) {
            return name;
        }
        name = url.substring(url.lastIndexOf("/") + 1);
        return name;
    }

    public static boolean isObjectEmpty(Object object) {
        return object == null;
    }

    public static void setPaddingAll(View v,int padding){
        v.setPadding(MUtils.dpToPx(v.getContext(),padding)
                ,MUtils.dpToPx(v.getContext(),padding)
                ,MUtils.dpToPx(v.getContext(),padding)
                ,MUtils.dpToPx(v.getContext(),padding));
    }

    public static Point getSizeOfScreen(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
    public static boolean showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.showSoftInput(view, 0);
        }
        return false;
    }

    public static boolean hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    public static void crossFadeViews(View fadeInView, View fadeOutView, int duration) {
        fadeIn(fadeInView, duration);
        fadeOut(fadeOutView, duration);
    }

    public static void fadeOut(final View view, final int duration) {
        fadeOut(view, duration, null);
    }

    public static void fadeOut(final View view, final int duration, final AnimationCallback callback) {
        view.setAlpha(1f);
        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        // Alpha is forced to 1 and any animation running on the view is cancelled, so each fade
        // starts fully visible whatever an earlier fade left behind.
        animator.cancel();
        animator.alpha(0.0f).withLayer().setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View animView) {
            }

            @Override
            public void onAnimationEnd(View animView) {
                // End and cancel both leave the view GONE, and cancel also pins alpha at 0, so the
                // view is hidden however the fade stops.
                view.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(View animView) {
                view.setVisibility(View.GONE);
                view.setAlpha(0f);
                if (callback != null) {
                    callback.onAnimationCancel();
                }
            }
        });
        if (duration != DEFAULT_DURATION) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    public static void fadeIn(final View view, final int duration) {
        fadeIn(view, duration, 0, null);
    }

    public static void fadeIn(final View view, final int duration, final int delay, final AnimationCallback callback) {
        view.setAlpha(0f);
        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.cancel();
        // The delay comes before alpha is animated, and the view turns VISIBLE only in
        // onAnimationStart, so during the delay it keeps its previous visibility at alpha 0.
        animator.setStartDelay(delay);
        animator.alpha(1.0f).withLayer().setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View animView) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(View animView) {
                // A cancelled fade-in jumps to fully opaque, the opposite of fadeOut, which stays
                // hidden on cancel.
                view.setAlpha(1f);
                if (callback != null) {
                    callback.onAnimationCancel();
                }
            }

            @Override
            public void onAnimationEnd(View animView) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        if (duration != DEFAULT_DURATION) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    // 单个示例的高度展开动画方法
    public static void animateHeight(final View view, int start, int end,int duration) {
        // Each frame writes the animated value into the view's current LayoutParams height, so the
        // view must already have LayoutParams. The alpha fade runs alongside for half the
        // duration, toward 1 when end > start and toward 0 otherwise.
        boolean isExpanding = end > start;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
            }
        });
        animator.setDuration(duration);
        animator.start();
        // 展开时淡入，收起时淡出
        view.animate()
                .alpha(isExpanding ? 1 : 0)
                .setDuration(duration / 2)
                .start();
    }
    // 箭头旋转动画
    public static void rotateArrow(ImageView arrow, boolean expand) {
        // Expanding turns from 180 to 360 and collapsing from 0 to 180, so each run ends at an
        // angle equal to where the other one starts; setFillAfter keeps the final angle after the
        // 300 ms run.
        float start = expand ? 180 : 0;
        float end = expand ? 360 : 180;
        // The pivot is in the arrow's own pixels, taken from its current size; before layout both
        // sizes are 0, so it rotates about the top-left corner.
        float pivotX = arrow.getWidth() / 2f;
        float pivotY = arrow.getHeight() / 2f;

        RotateAnimation rotate = new RotateAnimation(start, end, pivotX, pivotY);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.startAnimation(rotate);
    }
    public static void editFilters(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // If any character in the inserted range is not a letter or digit, the whole
                // insertion is dropped, while returning null keeps it as typed.
                // Character.isLetterOrDigit also accepts CJK characters.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the EditText, including any length limit set
        // in layout XML.
        editText.setFilters(new InputFilter[]{filter});

    }



    /**
     * Both methods are empty, so callers override only the event they need.
     */
    public static class AnimationCallback {
        public void onAnimationEnd() {
        }
        public void onAnimationCancel() {
        }
    }

    /**
     * 金额由元转换为分
     * @return
     */
    public static long getLongMoney(String Money){
        // Converts yuan text to cents: "12.34" gives 1234, while "12.345" gives 1234.5, which
        // intValue truncates to 1234. Non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(Money).multiply(new BigDecimal(100)).intValue();
    }


    /**
     * 单位转换演示
     * @param size
     * @return
     */
    public static String getPrintSize(long size) {
        //如果字节数少于1024字节，则直接以B为单位
        if (size < 1024) {
            return String.valueOf(size) + "B";
        }
        size = size / 1024;
        //如果字节数少于1024KB，则直接以KB为单位
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        }
        size = size / 1024;
        //如果少于1024MB，则以MB为单位
        if (size < 1024) {
            // Each step uses integer division, so fractions are dropped: 5,500,000 bytes is 5371
            // KB and then 5 MB, and multiplying by 100 before splitting prints "5.0MB".
            size = size * 100;
            return String.valueOf(size / 100) + "." + String.valueOf(size % 100) + "MB";
        }
        //以GB为单位，两位小数
        size = size * 100 / 1024;
        return String.valueOf(size / 100) + "." + (size % 100 < 10 ? "0" : "") + String.valueOf(size % 100) + "GB";
    }

    public static String getShowTime(String timeStr){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time = null;
        try {
            // Parses with the default locale; an unparseable string ends the method with an empty
            // string.
            time = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String nowTimeStr = CommonUtils.getTime(new Date(),"yyyy-MM-dd");
        String targerTimeStr = CommonUtils.getTime(time,"yyyy-MM-dd");
        // Both instants are turned into date text with CommonUtils.getTime and compared as
        // strings; a match picks "HH:mm", anything else "yy/MM/dd".
        String pto = nowTimeStr.equals(targerTimeStr) ? "HH:mm" : "yy/MM/dd";
        String displayTime = CommonUtils.getTime(time, pto);
        return displayTime;
    }
}
