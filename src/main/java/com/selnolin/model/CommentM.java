/*
 * Gson model for replies whose data object holds single values. CustomHttpListener fills it only
 * after checking that code is "1". Each endpoint fills only the fields it returns, and Gson leaves
 * absent fields null, so a reader must check the field it needs. WechatBean holds the fields of a
 * WeChat app payment request, and AndroidBean holds the version entry.
 */
package com.selnolin.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of several endpoints that carry single values: finance, collect, the version entry,
 * the content pages, PayCourse, editInfo, sendCode, getTime.
 */
public class CommentM {
    /**
     * code is compared as text. CustomHttpListener treats "1" as success.
     */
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
     * One shape serves all these endpoints. A field that an endpoint does not send stays null.
     */
    public static class DataBean {
        private String status;
        private String result;
        private String pa_service_tel;
        private String share_url;
        private String alipay;
        private WechatBean wechat;
        private AndroidBean android;

        public String getStatus() {
            return status;
        }

        public String getResult() {
            return result;
        }

        public String getPa_service_tel() {
            return pa_service_tel;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getAlipay() {
            return alipay;
        }

        public WechatBean getWechat() {
            return wechat;
        }

        public AndroidBean getAndroid() {
            return android;
        }

        public static class WechatBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword, so this annotation maps the JSON key "package" onto
             * packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * The timestamp stays in the text form the server sent; nothing here converts it to a
             * number.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }

        public static class AndroidBean {
            /**
             * The version number is kept as text. Any comparison with the installed version must
             * parse or compare strings itself.
             */
            private String version_number;
            private String content;
            private String version_url;
            private String constraint;

            public String getVersion_number() {
                return version_number;
            }

            public String getContent() {
                return content;
            }

            public String getVersion_url() {
                return version_url;
            }

            public String getConstraint() {
                return constraint;
            }
        }
    }
}
