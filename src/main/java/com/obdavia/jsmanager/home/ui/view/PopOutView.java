/*
 * Full-screen confirmation popup with OK and cancel buttons. Each button dismisses the popup and
 * then reports to OnButtonClick. Init binds the four annotated fields through
 * PopOutView_ViewBinding before attaching listeners, because the buttons are null until bound.
 * Callers can change the shown text or content after construction through getTips, getContentRoot
 * and getView.
 */
package com.obdavia.jsmanager.home.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavia.jsmanager.R;

public class PopOutView extends PopupWindow {
    /**
     * Returns the root inflated in Init, so it is non-null once the constructor returns.
     */
    public View getView() {
        return mView;
    }

    private View mView;

    Context mContext;
    public TextView getTips() {
        return mTips;
    }
    @BindView(R.id.pop_tips)
    TextView mTips;
    @BindView(R.id.shop_team_ok)
    Button mOKButton;
    @BindView(R.id.shop_team_cancel)
    Button mCancelButton;
    @BindView(R.id.tip_content)
    ConstraintLayout mContentRoot;
    public ConstraintLayout getContentRoot(){
        return mContentRoot;
    }
 public interface OnButtonClick{
   public void onOK();
   public void onCancel();
 }
 /**
  * Set once in the constructor and called on each button click, after dismiss.
  */
 OnButtonClick mOnButtonClick;
    public PopOutView(Context context,OnButtonClick onButtonClick) {
        super(context);
        mContext=context;
        mOnButtonClick=onButtonClick;
        Init();
    }

    private void Init() {
        this.mView = ((LayoutInflater)this.mContext.getSystemService("layout_inflater")).inflate(R.layout.shop_team_logout, (ViewGroup)null);
        ButterKnife.bind(this,this.mView);
        // Depends on ButterKnife.bind above having filled mOKButton and mCancelButton.
        mOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnButtonClick.onOK();
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnButtonClick.onCancel();
            }
        });
        // No touch listener is set on the root, so this code closes the popup only through the two
        // buttons.
        this.setContentView(this.mView);
        this.setAnimationStyle(R.style.pop_show);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x9904040F);
        setClippingEnabled(false);
        this.setBackgroundDrawable(dw);
    }
}
