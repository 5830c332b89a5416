/*
 * Attaches an AutoSizeHelper in the constructor and enables it at once, so resizing is active from
 * construction. Only the constructor used for XML inflation exists.
 */
package com.talleria.guessWhat.autoTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.autosize.AutoSizeHelper;

/**
 * A TextView that shrinks its text to fit its width and line count.
 */
public class AutofitTextView extends TextView {

    public AutoSizeHelper helper;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new AutoSizeHelper(this).setEnabled(true);
    }
}
