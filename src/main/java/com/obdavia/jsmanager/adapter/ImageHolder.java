/*
 * Holds a RecyclerView row whose entire item view is one ImageView, exposed directly as imageView.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {


    public ImageView imageView;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        // The cast throws ClassCastException unless itemView is itself an ImageView.
        imageView = (ImageView) itemView;
    }
}
