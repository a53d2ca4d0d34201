/*
 * Gson model of the order list. DataBean wraps the list, and each ListBean is one entry with its
 * id, title, digest, price, look count and cover, all as text.
 */
package com.selnolin.model;

import java.util.List;

/**
 * OrderList reply.
 */
public class DingDanM {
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
        /**
         * This is null when the reply has no list key. An empty JSON array gives an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String digest;
            private String price;
            private String look_num;
            private String cover;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDigest() {
                return digest;
            }

            public String getPrice() {
                return price;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
