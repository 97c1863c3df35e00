/*
 * Checks that a TouchDispatchLayout asks its dispatch listener about each touch before its
 * children. When the listener answers true, the child never sees the event; when it answers false,
 * the event reaches the child.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchDispatchLayoutTest {
    @Test
    public void aListenerAnsweringTrueConsumesTheTouch() {
        TouchDispatchLayout layout = new TouchDispatchLayout(RuntimeEnvironment.getApplication());
        View child = new View(layout.getContext());
        int[] childTouches = {0};
        // The child's listener counts touches and always answers true, so the second dispatch
        // returns true through the child rather than through the layout's listener.
        child.setOnTouchListener((v, e) -> ++childTouches[0] > 0);
        layout.addView(child, 100, 100);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        boolean[] answer = {true};
        layout.setDispatchListener((ev, l) -> answer[0]);
        assertTrue(layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(0, childTouches[0]);
        answer[0] = false;
        assertTrue(layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(1, childTouches[0]);
    }
}
