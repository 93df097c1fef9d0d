package com.gs.xinmaliu.ui.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * One-line TextView whose text runs from right to left without end (halt notice on the home
 * page). startFor0 starts a run with the text at its normal place (offset 0); later runs enter
 * from the right edge.
 */
public class MarqueeTextView extends TextView {

    /**
     * Scrolling speed in dp per second.
     */
    private static final int SPEED_DP_PER_SECOND = 50;

    private Scroller scroller;
    private boolean running = false;

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    /**
     * (Re)starts scrolling from offset 0, i.e. with the start of the text at the left edge. Call it
     * after setText. When the view has no width yet, the start waits for the next layout pass.
     */
    public void startFor0() {
        running = true;
        if (getWidth() <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (running && getWidth() > 0) {
                        scrollFrom(0);
                    }
                }
            });
            return;
        }
        scrollFrom(0);
    }

    private void scrollFrom(int startX) {
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int textWidth = getTextWidth();
        if (textWidth <= 0) {
            return;
        }
        // The run ends when the end of the text has left the left edge.
        int distance = textWidth - startX;
        if (distance <= 0) {
            return;
        }
        float pxPerSecond = SPEED_DP_PER_SECOND * getResources().getDisplayMetrics().density;
        int duration = (int) (distance * 1000L / Math.max(1f, pxPerSecond));
        scroller.startScroll(startX, 0, distance, 0, duration);
        invalidate();
    }

    private int getTextWidth() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return (int) Math.ceil(getPaint().measureText(text.toString()));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (running && scroller != null && scroller.isFinished()) {
            // Next run: the text comes in again from the right edge.
            int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            scrollFrom(-Math.max(0, width));
        }
    }
}
