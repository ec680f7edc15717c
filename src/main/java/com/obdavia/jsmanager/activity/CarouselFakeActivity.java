/*
 * Screen for building a carousel of up to four image or video items for the user's shop. initData
 * binds the views and seeds the draggable two-column grid with one "add" placeholder item. It also
 * sets up a notice with a clickable red span and a banner backed by an initially empty list.
 * loadData fetches the shop's carousel, replaces the grid's list and switches the status views by
 * business status. upLoadFile posts one picked file with its type and duration, then stores the
 * returned file id on that item. deleteFileList appends file ids to the url query string.
 */
package com.obdavia.jsmanager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.date.SystemClock;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.DragAdaper;
import com.obdavia.jsmanager.adapter.ItemDragAndSwipeCallback;
import com.obdavia.jsmanager.adapter.MultipleTypesAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CarouselFileBean;
import com.obdavia.jsmanager.bean.CarouselDataBean;
import com.obdavia.jsmanager.diyview.MyPoupAdvertising;
import com.obdavia.jsmanager.diyview.MyPoupViewPhone;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.PhotoPopupWindow;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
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
 * Fields filled in initData are used by the later methods, so initData must run before any of
 * them.
 */
public class CarouselFakeActivity extends AppActivity {
    /**
     * Joined with the package name and a resource id in resourceIdToUri, and passed to the
     * placeholder Media as its last argument.
     */
    final String ANDROID_RESOURCE = "android.resource://";
    final String FOREWARD_SLASH = "/";
    private String TAG = "CarouselActivity";
    private String OASHOPNO;
    private VideoView videoView;
    private Banner mBanner;
    private MediaController mediaController;

    private View mViewPreview;
    private Button mSaveCarousel;
    private Button mSaveCommit;
    private MultipleTypesAdapter multipleTypesAdapter;

    private VideoView player;
    private RecyclerView dragContent;
    private ItemDragAndSwipeCallback itemDragAndSwipeCallback;
    private DragAdaper dragAdaper;
    /**
     * Backing list of dragAdaper. It starts holding only the placeholder, is swapped for the
     * server's list in loadData, and only its first four entries are shown after an upload.
     */
    private List<Media> stringUrl1;
    /**
     * Placeholder item shown as the "add" tile; the same instance is handed to DragAdaper so the
     * adapter can tell it apart.
     */
    private Media addtowhite;
    ArrayList<Media> select;
    private TextView showNotice;

    private TextView mNameAdvertising;

    private ImageView handleViewholder;
    private TextView mShowCarouselTimes;
    private TextView  mAdvisementplayernum;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_fake_carousel;
    }

    @Override
    protected void initData() {
        // The shop name comes from the locally stored user record, not from the network, and is
        // shown in two views.
        String name = GreenDao.getBasicUser().queryBasicUserEntity().getShopname();
        TextView shopName = findViewById(R.id.carousel_shop_name_2);
        shopName.setText(name);
        TextView shopName2 = findViewById(R.id.carousel_shop_name);
        shopName2.setText(name);
        dragContent = findViewById(R.id.drag_content);
        videoView = findViewById(R.id.videoView);
        mStatusParent = findViewById(R.id.show_exhibition_businessStatus_parent);
        mNameAdvertising = findViewById(R.id.name_advertising);
        mBanner = findViewById(R.id.banner);
        viewById = findViewById(R.id.banner_card);
        mediaController = new MediaController(this);
        mViewPreview = findViewById(R.id.preview);
        mSaveCarousel = findViewById(R.id.save_carousel);
        mSaveCommit = findViewById(R.id.save_commit);
        mAdvisementplayernum = findViewById(R.id.advisement_player_num_1);
        findViewById(R.id.save_commit_appointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MyPoupViewPhone(CarouselFakeActivity.this);
            }
        });
        handleViewholder = findViewById(R.id.handle_viewholder);
        findViewById(R.id.handle_viewholder_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent phoneIntent = new Intent("android.intent.action.DIAL");

                phoneIntent.setData(Uri.parse("tel:" + "4000000000"));

                CarouselFakeActivity.this.startActivity(phoneIntent);
            }
        });
        mShowCarouselTimes = findViewById(R.id.show_carousel_times);
        // Two columns with vertical scrolling turned off, so the grid sizes to its items instead
        // of scrolling inside the page.
        dragContent.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        stringUrl1 = new ArrayList<>();
        // The placeholder's path is the path part of the android.resource URI built by
        // resourceIdToUri.
        addtowhite = new Media(resourceIdToUri(R.mipmap.addtowhite).getPath(), "addtowhite", SystemClock.now(), 999, 200L, R.mipmap.addtowhite, ANDROID_RESOURCE + getPackageName());
        stringUrl1.add(
                addtowhite
        );
        dragAdaper = new DragAdaper(R.layout.carousel_item, stringUrl1,addtowhite);
        dragContent.setAdapter(dragAdaper);
        // The touch helper sends drag gestures on grid items to the callback, which acts on
        // dragAdaper's data.
        itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdaper);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(dragContent);
        // The parent is passed only to get layout params; attachToRoot is false because the
        // adapter adds the view as a footer below.
        View headView = getLayoutInflater().inflate(R.layout.my_add_view, (ViewGroup) (dragContent.getParent()), false);
        showNotice = headView.findViewById(R.id.show_notice);
        // The span offsets below are character positions in this exact string, end exclusive, so
        // 264 to 267 covers three characters; editing the text means moving them too.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("1、可同时上传图片与视频，总数不超过4个\n" +
                "2、上传视频：建议视频分辨率为1280*720；单视频时长不得超过15秒；\n" +
                "3、上传图片：建议上传横屏图片（16:9）；单图片默认播放15秒\n" +
                "4、上传成功后，素材依据排列顺序依次轮播，每轮只播放一个素材\n" +
                "5、关于上传素材：\n" +
                "（1）不得上传与美发沙龙无关的内容； \n" +
                "（2）不得上传与美发产品相关的内容，如产品logo、产品名称、产品信息、产品图片或视频等； \n" +
                "（3）不得上传与医疗整形相关的内容，含微整；\n" +
                "（4）不得上传其他法律法规禁止或限制在公共视频媒体播出的内容。\n" +
                "（5）不得上传违反广告法及其他法律法规的内容");
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 264, 267, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // taps.
        showNotice.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull @NotNull View view) {
                new MyPoupAdvertising(CarouselFakeActivity.this);
            }
        }, 264, 267, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showNotice.setText(spannableString);
        // As a footer, the notice sits after all grid items, including the placeholder tile.
        dragAdaper.addFooterView(headView);
        // Setting a listener, even an empty one, makes the view clickable, so taps on the video
        // view are consumed here.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The banner adapter holds this list by reference; it starts empty.
        arrayList = new ArrayList<>();
        multipleTypesAdapter = new MultipleTypesAdapter(this, arrayList);
        // The lifecycle observer lets the banner follow this activity's lifecycle.
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(multipleTypesAdapter)
                .setIndicator(new CircleIndicator(this)).setIndicatorGravity(1)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d(TAG, "onPageScrolled:position： " + position);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e(TAG, "onPageSelected+position:" + position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        new ToolbarView(this).inflate(findViewById(R.id.root_view)).setThemeUndertint().setTitle(getResources().getString(R.string.carouse_launch)).setMenu("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setMenu(getPromission(3));
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the delete handle's parent, so the layout does
     * not shift.
     */
    private void HindeDelete() {
        handleViewholder.setImageResource(R.mipmap.icon_delete);
        ((View) (handleViewholder.getParent())).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Loads the shop's saved carousel and updates the notice, counters, grid and status views from
     * the response.
     */
    private void loadData() {
        HttpParams httpParams = new HttpParams();
        // The shop number comes from OASHOPNO.
        httpParams.put("shopNum",OASHOPNO);
        RxEasyHttp.Params(httpParams).Carousel_CarouselData(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onSuccess(String s) {
                // The reply is parsed twice: first as BaseBean to read the code, then as
                // CarouselDataBean only when the code is 0.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    CarouselDataBean carouselDataBean = new Gson().fromJson(s, CarouselDataBean.class);
                    List<Media> advertFileDtoList = carouselDataBean.getData().getAdvertFileDtoList();
                    int numActivation = carouselDataBean.getData().getNumActivation();

                        /**当前开通轮播次数*/
                        mAdvisementplayernum.setText(String.valueOf(numActivation));

                    // Same notice text and offsets as in initData, but here the span shows a toast
                    // instead of opening the popup.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder( "1、可同时上传图片与视频，总数不超过4个\n" +
                            "2、上传视频：建议视频分辨率为1280*720；单视频时长不得超过15秒；\n" +
                            "3、上传图片：建议上传横屏图片（16:9）；单图片默认播放15秒\n" +
                            "4、上传成功后，素材依据排列顺序依次轮播，每轮只播放一个素材\n" +
                            "5、关于上传素材：\n" +
                            "（1）不得上传与美发沙龙无关的内容； \n" +
                            "（2）不得上传与美发产品相关的内容，如产品logo、产品名称、产品信息、产品图片或视频等； \n" +
                            "（3）不得上传与医疗整形相关的内容，含微整；\n" +
                             "（4）不得上传其他法律法规禁止或限制在公共视频媒体播出的内容。\n" +
                            "（5）不得上传违反广告法及其他法律法规的内容");
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 264, 267, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    showNotice.setMovementMethod(LinkMovementMethod.getInstance());
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull @NotNull View view) {
                            showToast("广告法");
                        }
                    }, 264, 267, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    showNotice.setText(spannableString);

                    /**本月剩余次数*/
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("温馨提示：每月最多投放4次轮播，您的剩余次数");
                    // Colours the single character at offset 20 of the hint red.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 20, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mShowCarouselTimes.setMovementMethod(LinkMovementMethod.getInstance());
                    mShowCarouselTimes.setText(spannableStringBuilder);

                    // With an empty or missing list the method returns here, so the grid, name,
                    // status views and snapshotId keep their earlier values.
                    if (MUtils.isListEmpty(advertFileDtoList)) {
                        return;
                    }
                    // The field now points at the server's list, so the list holding the
                    // placeholder is no longer what the grid shows.
                    CarouselFakeActivity.this.stringUrl1 = advertFileDtoList;
                    mNameAdvertising.setText(carouselDataBean.getData().getName());
                    for (Media media : advertFileDtoList) {
                        downLoadFile(media);
                    }


                    // The grid is refreshed after every item has been passed to downLoadFile.
                    dragAdaper.setNewData(CarouselFakeActivity.this.stringUrl1);
                    TextView advisement_producer_name = findViewById(R.id.exhibition_businessStatus_name);
                    // Hidden first and made visible again only in the final branch, so it stays
                    // hidden for status 0 and 1.
                    findViewById(R.id.carousel_shop_name).setVisibility(View.GONE);
                    // Status 0 shows a grey status label, hides the commit row and the notice, and
                    // locks the name and preview. Status 1 shows a green label and locks the
                    // preview. Any other value unlocks the preview and hides the status row.
                    if (carouselDataBean.getData().getBusinessStatus()==0){
                        mStatusParent.setVisibility(View.VISIBLE);
                        ((View)mSaveCommit.getParent()).setVisibility(View.GONE);
                        showNotice.setText("Carousel_Notice_t");
                        showNotice.setVisibility(View.GONE);
                        advisement_producer_name.setTextColor(ContextCompat.getColor(CarouselFakeActivity.this, R.color.C7B7B7B));
                        advisement_producer_name.setText("审核中");
                        mNameAdvertising.setEnabled(false);
                        mViewPreview.setClickable(false);
                    }else if (carouselDataBean.getData().getBusinessStatus()==1){
                        mStatusParent.setVisibility(View.VISIBLE);
                        advisement_producer_name.setText("投放中");
                        advisement_producer_name.setTextColor(ContextCompat.getColor(CarouselFakeActivity.this, R.color.C37C722));
                        showNotice.setVisibility(View.GONE);
                        showNotice.setText("1、单图片默认播放15秒，单视频按照实际时长播放\n2、投放成功后，素材依据排列顺序依次轮播，每一轮只播放一个素材");
                        mViewPreview.setClickable(false);
                    }else {
                        mViewPreview.setClickable(true);
                        mStatusParent.setVisibility(View.GONE);
                        findViewById(R.id.carousel_shop_name).setVisibility(View.VISIBLE);
                    }

                    // The business id is kept only when the list was not empty, because of the
                    // early return above.
                    snapshotId = carouselDataBean.getData().getBusinessId();
                } else {
                    // A non-zero code shows the server's message, and no view is changed.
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
     * Appends the item's file id to url as a comma-separated list, for example "?fileIdArray="
     * then id 12 gives "?fileIdArray=12", then id 34 gives "?fileIdArray=12,34". A null item or a
     * file id of 0 leaves url unchanged.
     */
    private void deleteFileList(Media item) {
        if (item != null && item.getFileId() != 0) {
            // The first id is appended without a leading comma
            if (url.endsWith("=")) {
                url += item.getFileId();
            } else {
                url += "," + item.getFileId();
            }
        } else {
            return;
        }
    }

    private Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + getPackageName() + FOREWARD_SLASH + resourceId);
    }

    private List<Object> stringUrl;

    private void deleteFile() {
    }

    private void downLoadFile(Media media) {
    }

    private List<Media> arrayList;

    private void saveCarousel(List<Media> stringUrl2, View view) {
    }

    private View viewById;
    /**
     * Business id of the loaded carousel, set at the end of a successful, non-empty loadData.
     */
    private String snapshotId;
    /**
     * Row showing the carousel status label, toggled by the business status in loadData.
     */
    private View mStatusParent;

    /**
     * Opens the picker for a single item; the size extra is 180 * 1024 * 1024 = 188,743,680 bytes.
     * The request code 200 is the value the result arrives with.
     */
    private void assignMedia() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 101);
        intent.putExtra("max_select_size", 180 * 1024 * 1024L);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 200);
    }


    /**
     * Shows a popup that offers the gallery or the camera, anchored on the root view.
     */
    private void assignPhoto() {
        PopWindowView<String> popWindowView = new PopWindowView<String>(this);
        popWindowView.initPhoteView(new PhotoPopupWindow.OnGallery() {
            @Override
            public void onGallery() {
                PhotoUtil.gallery(CarouselFakeActivity.this);

            }
        }, new PhotoPopupWindow.OnCapture() {
            @Override
            public void onCapture() {

                // Below API 23 the permissions are granted at install, so the camera opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限
                    if (ContextCompat.checkSelfPermission(CarouselFakeActivity.this,
                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(CarouselFakeActivity.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Both permissions are requested together if either one is missing; the
                        // camera is not opened here, and the outcome comes back under request code
                        // 1747.
                        ActivityCompat.requestPermissions(CarouselFakeActivity.this, new String[]{
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 1747);

                    } else {
                        PhotoUtil.camera(CarouselFakeActivity.this);

                    }

                } else {
                    PhotoUtil.camera(CarouselFakeActivity.this);
                }
            }
        }).setPhotoOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        }).showPopPhoto(findViewById(R.id.root_view));
    }

    /**
     * The controller is attached but made invisible, so playback shows no on-screen controls;
     * requestFocus comes before start.
     */
    private void playMedia(Media media) {
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(media.path);
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
    }

    /**
     * Shows msg in a custom dialog whose button dismisses it.
     */
    private void showDialog(String msg) {
        View view = LayoutInflater.from(CarouselFakeActivity.this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        TextView textView = view.findViewById(R.id.show_error);
        textView.setText(msg);
        view.findViewById(R.id.save_carousel_err).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        // The width is set after show(), once the dialog window exists. Dividing before
        // multiplying truncates: a 1080 px screen gives 1080 / 4 * 3 = 810, and 1002 px gives 250
        // * 3 = 750.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean isDele = true;
    int[] locationsViewHold = new int[2];
    int[] locationsButton = new int[2];

    /**
     * Uploads one picked file with its type, duration in seconds and shop number, and on success
     * stores the server's file id on that same Media.
     */
    private void upLoadFile(Media media) {
        UIProgressResponseCallBack callBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                Log.d(TAG, "onUIResponseProgress: " + bytesRead + "contentLength:" + contentLength + "done:" + done);
            }
        };
        HashMap<String, String> paramsMap = new HashMap<>();
        // Media type 1 is sent as 0, type 3 as 1, anything else as 999
        int fileType = 1;
        if (media.getMediaType() == 1) {
            fileType = 0;
        } else if (media.getMediaType() != 3) {
            fileType = 999;
        }
        paramsMap.put("fileType", String.valueOf(fileType));
        // Duration comes from getPlayTime, so a path the media player cannot open is sent as 0.
        paramsMap.put("duration", String.valueOf(getPlayTime(media.path)));
        paramsMap.put("oaShopNo", OASHOPNO);
        RxEasyHttp.Params(paramsMap).Upload_Material(new File(media.path),
                callBack, new CallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {

                        // Upload errors only show a toast; the grid is left as it was.
                        showToast(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "onSuccess: " + s);
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.getCode() == 0) {
                            // The id is written into the Media object that is already in the list,
                            // so deleteFileList can use it later.
                            Media data = new Gson().fromJson(s, CarouselFileBean.class).data;
                            media.setFileId(data.getFileId());
                            // Only the first four items are shown. With five items, indices 0 to 3
                            // are passed, and subList is a view backed by stringUrl1, not a copy.
                            if (stringUrl1.size() > 4) {
                                dragAdaper.setNewData(stringUrl1.subList(0, 4));
                            } else {
                                dragAdaper.setNewData(stringUrl1);
                            }

                        } else {
                            showToast(baseBean);
                        }
                    }
                });

    }

    /**
     * Returns the media length in whole seconds: getDuration gives milliseconds and integer
     * division truncates, so 15,900 ms becomes 15. Any caught exception leaves the result at 0,
     * and the player is released on every path by the finally block.
     */
    private long getPlayTime(String videoUrl) {
        int duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoUrl);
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

        return duration / 1000;
    }


    private void startVideo(int i) {

    }


    /**
     * Query string built up by deleteFileList; while it still ends with "=", no id has been added
     * yet.
     */
    String url = "?fileIdArray=";

}
