/*
 * Shows one carousel entry from a mediapicker Media passed as a parcelable argument: item type 1
 * loads an image with Glide, and item type 3 plays a video in a VideoView. handleArguments must
 * run before initView, since initView reads param. Playback follows setUserVisibleHint, starting
 * when the page becomes visible and pausing when it is hidden.
 */
package com.obdavia.jsmanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseFragment;

public class CardCarouselItemFragment extends BaseFragment {


    private Media param;
    private VideoView videoView;


    public static CardCarouselItemFragment newInstance(Media param) {
        CardCarouselItemFragment fragment = new CardCarouselItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cardcarouselitemfragment;
    }

    @Override
    protected void initView(ViewGroup view, Bundle savedInstanceState) {
        videoView = (VideoView) view.findViewById(R.id.player);
        ImageView image = view.findViewById(R.id.image);
        // Any other item type leaves both views visible with nothing loaded.
        switch (param.getItemType()) {
            case 1: // 图片
                videoView.setVisibility(View.INVISIBLE);
                // A local path takes priority over the remote resource URL.
                Glide.with(mContext)
                        .load(param.getPath() != null ? param.getPath() : param.getResourceUrl())
                        .placeholder(R.mipmap.addtowhite)
                        .into(image);
                break;
            case 3: // 视频
                image.setVisibility(View.INVISIBLE);
                // The media controller is attached but made invisible, so the video plays without
                // visible controls.
                MediaController mc = new MediaController(mContext);
                mc.setMediaPlayer(videoView);
                mc.setVisibility(View.INVISIBLE);
                videoView.setMediaController(mc);
                if (param.getPath() != null){
                    videoView.setVideoPath(param.getPath());

                } else if (param.getResourceUrl() != null) {
                    videoView.setVideoURI(Uri.parse(param.getResourceUrl()));
                }

                videoView.requestFocus();
                // Starts at once only if the page is already visible when its view is built;
                // otherwise setUserVisibleHint starts it later.
                if (getUserVisibleHint()) {
                    videoView.start();
                }

                break;

        }
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        param = bundle.getParcelable("param");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // This hint can arrive before initView, while videoView is still null, and is then
            // ignored.
            if (videoView != null) {
                videoView.requestFocus();
                videoView.start();
            }
        } else if (videoView != null) {
            videoView.pause();
        }
    }

}
