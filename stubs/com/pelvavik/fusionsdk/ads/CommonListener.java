package com.pelvavik.fusionsdk.ads;

/**
 * Stand-in for the host ad SDK's base listener type, which can't be had here.
 */
public interface CommonListener {
}
