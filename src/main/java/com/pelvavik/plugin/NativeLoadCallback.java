package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.List;

/**
 * What the host hears of a native ad load and of the ads it gave.
 */
public interface NativeLoadCallback {
    void onLoaded(NativeAdBase ad, List<NativeAd> ads);

    void onError(int network, int code, String msg);

    void onExposed(NativeAd ad);

    void onClicked(NativeAd ad);
}
