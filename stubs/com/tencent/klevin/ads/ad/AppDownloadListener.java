package com.tencent.klevin.ads.ad;

/**
 * Stand-in for the Klevin SDK's download listener, which can't be had here: the events of an app
 * download that an ad starts.
 */
public interface AppDownloadListener {
    void onDownloadStart(long size, String contentDisposition, String userAgent);

    void onDownloadActive(long size, long completeSize, String fileName, String extension);

    void onDownloadPaused(long size, long completeSize, String fileName, String appName);

    void onDownloadFinished(long size, String fileName, String appName);

    void onDownloadFailed(long size, long completeSize, String fileName, String appName);

    void onInstalled(String fileName, String appName);

    void onIdle();
}
