/*
 * Card view whose height is always forced to 9/16 of the width its parent measures, so cards stay
 * 16:9 whatever height the layout declares.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import org.jetbrains.annotations.NotNull;

/**
 * 16:9
 */
public class MyCardView16_9 extends CardView {
    public MyCardView16_9(@NonNull @NotNull Context context) {
        super(context);
    }

    public MyCardView16_9(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardView16_9(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Worked example for width 640: 640*9*100 = 576000, divided by 16 gives 36000, and divided by
     * 100 this is 360. The int product overflows only for widths above about 2.3 million pixels.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度测量值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //计算高度(此处的9和16分别是 高和宽所占比例份数)
        int height = (int) ((float) (width * 9 * 100 / 16) / 100);
        //重新设置该控件的宽和高
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // The card's children are laid out inside this exact height.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
