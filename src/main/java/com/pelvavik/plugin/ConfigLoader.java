package com.pelvavik.plugin;

/**
 * Loads the configuration.
 */
public interface ConfigLoader {
}
