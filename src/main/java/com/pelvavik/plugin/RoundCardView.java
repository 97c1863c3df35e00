/*
 * A FrameLayout card whose drawing and sizing go through one static CardViewImpl, set up once when
 * the class loads. Each card hands that impl its own Delegate, whose setShadowPadding becomes the
 * card's padding.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * A card with rounded corners and a shadow, drawn by one shared CardViewImpl.
 */
public class RoundCardView extends FrameLayout {
    public static final CardViewImpl IMPL = new CardViewImpl();

    static {
        IMPL.initStatic();
    }

    /**
     * Assigned by the field initializer right after super(context), so it already exists when the
     * constructor passes it to IMPL.initialize.
     */
    public final Delegate delegate = new Delegate();
    public int minWidth;
    public int minHeight;
    public boolean preventCornerOverlap = true;

    public RoundCardView(Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        super(context);
        IMPL.initialize(delegate, context, backgroundColor, radius, elevation, maxElevation);
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    /**
     * Keeps the value in the field as well as in the view's own minimum width;
     * setMinHeightInternal does the same for height.
     */
    public static void setMinWidthInternal(RoundCardView view, int minWidth) {
        view.minWidth = minWidth;
        view.setMinimumWidth(minWidth);
    }

    public static void setMinHeightInternal(RoundCardView view, int minHeight) {
        view.minHeight = minHeight;
        view.setMinimumHeight(minHeight);
    }

    /**
     * The card as CardViewImpl sees it.
     */
    public class Delegate implements CardViewDelegate {
        public final RoundCardView owner = RoundCardView.this;
        public Drawable cardBackground;

        public void setShadowPadding(int left, int top, int right, int bottom) {
            owner.setPadding(left, top, right, bottom);
        }
    }
}
