/*
 * Styles an AppCompatButton from its XML attributes at inflation: first the shaped background from
 * the MyBtnBackgroundColor run, then the font. The TypedArray is recycled once both helpers have
 * read it.
 */
package com.ixmeza.fantasy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.di.AttrIds;

/** A button whose attributes can give it a rounded, stroked background and a font. */
public class MyCustomButton extends AppCompatButton {

    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.MyCustomButton);
        CustomViewStyle.applyBackground(this, a, AttrIds.MyCustomButton_MyBtnBackgroundColor);
        CustomViewStyle.applyFont(this, a, AttrIds.MyCustomButton_myFontFamily);
        a.recycle();
    }
}
