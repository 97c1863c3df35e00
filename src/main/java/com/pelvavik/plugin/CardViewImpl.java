/*
 * Renders a card by using a ShadowRoundRectDrawable as its background and mapping radius,
 * elevation, maximum elevation and colour calls onto that drawable. initStatic installs a static
 * RoundRectHelper on ShadowRoundRectDrawable that draws a rounded rectangle from four
 * quarter-circle wedges plus filling rectangles. Calls that change geometry finish with
 * updatePadding, which raises the owner's minimum size to fit the shadow and corners and passes
 * the drawable's padding to the delegate. Every method casts the CardViewDelegate to
 * RoundCardView.Delegate and its background to ShadowRoundRectDrawable, so any other
 * implementation fails with ClassCastException.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;

public class CardViewImpl implements CardViewOperations {
    /**
     * Scratch rectangle centred on the origin and reused for every corner arc, so drawing
     * allocates nothing. The canvas translations move it to each corner.
     */
    public final RectF cornerBounds = new RectF();

    @Override
    public void initStatic() {
        ShadowRoundRectDrawable.roundRectHelper = new ShadowRoundRectDrawable.RoundRectHelper() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                // innerWidth and innerHeight are the distances between neighbouring arc centres.
                // For example, with a width of 100 and a radius of 8, arcRadius is 8.5 and
                // innerWidth is 100-16-1=83, so the centres sit at left+8.5 and left+91.5, which
                // is right-8.5.
                float twiceRadius = 2.0f * cornerRadius;
                float innerWidth = (bounds.width() - twiceRadius) - 1.0f;
                float innerHeight = (bounds.height() - twiceRadius) - 1.0f;
                // Below one pixel, the corners and edge strips are skipped and only the middle
                // band is drawn. At radius 0, that band is the whole rectangle.
                if (cornerRadius >= 1.0f) {
                    float arcRadius = cornerRadius + 0.5f;
                    CardViewImpl.this.cornerBounds.set(-arcRadius, -arcRadius, arcRadius, arcRadius);
                    int saved = canvas.save();
                    canvas.translate(bounds.left + arcRadius, bounds.top + arcRadius);
                    // Each drawArc fills the same 180°–270° quarter. After each translate by an
                    // edge length and a 90° rotation, that quarter lands on the next corner
                    // clockwise: top-left, then top-right, bottom-right and bottom-left.
                    canvas.drawArc(CardViewImpl.this.cornerBounds, 180.0f, 90.0f, true, paint);
                    canvas.translate(innerWidth, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewImpl.this.cornerBounds, 180.0f, 90.0f, true, paint);
                    canvas.translate(innerHeight, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewImpl.this.cornerBounds, 180.0f, 90.0f, true, paint);
                    canvas.translate(innerWidth, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardViewImpl.this.cornerBounds, 180.0f, 90.0f, true, paint);
                    canvas.restoreToCount(saved);
                    // The top and bottom strips fill the space between the arcs and are widened by
                    // one pixel on each side so no seam shows. The final band covers the height
                    // between the strips.
                    canvas.drawRect((bounds.left + arcRadius) - 1.0f, bounds.top, (bounds.right - arcRadius) + 1.0f, bounds.top + arcRadius, paint);
                    canvas.drawRect((bounds.left + arcRadius) - 1.0f, bounds.bottom - arcRadius, (bounds.right - arcRadius) + 1.0f, bounds.bottom, paint);
                }
                canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right, bounds.bottom - cornerRadius, paint);
            }
        };
    }

    @Override
    public void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
        ShadowRoundRectDrawable card = getCardDrawable(cardView);
        // Keeps the current shadow size and changes only the maximum. Padding and minimum size
        // depend on the maximum, so they are recomputed here, unlike in setElevation.
        card.setShadowSize(card.shadowSize, maxElevation);
        updatePadding(cardView);
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        return getCardDrawable(cardView).cornerRadius;
    }

    @Override
    public void setElevation(CardViewDelegate cardView, float elevation) {
        ShadowRoundRectDrawable card = getCardDrawable(cardView);
        card.setShadowSize(elevation, card.maxShadowSize);
    }

    @Override
    public float getMaxElevation(CardViewDelegate cardView) {
        return getCardDrawable(cardView).maxShadowSize;
    }

    @Override
    public void onStateChanged(CardViewDelegate cardView) {
    }

    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        ShadowRoundRectDrawable card = getCardDrawable(cardView);
        // Negative radii are rejected before any state changes.
        if (radius < 0.0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        // Round to whole pixels
        float rounded = (int) (0.5f + radius);
        // The radius is rounded half up: 2.4 becomes 2 and 2.5 becomes 3. The drawable is marked
        // dirty and invalidated only when the rounded value changes, but padding is always
        // recomputed.
        if (card.cornerRadius != rounded) {
            card.cornerRadius = rounded;
            card.dirty = true;
            card.invalidateSelf();
        }
        updatePadding(cardView);
    }

    @Override
    public float getMinWidth(CardViewDelegate cardView) {
        ShadowRoundRectDrawable card = getCardDrawable(cardView);
        float maxShadow = card.maxShadowSize;
        // The content must be at least twice the larger of the max shadow or the radius plus inset
        // plus half the max shadow, and inset plus shadow is then added on both sides. For
        // example, radius 8, inset 1 and max shadow 4 give a content of max(4, 11)*2=22 and a
        // total of (1+4)*2+22=32.
        float content = Math.max(maxShadow, card.cornerRadius + card.insetShadow + maxShadow / 2.0f) * 2.0f;
        return (card.insetShadow + card.maxShadowSize) * 2.0f + content;
    }

    @Override
    public float getMinHeight(CardViewDelegate cardView) {
        ShadowRoundRectDrawable card = getCardDrawable(cardView);
        float maxShadow = card.maxShadowSize;
        // The vertical shadow is 1.5 times the horizontal one
        float content = Math.max(maxShadow, card.cornerRadius + card.insetShadow + maxShadow * 1.5f / 2.0f) * 2.0f;
        // With the same numbers, radius 8, inset 1 and max shadow 4, the content is max(4,
        // 8+1+3)*2=24 and the vertical shadow is 6, so the minimum height is (1+6)*2+24=38.
        float verticalShadow = card.maxShadowSize * 1.5f;
        return (card.insetShadow + verticalShadow) * 2.0f + content;
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        return getCardDrawable(cardView).background;
    }

    @Override
    public void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        ShadowRoundRectDrawable card = getCardDrawable(cardView);
        // Padding depends on this flag, so the drawable is invalidated and the padding recomputed
        // right after it is copied from the owner.
        card.addPaddingForCorners = ((RoundCardView.Delegate) cardView).owner.getPreventCornerOverlap();
        card.invalidateSelf();
        updatePadding(cardView);
    }

    @Override
    public float getElevation(CardViewDelegate cardView) {
        return getCardDrawable(cardView).shadowSize;
    }

    public final ShadowRoundRectDrawable getCardDrawable(CardViewDelegate cardView) {
        return (ShadowRoundRectDrawable) ((RoundCardView.Delegate) cardView).cardBackground;
    }

    /**
     * Minimum sizes only grow here: a computed value at or below the owner's current minimum
     * leaves that minimum alone. Fractional sizes round up, so 37.2 becomes 38.
     */
    public void updatePadding(CardViewDelegate cardView) {
        Rect shadowPadding = new Rect();
        getCardDrawable(cardView).getPadding(shadowPadding);
        int minWidth = (int) Math.ceil(getMinWidth(cardView));
        int minHeight = (int) Math.ceil(getMinHeight(cardView));
        RoundCardView.Delegate delegate = (RoundCardView.Delegate) cardView;
        RoundCardView owner = delegate.owner;
        if (minWidth > owner.minWidth) {
            RoundCardView.setMinWidthInternal(owner, minWidth);
        }
        if (minHeight > owner.minHeight) {
            RoundCardView.setMinHeightInternal(owner, minHeight);
        }
        delegate.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }

    @Override
    public void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        // Order matters: the drawable must be stored in delegate.cardBackground before
        // updatePadding, because getCardDrawable reads it back from there.
        ShadowRoundRectDrawable card = new ShadowRoundRectDrawable(context, backgroundColor, radius, elevation, maxElevation);
        RoundCardView.Delegate delegate = (RoundCardView.Delegate) cardView;
        card.addPaddingForCorners = delegate.owner.getPreventCornerOverlap();
        card.invalidateSelf();
        delegate.cardBackground = card;
        delegate.owner.setBackgroundDrawable(card);
        updatePadding(cardView);
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, @Nullable ColorStateList color) {
        // Colour does not affect size, so unlike the geometry setters this does not call
        // updatePadding.
        ShadowRoundRectDrawable card = getCardDrawable(cardView);
        card.setColor(color);
        card.invalidateSelf();
    }
}
