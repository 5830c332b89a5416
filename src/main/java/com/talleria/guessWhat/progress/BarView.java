/*
 * Draws a horizontal progress bar: a stroked pill outline with a filled pill inside, whose width
 * follows progress out of max. init picks one color for both paints from the stored level.
 * onSizeChanged fits the outline to the view, and setProgress recomputes the filled rectangle from
 * the current width and redraws. The view always measures itself at a fixed 250 by 20 dp.
 */
package com.talleria.guessWhat.progress;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.guess.app.progress.ProgressIndicator;
import app.storage.SettingsStore;

import com.talleria.guessWhat.R;

public class BarView extends View implements ProgressIndicator {

    public int max = 100;
    public int progress = 0;

    public RectF backgroundRect;
    public RectF progressRect;

    public Paint strokePaint;
    public Paint fillPaint;

    public float padding;
    public SettingsStore settings;

    public BarView(Context context) {
        super(context);
        init();
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        settings = new SettingsStore(getContext());

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Helper.dpToPixel(2, getContext()));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // Level "l1" selects tool_lv_1 for both outline and fill; any other level gives tool_lv_2.
        if(settings.getLevel().equals("l1")){
            strokePaint.setColor(getResources().getColor(R.color.tool_lv_1));
            fillPaint.setColor(getResources().getColor(R.color.tool_lv_1));
        }
        else {
            strokePaint.setColor(getResources().getColor(R.color.tool_lv_2));
            fillPaint.setColor(getResources().getColor(R.color.tool_lv_2));
        }



        padding = Helper.dpToPixel(5, getContext());
        progressRect = new RectF(padding, padding, (getWidth() - padding)*progress / max, getHeight() - padding);
        backgroundRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The corner radius is half of each rectangle's height, so both shapes draw as pills. The
        // fill is drawn second, so it sits over the outline.
        super.onDraw(canvas);

        // Draw background
        canvas.drawRoundRect(backgroundRect, backgroundRect.height()/2f, backgroundRect.height()/2f, strokePaint);
        // Draw progress here
        canvas.drawRoundRect(progressRect, progressRect.height()/2f, progressRect.height()/2f, fillPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces whatever super measured, so the parent's specs have no effect on the final
        // size.
        setMeasuredDimension(Helper.dpToPixel(250, getContext()), Helper.dpToPixel(20, getContext()));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        float strokeWidth = Helper.dpToPixel(2, getContext());
        // Insets the outline by the stroke width on every side, so the 2 dp stroke, which is
        // centered on the path, stays inside the view bounds.
        backgroundRect.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
    }

    public void setMax(int max) {
        // Only stored; the fill width changes on the next setProgress call.
        this.max = max;
    }

    /**
     * The right edge is (width - padding) * progress / max. With width 500, padding 10, progress
     * 45 and max 90, it is 490 * 45 / 90 = 245.
     */
    public void setProgress(int progress) {
        // set progress
        this.progress = progress;

        // update
        progressRect.set(padding, padding, (getWidth() - padding) * this.progress / max, getHeight() - padding);
        this.invalidate();
    }
}
