/*
 * Contract for a view group that hosts a banner: it is initialised with a context, attaches an ad
 * view into a container, and reports whether it is ready along with its container and parent
 * views.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface BannerContainer extends AdComponent {
    void attachView(ViewGroup container, View adView);

    ViewGroup getContainer();

    ViewGroup getParentView();

    void init(Context context);

    boolean isReady();
}
