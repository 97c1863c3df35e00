/*
 * Starts the Klevin SDK by passing the host's context and app id straight to KlevinSdk.init.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.tencent.klevin.KlevinSdk;

/**
 * Initialises the ad networks' SDKs.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void initKlevin(Context context, String appId) {
        KlevinSdk.init(context, appId);
    }
}
