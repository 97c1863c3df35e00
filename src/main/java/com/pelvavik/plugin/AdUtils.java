package com.pelvavik.plugin;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.klevin.ads.ad.NativeAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Helpers that the plug-in's ads share.
 */
public final class AdUtils {
    /**
     * Fusion creative types by network id << 24 | the network's media mode. Klevin is network 17.
     */
    private static final Map<Integer, Integer> CREATIVE_TYPES = new HashMap<>();

    static {
        CREATIVE_TYPES.put(17 << 24 | NativeAd.MEDIA_MODE_IMAGE, 2);
        CREATIVE_TYPES.put(17 << 24 | NativeAd.MEDIA_MODE_GROUP_IMAGE, 3);
    }

    private AdUtils() {
    }

    /**
     * The fusion creative type for a network's media mode, 0 for an unknown one.
     */
    public static int toCreativeType(int key) {
        Integer type = CREATIVE_TYPES.get(key);
        return type == null ? 0 : type;
    }

    /**
     * Without a style, the container itself; with one, a card of that style that takes the
     * container's place in its parent and holds the container.
     */
    public static ViewGroup wrapContainer(ContainerStyle style, ViewGroup container) {
        if (style == null) {
            return container;
        }
        RoundCardView card = new RoundCardView(container.getContext(), ColorStateList.valueOf(style.backgroundColor),
                style.cornerRadius, style.elevation, style.elevation);
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            parent.removeView(container);
            parent.addView(card, index, params);
        }
        card.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return card;
    }

    /**
     * A new request id at each call.
     */
    public static String getBid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
