package com.pelvavik.plugin;

/**
 * How a slot wants its image URLs: over https or as given.
 */
public class ImageConfig {
    public boolean https;
}
