/*
 * Shows a centered tip dialog that cannot be cancelled, with a title, a description and one button
 * that closes it. show stores the two strings in fragment arguments under tip_title and
 * tip_detial. onCreate reads them back, and bindView writes them into the layout, showing null as
 * empty text. The window gets no title bar, no dimming, a transparent background and a full-screen
 * size.
 */
package com.obdavia.jsmanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.method.update.BaseDialogFragment;
import com.liulishuo.filedownloader.FileDownloader;

public class DialogTipFragment extends BaseDialogFragment {
    private static DialogTipFragment mInstance;
    /**
     * Static, so each call to show replaces it with the newest instance.
     */
    private static DialogTipFragment sFragment;
    private String mTitle;
    private String mDesc;
    public static final String TAG = FancyAlertDialog.class.getSimpleName();

    /**
     * Either string may be null; bindView then shows empty text in its place.
     */
    public static DialogTipFragment show(FragmentActivity fragmentActivity, String title, String desc) {
        Bundle arguments = new Bundle();
        arguments.putString("tip_title", title);
        arguments.putString("tip_detial", desc);
        sFragment = new DialogTipFragment();
        sFragment.setArguments(arguments);
        // The add is committed without waiting, so the dialog does not exist yet when
        // cancelability is set on the next line.
        sFragment.show(fragmentActivity.getSupportFragmentManager());
        FileDownloader.setup(fragmentActivity);
        sFragment.setCancelable(false);

        return sFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CenterDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString("tip_title");
            mDesc = arguments.getString("tip_detial");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tip_title", mTitle);
        outState.putString("tip_detial", mDesc);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dialog_tips;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void bindView(View view) {

        Button btn_tip_agree = view.findViewById(R.id.btn_tip_agree);
        btn_tip_agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The only built-in way to close the dialog, since back and outside taps are
                // disabled.
                dismis();
            }
        });
        TextView tv_tip_title = view.findViewById(R.id.tv_tip_title);
        tv_tip_title.setText(mTitle==null?"":mTitle);
        TextView tv_tip_content = view.findViewById(R.id.tv_tip_content);
        tv_tip_content.setText(mDesc==null?"": mDesc);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        // Applies to this instance, the one the dialog belongs to.
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.CenterDialog;
        setStyle(style, theme);
        // getDialog() is non-null here because onCreateDialog runs before onCreateView. Clearing
        // FLAG_DIM_BEHIND leaves the screen behind undimmed.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setWindowAnimations(R.style.pop_show);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids IllegalStateException when show runs after the activity
        // has saved its state, at the cost of losing the add on restore.
        ft.commitAllowingStateLoss();
    }

    public void dismis() {
        // A tap after the fragment has detached skips dismiss and does nothing.
        if (isAdded() && getActivity() != null) {
            super.dismiss();
        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content view is set, so it comes ahead of
        // super.onActivityCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // The transparent background and the full-screen size leave the look and centering to the
        // inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
