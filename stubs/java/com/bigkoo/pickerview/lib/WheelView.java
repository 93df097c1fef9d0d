// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.lib.WheelView), written from the calls
// made in this app on Android's ScrollView; not the library's code.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items, built on a ScrollView: VISIBLE_ITEMS rows are shown and
 * the row in the middle band is the selected one (drawn darker, between two lines). When a scroll or
 * fling stops, the wheel snaps to the nearest row; a tap on a row scrolls it to the middle. Both
 * report the newly selected index through OnItemSelectedListener. setCurrentItem selects a row
 * without reporting. A cyclic wheel repeats the items above and below so it can turn past the ends.
 */
public class WheelView extends ScrollView {

    private static final int VISIBLE_ITEMS = 5;
    private static final int COPIES_WHEN_CYCLIC = 3;
    private static final long SETTLE_DELAY = 80;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#AAAAAA");

    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();
    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private float textSizeSp = 16;
    private boolean cyclic = false;
    private int itemHeight;
    /** Selected item index in the adapter. */
    private int currentItem = 0;
    /** Selected row among the shown rows (differs from currentItem when cyclic). */
    private int currentRow = 0;
    private boolean touching;
    private int lastScrollY = -1;

    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            if (touching) {
                return;
            }
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_DELAY);
                return;
            }
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The rows are child TextViews scrolled by ScrollView, whereas the library's WheelView extends
     * View and draws its items on the canvas itself.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        rebuildItems();
        setCurrentItem(0);
    }

    /** Text size of the items, in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            this.textSizeSp = size;
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                ((TextView) itemsLayout.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            updateMinimumWidth();
        }
    }

    public void setCyclic(boolean cyclic) {
        if (this.cyclic != cyclic) {
            this.cyclic = cyclic;
            int item = currentItem;
            rebuildItems();
            setCurrentItem(item);
        }
    }

    /** Selects the item at this index (without calling the listener). */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
            currentRow = 0;
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        currentItem = index;
        currentRow = cyclic ? count + index : index;
        updateColors();
        scrollToRow(currentRow, false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void rebuildItems() {
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        int rows = cyclic ? count * COPIES_WHEN_CYCLIC : count;
        for (int row = 0; row < rows; row++) {
            final int rowIndex = row;
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            Object item = adapter.getItem(row % count);
            textView.setText(item == null ? "" : item.toString());
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRow(rowIndex, true);
                }
            });
            itemsLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        updatePadding();
        updateMinimumWidth();
        updateColors();
    }

    private void updateMinimumWidth() {
        if (adapter == null || adapter.getMaxTextLength() <= 0) {
            return;
        }
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
        setMinimumWidth((int) (adapter.getMaxTextLength() * textPx));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0) {
            int newItemHeight = Math.max(1, h / VISIBLE_ITEMS);
            if (newItemHeight != itemHeight) {
                itemHeight = newItemHeight;
                for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                    View child = itemsLayout.getChildAt(i);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    lp.height = itemHeight;
                    child.setLayoutParams(lp);
                }
            }
            updatePadding();
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToRow(currentRow, false);
                }
            });
        }
    }

    /** Room above the first and below the last row so that every row can reach the middle band. */
    private void updatePadding() {
        int height = getHeight() > 0 ? getHeight() : itemHeight * VISIBLE_ITEMS;
        int pad = Math.max(0, (height - itemHeight) / 2);
        itemsLayout.setPadding(0, pad, 0, pad);
    }

    private void scrollToRow(int row, boolean smooth) {
        int y = row * itemHeight;
        if (smooth) {
            smoothScrollTo(0, y);
        } else {
            scrollTo(0, y);
        }
        lastScrollY = -1;
    }

    /** Selects a row, scrolls it to the middle and reports a changed item. */
    private void selectRow(int row, boolean smooth) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int rows = itemsLayout.getChildCount();
        row = Math.max(0, Math.min(row, rows - 1));
        int item = row % count;
        boolean changed = item != currentItem;
        currentItem = item;
        currentRow = row;
        if (cyclic) {
            // Keep the selection in the middle copy so the wheel can turn on in both directions.
            currentRow = count + item;
            scrollToRow(currentRow, false);
        } else {
            scrollToRow(currentRow, smooth);
        }
        updateColors();
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(item);
        }
    }

    private void settle() {
        if (itemHeight <= 0) {
            return;
        }
        int row = Math.round(getScrollY() / (float) itemHeight);
        selectRow(row, true);
    }

    private void updateColors() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i == currentRow ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(settleTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            lastScrollY = getScrollY();
            removeCallbacks(settleTask);
            postDelayed(settleTask, SETTLE_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!touching && lastScrollY != -1) {
            removeCallbacks(settleTask);
            postDelayed(settleTask, SETTLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(settleTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (height <= 0) {
            return;
        }
        float top = getScrollY() + (height - itemHeight) / 2f;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
