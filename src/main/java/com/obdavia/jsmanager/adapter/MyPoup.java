/*
 * Shows a centered price-edit popup over an activity, prefilled with the trimmed text of the given
 * TextView. Confirming writes the new price into that TextView with a ¥ prefix, calls the listener
 * with the view and closes the popup; cancelling only closes it. While the popup is open the
 * activity window is dimmed to 0.7 alpha, and closing restores it. All the work happens in the
 * constructor, and the object keeps no fields.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.diyview.UpPriceMaturity;

class MyPoup {

    public MyPoup(Activity activity, TextView view, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's MATCH_PARENT width and WRAP_CONTENT height
        // decide its size.
        View contentView = inflater.inflate(R.layout.popupwindow_update_price, null, false);
        UpPriceMaturity mUpPriceMaturity = contentView.findViewById(R.id.select_price_old);
        mUpPriceMaturity.setText(view.getText().toString().trim());

        // The final true makes the popup focusable, so it receives key input while open.
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        /* ------------填充View和PopupWindow------------- */

        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        // Dims the window before the popup shows; the dismiss listener set there undoes it on
        // cancel, confirm or any other dismissal.
        addBackground(mPopupWindow, activity);

        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        mUpPriceMaturity.setPoupOnclick(new UpPriceMaturity.PoupOnclickListener() {
            @Override
            public void cancle() {
                mPopupWindow.dismiss();
            }

            @Override
            public void sure(String price) {
                view.setText("¥ " + price);
                // The listener runs after the text is updated, so it reads the new price from the
                // view.
                onClickListener.onClick(view);
                mPopupWindow.dismiss();
            }
        });
    }
    private void addBackground(PopupWindow popupWindow,Activity activity) {
        //改变背景透明度
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Lowering the activity window's alpha to 0.7 dims everything behind the popup.
        params.alpha=0.7f;
        activity.getWindow().setAttributes(params);
        //当PopipWindow褪色时候，背景透明恢复正常
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha=1;
            activity.getWindow().setAttributes(params1);
        });
    }
}
