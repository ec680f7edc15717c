/*
 * Adapts FiltrateConditionBean items to the adapter library's SectionEntity so one list can mix
 * header rows and item rows.
 */
package com.obdavia.jsmanager.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 *@Description:  头部分割线
 */
public class MySelection extends SectionEntity<FiltrateConditionBean> {
    public MySelection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds an item row around the given bean.
     */
    public MySelection(FiltrateConditionBean bean) {
        super(bean);
    }
}
