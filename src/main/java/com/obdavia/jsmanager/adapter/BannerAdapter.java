/*
 * Supplies ViewPager pages from a list of Media items, inflating an image page for item type 1
 * (loaded with Glide) or a muted video page for item type 3. instantiateItem builds each page,
 * tags it with its position and adds it to the container; destroyItem removes it again.
 * notifyDataSetChanged stores the item count, and getItemPosition counts that down, answering
 * POSITION_NONE each time so the pager rebuilds its existing pages. setPrimaryItem records the
 * page the pager reports as current, which getPrimaryItem returns.
 */
package com.obdavia.jsmanager.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.obdavia.jsmanager.R;

import java.util.List;

/**
 * Banner Adapter
 */

public class BannerAdapter extends PagerAdapter {
    private List<Media> bannerList;
    /**
     * Countdown set from getCount in notifyDataSetChanged; while it is above zero, getItemPosition
     * reports pages as gone.
     */
    private int mChildCount = 0;
    private View mCurrentView;

    public BannerAdapter(List<Media> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        Media itemData = bannerList.get(position);
        //通过position取出条目数据对象
        switch (itemData.getItemType()) {
            case 1:
                itemView = inflater.inflate(R.layout.banner_image, null, false);
                ImageView imageview = itemView.findViewById(R.id.image);
                // A local path takes priority over the resource URL, and the placeholder shows
                // until the image loads.
                Glide.with(context)
                        .load(itemData.getPath() != null ? itemData.getPath() : itemData.getResourceUrl())
                        .placeholder(R.mipmap.addtowhite)
                        .into(imageview);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.banner_video, null, false);
                VideoView videoView = (VideoView) itemView.findViewById(R.id.player);
                TextView textView = itemView.findViewById(R.id.jijijiji);
                textView.setText(itemData.getPath() + "***" + itemData.getResourceUrl());
                MediaController controller = new MediaController(context);
                controller.setMediaPlayer(videoView);

                // The controller is attached but hidden, so the video shows no playback controls.
                controller.setVisibility(View.INVISIBLE);// 不可见控制器
                videoView.setMediaController(controller);

                // If both the path and the resource URL are null, no video source is set.
                if (itemData.getPath() != null) {
                    videoView.setVideoPath(itemData.getPath());
                } else if (itemData.getResourceUrl() != null) {
                    videoView.setVideoURI(Uri.parse(itemData.getResourceUrl()));
                }

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Every video plays muted; only the page at position 0 keeps playing,
                        // while the others start and pause at once.
                        mp.setVolume(0, 0);
                        mp.start();
                        if (position != 0) {
                            mp.pause();
                        }
                    }
                });
                break;
            default:
                break;
        }
        // The page view is tagged with its position so callers can tell which item a view shows.
        itemView.setTag(position);
        //将条目View添加到ViewPager中
        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is enough to match a view to
        // its item.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged with 3 items, the next three calls return POSITION_NONE and
        // later calls fall back to the default POSITION_UNCHANGED.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }
}
