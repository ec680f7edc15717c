/*
 * Builds and immediately shows a dropdown popup under the given anchor view, with two entries.
 * Tapping either entry closes the popup and forwards the click to the hosting activity. The whole
 * sequence runs in the constructor: inflate the content, create the popup, dim the activity
 * window, show the popup, then wire the clicks. The activity must implement View.OnClickListener,
 * or the cast in either click handler throws ClassCastException. Full opacity comes back in the
 * dismiss listener, so every path that closes the popup undoes the dimming.
 */
package com.obdavia.jsmanager.diyview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdavia.jsmanager.R;

public class ServiceDropdown {
    public ServiceDropdown(final Activity activity, View view) {
        View mContentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.service_dropdown, null, false);

        TextView sortManagement = (TextView) mContentView.findViewById(R.id.sort_management);
        TextView serviceAdd = (TextView) mContentView.findViewById(R.id.service_add);

        // The final true makes the popup focusable, so it takes input focus from the activity
        // while it is shown.
        final PopupWindow mPopupWindow = new PopupWindow(
                mContentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        // The dimming is applied before the popup is shown, and the dismiss listener that restores
        // it is registered here as well.
        addBackground(mPopupWindow, activity);

        mPopupWindow.showAsDropDown(view);

        sortManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener and restores the window alpha before
                // the activity handles the click. The activity tells the two entries apart by the
                // id of v.
                mPopupWindow.dismiss();
                ((View.OnClickListener) activity).onClick(v);
            }
        });

        serviceAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ((View.OnClickListener) activity).onClick(v);
            }
        });
    }

    private void addBackground(PopupWindow mPopupWindow, final Activity activity) {
        // 弹出时窗口变暗，关闭后恢复
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 0.7 dims the whole activity window behind the popup.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The attributes are read again at dismiss time instead of reusing lp, so any
                // changes made to the window meanwhile are kept.
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
    }
}
