/*
 * VideoView whose height spec is replaced by an exact 9/16 of the width spec's size before
 * VideoView's own measuring runs.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class DiyVideoView16_9 extends VideoView {

    public DiyVideoView16_9(Context context) {
        super(context);
    }

    public DiyVideoView16_9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyVideoView16_9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyVideoView16_9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Worked example for width 1000: 1000*9*100 = 900000, divided by 16 gives 56250, divided by
     * 100 gives 562.5, and the int cast gives 562. The original heightMeasureSpec is ignored
     * completely.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度测量值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //计算高度(此处的9和16分别是 高和宽所占比例份数)
        int height = (int) ((float) (width * 9 * 100 / 16) / 100);
        //重新设置该控件的宽和高
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
