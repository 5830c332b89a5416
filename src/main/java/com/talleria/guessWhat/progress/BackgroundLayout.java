/*
 * Gives a LinearLayout a solid rectangular background with rounded corners, whose color and radius
 * can be changed after construction. Each constructor calls applyStyle, which loads the default
 * color resource and paints with cornerRadius still at zero. setBaseColor and setCornerRadius each
 * update one field, then rebuild the whole drawable from both fields.
 */
package com.talleria.guessWhat.progress;


import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talleria.guessWhat.R;

public class BackgroundLayout extends LinearLayout {
    /**
     * Held in pixels; setCornerRadius converts its dp argument through Helper.dpToPixel before
     * storing it here.
     */
    public float cornerRadius;
    public int baseColor;

    public BackgroundLayout(Context context) {
        super(context);
        this.applyStyle();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyStyle();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyStyle();
    }

    public final void applyStyle() {
        this.baseColor = this.getContext().getResources().getColor(R.color.kprogresshud_default_color);
        this.applyBackground(this.baseColor, this.cornerRadius);
    }

    public final void applyBackground(int color, float radius) {
        // A new drawable is built on every call and replaces the old background, so both color and
        // radius must be passed in each time.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // The corner radius applies only to this shape.
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(color);
        backgroundDrawable.setCornerRadius(radius);
        this.setBackground(backgroundDrawable);

    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        this.applyBackground(this.baseColor, this.cornerRadius);
    }

    /**
     * Keeps baseColor, which is kprogresshud_default_color until setBaseColor runs.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = Helper.dpToPixel(radius, this.getContext());
        this.applyBackground(this.baseColor, this.cornerRadius);
    }
}
