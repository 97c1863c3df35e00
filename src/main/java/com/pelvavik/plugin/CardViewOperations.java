/*
 * Operations that draw and size a card, each taking the card's CardViewDelegate so that one
 * instance can serve every card. RoundCardView calls initStatic once, when its class loads, before
 * any card's initialize sets that card's colour, radius and elevations; the getters and setters
 * then read and change those values per card.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * What a card view's drawing does for the card.
 */
public interface CardViewOperations {
    void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void initStatic();

    void setRadius(CardViewDelegate cardView, float radius);

    float getRadius(CardViewDelegate cardView);

    void setElevation(CardViewDelegate cardView, float elevation);

    float getElevation(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    float getMaxElevation(CardViewDelegate cardView);

    float getMinWidth(CardViewDelegate cardView);

    float getMinHeight(CardViewDelegate cardView);

    void onPreventCornerOverlapChanged(CardViewDelegate cardView);

    void onStateChanged(CardViewDelegate cardView);

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);
}
