package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.banner.BannerAd;

/**
 * Hears that a banner was exposed.
 */
public interface BannerAdListener {
    void onExposed(BannerAd ad);
}
