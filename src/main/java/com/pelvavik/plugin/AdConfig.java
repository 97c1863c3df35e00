/*
 * Bundles a timestamp array, the Application, and the store, loader, parser, cache and date-format
 * objects into one holder that is registered as a ConfigManager.Listener. Each reference is final,
 * but the times array is kept exactly as passed, so anyone else holding it can still change its
 * contents.
 */
package com.pelvavik.plugin;

import android.app.Application;

import java.text.SimpleDateFormat;

public final class AdConfig implements ConfigManager.Listener {
    public final long[] times;
    public final Application application;
    public final ConfigStore store;
    public final ConfigLoader loader;
    public final ConfigParser parser;
    public final ConfigCache cache;
    public final SimpleDateFormat dateFormat;

    public AdConfig(long[] times, Application application, ConfigStore store, ConfigLoader loader, ConfigParser parser, ConfigCache cache, SimpleDateFormat dateFormat) {
        this.times = times;
        this.application = application;
        this.store = store;
        this.loader = loader;
        this.parser = parser;
        this.cache = cache;
        this.dateFormat = dateFormat;
    }
}
