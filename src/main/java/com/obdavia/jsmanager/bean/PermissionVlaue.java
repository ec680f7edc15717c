/*
 * Getter contract for a status code, key, title and icon resource.
 */
package com.obdavia.jsmanager.bean;

/**
 * @ClassName: PermissionVlaue
 */
public interface PermissionVlaue {
    int getStatus();

    String getMsg();

    String getTitle();

    int getRes();
}
