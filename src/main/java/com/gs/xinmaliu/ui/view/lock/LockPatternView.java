/*
 * Lets the user draw a pattern over a 3x3 grid of dots and reports it to a listener. Touch events
 * flow from onTouchEvent through handleActionDown, handleActionMove and handleActionUp into
 * detectAndAddHit, which uses checkForNewHit to find an unused dot and addCellToPattern to record
 * it. The list pattern and the grid patternDrawLookup are changed together, and onDraw paints from
 * both using the grid geometry that onSizeChanged computes. The listener hears onPatternStart on
 * the first dot, onPatternCellAdded after each dot, onPatternDetected on lift and onPatternCleared
 * on a cancel while drawing, each time with a copy of the list.
 */
package com.gs.xinmaliu.ui.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture-password pad. Touching down or moving over a dot adds it to the pattern (a dot lying
 * exactly between the last one and the new one is added on the way), lifting the finger ends the
 * pattern and reports it through OnPatternListener.onPatternDetected. A tap that hits no dot
 * counts as a click of the view.
 */
public class LockPatternView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#D1D3D9");
    private static final int COLOR_SELECTED = Color.parseColor("#2372FF");
    private static final int COLOR_WRONG = Color.parseColor("#FF1431");

    /**
     * Size used when the layout gives no exact size, in dp.
     */
    private static final int DEFAULT_SIZE_DP = 280;

    private Paint circlePaint;
    private Paint dotPaint;
    private Paint linePaint;
    private Path linePath = new Path();

    /**
     * Holds the dots in drawing order, at most nine, since checkForNewHit and the middle-dot check
     * skip dots already set in patternDrawLookup.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    /**
     * patternDrawLookup[row][column] marks the dots already in pattern, so the membership test and
     * the fill decision in onDraw need no search of the list.
     */
    private final boolean[][] patternDrawLookup = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener onPatternListener;
    private boolean inputEnabled = true;
    /**
     * True from the first added dot until lift, cancel or reset; while it is true, onDraw extends
     * the line to the finger.
     */
    private boolean patternInProgress = false;
    /**
     * The last finger position, which is the loose end of the line drawn while a pattern is in
     * progress.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;

    private float gridLeft;
    private float gridTop;
    private float cellSize;
    private float density;

    public LockPatternView(Context context) {
        super(context);
        init();
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(1.5f * density);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Changes how the current pattern is drawn (e.g. Wrong shows it in red). Clearing the pattern
     * or starting a new one returns to Correct.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode == null ? DisplayMode.Correct : displayMode;
        invalidate();
    }

    /**
     * Removes the drawn pattern and returns to the Correct display mode.
     */
    public void clearPattern() {
        resetPattern();
    }

    /**
     * Touches are handled again.
     */
    public void enableInput() {
        inputEnabled = true;
    }

    /**
     * Touches are ignored until enableInput; the drawn pattern stays on screen.
     */
    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * The pattern as the grid positions of its cells in drawing order, each row * 3 + column
     * (0 = top left ... 8 = bottom right), e.g. an "L" from the top left is "03678". An empty or
     * null pattern gives "".
     */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pattern.size());
        for (Cell cell : pattern) {
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                patternDrawLookup[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) (DEFAULT_SIZE_DP * density);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // When only the width is fixed, the height copies it within what the height spec allows;
        // for example, width EXACTLY 600 and height AT_MOST 1000 give 600 x 600.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = resolveSize(width, heightMeasureSpec);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = resolveSize(height, widthMeasureSpec);
        } else {
            width = resolveSize(desired, widthMeasureSpec);
            height = resolveSize(desired, heightMeasureSpec);
            // When neither side is fixed, the 280 dp wish is clamped by each spec and then both
            // take the smaller value, so the view is square. When both are fixed, they are used as
            // given.
            if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                int side = Math.min(width, height);
                width = side;
                height = side;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The grid is the largest square inside the padding, centred: 600 x 800 with no padding
        // gives side 600, cellSize 200, gridLeft 0 and gridTop 100. Negative content sizes become
        // a zero cell.
        float side = Math.max(0, Math.min(contentWidth, contentHeight));
        cellSize = side / 3f;
        gridLeft = getPaddingLeft() + (contentWidth - side) / 2f;
        gridTop = getPaddingTop() + (contentHeight - side) / 2f;
    }

    private float centerX(int column) {
        // Gives the centre of a column: with the numbers above, column 0 is at x 100 and column 2
        // at x 500. centerY works the same way on rows.
        return gridLeft + cellSize * column + cellSize / 2f;
    }

    private float centerY(int row) {
        return gridTop + cellSize * row + cellSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout cellSize is 0, so nothing is drawn, and checkForNewHit also
        // finds no dot then.
        if (cellSize <= 0) {
            return;
        }
        int activeColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_SELECTED;
        float circleRadius = cellSize * 0.3f;
        float dotRadius = cellSize * 0.1f;

        // Lines first, so the circles are drawn over them.
        if (!pattern.isEmpty()) {
            linePath.rewind();
            Cell first = pattern.get(0);
            linePath.moveTo(centerX(first.getColumn()), centerY(first.getRow()));
            for (int i = 1; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                linePath.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            }
            if (patternInProgress) {
                linePath.lineTo(inProgressX, inProgressY);
            }
            linePaint.setColor(activeColor);
            // setColor also sets the alpha, so the transparency must be applied after it each
            // time.
            linePaint.setAlpha(0x99);
            canvas.drawPath(linePath, linePaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = centerX(column);
                float cy = centerY(row);
                // A chosen dot gets a faint disk of the outline radius, an opaque centre dot a
                // third of that size and an outline in the active colour. Other dots get only the
                // COLOR_NORMAL outline.
                if (patternDrawLookup[row][column]) {
                    dotPaint.setColor(activeColor);
                    dotPaint.setAlpha(0x22);
                    canvas.drawCircle(cx, cy, circleRadius, dotPaint);
                    dotPaint.setAlpha(0xff);
                    canvas.drawCircle(cx, cy, dotRadius, dotPaint);
                    circlePaint.setColor(activeColor);
                } else {
                    circlePaint.setColor(COLOR_NORMAL);
                }
                canvas.drawCircle(cx, cy, circleRadius, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while input is disabled lets the touch go to other views and leaves the
        // drawn pattern as it is.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                // Consuming ACTION_DOWN is what makes the later MOVE and UP events of the gesture
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel during drawing, such as a parent taking over the touch, throws the
                // partial pattern away. A cancel before any dot was hit changes nothing.
                if (patternInProgress) {
                    resetPattern();
                    setParentIntercept(true);
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                return true;
        }
        return false;
    }

    private void handleActionDown(MotionEvent event) {
        // Every new touch starts from an empty pattern, which also ends a Wrong display left from
        // the previous attempt.
        resetPattern();
        inProgressX = event.getX();
        inProgressY = event.getY();
        detectAndAddHit(inProgressX, inProgressY);
        invalidate();
    }

    private void handleActionMove(MotionEvent event) {
        // Historical points too, so a quick swipe does not skip a dot.
        int historySize = event.getHistorySize();
        for (int i = 0; i < historySize; i++) {
            detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
        }
        inProgressX = event.getX();
        inProgressY = event.getY();
        detectAndAddHit(inProgressX, inProgressY);
        invalidate();
    }

    private void handleActionUp() {
        if (!pattern.isEmpty()) {
            // The pattern stays on screen after lifting, but the line no longer follows the
            // finger. The listener gets a copy, so later resets do not change what it holds.
            patternInProgress = false;
            setParentIntercept(true);
            invalidate();
            if (onPatternListener != null) {
                onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
            }
        } else {
            // A touch that hit no dot at all is passed on as a click of the view.
            performClick();
        }
    }

    /**
     * Adds the dot under (x, y) when it is not in the pattern yet, together with a skipped dot
     * lying exactly between it and the previous one.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // A middle dot exists when one delta is 2 and both deltas are even: (0,0) to (0,2)
            // adds (0,1), and (0,0) to (2,2) adds (1,1), while (0,0) to (2,1) has an odd column
            // delta and adds none.
            if ((Math.abs(dRow) == 2 || Math.abs(dColumn) == 2) && dRow % 2 == 0 && dColumn % 2 == 0) {
                int middleRow = last.getRow() + dRow / 2;
                int middleColumn = last.getColumn() + dColumn / 2;
                // A middle dot that is already in the pattern is crossed without being added
                // again.
                if (!patternDrawLookup[middleRow][middleColumn]) {
                    addCellToPattern(new Cell(middleRow, middleColumn));
                }
            }
        }
        addCellToPattern(cell);
        return cell;
    }

    private Cell checkForNewHit(float x, float y) {
        if (cellSize <= 0) {
            return null;
        }
        // The hit area is 0.35 of a cell, a bit larger than the 0.3 circle drawn. Its diameter of
        // 0.7 is less than a cell, so two hit areas never overlap and at most one dot matches.
        float hitRadius = cellSize * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Dots already used are skipped, so passing over one again adds nothing.
                if (patternDrawLookup[row][column]) {
                    continue;
                }
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    private void addCellToPattern(Cell cell) {
        // The pattern starts with the first dot, not with the touch-down: a touch that begins
        // between dots starts when it first reaches one.
        if (!patternInProgress) {
            patternInProgress = true;
            displayMode = DisplayMode.Correct;
            setParentIntercept(false);
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        patternDrawLookup[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    /**
     * While a pattern is drawn, scrolling parents must not take the touch stream.
     */
    private void setParentIntercept(boolean allow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Passing false asks the parents to stop intercepting, and passing true lets them
            // intercept again.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }
}
