/*
 * Image view that ignores the height its parent asks for and sets its height to 9/16 of the
 * measured width.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class DiyImageView16_9 extends AppCompatImageView {
    public DiyImageView16_9(Context context) {
        super(context);
    }

    public DiyImageView16_9(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyImageView16_9(Context context,
                            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The width is taken from the spec whatever its mode, so an UNSPECIFIED width of 0 gives a
     * height of 0. Worked example for width 1080: 1080*9*100 = 972000, divided by 16 gives 60750,
     * divided by 100 as a float gives 607.5, and truncated this is 607.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度测量值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //计算高度(此处的9和16分别是 高和宽所占比例份数)
        int height = (int) ((float) (width * 9 * 100 / 16) / 100);
        //重新设置该控件的宽和高
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Passing the height as EXACTLY means the image's own content cannot change the 16:9
        // height.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
