/*
 * Holds one process-wide query map that API calls fill with put and read with getParams; both lock
 * the class, so a copy is never taken in the middle of a put.
 */
package com.syladex.hdmovieforwatch.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters shared by the API calls. Values stay until overwritten.
 */
public class ApiParams {
    private static final Map<String, String> params = new HashMap<>();

    public static synchronized void put(String key, String value) {
        params.put(key, value);
    }

    /** A copy, so a later put does not change a request already built. */
    public static synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }
}
