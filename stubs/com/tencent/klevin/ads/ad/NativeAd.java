package com.tencent.klevin.ads.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.klevin.KlevinSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Klevin SDK's native ad, which can't be had here. It serves the ads that its
 * caller stocked for a position id, and keeps the listeners it is given so that a caller can fire
 * their events.
 */
public class NativeAd {
    public static final int MEDIA_MODE_IMAGE = 1001;
    public static final int MEDIA_MODE_VIDEO = 1002;
    public static final int MEDIA_MODE_GROUP_IMAGE = 1003;
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_NO_AD = 2;

    /** The ads served for each position id, in order. */
    public static final Map<Long, List<NativeAd>> STOCK = new HashMap<>();

    public interface NativeAdLoadListener {
        void onAdLoadError(int code, String msg);

        void onAdLoaded(List<NativeAd> adList);
    }

    public interface AdInteractionListener {
        void onAdShow(NativeAd ad);

        void onAdClick(NativeAd ad, View view);

        void onAdError(NativeAd ad, int errCode, String errMsg);

        void onDetailClick(NativeAd ad, View view);
    }

    public interface VideoAdListener {
        void onVideoLoad(NativeAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay(NativeAd ad);

        void onVideoPaused(NativeAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoComplete(NativeAd ad);

        void onVideoCached(NativeAd ad);
    }

    private final String title;
    private final String description;
    private final String icon;
    private final List<NativeImage> imageList;
    private final int mediaMode;
    public boolean mute;
    public int autoPlayPolicy = -1;
    public boolean destroyed;
    public AdInteractionListener interactionListener;
    public VideoAdListener videoAdListener;
    public AppDownloadListener downloadListener;
    private View adView;

    public NativeAd(String title, String description, String icon, List<NativeImage> imageList, int mediaMode) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.imageList = imageList;
        this.mediaMode = mediaMode;
    }

    public static void load(NativeAdRequest request, NativeAdLoadListener listener) {
        List<NativeAd> stocked = STOCK.get(request.posId);
        if (KlevinSdk.appId == null) {
            listener.onAdLoadError(ERROR_NOT_INITIALIZED, "sdk not initialized");
        } else if (stocked == null) {
            listener.onAdLoadError(ERROR_NO_AD, "no ad for position " + request.posId);
        } else {
            listener.onAdLoaded(new ArrayList<>(stocked.subList(0, Math.min(request.adCount, stocked.size()))));
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public List<NativeImage> getImageList() {
        return imageList;
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlayPolicy(int autoPlayPolicy) {
        this.autoPlayPolicy = autoPlayPolicy;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new View(KlevinSdk.context);
        }
        return adView;
    }

    public void registerAdInteractionViews(Activity activity, ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        listener.onAdShow(this);
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick(this, v));
        }
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setDownloadListener(AppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
