/*
 * Shows a centered dialog that cannot be cancelled, which asks for an SMS code and posts it to the
 * deleteSelfByCode endpoint. The static show method passes the phone number in through fragment
 * arguments, onCreate reads it back, and bindView puts it in the phone field through
 * CommonUtils.replacePhoneNum. Tapping the get-code view starts the shared countdown and posts an
 * SMS request of type delete. Tapping the next button posts the typed code and keeps the
 * subscription in mDeleteDisposable, with a loading dialog shown until the request ends. dismis
 * stops the countdown, and onDestroyView disposes any delete request still pending and hides the
 * loading dialog.
 */
package com.obdavia.jsmanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.error.ANError;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.LogoutStatusActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.CountDownUtil;
import com.obdavia.jsmanager.method.update.BaseDialogFragment;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.network.NetWorkQueryRx;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class DialogCodeFragment extends BaseDialogFragment {
    private static DialogCodeFragment mInstance;
    /**
     * Static, so each call to show overwrites it with the newest instance.
     */
    private static DialogCodeFragment sFragment;
    /**
     * Stays null when the fragment has no arguments, and bindView then shows an empty phone field.
     */
    private String mPhone_Num;
    /**
     * Non-null only while a delete request is in flight: it is set in onSubscribe and cleared in
     * onError, onComplete or onDestroyView.
     */
    private Disposable mDeleteDisposable;
    public static final String TAG = FancyAlertDialog.class.getSimpleName();

    /**
     * The add goes through the base class's show(FragmentManager), so the dialog is created later.
     * Cancelability is set here and again in onCreateDialog.
     */
    public static DialogCodeFragment show(FragmentActivity fragmentActivity, String phone_num) {
        Bundle arguments = new Bundle();
        arguments.putString("phone_Num", phone_num);
        sFragment = new DialogCodeFragment();
        sFragment.setArguments(arguments);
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
            mPhone_Num = arguments.getString("phone_Num");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that show uses for the argument.
        outState.putString("phone_Num", mPhone_Num);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dialog_code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void bindView(View view) {
        ImageView bind_cancel = view.findViewById(R.id.bind_cancel);
        bind_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismis();
            }
        });
        Button bind_code_next_f = view.findViewById(R.id.bind_code_next_f);
        EditText bind_et_auth = view.findViewById(R.id.bind_et_auth);
        EditText bind_et_phone = view.findViewById(R.id.bind_et_phone);
        // A null number gives an empty field rather than a call to replacePhoneNum.
        bind_et_phone.setText(mPhone_Num==null?"":CommonUtils.replacePhoneNum(mPhone_Num));
        TextView bind_tv_counter = view.findViewById(R.id.bind_tv_counter);
        View bind_tv_get = view.findViewById(R.id.bind_tv_get);
        bind_tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden until the countdown's onFinish shows it again, so no second SMS request
                // can start while the counter runs.
                bind_tv_get.setVisibility(View.INVISIBLE);
                CountDownUtil.OnCountDown onCountDown = new CountDownUtil.OnCountDown() {
                    @Override
                    public void onTick(final long millisUntilFinished) {
                        bind_tv_counter.setClickable(false);
                        // Integer division drops the fraction, so 59,800 ms shows as "59 秒".
                        bind_tv_counter.setText(millisUntilFinished / 1000 + " 秒");
                    }

                    @Override
                    public void onFinish() {
                        bind_tv_get.setVisibility(View.VISIBLE);
                    }
                };
                // sOnCountDown is a static field shared by every user of CountDownUtil, so this
                // assignment replaces any listener set earlier.
                CountDownUtil.sOnCountDown = onCountDown;
                CountDownUtil.getInstance().start();
                // The request runs on a new thread and its callbacks run on the main thread, where
                // they can show toasts.
                NetWorkQueryRx.post("/admin/api/v1/mobile/sendsms")
                        .addQueryParameter("type", "delete")
                        .build()
                        .getJSONObjectObservable()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JSONObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JSONObject o) {
                                // On success a toast is shown and the response logged; otherwise
                                // the toast shows the message that NetWorkQuery.GetMsg extracts
                                // from the response.
                                if (NetWorkQuery.isSuccess(o)) {
                                    Log.d(TAG, "onResponse: " + o);
                                    MToast.showAtCenter(getActivity(), "获取验证码成功");
                                } else {
                                    MToast.showAtCenter(getActivity(), NetWorkQuery.GetMsg(o));
                                }
                                Log.d(TAG, "onNext: " + o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only ANError failures reach the user as a toast; any other
                                // throwable is just logged.
                                if (e instanceof ANError) {
                                    MToast.showAtCenter(getActivity(), NetWorkQuery.GetMsg((ANError) e));
                                }
                                Log.d(TAG, "onError: ");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });


            }
        });
        bind_code_next_f.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request is sent only when the code field is not empty, and an empty field
                // makes the tap do nothing.
                if (!MUtils.isStringEmpty(bind_et_auth.getText())) {
                    NetWorkQueryRx.post("/admin/api/v1/hkpSysUser/deleteSelfByCode")
                            .addQueryParameter("code", bind_et_auth.getText().toString())
                            .build()
                            .getJSONObjectObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JSONObject>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Kept so onDestroyView can cancel the request. The loading
                                    // dialog and the disabled button block a second submit while
                                    // this one runs.
                                    mDeleteDisposable = d;
                                    LoadingDialogFragment.getInstance().show(getActivity());
                                    bind_code_next_f.setClickable(false);
                                }

                                @Override
                                public void onNext(JSONObject d) {

                                    if (NetWorkQuery.isSuccess(d)) {
                                        // The status screen opens before this dialog closes; its
                                        // button exits. A failed result leaves the dialog open
                                        // with the server's message.
                                        startActivity(new Intent(getActivity(), LogoutStatusActivity.class)
                                                .putExtra("logout_status", "0"));
                                        dismis();
                                    } else {
                                        MToast.showAtCenter(getActivity(), NetWorkQuery.GetMsg(d));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Clearing the field here and in onComplete keeps
                                    // onDestroyView from disposing a stream that has already ended
                                    // and from hiding the loading dialog a second time.
                                    mDeleteDisposable = null;
                                    LoadingDialogFragment.getInstance().dismis();
                                    if (e instanceof ANError) {
                                        MToast.showAtCenter(getActivity(), NetWorkQuery.GetMsg((ANError) e));
                                    }
                                    // Re-enabled so the user can retry after a failure.
                                    bind_code_next_f.setClickable(true);
                                }

                                @Override
                                public void onComplete() {
                                    mDeleteDisposable = null;
                                    LoadingDialogFragment.getInstance().dismis();
                                    bind_code_next_f.setClickable(true);
                                }
                            });

                }
            }
        });
        bind_et_auth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, even one that clears the field, enables the button and gives it the
                // active background; nothing in this class sets them back.
                bind_code_next_f.setClickable(true);
                bind_code_next_f.setBackground(getActivity().getDrawable(R.drawable.button_primary_bg_activie));
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both the Dialog and the fragment are marked non-cancelable, so the back key and taps
        // outside do nothing. The dialog closes through dismis, which runs from bind_cancel or
        // after a successful delete.
        dialog.setCancelable(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.CenterDialog;
        setStyle(style, theme);
        // getDialog() is non-null here because the DialogFragment builds its dialog in
        // onCreateDialog before onCreateView runs. Clearing FLAG_DIM_BEHIND leaves the screen
        // behind undimmed.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setWindowAnimations(R.style.pop_show);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops further callbacks from reaching views that are being destroyed. The
        // loading dialog is hidden here because onError and onComplete will no longer run.
        if (mDeleteDisposable != null) {
            mDeleteDisposable.dispose();
            mDeleteDisposable = null;
            LoadingDialogFragment.getInstance().dismis();
        }
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets show run after the activity has saved its state without
        // throwing IllegalStateException. In that case the added fragment is not kept across a
        // restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void dismis() {
        // The countdown is cancelled only while the fragment is attached, but super.dismiss() runs
        // in every case.
        if (isAdded() && getActivity() != null) {
            CountDownUtil.getInstance().cancel();
        }
        super.dismiss();
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent window background and the full-screen size leave the look and centering
        // to the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
