/*
 * Recycler view that, when given a positive maximum height through its styleable attribute,
 * measures itself as wrap-content up to that height in place of the parent's height spec.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.obdavia.jsmanager.R;

public class MaxHeightRecyclerView extends RecyclerView {


    /**
     * Defaults to 0, which means no cap. The one-argument constructor never reads attributes, so
     * it keeps 0.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 1 of R.styleable.MaxHeightRecyclerView. getLayoutDimension also accepts
        // match_parent and wrap_content, which are negative, and so turn the cap off at the > 0
        // check.
        mMaxHeight = a.getLayoutDimension(1, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a cap, the parent's heightSpec is thrown away entirely, so the list can grow up to
        // mMaxHeight even where the parent offers less. Without a cap, the original spec is used.
        int heightSpecN = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpecN);
    }

}
