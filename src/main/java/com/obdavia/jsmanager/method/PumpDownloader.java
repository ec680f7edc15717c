/*
 * Ties one file URL to the Pump download manager and reports its state to an OnStatusListener. The
 * constructor subscribes an observer that forwards status, file path and progress only for records
 * whose URL matches mFileUrl, and reports an existing record at once if one is found. download()
 * acts as a toggle that starts, pauses or resumes depending on the record's current status; enable
 * and disable attach and detach the observer, with mSubscribed keeping this class from subscribing
 * it twice. Files are saved under a JS folder on external storage.
 */
package com.obdavia.jsmanager.method;

import android.os.Environment;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.huxq17.download.DownloadInfo;
import com.huxq17.download.Pump;
import com.huxq17.download.message.DownloadObserver;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MUtils;

import java.io.File;
import java.util.List;

public class PumpDownloader {

    private final String TAG = "PumpDownloader";

    private OnStatusListener mOnStatusListener;
    private DownloadObserver mDownloadObserver;
    private boolean mSubscribed;
    private String mFileUrl;

    public PumpDownloader(String fileUrl, OnStatusListener onStatusListener) {
        this.mFileUrl = fileUrl;
        this.mOnStatusListener = onStatusListener;
        init();
    }

    /**
     * 初始化 下载器 监听
     */
    private void init() {
        mDownloadObserver = new DownloadObserver() {
            @Override
            public void onProgress(int progress) {
                DownloadInfo downloadInfo = getDownloadInfo();
                // Only updates whose record has this downloader's URL are passed on; all others
                // are ignored.
                if (downloadInfo.getUrl().equals(mFileUrl)) {
                    show(downloadInfo);
                    MLog.sys("PumpDownloader下载进度", "文件名:" + downloadInfo.getName() + " 文件总大小:" + downloadInfo.getCompletedSize() + " 进度:" + progress + "% 下载速度:" + downloadInfo.getSpeed()
                    );
                }
            }
        };
        // The observer is registered as soon as the object exists; disable() is the way to remove
        // it.
        Pump.subscribe(mDownloadObserver);
        mSubscribed = true;

        // Reports an existing record's status before any progress event arrives.
        DownloadInfo downloadInfo = getDownloadInfo(mFileUrl);
        if (!MUtils.isObjectEmpty(downloadInfo)) {
            show(downloadInfo);
        }
    }

    public void download() {
        DownloadInfo downloadInfo = getDownloadInfo(mFileUrl);
        // No record or a STOPPED record starts a new request; PAUSED and FAILED resume, RUNNING
        // pauses, and any other status does nothing, so repeated calls alternate between pause and
        // resume.
        if (MUtils.isObjectEmpty(downloadInfo)) {
            start();
        } else {
            switch (downloadInfo.getStatus()) {
                //重新下载
                case STOPPED:
                    start();
                    break;
                //继续下载
                case PAUSED:
                    Pump.resume(downloadInfo);
                    break;
                //暂停下载
                case RUNNING:
                    Pump.pause(downloadInfo);
                    MLog.sys(TAG, downloadInfo.getFilePath());
                    break;
                //继续下载
                case FAILED:
                    Pump.resume(downloadInfo);
                    break;

            }
        }
    }

    /**
     * 开始下载
     */
    private void start() {
        // Submits mFileUrl to the path from getFilePath, split across five threads, with
        // forceReDownload turned off.
        Pump.newRequest(mFileUrl, getFilePath(mFileUrl))
                .forceReDownload(false)
                .threadNum(5)
                .submit();
    }

    /**
     * 获取 文件储存路径
     *
     * @param fileUrl 路径
     */
    public static String getFilePath(String fileUrl) {
        // The path is the JS folder under external storage plus the name MUtils.parseFileUrl
        // builds from the URL, so two URLs giving the same name map to the same file.
        return new File(Environment.getExternalStorageDirectory() + File.separator + "JS" + File.separator, MUtils.parseFileUrl(fileUrl)).getAbsolutePath();
    }

    public interface OnStatusListener {
        void status(DownloadInfo.Status status, String filePath);

        void progress(int progress);
    }

    /**
     * 获取文件下载 DownloadInfo
     *
     * @param url link
     * @return DownloadInfo
     */
    private DownloadInfo getDownloadInfo(String url) {
        // Linear scan over all of Pump's records; returns the first with an equal URL, or null
        // when none match.
        List<DownloadInfo> downloadList = Pump.getAllDownloadList();
        for (DownloadInfo info : downloadList) {
            if (info.getUrl().equals(url)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 打开 下载监听
     */
    public void enable() {
        // Re-subscribes only if disable() removed the observer, then turns its callbacks back on.
        if (!MUtils.isObjectEmpty(mDownloadObserver)) {
            if (!mSubscribed) {
                Pump.subscribe(mDownloadObserver);
                mSubscribed = true;
            }
            mDownloadObserver.enable();
        }
    }

    /**
     * 关闭 下载监听
     */
    public void disable() {
        if (!MUtils.isObjectEmpty(mDownloadObserver)) {
            // Callbacks are turned off before unsubscribing; clearing mSubscribed lets a later
            // enable() subscribe again.
            mDownloadObserver.disable();
            if (mSubscribed) {
                Pump.unSubscribe(mDownloadObserver);
                mSubscribed = false;
            }
        }
    }

    /**
     * UI 状态 封装
     *
     * @param downloadInfo 下载信息
     */
    private void show(DownloadInfo downloadInfo) {
        // Without a listener nothing is reported; status and path go out before progress.
        if (MUtils.isObjectEmpty(mOnStatusListener)) return;
        mOnStatusListener.status(downloadInfo.getStatus(), downloadInfo.getFilePath());
        mOnStatusListener.progress(downloadInfo.getProgress());
    }

    /**
     * 删除 全部下载记录
     */
    private void delete() {
        // Deletes every record Pump holds, not only the one for this downloader's URL.
        List<DownloadInfo> downloadList = Pump.getAllDownloadList();
        for (DownloadInfo info : downloadList) {
            Pump.delete(info);
        }
    }

    /**
     * @param fileUrl 文件链接
     * @return 文件
     */
    public File getFile(String fileUrl) {
        // Returns the record's path even if the download has not finished; null when Pump has no
        // record for the URL.
        DownloadInfo downloadInfo = getDownloadInfo(fileUrl);
        if (!MUtils.isObjectEmpty(downloadInfo)) {
            return new File(downloadInfo.getFilePath());
        }
        return null;
    }

    private void CustomDownLoad() {
        String url = "http://files.example/reports/营业记录报表_20190805-20190813.xlsx";
        AndroidNetworking.download(url, Environment.getExternalStorageDirectory() + File.separator + "JS" + File.separator, MUtils.parseFileUrl(url))
                .setPriority(Priority.HIGH)
                .setTag(this)
                .build()
                .setAnalyticsListener(new AnalyticsListener() {
                    @Override
                    public void onReceived(long timeTakenInMillis, long bytesSent,
                                           long bytesReceived, boolean isFromCache) {
                        Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis);
                        Log.d(TAG, " bytesSent : " + bytesSent);
                        Log.d(TAG, " bytesReceived : " + bytesReceived);
                        Log.d(TAG, " isFromCache : " + isFromCache);
                    }
                })
                .prefetch();
    }
}
