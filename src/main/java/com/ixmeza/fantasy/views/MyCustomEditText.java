/*
 * Styles an AppCompatEditText at inflation. When the MyEdtBackgroundColor run sets a colour, the
 * shape replaces the field's default background. myFontFamily then sets the typeface.
 */
package com.ixmeza.fantasy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.di.AttrIds;

/** An edit text whose attributes can give it a rounded, stroked background and a font. */
public class MyCustomEditText extends AppCompatEditText {

    public MyCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.MyCustomEditText);
        CustomViewStyle.applyBackground(this, a, AttrIds.MyCustomEditText_MyEdtBackgroundColor);
        CustomViewStyle.applyFont(this, a, AttrIds.MyCustomEditText_myFontFamily);
        a.recycle();
    }
}
