/*
 * A centred horizontal LinearLayout of ImageView dots, kept in step with the indicators list.
 * addIndicator inserts a dot at the same index in both. The caller marks the current page by
 * calling setActiveColorTo on its dot and setUnActiveColorTo on the others. Each of those calls
 * paints a fresh GradientDrawable, using the shape and colours set at that moment.
 */
package com.calbezo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A centred row of dots, one a page, that marks the selected page in selectionColor and the others
 * in indicatorColor.
 */
public class IndicatorView extends LinearLayout {

    public int indicatorColor = Color.LTGRAY;
    public int selectionColor = Color.DKGRAY;
    public int numberOfIndicators;
    /** Width and height of a dot, in pixels. */
    public int indicatorSize;
    public int indicatorAnimation;
    /** 0 draws round dots, any other value square ones. */
    public int indicatorShape;
    /** Whether the view takes touches, so that a tap can select a dot. */
    public boolean touchEnabled = true;
    /** The dots, in the order of their pages. */
    public final ArrayList<ImageView> indicators = new ArrayList<>();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attributeSet) {
        // Every constructor ends in the three-argument one, so the layout setup and the size
        // default run however the view is made.
        this(context, attributeSet, 0);
    }

    public IndicatorView(Context context, AttributeSet attributeSet, int styleResId) {
        super(context, attributeSet, styleResId);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Eight density-independent pixels, turned into pixels. At density 2.75 that is
        // Math.round(22.0) = 22.
        indicatorSize = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    /** Adds the unselected dot of the page at position, with half a dot of space on each side. */
    public void addIndicator(int position) {
        ImageView view = new ImageView(getContext());
        LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
        // This is integer division, so a 9-pixel dot gets 4-pixel margins on each side.
        params.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0);
        view.setLayoutParams(params);
        setUnActiveColorTo(view);
        // position must run from 0 to the current dot count. Otherwise the list insert throws
        // IndexOutOfBoundsException before the view is added.
        indicators.add(position, view);
        addView(view, position);
    }

    public void setActiveColorTo(ImageView view) {
        view.setImageDrawable(dot(selectionColor));
    }

    public void setUnActiveColorTo(ImageView view) {
        view.setImageDrawable(dot(indicatorColor));
    }

    private GradientDrawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(indicatorShape == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }
}
