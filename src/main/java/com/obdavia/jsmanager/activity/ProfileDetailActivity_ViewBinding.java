/*
 * Connects ProfileDetailActivity to its layout. The constructor resolves fourteen views into the
 * activity's fields and attaches nine click listeners. All of them call the activity's
 * OnClickDispach with the clicked view, so that method tells the rows apart by view id. Three
 * clickable views (logout button, photo row, openid row) are also stored as fields, while the six
 * other rows are click targets only. Every clicked view is also kept here so unbind can detach its
 * listener after clearing the activity's fields.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileDetailActivity_ViewBinding implements Unbinder {
    private ProfileDetailActivity target;

    /**
     * Each of these nine fields holds one clicked view, under the name shown, only so unbind can
     * call setOnClickListener(null) on it.
     */
    private View view7f0b04ba;

    private View view7f0b0371;

    private View view7f0b03a1;

    private View view7f0b0387;

    private View view7f0b0388;

    private View view7f0b0383;

    private View view7f0b0367;

    private View view7f0b0366;

    private View view7f0b039a;

    @UiThread
    public ProfileDetailActivity_ViewBinding(ProfileDetailActivity target) {
        // Roots the lookups at the decor view, so the activity's content view has to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileDetailActivity_ViewBinding(final ProfileDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup; every result is copied into its own field before the
        // next lookup overwrites it.
        View view;
        // Each required lookup fails with an IllegalStateException naming the quoted field when
        // the id is missing from the layout, and the typed variants also fail when the view has
        // another class.
        target.mTeamlist = Utils.findRequiredViewAsType(source, R.id.team_list, "field 'mTeamlist'", RecyclerView.class);
        target.mProfile_image = Utils.findRequiredViewAsType(source, R.id.profile_detail_image, "field 'mProfile_image'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.profile_detail_name, "field 'mName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.profile_detail_phone, "field 'mPhone'", TextView.class);
        target.mMale = Utils.findRequiredViewAsType(source, R.id.profile_detail_male, "field 'mMale'", TextView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.profile_detail_city, "field 'mCity'", TextView.class);
        target.mCityArea = Utils.findRequiredViewAsType(source, R.id.profile_detail_city_picke, "field 'mCityArea'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.profile_detail_time, "field 'mTime'", TextView.class);
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.profile_detail_tv_team_name, "field 'mTeamName'", TextView.class);
        target.mBirth = Utils.findRequiredViewAsType(source, R.id.profile_detail_birth, "field 'mBirth'", TextView.class);
        // The view is fetched untyped first so the same instance can be cast for the field and
        // given the listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.profile_detail_logout, "field 'mLogout' and method 'OnClickDispach'");
        target.mLogout = Utils.castView(view, R.id.profile_detail_logout, "field 'mLogout'", Button.class);
        view7f0b04ba = view;
        // DebouncingOnClickListener suppresses clicks that follow too closely on one another, so a
        // fast double tap reaches OnClickDispach once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_headphoto, "field 'mHead' and method 'OnClickDispach'");
        target.mHead = Utils.castView(view, R.id.ll_headphoto, "field 'mHead'", LinearLayout.class);
        view7f0b0371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        // The openid text view is bound on its own; the click listener sits on the separate
        // ll_wxopenid view.
        target.mProfile_detail_wxopenid = Utils.findRequiredViewAsType(source, R.id.profile_detail_wxopenid, "field 'mProfile_detail_wxopenid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wxopenid, "field 'mll_wxopenid' and method 'OnClickDispach'");
        target.mll_wxopenid = Utils.castView(view, R.id.ll_wxopenid, "field 'mll_wxopenid'", LinearLayout.class);
        view7f0b03a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        // From here on, ll_personalname, ll_phonenum, ll_male, ll_city, ll_birth and ll_time get
        // listeners but no activity field, since only the method is bound to them.
        view = Utils.findRequiredView(source, R.id.ll_personalname, "method 'OnClickDispach'");
        view7f0b0387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phonenum, "method 'OnClickDispach'");
        view7f0b0388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_male, "method 'OnClickDispach'");
        view7f0b0383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_city, "method 'OnClickDispach'");
        view7f0b0367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'OnClickDispach'");
        view7f0b0366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'OnClickDispach'");
        view7f0b039a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickDispach(p0);
            }
        });
    }

    /**
     * Must run once per binding: target is read and nulled first, so a second call throws instead
     * of touching the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProfileDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the views of the layout.
        target.mTeamlist = null;
        target.mProfile_image = null;
        target.mName = null;
        target.mPhone = null;
        target.mMale = null;
        target.mCity = null;
        target.mCityArea = null;
        target.mTime = null;
        target.mTeamName = null;
        target.mBirth = null;
        target.mLogout = null;
        target.mHead = null;
        target.mProfile_detail_wxopenid = null;
        target.mll_wxopenid = null;

        // Removing each listener breaks the link from view to activity, because every anonymous
        // listener captures target.
        view7f0b04ba.setOnClickListener(null);
        view7f0b04ba = null;
        view7f0b0371.setOnClickListener(null);
        view7f0b0371 = null;
        view7f0b03a1.setOnClickListener(null);
        view7f0b03a1 = null;
        view7f0b0387.setOnClickListener(null);
        view7f0b0387 = null;
        view7f0b0388.setOnClickListener(null);
        view7f0b0388 = null;
        view7f0b0383.setOnClickListener(null);
        view7f0b0383 = null;
        view7f0b0367.setOnClickListener(null);
        view7f0b0367 = null;
        view7f0b0366.setOnClickListener(null);
        view7f0b0366 = null;
        view7f0b039a.setOnClickListener(null);
        view7f0b039a = null;
    }
}
