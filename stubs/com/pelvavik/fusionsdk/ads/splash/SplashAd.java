package com.pelvavik.fusionsdk.ads.splash;

/**
 * Stand-in for the host ad SDK's splash ad type, which can't be had here.
 */
public interface SplashAd {
}
