/*
 * Draws a value ruler and keeps one integer value on the grid min + n * step, clamped to [min,
 * max]. Every way in (setData, setCurrentProgress and the touch path through moveTo) passes the
 * value through adjust. The x/value mapping in valueToX and xToValue uses the same inset track,
 * trackLeft to trackRight, that onDraw paints, so a touched point and the drawn thumb line up.
 * setCurrentProgress always reports the value, while setData and dragging report it only when it
 * changes. During a drag the parent is blocked from intercepting touches.
 */
package com.gs.xinmaliu.ui.view.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Amount ruler: a horizontal track with a tick per step (thinned out when there are many) and a
 * draggable thumb. The value runs from min to max in whole steps (setData) and is reported to
 * OnRangeRulerChangeListener whenever it changes. OnSeekMoving is told when a drag moves and when
 * it ends, so hosts inside scrolling containers can hold back their own touch handling.
 */
public class RangeSeekBar extends View {

    /**
     * Range used until setData is called.
     */
    private static final int DEFAULT_MIN = 500;
    private static final int DEFAULT_MAX = 5000;
    private static final int DEFAULT_STEP = 100;
    /**
     * At most this many ticks are drawn; with more steps only every n-th step gets one.
     */
    private static final int MAX_TICKS = 50;

    private static final int COLOR_TRACK = Color.parseColor("#E6E7EA");
    private static final int COLOR_PROGRESS = Color.parseColor("#2372FF");
    private static final int COLOR_TICK = Color.parseColor("#D1D3D9");
    private static final int COLOR_TEXT = Color.parseColor("#9B9B9B");

    /**
     * moving fires on every DOWN and MOVE event, even when the value does not change; up fires for
     * UP or CANCEL. Both run only when a listener is set.
     */
    public interface OnSeekMoving {
        /**
         * The thumb is being dragged (touch down or move).
         */
        void moving();

        /**
         * The drag ended (touch up or cancel).
         */
        void up();
    }

    private int minValue = DEFAULT_MIN;
    private int maxValue = DEFAULT_MAX;
    private int stepValue = DEFAULT_STEP;
    /**
     * Kept on the step grid by adjust; it starts at DEFAULT_MIN, which lies on the default grid.
     */
    private int currentValue = DEFAULT_MIN;

    private OnRangeRulerChangeListener onRangeRulerChangeListener;
    private OnSeekMoving onSeekMoving;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint tickPaint;
    private Paint thumbPaint;
    private Paint thumbStrokePaint;
    private Paint textPaint;
    private float density;
    /**
     * 11dp in pixels; together with the 3dp thumb stroke it sets the track inset and the view
     * height.
     */
    private float thumbRadius;

    public RangeSeekBar(Context context) {
        super(context);
        init();
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(COLOR_TRACK);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(COLOR_PROGRESS);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(COLOR_TICK);
        tickPaint.setStrokeWidth(1 * density);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);

        thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(3 * density);
        thumbStrokePaint.setColor(COLOR_PROGRESS);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(12 * density);
    }

    public void setOnRangeRulerChangeListener(OnRangeRulerChangeListener onRangeRulerChangeListener) {
        this.onRangeRulerChangeListener = onRangeRulerChangeListener;
    }

    public void setOnSeekMoving(OnSeekMoving onSeekMoving) {
        this.onSeekMoving = onSeekMoving;
    }

    /**
     * Sets the range and step. The current value is kept, moved into the range and onto a step;
     * the listener hears of it only when that changes it.
     */
    public void setData(int min, int max, int step) {
        minValue = min;
        // A max below min collapses the range to the single value min; onDraw then draws no ticks
        // and valueToX puts the thumb at the left end.
        maxValue = Math.max(min, max);
        // A step of 0 or less becomes 1, which keeps the divisions in adjust and onDraw defined.
        stepValue = step > 0 ? step : 1;
        // Re-fits the old value to the new grid, e.g. 1250 under a new range 0..1000 is clamped to
        // 1000.
        int value = adjust(currentValue);
        if (value != currentValue) {
            currentValue = value;
            notifyValue();
        }
        invalidate();
    }

    /**
     * Moves the thumb to the given value (put into the range and onto a step) and reports it to
     * the listener.
     */
    public void setCurrentProgress(int value) {
        // Unlike setData and moveTo, this notifies even when the adjusted value equals the current
        // one.
        currentValue = adjust(value);
        notifyValue();
        invalidate();
    }

    /**
     * Clamps to [min, max] and rounds to the nearest min + n * step.
     */
    private int adjust(int value) {
        // The clamps come first, so the rounding below only sees values strictly inside the range.
        if (value <= minValue) {
            return minValue;
        }
        if (value >= maxValue) {
            return maxValue;
        }
        // Rounds half up to the nearest step: with min 500 and step 100, 1249 gives 7.49 → 7 →
        // 1200, and 1250 gives 7.5 → 8 → 1300. long keeps steps * stepValue from overflowing int.
        long steps = Math.round((value - minValue) / (double) stepValue);
        long result = minValue + steps * stepValue;
        // When max - min is not a multiple of step, rounding can pass max: min 0, max 180, step
        // 100 and value 160 give 2 steps = 200, which is returned as 180.
        return (int) Math.min(result, maxValue);
    }

    private void notifyValue() {
        if (onRangeRulerChangeListener != null) {
            onRangeRulerChangeListener.onValueChanged(currentValue);
        }
    }

    private float trackLeft() {
        // The track is inset by the thumb radius plus stroke width on both sides, so a thumb
        // centred on either end stays inside the padding.
        return getPaddingLeft() + thumbRadius + thumbStrokePaint.getStrokeWidth();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius - thumbStrokePaint.getStrokeWidth();
    }

    private float trackY() {
        // The track sits at the height of the thumb's centre when the thumb touches the top
        // padding.
        return getPaddingTop() + thumbRadius + thumbStrokePaint.getStrokeWidth();
    }

    private float valueToX(int value) {
        float left = trackLeft();
        float right = trackRight();
        // Before layout the width is 0, so right <= left; that case and an empty range both map to
        // the left end instead of dividing by zero.
        if (maxValue <= minValue || right <= left) {
            return left;
        }
        return left + (right - left) * (value - minValue) / (float) (maxValue - minValue);
    }

    private int xToValue(float x) {
        float left = trackLeft();
        float right = trackRight();
        if (maxValue <= minValue || right <= left) {
            return minValue;
        }
        // Example: with a track from 40 to 340px, x = 190 gives fraction 0.5, so 500 + 0.5 * 4500
        // = 2750, which adjust rounds to 2800.
        float fraction = (x - left) / (right - left);
        // Touches left or right of the track pin the value to min or max.
        fraction = Math.max(0f, Math.min(1f, fraction));
        return adjust(Math.round(minValue + fraction * (maxValue - minValue)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (300 * density) + getPaddingLeft() + getPaddingRight();
        // Height is the thumb diameter including stroke, an 8dp gap, one text line for the range
        // labels and 4dp below; resolveSize lets an exact or at-most spec override this.
        int desiredHeight = (int) (2 * (thumbRadius + thumbStrokePaint.getStrokeWidth())
                + 8 * density + textPaint.getTextSize() + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // Nothing is drawn when the view is too narrow to hold a track between the two insets.
        if (right <= left) {
            return;
        }
        float y = trackY();

        // Ruler ticks below the track.
        int steps = (maxValue - minValue) / stepValue;
        // This guard is needed: with steps = 0, every would be 0 and the loop below would never
        // advance.
        if (steps > 0) {
            // Ceiling of steps / MAX_TICKS: the defaults give 45 steps, so every = 1 and all 46
            // ticks are drawn; 120 steps give every = 3, i.e. 41 ticks.
            int every = (steps + MAX_TICKS - 1) / MAX_TICKS;
            float tickTop = y + thumbRadius * 0.6f;
            for (int i = 0; i <= steps; i += every) {
                float x = valueToX(minValue + i * stepValue);
                // The first tick and every fifth drawn tick are long (8dp), the rest 4dp; with
                // every = 3 the long ones fall at steps 0, 15, 30 and so on.
                float tickLength = (i == 0 || i % (every * 5) == 0) ? 8 * density : 4 * density;
                canvas.drawLine(x, tickTop, x, tickTop + tickLength, tickPaint);
            }
            // An extra long tick at the right end, because steps is truncated and the thinned loop
            // may stop short of it.
            canvas.drawLine(right, tickTop, right, tickTop + 8 * density, tickPaint);
        }

        canvas.drawLine(left, y, right, y, trackPaint);
        float thumbX = valueToX(currentValue);
        // The blue progress segment is drawn over the grey track, from the left end to the thumb.
        canvas.drawLine(left, y, thumbX, y, progressPaint);

        // Range labels under both ends.
        float textY = y + thumbRadius + 8 * density + textPaint.getTextSize();
        String minText = String.valueOf(minValue);
        String maxText = String.valueOf(maxValue);
        // The min label is centred under the left end but never starts left of the left padding.
        canvas.drawText(minText, Math.max(getPaddingLeft(), left - textPaint.measureText(minText) / 2f), textY, textPaint);
        float maxWidth = textPaint.measureText(maxText);
        // The max label is centred under the right end but never runs past the right padding.
        canvas.drawText(maxText, Math.min(getWidth() - getPaddingRight() - maxWidth, right - maxWidth / 2f), textY, textPaint);

        // Fill first, then the ring, so the stroke stays visible on top of the white fill.
        canvas.drawCircle(thumbX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(thumbX, y, thumbRadius, thumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so the parent handles the touch.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag; returning true from DOWN is
                // what makes the later MOVE and UP events arrive here.
                requestParentDisallowIntercept(true);
                if (onSeekMoving != null) {
                    onSeekMoving.moving();
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (onSeekMoving != null) {
                    onSeekMoving.moving();
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // The final position is applied before the parent may intercept again and before
                // up() is sent.
                moveTo(event.getX());
                requestParentDisallowIntercept(false);
                if (onSeekMoving != null) {
                    onSeekMoving.up();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the last value reached; it only releases the parent
                // and reports up().
                requestParentDisallowIntercept(false);
                if (onSeekMoving != null) {
                    onSeekMoving.up();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        int value = xToValue(x);
        // Only changes of the stepped value notify and redraw, so moving within one step stays
        // quiet.
        if (value != currentValue) {
            currentValue = value;
            notifyValue();
            invalidate();
        }
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
