package com.obdavia.jsmanager.bean;

/**
 * @ClassName： PhotoBean
 */
public class PhotoBean {
}
