/*
 * Checks a banner's clamped refresh interval, its one-time listener call and its exposure logging
 * under Robolectric. A subclass supplies a plain view, and exposures are counted from
 * ExposureTracker's log lines for position 42, so attachment, a looper idle and destroy decide
 * what each count sees.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.banner.BannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdImplTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<BannerAd> exposed = new ArrayList<>();

    /** A network's banner: it gives the view. */
    static class TestBanner extends BannerAdImpl {
        final View view;

        TestBanner(Activity activity, AdInfo adInfo, BannerAdListener listener) {
            super(activity, adInfo, new BannerViewHelper(), listener);
            view = new View(activity);
        }

        @Override
        public View getAdView() {
            return view;
        }
    }

    private TestBanner banner(int refreshInterval) {
        AdInfo info = new AdInfo();
        info.posId = "42";
        info.refreshInterval = refreshInterval;
        return new TestBanner(activity, info, exposed::add);
    }

    private static long exposures() {
        // Banner lines carry type 2, so only lines for position 42 with that type are counted.
        return ShadowLog.getLogsForTag(ExposureTracker.TAG).stream().filter(l -> l.msg.equals("exposure posId=42 type=2")).count();
    }

    @Test
    public void refreshIntervalIsHeldBetween30And120() {
        // Pairs of asked and expected intervals: 10 rises to 30, 200 falls to 120, 60 stays, and 0
        // is left at 0.
        int[][] cases = {{10, 30}, {200, 120}, {60, 60}, {0, 0}};
        for (int[] c : cases) {
            assertEquals(c[1], banner(c[0]).refreshInterval);
        }
    }

    @Test
    public void notifyExposureTellsTheListenerOnce() {
        TestBanner banner = banner(0);
        banner.notifyExposure();
        banner.notifyExposure();
        assertEquals(1, exposed.size());
        assertSame(banner, exposed.get(0));
    }

    @Test
    public void checkExposureReportsOnceAViewIsShownUntilDestroyed() {
        TestBanner banner = banner(0);
        banner.shown = true;
        banner.checkExposure();
        // With the view not yet attached, nothing is logged.
        assertEquals(0, exposures());
        activity.setContentView(banner.view, new ViewGroup.LayoutParams(100, 50));
        // Idling the main looper lets layout run, so the view has a visible rect before the next
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        banner.checkExposure();
        banner.checkExposure();
        // Two checks of the same shown view give only one line.
        assertEquals(1, exposures());
        banner.destroy();
        banner.checkExposure();
        // After destroy the view can be reported again, so the next check adds a second line.
        assertEquals(2, exposures());
    }
}
