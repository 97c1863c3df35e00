package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

/**
 * What every ad of the plug-in holds: its activity, the host's request and the host's listener.
 */
public abstract class BaseAd<L> {
    public final Context context;
    public final AdInfo adInfo;
    public L listener;
    /**
     * Set by a subclass when its ad shows.
     */
    public boolean shown;

    public BaseAd(Activity activity, AdInfo adInfo, L listener) {
        this.context = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public Activity getActivity() {
        return (Activity) context;
    }
}
