/*
 * Shows a loading dialog through one shared instance that the user cannot dismiss, and closes it
 * by itself after one minute. getInstance creates the instance lazily. show(FragmentActivity) adds
 * that instance to the activity and restarts a main-thread timer that calls dismis after 60
 * seconds. showLoading hides the status image, shows the spinner and sets the tip text, so it
 * needs bindView to have run first. dismis closes the dialog only while the fragment is attached
 * to an activity.
 */
package com.obdavia.jsmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.method.update.BaseDialogFragment;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialogFragment extends BaseDialogFragment {
    /**
     * Shared by getInstance and show(FragmentActivity). It stays null until getInstance is first
     * called.
     */
    private static LoadingDialogFragment mInstance;
    private TextView mTips;
    private ImageView mImageView;
    private ProgressBar mProgressBar;
    private AVLoadingIndicatorView mAvLoadingIndicatorView;
    /**
     * Bound to the main looper, so the timeout's dismis runs on the UI thread whichever thread
     * called show.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 1分钟Dialog还没消失，我们手动dismis
            dismis();
        }
    };

    public static final String TAG = FancyAlertDialog.class.getSimpleName();

    public LoadingDialogFragment() {
    }

    /*
     * 单例对象实例
     * */
    public static LoadingDialogFragment getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (mInstance == null) {
            synchronized (LoadingDialogFragment.class) {
                if (mInstance == null) {
                    mInstance = new LoadingDialogFragment();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void bindView(View v) {
        mTips = v.findViewById(R.id.tips_help);
        mImageView =  v.findViewById(R.id.image_status);
        mAvLoadingIndicatorView = v.findViewById(R.id.AVLoadingIndicatorView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //设置点击外部不dismiss（消失）
        dialog.setCancelable(false);
        // Set on the fragment as well as on the dialog, so neither the back key nor an outside
        // touch closes it. Only dismis or dismiss ends it.
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dimming, so the screen behind the loading view stays at full brightness.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //设置Dialog动画
        getDialog().getWindow().setWindowAnimations(R.style.pop_show);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through a transaction instead of the base show.
        // commitAllowingStateLoss does not throw when called after the activity has saved its
        // state, but the add can then be lost if that state is restored.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示Dialog
     *
     * @param activity
     */
    public void show(FragmentActivity activity) {
        // Shows the shared instance. If getInstance has never run, mInstance is null and neither
        // the dialog nor the timer starts.
        LoadingDialogFragment instance = mInstance;
        if (instance != null) {
            instance.show(activity.getSupportFragmentManager());
            // 设置Dialog超时机制
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutHandler.postDelayed(mTimeoutRunnable, 60 * 1000L);
        }
    }

    /**
     * 显示加载框
     *
     * @param tips
     */
    public void showLoading(String tips) {
        // Must be called after bindView, because these fields are null before then. GONE also
        // takes the image out of the layout, so the spinner and tip do not leave a gap for it.
        mImageView.setVisibility(View.GONE);
        mAvLoadingIndicatorView.setVisibility(View.VISIBLE);
        mTips.setText(tips);
    }

    public void dismis() {
        // Dismisses only while attached. The timeout can fire after the dialog has already been
        // closed or the activity has gone, and then it does nothing.
        if (isAdded() && getActivity() != null) {
            dismiss();
        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dialog_loading;
    }
}
