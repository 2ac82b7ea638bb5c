/*
 * Indicator row that marks one ImageView as selected and lets touches change the selection; the
 * indicators list, count, colors, shape, size and touchEnabled come from IndicatorView. The color,
 * shape, size and selection-color setters store the new value, remove and clear every indicator
 * view, and rebuild numberOfIndicators of them through addIndicator. They then paint all of them
 * as unactive and the one at selectedPosition as active. setNumberOfIndicators rebuilds without
 * repainting, while setSelectedPosition and touches only repaint.
 */
package com.calbezo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

public class CalbeZo extends IndicatorView {

    /**
     * Index into indicators. Every repaint calls get with it, so it must stay below
     * indicators.size(), and at least one indicator must exist whenever a setter repaints.
     */
    public int selectedPosition = 0;

    public CalbeZo(Context context) {
        super(context);
    }

    public CalbeZo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CalbeZo(Context context, AttributeSet attributeSet, int styleResId) {
        super(context, attributeSet, styleResId);
    }

    public int getIndicatorAnimation() {
        return indicatorAnimation;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorShape() {
        return indicatorShape;
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public int getNumberOfIndicators() {
        return numberOfIndicators;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectionColor() {
        return selectionColor;
    }

    /**
     * Only stores the value; unlike the other setters it rebuilds and repaints nothing.
     */
    public void setIndicatorAnimation(int indicatorAnimation) {
        this.indicatorAnimation = indicatorAnimation;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // Views are removed from the layout before the list is cleared. The repaint below reads
        // indicators again, so it relies on addIndicator having refilled the list.
        ArrayList arrayList = indicators;
        for (Object view : arrayList) {
            removeView((ImageView) view);
        }
        arrayList.clear();
        for (int pos = 0; pos < numberOfIndicators; pos++) {
            addIndicator(pos);
        }
        int pos = 0;
        while (pos < arrayList.size()) {
            setUnActiveColorTo((ImageView) arrayList.get(pos));
            pos++;
        }
        // Painting the selected view last makes it the only active one after every view was reset.
        setActiveColorTo((ImageView) arrayList.get(selectedPosition));
    }

    /**
     * Same rebuild-and-repaint sequence as setIndicatorColor, so the new shape reaches freshly
     * created views.
     */
    public void setIndicatorShape(int indicatorShape) {
        this.indicatorShape = indicatorShape;
        ArrayList arrayList = indicators;
        for (Object view : arrayList) {
            removeView((ImageView) view);
        }
        arrayList.clear();
        for (int pos = 0; pos < numberOfIndicators; pos++) {
            addIndicator(pos);
        }
        int pos = 0;
        while (pos < arrayList.size()) {
            setUnActiveColorTo((ImageView) arrayList.get(pos));
            pos++;
        }
        setActiveColorTo((ImageView) arrayList.get(selectedPosition));
    }

    /**
     * Same sequence again; the size applies only through the views that addIndicator creates.
     */
    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        ArrayList arrayList = indicators;
        for (Object view : arrayList) {
            removeView((ImageView) view);
        }
        arrayList.clear();
        for (int pos = 0; pos < numberOfIndicators; pos++) {
            addIndicator(pos);
        }
        int pos = 0;
        while (pos < arrayList.size()) {
            setUnActiveColorTo((ImageView) arrayList.get(pos));
            pos++;
        }
        setActiveColorTo((ImageView) arrayList.get(selectedPosition));
    }

    /**
     * Position must be from 0 to indicators.size() - 1. Every indicator is reset first, then the
     * one at position is marked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        ArrayList arrayList = indicators;
        int pos = 0;
        while (pos < arrayList.size()) {
            setUnActiveColorTo((ImageView) arrayList.get(pos));
            pos++;
        }
        setActiveColorTo((ImageView) arrayList.get(selectedPosition));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When touchEnabled is false, returning false for ACTION_DOWN stops the rest of the
        // gesture from reaching this view, so no selection happens. The down event itself never
        // selects.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            return touchEnabled;
        }
        int x = Math.round(motionEvent.getX());
        int y = Math.round(motionEvent.getY());
        // The child index is used to index indicators, so children and indicators must be in the
        // same order. The loop does not stop at a hit, so the last child containing the point wins.
        for (int pos = 0; pos < getChildCount(); pos++) {
            ImageView iv = (ImageView) getChildAt(pos);
            // Strict comparisons leave edge pixels out: with left 0 and right 40, x 40 misses
            // while x 39 hits.
            if (x > iv.getLeft() && x < iv.getRight() && y > iv.getTop() && y < iv.getBottom()) {
                selectedPosition = pos;
                ArrayList arrayList = indicators;
                int pos2 = 0;
                while (pos2 < arrayList.size()) {
                    setUnActiveColorTo((ImageView) arrayList.get(pos2));
                    pos2++;
                }
                setActiveColorTo((ImageView) arrayList.get(selectedPosition));
            }
        }
        // The same result is given for every event after ACTION_DOWN, whether or not a view was
        // hit.
        return touchEnabled;
    }

    public void setNumberOfIndicators(int numberOfIndicators) {
        this.numberOfIndicators = numberOfIndicators;
        // Old views are detached before indicators is cleared, so none stay in the layout. A count
        // of 0 or less leaves no indicators.
        if (!indicators.isEmpty()) {
            ArrayList arrayList = indicators;
            for (Object view : arrayList) {
                removeView((ImageView) view);
            }
            arrayList.clear();
        }
        // selectedPosition is moved back to the last indicator when it is at or past the new count,
        // so later indexing into indicators stays in range.
        if (selectedPosition >= numberOfIndicators) {
            // For example, count 3 with position 5 gives 2, and a count of 0 gives 0.
            selectedPosition = Math.max(0, numberOfIndicators - 1);
        }
        for (int pos = 0; pos < numberOfIndicators; pos++) {
            addIndicator(pos);
        }
    }

    /**
     * Same rebuild-and-repaint sequence as setIndicatorColor, so the marked view gets the new
     * selection color.
     */
    public void setSelectionColor(int selectionColor) {
        this.selectionColor = selectionColor;
        ArrayList arrayList = indicators;
        for (Object view : arrayList) {
            removeView((ImageView) view);
        }
        arrayList.clear();
        for (int pos = 0; pos < numberOfIndicators; pos++) {
            addIndicator(pos);
        }
        int pos = 0;
        while (pos < arrayList.size()) {
            setUnActiveColorTo((ImageView) arrayList.get(pos));
            pos++;
        }
        setActiveColorTo((ImageView) arrayList.get(selectedPosition));
    }
}
