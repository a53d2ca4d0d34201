// Working replacement of NoHttp (com.yolanda.nohttp), written from this app's callers.
package com.yolanda.nohttp;

/**
 * The HTTP methods a request can use.
 */
public enum RequestMethod {
    GET, POST
}
