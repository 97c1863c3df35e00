package com.tencent.klevin;

import android.content.Context;

/**
 * Stand-in for the Klevin ad SDK's initialisation, which can't be had here: it records the app's
 * context and app id, and ads load only after it.
 */
public final class KlevinSdk {
    public static Context context;
    public static String appId;

    private KlevinSdk() {
    }

    public static void init(Context context, String appId) {
        KlevinSdk.context = context.getApplicationContext();
        KlevinSdk.appId = appId;
    }
}
