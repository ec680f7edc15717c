/*
 * Binds views of the fragment's layout into the fragment's fields and sends clicks from nineteen
 * views to the fragment's one OnClickDispach handler. The constructor finds each view by resource
 * id inside source, casts it where a typed field receives it, and keeps every clickable view in a
 * private field. unbind reverses all of this: it nulls the fragment's view fields and detaches
 * every listener. It may run only once after construction, and a second call throws.
 */
package com.obdavia.jsmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.ytjojo.shadowlayout.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LastFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is what unbind checks to detect a
   * second call.
   */
  private LastFragment target;

  /**
   * Kept only so unbind can detach the listener. Switch, assistant and help tips are also stored
   * in fragment fields, but the other sixteen views are referenced nowhere else.
   */
  private View mSwitchClickView;
  private View mAssistantClickView;
  private View mHelpTipsClickView;
  private View mShopClickView;
  private View mShareClickView;
  private View mMessageClickView;
  private View mHelpClickView;
  private View mFirstLClickView;
  private View mAboutClickView;
  private View mShopInfoClickView;
  private View mShareIconClickView;
  private View mCvSecondClickView;
  private View mCvFirstClickView;
  private View mHelpIncomeClickView;
  private View mHelpOutInviteClickView;
  private View mClFirstClickView;
  private View mClSecondClickView;
  private View mClRootClickView;
  private View mAccountClickView;

  @UiThread
  public LastFragment_ViewBinding(final LastFragment target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click, so one lookup serves the
    // cast and the listener.
    View view;
    // The description string only feeds the exception message that is raised when this id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.lastfragment_ll_switch, "field 'mSwitch' and method 'OnClickDispach'");
    // Casts the view already found instead of searching again, and throws if the view is not a
    // LinearLayout.
    target.mSwitch = Utils.castView(view, R.id.lastfragment_ll_switch, "field 'mSwitch'", LinearLayout.class);
    mSwitchClickView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before it reaches doClick, so a
    // double tap normally runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so OnClickDispach must branch on v.getId() to
        // tell the nineteen sources apart.
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assistant, "field 'mll_assistant' and method 'OnClickDispach'");
    target.mll_assistant = Utils.castView(view, R.id.ll_assistant, "field 'mll_assistant'", LinearLayout.class);
    mAssistantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    // Views that take no click are found and cast in one call and are not kept in this class,
    // because unbind only needs to null the fragment field.
    target.mMaintain_assist_icon = Utils.findRequiredViewAsType(source, R.id.maintain_assist_icon, "field 'mMaintain_assist_icon'", ImageView.class);
    target.mMaintain_assist_title = Utils.findRequiredViewAsType(source, R.id.maintain_assist_title, "field 'mMaintain_assist_title'", TextView.class);
    target.mRemain = Utils.findRequiredViewAsType(source, R.id.lastfragment_remain, "field 'mRemain'", TextView.class);
    target.mHelp = Utils.findRequiredViewAsType(source, R.id.lastfragment_help, "field 'mHelp'", ImageView.class);
    target.mCash_D = Utils.findRequiredViewAsType(source, R.id.last_fragment_tv_cash, "field 'mCash_D'", TextView.class);
    target.mShopKeeperllFirst = Utils.findRequiredViewAsType(source, R.id.lastfragment_sl_first, "field 'mShopKeeperllFirst'", ShadowLayout.class);
    target.mShopKeeperllSecond = Utils.findRequiredViewAsType(source, R.id.lastfragment_sl_second, "field 'mShopKeeperllSecond'", ShadowLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLinearLayout'", LinearLayout.class);
    target.mProfile_page = Utils.findRequiredViewAsType(source, R.id.lastfragment_profile_page, "field 'mProfile_page'", ImageView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.last_tv_account, "field 'mAccount'", TextView.class);
    target.mCash = Utils.findRequiredViewAsType(source, R.id.last_tv_cash, "field 'mCash'", TextView.class);
    target.mShopKeeperIcon = Utils.findRequiredViewAsType(source, R.id.lastfragment_shopkeeper_icon, "field 'mShopKeeperIcon'", ImageView.class);
    target.miv_usricon = Utils.findRequiredViewAsType(source, R.id.iv_usricon, "field 'miv_usricon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'mHelpTips' and method 'OnClickDispach'");
    target.mHelpTips = Utils.castView(view, R.id.iv_help, "field 'mHelpTips'", ImageView.class);
    mHelpTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.lastfragment_version, "field 'mVersion'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.lastfragment_user_name, "field 'mUserName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.lastfragment_phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAssist = Utils.findRequiredViewAsType(source, R.id.lastfragment_assist, "field 'mAssist'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mlast_fragment_div = Utils.findRequiredView(source, R.id.last_fragment_v_div, "field 'mlast_fragment_div'");
    // From here on, each view is bound for clicks only. The description names just the method
    // because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'OnClickDispach'");
    mShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'OnClickDispach'");
    mShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'OnClickDispach'");
    mMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastfragment_ll_help, "method 'OnClickDispach'");
    mHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_l, "method 'OnClickDispach'");
    mFirstLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'OnClickDispach'");
    mAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopinfo, "method 'OnClickDispach'");
    mShopInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'OnClickDispach'");
    mShareIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cv_second, "method 'OnClickDispach'");
    mCvSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cv_first, "method 'OnClickDispach'");
    mCvFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastfragment_help_income, "method 'OnClickDispach'");
    mHelpIncomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastfragment_help_outInvite, "method 'OnClickDispach'");
    mHelpOutInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_first, "method 'OnClickDispach'");
    mClFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_second, "method 'OnClickDispach'");
    mClSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    // The root container is also clickable. Its id reaches OnClickDispach like any other, so a
    // click that no child consumes arrives with the cl_root id.
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'OnClickDispach'");
    mClRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'OnClickDispach'");
    mAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickDispach(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is nulled just below, and the remaining lines
    // still need the fragment.
    LastFragment target = this.target;
    // Guards against a second call: the second call throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to views that belong to the destroyed layout. Fragment
    // code that reads these fields after unbind gets null.
    target.mSwitch = null;
    target.mll_assistant = null;
    target.mMaintain_assist_icon = null;
    target.mMaintain_assist_title = null;
    target.mRemain = null;
    target.mHelp = null;
    target.mCash_D = null;
    target.mShopKeeperllFirst = null;
    target.mShopKeeperllSecond = null;
    target.mLinearLayout = null;
    target.mProfile_page = null;
    target.mAccount = null;
    target.mCash = null;
    target.mShopKeeperIcon = null;
    target.miv_usricon = null;
    target.mHelpTips = null;
    target.mRootView = null;
    target.mVersion = null;
    target.mUserName = null;
    target.mPhoneNum = null;
    target.mAssist = null;
    target.mlast_fragment_div = null;

    // Each anonymous listener captures the final target parameter, so a view that kept its
    // listener would keep the fragment reachable. Removing the listener breaks that link before
    // the reference here is dropped.
    mSwitchClickView.setOnClickListener(null);
    mSwitchClickView = null;
    mAssistantClickView.setOnClickListener(null);
    mAssistantClickView = null;
    mHelpTipsClickView.setOnClickListener(null);
    mHelpTipsClickView = null;
    mShopClickView.setOnClickListener(null);
    mShopClickView = null;
    mShareClickView.setOnClickListener(null);
    mShareClickView = null;
    mMessageClickView.setOnClickListener(null);
    mMessageClickView = null;
    mHelpClickView.setOnClickListener(null);
    mHelpClickView = null;
    mFirstLClickView.setOnClickListener(null);
    mFirstLClickView = null;
    mAboutClickView.setOnClickListener(null);
    mAboutClickView = null;
    mShopInfoClickView.setOnClickListener(null);
    mShopInfoClickView = null;
    mShareIconClickView.setOnClickListener(null);
    mShareIconClickView = null;
    mCvSecondClickView.setOnClickListener(null);
    mCvSecondClickView = null;
    mCvFirstClickView.setOnClickListener(null);
    mCvFirstClickView = null;
    mHelpIncomeClickView.setOnClickListener(null);
    mHelpIncomeClickView = null;
    mHelpOutInviteClickView.setOnClickListener(null);
    mHelpOutInviteClickView = null;
    mClFirstClickView.setOnClickListener(null);
    mClFirstClickView = null;
    mClSecondClickView.setOnClickListener(null);
    mClSecondClickView = null;
    mClRootClickView.setOnClickListener(null);
    mClRootClickView = null;
    mAccountClickView.setOnClickListener(null);
    mAccountClickView = null;
  }
}
