package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Tells a banner when its view can be tracked: once it is attached to a window of a live activity.
 */
public class BannerViewHelper implements AdViewHelper {
    public boolean canTrack(Context context, View view) {
        if (!(context instanceof Activity) || !view.isAttachedToWindow()) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
