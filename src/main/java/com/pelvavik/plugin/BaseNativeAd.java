package com.pelvavik.plugin;

import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.model.VideoOption;

/**
 * What every native ad handed to the host keeps: its slot's image and video options, the views it
 * was registered with, and its download progress and status for the host to read.
 */
public abstract class BaseNativeAd {
    public ImageConfig imageConfig;
    public VideoOption videoOption;
    public int downloadProgress;
    public int downloadStatus;
    public ViewGroup container;
    public View clickView;

    public void updateDownloadStatus(int status) {
        this.downloadStatus = status;
    }

    public void registerViewForInteraction(ViewGroup container, View clickView) {
        this.container = container;
        this.clickView = clickView;
    }
}
