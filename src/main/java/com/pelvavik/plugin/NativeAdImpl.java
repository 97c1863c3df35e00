/*
 * Loads native ads through the Klevin SDK and adapts each one to the fusion SDK's NativeAd
 * interface. loadAd initialises Klevin with the app id and requests adCount ads for the numeric
 * posId. NativeLoadListener then wraps each non-null result in a NativeAdWrapper and reports the
 * list to the shared listener. Each wrapper reads text, image and media data from its Klevin ad,
 * forwards show, click and error events to the outer listener, and turns download callbacks into
 * status codes through updateDownloadStatus. VideoListenerAdapter relays Klevin video events, but
 * it is attached only during registerViewForInteraction.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.model.VideoOption;
import com.tencent.klevin.ads.ad.AppDownloadListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;
import com.tencent.klevin.ads.ad.NativeImage;

import java.util.ArrayList;
import java.util.List;

public class NativeAdImpl extends NativeAdBase {
    public NativeAdImpl(Activity activity, AdInfo adInfo, AdSlot adSlot, NativeLoadCallback callback) {
        super(activity, adInfo, adSlot, callback);
    }

    @Override
    public void loadAd() {
        SdkInitializer.initKlevin(super.context, super.adInfo.appId);
        NativeAdRequest.Builder requestBuilder = new NativeAdRequest.Builder();
        // Long.parseLong throws NumberFormatException for a non-numeric posId, and nothing in this
        // method catches it.
        requestBuilder.setAdCount(super.adInfo.adCount).setPosId(Long.parseLong(super.adInfo.posId));
        NativeAd.load(requestBuilder.build(), new NativeLoadListener());
    }

    public class NativeLoadListener implements NativeAd.NativeAdLoadListener {
        @Override
        public void onAdLoadError(int code, String msg) {
            if (NativeAdImpl.this.listener != null) {
                // Every error reported from this class, video errors included, passes 17 as the
                // first argument.
                NativeAdImpl.this.listener.onError(17, code, msg);
            }
        }

        @Override
        public void onAdLoaded(List<NativeAd> adList) {
            // A null or empty list goes to onError with a fixed code instead of onLoaded. Null
            // entries are then dropped, so onLoaded can still receive an empty list when every
            // entry is null.
            if (adList == null || adList.isEmpty()) {
                if (NativeAdImpl.this.listener != null) {
                    NativeAdImpl.this.listener.onError(17, -1003005001, "ads is empty");
                }
                return;
            }
            ArrayList<com.pelvavik.fusionsdk.ads.nativ.NativeAd> nativeAds = new ArrayList<>();
            for (NativeAd nativeAd : adList) {
                if (nativeAd != null) {
                    nativeAds.add(new NativeAdWrapper(nativeAd));
                }
            }
            if (NativeAdImpl.this.listener != null) {
                NativeAdImpl.this.listener.onLoaded(NativeAdImpl.this, nativeAds);
            }
        }
    }

    public class NativeAdWrapper extends BaseNativeAd implements com.pelvavik.fusionsdk.ads.nativ.NativeAd, NativeAd.AdInteractionListener, AppDownloadListener {
        public final NativeAd nativeAd;
        public VideoListenerAdapter videoListener;

        public NativeAdWrapper(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
            // Copies the outer imageConfig and videoOption references when the wrapper is created,
            // so reassigning those outer fields later does not affect existing wrappers.
            this.imageConfig = NativeAdImpl.this.imageConfig;
            this.videoOption = NativeAdImpl.this.videoOption;
        }

        @Override
        public String getTitle() {
            return this.nativeAd.getTitle();
        }

        @Override
        public String getDesc() {
            return this.nativeAd.getDescription();
        }

        @Override
        public String getHtmlSnippet() {
            return null;
        }

        @Override
        public String getIconUrl() {
            return this.nativeAd.getIcon();
        }

        @Override
        public String getImageUrl() {
            String s;
            try {
                // Takes the first URL from the already filtered getImageUrls and runs it through
                // filterImageUrl again. No images or any exception passes null to that filter.
                List<String> images = getImageUrls();
                if (images != null && images.size() > 0) {
                    s = images.get(0);
                } else {
                    s = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                s = null;
            }
            return NativeAdImpl.this.filterImageUrl(this.imageConfig, s);
        }

        @Override
        public List<String> getImageUrls() {
            List<String> images = new ArrayList<>();
            try {
                // Null images are skipped, but a null URL from a non-null image is still added
                // before filtering.
                List<NativeImage> imageList = this.nativeAd.getImageList();
                if (imageList != null && imageList.size() > 0) {
                    for (NativeImage image : imageList) {
                        if (image != null) {
                            images.add(image.getImageUrl());
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return NativeAdImpl.this.filterImageUrls(this.imageConfig, images);
        }

        @Override
        public int getWidth() {
            return NativeAdImpl.this.adInfo.width;
        }

        @Override
        public int getHeight() {
            return NativeAdImpl.this.adInfo.height;
        }

        @Override
        public View getVideoView() {
            // Non-video ads return null. Mute and autoplay are applied only when a videoOption is
            // set, and a policy other than 0, 1 or 2 leaves Klevin's autoplay setting unchanged.
            if (this.nativeAd.getMediaMode() == NativeAd.MEDIA_MODE_VIDEO) {
                VideoOption option = this.videoOption;
                if (option != null) {
                    boolean autoPlayMuted = option.isAutoPlayMuted();
                    this.nativeAd.setMute(autoPlayMuted);
                    switch (this.videoOption.getAutoPlayPolicy()) {
                        case 0:
                            this.nativeAd.setAutoPlayPolicy(0);
                            break;
                        case 1:
                            this.nativeAd.setAutoPlayPolicy(1);
                            break;
                        case 2:
                            this.nativeAd.setAutoPlayPolicy(2);
                            break;
                    }
                }
                return this.nativeAd.getAdView();
            }
            return null;
        }

        @Override
        public int getCreativeType() {
            // Video maps straight to 4. Any other media mode is combined with a fixed mask before
            // AdUtils.toCreativeType converts it.
            if (this.nativeAd.getMediaMode() == NativeAd.MEDIA_MODE_VIDEO) {
                return 4;
            }
            return AdUtils.toCreativeType(this.nativeAd.getMediaMode() | 285212672);
        }

        @Override
        public int getInteractionType() {
            return 0;
        }

        @Override
        public com.pelvavik.fusionsdk.ads.nativ.NativeAd.UnionType getUnionType() {
            return com.pelvavik.fusionsdk.ads.nativ.NativeAd.UnionType.YKY;
        }

        @Override
        public void destroy() {
            this.nativeAd.destroy();
        }

        @Override
        public void resume() {
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View clickView) {
            // The container is wrapped according to containerStyle first, and that wrapped group
            // is what both the base class and Klevin register. Only clickView is registered as
            // clickable.
            ViewGroup wrappedContainer = AdUtils.wrapContainer(NativeAdImpl.this.containerStyle, container);
            super.registerViewForInteraction(wrappedContainer, clickView);
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            this.nativeAd.registerAdInteractionViews(NativeAdImpl.this.getActivity(), wrappedContainer, clickViews, this);
            // The video listener is attached only if setNativeVideoListener ran before this
            // method. Setting it later creates an adapter that Klevin never receives.
            if (this.videoListener != null) {
                this.nativeAd.setVideoAdListener(this.videoListener);
            }
            this.nativeAd.setDownloadListener(this);
        }

        @Override
        public void setNativeVideoListener(com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener listener) {
            this.videoListener = new VideoListenerAdapter(listener);
        }

        @Override
        public void onAdShow(NativeAd ad) {
            if (NativeAdImpl.this.listener != null) {
                NativeAdImpl.this.listener.onExposed(this);
            }
        }

        @Override
        public void onAdClick(NativeAd ad, View view) {
            if (NativeAdImpl.this.listener != null) {
                NativeAdImpl.this.listener.onClicked(this);
            }
        }

        @Override
        public void onAdError(NativeAd ad, int errCode, String errMsg) {
            if (NativeAdImpl.this.listener != null) {
                NativeAdImpl.this.listener.onError(17, errCode, errMsg);
            }
        }

        @Override
        public void onDetailClick(NativeAd ad, View view) {
        }

        @Override
        public void onDownloadStart(long size, String contentDisposition, String userAgent) {
            // Status codes used by this wrapper: 4 while downloading, 32 when paused, 8 when
            // finished, 16 on failure, 1 once installed and 0 when idle.
            this.downloadProgress = 0;
            updateDownloadStatus(4);
        }

        @Override
        public void onDownloadActive(long size, long completeSize, String fileName, String extension) {
            int percent = 0;
            // The multiplication happens in long before the int cast. For example, 30 of 120 bytes
            // gives 3000/120=25. A size of zero or less yields 0, and a negative result, from a
            // negative completeSize, keeps the previous progress.
            if (size > 0) {
                percent = (int) ((100 * completeSize) / size);
            }
            if (percent >= 0) {
                this.downloadProgress = percent;
            }
            updateDownloadStatus(4);
        }

        @Override
        public void onDownloadPaused(long size, long completeSize, String fileName, String appName) {
            updateDownloadStatus(32);
        }

        @Override
        public void onDownloadFinished(long size, String fileName, String appName) {
            // The outer download listener hears only finish and install. The other phases update
            // only this wrapper's status.
            if (NativeAdImpl.this.downloadListener != null) {
                NativeAdImpl.this.downloadListener.onDownloadFinished(size, fileName, appName);
            }
            this.downloadProgress = 100;
            updateDownloadStatus(8);
        }

        @Override
        public void onDownloadFailed(long size, long completeSize, String fileName, String appName) {
            this.downloadProgress = 0;
            updateDownloadStatus(16);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (NativeAdImpl.this.downloadListener != null) {
                NativeAdImpl.this.downloadListener.onInstalled(fileName, appName);
            }
            updateDownloadStatus(1);
        }

        @Override
        public void onIdle() {
            updateDownloadStatus(0);
        }
    }

    public class VideoListenerAdapter implements NativeAd.VideoAdListener {
        public final com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener listener;

        public VideoListenerAdapter(com.pelvavik.fusionsdk.ads.nativ.NativeAd.NativeVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onVideoLoad(NativeAd ad) {
            if (this.listener != null) {
                this.listener.onVideoLoad();
            }
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            if (this.listener != null) {
                // extraCode is passed as the message text, so 5 becomes "5".
                this.listener.onVideoError(17, errorCode, String.valueOf(extraCode));
            }
        }

        @Override
        public void onVideoStartPlay(NativeAd ad) {
            if (this.listener != null) {
                this.listener.onVideoStart();
            }
        }

        @Override
        public void onVideoPaused(NativeAd ad) {
            if (this.listener != null) {
                this.listener.onVideoPause();
            }
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
        }

        @Override
        public void onVideoComplete(NativeAd ad) {
            if (this.listener != null) {
                this.listener.onVideoComplete();
            }
        }

        @Override
        public void onVideoCached(NativeAd ad) {
        }
    }
}
