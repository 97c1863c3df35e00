/*
 * Checks RoundCardView through its shared static IMPL and card.delegate. The shadow drawable
 * behind the card must set its padding and minimum size, radius must be rounded and validated,
 * elevation and corner-overlap settings must move the padding, and drawing must put the card's
 * colour over a shadow.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RoundCardViewTest {
    private final RoundCardView card = new RoundCardView(RuntimeEnvironment.getApplication(), ColorStateList.valueOf(Color.RED), 4, 8, 8);
    private final CardViewImpl impl = RoundCardView.IMPL;

    private Rect padding() {
        return new Rect(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom());
    }

    @Test
    public void newCardTakesItsSizeAndPaddingFromTheShadow() {
        // The background must be a ShadowRoundRectDrawable, and the view's padding must equal the
        // padding that drawable reports.
        ShadowRoundRectDrawable drawable = (ShadowRoundRectDrawable) card.getBackground();
        assertEquals(36, card.getMinimumWidth());
        assertEquals(48, card.getMinimumHeight());
        Rect expected = new Rect();
        drawable.getPadding(expected);
        assertEquals(expected, padding());
    }

    @Test
    public void radiusIsRoundedAndNeverNegative() {
        // 2.4 gives 2 and 2.5 gives 3, so halves round up; a negative radius throws instead of
        // being clamped.
        impl.setRadius(card.delegate, 2.4f);
        assertEquals(2f, impl.getRadius(card.delegate), 0f);
        impl.setRadius(card.delegate, 2.5f);
        assertEquals(3f, impl.getRadius(card.delegate), 0f);
        assertThrows(IllegalArgumentException.class, () -> impl.setRadius(card.delegate, -1f));
    }

    @Test
    public void elevationChangesPaddingAndMinimumSize() {
        Rect before = padding();
        // 20 comes back as 8, so the elevation is capped, and the padding does not move with it.
        impl.setElevation(card.delegate, 20);
        assertEquals(8f, impl.getElevation(card.delegate), 0f);
        assertEquals(before, padding());
        impl.setMaxElevation(card.delegate, 16);
        Rect raised = padding();
        int raisedWidth = card.getMinimumWidth();
        assertTrue(raised.top > before.top && raisedWidth > 36);
        // Lowering the maximum shrinks the padding again, yet the minimum width is expected to
        // keep its raised value.
        impl.setMaxElevation(card.delegate, 4);
        assertTrue(padding().top < raised.top);
        assertEquals(raisedWidth, card.getMinimumWidth());
        Rect withCorners = padding();
        // The flag is a plain field, so the change is passed on through
        // onPreventCornerOverlapChanged before the padding is read again.
        card.preventCornerOverlap = false;
        impl.onPreventCornerOverlapChanged(card.delegate);
        assertTrue(padding().left < withCorners.left && padding().top < withCorners.top);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawPaintsTheCardOverItsShadow() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        card.getBackground().setBounds(0, 0, 100, 100);
        card.getBackground().draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        // Near the top edge the bitmap stays fully transparent, while near the bottom it must hold
        // shadow: some alpha, but not the card's red.
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 5)));
        int shadow = bitmap.getPixel(50, 93);
        assertTrue(Color.alpha(shadow) > 0 && shadow != Color.RED);
    }
}
