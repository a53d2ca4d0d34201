/*
 * Gson model of a courseDetail reply: DataBean holds the item's fields, and each ListBean is one
 * entry of its list, in server order. The whole object is passed as a Serializable extra, so every
 * nested class implements Serializable too; a nested type that did not would make writing the
 * extra fail. ListBean also carries two fields the app sets itself, and these travel with the
 * rest.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

/**
 * courseDetail reply. Serializable: it is handed to GouMaiShiPinActivity as an extra.
 */
public class KeChengInfo implements Serializable {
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

    /**
     * Any field whose key Gson does not find stays null.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String digest;
        private String price;
        private String market_price;
        private String buy_num;
        private String look_num;
        private String content;
        private String cover;
        /**
         * is_buy and is_collect are kept as the text the server sends, so a check must compare
         * strings, not booleans.
         */
        private String is_buy;
        private String is_collect;
        private String pj_num;
        /**
         * list_count is the server's own count and is separate from list.size(); nothing here
         * checks that the two agree.
         */
        private String list_count;
        /**
         * This is null if the reply has no list key.
         */
        private List<ListBean> list;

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

        public String getMarket_price() {
            return market_price;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getPj_num() {
            return pj_num;
        }

        public String getList_count() {
            return list_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * ListBean is Serializable as well, because it sits in DataBean's list and the whole
         * object graph is written out with it.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String title;
            private String duration;
            private String is_free;
            private String is_look;
            private String video_url;
            /** Set by the app, not sent by the server. */
            private String number;
            /** Set by the app, not sent by the server. */
            private int check;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDuration() {
                return duration;
            }

            public String getIs_free() {
                return is_free;
            }

            public String getIs_look() {
                return is_look;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
