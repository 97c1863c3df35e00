package com.pelvavik.plugin;

/**
 * Hears that an ad's app download finished and that the app was installed.
 */
public interface DownloadListener {
    void onDownloadFinished(long size, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
