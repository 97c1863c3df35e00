package com.tencent.klevin.ads.ad;

/**
 * Stand-in for the Klevin SDK's ad image, which can't be had here.
 */
public class NativeImage {
    private final String imageUrl;

    public NativeImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
