/*
 * Linear layout whose height is always forced to 9/16 of the width its parent measures, whatever
 * height the layout asks for.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

public class DiyLinlayout16_9 extends LinearLayoutCompat {
    public DiyLinlayout16_9(Context context) {
        super(context);
    }

    public DiyLinlayout16_9(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyLinlayout16_9(Context context,
                            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Worked example for width 720: 720*9*100 = 648000, divided by 16 gives 40500, and divided by
     * 100 this is 405. Any fractional part is cut off by the int cast, not rounded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度测量值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //计算高度(此处的9和16分别是 高宽所占比例份数)
        int height = (int) ((float) (width * 9 * 100 / 16) / 100);
        //重新设置该控件的宽和高
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The children are then measured against this EXACTLY height, so they share a 16:9 box.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
