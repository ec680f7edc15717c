/*
 * A compound view with a progress bar, a status icon and a text line, used to show loading and
 * then success or failure. Inflating with attachToRoot true returns the root, so mView is this
 * layout itself, and its visibility shows or hides the whole view. The success and failure states
 * hide the view again one second later.
 */
package com.obdavia.jsmanager.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.obdavia.jsmanager.R;

public class LoadingView extends LinearLayout {

    private Context context;
    private View mView;
    private ProgressBar progressBar;
    private TextView tv;
    private ImageView iv;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        mView = LayoutInflater.from(context).inflate(R.layout.loading_view, this, true);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
        // Looked up on this view, which is the same object as mView.
        tv = (TextView) findViewById(R.id.tv);
        iv = (ImageView) findViewById(R.id.iv);
    }

    /**
     * 显示加载
     */
    public void showLoading(View v) {
        // Hides any icon left from an earlier success or failure, so only the spinner shows.
        mView.setVisibility(VISIBLE);
        iv.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * 显示成功
     *
     * @param v 回调View
     */
    public void showSuccess(final View v) {
        mView.setVisibility(VISIBLE);
        iv.setImageResource(R.mipmap.load_success);
        iv.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        // After 1000 ms the view turns INVISIBLE, keeping its layout space, and the view passed in
        // stops being clickable. A showLoading call made within that second is still hidden by
        // this pending call.
        iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.setVisibility(INVISIBLE);
                v.setClickable(false);
            }
        }, 1000);
    }

    /**
     * 显示失败
     *
     * @param v 回调View
     */
    public void showFail(final View v) {
        mView.setVisibility(VISIBLE);
        iv.setImageResource(R.mipmap.load_fail);
        iv.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.setVisibility(INVISIBLE);
                v.setClickable(false);
            }
        }, 1000);
    }

    /**
     * 隐藏控件
     */
    public void hideview() {
        // Unlike the delayed INVISIBLE above, GONE frees the view's space in the layout.
        mView.setVisibility(GONE);
    }

    /**
     * 设置显示文字
     */
    public void setText(String text) {
        this.tv.setText(text);
    }

    /**
     * 设置显示文字
     */
    public void setText(@StringRes int textId) {
        this.tv.setText(textId);
    }

}
