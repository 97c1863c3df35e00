package com.pelvavik.plugin;

/**
 * Caches the configuration.
 */
public interface ConfigCache {
}
