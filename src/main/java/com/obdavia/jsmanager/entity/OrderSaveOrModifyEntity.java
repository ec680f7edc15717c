/*
 * Nests an order in three levels. The top holds remarks, consume type, amount, order type and the
 * order, member card, member and shop ids, plus a list of OrderDetail lines. Each OrderDetail
 * holds one product's id, quantity, price figures and discount amount, along with its own list of
 * OrderDeduct entries pairing a role id with a user id. No method computes or checks anything, so
 * the caller fills every level, and each list stays null until it is set.
 */
package com.obdavia.jsmanager.entity;

import java.util.List;

public class OrderSaveOrModifyEntity {
    private String consumeRemarks;
    private String consumeType;
    /**
     * orderMoney is a primitive long that reads 0 when never set. No code here ties it to the
     * detail lines' amounts.
     */
    private long orderMoney;
    private int orderType;
    /**
     * The id fields are boxed Long, so they can be null, unlike the primitive amounts and counts,
     * which default to 0.
     */
    private Long id;
    private Long memberCardId;
    private Long memberId;
    private Long shopId;

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getConsumeRemarks() {
        return consumeRemarks;
    }

    public void setConsumeRemarks(String consumeRemarks) {
        this.consumeRemarks = consumeRemarks;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public Long getMemberCardId() {
        return memberCardId;
    }

    public void setMemberCardId(Long memberCardId) {
        this.memberCardId = memberCardId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<OrderDetail> getOrderDetailDtoList() {
        return orderDetailDtoList;
    }

    public void setOrderDetailDtoList(List<OrderDetail> orderDetailDtoList) {
        this.orderDetailDtoList = orderDetailDtoList;
    }

    /**
     * The field is declared after its accessors but behaves like any other field: it is null until
     * setOrderDetailDtoList is called, so callers must check it before iterating.
     */
    private List<OrderDetail>orderDetailDtoList;
//        ProductId	产品id
//        ProductNum	购买数量
//        ProductDiscountsPrice	优惠前价格
//        ProductDiscountsAfterPrice	优惠后价格
//        ProductCardAfterDiscounts	会员卡优惠后的金额
//        DiscountsMoney	优惠金额
//        WorkRolerId	提成人id
//        DeductUserId	提成员工id
    public static class OrderDetail{
        /**
         * productId is a nullable Long, while the quantity and price figures are primitive long
         * and read 0 if never set.
         */
        private Long productId;
        private long productNum;
        private long productDiscountsPrice;
        private long productDiscountsAfterPrice;
        private long productCardAfterDiscounts;
        private long discountsMoney;
        /**
         * Each detail line carries its own deduct list, which is null until set.
         */
        private List<OrderDeduct>orderDeductDtoList;

        /**
         * Two overloads set this field. This one takes a primitive long, while the Long overload
         * further down unboxes its argument, so passing null to that one throws
         * NullPointerException.
         */
        public void setProductCardAfterDiscounts(long productCardAfterDiscounts) {
            this.productCardAfterDiscounts = productCardAfterDiscounts;
        }

        public long getProductDiscountsPrice() {
            return productDiscountsPrice;
        }

        public void setProductDiscountsPrice(long productDiscountsPrice) {
            this.productDiscountsPrice = productDiscountsPrice;
        }

        /**
         * Static nested class, so it can be created without an OrderDetail instance. Its two
         * fields have no access modifier, so the whole package can reach them directly as well as
         * through the accessors.
         */
        public static class OrderDeduct{
             long workRolerId;
             long deductUserId;

            public long getWorkRolerId() {
                return workRolerId;
            }

            public void setWorkRolerId(long workRolerId) {
                this.workRolerId = workRolerId;
            }

            public long getDeductUserId() {
                return deductUserId;
            }

            public void setDeductUserId(long deductUserId) {
                this.deductUserId = deductUserId;
            }
        }

        public long getProductCardAfterDiscounts() {
            return productCardAfterDiscounts;
        }

        /**
         * Unboxes the argument into the primitive field, so a null Long throws
         * NullPointerException. A primitive long argument selects the other overload instead.
         */
        public void setProductCardAfterDiscounts(Long productCardAfterDiscounts) {
            this.productCardAfterDiscounts = productCardAfterDiscounts;
        }

        public long getDiscountsMoney() {
            return discountsMoney;
        }

        public void setDiscountsMoney(long discountsMoney) {
            this.discountsMoney = discountsMoney;
        }

        public List<OrderDeduct> getOrderDeductDtoList() {
            return orderDeductDtoList;
        }

        public void setOrderDeductDtoList(List<OrderDeduct> orderDeductDtoList) {
            this.orderDeductDtoList = orderDeductDtoList;
        }

        public long getProductDiscountsAfterPrice() {
            return productDiscountsAfterPrice;
        }

        public void setProductDiscountsAfterPrice(long productDiscountsAfterPrice) {
            this.productDiscountsAfterPrice = productDiscountsAfterPrice;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public long getProductNum() {
            return productNum;
        }

        public void setProductNum(long productNum) {
            this.productNum = productNum;
        }
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
