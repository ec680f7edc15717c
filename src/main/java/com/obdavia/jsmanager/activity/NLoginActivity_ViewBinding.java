/*
 * Binds the login screen's views to NLoginActivity fields and wires five of them to its
 * OnClickDispach handler. Each clickable view is looked up, cast to its field type, kept in a
 * private field and given a debouncing listener. The kept fields let unbind remove those listeners
 * later. unbind throws if called twice, nulls every activity field and detaches each listener.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public class NLoginActivity_ViewBinding implements Unbinder {
  private NLoginActivity target;

  /**
   * These five fields hold the clickable views whose listeners unbind must clear.
   */
  private View view2131296832;

  private View view2131296867;

  private View view2131297122;

  private View view2131297125;

  private View view2131297128;

  @UiThread
  public NLoginActivity_ViewBinding(NLoginActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NLoginActivity_ViewBinding(final NLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.N_tx_protocol, "field 'mN_tx_protocol' and method 'OnClickDispach'");
    target.mN_tx_protocol = Utils.castView(view, R.id.N_tx_protocol, "field 'mN_tx_protocol'", TextView.class);
    view2131296832 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All five listeners call the same
    // handler, which must tell the views apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    // The shadow layout, title, tip container, the two inputs and the counter are bound as fields
    // only, with no click handling.
    target.mWxinLoginSl = Utils.findRequiredViewAsType(source, R.id.sl_btn_wexin_login, "field 'mWxinLoginSl'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.N_button_login, "field 'mN_button_login' and method 'OnClickDispach'");
    target.mN_button_login = Utils.castView(view, R.id.N_button_login, "field 'mN_button_login'", Button.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    target.mWxlogin_title = Utils.findRequiredViewAsType(source, R.id.wxlogin_title, "field 'mWxlogin_title'", TextView.class);
    target.mCl_wxin_Tip = Utils.findRequiredViewAsType(source, R.id.cl_wxin_tip, "field 'mCl_wxin_Tip'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.weixinlogo, "field 'mWeixinLogo' and method 'OnClickDispach'");
    target.mWeixinLogo = Utils.castView(view, R.id.weixinlogo, "field 'mWeixinLogo'", ImageView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.N_login_tv_get, "field 'mN_login_tv_get' and method 'OnClickDispach'");
    target.mN_login_tv_get = Utils.castView(view, R.id.N_login_tv_get, "field 'mN_login_tv_get'", TextView.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
    target.mN_login_et_phone = Utils.findRequiredViewAsType(source, R.id.N_login_et_phone, "field 'mN_login_et_phone'", EditText.class);
    target.mN_login_et_auth = Utils.findRequiredViewAsType(source, R.id.N_login_et_auth, "field 'mN_login_et_auth'", EditText.class);
    target.mN_login_tv_counter = Utils.findRequiredViewAsType(source, R.id.N_login_tv_counter, "field 'mN_login_tv_counter'", TextView.class);
    // The radio button also routes through OnClickDispach rather than through a checked-change
    // listener.
    view = Utils.findRequiredView(source, R.id.N_check_login, "field 'N_check_login' and method 'OnClickDispach'");
    target.N_check_login = Utils.castView(view, R.id.N_check_login, "field 'N_check_login'", RadioButton.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDispach(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call fail at the check above.
    this.target = null;

    target.mN_tx_protocol = null;
    target.mWxinLoginSl = null;
    target.mN_button_login = null;
    target.mWxlogin_title = null;
    target.mCl_wxin_Tip = null;
    target.mWeixinLogo = null;
    target.mN_login_tv_get = null;
    target.mN_login_et_phone = null;
    target.mN_login_et_auth = null;
    target.mN_login_tv_counter = null;
    target.N_check_login = null;

    // Listeners are removed before the view references are dropped, so the views no longer keep
    // closures that point at the activity.
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
  }
}
