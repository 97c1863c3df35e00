package com.pelvavik.fusionsdk.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the host ad SDK's native ad, which can't be had here: the calls the host makes on a
 * plug-in's native ad.
 */
public interface NativeAd {
    enum UnionType { YKY }

    /** What the host hears of a native ad's video. */
    interface NativeVideoListener {
        void onVideoLoad();

        void onVideoError(int network, int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();
    }

    String getTitle();

    String getDesc();

    String getHtmlSnippet();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrls();

    int getWidth();

    int getHeight();

    View getVideoView();

    int getCreativeType();

    int getInteractionType();

    UnionType getUnionType();

    void destroy();

    void resume();

    void registerViewForInteraction(ViewGroup container, View clickView);

    void setNativeVideoListener(NativeVideoListener listener);
}
