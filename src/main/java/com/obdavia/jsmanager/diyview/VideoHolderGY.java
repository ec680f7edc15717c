/*
 * A RecyclerView ViewHolder for an item layout; the constructor looks up player_gy without keeping
 * it, so only the item view is held.
 */
package com.obdavia.jsmanager.diyview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdavia.jsmanager.R;

public class VideoHolderGY extends RecyclerView.ViewHolder {


    public VideoHolderGY(@NonNull View itemView) {
        super(itemView);
        itemView.findViewById(R.id.player_gy);
    }
}
