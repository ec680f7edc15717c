/*
 * Shows a dialog offering an app update, then downloads and installs the APK. show() packs the
 * parameters into a Bundle, shows the fragment and sets up FileDownloader; onCreate reads the
 * values back, and bindView wires the views and picks the starting state by checking any APK
 * already at the save path. One int, downloadStatus (6 waiting, 7 downloading, 8 finished, 9
 * error, 10 paused), decides both the button label set in changeUploadStatus and what a click on
 * the progress bar does. Callbacks from a single shared FileDownloadListener move that status,
 * update progress and start installation through UpdateUtils when the download completes.
 */
package com.obdavia.jsmanager.method.update;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.MVersions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class UpdateView extends BaseDialogFragment implements View.OnClickListener {
    private static final String[] mPermission = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private String apkName;// 保存到本地的apk 名称
    private String apkUrl;//要下载的apk地址
    private String saveApkPath;//保存apk 路径
    private String title;//版本更新名
    private String desc;//描述
    private String subtitle;//副标题
    private String packageName;//APP包名
    /**
     * Read from the "isUpdate" argument; when true, the close icon is hidden and the back key is
     * consumed.
     */
    private boolean isForceUpdate;//是否强制更新

    private ImageView mClose;
    private TextView mOk;
    private ButtonProgressBar mProgressBar;

    // 记录当前下载状态：6 待下载，7 下载中，8 已完成，9 错误，10 暂停
    private int downloadStatus = 6;
    private OnCloseListener mOnCloseListener;
    /**
     * Null until the first downApk call, then replaced by the new task on each later call.
     */
    private BaseDownloadTask downloadTask;
    /**
     * Created once by getListener and reused for every task, so all downloads report to the same
     * callbacks.
     */
    private FileDownloadListener listener;
    /**
     * Set in onAttach and cleared in onDetach, so it holds the activity only while the fragment is
     * attached.
     */
    private FragmentActivity mActivity;

    public UpdateView() {

    }

    /**
     * Parameters travel in the arguments Bundle so that onCreate can read them;
     * setCancelable(false) stops the framework from cancelling the dialog, and the back key is
     * handled separately in onKeyListener.
     */
    public static UpdateView show(FragmentActivity activity, boolean isUpdate, String apkUrl, String name, String title, String subtitle, String desc, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("apk_url", apkUrl);
        bundle.putString("desc", desc);
        bundle.putString("title", title);
        bundle.putString("subtitle", subtitle);
        bundle.putString("apkName", name);
        bundle.putBoolean("isUpdate", isUpdate);
        bundle.putString("packageName",packageName);
        UpdateView collectDialog = new UpdateView();
        collectDialog.setArguments(bundle);
        collectDialog.show(activity.getSupportFragmentManager());
        // downApk calls FileDownloader.getImpl(), which relies on this setup having run.
        FileDownloader.setup(activity);
        collectDialog.setCancelable(false);
        return collectDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (FragmentActivity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    protected boolean isCancel() {
        // Only an optional update is reported as cancellable.
        return !isForceUpdate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without arguments the text fields stay null, which initView turns into empty strings,
        // and isForceUpdate stays false.
        if (arguments != null) {
            apkUrl = arguments.getString("apk_url");
            desc = arguments.getString("desc");
            title = arguments.getString("title");
            subtitle = arguments.getString("subtitle");
            apkName = arguments.getString("apkName");
            isForceUpdate = arguments.getBoolean("isUpdate");
            packageName = arguments.getString("packageName");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror the argument keys; onCreate itself reads only getArguments(), not the
        // saved state.
        outState.putString("apk_url", apkUrl);
        outState.putString("title", title);
        outState.putString("subtitle", subtitle);
        outState.putString("desc", desc);
        outState.putString("apkName", apkName);
        outState.putBoolean("isUpdate", isForceUpdate);
        outState.putString("packageName",packageName);
    }

    @Override
    public void bindView(View v) {
        // initView must run before createFilePath, because createFilePath calls
        // changeUploadStatus, which writes to mOk and mProgressBar.
        initView(v);
        onKeyListener();
        createFilePath();
    }

    private void initView(View v) {
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvSubtitle = v.findViewById(R.id.tv_subtitle);
        TextView tvDesc = v.findViewById(R.id.tv_desc);
        mClose = v.findViewById(R.id.im_close);
        mOk = v.findViewById(R.id.tv_ok);
        mProgressBar = v.findViewById(R.id.b_progress);
        mProgressBar.setProgress(0);
        tvTitle.setText(title == null ? "" : title);
        tvDesc.setText(desc == null ? "" : desc);
        tvSubtitle.setText(subtitle == null ? "" : subtitle);
        if (isForceUpdate) {
            mClose.setVisibility(View.GONE);
        } else {
            mClose.setVisibility(View.VISIBLE);
        }
        mProgressBar.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    /**
     *  监听返回键
     */
    private void onKeyListener() {
        // With no dialog attached, no key listener is installed and the back key gets default
        // handling.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back press only when the update is forced;
                    // otherwise normal handling goes on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && isForceUpdate) {
                        return true;
                    } else {
                        return false;
                    }
                }

            });
        }
    }

    private void createFilePath() {
        // The save path is derived from apkName alone, so the same name always maps to the same
        // file.
        saveApkPath = UpdateUtils.getLocalApkDownSavePath(apkName);
        File localApkFile = new File(saveApkPath);
        if (localApkFile.exists()) {
            // The last dot-separated part of the saved APK's version name is compared with the
            // running app's version code. For example, "1.2.35" gives "35": if the current code is
            // "34", the file counts as downloaded (8); if it is "35", the file is the installed
            // version and is deleted (6). Any difference counts, not only a newer one.
            String versionName = CommonUtils.getVersionNameFromApk(mActivity, saveApkPath);
            if (versionName != null) {
                String[] split = versionName.split("\\.");
                String localVersionCode = split[split.length - 1];
                String currentVersionCode = MVersions.getVersionCode(mActivity);
                if (!localVersionCode.equals(currentVersionCode)) {
                    changeUploadStatus(8);
                } else {
                    localApkFile.delete();
                    changeUploadStatus(6);
                }
            } else {
                // An APK whose version name cannot be read is deleted, and the download starts
                // over.
                localApkFile.delete();
                changeUploadStatus(6);

            }
        } else {
            changeUploadStatus(6);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_progress:
                switch (downloadStatus) {
                    case 6://更新
                    case 7://下载中、、
                        // In states 6 and 7, a click pauses an existing task, and its paused
                        // callback then moves the status to 10; with no task yet, a fresh download
                        // starts.
                        if (downloadTask != null) {
                            downloadTask.pause();
                        } else {
                            downApk();
                        }
                        break;
                    case 10://暂停下载
                    case 9://错误 点击继续
                        // Resuming creates a new task with the same URL and path, replacing
                        // downloadTask.
                        downApk();
                        break;
                    case 8://已完成了开始安装
                        File localApkFile = new File(saveApkPath);
                        // Installs the saved file and then finishes the host activity; if the file
                        // is gone, it is downloaded again.
                        if (localApkFile.exists()) {
                            UpdateUtils.installNormal(mActivity, saveApkPath, "com.obdavia.jsmanager");
                            mActivity.finish();
                        } else {
                            downApk();
                        }
                        break;
                }
                break;
            case R.id.im_close:
                // A running download is paused before the dialog closes, so it does not keep going
                // in the background.
                if (downloadStatus == 7) {
                    if (downloadTask != null && downloadTask.isRunning()) {
                        downloadTask.pause();
                    }
                }
                dismissDialog();
                if (mOnCloseListener != null)
                    mOnCloseListener.onClick();
                break;
        }
    }

    public void setCloseListener(OnCloseListener onCloseListener) {
        this.mOnCloseListener = onCloseListener;
    }

    private void changeUploadStatus(int status) {
        // The status is stored even for values the switch does not handle, which leave the UI
        // unchanged; only state 8 also moves the progress bar.
        downloadStatus = status;
        switch (status) {
            case 6:
                mOk.setText("开始下载");
                break;
            case 7:
                mOk.setText("下载中……");
                break;
            case 10:
                mOk.setText("暂停下载");
                break;
            case 8:
                mProgressBar.setProgress(100);
                mOk.setText( "开始安装");
                break;
            case 9:
                mOk.setText( "错误，点击继续");
                break;
            default:
                break;
        }
    }

    /**
     * 下载APK
     */
    private void downApk() {
        // Overwrites downloadTask with the task just started, which later clicks then pause.
        downloadTask = downApk(apkUrl, saveApkPath, getListener());
    }

    /**
     * 异步下载APK
     *
     * @param url      下载地址
     * @param savePath 保存地址
     * @param listener 下载监听
     * @return 下载Task
     */
    private BaseDownloadTask downApk(String url, String savePath, FileDownloadListener listener) {
        BaseDownloadTask task =
                FileDownloader.getImpl().create(url)
                        .setPath(savePath)//下载保存路径
                        .setListener(listener);//下载监听

        // start() runs the download asynchronously; results arrive only through the listener
        // callbacks.
        task.start();//开始下载
        return task;
    }

    public FileDownloadListener getListener() {
        if (listener == null) {
            listener = new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Any pending task moves the dialog to the downloading state.
                    changeUploadStatus(7);
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    float totalMB = task.getSmallFileTotalBytes();
                    float downloadMB = task.getSmallFileSoFarBytes();
                    // The percentage is computed in float before the cast; for example, 3,000,000
                    // of 12,000,000 bytes gives 0.25 × 100 = 25.
                    int current = (int) (downloadMB / totalMB * 100);
                    mProgressBar.setProgress(current);
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    if (isForceUpdate) {
                        mProgressBar.setProgress(100);
                    }
                    // Status 8 sets progress to 100 and the install label, then installation
                    // starts at once using the package name from the arguments.
                    changeUploadStatus(8);
                    UpdateUtils.installNormal(mActivity, saveApkPath,packageName);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    changeUploadStatus(10);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    changeUploadStatus(9);
                    Log.e("UpdateView",e.getLocalizedMessage());
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    // A warning is treated the same as an error, so the user can tap to retry.
                    changeUploadStatus(9);
                }
            };
        }
        return listener;
    }


    /**
     * Lets the caller react after the user closes the dialog.
     */
    public interface OnCloseListener {
        void onClick();
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain every view id looked up in initView.
        return R.layout.update_view;
    }
}
