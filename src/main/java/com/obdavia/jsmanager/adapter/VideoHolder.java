/*
 * Row holder that looks up its VideoView by id once, at construction, and exposes it as the public
 * player field.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdavia.jsmanager.R;

public class VideoHolder extends RecyclerView.ViewHolder {

    public VideoView player;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.player);
    }
}
