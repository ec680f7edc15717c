/*
 * Base row holder for RecyclerView lists: onBind stores the bound position for getCurrentPosition
 * and then calls the subclass's clear hook, so recycled rows start emptied.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private int mCurrentPosition;
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position){
        mCurrentPosition = position;
        clear();
    };

    public int getCurrentPosition() {
        return this.mCurrentPosition;
    }

    protected abstract void clear();

}
