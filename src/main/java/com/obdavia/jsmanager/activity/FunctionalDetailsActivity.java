/*
 * Shows a notice or a feature description as a vertical list of images. initData adds the toolbar.
 * handleIntent titles the toolbar by the requested kind and turns the entity's image paths into
 * list items for a multi-type adapter. onDestroy empties Glide's disk cache.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.MultiTypeAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.FunctionalDetailsBinder;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.entity.FunctionalDetailsEntity;
import com.obdavia.jsmanager.entity.MessageNoticeEntity;
import com.obdavia.jsmanager.method.ToolbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知、功能说明的明细界面
 */
public class FunctionalDetailsActivity extends AppActivity {
    /**
     * Intent extra keys: the first carries one of the two kind constants below, the second the
     * serialized MessageNoticeEntity.
     */
    public static final String FunctionalDetails_Type = "FunctionalDetails_Type";
    public static final String FunctionalDetails_Tag = "FunctionalDetails_Tag";
    public static final int FunctionalDetails_Type_Notice = 1;
    public static final int FunctionalDetails_Type_Function = 2;
    @BindView(R.id.functional_details_list)
    RecyclerView mFunctionalDetailsList;
    private ToolbarView mToolbarView;
    private MessageNoticeEntity mNoticeEntity;

    @Override
    protected int getContentViewId() {
        return R.layout.browser_activity;
    }
    @Override
    protected void initData() {
        mToolbarView = new ToolbarView(this).inflate(((ViewGroup) findViewById(R.id.root_view)))
                .setThemeUndertint();
    }
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        //通知、功能说明
        switch (intent.getIntExtra(FunctionalDetails_Type,0)){
            // Any other kind, including the default 0 when the extra is missing, matches no case
            // and leaves the toolbar title unset.
            case FunctionalDetails_Type_Notice:
                mToolbarView.setTitle(getResources().getString(R.string.Notice_Name));
                break;
            case FunctionalDetails_Type_Function:
                mToolbarView.setTitle(getResources().getString(R.string.Function_Name));
                break;
        }

        //获取传来的通知或说明
        mNoticeEntity = (MessageNoticeEntity) intent.getSerializableExtra(FunctionalDetails_Tag);
        //获取明细图片
        List<FunctionalDetailsEntity> ImgUrlDatas = new ArrayList<>();
        // Each path is wrapped in its own entity so the adapter can route it to
        // FunctionalDetailsBinder, which is registered for that class; the extra must be present
        // with a non-null path list, or this loop throws.
        for (String Img: mNoticeEntity.getMainPath()) {
            FunctionalDetailsEntity functiomalDetailsEntity = new FunctionalDetailsEntity();
            functiomalDetailsEntity.setUrl(Img);
            ImgUrlDatas.add(functiomalDetailsEntity);
        }
        //绑定
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(FunctionalDetailsEntity.class, new FunctionalDetailsBinder(this));
        mFunctionalDetailsList.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        mFunctionalDetailsList.setAdapter(adapter);
        adapter.setItems(ImgUrlDatas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide refuses to clear its disk cache on the main thread, so the work runs on a new
        // background thread once the activity is torn down.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(FunctionalDetailsActivity.this.getApplicationContext()).clearDiskCache();
            }
        }).start();
    }
}
