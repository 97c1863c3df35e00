/*
 * Abstract banner ad base that clamps the configured refresh interval, reports exposure to its
 * listener at most once, and hands its ad view to ExposureTracker. checkExposure captures a weak
 * reference to the view from getAdView through trackView when none is held yet. Once the ad is
 * shown, it passes that view to ExposureTracker.track. destroy releases the same reference. Every
 * tracking step swallows its exceptions, so a failure only skips tracking for that call.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.pelvavik.fusionsdk.ads.banner.BannerAd;

import java.lang.ref.WeakReference;

public abstract class BannerAdImpl extends BaseAd<BannerAdListener> implements BannerAd, AdViewProvider {
    public final AdViewHelper adHelper;
    public BannerAdListener adListener;
    public boolean exposed = false;
    public int refreshInterval = 0;
    public WeakReference<View> viewRef;

    public BannerAdImpl(Activity activity, AdInfo adInfo, AdViewHelper adHelper, BannerAdListener adListener) {
        super(activity, adInfo, adListener);
        this.adHelper = adHelper;
        this.adListener = adListener;
        // A value of zero or less leaves refreshInterval at 0. Otherwise, for example, 10 becomes
        // 30, 200 becomes 120 and 60 stays 60.
        int interval = super.adInfo.getRefreshInterval();
        // Clamp the refresh interval to 30..120
        if (interval > 0) {
            if (interval < 30) {
                this.refreshInterval = 30;
            } else if (interval > 120) {
                this.refreshInterval = 120;
            } else {
                this.refreshInterval = interval;
            }
        }
    }

    /**
     * The exposed flag is never reset here, so onExposed fires at most once per instance even if
     * this is called repeatedly.
     */
    public void notifyExposure() {
        if (!this.exposed) {
            this.exposed = true;
            BannerAdListener listener = this.adListener;
            if (listener != null) {
                listener.onExposed(this);
            }
        }
    }

    public void trackView() {
        try {
            View view = getAdView();
            if (view == null) {
                return;
            }
            // The view is remembered only when canTrack accepts it. The cast requires adHelper to
            // be a BannerViewHelper; otherwise the ClassCastException is swallowed and nothing is
            // stored.
            if (((BannerViewHelper) this.adHelper).canTrack(super.context, view)) {
                this.viewRef = new WeakReference<>(view);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void destroy() {
        try {
            ExposureTracker.release(this.viewRef);
        } catch (Exception e) {
        }
    }

    @Override
    public void checkExposure() {
        try {
            if (this.viewRef == null) {
                trackView();
            }
            // If trackView stored nothing, viewRef is still null and the NullPointerException is
            // caught, so this pass tracks nothing and the next call tries again.
            if (super.shown) {
                ExposureTracker.track(getActivity(), super.adInfo, this.viewRef.get(), 2);
            }
        } catch (Exception e) {
        }
    }
}
