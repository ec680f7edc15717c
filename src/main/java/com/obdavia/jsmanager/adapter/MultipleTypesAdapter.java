/*
 * Feeds a list of Media to a banner carousel, showing images with Glide and videos in a VideoView.
 * getItemViewType takes the media type, or the file type when the media type is 0. onCreateHolder
 * builds a VideoHolder for type 3 and an ImageHolder for every other type. onBindView loads from
 * the local path when one is set, otherwise from the resource URL, and starts a video as soon as
 * it is bound.
 */
package com.obdavia.jsmanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dmcbig.mediapicker.entity.Media;
import com.obdavia.jsmanager.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<Media, RecyclerView.ViewHolder> {
    private String TAG = "MultipleTypesAdapter";
    private Context mContext;

    public MultipleTypesAdapter(Context context, List<Media> datas) {
        super(datas);
        mContext = context;
    }

    private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 and every unlisted type except 3 share the image layout.
        switch (viewType) {
            //图片的itemHolder
            case 0:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            //视频holder
            case 3:
                return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the carousel position into an index into the data list. A media
        // type of 0 falls back to the file type, so media type 0 with file type 3 yields 3 and a
        // video holder.
        return getData(getRealPosition(position)).getMediaType()!=0?getData(getRealPosition(position)).getMediaType():getData(getRealPosition(position)).getFileType();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Media data, int position, int size) {
        // Type 3 is bound as a video and every other type as an image.
        switch (holder.getItemViewType()) {
            //处理图片
            default:
                // The cast holds because onCreateHolder makes a VideoHolder only for type 3.
                ImageHolder imageHolder = (ImageHolder) holder;
                //优先使用本地路径，否则使用网络地址
                RequestBuilder<Drawable> thumb = Glide.with(mContext).load(data.getPath()!=null?data.getPath():data.getResourceUrl())
                        //设置其实占位的图片
                        .placeholder(R.mipmap.addtowhite);
                // The placeholder shows until Glide has loaded the path or URL.
                thumb.into(imageHolder.imageView);
                break;
            //处理视频
            case 3:
                VideoView videoView = ((VideoHolder) holder).player;
                //绑定videoview
                MediaController mediaController = new MediaController(mContext);
                // The controller drives this VideoView, and the view in turn shows the
                // controller's playback controls.
                mediaController.setMediaPlayer(videoView);
                videoView.setMediaController(mediaController);
                //设置视频播放路径
                if(data.getPath()!=null){
                    // A local path takes priority over the resource URL, as it does for images.
                    videoView.setVideoPath(data.getPath());
                    Log.e(TAG, "onBindView: getPath"+data.getPath() );
                }else if(data.getResourceUrl()!=null){
                    videoView.setVideoURI(Uri.parse(data.getResourceUrl()));
                    Log.e(TAG, "onBindView: getResourceUrl"+data.getResourceUrl() );
                }
                //设置焦点
                videoView.requestFocus();
                // Playback starts at bind time; if neither path nor URL is set, no source is given
                // before start.
                videoView.start();
                break;
        }
    }

}
