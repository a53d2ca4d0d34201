/*
 * Declares the app's custom permission name as a string constant.
 */
package com.selnolin.xingmengjiaoyu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selnolin.xingmengjiaoyu.permission.JPUSH_MESSAGE";
  }
}
