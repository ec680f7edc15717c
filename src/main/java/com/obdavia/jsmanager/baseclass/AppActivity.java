/*
 * Abstract base activity, built on BaseActivity, whose subclasses supply a layout id and initData.
 * onCreate sets the layout, binds views, optionally adds a first fragment, then runs initData and
 * finally handleIntent, in that order. The rest are helpers: showing and hiding the shared loading
 * dialog, bold-titled help bubbles, runtime permission checks, turning money strings into whole
 * hundredths, and reading the shop id from the basic-user entity queried through GreenDao.
 */
package com.obdavia.jsmanager.baseclass;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.obdavia.jsmanager.bean.Permission;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.SharedPerferenceUtil;
import com.kingja.loadsir.core.LoadService;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public abstract class AppActivity extends BaseActivity {
    public OnEventListener onEventListener;
    public OnEventListener getOnEventListener() {
        return onEventListener;
    }
    /**
     * Single no-argument callback, held in the public onEventListener field.
     */
    public interface OnEventListener {
        void OnEvent();
    }
   public LoadService loadService;
    @Override
    protected abstract int getContentViewId();

    protected abstract void initData();

    /**
     * Returns null by default, so onCreate adds no first fragment unless a subclass overrides this
     * and getFragmentContentId.
     */
    protected BaseFragment getFirstFragment() {
        return null;
    }

    /**
     * Zero means no fragment container, and onCreate skips the first-fragment step while this
     * stays 0.
     */
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // The first fragment is added only when the manager holds no fragments, so fragments
        // restored after recreation are not duplicated.
        if (getFragmentContentId() != 0&&(getSupportFragmentManager().getFragments()==null
                || getSupportFragmentManager().getFragments().size()==0)) {
            BaseFragment firstFragment = getFirstFragment();
            if (firstFragment != null) {
                addFragment(firstFragment);
            }
        }
        // initData runs after views are bound and before handleIntent, so intent handling can rely
        // on data set up here.
        initData();
        if (getIntent() != null) {
            handleIntent(getIntent());
        }

    }

    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        // The shared loading dialog is dismissed before teardown; super.onDestroy is wrapped so an
        // exception from it is printed instead of propagating.
        hideFragmenting();

        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    protected void LoadingProgress(String msg){
        showLoadingProgress(msg);
    }

    protected void TouchLoadingProgress(String msg){
        showLoadingTouchProgress(msg);
    }

    /**
     * Closes the LoadingDialogFragment instance through hideFragmenting, not through
     * hideLoadingProgress, which BaseFragment uses for its own closedLoadingProgress.
     */
    protected void  closedLoadingProgress(){
        hideFragmenting();
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float alpha) {
        // Alpha runs from 0 (transparent) to 1 (opaque); the change takes effect when the
        // attributes are written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);

    }
    public void startActivityRequest( Intent intent, int requestCode){
        // The new-task flag is cleared so the result is delivered back to this activity.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent,requestCode);
    }
    public void startNewActivity(Intent intent){
        // setFlags replaces every existing flag with FLAG_ACTIVITY_NEW_TASK alone, unlike
        // startActivityRequest, which clears just that bit.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void showHelp(String title, String msg, View view) {
        // The bubble text is the title plus a colon in bold, followed by msg; the padding values
        // 0, 40dp, 2dp and 0 are passed to the popup in that order.
        Spanny titleContent = new Spanny(title+":",new StyleSpan(Typeface.BOLD)).append(msg);
        new PopWindowView<>(this).initBubbleView(titleContent).setPadding(0, MUtils.dpToPx(this,40), MUtils.dpToPx(this,2),0).showPopBubble(view);
    }

    public void showHelpNoTitle(String msg, View view) {
        Spanny titleContent = new Spanny(msg);
        new PopWindowView<>(this).initBubbleView(titleContent).setPadding(0, MUtils.dpToPx(this,40), MUtils.dpToPx(this,2),0).showPopBubble(view);
    }

    /**
     * Same as the three-argument showHelp, except that left is passed as given, without dp
     * conversion.
     */
    public void showHelp(String title, String msg, View view, int left) {
        Spanny spanny = new Spanny(title+":",new StyleSpan(Typeface.BOLD)).append(msg);
        new PopWindowView<>(this).initBubbleView(spanny).setPadding(left, MUtils.dpToPx(this,40), MUtils.dpToPx(this,2),0).showPopBubble(view);
    }

    public void showHelpNoTitle(String msg, View view, int left) {
        Spanny spanny = new Spanny(msg);
        new PopWindowView<>(this).initBubbleView(spanny).setPadding(left, MUtils.dpToPx(this,40), MUtils.dpToPx(this,2),0).showPopBubble(view);
    }

    public void showHelp(String title, String msg,String title_t, String msg_t, View view, int left) {
        // The second title/message pair is built the same way and appended directly after msg,
        // with no separator.
        Spanny titleContent_t = new Spanny(title_t+":",new StyleSpan(Typeface.BOLD)).append(msg_t);
       Spanny titleContent = new Spanny(title+":",new StyleSpan(Typeface.BOLD)).append(msg).append(titleContent_t);
        new PopWindowView<>(this).initBubbleView(titleContent).setPadding(left, MUtils.dpToPx(this,40), MUtils.dpToPx(this,2),0).showPopBubble(view);
    }

    public void showHelpNoTitle(String msg,String title_t, String msg_t, View view, int left) {
        // Unlike showHelp, neither title here is bold.
        Spanny titleContent_t = new Spanny(title_t+":").append(msg_t);
        Spanny titleContent = new Spanny(msg).append(titleContent_t);
        new PopWindowView<>(this).initBubbleView(titleContent).setPadding(left, MUtils.dpToPx(this,40), MUtils.dpToPx(this,2),0).showPopBubble(view);
    }

    @TargetApi(23)
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Below API 23 nothing is requested, so no permission result callback arrives.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, requestCode);
        }
    }

    @TargetApi(23)
    public boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        // Before API 23, declared permissions are granted at install time, so true is returned.
        return true;
    }
    public  long getLongMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0l;
        } else {
            // Example: "12.345" rounds half-up to 12.35, and times 100 gives 1235. Non-numeric
            // text makes BigDecimal throw NumberFormatException.
            return  (new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).longValue());
        }


    }
    public  long getMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0l;
        } else {

            // Every character other than digits and dots is dropped, so "abc12.5x" becomes "12.5"
            // and then 1250; text with no digits left makes BigDecimal throw
            // NumberFormatException.
            String dd=Pattern.compile("[^0-9.]").matcher(money).replaceAll("").trim();
            return (new BigDecimal(dd).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).longValue());
        }


    }
    public  Long getDiscount (String money) {

            // Only digits are kept, and dots are dropped too, so "8.5" becomes 85; no digits
            // returns 0, and a digit run beyond the long range makes Long.valueOf throw.
            String dd = Pattern.compile("[^0-9]").matcher(money).replaceAll("").trim();
            if (TextUtils.isEmpty(dd)){
                return 0L;
            }else {
                return Long.valueOf(dd);
            }



    }
    public void loadingFragment() {
        try {
            // Uses the shared LoadingDialogFragment instance; exceptions from showing or
            // dismissing it are printed and ignored.
            LoadingDialogFragment.getInstance().show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideFragmenting() {
        try {
            LoadingDialogFragment.getInstance().dismis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public String getShopId() {
        // Re-queries the basic-user entity on every call and builds a query string; shop id 42
        // gives "?shopId=42".
        String shopId = "?shopId=" + GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
        return shopId;
    }
    public Long getShopIdLong() {
        return GreenDao.getBasicUser().queryBasicUserEntity().getShopid();

    }
        public boolean getPromission(int position){

           // position indexes Permission.values() by ordinal, and that entry's msg is the
           // preference key; false is returned when nothing is stored, and an index outside the
           // enum throws ArrayIndexOutOfBoundsException.
           return (boolean)SharedPerferenceUtil.getInstance().getData(this, Permission.values()[position].getMsg(),false);


        }


}
