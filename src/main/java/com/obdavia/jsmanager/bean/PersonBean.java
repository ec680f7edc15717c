package com.obdavia.jsmanager.bean;

/**
 * @ClassName： PersonBean
 */
public class PersonBean {
}
