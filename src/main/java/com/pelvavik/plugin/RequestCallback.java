package com.pelvavik.plugin;

/**
 * Posts a request body to a URL and gives the answer.
 */
public interface RequestCallback {
    HttpResult execute(String url, String body) throws Exception;
}
