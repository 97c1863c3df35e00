/*
 * Callbacks for a splash ad beyond CommonListener: loaded, shown, clicked, skipped, dismissed,
 * timed out, and a countdown tick with the milliseconds remaining.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;

public interface SplashAdListener extends CommonListener {
    void onADTick(long millisUntilFinished);

    void onAdClicked();

    void onAdDismiss();

    void onAdLoaded(SplashAd ad);

    void onAdShow();

    void onAdSkip();

    void onTimeout();
}
