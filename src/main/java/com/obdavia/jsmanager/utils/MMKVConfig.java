/*
 * Defines string constants whose values match their own names, grouped under member card, time
 * card and top-up headings; no code here reads or writes them, so whoever stores or passes a value
 * and whoever reads it must use the same constant as the key.
 */
package com.obdavia.jsmanager.utils;

public class MMKVConfig{
    /**
     * 会员卡相关
     */
    public static final String Intent_Member_CardId = "Intent_Member_CardId";
    public static final String Intent_Member_Id = "Intent_Member_Id";
    public static final String Intent_Member_Name = "Intent_Member_Name";
    public static final String Intent_Member_Phone = "Intent_Member_Phone";
    public static final String Intent_ConsumeType = "Intent_ConsumeType";
    public static final String Intent_Member_Sex = "Intent_Member_Sex";
    public static final String Intent_Member_Image = "Intent_Member_Image";
    public static final String Intent_Member_ConsumeMoney = "Intent_Member_ConsumeMoney";

    /**
     * 时间卡相关
     */
    public static final String TimeCard_ServeId = "TimeCard_ServeId";


    /**
     * 充值相关
     */
    public static final String CardTopUp_PayMoney = "CardTopUp_PayMoney";
    public static final String CardTopUp_GiveMoney = "CardTopUp_GiveMoney";
    public static final String CardTopUp_OrderID = "CardTopUp_OrderID";
}
