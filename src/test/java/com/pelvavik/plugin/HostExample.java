/*
 * Runs the host's side of the plug-in end to end under Robolectric and prints each answer. The
 * steps are a native load of two stocked ads with click and download events, a banner exposure
 * check, a rounded card's padding, a posted request, and a touch caught by a dispatch listener.
 * The steps share one activity and its content root, and the main looper is idled wherever a step
 * needs layout or a posted result.
 */
package com.pelvavik.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.tencent.klevin.ads.ad.NativeImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Does the host's part with the stand-ins in stubs/, printing what the plug-in answers:
 * mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);

        com.tencent.klevin.ads.ad.NativeAd image = new com.tencent.klevin.ads.ad.NativeAd("Shoes", "Light and fast", "http://x/icon.png",
                Arrays.asList(new NativeImage("http://x/1.png"), new NativeImage("http://x/2.png")), com.tencent.klevin.ads.ad.NativeAd.MEDIA_MODE_GROUP_IMAGE);
        com.tencent.klevin.ads.ad.NativeAd video = new com.tencent.klevin.ads.ad.NativeAd("Game", "Play now", "http://x/game.png",
                new ArrayList<>(), com.tencent.klevin.ads.ad.NativeAd.MEDIA_MODE_VIDEO);
        // Loads for position 7 read this list, with the image ad first.
        com.tencent.klevin.ads.ad.NativeAd.STOCK.put(7L, Arrays.asList(image, video));
        AdInfo info = new AdInfo();
        info.appId = "demo";
        info.posId = "7";
        // Two ads are asked for, matching the two stocked.
        info.adCount = 2;
        AdSlot slot = new AdSlot();
        // A container style makes registration wrap the container in a rounded card.
        slot.containerStyle = new ContainerStyle();
        slot.containerStyle.backgroundColor = Color.WHITE;
        slot.containerStyle.cornerRadius = 8;
        List<NativeAd> ads = new ArrayList<>();
        new NativeAdImpl(activity, info, slot, new NativeLoadCallback() {
            public void onLoaded(NativeAdBase ad, List<NativeAd> loaded) {
                System.out.println("native: loaded " + loaded.size() + " ads");
                ads.addAll(loaded);
            }

            public void onError(int network, int code, String msg) {
                System.out.println("native: error " + network + " " + code + " " + msg);
            }

            public void onExposed(NativeAd ad) {
                System.out.println("native: exposed " + ad.getTitle());
            }

            public void onClicked(NativeAd ad) {
                System.out.println("native: clicked " + ad.getTitle());
            }
        }).loadAd();
        for (NativeAd ad : ads) {
            System.out.println("native: " + ad.getTitle() + " images " + ad.getImageUrls() + " creative type " + ad.getCreativeType());
        }
        LinearLayout container = new LinearLayout(activity);
        Button click = new Button(activity);
        container.addView(click);
        root.addView(container);
        // The cast reaches the wrapper's download fields; the first ad is the image ad.
        NativeAdImpl.NativeAdWrapper first = (NativeAdImpl.NativeAdWrapper) ads.get(0);
        first.registerViewForInteraction(container, click);
        // As NativeAdImplTest shows, a click after registration reports exposed and then clicked.
        click.performClick();
        image.downloadListener.onDownloadStart(200, "", "");
        // By the rule NativeAdImplTest checks, 50 of 200 gives progress 25 with status 4, and
        // finishing then gives 100 with status 8.
        image.downloadListener.onDownloadActive(200, 50, "shoes.apk", "apk");
        System.out.println("native: download progress " + first.downloadProgress + " status " + first.downloadStatus);
        image.downloadListener.onDownloadFinished(200, "shoes.apk", "Shoes");
        System.out.println("native: download progress " + first.downloadProgress + " status " + first.downloadStatus);

        BannerAdImplTest.TestBanner banner = new BannerAdImplTest.TestBanner(activity, info, null);
        banner.shown = true;
        // Attached at 320x50; the idle lets layout give the view a visible rect, which the
        // exposure check needs.
        root.addView(banner.view, new ViewGroup.LayoutParams(320, 50));
        shadowOf(Looper.getMainLooper()).idle();
        banner.checkExposure();
        // Exposure is reported as ExposureTracker log lines, read back through Robolectric's log
        // capture.
        ShadowLog.getLogsForTag(ExposureTracker.TAG).forEach(line -> System.out.println("banner: " + line.msg));
        banner.destroy();
        System.out.println("banner: checked and destroyed, refresh interval " + banner.refreshInterval);

        // Radius 4, with elevation and max elevation 8; the printed padding and minimum size come
        // from the shared CardViewImpl.
        RoundCardView card = new RoundCardView(activity, ColorStateList.valueOf(Color.WHITE), 4, 8, 8);
        System.out.println("card: padding " + card.getPaddingLeft() + "," + card.getPaddingTop() + " min size "
                + card.getMinimumWidth() + "x" + card.getMinimumHeight());

        // The request callback prints what would be posted and answers 200 with an empty ad list,
        // without touching the network.
        new RequestTask(new RequestHandler() {
            public String buildBody(Object[] params) {
                return "{\"posId\":\"7\"}";
            }

            public String getUrl() {
                return "http://localhost/ads";
            }

            public Object[] parseResponse(Object[] params, HttpResult result) {
                return new Object[] {result.code, result.body};
            }

            public void onResult(Object[] result) {
                System.out.println("request: result " + Arrays.toString(result));
            }
        }, new Object[] {activity}, (url, body) -> {
            System.out.println("request: post " + url + " " + body);
            return new HttpResult(200, "{\"ads\":[]}");
        }).execute().get();
        shadowOf(Looper.getMainLooper()).idle();

        TouchDispatchLayout layout = new TouchDispatchLayout(activity);
        // Returning true consumes the touch, so the layout does not dispatch it further.
        layout.setDispatchListener((ev, l) -> {
            System.out.println("touch: the listener took the touch at " + ev.getX() + "," + ev.getY());
            return true;
        });
        root.addView(layout, new ViewGroup.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // A down event at 10,10, with down and event times of 0 and no meta state.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }
}
