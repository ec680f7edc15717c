/*
 * A response envelope that holds an integer code, a message string and a nested DataBean of shop
 * business figures. The class has no logic of its own: values go in through the setters and come
 * back unchanged through the getters. Nothing checks the code, or whether data is null, before it
 * is returned. Callers must decide from the code whether the payload is usable.
 */
package com.obdavia.jsmanager.bean;

public class FirstBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers reading getData must handle null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload type, made of independent fields. No setter affects any other field, and there
     * are no derived values.
     */
    public static class DataBean {

        /**
         * The numeric fields are boxed Long, so a value that was never set stays null. Unboxing it
         * into a primitive long, for example in arithmetic or in comparison with 0, throws a
         * NullPointerException.
         */
        private Long shopId;
        private Long businessUserId;
        /**
         * Typed as Object, so this field and the other Object fields keep whatever value is set,
         * without conversion. Callers must check its runtime type before casting.
         */
        private Object businessStartTime;
        private Long currentMonthBusiness;
        private Long currentMonthCardConsume;
        private Object shopBusinessMap;
        private Object cardConsumeMap;
        private Object monthShopBusinessList;
        private Object monthCardConsumeList;
        private Long todayBusiness;
        private Long todayCardConsume;
        private Long todaySecondCardConsume;
        private Long todayMemberAdd;
        private Long todayOpenOrRecharge;
        private Long todayBilling;

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        /**
         * The field is a Long and the setter takes a Long, but this getter declares Object.
         * Callers therefore receive a Long or null and must cast before using it as a number.
         */
        public Object getBusinessUserId() {
            return businessUserId;
        }

        public void setBusinessUserId(Long businessUserId) {
            this.businessUserId = businessUserId;
        }

        public Object getBusinessStartTime() {
            return businessStartTime;
        }

        public void setBusinessStartTime(Object businessStartTime) {
            this.businessStartTime = businessStartTime;
        }

        public Long getCurrentMonthBusiness() {
            return currentMonthBusiness;
        }

        public void setCurrentMonthBusiness(Long currentMonthBusiness) {
            this.currentMonthBusiness = currentMonthBusiness;
        }

        public Long getCurrentMonthCardConsume() {
            return currentMonthCardConsume;
        }

        public void setCurrentMonthCardConsume(Long currentMonthCardConsume) {
            this.currentMonthCardConsume = currentMonthCardConsume;
        }

        public Object getShopBusinessMap() {
            return shopBusinessMap;
        }

        public void setShopBusinessMap(Object shopBusinessMap) {
            this.shopBusinessMap = shopBusinessMap;
        }

        public Object getCardConsumeMap() {
            return cardConsumeMap;
        }

        public void setCardConsumeMap(Object cardConsumeMap) {
            this.cardConsumeMap = cardConsumeMap;
        }

        public Object getMonthShopBusinessList() {
            return monthShopBusinessList;
        }

        public void setMonthShopBusinessList(Object monthShopBusinessList) {
            this.monthShopBusinessList = monthShopBusinessList;
        }

        public Object getMonthCardConsumeList() {
            return monthCardConsumeList;
        }

        public void setMonthCardConsumeList(Object monthCardConsumeList) {
            this.monthCardConsumeList = monthCardConsumeList;
        }

        /**
         * This getter and the other today-prefixed ones return the stored boxed value as is, so
         * null stays possible here too.
         */
        public Long getTodayBusiness() {
            return todayBusiness;
        }

        public void setTodayBusiness(Long todayBusiness) {
            this.todayBusiness = todayBusiness;
        }

        public Long getTodayCardConsume() {
            return todayCardConsume;
        }

        public void setTodayCardConsume(Long todayCardConsume) {
            this.todayCardConsume = todayCardConsume;
        }

        public Long getTodaySecondCardConsume() {
            return todaySecondCardConsume;
        }

        public void setTodaySecondCardConsume(Long todaySecondCardConsume) {
            this.todaySecondCardConsume = todaySecondCardConsume;
        }

        public Long getTodayMemberAdd() {
            return todayMemberAdd;
        }

        public void setTodayMemberAdd(Long todayMemberAdd) {
            this.todayMemberAdd = todayMemberAdd;
        }

        public Long getTodayOpenOrRecharge() {
            return todayOpenOrRecharge;
        }

        public void setTodayOpenOrRecharge(Long todayOpenOrRecharge) {
            this.todayOpenOrRecharge = todayOpenOrRecharge;
        }

        public Long getTodayBilling() {
            return todayBilling;
        }

        public void setTodayBilling(Long todayBilling) {
            this.todayBilling = todayBilling;
        }
    }
}
