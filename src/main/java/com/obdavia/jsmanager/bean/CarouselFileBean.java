package com.obdavia.jsmanager.bean;

import com.dmcbig.mediapicker.entity.Media;

/**
 * Upload reply of one carousel file; fileListBean is one file of a carousel save.
 */
public class CarouselFileBean {
    public Media data;

    public static class fileListBean {
        public Long fileId;
        public int sort;
    }
}
