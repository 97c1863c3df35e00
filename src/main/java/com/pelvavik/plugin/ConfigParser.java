package com.pelvavik.plugin;

/**
 * Parses the configuration.
 */
public interface ConfigParser {
}
