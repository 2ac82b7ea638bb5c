/*
 * Gives a ConstraintLayout the shared rounded, stroked background from its MyConBackgroundColor
 * attribute run when inflated. There is no font step, since a layout holds no text of its own. The
 * TypedArray is recycled right afterwards.
 */
package com.ixmeza.fantasy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.AttrIds;

/** A ConstraintLayout whose attributes can give it a rounded, stroked background. */
public class MyCustomConstraintLayout extends ConstraintLayout {

    public MyCustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.MyCustomConstraintLayout);
        CustomViewStyle.applyBackground(this, a, AttrIds.MyCustomConstraintLayout_MyConBackgroundColor);
        a.recycle();
    }
}
