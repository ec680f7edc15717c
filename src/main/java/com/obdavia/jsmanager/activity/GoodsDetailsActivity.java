/*
 * Shows a product's detail page in a WebView and lets the user share the product. initData adds
 * the toolbar and configures the WebView. handleIntent reads the product and both page addresses
 * from the intent, then loads the detail page for that product and the signed-in user. The share
 * button hands the product to ShareGoods with a listener that reports the outcome in a toast.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.entity.GoodShareBean;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ShareGoods;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class GoodsDetailsActivity extends AppActivity {
    @BindView(R.id.goods_details_webView)
    WebView mWebView;

    private WebChromeClient mWebchromeClient;
    private static final String TAG = "GoodsDetailsActivity";
    /**
     * Product passed in under the ShareGoods extra; handleIntent reads its id, so that extra must
     * be present.
     */
    private GoodShareBean.DataBean.ShareProductListBean.ProductBean mProduct;
    /**
     * Page address given to ShareGoods when sharing, taken from the H5 extra.
     */
    private String mH5;
    /**
     * Base address of the detail page, from the H5Detail extra; the product id and user id are
     * appended as query parameters.
     */
    private String mH5Detailurl;


    @Override
    protected void initData() {

        // The settings are applied in order, so the second cache mode call replaces LOAD_DEFAULT,
        // and pages come from cache when one exists and from the network otherwise.
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint().setTitle(getString(R.string.GoodsDetails_Name));
        //获取webview设置关联对象
        WebSettings webSetting = mWebView.getSettings();
        //使能javascript支持
        webSetting.setJavaScriptEnabled(true);
        //设置页面缓存方式为默认
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        /*设置页面缓存方式为优先使用缓存
         *  同样如果需要还有刷新的功能，那么这里需要切换成默认缓存
         * */
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置存储
        webSetting.setDomStorageEnabled(true);
        //设置是否支持缩放
        webSetting.setSupportZoom(true);
        //设置是否使用内置缩放
        webSetting.setBuiltInZoomControls(true);
        //适配手机屏幕尺寸
        webSetting.setUseWideViewPort(true);
        //设置是否支持插件
        webSetting.setPluginState(WebSettings.PluginState.ON);
        //隐藏缩放控件
        webSetting.setDisplayZoomControls(false);
        //允许访问文件
        webSetting.setAllowFileAccess(true);
        //支持JS开启新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //KITKAT及以上自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The API level decides this setting: images load automatically from KITKAT on and are
            // off below it.
            webSetting.setLoadsImagesAutomatically(true);
        }else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        //启用应用缓存
        webSetting.setAppCacheEnabled(true);

        webSetting.setDefaultTextEncodingName("utf-8");
        // Every followed link is loaded into this same view, so navigation stays on this screen.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //需要设置返回true，否则继续使用新开Activity打开URL
                webView.loadUrl(s);
                return true;
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mProduct = (GoodShareBean.DataBean.ShareProductListBean.ProductBean) intent.getSerializableExtra("ShareGoods");
        //获取H5,userID
        mH5 = intent.getStringExtra("H5");
        mH5Detailurl = intent.getStringExtra("H5Detail");
        // The user id comes from the stored token record, giving for example <detail
        // address>?id=<product id>&hkpUserId=<user id>; the same address is logged on the next
        // line.
        mWebView.loadUrl(mH5Detailurl+"?id="+mProduct.getId()+"&hkpUserId="+GreenDao.getToken().queryTokenEntity().getUser_id());
        Log.d(TAG, "handleIntent: "+mH5Detailurl+"?id="+mProduct.getId()+"&hkpUserId="+GreenDao.getToken().queryTokenEntity().getUser_id());
    }

    /**
     * ShareGoods is built from this activity and the share page address, and each callback shows
     * its toast using the MobSDK context rather than the activity.
     */
    @OnClick(R.id.goods_btn_next)
    public void onShare(){
        //获取分享商品信息
        ShareGoods.getInstance(this, mH5).setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MToast.showAtCenter(MobSDK.getContext(), "分享成功");
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MToast.showAtCenter(MobSDK.getContext(),"分享失败");
            }
            @Override
            public void onCancel(Platform platform, int i) {
                MToast.showAtCenter(MobSDK.getContext(),"分享已取消");
            }
        }).share(mProduct);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.goods_details_activity;
    }
}
