package com.pelvavik.plugin;

/**
 * What the host hands a banner to help it track its view.
 */
public interface AdViewHelper {
}
