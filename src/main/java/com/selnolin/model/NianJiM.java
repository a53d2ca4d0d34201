/*
 * Gson model of the grade list. DataBean wraps a list of ListBean entries, each holding an id and
 * a name.
 */
package com.selnolin.model;

import java.util.List;

/**
 * gradeList reply.
 */
public class NianJiM {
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
         * This is null when the reply omits list, and empty when the array is empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
