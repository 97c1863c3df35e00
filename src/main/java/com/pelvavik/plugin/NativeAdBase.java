package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.model.VideoOption;

import java.util.ArrayList;
import java.util.List;

/**
 * A network's native ad loader: it keeps what the slot asks and filters image URLs for it.
 */
public abstract class NativeAdBase extends BaseAd<NativeLoadCallback> {
    public final ContainerStyle containerStyle;
    public final ImageConfig imageConfig;
    public final VideoOption videoOption;
    public final DownloadListener downloadListener;

    public NativeAdBase(Activity activity, AdInfo adInfo, AdSlot adSlot, NativeLoadCallback callback) {
        super(activity, adInfo, callback);
        this.containerStyle = adSlot.containerStyle;
        this.imageConfig = adSlot.imageConfig;
        this.videoOption = adSlot.videoOption;
        this.downloadListener = adSlot.downloadListener;
    }

    public abstract void loadAd();

    /**
     * Null for an empty URL; an http URL becomes https where the config asks for it.
     */
    public String filterImageUrl(ImageConfig config, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (config != null && config.https && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    public List<String> filterImageUrls(ImageConfig config, List<String> urls) {
        List<String> filtered = new ArrayList<>();
        for (String url : urls) {
            String kept = filterImageUrl(config, url);
            if (kept != null) {
                filtered.add(kept);
            }
        }
        return filtered;
    }
}
