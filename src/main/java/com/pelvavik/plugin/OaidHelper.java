package com.pelvavik.plugin;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's advertising id, which the host may set, and the making of session ids.
 */
public final class OaidHelper {
    public static String oaid = "";

    private OaidHelper() {
    }

    /**
     * A new session id from the package name, the given device id and the time.
     */
    public static String createSid(Context context, String id) {
        String seed = context.getPackageName() + id + System.currentTimeMillis();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
