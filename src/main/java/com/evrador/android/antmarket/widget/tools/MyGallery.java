/*
 * A Gallery subclass with only the XML constructor, so it can be named in layouts; it adds no
 * behavior.
 */
package com.evrador.android.antmarket.widget.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The guide's gallery of pages.
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
