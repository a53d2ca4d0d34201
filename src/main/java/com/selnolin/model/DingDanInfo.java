/*
 * Gson model of one order's detail. The top level holds the status code and message, and DataBean
 * holds the order's fields. Every value, prices and status included, is kept as the text the
 * server sent.
 */
package com.selnolin.model;

/**
 * OrderDetail reply.
 */
public class DingDanInfo {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private String pay_type;
        /**
         * Prices are strings, so arithmetic needs parsing first. A null or non-numeric value fails
         * at that step, not here.
         */
        private String price;
        private String market_price;
        private String title;
        private String digest;
        private String cover;
        private String order_status;
        private String pay_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getTitle() {
            return title;
        }

        public String getDigest() {
            return digest;
        }

        public String getCover() {
            return cover;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
