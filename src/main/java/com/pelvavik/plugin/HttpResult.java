package com.pelvavik.plugin;

/**
 * The status code and body of an answer.
 */
public class HttpResult {
    public final int code;
    public final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
