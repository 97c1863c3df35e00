/*
 * Adapts a raw IBinder to RemoteInterface by returning the wrapped binder from asBinder. The field
 * is public, so it can be replaced after construction.
 */
package com.pelvavik.plugin;

import android.os.IBinder;

public class BinderWrapper implements RemoteInterface {
    public IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
