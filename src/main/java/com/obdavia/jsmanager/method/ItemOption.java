/*
 * Builds a 40 dp high row inside a caller-supplied ViewGroup that first shows two buttons and can
 * then be swapped for a single status label. inflateOption adds the button row and wires both
 * buttons to an OnOptionItemListener; click() rewires them so a press also removes the row and
 * calls inflateState, which adds a status layout whose text and color are set by one of the state
 * methods. mLayout holds whichever layout was added last, so removeView takes away only that one.
 * The public builder-style methods return the same instance so calls can be chained.
 */
package com.obdavia.jsmanager.method;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.utils.MUtils;

public class ItemOption {

    /**
     * Points at this object so the builder-style methods can return it.
     */
    private ItemOption mInstance = this;
    private Context mContext;
    private ConstraintLayout mLayout;
    Button option1;
    Button option2;
    TextView mState;
    private ViewGroup mView;
    private OnOptionItemListener mOnOptionItemListener;

    public ItemOption(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mView = viewGroup;
    }

    /**
     * 加载 ItemOption
     *
     * @param option1 按钮1
     * @param option2 按钮2
     */
    public ItemOption inflateOption(String option1, String option2) {
        // Height is 40 dp passed through MUtils.dpToPx; width fills the parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MUtils.dpToPx(mContext, 40.0F));
        // Inflated without a parent and attached on the next line with explicit params, so the
        // layout's own root params are not used.
        mLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
        mView.addView(mLayout, params);
        this.option1 = mLayout.findViewById(R.id.item_option_option1);
        this.option2 = mLayout.findViewById(R.id.item_option_option2);
        this.option1.setText(option1);
        this.option2.setText(option2);
        this.option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press before setOptionItemListener has been called does nothing.
                if (mOnOptionItemListener != null) {
                    mOnOptionItemListener.onOption1();
                }
            }
        });
        this.option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOptionItemListener != null) {
                    mOnOptionItemListener.onOption2();
                }
            }
        });
        return mInstance;
    }

    /**
     * Removes only the layout held in mLayout, which is the state view if inflateState ran after
     * inflateOption; before any inflate it does nothing.
     */
    public void removeView() {
        if (mLayout != null) {
            mView.removeView(mLayout);
        }
    }

    /**
     * Must follow inflateOption, because option1 and option2 are only set there; it replaces the
     * listeners set there.
     */
    public ItemOption click() {
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOptionItemListener != null) {
                    mOnOptionItemListener.onOption1();
                    // The button row is removed before the state layout is added, so the container
                    // ends with one row: option1 leads to the refused state, option2 to the agreed
                    // one.
                    mView.removeView(mLayout);
                    inflateState().statePassive();
                }
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOptionItemListener != null) {
                    mOnOptionItemListener.onOption2();
                    mView.removeView(mLayout);
                    inflateState().stateOptimistic();
                }
            }
        });
        return mInstance;
    }

    /**
     * 加载状态View
     */
    public ItemOption inflateState() {
        // Each call adds a new state layout and overwrites mLayout and mState, so an earlier state
        // layout stays in the container but removeView no longer reaches it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MUtils.dpToPx(mContext, 40.0F));
        mLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_state, null);
        mView.addView(mLayout, params);
        mState = mLayout.findViewById(R.id.item_option_state);
        return mInstance;
    }

    /**
     * 加载状态View: 自定义文字
     */
    public void stateAnnul(String msg) {
        // mState is only set by inflateState, so every state method must be called after it. Shows
        // the caller's text with the same color resource as the invalid and refused states.
        mState.setText(msg);
        mState.setTextColor(mContext.getResources().getColor(R.color.CB0B1B2));
    }

    /**
     * 加载状态View: 已失效
     */
    public void stateInvalid() {
        mState.setText("已失效");
        mState.setTextColor(mContext.getResources().getColor(R.color.CB0B1B2));
    }

    /**
     * 加载状态View: 已拒绝
     */
    public void statePassive() {
        mState.setText("已拒绝");
        mState.setTextColor(mContext.getResources().getColor(R.color.CB0B1B2));
    }

    /**
     * 加载状态View: 已同意
     */
    public void stateOptimistic() {
        // The positive states (agreed, invited, joined) share the C37C722 color resource; the
        // others use CB0B1B2.
        mState.setText("已同意");
        mState.setTextColor(mContext.getResources().getColor(R.color.C37C722));
    }

    /**
     * 加载状态View: 已邀请
     */
    public void stateInviteOptimistic() {
        mState.setText("已邀请");
        mState.setTextColor(mContext.getResources().getColor(R.color.C37C722));
    }

    /**
     * 加载状态View: 已加入
     */
    public void stateJoinOptimistic() {
        mState.setText("已加入");
        mState.setTextColor(mContext.getResources().getColor(R.color.C37C722));
    }

    public Button getOption1() {
        return option1;
    }

    /**
     * Returns the second button; like getOption1, it is null until inflateOption runs.
     */
    public Button setOption2() {
        return option2;
    }

    public ItemOption setOptionItemListener(OnOptionItemListener onOptionItemListener) {
        mOnOptionItemListener = onOptionItemListener;
        return mInstance;
    }

    /**
     * onOption1 is called for the first button and onOption2 for the second.
     */
    public interface OnOptionItemListener {
        void onOption1();

        void onOption2();
    }
}
