package com.obdavia.jsmanager.bean;

/**
 * @ClassName PermissionDetailBean
 */
public class PermissionDetailBean {
}
