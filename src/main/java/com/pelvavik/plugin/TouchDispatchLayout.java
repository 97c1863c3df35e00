/*
 * RelativeLayout that lets an outside listener see every touch before normal dispatch. If the
 * listener returns true, the event is consumed and never reaches the children. Otherwise, the
 * layout dispatches as usual.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchDispatchLayout extends RelativeLayout {
    public TouchDispatchListener dispatchListener;

    public TouchDispatchLayout(@NonNull Context context) {
        super(context);
    }

    public TouchDispatchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TouchDispatchListener listener = this.dispatchListener;
        // With no listener set, or after passing null to setDispatchListener, this behaves exactly
        // like RelativeLayout.
        if (listener != null && listener.onDispatchTouchEvent(ev, this)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchListener(TouchDispatchListener listener) {
        this.dispatchListener = listener;
    }
}
