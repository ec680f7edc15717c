/*
 * Gives every RecyclerView item the same spacing on each side: leftRight on the left and right,
 * topBottom on the top and bottom, both set by the constructor. RecyclerView asks getItemOffsets
 * for each child during layout, and onDraw adds no drawing of its own.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Both branches set the same offsets, so orientation does not change the result. The cast
        // still needs a LinearLayoutManager or a subclass, and any other layout manager throws
        // ClassCastException.
        if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {//设置Item的间距
            // Offsets add up between neighbours: with leftRight 8, two adjacent items sit 16 apart
            // while each outer edge gets 8.
            outRect.left = outRect.right = leftRight;
            outRect.top = outRect.bottom = topBottom;
        } else {
            outRect.right = outRect.left = leftRight;//设置Item左右间距
            outRect.bottom = outRect.top = topBottom;//设置Item上下间距
        }
    }
}
