/*
 * A price-entry panel inflated from up_price_maturity: the user types an amount into an EditText
 * restricted by a CashierInputFilter, and the cancel or confirm view forwards the result to the
 * PoupOnclickListener registered with setPoupOnclick. Confirming rounds the amount to two decimals
 * and reports it as a string, while empty or zero input only shows a toast.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;

import java.math.BigDecimal;

/**
 * 自定义填写价格弹窗类
 */
public class UpPriceMaturity extends LinearLayout implements View.OnClickListener {
    //点击取消和确定时的回调
    private PoupOnclickListener poupOnclick;

    private Context mContext;
    private ImageView cancelPopupDiyPri;
    private TextView selectedDurationTimeDiyPri;
    private TextView effForeverDiyPri;
    private TextView selectedDiyPri;
    private EditText inputDayDiyPri;
    private Button rechargeableCardDiyPri;
    private Number mOrderMoney;

    public UpPriceMaturity(Context context) {
        this(context, null);
    }

    public UpPriceMaturity(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpPriceMaturity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.up_price_maturity, this, true);
        this.mContext = context;
        assignViews(inflate);
    }

    /**
     * 初始化控件
     *
     * @param inflate 容器
     */
    private void assignViews(View inflate) {
        cancelPopupDiyPri = inflate.findViewById(R.id.cancel_popup_diy_pri);
        selectedDurationTimeDiyPri = inflate.findViewById(R.id.selected_duration_time_diy_pri);
        effForeverDiyPri = inflate.findViewById(R.id.eff_forever_diy_pri);
        selectedDiyPri = inflate.findViewById(R.id.selected_diy_pri);
        inputDayDiyPri = inflate.findViewById(R.id.input_day_diy_pri);
        rechargeableCardDiyPri = inflate.findViewById(R.id.rechargeable_card_diy_pri);
        // Both buttons share this view's onClick, which tells them apart by id.
        rechargeableCardDiyPri.setOnClickListener(this);
        cancelPopupDiyPri.setOnClickListener(this);
        CashierInputFilter lengthFilter = new CashierInputFilter(inputDayDiyPri, 9, new CashierInputFilter.TextChangedListener() {
            @Override
            public void afterTextChanged(String string) {
            }
        });
        // setFilters replaces the whole filter array, so any filter declared on the field in the
        // layout, such as a maxLength, is dropped and only this one applies.
        inputDayDiyPri.setFilters(new InputFilter[]{lengthFilter});
    }

    /**
     * Converts an amount in fen to a yuan string, e.g. 1234 becomes 12.34元; dividing an int by 100
     * never needs more than two decimals, so setScale(2) needs no rounding mode.
     */
    private String fenToYuan(int money) {
        return BigDecimal.valueOf(money).divide(new BigDecimal(100)).setScale(2) + "元";

    }

    public void setText(String string) {
        effForeverDiyPri.setText(string);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_popup_diy_pri:
                if (poupOnclick != null) {
                    poupOnclick.cancle();
                }
                break;
            case R.id.rechargeable_card_diy_pri:
                // With no listener registered, the confirm button does nothing at all, not even
                // the validation toasts.
                if (poupOnclick != null) {
                    if (!TextUtils.isEmpty(inputDayDiyPri.getText().toString().trim())) {
                        // Rounds half up to two decimals, so 12.345 is sent as 12.35, while 0.004
                        // becomes 0.00 and is then rejected by the zero check.
                        BigDecimal bigDecimal = new BigDecimal(inputDayDiyPri.getText().toString().trim())
                                .setScale(2, BigDecimal.ROUND_HALF_UP);
                        // compareTo is needed here because equals also compares scale and would
                        // report 0.00 as different from ZERO.
                        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0)
                            Toast.makeText(mContext, "价格不能为0", Toast.LENGTH_SHORT).show();
                        else {
                            // toString keeps the two-decimal scale, so an input of 5 is reported
                            // as 5.00.
                            String substring = bigDecimal.toString();
                            poupOnclick.sure(substring.toString());
                        }
                    } else {
                        Toast.makeText(mContext, "填写价格", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * 点击取消和确定之后的回调
     *
     * @param poupOnclick
     */
    public void setPoupOnclick(PoupOnclickListener poupOnclick) {
        this.poupOnclick = poupOnclick;
    }


    //点击取消和确定之后的回调
    public interface PoupOnclickListener {
        void cancle();

        void sure(String string);
    }
}
