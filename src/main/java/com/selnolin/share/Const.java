/*
 * Holds the HTTP method the app's requests use, taken from NoHttp.
 */
package com.selnolin.share;

import com.yolanda.nohttp.RequestMethod;

/**
 * Shared constants.
 */
public class Const {
    public static final RequestMethod POST = RequestMethod.POST;
}
