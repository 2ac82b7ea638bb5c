/*
 * Sets a radio button's font from its myFontFamily attribute at inflation. Its background is left
 * alone, since applyBackground is not called here.
 */
package com.ixmeza.fantasy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.di.AttrIds;

/** A radio button whose myFontFamily attribute sets its font. */
public class MyCustomRadioButton extends AppCompatRadioButton {

    public MyCustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.MyCustomRadioButton);
        CustomViewStyle.applyFont(this, a, AttrIds.MyCustomRadioButton_myFontFamily);
        a.recycle();
    }
}
