/*
 * Gson model shared by several list replies. Each ListBean row has the union of the fields those
 * lists use, and a row from one endpoint leaves null the fields it does not send. content and type
 * are the only writable fields, so the app can change a row's text and type in place after
 * parsing.
 */
package com.selnolin.model;

import java.util.List;

/**
 * List reply: getFeedback, commentList, helpList, messageList, noticeList.
 */
public class YiJIanFanKui {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All these lists use one row type, so code reading any field must allow for it being
         * null.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String content;
            private String type;
            private String status;
            /**
             * Times are kept as the server's text; nothing here parses them into dates.
             */
            private String create_time;
            private String comment_time;
            private String sex;
            private String user_nickname;
            private String user_logo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getSex() {
                return sex;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_logo() {
                return user_logo;
            }
        }
    }
}
