/*
 * MultiType item binder that shows one image per FunctionalDetailsEntity. A tap opens it full
 * screen with the ImagePreview library. onCreateViewHolder inflates the row, ButterKnife binds its
 * ImageView, and onBindViewHolder hands the item to the holder's bind. Glide loads both the
 * thumbnail and the preview within the Activity passed to the constructor.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.entity.FunctionalDetailsEntity;

public class FunctionalDetailsBinder extends ItemViewBinder<FunctionalDetailsEntity, FunctionalDetailsBinder.ViewHolder> {


    private Activity mActivity;


    /**
     * The activity is kept for the whole binder lifetime; Glide requests and the preview screen
     * are started with it.
     */
    public FunctionalDetailsBinder(Activity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with attachToRoot false so RecyclerView can add the view itself while still
        // using the parent's layout params.
        View root = inflater.inflate(R.layout.functional_details_list_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FunctionalDetailsEntity item) {

        holder.bind(item, holder.getAdapterPosition());
    }


    /**
     * Not static, so each holder can reach the binder's mActivity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.functional_details_image)
        ImageView mImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        private void bind(FunctionalDetailsEntity item, int position) {
            // fitCenter scales the whole picture into the view without cropping.
            Glide.with(mActivity).load(item.getUrl()).fitCenter().into(mImage);
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the tapped item's single URL is passed, which is why the start index is
                    // 0 and the "1/9" style indicator is turned off.
                    ImagePreview.getInstance()
                            // 上下文
                            .setContext(mActivity)

                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(0)

                            .setImage(item.getUrl())
                            // 加载策略
                            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                            // 保存的文件夹名称
                            .setFolderName("JS/image")

                            // 缩放动画时长，单位ms；
                            .setZoomTransitionDuration(300)
                            // 是否启用点击图片关闭
                            .setEnableClickClose(true)
                            // 是否启用上拉/下拉关闭
                            .setEnableDragClose(true)

                            // 是否显示关闭按钮
                            .setShowCloseButton(false)
                            // 关闭按钮图标resId；
                            .setCloseIconResId(R.drawable.ic_action_close)
                            // 是否显示下载按钮
                            .setShowDownButton(true)
                            // 下载按钮图标resId；
                            .setDownIconResId(R.drawable.icon_download_new)

                            // 设置是否显示指示器（"1/9"这种指示器）
                            .setShowIndicator(false)
                            // 加载失败时的占位图
                            .setErrorPlaceHolder(R.drawable.load_failed)

                            // 点击大图的事件
                            .setBigImageClickListener(new OnBigImageClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    //原图界面点击的事件。

                                }
                            })

                            // 长按大图的事件
                            .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                                @Override
                                public boolean onLongClick(View view, int position) {
                                    //原图界面长按的事件。
                                    // 返回值代表是否已经消费掉该事件，false代表未消费，会继续传递下去，true代表消费掉，不再传递；
                                    return false;
                                }
                            })

                            .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            })

                            // 带加载百分比文字的圆形进度条样式
                            .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                                @Override
                                public void progress(View view, int progress) {

                                    // The views are looked up in the circle-with-text progress
                                    // layout chosen above. A progress value of 42 fills the bar to
                                    // 42 and shows "42%".
                                    ProgressBar progressView = view.findViewById(R.id.sh_progress_view);
                                    TextView progressText = view.findViewById(R.id.sh_progress_text);

                                    progressView.setProgress(progress);
                                    progressText.setText(progress + "%");

                                }

                                @Override
                                public void finish(View view) {
                                }
                            })


                            // 开启预览
                            .start();
                }
            });
        }
    }
}
