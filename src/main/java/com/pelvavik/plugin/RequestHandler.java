package com.pelvavik.plugin;

/**
 * Builds a request's body and URL, parses its answer and takes the result on the main thread.
 */
public interface RequestHandler {
    String buildBody(Object[] params);

    String getUrl();

    Object[] parseResponse(Object[] params, HttpResult result);

    void onResult(Object[] result);
}
