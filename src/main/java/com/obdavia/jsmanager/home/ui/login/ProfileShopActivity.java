/*
 * Shows an identity-choice screen with a rounded shop banner and two actions, join a shop or
 * create one. Each action opens its own activity and closes this one. The toolbar menu item and
 * the back key both go to MainActivity and finish this screen instead. ButterKnife routes each
 * shop button to OnClickDispach first and then to that button's own handler, onJoinClick or
 * onCreateClick.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.method.ToolbarView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProfileShopActivity extends HBaseActivity {

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.profile_shop_banner)
    ImageView mShopBanner;


    @Override
    protected int getViewId() {
        return R.layout.activity_profile_shop;
    }

    @Override
    protected void initBusinessData() {
    }

    @Override
    public void initView() {
        // The toolbar is inflated into root_view, so the layout must provide that id.
        new ToolbarView(this)
                .inflate(findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("选择身份")
                .setMenu("跳过", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing after the start means that going back from MainActivity does
                        // not return to this screen.
                        Intent intent = new Intent(ProfileShopActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        //设置背景图
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(12, 0, RoundedCornersTransformation.CornerType.ALL));
        // The transformation center-crops the image and then rounds all four corners with a radius
        // of 12 and a margin of 0. The request is built on the application context, so it is tied
        // to the application rather than to this activity.
        Glide.with(this.getApplicationContext())
                .load(R.mipmap.ic_icon_shop_bg)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(multi))
                .into(mShopBanner);

    }


    @OnClick(R.id.join_shop)
    public void onJoinClick() {
    }

    @OnClick({R.id.join_shop, R.id.create_shop})
    void OnClickDispach(View view) {
        // Both branches pass the same "First" argument and differ only in the activity class they
        // start. An id that matches neither case starts nothing, but the screen still finishes.
        switch (view.getId()) {
            case R.id.join_shop:
                //加入门店
                CommonUtils.startActivityByIntent(this, JoinShopActivity.class,"First");
                break;
            case R.id.create_shop:
                //创建门店
                CommonUtils.startActivityByIntent(this, CreateShopActivity.class,"First");
                break;
        }
        // finish runs after either branch, so this screen is gone once the next activity has been
        // asked to start.
        this.finish();
    }

    @OnClick(R.id.create_shop)
    public void onCreateClick() {

    }

    /**
     * super is not called. Back opens MainActivity and finishes this screen, as skip does.
     */
    @Override
    public void onBackPressed() {
        CommonUtils.startActivityByIntent(this,MainActivity.class);
        finish();
    }

    /**
     * The body is empty and super is not called, so no result delivered to this activity is
     * handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
