/*
 * Paints a card background as a translucent rounded-rect shadow under a rounded rect in the card's
 * colour for the current state. Changing the shadow size or the bounds only marks the geometry
 * dirty, and draw recomputes the card and shadow rects on its next call. getPadding reports the
 * room the shadow and corners need, so that content stays inside the card.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A card's background: a rounded rectangle in the card's colour over its shadow. The shadow takes
 * the max shadow size at the sides and 1.5 times it at top and bottom.
 */
public class ShadowRoundRectDrawable extends Drawable {
    /**
     * Draws a rounded rectangle; installed by CardViewImpl.initStatic.
     */
    public interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }

    /**
     * Static and shared by every instance; draw dereferences it, so it must be installed before
     * the first draw.
     */
    public static RoundRectHelper roundRectHelper;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cardBounds = new RectF();
    public final RectF shadowBounds = new RectF();
    public final float insetShadow;
    public float cornerRadius;
    public float shadowSize;
    public float maxShadowSize;
    public ColorStateList background;
    public boolean dirty = true;
    public boolean addPaddingForCorners = true;

    public ShadowRoundRectDrawable(Context context, ColorStateList backgroundColor, float radius, float shadowSize, float maxShadowSize) {
        insetShadow = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        // Rounded to the nearest whole pixel: 7.6 becomes 8.
        cornerRadius = (int) (radius + 0.5f);
        shadowPaint.setColor(0x40000000);
        setColor(backgroundColor);
        setShadowSize(shadowSize, maxShadowSize);
    }

    public void setShadowSize(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0 || maxShadowSize < 0) {
            throw new IllegalArgumentException("Invalid shadow size " + shadowSize + " or max " + maxShadowSize + ". Must be >= 0");
        }
        // The shadow size never exceeds the max: a request of 12 with a max of 8 keeps 8.
        this.shadowSize = Math.min(shadowSize, maxShadowSize);
        this.maxShadowSize = maxShadowSize;
        dirty = true;
        invalidateSelf();
    }

    public void setColor(ColorStateList color) {
        // A null colour list paints the card transparent.
        background = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        // With corner padding on, this adds what a rounded corner cuts in at 45 degrees. Radius 8
        // and max shadow 8 give about 2.34, so 11 px at the sides and ceil(12 + 2.34) = 15 at top
        // and bottom.
        float corner = addPaddingForCorners ? (float) (1 - Math.cos(Math.PI / 4)) * cornerRadius : 0;
        int horizontal = (int) Math.ceil(maxShadowSize + corner);
        int vertical = (int) Math.ceil(maxShadowSize * 1.5f + corner);
        padding.set(horizontal, vertical, horizontal, vertical);
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        dirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            Rect bounds = getBounds();
            // For 100x60 bounds and max shadow 8, the card is 8,12 to 92,48. With shadow 8, the
            // shadow rect grows to 4,8 to 96,52 and then moves down to 4,12 to 96,56.
            cardBounds.set(bounds.left + maxShadowSize, bounds.top + maxShadowSize * 1.5f,
                    bounds.right - maxShadowSize, bounds.bottom - maxShadowSize * 1.5f);
            // The shadow spreads half its size around the card and falls the other half below it.
            shadowBounds.set(cardBounds);
            shadowBounds.inset(-shadowSize / 2, -shadowSize / 2);
            shadowBounds.offset(0, shadowSize / 2);
            dirty = false;
        }
        // The shadow is drawn first so the card covers it, and its radius grows by the same half
        // size as its rect.
        roundRectHelper.drawRoundRect(canvas, shadowBounds, cornerRadius + shadowSize / 2, shadowPaint);
        roundRectHelper.drawRoundRect(canvas, cardBounds, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since the shadow is partly transparent and the area outside the shadow is
        // left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
