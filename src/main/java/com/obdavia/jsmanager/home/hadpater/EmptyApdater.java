/*
 * Generic BaseQuickAdapter that inflates the given layout for each item and hands the row binding
 * to a caller-supplied convert callback, so a list can be built without a subclass.
 */
package com.obdavia.jsmanager.home.hadpater;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class EmptyApdater<T> extends BaseQuickAdapter<T, com.chad.library.adapter.base.BaseViewHolder> {
    private convert<T> mConvert;

    public EmptyApdater(int layoutResId) {
        super(layoutResId);
    }
    public EmptyApdater(int layoutResId, convert<T> convert) {
        this(layoutResId);
        this.mConvert = convert;
    }
    public interface convert<T> {
        public void onConvert(com.chad.library.adapter.base.BaseViewHolder helper, T item);
    }

    /**
     * Delegates every item, so the callback must be supplied through the two-argument constructor
     * before any row binds.
     */
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, T item) {
        mConvert.onConvert(helper, item);
    }
}
