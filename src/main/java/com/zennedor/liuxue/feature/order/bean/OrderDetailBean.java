/*
 * Holds the reply for one order under data: the product, price, payment state and timing, refund
 * flags and the people on the order. The class only stores what the reply sends. Status and pay
 * mode are strings compared against fixed words, and the refund state is spread over three int
 * flags rather than one field. Missing numbers stay 0 and missing strings and lists stay null.
 */
package com.zennedor.liuxue.feature.order.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One order's detail (GET_ORDER_DETAIL). orderStatus is PAYING, CANCEL, PAID or REFUND;
 * payRemainTime is in seconds; payMode "offline" marks an order paid outside the app.
 */
public class OrderDetailBean extends BaseBean {
    /**
     * Null until the reply fills it or setData is called, so getData() needs a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric key of the order, separate from the code string.
         */
        private int id;
        private String code;
        private int productId;
        private String productCnName;
        private String productEnName;
        private String countryCnName;
        private String countryEnName;
        /**
         * count and amount are independent values from the reply; nothing here checks that amount
         * matches count times a unit price.
         */
        private int count;
        /**
         * A double, so a raw sum can show rounding error, e.g. 0.1 + 0.2 prints as
         * 0.30000000000000004; format it before display.
         */
        private double amount;
        private String createTime;
        private String productIcon;
        /**
         * Compared as a string, so case and spelling must match the reply exactly, e.g. "PAID" and
         * not "paid".
         */
        private String orderStatus;
        /**
         * Seconds left to pay: 900 means 15 minutes. It is a snapshot from the reply and does not
         * count down by itself.
         */
        private int payRemainTime;
        private String lastUpdateTime;
        /**
         * payModeCnName and payModeEnName hold the display names of this mode in each language, so
         * the code itself needs no lookup for display.
         */
        private String payMode;
        private String payModeCnName;
        private String payModeEnName;
        private String payDate;
        /**
         * isRefunding, isRefundReject and isCanRefund are int flags, not booleans, stored
         * independently, so nothing here stops two of them being set at once.
         */
        private int isRefunding;
        private int isRefundReject;
        private int isCanRefund;
        /**
         * Only the refund times are kept here; the reject reason comes in OrderRefundProcessBean.
         */
        private String refundApplyTime;
        private String checkTime;
        private String serialNumber;
        /**
         * Null, not empty, when the reply lists nobody.
         */
        private List<OrderUserVoListBean> orderUserVoList;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductCnName() {
            return productCnName;
        }

        public String getProductEnName() {
            return productEnName;
        }

        public String getCountryCnName() {
            return countryCnName;
        }

        public String getCountryEnName() {
            return countryEnName;
        }

        public int getCount() {
            return count;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProductIcon() {
            return productIcon;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public int getPayRemainTime() {
            return payRemainTime;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getPayMode() {
            return payMode;
        }

        public String getPayModeCnName() {
            return payModeCnName;
        }

        public String getPayModeEnName() {
            return payModeEnName;
        }

        public String getPayDate() {
            return payDate;
        }

        public int getIsRefunding() {
            return isRefunding;
        }

        public int getIsRefundReject() {
            return isRefundReject;
        }

        public int getIsCanRefund() {
            return isCanRefund;
        }

        public String getRefundApplyTime() {
            return refundApplyTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public List<OrderUserVoListBean> getOrderUserVoList() {
            return orderUserVoList;
        }

        /** One buyer of the order; isSelf 1 = the user. */
        public static class OrderUserVoListBean {
            /**
             * Both idCard and passPort are kept as plain strings; either may be null if the reply
             * omits it.
             */
            private String idCard;
            private String firstName;
            private String lastName;
            private String passPort;
            /**
             * The relation name in each language, side by side like the other Cn/En pairs.
             */
            private String relationName;
            private String relationEnName;
            /**
             * The country code is kept apart from the number, so a full phone number is the two
             * joined.
             */
            private String phoneCountryCode;
            private int isSelf;
            private String phone;

            public String getIdCard() {
                return idCard;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getPassPort() {
                return passPort;
            }

            public String getRelationName() {
                return relationName;
            }

            public String getRelationEnName() {
                return relationEnName;
            }

            public String getPhoneCountryCode() {
                return phoneCountryCode;
            }

            public int getIsSelf() {
                return isSelf;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
