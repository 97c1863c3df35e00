package com.pelvavik.plugin;

/**
 * The card that a native ad's container is shown in.
 */
public class ContainerStyle {
    public int backgroundColor;
    public float cornerRadius;
    public float elevation;
}
