package com.pelvavik.plugin;

import android.view.MotionEvent;

/**
 * Takes a touch before a TouchDispatchLayout dispatches it; true consumes it.
 */
public interface TouchDispatchListener {
    boolean onDispatchTouchEvent(MotionEvent ev, TouchDispatchLayout layout);
}
