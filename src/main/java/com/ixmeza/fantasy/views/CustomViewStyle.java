/*
 * Holds the two helpers that the custom views call from their constructors, using a TypedArray the
 * caller obtains and recycles afterwards. applyBackground reads seven consecutive indices starting
 * at first and replaces the background with a GradientDrawable. applyFont reads a single font
 * resource.
 */
package com.ixmeza.fantasy.views;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Draws the background and sets the font that the custom views read from their attributes. Each
 * styleable lists background colour, stroke colour, stroke size and the radii bottom-left,
 * bottom-right, top-left, top-right in that order, starting at index first.
 */
final class CustomViewStyle {

    /**
     * No instances; only the static helpers are used.
     */
    private CustomViewStyle() {
    }

    /**
     * Gives the view a rounded, stroked shape when its attributes set a background or stroke
     * colour; otherwise the view keeps the background it already has.
     */
    static void applyBackground(View view, TypedArray a, int first) {
        // The indices are positional, so each styleable must declare these attributes in exactly
        // this order after first, or unrelated values are read.
        int color = first, strokeColor = first + 1, strokeSize = first + 2;
        if (!a.hasValue(color) && !a.hasValue(strokeColor)) {
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        // With only a stroke colour set, the fill stays transparent.
        shape.setColor(a.getColor(color, Color.TRANSPARENT));
        if (a.hasValue(strokeColor)) {
            // The stroke width falls back to 1 px when only the stroke colour is given.
            shape.setStroke(a.getDimensionPixelSize(strokeSize, 1), a.getColor(strokeColor, Color.TRANSPARENT));
        }
        float bottomLeft = a.getDimension(first + 3, 0f);
        float bottomRight = a.getDimension(first + 4, 0f);
        float topLeft = a.getDimension(first + 5, 0f);
        float topRight = a.getDimension(first + 6, 0f);
        // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Each attribute therefore fills both slots of its corner, and any corner
        // left unset stays square.
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(shape);
    }

    /** Sets the font resource named by myFontFamily, if any. */
    static void applyFont(TextView view, TypedArray a, int index) {
        // getResourceId returns the default 0 when the index holds no resource, so 0 means no font
        // was given.
        int font = a.getResourceId(index, 0);
        if (font != 0) {
            view.setTypeface(ResourcesCompat.getFont(view.getContext(), font));
        }
    }
}
