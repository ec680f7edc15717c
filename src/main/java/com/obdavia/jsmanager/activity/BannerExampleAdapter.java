/*
 * Passes a raw-typed list up to BannerAdapter. Its holder factory returns null and its bind step
 * does nothing.
 */
package com.obdavia.jsmanager.activity;

import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter<T> extends BannerAdapter {
    public BannerExampleAdapter(List list) {
        super(list);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
    }

}
