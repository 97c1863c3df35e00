package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.model.VideoOption;

/**
 * What the host asks of a native slot.
 */
public class AdSlot {
    public ContainerStyle containerStyle;
    public ImageConfig imageConfig;
    public VideoOption videoOption;
    public DownloadListener downloadListener;
}
