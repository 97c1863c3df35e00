package com.pelvavik.plugin;

/**
 * The session id that requests share.
 */
public final class SessionState {
    public static String sid;

    private SessionState() {
    }
}
