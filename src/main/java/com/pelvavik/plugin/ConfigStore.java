package com.pelvavik.plugin;

/**
 * Stores the configuration.
 */
public interface ConfigStore {
}
