package com.pelvavik.plugin;

/**
 * A part of an ad that the plug-in hosts, such as a banner container.
 */
public interface AdComponent {
}
