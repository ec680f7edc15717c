/*
 * Lists card items in three tabs: all cards, type "1" and type "2" (rechargeable and times cards
 * by their titles). Each tab is a CardItemFragment in a ViewPager tied to the TabLayout. The
 * toolbar's add menu opens a centred popup offering the two card editors. While the popup is shown
 * the window is dimmed, and its dismiss listener undoes the dimming. The member id and name from
 * the launching intent are exposed through public getters. A LoadSir loading view is registered on
 * R.id.empty and handed to PostUtil with a 1000 ms delay.
 */
package com.obdavia.jsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.ComFragmentPageAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.diyview.TabLayout;
import com.obdavia.jsmanager.fragment.CardItemFragment;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡项列表，可添加充值卡或次卡
 */
public class CardItemActivity extends AppActivity implements View.OnClickListener {
    private TabLayout mCardTlTabs;
    private ViewPager mCardVpContent;
    private List<Fragment> fragments;
    /**
     * Tab titles, in the same order as the fragments added in assignViewPage.
     */
    private String[] titles = {"全部", "充值卡", "次卡"};
    private long mIntExtra;

    public long getMemberIdExtra() {
        return mIntExtra;
    }

    private String mName;

    public String getName() {
        return mName == null ? "" : mName;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card_item;
    }

    @Override
    protected void initData() {
        assignViews();
        assignViewPage();
        // The popup is built last but before any menu tap can happen, and the add menu's click
        // relies on mPopupWindow being set here.
        assignPopupWindow();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extras give 0 for the member id and null for the name; getName turns that null
        // into an empty string.
        mIntExtra = intent.getLongExtra("MMEMBERID", 0);
        mName = intent.getStringExtra("name");
    }

    private ComFragmentPageAdapter mPageAdapter;
    private PopupWindow mPopupWindow;
    private void assignPopupWindow(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.popupwindow_select_card, null, false);
        ImageView mCancelPopup =  popupWindow.findViewById(R.id.cancel_popup);
        Button rechargeableCard = popupWindow.findViewById(R.id.rechargeable_card);
        Button mTimesApplyCard =  popupWindow.findViewById(R.id.times_apply_card);
        mCancelPopup.setOnClickListener(this);
        rechargeableCard.setOnClickListener(this);
        mTimesApplyCard.setOnClickListener(this);
        // The popup is full width, as tall as its content, and focusable, so it takes key input
        // such as the back key while open.
        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.pop_show);
    }

    /**
     * Dims the activity window to 70% alpha while the popup is shown. Each call sets a new dismiss
     * listener that restores alpha to 1 and replaces the previous one, so any way of dismissing
     * brightens the window again.
     */
    private void addBackground(){
        WindowManager.LayoutParams layoutParams =getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams =getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
    }
    private void assignViewPage() {
        // The fragment list is built only once per activity instance, while the adapter is
        // recreated on each call.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(CardItemFragment.newInstance(null));
            fragments.add(CardItemFragment.newInstance("1"));
            fragments.add(CardItemFragment.newInstance("2"));
        }

        mPageAdapter = new ComFragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        mCardVpContent.setAdapter(mPageAdapter);
        mCardTlTabs.setupWithViewPager(mCardVpContent);
    }

    private void assignViews() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getString(R.string.carditem))
                .setMenu("添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        addBackground();
                    }
                })
                .setMenu(getPromission(6));


        mCardTlTabs = findViewById(R.id.card_tl_tabs);
        mCardVpContent = findViewById(R.id.card_vp_content);

        loadService = new LoadSir.Builder()
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class)
                .build()
                .register(getWindow().getDecorView().findViewById(R.id.empty), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Retrying simply switches the load service to its success state.
                        loadService.showSuccess();
                    }
                });

        PostUtil.postSuccessDelayed(loadService, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_popup:
                // Each button closes the popup; the two card buttons first start their editor
                // screen. Dismissing fires the listener set in addBackground, which restores the
                // window brightness.
                mPopupWindow.dismiss();
                break;
            case R.id.rechargeable_card:
                MUtils.intent(this, new Intent(CardItemActivity.this, RechargeCardEditeActivity.class));
                mPopupWindow.dismiss();
                break;
            case R.id.times_apply_card:
                MUtils.intent(this, new Intent(CardItemActivity.this, TimesApplyEditeActivity.class));
                mPopupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the activity's window.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
