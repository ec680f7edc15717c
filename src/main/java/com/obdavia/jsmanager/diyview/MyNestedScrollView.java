/*
 * NestedScrollView that always measures its height as "as tall as the content needs" and does not
 * consume touch events itself, so its own drag scrolling does not happen here.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {


    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only calls the base class, so scroll position tracking works as in NestedScrollView.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits of the int. Integer.MAX_VALUE >> 2 is a
        // large size that still fits in the remaining bits, so AT_MOST with it lets the content
        // take its full height. The parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means this view never handles a touch sequence, so events it does not
        // claim go back to its parent.
        return false;
    }
}
