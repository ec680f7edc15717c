/*
 * Wires ProfileActivity's views to its fields and sends clicks from five views to its
 * OnClickDispatch method through debouncing listeners. The constructor looks up each required view
 * in the source tree and casts it where a field needs a concrete type. It also keeps each
 * clickable view in a field of its own so that unbind can detach that view's listener. unbind must
 * follow the constructor and works once: it nulls the activity's fields and the listeners, and a
 * second call throws.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View mProfileImageView;

  private View mNextView;

  private View mMaleView;

  private View mCityView;

  private View mTimeView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type. A layout change that drops one of these ids therefore breaks the screen when binding
    // runs.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.profile_et_namevalue, "field 'mName'", EditText.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.profile_tv_malevalue, "field 'mMale'", TextView.class);
    target.mSelectProvince = Utils.findRequiredViewAsType(source, R.id.profile_tv_cityvalue, "field 'mSelectProvince'", TextView.class);
    target.mSelectCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'mSelectCity'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.profile_tv_timevalue, "field 'mTime'", TextView.class);
    // The image view both fills a field and gets a click listener, so it is found once, then cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.profile_profile_image, "field 'mProfile_image' and method 'OnClickDispatch'");
    target.mProfile_image = Utils.castView(view, R.id.profile_profile_image, "field 'mProfile_image'", CircleImageView.class);
    mProfileImageView = view;
    // The debouncing listener ignores a rapid repeat tap while a click is still being handled, so
    // a quick double tap reaches OnClickDispatch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_btn_next, "field 'mNext' and method 'OnClickDispatch'");
    target.mNext = Utils.castView(view, R.id.profile_btn_next, "field 'mNext'", Button.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    // The three row containers have no field on the activity. Only their listener is bound, and
    // OnClickDispatch tells them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.profile_ll_male, "method 'OnClickDispatch'");
    mMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_ll_city, "method 'OnClickDispatch'");
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_ll_time, "method 'OnClickDispatch'");
    mTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispatch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mName = null;
    target.mMale = null;
    target.mSelectProvince = null;
    target.mSelectCity = null;
    target.mTime = null;
    target.mProfile_image = null;
    target.mNext = null;

    // Setting each listener to null drops the reference to the activity that the view held through
    // the anonymous listener.
    mProfileImageView.setOnClickListener(null);
    mProfileImageView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
    mMaleView.setOnClickListener(null);
    mMaleView = null;
    mCityView.setOnClickListener(null);
    mCityView = null;
    mTimeView.setOnClickListener(null);
    mTimeView = null;
  }
}
