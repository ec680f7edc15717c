/*
 * A counter with minus and plus buttons. The number in the text view is its only state and is
 * parsed back on every change, and at zero the number and the minus button are hidden. Button
 * clicks change the count and then report to the adapter listener given through
 * addOnClickListener. getMinus and getPlus make the same changes from code and return the new
 * count without reporting.
 */
package com.obdavia.jsmanager.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.R;

public class SelectAmount extends LinearLayout implements View.OnClickListener {

    private ImageView mMinus;
    private ImageView mPlus;
    private TextView mAutoCalculate;

    public SelectAmount(Context context) {
        this(context, null);
    }

    public SelectAmount(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectAmount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.change_num, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.amount);
        // Reads the first attribute of the amount styleable, defaulting to 1, and recycles the
        // TypedArray right after.
        int amount = typedArray.getInteger(0, 1);//数量
        typedArray.recycle();

        mMinus = view.findViewById(R.id.minus);
        mPlus = view.findViewById(R.id.plus);
        mAutoCalculate = view.findViewById(R.id.auto_calculate);
        mAutoCalculate.setText(String.valueOf(amount));
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        // A starting amount of 0 or less hides the number and the minus button, the same as
        // counting down to zero.
        if (Integer.valueOf(mAutoCalculate.getText().toString())<=0) {
            mAutoCalculate.setVisibility(INVISIBLE);
            mMinus.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Integer integer = Integer.valueOf(mAutoCalculate.getText().toString());
        if (id == R.id.minus) {
            integer-=1;
            // From 1, minus gives 0, which is shown as "0" and hidden along with the minus button.
            // Plus from 0 shows both again with 1.
            if (integer<=0) {
                mAutoCalculate.setText(String.valueOf(0));
                mAutoCalculate.setVisibility(INVISIBLE);
                mMinus.setVisibility(INVISIBLE);
            }else if (integer>0) {
                mAutoCalculate.setVisibility(VISIBLE);
                mAutoCalculate.setText(String.valueOf(integer));
            }
            // addOnClickListener must have run before the first click, because the listener field
            // is null until then. The clicked view is passed so the receiver can tell minus from
            // plus by id.
            OnItemChildClickListener.onItemChildClick(mHelper,v,mAdapterPosition);
        } else if (id == R.id.plus) {
            mMinus.setVisibility(VISIBLE);
            mAutoCalculate.setVisibility(VISIBLE);
            Integer p=integer+1;
            mAutoCalculate.setText(String.valueOf(p));
            OnItemChildClickListener.onItemChildClick(mHelper,v,mAdapterPosition);
        }
    }

    public int getCalculate() {
        return Integer.valueOf(mAutoCalculate.getText().toString());
    }

    /**
     * Only sets the text and does not change visibility. The string must be an integer, because
     * every later read parses it.
     */
    public void setCalculate(String number) {
        mAutoCalculate.setText(number);
    }

    public void setCalculate(int number) {
        mAutoCalculate.setText(String.valueOf(number));
    }

    /**
     * From "3" it shows 2 and returns 2. From "0" it shows 0, hides both views and returns 0
     * rather than -1.
     */
    public int getMinus() {
        Integer p=Integer.valueOf(mAutoCalculate.getText().toString())-1;
        if (p<=0) {
            mAutoCalculate.setText(String.valueOf(0));
            mAutoCalculate.setVisibility(INVISIBLE);
            mMinus.setVisibility(INVISIBLE);
        }else if (p>0) {
            mAutoCalculate.setVisibility(VISIBLE);
            mAutoCalculate.setText(String.valueOf(p));
        }
        return Math.max(p, 0);
    }
    public int getPlus() {
        Integer p=Integer.valueOf(mAutoCalculate.getText().toString());
        mMinus.setVisibility(VISIBLE);
        mAutoCalculate.setVisibility(VISIBLE);
        mAutoCalculate.setText(String.valueOf(p+1));
        return p+1;
    }

    private BaseQuickAdapter mHelper;
    private int mAdapterPosition;
    private BaseQuickAdapter.OnItemChildClickListener OnItemChildClickListener;
    /**
     * The position is stored once, so this must be called again when the view is bound to another
     * item.
     */
    public void addOnClickListener(BaseQuickAdapter helper, int adapterPosition, BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener) {
        mHelper = helper;
        mAdapterPosition = adapterPosition;
        OnItemChildClickListener=onItemChildClickListener;
    }
}
