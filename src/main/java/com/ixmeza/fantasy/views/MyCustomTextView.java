/*
 * Styles a text view at inflation from the MyBackgroundColor run and myFontFamily, then recycles
 * the array. Only the AttributeSet constructor exists, so the view can be built from layout XML
 * but not from code with a context alone.
 */
package com.ixmeza.fantasy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.AttrIds;

/** A text view whose attributes can give it a rounded, stroked background and a font. */
public class MyCustomTextView extends AppCompatTextView {

    public MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.MyCustomTextView);
        CustomViewStyle.applyBackground(this, a, AttrIds.MyCustomTextView_MyBackgroundColor);
        CustomViewStyle.applyFont(this, a, AttrIds.MyCustomTextView_myFontFamily);
        a.recycle();
    }
}
