/*
 * Lets a shop build, preview, save and submit for review a carousel of images and videos. It loads
 * the shop's current carousel from the server and shows it in a two-column grid. The grid can be
 * reordered by dragging, and an item is removed by dragging it onto a delete bar. A full-screen
 * pager previews the items. New media come from a picker, are checked for length and size,
 * inserted at the front and uploaded at once, and each item keeps the file id the server returns.
 * Saving or submitting sends the file ids in grid order, and the server's business status decides
 * which controls stay enabled.
 */
package com.obdavia.jsmanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.hutool.core.date.SystemClock;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.BannerAdapter;
import com.obdavia.jsmanager.adapter.DragAdaper;
import com.obdavia.jsmanager.adapter.ImageHolder;
import com.obdavia.jsmanager.adapter.ItemDragAndSwipeCallback;
import com.obdavia.jsmanager.adapter.MultipleTypesAdapter;
import com.obdavia.jsmanager.adapter.VideoHolder;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CarouselFileBean;
import com.obdavia.jsmanager.bean.CarouselDataBean;
import com.obdavia.jsmanager.bean.SaveBean;
import com.obdavia.jsmanager.diyview.MyPoupAdvertising;
import com.obdavia.jsmanager.diyview.MyPouplaunch;
import com.obdavia.jsmanager.diyview.ProgressBarView;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.home.callback.NoVipCallBack;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.PhotoPopupWindow;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.remote.CfgConstant;
import com.obdavia.jsmanager.utils.FileSizeUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.ScreenUtils;
import com.kingja.loadsir.core.LoadSir;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Two intent extras drive the screen. oaShopNo is the shop number sent with every request, and
 * oaShopNoList is a media list shown when the server returns no files.
 */
public class CarouselActivity extends AppActivity {
    private String OASHOPNO;
    private RecyclerView dragContent;
    /**
     * Media list from the oaShopNoList extra. loadData shows it only when the server's file list
     * is empty, and terminationdelivery uses this path to carry the current grid into the
     * restarted screen.
     */
    private ArrayList<Media> parcelableArrayListExtra;
    private ItemDragAndSwipeCallback itemDragAndSwipeCallback;
    private TextView showNotice;
    private AlertDialog alertDialog;
    /**
     * Placeholder tile that opens the picker. It is created once in initData, and it is removed by
     * equality from the lists built for the preview and the banner, so this same instance is the
     * one to keep in the grid data.
     */
    private Media addtowhite;
    private ImageView handleViewholder;
    private Button mSaveCarousel;
    private Button mSaveCommit;
    private TextView mNameAdvertising;
    private MultipleTypesAdapter multipleTypesAdapter;
    private List<Object> stringUrl;
    /**
     * Master media list behind the grid. Picks are inserted at index 0, and the adapter receives
     * at most the first four entries. loadData replaces it with the server list or the intent
     * list, which do not contain the local add tile.
     */
    private List<Media> stringUrl1;
    ArrayList<Media> select;
    private VideoView videoView;
    private MediaController mediaController;
    private VideoView player;
    private Banner mBanner;
    /**
     * Media shown in the banner and the full-screen preview, rebuilt from the grid without the add
     * tile. The banner adapter and dragAdaper.setBinnerList are both given this same list
     * instance, so it is cleared and refilled rather than reassigned.
     */
    private List<Media> arrayList;
    private TextView mAdvisementplayernum;
    private TextView advisementPlayer;
    private ImageView dddddImageView;
    private TextView show_error;
    private ProgressBarView mProgressBarView;
    /**
     * Concatenated file ids as last loaded, emptied after a successful save. onBackPressed
     * compares it with the ids now in the grid to decide whether to warn before leaving; for
     * example, ids 12 then 7 give "127".
     */
    private String mediaFileId;
    /**
     * Carousel name as last loaded or saved. onBackPressed compares it with the name field to
     * detect an unsaved rename.
     */
    private String tempName;
    /**
     * Query string collecting the ids of files swiped out of the grid. deleteFile sends it to the
     * server only after a successful save or submit; deleteFileList describes its format.
     */
    String url = "?fileIdArray=";
    /**
     * Business id from the last load, replaced by the id in the save response. Both save and
     * submit send it so the server updates the same carousel.
     */
    private String snapshotId;
    private View mStatusParent;
    /**
     * Set from the loaded data: 0 after any successful fetch, 1 when the status is 0 (in review),
     * 2 when it is 1 (being played).
     */
    private int code;
    private View mViewPreview;
    private VideoView mCurrentItemVideoView;
    private TextView mShowCarouselTimes;
    /**
     * Scheme prefix joined with the package name and a resource id by resourceIdToUri, and also
     * passed to the add tile.
     */
    final String ANDROID_RESOURCE = "android.resource://";
    final String FOREWARD_SLASH = "/";
    private String TAG = "CarouselActivity";
    private boolean isDele = true;
    private View bannerCard;
    private ArrayList<Fragment> fragments;
    private ViewPager viewPager;
    private LinearLayout linearlayout;
    private BannerAdapter mainAdapter;
    private DragAdaper dragAdaper;
    private RecyclerView recyclerView;
    /**
     * Screen positions recorded when a drag starts: first the dragged tile's, then the delete
     * bar's. onItemSwipeMoving adds the vertical swipe offset to the tile's y value to test
     * whether the tile has reached the bar.
     */
    int[] locationsViewHold = new int[2];
    int[] locationsButton = new int[2];
    /**
     * Index of the preview page whose indicator dot is enabled. onPageSelected disables that dot
     * before enabling the new one, so this index must match the dot that is lit.
     */
    private int mCurrentItem = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_carousel;
    }

    @Override
    protected void handleIntent(Intent intent) {

        super.handleIntent(intent);
        // Kept for loadData's empty-list fallback. It is null when the screen is started without
        // this extra.
        parcelableArrayListExtra = intent.getParcelableArrayListExtra("oaShopNoList");


    }

    @Override
    protected void initData() {
        // Shop number sent as shopNum or oaShopNo in the load, save and upload requests.
        OASHOPNO = getIntent().getStringExtra("oaShopNo");

        dragContent = (RecyclerView) findViewById(R.id.drag_content);
//店铺名
        String shopname = GreenDao.getBasicUser().queryBasicUserEntity().getShopname();
        ((TextView) findViewById(R.id.carousel_shop_name_2)).setText(shopname);
        ((TextView) findViewById(R.id.carousel_shop_name)).setText(shopname);
        videoView = (VideoView) findViewById(R.id.videoView);


        mStatusParent = findViewById(R.id.show_exhibition_businessStatus_parent);
        mNameAdvertising = (TextView) findViewById(R.id.name_advertising);
        mBanner = (Banner) findViewById(R.id.banner);
        viewPager = (ViewPager) findViewById(R.id.ffdddff);
        bannerCard = (View) findViewById(R.id.banner_card);

        mediaController = new MediaController(this);
        mViewPreview = findViewById(R.id.preview1);
        mSaveCarousel = (Button) findViewById(R.id.save_carousel);
        mSaveCommit = (Button) findViewById(R.id.save_commit);
        //添加展示次／台数量
        mAdvisementplayernum = (TextView) findViewById(R.id.advisement_player_num_1);
        advisementPlayer = (TextView) findViewById(R.id.advisement_player_num_1_2);


        dddddImageView = (ImageView) findViewById(R.id.ddddd);
        //        删除图标
        handleViewholder = (ImageView) findViewById(R.id.handle_viewholder);
        mShowCarouselTimes = (TextView) findViewById(R.id.show_carousel_times);

        // Two-column grid whose own vertical scrolling is turned off.
        dragContent.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Save and submit both call saveCarousel with the view that was pressed. saveCarousel
        // compares that view with mSaveCarousel and mSaveCommit to pick the endpoint and to choose
        // what to do after success.
        mSaveCarousel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCarousel(dragAdaper.getData(), view);
            }
        });
        mSaveCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit first opens a MyPouplaunch confirmation. The popup's listener passes on
                // the outer button v, not its own view, so saveCarousel still recognises the
                // submit button.
                new MyPouplaunch(CarouselActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveCarousel(dragAdaper.getData(), v);
                    }
                });

            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        stringUrl1 = new ArrayList<>();
        //添加图片
        resourceIdToUri(R.mipmap.addtowhite).getPath();
        // The add tile points at a mipmap resource URI. Media type 999 is the value that
        // saveCarousel, onBackPressed and the drag listener test to leave this tile out.
        addtowhite = new Media(resourceIdToUri(R.mipmap.addtowhite).toString(), "addtowhite", SystemClock.now(), 999, 200L, R.mipmap.addtowhite, ANDROID_RESOURCE + getPackageName());
        stringUrl1.add(addtowhite);

        // The adapter shares the stringUrl1 instance and is also given the add-tile instance.
        dragAdaper = new DragAdaper(R.layout.carousel_item, stringUrl1, addtowhite);

        dragContent.setAdapter(dragAdaper);
        // The adapter receives the preview button. onItemSwiped also changes its visibility,
        // hiding it when only the add tile is left.
        dragAdaper.setView(mViewPreview);


        // Swipe-to-delete goes through ItemDragAndSwipeCallback. onItemSwipeMoving sets its
        // in-range flag as the tile nears the delete bar.
        itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdaper);
        ItemTouchHelper helper = new ItemTouchHelper(itemDragAndSwipeCallback);
        helper.attachToRecyclerView(dragContent);
        // Footer that holds the notice text. showNotice comes from this footer, so showonitice can
        // only run after this inflation.
        View view = getLayoutInflater().inflate(R.layout.my_add_view, (ViewGroup) dragContent.getParent(), false);

        showNotice = (TextView) view.findViewById(R.id.show_notice);
        linearlayout = (LinearLayout) findViewById(R.id.ll_indicator);

        dragAdaper.addFooterView(view);
//添加素材
        dragAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int id = view.getId();
                System.out.println("********" + id);
                // A tap on the view with id tv opens the picker, and a tap anywhere else opens the
                // item full-screen. mediaType is used when it is non-zero, otherwise fileType.
                // Type 3 plays as video and any other type shows as an image; for example,
                // mediaType 0 with fileType 3 plays as video.
                if (id == R.id.tv) {
                    assignMedia();
                } else {
                    Media item = (Media) dragAdaper.getItem(position);
                    int type1 = item.getMediaType() != 0 ? item.getMediaType() : item.getFileType();
                    if (type1 == 3) {
                        playMedia(item);
                    } else {
                        playMediaImage(item);
                    }
                }
            }
        });
        // Drag starts from each tile's image_root view.
        dragAdaper.enableDragItem(helper, R.id.image_root, true);
        dragAdaper.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "onItemDragStart: " + pos);
                // Starting a drag on the add tile turns dragging off for the whole adapter.
                if (((Media) dragAdaper.getItem(pos)).getMediaType() == 999) {
                    dragAdaper.disableDragItem();
                }
                // Tells the adapter which item is being dragged.
                dragAdaper.setRvBean((Media) dragAdaper.getItem(pos));
                // The delete bar is the parent of handleViewholder. It is shown here, and its
                // screen position and the tile's are stored for the swipe-range test.
                final View parent = (View) handleViewholder.getParent();
                parent.setVisibility(View.VISIBLE);


                viewHolder.itemView.getLocationOnScreen(locationsViewHold);
                parent.getLocationOnScreen(locationsButton);

                Log.e(TAG, "onItemDragStart:locationsViewHold" + locationsViewHold[0] + "*" + locationsViewHold[1] + "locationsButton" + locationsButton[0] + "*" + locationsButton[1]);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.d(TAG, "onItemDragMoving: " + from + "/i1*" + to);
                if (((Media) dragAdaper.getItem(from)).getMediaType() == 999) {
                    dragAdaper.disableDragItem();
                }

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "onItemDragEnd: " + pos);
                // Every drag end resets the delete bar to its idle state, whether or not the tile
                // was dropped on it.
                HindeDelete();
            }
        });
        dragAdaper.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "onItemSwipeStart: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

                // Runs when a gesture ends, and the adapter recomputes its state from the data.
                // With exactly four tiles, position 3 is redrawn after a single 444 ms countdown
                // instead of at once.
                dragAdaper.modificationState(dragAdaper.getData());
                Log.e(TAG, "clearView: " + pos);
                if (dragAdaper.getData().size() == 4) {
                    new CountDownTimer(444, 444) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            dragAdaper.notifyItemChanged(3);
                        }
                    }.start();

                }

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // The swiped item's file id is only queued here. The server delete runs after the
                // next successful save or submit.
                Media item = (Media) dragAdaper.getItem(pos);
                Log.e(TAG, "onItemSwiped: " + pos + ":" + new Gson().toJson(dragAdaper.getData()));
                deleteFileList(item);
                HindeDelete();

                List<Media> data1 = dragAdaper.getData();

                // Checks the last remaining tile. A list of just [add tile] hides the preview
                // button, and a list such as [video, add tile] shows it.
                if (!MUtils.isListEmpty(data1)) {
                    Media data = data1.get(data1.size() - 1);

                    if (mViewPreview != null) {
                        if (data1.size() == 1 && data.getMediaType() == 999) {
                            mViewPreview.setVisibility(View.GONE);
                        } else {
                            mViewPreview.setVisibility(View.VISIBLE);

                        }

                    }
                }


            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                float x = showNotice.getX();
                float y = showNotice.getY();
                Log.e(TAG, "onItemSwipeMoving: " + dX + "v1:" + dY + "b:" + isCurrentlyActive + "x:" + x + "y:" + y + (dX < dY));


                // Example: the tile starts at y 1000 and the bar at y 1500. With dY 420, 1420 is
                // above 1412 (1500-88), so the bar opens and the hint changes; 1420 is also above
                // 1380 (1500-120), so the swipe counts as in range. With dY 300, 1300 fails the
                // first test and the flag is cleared.
                if (isCurrentlyActive) {
                    if (((locationsViewHold[1] + dY) > (locationsButton[1] - 88))) {
                        Log.e(TAG, "onItemSwipeMoving: " + locationsViewHold[1] + dY + "^^^^^^" + (locationsButton[1] - 120));
                        itemDragAndSwipeCallback.setItemSwipeInRange(((locationsViewHold[1] + dY) > (locationsButton[1] - 120)));
                        handleViewholder.setImageResource(R.mipmap.icon_deleteopen);
                        ((TextView) findViewById(R.id.ddddddelte)).setText("松手即可删除");

                    } else {
                        itemDragAndSwipeCallback.setItemSwipeInRange(false);
                    }
                }


            }
        });

        arrayList = new ArrayList<>();

        multipleTypesAdapter = new MultipleTypesAdapter(CarouselActivity.this, arrayList);
        // Banner of arrayList with a circle indicator starting at page 0. Each page selection
        // resumes the video holder the adapter reports.
        mBanner.setAdapter(multipleTypesAdapter).setCurrentItem(0).setIndicator(new CircleIndicator(this)).setIndicatorGravity(1)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d(TAG, "onPageScrolled:position： " + position);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        //开始播放
                        Log.e(TAG, "onPageSelected+position:" + position);
                        startVideo(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        // Gives the adapter the same list instance the banner adapter shows.
        dragAdaper.setBinnerList(arrayList);

        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle(getResources().getString(R.string.carouse_launch)).setMenu("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setMenu(getPromission(3));//查看权限
        LoadSir.Builder mLoadService = new LoadSir.Builder().addCallback(new NoDataCallBack()).addCallback(new NoVipCallBack()).addCallback(new CustomLoadingCallBack()).setDefaultCallback(CustomLoadingCallBack.class);
        mLoadService.build();
        // Rebuilds the pager from the current grid before showing the overlay, so the preview
        // follows unsaved reordering and picks.
        mViewPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initViewPage();
                findViewById(R.id.nidaye_fffff).setVisibility(View.VISIBLE);
            }
        });

        // Tapping the preview overlay hides it and pauses the video last started in it.
        findViewById(R.id.nidaye_fffff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                if (mCurrentItemVideoView != null) {
                    mCurrentItemVideoView.pause();
                }

            }
        });
        //加载提示
        showonitice();
        //数据请求
        loadData();

        // Tapping the full-screen image closes it. onBackPressed does the same.
        dddddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Copies the grid's data into arrayList without the add tile. It creates the pager adapter on
     * the first call and only notifies it on later calls, then rebuilds one indicator dot per page
     * with the first dot enabled.
     */
    private void initViewPage() {
        List<Media> data1 = dragAdaper.getData();
        arrayList.clear();
        arrayList.addAll(data1);
        // remove drops only the first equal element, so the loop repeats until no add tile is
        // left.
        while (arrayList.contains(addtowhite)) {
            arrayList.remove(addtowhite);
        }


        if (mainAdapter == null) {
            mainAdapter = new BannerAdapter(arrayList);
            viewPager.setAdapter(mainAdapter);
        } else {
            mainAdapter.notifyDataSetChanged();

        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
                // Pages map to arrayList by index, so arrayList must not be changed while the
                // pager shows it.
                Media bean = arrayList.get(position);
                int mediatype = bean.getItemType();//3 显示视频
                // Any video that was started is paused first. For a video page, the page view
                // tagged with its position is looked up and its player started, and that player
                // becomes the one paused on the next change.
                if (mCurrentItemVideoView != null) {
                    mCurrentItemVideoView.pause();
                }
                if (mediatype == 3) {//视频
                    View viewWithTag = viewPager.findViewWithTag(position);
                    VideoView mCurrentItemVideoView1 = viewWithTag.findViewById(R.id.player);
                    if (mCurrentItemVideoView1 != null) {
                        int mCurrentItemVideoView1Duration = mCurrentItemVideoView1.getDuration();
                        Log.e(TAG, "onPageSelected: " + mCurrentItemVideoView1Duration + "**" + bean.getDuration());
                        mCurrentItemVideoView1.requestFocus();
                        mCurrentItemVideoView1.start();
                        mCurrentItemVideoView = mCurrentItemVideoView1;
                    }


                }

                //更新指示器
                linearlayout.getChildAt(mCurrentItem).setEnabled(false); //将上一页卡片的图标暗色显示
                // Each dot's selector drawable shows the enabled dot as current.
                linearlayout.getChildAt(position).setEnabled(true);  //将滑到本页的卡片图标高亮显示
                mCurrentItem = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                Log.e(TAG, "onPageScrollStateChanged: " + state);


            }
        });
        // Keeps up to ten pages on each side of the current page attached, so tagged page views
        // stay reachable through findViewWithTag.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setCurrentItem(0);

        //循环创建指示器
        linearlayout.removeAllViews();
        // Three pages give three dots. Each dot is MUtils.pxToDp(20) square, and every dot after
        // the first has a MUtils.pxToDp(10) left margin.
        for(int i = 0; i < arrayList.size(); i++)  //循环变量表示卡片的位置，例如3条卡片，那么就是0，1，2
        {
            //创建圆点图标，并设置图标样式为selector_indicator,该样式会根据enable状态切换不同的显示样式
            View view = new View(this);
            view.setBackgroundResource(R.drawable.selector_indicator);
            //初始时圆点不可用
            view.setEnabled(false);
            //设置宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MUtils.pxToDp(this, 20F), MUtils.pxToDp(this, 20F));
            //设置圆点间的间隔
            if(i != 0)
            {
                params.leftMargin = MUtils.pxToDp(this, 10F);
            }
            view.setLayoutParams(params);
            //将圆点加到线性布局里面
            linearlayout.addView(view);
        }

        // Matches setCurrentItem(0): the first dot starts lit.
        linearlayout.getChildAt(0).setEnabled(true);

    }

    /**
     * Resets the delete bar to the closed icon and the drag-here prompt. INVISIBLE rather than
     * GONE keeps its layout space, so the grid does not shift.
     */
    private void HindeDelete() {
        handleViewholder.setImageResource(R.mipmap.icon_delete);
        ((TextView) findViewById(R.id.ddddddelte)).setText("拖到此处删除");
        View parent = (View) handleViewholder.getParent();
        parent.setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches the shop's carousel. On code 0 it fills the counters and the remaining-times notice,
     * then shows either the server's files or the intent list. It records the ids and name used
     * for change detection, starts local downloads, and switches the controls by business status.
     * Any other code shows the server message, and a failed request does nothing.
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("shopNum", OASHOPNO);
        RxEasyHttp.Params(params).Carousel_CarouselData(new CallBack<String>() {
            @Override
            public void onStart() {


            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onSuccess(String s) {

                // The response is parsed twice: first as BaseBean only to read the code, then as
                // CarouselDataBean for the payload.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                //页面数据
                if (baseBean.getCode() == 0) {

                    //添加网络数据
                    code = 0;
                    CarouselDataBean carouselDataBean = new Gson().fromJson(s, CarouselDataBean.class);
                    List<Media> advertFileDtoList = carouselDataBean.getData().getAdvertFileDtoList();
                    carouselDataBean.getData().getName();
                    int numActivation = carouselDataBean.getData().getNumActivation();
                    // Activation count shown in the screen field. For status 1 it is replaced by
                    // the success count with a unit, and saveCarousel sends whatever this field
                    // shows as screenNum.
                    mAdvisementplayernum.setText(String.valueOf(numActivation));
                    showonitice();
                    String str = "温馨提示：每月最多投放4次轮播，您的剩余次数" + carouselDataBean.getData().getResiduceNum() + "次";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    // The red span covers the single character before the final character. For a
                    // remaining count of 3 that is the whole number, while a two-digit count such
                    // as 10 colours only its last digit.
                    ssb.setSpan(new ForegroundColorSpan(Color.RED), str.length() - 2, str.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mShowCarouselTimes.setMovementMethod(LinkMovementMethod.getInstance());
                    mShowCarouselTimes.setText(ssb);
                    // The adapter receives the business status. In the other-status branch it is
                    // replaced by CfgConstant.OB.
                    dragAdaper.setOb(carouselDataBean.getData().getBusinessStatus());

                    // An empty server list falls back to the intent list. If both are empty, the
                    // grid keeps just the add tile.
                    if (MUtils.isListEmpty(advertFileDtoList)) {
                        if (!MUtils.isListEmpty(parcelableArrayListExtra)) {
                            //加入列表
                            stringUrl1 = parcelableArrayListExtra;
                            dragAdaper.setNewData(stringUrl1);
                        }

                    } else {
                        //加入媒体列表
                        stringUrl1 = advertFileDtoList;

                        mNameAdvertising.setText(carouselDataBean.getData().getName());
                        mediaFileId = "";
                        tempName = carouselDataBean.getData().getName();
                        // Ids are joined with no separator, in server order, and each file is also
                        // checked for a local copy.
                        for (Media datum : advertFileDtoList) {
                            mediaFileId += datum.getFileId();
                            downLoadFile(datum);

                        }

                        TextView statusBarTextView = findViewById(R.id.exhibition_businessStatus_name);
                        findViewById(R.id.carousel_shop_name).setVisibility(View.GONE);
                        // Status 0 (in review) hides the submit row and locks the name. It also
                        // disables drag and swipe and hides the remaining-times notice.
                        if (carouselDataBean.getData().getBusinessStatus() == 0) {
                            code = 1;
                            mStatusParent.setVisibility(View.VISIBLE);
                            (((View) mSaveCommit.getParent())).setVisibility(View.GONE);
                            mNameAdvertising.setEnabled(false);
                            showNotice.setText("1、单图片默认播放15秒，单视频按照实际时长播放\n2、投放成功后，素材依据排列顺序依次轮播，每一轮只播放一个素材");

                            statusBarTextView.setTextColor(getResources().getColor(R.color.C7B7B7B));
                            statusBarTextView.setText("审核中");

                            findViewById(R.id.show_carousel_times).setVisibility(View.INVISIBLE);

                            dragAdaper.disableDragItem();

                            dragAdaper.disableSwipeItem();
                        } else if (carouselDataBean.getData().getBusinessStatus() == 1) {//正在投放
                            code = 2;
                            mNameAdvertising.setEnabled(false);
                            mAdvisementplayernum.setText(carouselDataBean.getData().getSuccessNum() + "台");
                            mAdvisementplayernum.setTextColor(getResources().getColor(R.color.C37C722));

                            mStatusParent.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.derder)).setText("成功投屏");
                            statusBarTextView.setText("投放中");
                            statusBarTextView.setTextColor(getResources().getColor(R.color.C37C722));


                            showNotice.setText("1、单图片默认播放15秒，单视频按照实际时长播放\n2、投放成功后，素材依据排列顺序依次轮播，每一轮只播放一个素材");
                            (((View) advisementPlayer.getParent())).setVisibility(View.VISIBLE);
                            findViewById(R.id.fdsa).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showHelpNoTitle("仅激活且网络正常的设备能投放轮播。若设备网络正常依然无法投放，请联系客服400 123 4567，我们将派专员为您处理", findViewById(R.id.show_win));
                                }
                            });
                            ImageView statusBarImageView = findViewById(R.id.exhibition_businessStatus);
                            statusBarImageView.setImageResource(R.mipmap.picture_launching);
                            advisementPlayer.setTextColor(getResources().getColor(R.color.CEF2F24));
                            dragAdaper.disableSwipeItem();
                            dragAdaper.disableDragItem();
                            advisementPlayer.setText(carouselDataBean.getData().getFailNum() + "台");
                            Button stopButton = findViewById(R.id.carousel_cancer_parent_bn);
                            (((View) stopButton.getParent())).setVisibility(View.VISIBLE);
                            stopButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showStopDialog(carouselDataBean.getData().getId());
                                }
                            });

                        } else {
                            // Any other status hides the status row and shows the shop name again.
                            dragAdaper.setOb(CfgConstant.OB);

                            mStatusParent.setVisibility(View.GONE);
                            findViewById(R.id.carousel_shop_name).setVisibility(View.VISIBLE);

                        }

                        // Stored so the next save or submit updates this business id.
                        snapshotId = carouselDataBean.getData().getBusinessId();
                        dragAdaper.setNewData(stringUrl1);
                    }


                } else {
                    showToast(baseBean.getMsg());
                }


            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Confirmation dialog for stopping a running carousel. The left button only dismisses it, and
     * the right button calls terminationdelivery with the id and then dismisses. Tapping outside
     * does not close it.
     */
    private void showStopDialog(Long id) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.return_to_prompt, null, false);
        AlertDialog create = new AlertDialog.Builder(this).setView(inflate).create();
        create.setCanceledOnTouchOutside(false);
        ((TextView) inflate.findViewById(R.id.content_notice)).setText("终止后，网络正常的设备将不再播放此轮播");


        ((TextView) inflate.findViewById(R.id.save_lef)).setText("点错了");
        ((TextView) inflate.findViewById(R.id.save_rig)).setText("我要终止");
        inflate.findViewById(R.id.save_lef).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
            }
        });
        inflate.findViewById(R.id.save_rig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                terminationdelivery(id);
                create.dismiss();
            }
        });
        create.show();
        Window window = create.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        // Width is four fifths of the screen, computed in integers; a 1080 px screen gives
        // 1080/5*4 = 864 px.
        window.setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows the fixed upload rules in the footer notice. Characters 264 to 267 are coloured red
     * and open a MyPoupAdvertising popup when tapped.
     */
    private void showonitice() {
        String str = "1、可同时上传图片与视频，总数不超过4个\n" +
                "2、上传视频：建议视频分辨率为1280*720；单视频时长不得超过15秒；\n" +
                "3、上传图片：建议上传横屏图片（16:9）；单图片默认播放15秒\n" +
                "4、上传成功后，素材依据排列顺序依次轮播，每轮只播放一个素材\n" +
                "5、关于上传素材：\n" +
                "（1）不得上传与美发沙龙无关的内容； \n" +
                "（2）不得上传与美发产品相关的内容，如产品logo、产品名称、产品信息、产品图片或视频等； \n" +
                "（3）不得上传与医疗整形相关的内容，含微整；\n" +
                "（4）不得上传其他法律法规禁止或限制在公共视频媒体播出的内容。\n" +
                "（5）不得上传违反广告法及其他法律法规的内容";

        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // The offsets are fixed character positions, so editing the notice text before them moves
        // which characters are red and clickable.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 264, 267, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        showNotice.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View view) {
                new MyPoupAdvertising(CarouselActivity.this);
            }
        }, 264, 267, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        showNotice.setText(ssb);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts full-screen video playback when the screen returns while the video overlay is
        // open.
        if (videoView != null) {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.requestFocus();
                videoView.start();
            }
        }

    }

    /**
     * Asks the server to stop the carousel with this id, showing the loading fragment until the
     * request ends.
     */
    private void terminationdelivery(Long id) {
        HttpParams params = new HttpParams();
        params.put("id", String.valueOf(id));
        RxEasyHttp.Params(params).Stop_Carousel(new CallBack<String>() {
            @Override
            public void onStart() {
                loadingFragment();
            }

            @Override
            public void onCompleted() {
                hideFragmenting();
            }

            @Override
            public void onError(ApiException e) {
                hideFragmenting();
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    // On success the screen restarts itself, passing the current grid as
                    // oaShopNoList. If the reload then finds no server files, the restarted screen
                    // still shows these items.
                    Intent intent = new Intent(CarouselActivity.this, CarouselActivity.class);
                    intent.putExtra("oaShopNo", OASHOPNO);
                    intent.putExtra("oaShopNoList", (ArrayList<? extends Parcelable>) dragAdaper.getData());
                    startActivity(intent);
                    CarouselActivity.this.finish();


                } else {

                    showToast(baseBean);
                }
                hideFragmenting();
            }
        });
    }

    /**
     * Keeps a local copy of each server file in a folder named after the package under external
     * storage. If the folder cannot be created, nothing is done.
     */
    private void downLoadFile(Media media) {
        String resourceUrl = media.getResourceUrl();
        //创建存储文件夹
        File dir = new File(Environment.getExternalStorageDirectory() +
                File.separator + getPackageName() + File.separator);
        if (!dir.exists()) {
            //如果不存在，那就建立这个文件夹
            if (!dir.mkdirs()) {
                return;
            }
        }
        // The file name is the last path segment of the URL; for example, ".../b/clip.mp4" gives
        // "clip.mp4".
        String[] split = resourceUrl.split(File.separator);
        File file = new File(dir + File.separator + split[split.length - 1]);
        Log.e(TAG, "downLoadFile: " + file.getPath());
        // An existing copy becomes the item's path, so playMedia and playMediaImage use the local
        // file. After a download, the path is filled in on the next load, once the file is found.
        if (file.exists()) {
            media.setPath(file.getPath());
        } else {

            EasyHttp.downLoad(resourceUrl).savePath(dir.getPath()).saveName(split[split.length - 1]).execute(new CallBack<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(String s) {
                }

            });
        }
    }

    /**
     * Builds the save request from the shop number, name, screen count, snapshot id and the file
     * list in grid order. The button that was pressed picks the endpoint: Carousel_Save for save,
     * Carousel_Audit for submit.
     */
    private void saveCarousel(List<Media> data, View v) {

        HashMap<String, Object> params = new HashMap<>();
        //店铺编号

        params.put("shopNum", OASHOPNO);
        params.put("carouselName", mNameAdvertising.getText().toString());
        params.put("screenNum", mAdvisementplayernum.getText().toString());

        List<CarouselFileBean.fileListBean> fileListBeans = new ArrayList<>();
        for (Media datum : data) {//剔除添加对象
            CarouselFileBean.fileListBean fileListBean = new CarouselFileBean.fileListBean();


            // The add tile is skipped. Its slot still counts in indexOf, so sort values follow
            // positions in the full list.
            if (datum.getMediaType() != 999) {
                fileListBean.fileId = datum.getFileId();
                // Example: for [A, B, add tile] the sort values are A 0 and B 1. Two equal items
                // would both get the first match's index.
                fileListBean.sort = data.indexOf(datum);
                mediaFileId += datum.getFileId();
                fileListBeans.add(fileListBean);
            }


        }

        params.put("fileList", fileListBeans);

        params.put("snapshotId", snapshotId);
        RxEasyHttp.InterfaceParams carouselSave = RxEasyHttp.Params(params);
        CallBack<String> stringCallBack = new CallBack<String>() {
            @Override
            public void onStart() {

                loadingFragment();
            }

            @Override
            public void onCompleted() {
                hideFragmenting();
            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
                hideFragmenting();
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // On success the change markers are reset to the new name, and queued file
                // deletions are sent. Submit reloads the screen so the review status takes effect,
                // while save stores the snapshot id the server returns.
                if (baseBean.getCode() == 0) {

                    mediaFileId = "";
                    tempName = mNameAdvertising.getText().toString();
                    deleteFile();
                    if (v == mSaveCommit) {
                        loadData();
                        showToast("上传成功，请耐心等待审核结果\n注：审核中的轮播不允许修改哦");
                    } else {
                        SaveBean saveBean = new Gson().fromJson(s, SaveBean.class);

                        snapshotId = saveBean.getData();
                        showToast(baseBean.getMsg());
                    }
                } else {
                    showToast(baseBean);
                }

                hideFragmenting();


            }
        };
        // A view that is neither button sends no request.
        if ((v == mSaveCarousel)) {

            carouselSave.Carousel_Save(stringCallBack);

        } else if ((v == mSaveCommit)) {

            carouselSave.Carousel_Audit(stringCallBack);

        }
    }


    /**
     * url starts as "?fileIdArray=". Example: the first id "42" is appended with no comma, and
     * the next id is appended as ",43".
     */
    private void deleteFileList(Media item) {
        if (item == null || item.getFileId() == null) {
            return;
        }

        if (url.endsWith("=")) {
            url += item.getFileId();
        } else {
            url += "," + item.getFileId();
        }
    }

    /**
     * Sends the accumulated url of swiped file ids to the server's delete endpoint. A failure
     * shows a toast, and a success is only logged.
     */
    private void deleteFile() {
        HashMap<String, Object> params = new HashMap<>();
        RxEasyHttp.Params(params).File_DeleteFile(url, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: " + s);
            }
        });
    }


    /**
     * Resumes playback when the banner adapter reports a video holder. An image holder needs no
     * action.
     */
    private void startVideo(int position) {
        // 开始播放视频
        RecyclerView.ViewHolder viewHolder = multipleTypesAdapter.getViewHolder();
        if (viewHolder instanceof VideoHolder) {
            VideoView player = ((VideoHolder) viewHolder).player;
            if (null != player) {
                player.resume();
            }
        } else if (viewHolder instanceof ImageHolder) {
            ImageHolder viewHolder1 = ((ImageHolder) viewHolder);

        }
    }

    /**
     * Stops playback of the banner adapter's current holder when it is a video holder.
     */
    private void stopVideo(int position) {
        // 停止播放视频
        RecyclerView.ViewHolder viewHolder = mBanner.getAdapter()
                .getViewHolder();
        if (viewHolder instanceof VideoHolder) {
            VideoView player = ((VideoHolder) viewHolder).player;
            if (null != player) {
                player.stopPlayback();
            }
        }
    }

    private Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + getPackageName() + FOREWARD_SLASH + resourceId);
    }

    /**
     * Opens the media picker for a single item with request code 200. onActivityResult uses that
     * code to match the result.
     */
    private void assignMedia() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 101);
        // 180 × 1024 × 1024 = 188,743,680 bytes.
        long maxSize = 188743680L;
        intent.putExtra("max_select_size", maxSize); //180MB
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 200);
    }

    /**
     * Offers gallery or camera in a popup anchored to the root view. On Android 6 and later the
     * camera opens only when camera and storage permissions are both granted; otherwise they are
     * requested with code 1747.
     */
    private void assignPhoto() {
        new PopWindowView<>(this).initPhoteView(new PhotoPopupWindow.OnGallery() {
                            @Override
                            public void onGallery() {
                                PhotoUtil.gallery(CarouselActivity.this);
                            }
                        },

                new PhotoPopupWindow.OnCapture() {
                    @Override
                    public void onCapture() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if ((ContextCompat.checkSelfPermission(CarouselActivity.this,
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(CarouselActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                                PhotoUtil.camera(CarouselActivity.this);

                            } else {
                                //动态申请相机权限
                                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions(CarouselActivity.this, permissions, 1747);
                            }
                        } else {
                            PhotoUtil.camera(CarouselActivity.this);
                        }
                    }
                }).setPhotoOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        }).showPopPhoto(findViewById(R.id.root_view));
    }


    /**
     * Shows the full-screen video player with standard media controls. A local copy downloaded by
     * downLoadFile is used first, then the remote URL.
     */
    private void playMedia(Media media) {//播放
        videoView.setVisibility(View.VISIBLE);

        if (media.getPath() != null) {

            videoView.setVideoPath(media.getPath());

            Log.e(TAG, "playMedia:getPath " + media.getPath());
        } else {
            videoView.setVideoURI(Uri.parse(media.getResourceUrl()));
            Log.e(TAG, "playMedia:media.getResourceUrl " + media.getPath());
        }
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
    }

    /**
     * Shows the full-screen image, preferring the local copy, with the add-tile image as
     * placeholder while loading.
     */
    private void playMediaImage(Media media) {//显示图片
        dddddImageView.setVisibility(View.VISIBLE);

        Glide.with(this).load(media.getPath() != null ? media.getPath() : media.getResourceUrl()).placeholder(R.mipmap.addtowhite).into(dddddImageView);

    }

    /**
     * Back first closes any open full-screen video or image. Otherwise it leaves directly when
     * nothing has changed, and asks for confirmation when the grid's file ids or the name differ
     * from the last load or save.
     */
    @Override
    public void onBackPressed() {
        if (videoView.getVisibility() == View.VISIBLE || dddddImageView.getVisibility() == View.VISIBLE) {
            videoView.setVisibility(View.GONE);
            dddddImageView.setVisibility(View.GONE);
        } else {
            // Rebuilds the id string exactly as loadData does, without the add tile. For example,
            // reordering 12 and 7 gives "712" against "127", which counts as a change.
            String url = "";
            for (Media datum : dragAdaper.getData()) {
                if (datum.getMediaType() != 999) {
                    url += datum.getFileId();
                }

            }
            // An empty mediaFileId, as before any load with files or right after a save, counts as
            // unchanged for the files. The name is then checked against tempName in the same way.
            if (TextUtils.isEmpty(mediaFileId) || url.equals(mediaFileId)) {
                if (TextUtils.isEmpty(tempName) || tempName.equals(mNameAdvertising.getText().toString())) {
                    super.onBackPressed();
                    return;
                }

            }
            // The left button keeps the user on the screen, and the right button leaves without
            // saving.
            View inflate = LayoutInflater.from(this).inflate(R.layout.return_to_prompt, null, false);
            AlertDialog create = new AlertDialog.Builder(this).setView(inflate).create();
            inflate.findViewById(R.id.save_lef).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    create.dismiss();
                }
            });
            inflate.findViewById(R.id.save_rig).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    create.dismiss();
                    finish();
                }
            });
            create.show();
            Window window = create.getWindow();
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Handles the picker result with request code 200 and the picker's success result code. Each
     * item is checked for length and size, inserted at the front of the grid and uploaded. The
     * first failed check shows a dialog and returns before the banner list is refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 19901026) {

            select = data.getParcelableArrayListExtra("select_result");
            Log.i("select", "select.size" + select.size());

            for (Media media : select) {
                Log.i("media", media.path);
                //fileType
                media.setFileType(media.getMediaType());
                Log.e("media", "s:" + new Gson().toJson(media));
                //视频15秒
                if (getPlayTime(media.path) > 1000 * 15 + 900) {
                    showDialog("不能选择超过15秒的视频");
                    return;
                }
                // Duration is in whole seconds with a minimum of 1; for example, 800 ms gives 0,
                // which becomes 1, and 12,400 ms gives 12.
                media.setDuration(((int) (getPlayTime(media.path) / 1000) == 0) ? 1 : (int) (getPlayTime(media.path) / 1000));
                // The thresholds below pair with the messages for 100K and 10M per image and 100M
                // per file.
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(media.path, 3);
                if (media.getMediaType() == 1) {
                    if (0.1024 > fileOrFilesSize) {
                        showDialog("单张图片至少100K");
                        return;
                    } else if (fileOrFilesSize > 10) {
                        showDialog("单张图片最大10M");
                        return;
                    }
                }
                // This limit applies to every type, but it only takes effect for videos because
                // images are already capped at 10.
                if (fileOrFilesSize > 100) {
                    showDialog("单张视频最大100M");
                    return;
                }

                // Newest item first. With five entries, such as [new, a, b, c, add tile], the grid
                // gets only the first four and the add tile drops out of view.
                stringUrl1.add(0, media);
                //数据过多是自动调整
                //展示数据图片
                if (stringUrl1.size() > 4)
                    dragAdaper.setNewData(stringUrl1.subList(0, 4));
                else
                    dragAdaper.setNewData(stringUrl1);

                //存入网络
                upLoadFile(media);

            }

            //加入轮播数据库
            arrayList.clear();
            // Banner list rebuilt from the master list. remove drops only the first add tile it
            // finds.
            arrayList.addAll(stringUrl1);
            arrayList.remove(addtowhite);
        }
    }

    /**
     * Error dialog with a single dismiss button, three quarters of the screen wide; a 1080 px
     * screen gives 810 px.
     */
    private void showDialog(String errormessage) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        AlertDialog create = new AlertDialog.Builder(this).setView(inflate).create();
        ((TextView) inflate.findViewById(R.id.show_error)).setText(errormessage);
        inflate.findViewById(R.id.save_carousel_err).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create.dismiss();
            }
        });
        create.show();
        create.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Upload progress dialog with no dim and a transparent background. It also stores its text
     * view and progress bar in show_error and mProgressBarView, which the upload progress callback
     * updates.
     */
    private AlertDialog showProgressDialog(String errormessage) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.high_opinion_progrees_dialog_layout, null, false);
        AlertDialog create = new AlertDialog.Builder(this).setView(inflate).create();
        show_error = (TextView) inflate.findViewById(R.id.show_error);
        mProgressBarView = (ProgressBarView) inflate.findViewById(R.id.progress_view);
        show_error.setText(errormessage);
        create.show();
        create.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT);
        create.getWindow().setDimAmount(0);
        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return create;


    }

    /**
     * Uploads one picked file with its type, duration in seconds and shop number. Upload progress
     * is shown in a dialog that opens on start and is dismissed on completion. On success the
     * server's file id is stored on the item, and the grid is refreshed with the same four-item
     * cap as onActivityResult.
     */
    private void upLoadFile(Media media) {

        final UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                Log.d(TAG, "onUIResponseProgress: " + bytesRead + "contentLength:" + contentLength + "done:" + done);
                if (mProgressBarView != null) {
                    // Percentage in whole numbers; for example, 512,000 of 2,048,000 bytes gives
                    // 25. The multiplication is done in long before the cast.
                    mProgressBarView.setProgress((int) (bytesRead * 100 / contentLength));
                    mProgressBarView.invalidate();
                    show_error.setText("上传中 (" + String.valueOf((int) (bytesRead * 100 / contentLength)) + "%)" + "\n" + "请耐心等待");
                }
                // Once done, the text switches to the success message, which replaces the last
                // percentage.
                if (done) {
                    show_error.setText("上传成功" + "\n" + "请耐心等待");
                }

            }
        };


        HashMap<String, Object> map = new HashMap<>();
        //1 = 图片 3= 视频
        int fileType = (media.getMediaType() == 1) ? 0 : (media.getMediaType() == 3 ? 1 : 999);
        map.put("fileType", String.valueOf(fileType));
        map.put("duration", String.valueOf((getPlayTime(media.path) / 1000) == 0 ? 1 : getPlayTime(media.path) / 1000));
        map.put("oaShopNo", OASHOPNO);
        RxEasyHttp.Params(map).Upload_Material(new File(media.path), progressCallBack, new CallBack<String>() {
            @Override
            public void onStart() {
                // The progress dialog is created here, so the progress callback only draws once
                // this has run.
                alertDialog = showProgressDialog("");
                alertDialog.setCanceledOnTouchOutside(false);
                Log.e(TAG, "onStart: ");
            }

            @Override
            public void onCompleted() {
                Log.e(TAG, "onCompleted: ");
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
                Log.e(TAG, "onCompleted: ");
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: " + s);

                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    // The upload response carries the stored file as Media. Only its file id is
                    // copied onto the picked item, which saveCarousel and onBackPressed later use.
                    Media data = new Gson().fromJson(s, CarouselFileBean.class).data;
                    media.setFileId(data.getFileId());

                    if (stringUrl1.size() > 4)
                        dragAdaper.setNewData(stringUrl1.subList(0, 4));
                    else
                        dragAdaper.setNewData(stringUrl1);
                } else {
                    showToast(baseBean);
                }


            }
        });
    }

    /**
     * Returns the media length in milliseconds by preparing a MediaPlayer on the path. It returns
     * 0 when the path cannot be read or prepared, and it releases the player in every case.
     */
    private long getPlayTime(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }


}
