/*
 * Measures itself by passing the width spec as the height spec as well, so both dimensions get the
 * same constraint.
 */
package com.talleria.guessWhat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical card whose height always equals its width.
 */
public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300 px, the height is measured as exactly 300 px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
