package com.pelvavik.fusionsdk.ads.banner;

/**
 * Stand-in for the host ad SDK's banner ad, which can't be had here: the calls the host makes on a
 * plug-in's banner.
 */
public interface BannerAd {
    void destroy();

    void checkExposure();
}
