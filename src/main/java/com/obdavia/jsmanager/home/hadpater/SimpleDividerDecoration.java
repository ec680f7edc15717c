/*
 * Draws a thin coloured line under list rows: getItemOffsets reserves dividerHeight pixels below
 * every item, and onDraw paints a rectangle of that height into the gap beneath each attached
 * child except the last one. Colour, height and left inset come from app resources at
 * construction.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdavia.jsmanager.R;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint dividerPaint;
    private final int mLeftWithMargin;

    public SimpleDividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.div_line));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        mLeftWithMargin = context.getResources().getDimensionPixelSize(R.dimen.divider_space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applied to every item, including the last, so the list ends with an unpainted gap of the
        // same height.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int left = parent.getPaddingLeft() + mLeftWithMargin;
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count: 5 attached children give 4 dividers, each spanning
        // from the left padding plus mLeftWithMargin to the right padding edge.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            float top = (float)child.getBottom();
            float bottom = top + dividerHeight;
            c.drawRect((float) left, top, (float) right, bottom, dividerPaint);
        }
    }
}
