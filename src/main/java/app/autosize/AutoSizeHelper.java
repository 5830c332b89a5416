/*
 * Shrinks a TextView's text size until the text fits the view's inner width within a line limit,
 * and restores the starting size when switched off. The constructor records the starting size, the
 * line limit, a floor of 8 sp converted to pixels and a 0.5 px search precision. The limit is 1
 * for a single-line transformation, otherwise getMaxLines() from API 16, otherwise -1.
 * setEnabled(true) hooks a text watcher and a layout listener that both call autoSize().
 * autoSize() measures with its own TextPaint and, when the text overflows, bisects the size
 * through findLargestTextSize before clamping it to the floor and notifying listeners.
 */
package app.autosize;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class AutoSizeHelper {

    /**
     * May stay null; autoSize() then treats it as empty and notifies nobody.
     */
    public ArrayList<AutoSizeListener> listeners;
    public boolean autoSizing;
    public boolean enabled;
    public float minTextSize;
    public TextPaint textPaint;
    public float originalTextSize;
    public int maxLines;
    public float maxTextSize;
    public float precision;

    public TextView textView;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autoSize();
        }
        @Override
        public void afterTextChanged(Editable s) {
            // nothing
        }
    };
    public View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right,
                                   int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            autoSize();
        }
    };

    public AutoSizeHelper(TextView textView) {
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;
        this.textView = textView;
        this.textPaint = new TextPaint();
        float size = textView.getTextSize();
        // Records the size the view starts with; it becomes maxTextSize below and is the size
        // setEnabled(false) puts back.
        if (this.originalTextSize != size) {
            setOriginalTextSize(size);
        }
        TransformationMethod method = textView.getTransformationMethod();
        int maxLines;
        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                maxLines = textView.getMaxLines();
            } else {
                maxLines = -1;
            }
        }
        this.maxLines = maxLines;
        // scaledDensity turns 8 sp into pixels, so with a scaledDensity of 2 the floor is 16 px.
        this.minTextSize = scaledDensity * 8.0f;
        this.maxTextSize = originalTextSize;
        this.precision = 0.5f;
    }

    /**
     * Recursive bisection over low to high in pixels: each call tries the midpoint and keeps the
     * half that could still hold the best fitting size. Too many lines, or a widest line wider
     * than targetWidth, keeps the lower half; fewer lines, or a narrower widest line, keeps the
     * upper half. Once the range is narrower than precision it returns low, which is either the
     * starting bound or a midpoint that fit. The fewer-lines branch recurses without that check.
     * For a one-line limit, high 40 and precision 0.5, the ranges run 40, 20, 10, 5, 2.5, 1.25,
     * 0.625, 0.3125, so the eighth call returns.
     */
    public static float findLargestTextSize(CharSequence text, TextPaint textPaint,
            float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2.0f;
        int lineCount = 1;
        StaticLayout layout = null;
        // COMPLEX_UNIT_PX leaves the value unchanged, so the paint is simply set to mid pixels.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
        // For a one-line limit lineCount stays 1, equal to maxLines, so only the width test below
        // decides.
        if (maxLines != 1) {
            layout = new StaticLayout(text, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {
            return (high - low) < precision ? low :
                    findLargestTextSize(text, textPaint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            return findLargestTextSize(text, textPaint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            float maxWidth = 0;
            if (maxLines == 1) {
                maxWidth = textPaint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxWidth) {
                        maxWidth = layout.getLineWidth(i);
                    }
                }
            }
            if ((high - low) < precision) {
                return low;
            } else if (maxWidth > targetWidth) {
                return findLargestTextSize(text, textPaint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxWidth < targetWidth) {
                return findLargestTextSize(text, textPaint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                return mid;
            }
        }
    }

    public final void autoSize() {
        Context context = textView.getContext();
        // The view's size before this run, kept in a local that hides the field; listeners receive
        // it as the old size.
        float originalTextSize = textView.getTextSize();
        autoSizing = true;
        TextView textView = this.textView;
        TextPaint textPaint = this.textPaint;
        float minTextSize = this.minTextSize;
        float maxTextSize = this.maxTextSize;
        int maxLines = this.maxLines;
        float precision = this.precision;
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            // Do not auto-size problems with undefined maxLines
            autoSizing = false;
            return;
        }
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (targetWidth <= 0) {
            // Do not auto-size problems with undefined width
            autoSizing = false;
            return;
        }
        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        // Measures the transformed text, such as its single-line form, because that is what the
        // view draws.
        if (method != null) {
            text = method.getTransformation(text, textView);
        }
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(maxTextSize);
        // Single-line text that is too wide goes straight to the search. Every other case builds a
        // layout at the maximum size and searches only if it needs more than maxLines lines;
        // otherwise maxTextSize is applied as is.
        if ((maxLines == 1 &&
                textPaint.measureText(text,0, text.length()) > targetWidth)) {
            maxTextSize = findLargestTextSize(text, textPaint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
        } else {
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, maxTextSize, displayMetrics);
            textPaint.setTextSize(textSize);
            StaticLayout layout = new StaticLayout(text, textPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            if (layout.getLineCount() > maxLines) {
                maxTextSize = findLargestTextSize(text, textPaint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
            }
        }
        // A result below the floor is replaced by minTextSize, so very long text can still
        // overflow at the minimum.
        boolean more = maxTextSize < minTextSize;
        if (!more) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }
        autoSizing = false;
        float textSize = textView.getTextSize();
        // Listeners hear only of a real change: going from 48 px to 30.5 px calls
        // onTextSizeChanged(30.5, 48).
        if (textSize != originalTextSize) {
            ArrayList<AutoSizeListener> listeners;
            if (this.listeners != null) {
                listeners = this.listeners;
            } else {
                listeners = new ArrayList<>();
            }
            for (Iterator<AutoSizeListener> it = listeners.iterator(); it.hasNext();) {
                it.next().onTextSizeChanged(textSize, originalTextSize);
            }
        }
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * unit is a TypedValue unit and the value is stored in pixels, so 10 sp at a scaledDensity of
     * 3 gives 30 px. autoSize() reruns only on a change, and it runs even while the helper is
     * disabled.
     */
    public AutoSizeHelper setMinTextSize(int unit, float minTextSize) {
        Context context = textView.getContext();
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        float i = TypedValue.applyDimension(unit, minTextSize, resources.getDisplayMetrics());
        if (i != this.minTextSize) {
            this.minTextSize = i;
            autoSize();
        }
        return this;
    }

    public float getPrecision() {
        return precision;
    }

    /**
     * A smaller precision means more bisection steps before findLargestTextSize stops; autoSize()
     * reruns on a change.
     */
    public AutoSizeHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            autoSize();
        }
        return this;
    }

    /**
     * Only stores the value; it neither reruns autoSize() nor changes maxTextSize, which the
     * constructor took from this field.
     */
    public final void setOriginalTextSize(float size) {
        if (this.originalTextSize != size) {
            this.originalTextSize = size;
        }
    }

    /**
     * Calls with the current state do nothing, so the two listeners are never registered twice.
     * Disabling restores originalTextSize in pixels.
     */
    public AutoSizeHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autoSize();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    public interface AutoSizeListener {
        void onTextSizeChanged(float textSize, float oldTextSize);
    }
}
