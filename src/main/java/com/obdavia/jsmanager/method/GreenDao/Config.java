/*
 * Constants shared by the local database setup: the database file name, the log tag and a ten-day
 * validity period in milliseconds.
 */
package com.obdavia.jsmanager.method.GreenDao;

public class Config {
    //GreenDao
    //库名称
    public final static String GreenDao_NAME = "JSManager.db";
    //调试信息TAG
    public final static String GreenDao_TAG = "GreenDao";

    //1000 * 60 * 60 * 24 * 10
    public static final long PeriodOfValidity = 864000000;
}
