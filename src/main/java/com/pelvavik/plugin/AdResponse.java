package com.pelvavik.plugin;

/**
 * The parsed answer to an ad request.
 */
public interface AdResponse {
}
