/*
 * Draggable media grid adapter that shows at most four Media thumbnails, with a duration badge on
 * file type 3. setNewData trims the list, mirrors it into the list given to setBinnerList, and may
 * append an extra entry. modificationState then uses the last item to toggle the optional preview
 * view and the inherited mOnEndMove flag. setBinnerList must be called before setNewData, and
 * setView before setNewData if the preview should be toggled.
 */
package com.obdavia.jsmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.remote.CfgConstant;
import com.obdavia.jsmanager.utils.MUtils;

import java.net.URLConnection;
import java.util.List;

public class DragAdaper extends BaseItemDraggableAdapter<Media, BaseViewHolder> {

    public Integer getOb() {
        return ob;
    }

    public void setOb(Integer ob) {
        this.ob = ob;
    }

    private Integer ob;
    private List<Media> databinner;
    public void setBinnerList(List<Media> binner) {
        this.databinner = binner;
    }

    /**
     * This constructor only stores the click listener and does not run modificationState on the
     * initial data.
     */
    public DragAdaper(int layoutResId, List<Media> data, View.OnClickListener ass) {
        super(layoutResId, data);
        onClickListener = ass;
    }

    private View mViewPreview;


    private View.OnClickListener onClickListener;

    public DragAdaper(int layoutResId, List<Media> data) {
        super(layoutResId, data);
        modificationState(data);

    }

    public DragAdaper(int layoutResId, List<Media> data, Media functionSpuGalleryList) {
        super(layoutResId, data);
        modificationState(data);
        or = functionSpuGalleryList;
    }

    public void setRvBean(Media rvBean) {
        this.rv = rvBean;
    }

    /**
     * Looks only at the last item. With a preview view set, a list of exactly one item of media
     * type 999 hides the preview, and any other list shows it. mOnEndMove is true unless the last
     * item has media type 999; an empty or null list changes nothing.
     */
    public void modificationState(List<Media> data) {
        if (!MUtils.isListEmpty(data)) {
            Media localImagesBean = data.get(data.size() - 1);
            if (mViewPreview != null) {
                if (data.size() == 1 && localImagesBean.getMediaType() == 999)
                    mViewPreview.setVisibility(View.GONE);
                else mViewPreview.setVisibility(View.VISIBLE);
            }
            if (localImagesBean.getMediaType()!=999) {
                mOnEndMove = true;
            } else {
                mOnEndMove = false;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Media item) {

        // Every bind serialises the item to JSON for the error log.
        String ims = new Gson().toJson(item);
        Log.e(TAG, "convert: "+ims );
        // Prefers the local path and falls back to the OSS URL when the path is null.
        Glide.with(mContext)
                .load(item.getPath() != null ? item.getPath():item.getOssPictureUrl())
                .placeholder(R.mipmap.bgpng)
                .into((ImageView) helper.getView(R.id.multi_media));
         helper.setVisible(R.id.sisiisis,item.getFileType()==3);
         helper.setText(R.id.isisisisis,item.getDuration()+"秒");
         helper.setVisible(R.id.isisisisis,item.getFileType()==3);
        // The item view's id is switched between R.id.tv (media type 999) and R.id.image_root on
        // each bind, since a recycled view may have held the other kind.
        if (item.getMediaType()==999){
            helper.itemView.setId(R.id.tv);
            Log.e(TAG, "convert: tv");
        }else {
            helper.itemView.setId(R.id.image_root);
            Log.e(TAG, "convert: root");
        }
    }

    /**
     * Returns 1 when the JDK file-name map knows a content type for the name's extension (for
     * example "a.jpg" usually maps to "image/jpeg") and 0 when it returns null.
     */
    public int getFileType(String url){
        String type = URLConnection.getFileNameMap().getContentTypeFor(url);
        if (type == null){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public void setNewData(@Nullable List<Media> data) {
        // A list longer than four is cut to a subList view of its first four items. For example,
        // six items become items 0 to 3, and nothing more is appended afterwards because the size
        // is no longer below four.
        if (!MUtils.isListEmpty(data)&&data.size() > 4) {
            data = data.subList(0, 4);
        }
        // databinner must already be set, and data must be non-empty, because data.get(data.size()
        // - 1) below has no empty check.
        databinner.clear();
        databinner.addAll(data);
        databinner.remove(or);
        Media localImagesBean = data.get(data.size() - 1);

        // With fewer than four items whose last one is not media type 999, and with ob matching
        // CfgConstant.OB, the extra entry is appended. For example, two photos become three
        // displayed cells.
        if (data.size() < 4) {
            if (localImagesBean.getMediaType()!=999) {
                if (ob==CfgConstant.OB){
                    data.add(or);
                }
            }
        }
        super.setNewData(data);
        modificationState(data);
        Log.d(TAG, "setNewData: "+new Gson().toJson(data));
    }

    public void setView(View viewById) {
        mViewPreview=viewById;
    }
}
