/*
 * Builds and shows the app's pop-up windows for one Activity: a linked option picker, a date/time
 * picker, a photo source chooser, two arrow bubbles, a logout dialog and a share sheet. Each
 * widget is created by its init method and stored in a field, then configured by chained setters
 * that return this, then shown by a show method. Bottom sheets are lifted by the navigation bar
 * height when CommonUtils reports the bar as visible. Bubbles are placed in two passes: screen
 * coordinates decide the window position and whether it opens above or below the anchor, then a
 * one-shot layout listener moves the arrow under the anchor's centre.
 */
package com.obdavia.jsmanager.home.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daasuu.bl.ArrowDirection;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.common.popwindow.bean.JsonBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.ScreenUtils;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds one instance of each pop-up type, so calling an init method again replaces the earlier
 * widget; setters and show methods for a type dereference its field and throw NullPointerException
 * if its init method has not run.
 */
public class PopWindowView<T> {

    private static final String TAG = "PopWindowView";
    /**
     * Static, so it is shared by every instance; calculatePopWindowPos writes it and the bubble
     * show methods read it right after to pick the arrow direction.
     */
    private static boolean sIsNeedShowUp;  //标识气泡是否需要显示在view的上方

    public boolean[] type = new boolean[]{true, true, false, false, false, false};

    Context mContext;

    /**
     * A single options object reused by every initTimeView overload, so values set by an earlier
     * call (date, startDate, endDate) stay in place when a later overload does not overwrite them.
     */
    PickerOptions mPickerOptions;

    CustomPickerPopupwindow mCustomPickerPopupwindow; //自定义底部选项PopupWindow
    CustomPickerTime mCustomPickerTime;  //自定义时间日历PopupWindow
    PhotoPopupWindow mPhotoPopupWindow; //上传图片PopupWindow控件
    CustomBubbleView mCustomBubbleView; //气泡控件
    TitleBubbleView mTitleBubbleView;  //气泡控件（标题）
    PopOutView mPopOutView;  //退出登陆气泡
    OneKeyShareView mOneKeyShareView; //一键分享弹框

    private int mResourceId;
    /**
     * Pixel height of the system navigation bar, used as the upward y offset for bottom-anchored
     * windows.
     */
    private int navigationHeight;//导航栏
    /**
     * Both shadow values are in dp and are converted with MUtils.dpToPx wherever they are
     * subtracted, so at density 3 each one stands for 36 px.
     */
    static int mShadowTOP = 12;//工具class中设定的,作为外部Padding的调整
    static int mShadowLeft = 12;//工具class中设定的,作为外部Padding的调整

    public CustomPickerPopupwindow getCustomPickerPopupwindow() {
        return mCustomPickerPopupwindow;
    }

    public CustomPickerTime getCustomPickerTime() {
        return mCustomPickerTime;
    }

    public PopWindowView(Context context) {
        // The context must be a BaseActivity, because this constructor's log line and every show
        // method that checks the navigation bar cast it to that type.
        mContext = context;
        mPickerOptions = new PickerOptions();
        // Looks up the platform's own dimen resource by name in the "android" package rather than
        // an app resource, then reads its pixel size once, so later changes to the bar height are
        // not picked up by this instance.
        mResourceId = mContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        navigationHeight = mContext.getResources().getDimensionPixelSize(mResourceId);

        Log.d(TAG, "PopWindowView: " + navigationHeight + CommonUtils.isNavigationBarShow((BaseActivity) context));
    }


    /**
     * 底部弹出框
     */
    //设置弹出位置
    public PopWindowView showPopOption(@NonNull View view) {
        // With Gravity.BOTTOM, a positive y offset pushes the window up from the bottom edge; a
        // 144 px navigation bar puts the sheet's bottom edge 144 px above the screen bottom, so
        // the bar does not cover it.
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            mCustomPickerPopupwindow.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mCustomPickerPopupwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public PopWindowView showPopOption() {
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            // Uses the Activity's decor view as the anchor, so callers do not need a view of their
            // own; the window token comes from that Activity's window.
            mCustomPickerPopupwindow.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mCustomPickerPopupwindow.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    //初始化Option弹出框
    public PopWindowView<T> initOptionView() {
        // The window has to be created before the two setters below, since both dereference
        // mCustomPickerPopupwindow; every other option setter has the same requirement.
        mCustomPickerPopupwindow = new CustomPickerPopupwindow<T>(mContext);
        setOptionAnimationStyle(R.style.pop_show);
        // Defaults to a non-looping wheel; callers can switch it on afterwards with
        // setOptionCyclic(true).
        setOptionCyclic(false);
        return this;
    }


    //设置Option弹出框回调
    public PopWindowView<T> setOptionListener(OnOptionsSelectListener listener) {
        mCustomPickerPopupwindow.setOnOptionsSelectListener(listener);
        return this;
    }


    //设置Option弹出内容(按联动关系分)
    public PopWindowView<T> setNPicker(List<? extends T> options1Items,
                                       @Nullable List<? extends T> options2Items,
                                       @Nullable List<? extends T> options3Items) {
        // The second and third lists may be null, giving a one- or two-level picker, while the
        // first level is passed through as given.
        mCustomPickerPopupwindow.setNPicker(options1Items, options2Items, options3Items);
        return this;
    }

    //设置省市区Option联动
    public PopWindowView<T> setPicker(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // Province, city and district data: options2Items is indexed by first-level position, and
        // options3Items by first- and then second-level position.
        mCustomPickerPopupwindow.setPicker(options1Items, options2Items, options3Items);
        return this;
    }

    //设置Option选择方式
    public PopWindowView<T> setOptionCyclic(Boolean isCyclic) {
        mCustomPickerPopupwindow.setCyclic(isCyclic);
        return this;
    }

    //设置Option弹出动画样式
    public PopWindowView<T> setOptionAnimationStyle(int resid) {
        mCustomPickerPopupwindow.setAnimationStyle(resid);
        return this;
    }

    //设置Option的窗口消失回调
    public PopWindowView<T> setOptionOnDismissListener(PopupWindow.OnDismissListener listener) {
        mCustomPickerPopupwindow.setOnDismissListener(listener);
        return this;
    }


    /**
     * 时间日期选择框
     */

    //初始化时间日历
    public PopWindowView<T> initTimeView(boolean[] type, int x_offset_year, int x_offset_month, int x_offset_day, int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        // The x offsets are written straight into the shared options before the picker is built,
        // because CustomPickerTime receives the options object at construction; changing
        // mPickerOptions afterwards would not rebuild an existing picker.
        mPickerOptions.setType(type);
        mPickerOptions.x_offset_year = x_offset_year;
        mPickerOptions.x_offset_month = x_offset_month;
        mPickerOptions.x_offset_day = x_offset_day;
        mPickerOptions.x_offset_hours = x_offset_hours;
        mPickerOptions.x_offset_minutes = x_offset_minutes;
        mPickerOptions.x_offset_seconds = x_offset_seconds;

        // A new picker replaces any earlier one; listeners set on the old instance do not carry
        // over, so setTimeListener must be called again after each initTimeView.
        mCustomPickerTime = new CustomPickerTime(mContext, mPickerOptions);
        setTimeAnimationStyle(R.style.pop_show);
        return this;
    }

    public PopWindowView<T> initTimeView(Calendar date, boolean[] type, int x_offset_year, int x_offset_month, int x_offset_day, int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        mPickerOptions.setType(type);
        mPickerOptions.x_offset_year = x_offset_year;
        mPickerOptions.x_offset_month = x_offset_month;
        mPickerOptions.x_offset_day = x_offset_day;
        mPickerOptions.x_offset_hours = x_offset_hours;
        mPickerOptions.x_offset_minutes = x_offset_minutes;
        mPickerOptions.x_offset_seconds = x_offset_seconds;

        // Only this overload and the ten-argument one set date, so a date left over from an
        // earlier call survives later calls to the overloads that do not set it.
        mPickerOptions.date = date;
        mCustomPickerTime = new CustomPickerTime(mContext, mPickerOptions);
        setTimeAnimationStyle(R.style.pop_show);
        return this;
    }

    public PopWindowView<T> initTimeView(Calendar startDate, Calendar endDate, boolean[] type, int x_offset_year, int x_offset_month, int x_offset_day, int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        mPickerOptions.setType(type);
        mPickerOptions.x_offset_year = x_offset_year;
        mPickerOptions.x_offset_month = x_offset_month;
        mPickerOptions.x_offset_day = x_offset_day;
        mPickerOptions.x_offset_hours = x_offset_hours;
        mPickerOptions.x_offset_minutes = x_offset_minutes;
        mPickerOptions.x_offset_seconds = x_offset_seconds;

        // Sets the selectable range on the shared options, which CustomPickerTime reads when it is
        // built on the next line.
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        mCustomPickerTime = new CustomPickerTime(mContext, mPickerOptions);
        setTimeAnimationStyle(R.style.pop_show);
        return this;
    }

    public PopWindowView<T> initTimeView(Calendar date, Calendar startDate, Calendar endDate, boolean[] type, int x_offset_year, int x_offset_month, int x_offset_day, int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        mPickerOptions.setType(type);
        mPickerOptions.x_offset_year = x_offset_year;
        mPickerOptions.x_offset_month = x_offset_month;
        mPickerOptions.x_offset_day = x_offset_day;
        mPickerOptions.x_offset_hours = x_offset_hours;
        mPickerOptions.x_offset_minutes = x_offset_minutes;
        mPickerOptions.x_offset_seconds = x_offset_seconds;

        mPickerOptions.date = date;
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        mCustomPickerTime = new CustomPickerTime(mContext, mPickerOptions);
        setTimeAnimationStyle(R.style.pop_show);
        return this;
    }

    //设置时间日历选择回调
    public PopWindowView<T> setTimeListener(OnTimeSelectListener listener) {
        // Requires an initTimeView call first, since mCustomPickerTime is null until one of those
        // overloads runs.
        mCustomPickerTime.setOnTimeSelectListener(listener);
        return this;
    }

    //设置时间日历弹出动画
    public PopWindowView<T> setTimeAnimationStyle(int resid) {
        mCustomPickerTime.setAnimationStyle(resid);
        return this;
    }

    //设置时间日历取消弹框监听器
    public PopWindowView<T> setTimeOnDismissListener(PopupWindow.OnDismissListener listener) {
        mCustomPickerTime.setOnDismissListener(listener);
        return this;
    }

    //空实现,不做任何处理
    public PopWindowView<T> CustomPickerTime(OnTimeSelectListener listener) {
        return this;
    }

    //空实现,不做任何处理
    public PopWindowView<T> showTimeAtLocation(@NonNull View view) {
        return this;
    }

    public PopWindowView showPopTime() {
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            // Same bottom placement as the option picker, including the navigation bar lift; the
            // picker must have been created by initTimeView.
            mCustomPickerTime.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mCustomPickerTime.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public PopWindowView showPopTime(@NonNull View view) {
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            mCustomPickerTime.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mCustomPickerTime.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

        return this;
    }


    /**
     * 选择图片PopupWindow
     */
    //初始化选择图片PopupWindow
    public PopWindowView<T> initPhoteView(PhotoPopupWindow.OnGallery onGallery, PhotoPopupWindow.OnCapture onCapture) {
        // The two callbacks go to the window's constructor, so they cannot be swapped later
        // without calling this method again.
        mPhotoPopupWindow = new PhotoPopupWindow(mContext, onGallery, onCapture);
        return this;
    }

    //选择图片PopUpWindow显示
    public PopWindowView<T> showPhotoAtLocation(View view) {
        // Unlike showPopPhoto, this places the window at offset zero even when a navigation bar is
        // visible.
        mPhotoPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public PopWindowView<T> dismiss() {
        // Every field is null-checked, so dismiss is valid whether or not each pop-up type was
        // ever initialised, and it closes all of them at once.
        if (mCustomPickerPopupwindow != null) {
            mCustomPickerPopupwindow.dismiss();
        }

        if (mCustomPickerTime != null) {
            mCustomPickerTime.dismiss();
        }

        if (mPhotoPopupWindow != null) {
            mPhotoPopupWindow.dismiss();
        }

        if (mCustomBubbleView != null) {
            mCustomBubbleView.dismiss();
        }
        if (mTitleBubbleView != null) {
            mTitleBubbleView.dismiss();
        }

        if (mPopOutView != null) {
            mPopOutView.dismiss();
        }

        if (mOneKeyShareView != null) {
            mOneKeyShareView.dismiss();
        }

        return this;
    }

    //选择图片PopupWindow底部弹出
    public PopWindowView showPopPhoto() {
        // Same navigation-bar-aware bottom placement as the pickers, anchored to the decor view.
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            mPhotoPopupWindow.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mPhotoPopupWindow.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public PopWindowView showPopPhoto(@NonNull View view) {
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            mPhotoPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mPhotoPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    //选择图片PopupWindow消失监听事件
    public PopWindowView<T> setPhotoOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPhotoPopupWindow.setOnDismissListener(listener);
        return this;
    }


    /**
     * 气泡提示框
     */

    public PopWindowView initBubbleView(CharSequence mContent) {
        // initTips runs straight after construction because it dereferences the new
        // mCustomBubbleView.
        mCustomBubbleView = new CustomBubbleView(mContext);
        initTips(mContent);
        return this;
    }

    //注意:Padding不包括气泡的箭头
    //注意:由于工具类设定,为了减少背景图重叠区域提出的负数Padding纠错

    //气泡的padding
    public PopWindowView setPadding(int left, int right, int top, int bottom) {
        // Subtracts the dp shadow margin from the top so that the bubble background's built-in
        // shadow does not add visible space; at density 2 a top of 0 becomes -24 px, so negative
        // padding here is expected.
        top = top - MUtils.dpToPx(mContext, mShadowTOP);
        mCustomBubbleView.mRootview.setPadding(left, top, right, bottom);
        return this;
    }

    //气泡的padding(与setPadding相同)
    public PopWindowView setMargin(int left, int right, int top, int bottom) {
        top = top - MUtils.dpToPx(mContext, mShadowTOP);
        mCustomBubbleView.mRootview.setPadding(left, top, right, bottom);
        return this;
    }

    //气泡最大宽度
    public PopWindowView setMaxSize(int maxWidth) {
        // The maximum width is set on the root view, which limits how wide calculateMeasure and
        // calculatePopWindowPos see the bubble when they measure it.
        mCustomBubbleView.mRootview.setMaxWidth(maxWidth);
        return this;
    }

    //设置内容
    public PopWindowView initTips(CharSequence mContent) {
        mCustomBubbleView.initTips(mContent);
        return this;
    }

    //气泡箭头方向
    public PopWindowView setArrowDirection(ArrowDirection position) {
        // Forwards to the bubble layout inside the bubble view; showPopBubble calls this itself
        // after placement, so a direction set before showing is overwritten.
        mCustomBubbleView.mbbl.setArrowDirection(position);
        return this;
    }

    //气泡箭头偏移量
    public PopWindowView setArrowPosition(float position) {
        mCustomBubbleView.mbbl.setArrowPosition(position);
        return this;
    }

    //气泡坐标
    public PopWindowView showPopBubble(@NonNull View view) {

        // Screen coordinates of the anchor, taken before the window opens and captured by the
        // layout listener below as abposition.
        int[] anchorLocation = new int[2];
        view.getLocationOnScreen(anchorLocation);

        final int abposition = anchorLocation[0];
        final int mPadding_Left = mCustomBubbleView.mRootview.getPaddingLeft();

        // Distance from the bubble's left edge to the middle of its arrow: left padding plus half
        // the arrow width plus the shadow margin in pixels. With padding 20, arrow width 30 and a
        // 36 px margin, center is 71.
        final float center = mPadding_Left
                + mCustomBubbleView.mbbl.getArrowWidth() / 2
                + MUtils.dpToPx(mContext, mShadowLeft);


        // Registered before showAtLocation because the bubble's real screen position is only known
        // after the window has been laid out.
        mCustomBubbleView.mRootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] im = new int[2];
                mCustomBubbleView.mRootview.getLocationOnScreen(im);
                int anchorLeftPos = im[0];
                Log.d("wangye", "anchorLeftPos: " + anchorLeftPos);

                // Removes itself on the first layout pass, so the arrow is placed once per show;
                // each call to showPopBubble adds a new listener.
                mCustomBubbleView.mRootview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Arrow offset from the bubble's left edge is the anchor's left x minus the
                // bubble's left x, minus center, plus half the anchor width. With anchor x 300,
                // bubble x 144, center 71 and width 200 this gives 300 - 144 - 71 + 100 = 185.
                // view.getWidth() / 2 is integer division before the cast, so a width of 201 adds
                // 100.
                float distance = abposition - anchorLeftPos - center + (float) (view.getWidth() / 2);
                setArrowPosition(distance);
            }
        });

        // x centres the bubble on the anchor, then subtracts the padding and shadow margin so the
        // visible body is centred: 300 + 100 - 400/2 - 20 - 36 = 144. y comes from
        // calculatePopWindowPos, which also sets sIsNeedShowUp before the arrow direction line
        // below reads it.
        mCustomBubbleView.showAtLocation(view,
                Gravity.NO_GRAVITY,
                anchorLocation[0]
                        + view.getWidth() / 2
                        - calculateMeasure(mCustomBubbleView.mRootview)[0] / 2
                        - mPadding_Left
                        - MUtils.dpToPx(mContext, mShadowLeft),
                calculatePopWindowPos(view, mCustomBubbleView.mRootview)[1]);


        //绑定气泡的位置
        setArrowDirection(sIsNeedShowUp ? ArrowDirection.BOTTOM : ArrowDirection.TOP);

        return this;
    }

    private static int[] calculatePopWindowPos(View view, View popView) {
        // Only windowPos[1] is read by the callers in this class; the x value is always the
        // right-aligned position screenWidth - popWidth.
        int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        view.getLocationOnScreen(anchorLoc);
        final int anchorHeight = view.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(view.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
        // 计算contentView的高宽
        popView.measure(0, 0);
        final int popHeight = popView.getMeasuredHeight();
        final int popWidth = popView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        sIsNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if (sIsNeedShowUp) {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    static int[] calculateMeasure(View view) {
        // The same UNSPECIFIED measure as in calculatePopWindowPos; it returns width then height
        // in pixels.
        view.measure(0, 0);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public PopWindowView initTitleBubbleView(CharSequence mContent) {
        // The title bubble is configured only through the setTitle methods and shown with
        // showTitlePopBubble; the plain bubble setters touch a different field.
        mTitleBubbleView = new TitleBubbleView(mContext);
        initTitleTips(mContent);
        return this;
    }

    public PopWindowView setTitlePadding(int left, int right, int top, int bottom) {
        // Unlike setPadding, this also trims the left and right padding by the dp shadow margin,
        // so at density 3 a left value of 10 becomes -26.
        top = top - MUtils.dpToPx(mContext, mShadowTOP);
        right = right - MUtils.dpToPx(mContext, mShadowLeft);
        left = left - MUtils.dpToPx(mContext, mShadowLeft);
        mTitleBubbleView.mRootview.setPadding(left, top, right, bottom);
        return this;
    }

    public PopWindowView initTitleTips(CharSequence mContent) {
        mTitleBubbleView.initTips(mContent);
        return this;
    }

    public PopWindowView setTitleArrowDirection(ArrowDirection position) {
        mTitleBubbleView.mbbl.setArrowDirection(position);
        return this;
    }

    public PopWindowView setTitleArrowPosition(float position) {
        mTitleBubbleView.mbbl.setArrowPosition(position);
        return this;
    }

    public void showTitlePopBubble(@NonNull View view) {

        int[] anchorLocation = new int[2];
        view.getLocationOnScreen(anchorLocation);

        final int abposition = anchorLocation[0];
        final int mPadding_Left = mTitleBubbleView.mRootview.getPaddingLeft(); // 弹框距离左边缘的距离
        // The shadow term here is dpToPx of 0, so center is just the left padding plus half the
        // arrow width; the x position passed to showAtLocation uses the same zero offset.
        final float center = mPadding_Left
                + mTitleBubbleView.mbbl.getArrowWidth() / 2  //mbbl 气泡的箭头宽度的一半
                + MUtils.dpToPx(mContext, 0);


        mTitleBubbleView.mRootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] im = new int[2];
                mTitleBubbleView.mRootview.getLocationOnScreen(im);
                int anchorLeftPos = im[0];
                Log.d("wangye", "anchorLeftPos: " + anchorLeftPos);

                mTitleBubbleView.mRootview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Same arrow formula as in showPopBubble but using the title bubble's center; it
                // runs once, after the title window's first layout.
                float distance = abposition - anchorLeftPos - center + (float) (view.getWidth() / 2);
                setTitleArrowPosition(distance);
            }
        });

        // 减少mPadding_Left可使得箭头的位置左移,左移量=mPadding_Left

        //anchorLocation[0] 锚点左边缘距离屏幕距离
        //view.getWidth() 锚点长度
        //calculateMeasure(mTitleBubbleView.mRootview)[0] PopupWindow（气泡）长度
        //mPadding_Left PopupWindow（气泡）内部的Padding
        //MUtils.dpToPx(mContext,0) 气泡的X偏移量
        //外部坐标(1.气泡长度,气泡内部Padding，气泡xy偏移量)->内部坐标(2箭头偏移量)

        mTitleBubbleView.showAtLocation(view,
                Gravity.NO_GRAVITY,
                anchorLocation[0]
                        + view.getWidth() / 2
                        - calculateMeasure(mTitleBubbleView.mRootview)[0] / 2
                        - mPadding_Left
                        - MUtils.dpToPx(mContext, 0), calculatePopWindowPos(view, mTitleBubbleView.mRootview)[1]);

        //绑定气泡的位置
        setTitleArrowDirection(sIsNeedShowUp ? ArrowDirection.BOTTOM : ArrowDirection.TOP);

    }


    /**
     * 退出登陆气泡
     */

    //气泡初始化
    public PopWindowView initPopOutView(PopOutView.OnButtonClick onButtonClick) {
        // The click callback is fixed at construction; setPopOutTips and setPopOutheight then
        // adjust the view that was created here.
        mPopOutView = new PopOutView(mContext, onButtonClick);
        return this;
    }

    //气泡show
    public PopWindowView showPopOutViewAtLocation(View view) {


        // Centres the dialog on the screen holding the anchor view, with no navigation bar
        // adjustment.
        mPopOutView.showAtLocation(view, Gravity.CENTER, 0, 0);
        return this;
    }

    //气泡消失监听事件
    public PopWindowView setLogOutOnDismissListener(PopupWindow.OnDismissListener listener) {

        mPopOutView.setOnDismissListener(listener);
        return this;
    }

    public PopWindowView setPopOutTips(CharSequence tips) {
        // Writes into the TextView the dialog returns from getTips, so initPopOutView must be
        // called first.
        mPopOutView.getTips().setText(tips);
        return this;
    }

    public PopWindowView setPopOutheight(int height) {

        ViewGroup.LayoutParams layoutParams = mPopOutView.getContentRoot().getLayoutParams();
        // The value is taken as dp and written into the content root's existing LayoutParams
        // object; 200 at density 2 gives 400 px.
        layoutParams.height = MUtils.dpToPx(mContext, height);
        return this;
    }

    public PopWindowView showPopOut(@NonNull View view) {
        // Bottom placement with the navigation bar lift, as an alternative to the centred
        // showPopOutViewAtLocation.
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            mPopOutView.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mPopOutView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public PopWindowView showPopOut() {
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            mPopOutView.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mPopOutView.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    /**
     * 一键分享弹框
     */

    //弹框初始化
    public PopWindowView initOneKeyShareView(OneKeyShareView.onShareItemClick onShareItemClick) {
        // The share item callback is set only here; a new call replaces the whole share view.
        mOneKeyShareView = new OneKeyShareView(mContext, onShareItemClick);
        return this;
    }


    //弹框从底部show
    public PopWindowView showOnkeyShare() {
        // Anchored to the Activity's decor view and lifted by the navigation bar height when the
        // bar is shown; there is no overload that takes an anchor view.
        if (CommonUtils.isNavigationBarShow((BaseActivity) mContext)) {
            mOneKeyShareView.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationHeight);
        } else {
            mOneKeyShareView.showAtLocation(((BaseActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return this;
    }


    /**
     * 全屏化
     */

    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

}
