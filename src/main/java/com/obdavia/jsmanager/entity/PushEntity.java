package com.obdavia.jsmanager.entity;

/**
 * Has no fields or methods; the lines below are notes only.
 */
public class PushEntity {

//    decription	虚拟商
//    discounts	优惠的金额
//    explain	审核说明
}
