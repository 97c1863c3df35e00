/*
 * Logs one exposure line per ad view while the view is shown and has a visible area. The shared
 * set of reported views holds them weakly, so a collected view drops out, and release lets a view
 * be reported again.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Reports an ad view's exposure once, when the view is shown on screen.
 */
public final class ExposureTracker {
    public static final String TAG = "ExposureTracker";
    private static final Set<View> EXPOSED = Collections.newSetFromMap(new WeakHashMap<>());

    private ExposureTracker() {
    }

    public static synchronized void track(Activity activity, AdInfo adInfo, View view, int type) {
        // The add comes last, so a hidden or clipped view is not marked and a later call can still
        // report it.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && EXPOSED.add(view)) {
            Log.i(TAG, "exposure posId=" + adInfo.posId + " type=" + type);
        }
    }

    public static synchronized void release(WeakReference<View> viewRef) {
        EXPOSED.remove(viewRef.get());
    }
}
