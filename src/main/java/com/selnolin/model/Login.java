/*
 * Gson model of a user reply. DataBean holds the account id, the token and the profile fields, all
 * as the text the server sent.
 */
package com.selnolin.model;

/**
 * User reply: login, register, binding, getUserInfo.
 */
public class Login {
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
        private String id;
        /**
         * The token is returned as sent; this class neither stores nor refreshes it.
         */
        private String token;
        private String mobile;
        private String user_nickname;
        private String user_logo;
        private String sex;
        private String grade;
        private String grade_name;
        /**
         * message_count is text. Turning it into a number needs parsing, which fails on null or
         * non-digits.
         */
        private String message_count;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getSex() {
            return sex;
        }

        public String getGrade() {
            return grade;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getMessage_count() {
            return message_count;
        }
    }
}
