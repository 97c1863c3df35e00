package com.pelvavik.plugin;

/**
 * Keeps the plug-in's configuration; its Listener hears of it.
 */
public interface ConfigManager {
    interface Listener {
    }
}
