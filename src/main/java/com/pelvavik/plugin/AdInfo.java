package com.pelvavik.plugin;

/**
 * What the host asks of one ad position.
 */
public class AdInfo {
    public String appId;
    public String posId;
    public int adCount;
    public int width;
    public int height;
    public int refreshInterval;

    public int getRefreshInterval() {
        return refreshInterval;
    }
}
