package com.pelvavik.plugin;

/**
 * The card view as CardViewOperations sees it.
 */
public interface CardViewDelegate {
}
