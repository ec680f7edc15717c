/*
 * Checks the server for a newer app version and drives the update dialog. launch posts the
 * installed version code, caches the raw JSON reply in MMKV under the key UpdateVersion, and then
 * either shows the update dialog or moves on after a delay. myself later rereads that cached reply
 * to fill in a version row, so it can show update details only after launch has stored a valid
 * reply. Both paths use updateView to open the dialog, and intent is used to leave the current
 * activity.
 */
package com.obdavia.jsmanager.method;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.entity.VersionEntity;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.update.UpdateView;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.MVersions;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class UpdateVersion {

    private FragmentActivity mActivity;

    public static UpdateVersion newInstance(FragmentActivity activity) {
        return new UpdateVersion(activity);
    }

    private UpdateVersion(FragmentActivity activity) {
        this.mActivity = activity;
    }

    //data :0.选择 1.强制 2.无
    //启动更新
    public void launch() {

        //判断更新接口数据
        Map<String, String> params = new HashMap<>();
        // Sends the installed version code and a fixed type of 0 as form parameters.
        params.put("code", String.valueOf(MVersions.getVersionCode(mActivity)));
        params.put("type", String.valueOf(0));

        EasyHttp.post("/handback/api/v1/version/info")
                .params(params)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        //删除 更新缓存
                        MMKV.defaultMMKV().encode("UpdateVersion", "");

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        // On a network failure, neither the dialog nor the delayed navigation
                        // starts, so the activity stays open.
                        MToast.cToast(mActivity, "连接服务器失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        final VersionEntity entity = new Gson().fromJson(s, VersionEntity.class);
                        // A missing body, a non-zero code or missing data each counts as invalid,
                        // and the cache stays empty from onStart.
                        if (MUtils.isObjectEmpty(entity) || entity.getCode() != 0 || MUtils.isObjectEmpty(entity.getData())) {
                            MToast.cToast(mActivity, "数据错误");
                            return;
                        }
                        //保存更新数据
                        MMKV.defaultMMKV().encode("UpdateVersion", s);

                        // An updateForce value other than 0, 1 or 2 matches no case, so neither
                        // the dialog nor intent runs.
                        switch (entity.getData().getUpdateForce()) {
                            case "0":
                            case "1":
                                updateView(entity, new UpdateView.OnCloseListener() {
                                    @Override
                                    public void onClick() {
                                        // Closing the dialog moves on after half a second. With no
                                        // update, the app moves on after two seconds instead.
                                        intent(500);
                                    }
                                });
                                break;
                            case "2":
                                intent(2000);
                                break;
                        }
                        MLog.d("MVersions", MVersions.getVerName(mActivity));
                        MLog.d("MVersions", MVersions.getVersionCode(mActivity));
                    }
                });
    }

    public void myself(ShadowConstraintLayout view) {
        // Assumes the row's second and third children are TextViews: the version label and the
        // update hint.
        TextView newText = (TextView) view.getChildAt(1);
        TextView msgText = (TextView) view.getChildAt(2);

        //从缓存获取 升级数据
        String cache = MMKV.defaultMMKV().decodeString("UpdateVersion");

        // Without a cached reply, only the installed version name is shown and the row gets no
        // click listener.
        if (MUtils.isStringEmpty(cache)) {
            newText.setText(mActivity.getResources().getString(R.string.Versions_Placeholder, MVersions.getVerName(mActivity)));
            return;
        }

        final VersionEntity entity = new Gson().fromJson(cache, VersionEntity.class);
        if (MUtils.isObjectEmpty(entity) || entity.getCode() != 0 || MUtils.isObjectEmpty(entity.getData())) {
            newText.setText(mActivity.getResources().getString(R.string.Versions_Placeholder, MVersions.getVerName(mActivity)));
            return;
        }

        //是否有 升级数据
        switch (entity.getData().getUpdateForce()) {
            case "0":
            case "1":
                // Shows the server's newer version and reveals the hint. Tapping the row reopens
                // the dialog with a null close listener, so closing it does not navigate away.
                newText.setText(mActivity.getResources().getString(R.string.Versions2_Placeholder, entity.getData().getVer()));
                msgText.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateView(entity, null);
                    }
                });
                break;
            case "2":
                // The row keeps showing the installed version, and a tap only shows a toast.
                newText.setText(mActivity.getResources().getString(R.string.Versions_Placeholder, MVersions.getVerName(mActivity)));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MToast.cToast(mActivity, "当前应用已是最新版本");
                    }
                });
                break;
        }
    }

    private void updateView(VersionEntity entity, UpdateView.OnCloseListener listener) {
        // Any value other than 0 marks the update as forced and selects the forced-update text;
        // for example, "1" gives true.
        boolean mForce = !"0".equals(entity.getData().getUpdateForce());
        final String mUpdateForce =
                mForce ?
                        mActivity.getResources().getString(R.string.Update_Force_Text) :
                        mActivity.getResources().getString(R.string.Update_Select_Text);
        // Puts both the installed version name and the new version name into one message.
        String mVersions = mActivity.getResources().getString(R.string.Versions_New_Placeholder, MVersions.getVerName(mActivity), entity.getData().getVer());

        UpdateView.show(mActivity,
                mForce,
                entity.getData().getDownloadUrl(),
                "JSStaff",
                mUpdateForce, "",
                mVersions,
                "com.obdavia.jsmanager").setCloseListener(listener);
    }

    private void intent(long time) {
        // Sleeping on a new thread keeps the UI thread free during the delay.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt only cuts the delay short, and the navigation below still runs.
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // MainActivity opens only when the stored access token is non-empty, but the
                // current activity finishes either way.
                if (!MUtils.isStringEmpty(GreenDao.getToken().queryTokenEntity().getAccess_token())) {
                    MUtils.intent(mActivity, MainActivity.class);
                }

                mActivity.finish();
            }
        }).start();
    }
}
