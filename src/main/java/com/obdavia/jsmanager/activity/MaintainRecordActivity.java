/*
 * Shows a paged list of repair records fetched by POST, and opens a detail screen for a tapped
 * record. initView wires the adapter and its load-more listener. initBusinessData and onRefresh
 * request page 1, and loadMore requests the next page. All of them go through getNextPage, which
 * parses the response on the main thread and hands the records to setData. The shared counter
 * mCommonCount holds the last requested page: loadMore advances it before the request, and onError
 * steps it back after a later page fails. Page 1 results also switch the load service between its
 * success, empty and error states.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MaintainRecordAcdapter;
import com.obdavia.jsmanager.entity.MaintainEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.callback.NoMaintainRecordCallback;
import com.obdavia.jsmanager.home.ui.base.CustomLoadView;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.network.NetWorkQueryRx;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MaintainRecordActivity extends LoadMoreBaseActivity {
    @BindView(R.id.maintain_record_list)
    RecyclerView mMaintain_record_list;

    MaintainRecordAcdapter mMaintainRecordAcdapter;


    @Override
    public void initView() {
        // With this set to false, every mIsUpFetch check below takes the load-more branch: pages
        // are appended at the bottom and the list is not stacked from the end.
        mIsUpFetch = false;
        getToolbarView().setThemeUndertint().setTitle("提报记录");
        mMaintainRecordAcdapter = new MaintainRecordAcdapter();

        if (mIsUpFetch) {
            mMaintainRecordAcdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
                @Override
                public void onUpFetch() {
                    startUpFetch(mCommonCount++);
                }
            });
        } else {
            mMaintainRecordAcdapter.setLoadMoreView(new CustomLoadView());
            // The listener is bound to this RecyclerView, and each request goes to loadMore, which
            // advances the page counter.
            mMaintainRecordAcdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, mMaintain_record_list);

        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        if (mIsUpFetch) {
            manager.setStackFromEnd(true);
        }
        mMaintain_record_list.setLayoutManager(manager);
        mMaintain_record_list.setAdapter(mMaintainRecordAcdapter);

        mMaintainRecordAcdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaintainRecordAcdapter mMaintainRecordAcdapter = (MaintainRecordAcdapter) adapter;

                // The record id is passed as a string extra under "pair_id". The launch is skipped
                // whenever CommonUtils.isDoubleClick() reports true.
                Long id = mMaintainRecordAcdapter.getItem(position).getId();
                if (!CommonUtils.isDoubleClick()) {
                    CommonUtils.startActivityByIntentNoFinish(MaintainRecordActivity.this, MaintainDetailActivity.class, "pair_id", String.valueOf(id));
                }
            }
        });

    }

    @Override
    protected void initBusinessData() {
        // The counter is reset to 1 so that the response is treated as a refresh and drives the
        // load-service state.
        mCommonCount = 1;
        getNextPage(mCommonCount);
    }

    private void getNextPage(final int commonCount) {

        HashMap<String, Object> hm = new HashMap<>();
        // The page number is sent as a string, while size is put in as PAGE_SIZE unchanged.
        hm.put("page", String.valueOf(commonCount));
        hm.put("size", PAGE_SIZE);
        JSONObject jsonObject = CommonUtils.getJSONObject(hm);
        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so onNext and onError can touch the adapter directly.
        NetWorkQueryRx.post("/shop/api/v1/shopRepair/list")
                .addJSONObjectBody(jsonObject)
                .build()
                .getJSONObjectObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        Gson gson = new Gson();
                        // The whole response is mapped into MaintainEntity, and records and pages
                        // are read from its data part.
                        MaintainEntity maintainEntity = gson.fromJson(response.toString(), MaintainEntity.class);

                        // Only page 1 changes the load-service state: non-empty records show the
                        // content and an empty list shows the no-record callback. Later pages
                        // leave that state alone.
                        if (commonCount == 1) {
                            if (!maintainEntity.getData().getRecords().isEmpty()) {
                                if (mIsUpFetch) {
                                    mMaintainRecordAcdapter.setNewData(maintainEntity.getData().getRecords());
                                    mMaintainRecordAcdapter.setUpFetchEnable(true);
                                }

                                PostUtil.postSuccessDelayed(mBaseLoadService);
                            } else {
                                PostUtil.postCallbackDelayed(mBaseLoadService, NoMaintainRecordCallback.class);
                            }
                        } else if (mIsUpFetch) {
                            mMaintainRecordAcdapter.addData(0, maintainEntity.getData().getRecords());
                        }

                        if (mIsUpFetch) {
                            mMaintainRecordAcdapter.setUpFetching(false);
                            if (commonCount > maintainEntity.getData().getPages()) {
                                mMaintainRecordAcdapter.setUpFetchEnable(false);

                            }
                        } else {
                            // setData still runs for an empty page 1. In that case setNewData gets
                            // an empty list and loadMoreEnd(true) runs behind the no-record view.
                            boolean isRefresh = commonCount == 1 ? true:false;
                            setData(isRefresh, maintainEntity.getData().getRecords());
                        }
                            }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the error callback instead of the list, and
                        // onNetReload then starts again from page 1.
                        if (commonCount == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else if (!mIsUpFetch) {
                            // loadMore has already advanced mCommonCount, so this returns it to
                            // the last loaded page. For example, page 3 is loaded and loadMore
                            // asks for 4, which fails. mCommonCount goes back to 3, and the next
                            // load-more asks for 4 again.
                            mCommonCount = commonCount - 1;
                            mMaintainRecordAcdapter.loadMoreFail();
                        }


                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void onNetReload(View v) {
        // A reload from the error or empty state is handled as a full refresh from page 1.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        mCommonCount = 1;
        getNextPage(mCommonCount);
    }

    /**
     * 上拉加载
     */
    private void startUpFetch(int currentPage) {
        mMaintainRecordAcdapter.setUpFetching(true);
        getNextPage(currentPage);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The counter is advanced before the request is sent, and onError undoes the step if that
        // page fails.
        getNextPage(++mCommonCount);
    }

    /**
     * A refresh replaces the adapter contents; otherwise the records are appended, and only when
     * there is at least one.
     */
    private void setData(boolean isRefresh, List data) {
        // A null list counts as 0 records, so it is never appended and it ends loading.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mMaintainRecordAcdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMaintainRecordAcdapter.addData(data);
            }
        }
        // A page shorter than PAGE_SIZE means there is no further page. A full page keeps
        // load-more armed even if the following page turns out empty; that empty response then
        // ends it.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMaintainRecordAcdapter.loadMoreEnd(isRefresh);
        } else {
            mMaintainRecordAcdapter.loadMoreComplete();
        }

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_maintain_record;
    }
}
