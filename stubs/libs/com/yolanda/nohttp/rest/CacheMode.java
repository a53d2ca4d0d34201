// Working replacement of NoHttp (com.yolanda.nohttp), written from this app's callers.
package com.yolanda.nohttp.rest;

/**
 * How a request uses the cache. Only REQUEST_NETWORK_FAILED_READ_CACHE has its own behaviour here
 * (a good reply is kept under the cache key; when the network fails the kept reply is answered);
 * every other mode asks the network alone.
 */
public enum CacheMode {
    DEFAULT, REQUEST_NETWORK_FAILED_READ_CACHE, ONLY_REQUEST_NETWORK, ONLY_READ_CACHE, NONE_CACHE_REQUEST_NETWORK
}
