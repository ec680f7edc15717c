/*
 * Connects the views of a team row to its TeamAdapter.NormalViewHolder when the binding is built,
 * and clears them on unbind. The constructor looks up each id in the row view and fails with the
 * quoted field text if a view is missing or has the wrong type. Unbind may run only once.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdavia.jsmanager.R;

public class TeamAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private TeamAdapter.NormalViewHolder target;

  @UiThread
  public TeamAdapter$NormalViewHolder_ViewBinding(TeamAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.iv_teampic, "field 'coverImageView'", ImageView.class);
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_adapter_team_name, "field 'mTeamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets a second unbind call be caught by the null check and
    // throw IllegalStateException.
    this.target = null;

    target.coverImageView = null;
    target.mTeamName = null;
  }
}
