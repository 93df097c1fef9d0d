/*
 * Keeps a 3x3 grid of flags for the dots to fill and redraws it as circles. setIndicator and
 * clearIndicator rewrite the grid and then invalidate. onMeasure asks for a 40 dp square unless
 * the parent decides the size. onDraw lays the nine circles out in the largest centred square that
 * fits inside the padding.
 */
package com.gs.xinmaliu.ui.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Small 3x3 preview of a gesture: the dots of the pattern given to setIndicator are filled.
 */
public class LockPatterIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#D1D3D9");
    private static final int COLOR_SELECTED = Color.parseColor("#2372FF");

    /**
     * Size used when the layout gives no exact size, in dp.
     */
    private static final int DEFAULT_SIZE_DP = 40;

    /**
     * selected[row][column] is true for a dot of the current pattern, and it is read only by
     * onDraw.
     */
    private final boolean[][] selected = new boolean[3][3];
    private Paint normalPaint;
    private Paint selectedPaint;
    private float density;

    public LockPatterIndicator(Context context) {
        super(context);
        init();
    }

    public LockPatterIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockPatterIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.STROKE);
        // The outline is 1 dp wide, so with a density of 2 it is 2 px.
        normalPaint.setStrokeWidth(1 * density);
        normalPaint.setColor(COLOR_NORMAL);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Shows the given pattern (previous dots are cleared first). A null pattern clears it.
     */
    public void setIndicator(List<Cell> pattern) {
        resetSelected();
        if (pattern != null) {
            for (Cell cell : pattern) {
                // Cells outside rows and columns 0 to 2 are skipped rather than indexing outside
                // the grid, and a repeated cell just sets the same flag again.
                if (cell.getRow() >= 0 && cell.getRow() < 3 && cell.getColumn() >= 0 && cell.getColumn() < 3) {
                    selected[cell.getRow()][cell.getColumn()] = true;
                }
            }
        }
        invalidate();
    }

    /**
     * Shows no pattern.
     */
    public void clearIndicator() {
        resetSelected();
        invalidate();
    }

    private void resetSelected() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selected[i][j] = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a density of 2 the wish is 80 px. resolveSize keeps it under an AT_MOST limit (a
        // limit of 50 gives 50) and returns the given size when the spec is EXACTLY.
        int desired = (int) (DEFAULT_SIZE_DP * density);
        setMeasuredDimension(resolveSize(desired, widthMeasureSpec), resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(contentWidth, contentHeight);
        if (side <= 0) {
            return;
        }
        float cellSize = side / 3f;
        // The square is centred in the padded area: a 100 x 80 content area with no padding gives
        // side 80, cellSize about 26.7, left 10 and top 0.
        float left = getPaddingLeft() + (contentWidth - side) / 2f;
        float top = getPaddingTop() + (contentHeight - side) / 2f;
        float radius = cellSize * 0.3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = left + cellSize * column + cellSize / 2f;
                float cy = top + cellSize * row + cellSize / 2f;
                // The radius is 0.3 of a cell (8 px for that 26.7 px cell). Unselected dots are
                // outlines and selected ones are filled disks.
                canvas.drawCircle(cx, cy, radius, selected[row][column] ? selectedPaint : normalPaint);
            }
        }
    }
}
