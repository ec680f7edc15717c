/*
 * Shares one product to WeChat, WeChat Moments, QQ, QZone, SMS or Sina Weibo through ShareSDK.
 * getInstance builds an instance bound to a context and an H5 base URL. setPlatformActionListener
 * stores the callback that each platform share method hands to its Platform before sharing. share
 * shows the PopWindowView picker, and the chosen position routes to one platform method, mostly
 * after checking that the client app is installed. Each platform method fills a fresh ShareParams,
 * mostly with the product's name, description, image and a link of the form base URL + "?id=" +
 * product id + "&hkpUserId=" + the stored token's user id, then calls Platform.share;
 * onOneKeyShare is a separate path through the OnekeyShare dialog.
 */
package com.obdavia.jsmanager.method;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obdavia.jsmanager.entity.GoodShareBean;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.InterfaceUrl;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.DemoUtils;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;

public class ShareGoods {
    private static final String TAG = "ShareGoods";
    static ShareGoods mInstance;
    /**
     * 分享页面图标类
     */
    private PopWindowView mPopWindowView;
    private Context mContext;
    private String mH5Url;
    /**
     * Passed to every platform in the share methods below; it stays null unless
     * setPlatformActionListener was called on this same instance, and in that case the platforms
     * receive a null listener.
     */
    PlatformActionListener mPlatformActionListener;
    /**
     * Fixed coordinates that shareSinaText attaches to each Weibo share; because they are public
     * static, a change made anywhere applies to later Sina shares from every instance.
     */
    public static float latitude= 23.169f;
    public static float longitude= 112.908f;
    /**
     * The PopWindowView is created here from the context, so each instance builds its own picker.
     */
    private ShareGoods(Context context, String h5Url) {
        mContext = context;
        mH5Url = h5Url;
        mPopWindowView = new PopWindowView(mContext);
    }

    /**
     * Each call returns a new instance, so a listener set on an earlier instance is not carried
     * over.
     */
    public static ShareGoods getInstance(Context context, String h5Url) {
        return new ShareGoods(context, h5Url);
    }

    /**
     * Returns this instance.
     */
    public ShareGoods setPlatformActionListener(PlatformActionListener platformAction) {
        this.mPlatformActionListener = platformAction;
        return this;
    }

    /**
     * When MUtils reports the product or the H5 URL as empty, only the failure toast is shown.
     * Otherwise the picker position selects the target: 0 WeChat mini program, 1 Moments web page,
     * 2 QQ, 3 QZone, 4 SMS, 5 Sina Weibo; any other position does nothing. SMS is sent without any
     * installed-client check.
     */
    public void share(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        if (!MUtils.isObjectEmpty(beanRed) && !MUtils.isStringEmpty(mH5Url)) {
            mPopWindowView.initOneKeyShareView(position -> {
                switch (position) {
                    case 0://分享微信
                        if (DemoUtils.isValidClient("com.tencent.mm")) {
                            shareMiniProgram(beanRed);
                        } else {
                            MToast.showAtCenter(mContext, "请先安装微信");
                        }
                        break;
                    case 1://朋友圈
                        if (DemoUtils.isValidClient("com.tencent.mm")) {
                            shareWebpager(beanRed);
                        } else {
                            MToast.showAtCenter(mContext, "请先安装微信");
                        }
                        break;
                    case 2://分享到QQ
                        // QQ and QZone are checked against the mPks list of QQ client package
                        // names rather than a single package.
                        if (DemoUtils.isValidClient(mPks)) {
                            shareQQWebPager(beanRed);
                        } else {
                            MToast.showAtCenter(mContext, "没有QQ相关应用");
                        }
                        break;
                    case 3://分享到QQZone
                        if (DemoUtils.isValidClient(mPks)) {
                            shareQQZoneWebPager(beanRed);
                        } else {
                            MToast.showAtCenter(mContext, "没有QQ相关应用");
                        }
                        break;
                    case 4://发送短信
                        shareSMSText(beanRed);
                        break;
                    case 5://分享新浪微博
                        // The break inside the if skips the toast when Weibo is installed; without
                        // it, control reaches the install-first toast below.
                        if (DemoUtils.isValidClientSina("com.sina.weibo")) {
                            shareSinaText(beanRed);
                            break;
                        }
                        MToast.showAtCenter(mContext, "请先安装Sina微博");
                        break;
                }
            }).showOnkeyShare();
        } else {
            MUtils.toast(mContext, "商品分享失败");
        }
    }

    /**
     * Builds a OnekeyShare dialog with the product title, description and image URL, and uses the
     * same product link for both titleUrl and url; imagePath is an android.resource URI built from
     * this app's package name. Unlike the platform methods, it sets no PlatformActionListener.
     */
    public void onOneKeyShare(Context context, GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        OnekeyShare oks = new OnekeyShare();
        oks.setAddress("");
        oks.setTitle(beanRed.getName());
        // With product id 7 and user id 42 the link is mH5Url + "?id=7&hkpUserId=42"; the same
        // link is rebuilt at every use, and each build reads the token again through GreenDao.
        oks.setTitleUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(beanRed.getDesc());
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        final String pkgName = context.getPackageName();
        String imgPath = "android.resource://" + pkgName + "/2131820548";
        oks.setImagePath(imgPath);
        oks.setImageUrl(beanRed.getPicFilePath());
        oks.setUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The customize callback runs for the platform the user picked. For WeChat it
                // starts a separate mini-program share through shareMiniProgram. For Moments,
                // which is matched by its literal name, it switches the params to a web page
                // carrying the product link.
                if (platform.getName().equals(Wechat.NAME)) {//微信（好友）
                    shareMiniProgram(beanRed);
                }
                if (platform.getName().equals("WechatMoments")) {//微信（朋友圈）
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
                }
            }
        });
        oks.show(context);
    }

    /**
     * 分享微信小程序
     */
    public void shareMiniProgram(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        // Shares a WeChat mini-program card. The URL is the H5 product link, and WxPath opens the
        // goods_detail page inside the mini program with the same id and hkpUserId query. The
        // mini-program type comes from InterfaceUrl.Url_Debug, and the user name is a fixed
        // string.
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams wxMiniParams = new Platform.ShareParams();
        wxMiniParams.setText(beanRed.getDesc());
        // Every platform title passes through setNewName, so it carries the coupon prefix.
        wxMiniParams.setTitle(setNewName(beanRed.getName()));
        wxMiniParams.setUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        wxMiniParams.setWxUserName("YOUR_WX_MINI_PROGRAM_USERNAME");
        wxMiniParams.setWxMiniProgramType(InterfaceUrl.Url_Debug);
        wxMiniParams.setWxPath("/pages/goods_detail/goods_detail?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        wxMiniParams.setImageUrl(beanRed.getPicFilePath());
        wxMiniParams.setShareType(Platform.SHARE_WXMINIPROGRAM);
        wx.setPlatformActionListener(mPlatformActionListener);

        wx.share(wxMiniParams);
    }

    /**
     * 分享微信朋友圈
     */
    public void shareWebpager(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        // Moments gets a plain web-page card whose link is the H5 product URL.
        Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams wxPagerParams = new Platform.ShareParams();
        wxPagerParams.setText(beanRed.getDesc());
        wxPagerParams.setTitle(setNewName(beanRed.getName()));
        wxPagerParams.setUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        wxPagerParams.setImageUrl(beanRed.getPicFilePath());
        wxPagerParams.setShareType(Platform.SHARE_WEBPAGE);
        circle.setPlatformActionListener(mPlatformActionListener);
        circle.share(wxPagerParams);
    }

    /**
     * 分享QQ链接
     */
    public void shareQQWebPager(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        // For QQ the link goes into titleUrl only, not url.
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams qZoneParams = new Platform.ShareParams();
        qZoneParams.setText(beanRed.getDesc());
        qZoneParams.setTitle(setNewName(beanRed.getName()));
        qZoneParams.setTitleUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        qZoneParams.setImageUrl(beanRed.getPicFilePath());
        qZoneParams.setShareType(Platform.SHARE_WEBPAGE);

        qzone.setPlatformActionListener(mPlatformActionListener);
        qzone.share(qZoneParams);
    }

    /**
     * 分享QQ空间链接
     */
    public void shareQQZoneWebPager(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        // QZone sets the link as both url and titleUrl, and logs the image path and the link at
        // debug level before sharing.
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams qZoneParams = new Platform.ShareParams();
        qZoneParams.setText(beanRed.getDesc());
        qZoneParams.setTitle(setNewName(beanRed.getName()));
        qZoneParams.setUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        qZoneParams.setTitleUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        qZoneParams.setImageUrl(beanRed.getPicFilePath());
        Log.d(TAG, "shareQQZoneWebPager: "+beanRed.getPicFilePath());
        Log.d(TAG, "shareQQZoneWebPager: "+mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        qZoneParams.setShareType(Platform.SHARE_WEBPAGE);

        qzone.setPlatformActionListener(mPlatformActionListener);
        qzone.share(qZoneParams);
    }

    /**
     * 分享QQ空间图片
     */
    public void shareQQZoneImage(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams qZoneParams = new Platform.ShareParams();
        qZoneParams.setShareType(Platform.SHARE_IMAGE);
        qzone.setPlatformActionListener(mPlatformActionListener);
        qzone.share(qZoneParams);
    }

    /**
     * 新浪微博分享
     */
    public void shareSinaText(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        // Weibo gets the prefixed name as its text rather than the description. It is sent as an
        // image share with the product image, the link and the class-wide latitude and longitude.
        Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sinaParams = new Platform.ShareParams();
        sinaParams.setText(setNewName(beanRed.getName()));
        sinaParams.setImageUrl(beanRed.getPicFilePath());
        sinaParams.setUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        sinaParams.setShareType(Platform.SHARE_IMAGE);
        sinaParams.setLongitude(longitude);
        sinaParams.setLatitude(latitude);
        sinaPlatform.setPlatformActionListener(mPlatformActionListener);
        sinaPlatform.share(sinaParams);
    }

    public void shareSMSText(GoodShareBean.DataBean.ShareProductListBean.ProductBean beanRed) {
        // The SMS share carries the description, the prefixed title and the link, but no image.
        Platform shareToShortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
        Platform.ShareParams shareToShortMessageParams = new Platform.ShareParams();
        shareToShortMessageParams.setText(beanRed.getDesc());
        shareToShortMessageParams.setTitle(setNewName(beanRed.getName()));
        shareToShortMessageParams.setUrl(mH5Url + "?id=" + beanRed.getId() + "&hkpUserId=" + GreenDao.getToken().queryTokenEntity().getUser_id());
        shareToShortMessage.setPlatformActionListener(mPlatformActionListener);
        shareToShortMessage.share(shareToShortMessageParams);
    }

    // QQ 相关应用的包名
    private String[] mPks = new String[]{"com.tencent.mobileqq", "com.tencent.mobileqqi", "com.tencent.qqlite", "com.tencent.minihd.qq", "com.tencent.tim"};

    /**
     * Prepends the fixed coupon tag without trimming or checks, so "Tea" becomes "#点击领取商城优惠券#Tea";
     * a null name yields the tag followed by "null".
     */
    public String setNewName(String name) {
        String str = "#点击领取商城优惠券#" + name;
        return str;
    }

}
