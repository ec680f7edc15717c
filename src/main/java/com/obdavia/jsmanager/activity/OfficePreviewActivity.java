/*
 * Previews an office document with the Tencent TBS reader. startOfficeFile passes a path in the
 * OfficeFile extra. initData reads it back with getOfficeFile, adds a full-size TbsReaderView to
 * mContentView and opens the file if the path is not empty. openFile opens only after preOpen
 * accepts the file, and onDestroy stops the reader.
 */
package com.obdavia.jsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 文档预览
 */
public class OfficePreviewActivity extends AppActivity {

    @BindView(R.id.content_view)
    RelativeLayout mContentView;
    private TbsReaderView mTbsReaderView;
    @Override
    protected int getContentViewId() {
        return R.layout.office_preview_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.OfficePreview_Name));
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        // MATCH_PARENT in both directions lets the reader fill the whole content area.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.addView(mTbsReaderView,mParams);
        String officeFile = getOfficeFile();
        // An empty or missing path leaves the reader in place with nothing opened.
        if (!MUtils.isStringEmpty(officeFile)){
            openFile(officeFile);
        }
    }

    private void openFile(String filePath){
        Bundle mParams = new Bundle();
        mParams.putString("filePath", filePath);
        // tempPath gives the reader a JS/TBS folder on external storage for its working files.
        mParams.putString("tempPath",  Environment.getExternalStorageDirectory() + File.separator + "JS" + File.separator + "TBS");
        // preOpen gets a name taken from the path by parseFileUrl and then parseFileName; when it
        // returns false, openFile is skipped and nothing is shown.
        boolean mPreOpen = mTbsReaderView.preOpen(MUtils.parseFileName(MUtils.parseFileUrl(filePath)), false);
        MLog.d("OfficePreviewActivity",filePath);
        MLog.d("OfficePreviewActivity",mPreOpen);
       if (mPreOpen) {
           mTbsReaderView.openFile(mParams);
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the stop call when the reader was never created.
        if (!MUtils.isObjectEmpty(mTbsReaderView)) {
            mTbsReaderView.onStop();
        }
    }

    /**
     * Static entry point that keeps the OfficeFile extra key in one place for callers.
     */
    public static void startOfficeFile(Context context, String officeFile){
        Intent mIntent = new Intent(context, OfficePreviewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("OfficeFile",officeFile);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    public String getOfficeFile(){
        Intent mIntent = getIntent();
        // Returns null when there is no intent; a missing extra also makes getStringExtra return
        // null.
        if (MUtils.isObjectEmpty(mIntent)){
            return null;
        }
        return mIntent.getStringExtra("OfficeFile");
    }
}
