/*
 * Holds one record's headline, order creation date, paid amount, id, pay-type label and product
 * name, each behind a plain getter and setter. Nothing is computed or validated here.
 */
package com.obdavia.jsmanager.entity;

public class MessageBusinessRecordEntity {

    private String headline;
    /**
     * The date is kept as a String exactly as set, so no parsing or formatting happens here.
     */
    private String orderCreateDate;
    /**
     * The amount is a whole int, and no unit conversion is done here.
     */
    private int payMoney;
    private long id;
    private String payTypeLabel;
    private String productName;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPayTypeLabel() {
        return payTypeLabel;
    }

    public void setPayTypeLabel(String payTypeLabel) {
        this.payTypeLabel = payTypeLabel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
