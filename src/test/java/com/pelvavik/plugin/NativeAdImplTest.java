/*
 * Tests the native loader on network 17 by filling the network ad class's static STOCK map per
 * position, loading through NativeAdImpl and inspecting the wrappers it hands back. Callbacks go
 * into shared lists: errors, exposures and clicks as text, and loaded ads in order. Several tests
 * then fire the network ad's own listeners by hand to see how the wrapper translates them. The
 * slot is a field of the test, so whatever a test sets on it reaches every later load in that
 * test.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.model.VideoOption;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdImplTest {
    private final List<String> heard = new ArrayList<>();
    private final List<com.pelvavik.fusionsdk.ads.nativ.NativeAd> loaded = new ArrayList<>();
    private final AdSlot slot = new AdSlot();
    private Activity activity;
    /**
     * The loader that onLoaded named, kept to check that it passes itself.
     */
    private NativeAdBase loadedBy;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // STOCK is static, so it is cleared before each test.
        NativeAd.STOCK.clear();
    }

    private static NativeAd ad(int mode, String... urls) {
        List<NativeImage> images = new ArrayList<>();
        for (String url : urls) {
            images.add(new NativeImage(url));
        }
        return new NativeAd("title", "desc", "icon", images, mode);
    }

    private NativeAdImpl load(long posId, NativeAd... stocked) {
        // Null leaves the position with no entry at all, while an empty array stores an empty
        // list; these give the two different errors checked below.
        if (stocked != null) {
            NativeAd.STOCK.put(posId, Arrays.asList(stocked));
        }
        AdInfo info = new AdInfo();
        info.appId = "app";
        info.posId = String.valueOf(posId);
        // Two are asked for, so a stock of three yields only the first two; the wrapper echoes the
        // width and height back.
        info.adCount = 2;
        info.width = 640;
        info.height = 360;
        NativeAdImpl impl = new NativeAdImpl(activity, info, slot, new NativeLoadCallback() {
            public void onLoaded(NativeAdBase ad, List<com.pelvavik.fusionsdk.ads.nativ.NativeAd> ads) {
                loadedBy = ad;
                loaded.addAll(ads);
            }

            public void onError(int network, int code, String msg) {
                heard.add("error " + network + " " + code + " " + msg);
            }

            public void onExposed(com.pelvavik.fusionsdk.ads.nativ.NativeAd ad) {
                heard.add("exposed");
            }

            public void onClicked(com.pelvavik.fusionsdk.ads.nativ.NativeAd ad) {
                heard.add("clicked");
            }
        });
        impl.loadAd();
        return impl;
    }

    /**
     * This always uses position 1 and index 0, so a test clears loaded before a second loadOne.
     */
    private NativeAdImpl.NativeAdWrapper loadOne(NativeAd stocked) {
        load(1, stocked);
        return (NativeAdImpl.NativeAdWrapper) loaded.get(0);
    }

    @Test
    public void loadHandsStockedAdsInOrderOrReportsErrors() {
        NativeAd image = ad(NativeAd.MEDIA_MODE_IMAGE), video = ad(NativeAd.MEDIA_MODE_VIDEO);
        NativeAdImpl impl = load(1, image, video, ad(NativeAd.MEDIA_MODE_IMAGE));
        assertSame(impl, loadedBy);
        assertEquals(2, loaded.size());
        assertSame(image, ((NativeAdImpl.NativeAdWrapper) loaded.get(0)).nativeAd);
        assertSame(video, ((NativeAdImpl.NativeAdWrapper) loaded.get(1)).nativeAd);
        // An empty list gives code -1003005001 with "ads is empty"; a missing entry gives the
        // network's ERROR_NO_AD with the position in the message.
        load(2);
        load(3, (NativeAd[]) null);
        assertEquals(Arrays.asList("error 17 -1003005001 ads is empty", "error 17 " + NativeAd.ERROR_NO_AD + " no ad for position 3"), heard);
    }

    @Test
    public void contentComesFromTheAdAndTheSlot() {
        slot.imageConfig = new ImageConfig();
        slot.imageConfig.https = true;
        NativeAdImpl.NativeAdWrapper ad = loadOne(ad(NativeAd.MEDIA_MODE_IMAGE, "http://a/1.png", "", "https://b/2.png"));
        assertEquals(Arrays.asList("title", "desc", "icon"), Arrays.asList(ad.getTitle(), ad.getDesc(), ad.getIconUrl()));
        assertEquals(Arrays.asList("https://a/1.png", "https://b/2.png"), ad.getImageUrls());
        // The single image URL is the first filtered one.
        assertEquals("https://a/1.png", ad.getImageUrl());
        assertEquals(640, ad.getWidth());
        assertEquals(360, ad.getHeight());
        // Image mode maps to creative type 2, video to 4, and an unknown mode such as 9999 to 0.
        assertEquals(2, ad.getCreativeType());
        assertEquals(com.pelvavik.fusionsdk.ads.nativ.NativeAd.UnionType.YKY, ad.getUnionType());
        loaded.clear();
        assertEquals(4, loadOne(ad(NativeAd.MEDIA_MODE_VIDEO)).getCreativeType());
        loaded.clear();
        assertEquals(0, loadOne(ad(9999)).getCreativeType());
    }

    @Test
    public void videoFollowsTheSlotsOptionAndReportsEvents() {
        // Muted with policy 1; the wrapper copies both onto a video ad but not onto an image ad.
        slot.videoOption = new VideoOption(true, 1);
        NativeAd video = ad(NativeAd.MEDIA_MODE_VIDEO);
        NativeAdImpl.NativeAdWrapper ad = loadOne(video);
        // For video, the wrapper's video view is the network ad's own view.
        assertSame(video.getAdView(), ad.getVideoView());
        assertTrue(video.mute);
        assertEquals(1, video.autoPlayPolicy);
        List<String> events = new ArrayList<>();
        ad.setNativeVideoListener(new com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener() {
            public void onVideoLoad() {
                events.add("load");
            }

            public void onVideoError(int network, int code, String msg) {
                events.add("error " + network + " " + code + " " + msg);
            }

            public void onVideoStart() {
                events.add("start");
            }

            public void onVideoPause() {
                events.add("pause");
            }

            public void onVideoComplete() {
                events.add("complete");
            }
        });
        // Views are registered before the network's video listener is driven by hand.
        ad.registerViewForInteraction(new FrameLayout(activity), new View(activity));
        video.videoAdListener.onVideoLoad(video);
        video.videoAdListener.onVideoStartPlay(video);
        video.videoAdListener.onVideoPaused(video);
        video.videoAdListener.onVideoError(5, 7);
        video.videoAdListener.onVideoComplete(video);
        // Errors gain the network id 17 in front: 5 and 7 become "error 17 5 7".
        assertEquals(Arrays.asList("load", "start", "pause", "error 17 5 7", "complete"), events);
        loaded.clear();
        NativeAd image = ad(NativeAd.MEDIA_MODE_IMAGE);
        assertNull(loadOne(image).getVideoView());
        assertFalse(image.mute);
    }

    @Test
    public void interactionRegistersTheStyledContainerAndReportsEvents() {
        // A style with every field at zero still counts as a style, so the container is wrapped.
        slot.containerStyle = new ContainerStyle();
        FrameLayout parent = new FrameLayout(activity), container = new FrameLayout(activity);
        parent.addView(container);
        View click = new View(activity);
        container.addView(click);
        NativeAd stocked = ad(NativeAd.MEDIA_MODE_IMAGE);
        NativeAdImpl.NativeAdWrapper ad = loadOne(stocked);
        ad.registerViewForInteraction(container, click);
        // The card took the container's place at index 0 of the parent and now holds the
        // container.
        RoundCardView card = (RoundCardView) parent.getChildAt(0);
        assertSame(container, card.getChildAt(0));
        // The wrapper keeps the card, not the bare container, as its registered container.
        assertSame(card, ad.container);
        click.performClick();
        stocked.interactionListener.onAdError(stocked, 3, "bad");
        // One click reports exposure before the click, and a network ad error reaches onError with
        // network 17.
        assertEquals(Arrays.asList("exposed", "clicked", "error 17 3 bad"), heard);
        slot.containerStyle = null;
        loaded.clear();
        ad = loadOne(ad(NativeAd.MEDIA_MODE_IMAGE));
        // Without a style, the same container is registered as it is, even though it now sits
        // inside the earlier card.
        ad.registerViewForInteraction(container, click);
        assertSame(container, ad.container);
    }

    @Test
    public void downloadEventsSetProgressAndStatus() {
        List<String> outer = new ArrayList<>();
        // Only finish and install reach the slot's listener; the other events only update the
        // wrapper.
        slot.downloadListener = new DownloadListener() {
            public void onDownloadFinished(long size, String fileName, String appName) {
                outer.add("finished " + fileName);
            }

            public void onInstalled(String fileName, String appName) {
                outer.add("installed " + fileName);
            }
        };
        NativeAd stocked = ad(NativeAd.MEDIA_MODE_IMAGE);
        NativeAdImpl.NativeAdWrapper ad = loadOne(stocked);
        ad.registerViewForInteraction(new FrameLayout(activity), new View(activity));
        stocked.downloadListener.onDownloadActive(120, 30, "f", "apk");
        // 30 of 120 is progress 25, with status 4.
        assertEquals(Arrays.asList(25, 4), Arrays.asList(ad.downloadProgress, ad.downloadStatus));
        stocked.downloadListener.onDownloadPaused(120, 30, "f", "app");
        assertEquals(32, ad.downloadStatus);
        stocked.downloadListener.onDownloadFailed(120, 30, "f", "app");
        // Failure resets progress to 0 and sets status 16.
        assertEquals(Arrays.asList(0, 16), Arrays.asList(ad.downloadProgress, ad.downloadStatus));
        stocked.downloadListener.onDownloadFinished(120, "f", "app");
        // Finishing sets progress 100 and status 8; installing then sets status 1, and idle sets
        // 0.
        assertEquals(Arrays.asList(100, 8), Arrays.asList(ad.downloadProgress, ad.downloadStatus));
        stocked.downloadListener.onInstalled("f", "app");
        assertEquals(1, ad.downloadStatus);
        stocked.downloadListener.onIdle();
        assertEquals(0, ad.downloadStatus);
        assertEquals(Arrays.asList("finished f", "installed f"), outer);
    }
}
