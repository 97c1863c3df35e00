package com.tencent.klevin.ads.ad;

/**
 * Stand-in for the Klevin SDK's native ad request, which can't be had here: a position id and how
 * many ads to serve at most.
 */
public class NativeAdRequest {
    public final long posId;
    public final int adCount;

    NativeAdRequest(long posId, int adCount) {
        this.posId = posId;
        this.adCount = adCount;
    }

    public static class Builder {
        private long posId;
        private int adCount = 1;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(posId, adCount);
        }
    }
}
