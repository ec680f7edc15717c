/*
 * Full-screen popup offering three choices: camera, gallery and cancel. Each button dismisses the
 * popup first, and the camera and gallery buttons then call the matching callback, so the popup is
 * already closed when the callback's work starts. Callbacks come from the constructor and can be
 * replaced with the package-private setters. The click listeners read the fields at click time, so
 * a replacement made after Init still takes effect. A tap released above the panel also closes the
 * popup.
 */
package com.obdavia.jsmanager.home.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdavia.jsmanager.R;

public class PhotoPopupWindow extends PopupWindow {
    public interface OnGallery {
        void onGallery();
    }

    public interface OnCapture {
        void onCapture();
    }

    /**
     * Replaces the capture callback; the camera button reads mOnCapture when clicked, so this
     * affects every later click.
     */
    void setOnCapture(OnCapture onCapture) {
        mOnCapture = onCapture;
    }

    void setOnGallery(OnGallery onGallery) {
        mOnGallery = onGallery;
    }

    OnGallery mOnGallery;
    OnCapture mOnCapture;
    private View mView;
    private View.OnClickListener mSelectListener;
    private View.OnClickListener mCaptureListener;
    private Context mContext;

    public PhotoPopupWindow(Context mContext, OnGallery onGallery, OnCapture onCapture) {
        super(mContext);
        this.mContext = mContext;
        mOnGallery = onGallery;
        mOnCapture = onCapture;
        Init();
    }

    private void Init() {
        this.mView = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(R.layout.profile_pop_item, (ViewGroup) null);
        TextView capture = (TextView) this.mView.findViewById(R.id.icon_btn_camera);
        TextView select = (TextView) this.mView.findViewById(R.id.icon_btn_select);
        TextView cancel = (TextView) this.mView.findViewById(R.id.icon_btn_cancel);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Runs after dismiss, so the callback sees the popup already closed.
                mOnGallery.onGallery();
            }
        });
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mOnCapture.onCapture();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(this.mView);
        this.setAnimationStyle(R.style.pop_show);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x9904040F);
        setClippingEnabled(false);
        this.setBackgroundDrawable(dw);
        // A tap released above the panel closes the popup
        this.mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // With ll_pop's top at 600, a release at y 450 dismisses the popup and a release
                // at y 700 does not. Every event is consumed because the listener returns true.
                int height = mView.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
