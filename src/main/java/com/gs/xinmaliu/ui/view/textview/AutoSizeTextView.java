/*
 * Keeps a single-line TextView's text inside its width by shrinking the font. refitText measures
 * the text on a copy of the view's paint, starting at maxTextSize and lowering the size 1px at a
 * time until the text fits or reaches the 8sp floor. It runs on text changes, width changes and
 * sizes set from outside. The fitting flag separates sizes it applies itself from sizes set by
 * callers.
 */
package com.gs.xinmaliu.ui.view.textview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line TextView that shrinks its text size until the whole text fits its width. The size set
 * in the layout (or by setTextSize) is the largest one used; it never goes below 8sp.
 */
public class AutoSizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8;

    private float maxTextSize;
    private float minTextSize;
    private Paint testPaint;
    /**
     * True only while refitText applies a size, so setTextSize calls that reach the override
     * during that time leave maxTextSize as it is.
     */
    private boolean fitting = false;

    public AutoSizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        // The size from the layout attributes, in pixels, as the starting point for every fit.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        testPaint = new Paint();
        testPaint.set(getPaint());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            // A size chosen from outside becomes the new upper bound.
            maxTextSize = getTextSize();
            refitText(getText(), getWidth());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before init has run.
        if (testPaint != null) {
            refitText(text, getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of height alone cannot change whether the single line fits.
        if (w != oldw) {
            refitText(getText(), w);
        }
    }

    private void refitText(CharSequence text, int viewWidth) {
        if (viewWidth <= 0 || testPaint == null) {
            return;
        }
        // Width left for the text after padding and compound drawables on both sides.
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String content = TextUtils.isEmpty(text) ? "" : text.toString();
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // E.g. from 40px it tries 39, 38 and so on, down to the first size whose measured width
        // fits; if maxTextSize is already at or below the floor, the loop is skipped and
        // maxTextSize is used.
        while (size > minTextSize && testPaint.measureText(content) > available) {
            size -= 1;
            if (size < minTextSize) {
                size = minTextSize;
            }
            testPaint.setTextSize(size);
        }
        // Only a different size is applied, so the same size is not set again on every text
        // change.
        if (getTextSize() != size) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }
}
