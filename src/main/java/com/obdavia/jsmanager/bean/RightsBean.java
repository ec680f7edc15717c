package com.obdavia.jsmanager.bean;

/**
 * @ClassName RightsBean
 */
public class RightsBean {
}
