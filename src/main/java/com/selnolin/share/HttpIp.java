/*
 * Declares the API endpoint addresses as static final strings, each built once when the class is
 * first loaded. A system property set after that does not change them. Field names are the exact
 * endpoint path segments, kept as they stand, such as serach.
 */
package com.selnolin.share;

/**
 * Addresses of the server's API. The base address comes from the system property
 * "xmjy.server"; each constant is BASE + "api/" + its own name.
 */
public class HttpIp {
    /**
     * Read once, at class load, from the JVM system properties, with a local address on port 8080
     * as the default. It must end in "/" because every constant appends "api/" with no separator
     * of its own. A base ending in a port number would otherwise run straight into "api/".
     */
    public static final String BASE = System.getProperty("xmjy.server", "http://localhost:8080/");

    /**
     * Each value ends in its own text, not the field name, so renaming a field leaves the address
     * unchanged, but editing the string changes it.
     */
    public static final String MyBrowse = BASE + "api/MyBrowse";
    public static final String MyCollect = BASE + "api/MyCollect";
    public static final String MyCourse = BASE + "api/MyCourse";
    public static final String OrderDetail = BASE + "api/OrderDetail";
    public static final String OrderList = BASE + "api/OrderList";
    public static final String PayCourse = BASE + "api/PayCourse";
    public static final String addFeedback = BASE + "api/addFeedback";
    public static final String binding = BASE + "api/binding";
    public static final String collect = BASE + "api/collect";
    public static final String commentList = BASE + "api/commentList";
    public static final String courseDetail = BASE + "api/courseDetail";
    public static final String delAllBrowse = BASE + "api/delAllBrowse";
    public static final String delAllCollect = BASE + "api/delAllCollect";
    public static final String doComment = BASE + "api/doComment";
    public static final String editInfo = BASE + "api/editInfo";
    public static final String finance = BASE + "api/finance";
    public static final String forgetPass = BASE + "api/forgetPass";
    public static final String getContent = BASE + "api/getContent";
    public static final String getFeedback = BASE + "api/getFeedback";
    public static final String getUserInfo = BASE + "api/getUserInfo";
    public static final String helpDetail = BASE + "api/helpDetail";
    public static final String helpList = BASE + "api/helpList";
    public static final String index = BASE + "api/index";
    public static final String login = BASE + "api/login";
    public static final String messageList = BASE + "api/messageList";
    public static final String noticeDetail = BASE + "api/noticeDetail";
    public static final String noticeList = BASE + "api/noticeList";
    public static final String register = BASE + "api/register";
    public static final String serach = BASE + "api/serach";

    // used by Nonce
    public static final String sendCode = BASE + "api/sendCode";
    public static final String gradeList = BASE + "api/gradeList";
    public static final String version = BASE + "api/version";
    public static final String addBrowse = BASE + "api/addBrowse";
    public static final String getTime = BASE + "api/getTime";
}
