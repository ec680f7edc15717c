/*
 * Hosts the main screen: a ViewPager of four fragments kept in step with a four-tab bottom
 * navigation bar, where a tab position and a page index are the same number. The pager and the
 * message-tab dot badge are static, so other classes can switch pages or show, toggle and hide the
 * dot without an instance; onDestroy clears the pager reference. On start, it fetches the unread
 * message count to set the dot and routes push pop-up opens to a message screen by type. An "exit"
 * intent clears the stored login and returns to WeiXinSplashActivity.
 */
package com.obdavia.jsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MainAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BadgeBean;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.MsgNumBean;
import com.obdavia.jsmanager.bean.PushBean;
import com.obdavia.jsmanager.diyview.CustomViewPager;
import com.obdavia.jsmanager.fragment.FirstFragment;
import com.obdavia.jsmanager.fragment.GoodsShareFragment;
import com.obdavia.jsmanager.fragment.LastFragment;
import com.obdavia.jsmanager.fragment.MessageFragment;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.StatusBarView;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppActivity
        implements BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "MainActivity";

    public boolean ismAppLinkAction() {
        return mAppLinkAction;
    }

    public void setmAppLinkAction(boolean mAppLinkAction) {
        this.mAppLinkAction = mAppLinkAction;
    }

    /**
     * True when the launching intent's action is ACTION_VIEW. It is set in onCreate and exposed
     * through ismAppLinkAction and setmAppLinkAction.
     */
    public boolean mAppLinkAction;
    /**
     * Static flag that is true while page 0 is shown. It is set in initViewPager and
     * onPageSelected.
     */
    public static boolean isFirst;
    /**
     * Static so that setViewPager and ViewPageTab work without an activity instance. Both do
     * nothing while it is null, which is the case before initViewPager runs or after onDestroy
     * clears it.
     */
    private static CustomViewPager viewPager;
    private MainAdapter mainAdapter;
    private List<Fragment> fragments;

    private FirstFragment mFirstFragment;
    private MessageFragment mMessageFragment;
    private GoodsShareFragment mGoodsShareFragment;
    private LastFragment mLastFragment;
    /**
     * Static red dot for the message tab. initShapeItem creates it hidden, and the static helpers
     * below ignore calls made before that.
     */
    @Nullable
    static ShapeBadgeItem shapeBadgeItem;
    @Nullable
    TextBadgeItem numberBadgeItem;

    private BottomNavigationBar bottomNavigationBar;

    public static void showShape(){
        if(shapeBadgeItem != null){
            shapeBadgeItem.show();
        }
    }
    public static void toggleShape(){
        if(shapeBadgeItem != null){
            shapeBadgeItem.toggle();
        }
    }
    public static void HideShape(){
        if(shapeBadgeItem != null){
            shapeBadgeItem.hide();
        }
    }

    public static void setViewPager(int position){
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the push SDK's pop-up handler read the launch intent and forward an opened
        // notification to onSysNoticeOpened.
        new PopupNotifyClick(new PopupNotifyClickListener() {
            @Override
            public void onSysNoticeOpened(String title, String s1, Map<String, String> extraMap) {
                MainActivity.this.onSysNoticeOpened(title, s1, extraMap);
            }
        }).onCreate(this, getIntent());

        // Tells NetWorkQuery that a main screen exists; onDestroy sets it back to false.
        NetWorkQuery.isMainexsit = true;
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        // An ACTION_VIEW launch marks the activity as opened from a link. The data Uri is only
        // logged.
        mAppLinkAction = Intent.ACTION_VIEW.equals(action);
        Log.e(TAG, "onCreate: " + action + "*****" + new Gson().toJson(data));
    }

    /**
     * Set from the push type, and sent as the message_id extra by intent().
     */
    private String mMessageId;
    private PushBean mPushBean;

    /**
     * Converts the extra map into a PushBean by writing it to JSON and reading it back, then opens
     * the message screen for its type. Types 1 to 9 each map to one activity, and any other number
     * opens nothing. A missing or non-numeric type throws inside the try block and is only
     * printed. For a type of "4", mMessageId becomes "4" and MessageExportFileActivity starts with
     * code 4.
     */
    protected void onSysNoticeOpened(String title, String s1, Map<String, String> extraMap) {

        try {

            MLog.d("JSPush 辅助弹窗 标题： ", title);
            MLog.d("JSPush 辅助弹窗 文本： ", s1);
            MLog.d("JSPush 辅助弹窗 extraMap： ", extraMap);
            String json = new Gson().toJson(extraMap);
            mPushBean = new Gson().fromJson(json, PushBean.class);
            mMessageId = mPushBean.getType();
            MLog.d("JSPush NoAction extraMap： ", mPushBean.getType());
            switch (Integer.valueOf(mPushBean.getType())) {
                case 1:
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageBusinessRecordActivity.class);
                    break;
                case 2:
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageDivideIntoActivity.class);
                    break;
                case 3:
                    //人员调用通知
                    intent(Integer.valueOf(mPushBean.getType()), this, MessagePersonnelRequisitionActivity.class);
                    break;
                case 4:
                    //资料导出通知
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageExportFileActivity.class);
                    break;
                case 5:
                    //门店邀请通知
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageShopsInviteActivity.class);
                    break;
                case 6:
                    //新版本推荐
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageVersionIntroducedActivity.class);
                    break;
                case 7:
                    //系统公告
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageNoticeActivity.class);
                    break;
                case 8:
                    //门店提交认证通知
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageShopsIdentificationActivity.class);
                    break;
                case 9:
                    //门店注销
                    intent(Integer.valueOf(mPushBean.getType()), this, MessageShopAnnulmentActivity.class);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the target with the type code under the key "MainActivity" (the class's simple name)
     * and mMessageId as message_id. FLAG_ACTIVITY_NEW_TASK lets the start work from any kind of
     * context that is passed in.
     */
    private void intent(int code, Context context, Class<?> activityName) {
        Intent intent = new Intent(context, activityName);
        intent.putExtra(MainActivity.class.getSimpleName(), code);
        intent.putExtra("message_id", mMessageId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent != null) {
            // Only an intent carrying exit=true logs the user out; any other new intent is ignored
            // here.
            boolean exit = newIntent.getBooleanExtra("exit", false);
            if (exit) {
                //清除token
                String phone_num = GreenDao.getBasicUser().getPhone_Num();
                GreenDao.getToken().deleteTokenEntity();
                GreenDao.getBasicUser().deleteBasicUserEntity();
                Intent intent = new Intent(this, WeiXinSplashActivity.class);

                intent.putExtra("switchphone", phone_num);
                startActivity(intent);
                // Finishing stops the user from returning to the main screen after the stored
                // token and user record are gone.
                finish();
            }


        }
    }

    @Override
    protected void initData() {
        // Order matters. The pager is created before the bar whose tab callbacks drive it, and the
        // unread-count request runs last, once the badge exists.
        StatusBarCompat.setTranslucent(getWindow(), true);
        initViewPager();
        initBottomNavigationBar();
        assignRedTip();
    }

    private void assignRedTip() {
        Map<String, Object> Params = new HashMap<>();
        // Sends an empty parameter map. The dot is shown only when the reply has code 0 and a data
        // count above zero: a count of 3 shows it, while a count of 0, any other code or a request
        // error hides it.
        RxEasyHttp.Params(Params).CountUnread_MsgMum(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                HideShape();
            }

            @Override
            public void onSuccess(String s) {
                // The reply is parsed twice: first as BaseBean to read the code, then as
                // MsgNumBean to read the count.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    MsgNumBean msgNumBean = new Gson().fromJson(s, MsgNumBean.class);
                    if (msgNumBean.getData() > 0) {
                        showShape();
                    }else {
                        HideShape();
                    }
                }else {
                    HideShape();
                }
            }
        });


    }

    private void initBottomNavigationBar() {
        //创建对象
        initShapeItem();
        bottomNavigationBar = (BottomNavigationBar) this.findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.setBarBackgroundColor(R.color.card_bg);
        // Removes any earlier items before the four below are added, so the bar holds only these
        // tabs.
        bottomNavigationBar.clearAll();
        bottomNavigationBar.setMode(1);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        //首页主页底部导航栏配置
        BottomNavigationItem first = new BottomNavigationItem(R.mipmap.home_major, "首页")
                .setInactiveIconResource(R.mipmap.home_minor)
                .setActiveColorResource(R.color.C282829);
        //咪沫主页底部导航栏配置
        BottomNavigationItem second = new BottomNavigationItem(R.mipmap.parergon_major, "咪沫")
                .setInactiveIconResource(R.mipmap.parergon_minor)
                .setActiveColorResource(R.color.C282829);
        //消息-底部导航栏配置
        BottomNavigationItem three = new BottomNavigationItem(R.mipmap.message_major, "消息")
                .setInactiveIconResource(R.mipmap.message_minor)
                .setActiveColorResource(R.color.C282829)
                .setBadgeItem(shapeBadgeItem);
        //我的-底部导航栏配置
        BottomNavigationItem last = new BottomNavigationItem(R.mipmap.self_major, "我的")
                .setInactiveIconResource(R.mipmap.self_minor)
                .setActiveColorResource(R.color.C282829);
        // Tab order must match the fragment order in initViewPager, because positions pass
        // unchanged between the bar and the pager in both directions.
        bottomNavigationBar.addItem(first).addItem(second)
                .addItem(three).addItem(last)
                .initialise();
    }


    private void initShapeItem() {
        // An 8 by 8 dp oval in the top-right corner, 6 dp from the edge, animating for 200 ms.
        shapeBadgeItem = new ShapeBadgeItem()
                .setShape(ShapeBadgeItem.SHAPE_OVAL)
                .setShapeColorResource(R.color.primary_red)
                .setGravity(Gravity.TOP |Gravity.RIGHT)
                .setSizeInDp(getBaseContext(), 8, 8)
                .setEdgeMarginInDp(getBaseContext(),6)
                .setAnimationDuration(200);
        // Starts hidden; assignRedTip or a BadgeBean event shows it.
        shapeBadgeItem.hide();
    }


    private void initViewPager() {
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        // The fragment list is built only once, so a repeat call reuses the same fragment
        // instances.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new FirstFragment());
            fragments.add(new GoodsShareFragment());
            fragments.add(new MessageFragment());
            fragments.add(new LastFragment());
        }
        mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mainAdapter);
        // Keeps two pages on each side alive. From page 1 or 2 all four pages stay loaded, while
        // with page 0 shown, page 3 is outside the range and is handed to the adapter to destroy.
        viewPager.setOffscreenPageLimit(2);


        viewPager.addOnPageChangeListener(this);
        //设置默认加载的界面为第一个
        viewPager.setCurrentItem(0);
        //默认是首页
        isFirst = true;


    }

    @Override
    public void onTabSelected(int position) {

        ViewPageTab(position);
    }

    /**
     * Static so other screens can switch tabs. It jumps without a scroll animation and does
     * nothing while the pager reference is null.
     */
    public static void ViewPageTab(int position) {
        System.out.println("MainActivityonTabSelected" + position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar in step when the page changes by swiping or through setViewPager, and sets
        // the status bar colour for each page.
        bottomNavigationBar.selectTab(position);
        switch (position) {
            case 0:
                // On the home page, a null identity or an identity of "3" uses CF3F4FA and shows
                // the include view. Any other identity uses primary_main and makes the view
                // invisible, which keeps its layout space.
                String identity = GreenDao.getBasicUser().getIdentity();
                if (identity == null || identity.equals("3")) {
                    new StatusBarView(this).statusBarColor(R.color.CF3F4FA,true);
                    findViewById(R.id.include).setVisibility(View.VISIBLE);
                } else {
                    new StatusBarView(this).statusBarColor(R.color.primary_main,false);
                    findViewById(R.id.include).setVisibility(View.INVISIBLE);
                }
                isFirst = true;
                break;
            case 1:
                new StatusBarView(this).statusBarColor(R.color.CF3F4FA,true);
                isFirst = false;
                break;
            case 2:
                new StatusBarView(this).statusBarColor(R.color.CF3F4FA,true);
                isFirst = false;
                break;
            case 3:
                new StatusBarView(this).statusBarColor(R.color.CF3F4FA,true);
                isFirst = false;
                break;
            default:
                new StatusBarView(this).statusBarColor(R.color.CFFFFFF,true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        NetWorkQuery.isMainexsit = false;
        // Clears the static pager only if it is still this activity's own, so the pager of a later
        // MainActivity instance is not dropped.
        if (viewPager != null && viewPager == findViewById(R.id.viewPager)) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
        super.onDestroy();
    }

    /**
     * Any delivered BadgeBean shows the dot; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(BadgeBean badgeBean) {
        shapeBadgeItem.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_main;
    }
}
