/*
 * Callback for one ad request: onError gets a numeric code and a message, and onSuccess gets the
 * AdResponse.
 */
package com.pelvavik.plugin;

public interface AdResultCallback {
    void onError(int code, String msg);

    void onSuccess(AdResponse creatives);
}
