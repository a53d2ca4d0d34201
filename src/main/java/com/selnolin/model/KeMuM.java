/*
 * Gson model for course list replies. Its row type is ShouYeM's CourseBean, so these rows and the
 * home page's courses share one shape.
 */
package com.selnolin.model;

import java.util.List;

/**
 * Course list reply: serach, MyCourse, MyCollect, MyBrowse.
 */
public class KeMuM {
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
         * Changing CourseBean's fields changes this reply's rows too.
         */
        private List<ShouYeM.DataBean.CourseBean> list;

        public List<ShouYeM.DataBean.CourseBean> getList() {
            return list;
        }
    }
}
