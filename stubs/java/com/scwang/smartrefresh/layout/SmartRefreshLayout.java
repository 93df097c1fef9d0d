// Stand-in for the SmartRefreshLayout library (1.0.x API, com.scwang.smartrefresh.layout.SmartRefreshLayout),
// written from the calls made in this app on Android's own classes; not the library's code.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A ViewGroup that hosts the content declared inside it in XML (laid out at the full size of the
 * layout) plus a header above and a footer below, both built in code.
 * <p>
 * A drag down, when nothing under the finger can scroll further up, pulls the content down; released
 * past the header height it starts a refresh (OnRefreshListener.onRefresh) and holds the header
 * until finishRefresh(). A drag up, when nothing under the finger can scroll further down, pulls the
 * content up; released past the footer height it starts a load-more (OnLoadmoreListener.onLoadmore)
 * and holds the footer until finishLoadmore(). Load-more needs a listener, setEnableLoadmore(true)
 * (the default), no setLoadmoreFinished(true), and, when the content does not fill the layout,
 * setEnableLoadmoreWhenContentNotFull(true).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Drag distance is divided by this, so the content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250;

    private TextView headerView;
    private TextView footerView;
    private int headerHeight;
    private int footerHeight;
    private int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished = false;
    private boolean enableLoadmoreWhenContentNotFull = false;

    private int state = STATE_NONE;
    /** Current content offset in pixels: positive = pulled down, negative = pulled up. */
    private int offset = 0;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        // The header and footer here are plain text lines with fixed captions, while the library
        // builds its own animated header and footer views.
        headerView.setText("下拉刷新");
        footerView.setText("上拉加载更多");
        addView(headerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        addView(footerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    private TextView createIndicator(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setVisibility(INVISIBLE);
        return textView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.refreshListener = listener;
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This stub ends the refresh and springs back as soon as it is called; the library's
        // no-argument finishRefresh() first waits until the refresh has run a minimum time.
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            headerView.setText("刷新完成");
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        // Like finishRefresh(), this springs back at once instead of waiting out the library's
        // minimum loading time.
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        this.loadmoreFinished = finished;
        footerView.setText(finished ? "没有更多数据了" : "上拉加载更多");
        if (finished && state == STATE_LOADING) {
            finishLoadmore();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        this.enableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    @Override
    public boolean isLoadmoreFinished() {
        return loadmoreFinished;
    }

    // ---------------------------------------------------------------- measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));

        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Content asking for match_parent gets exactly the inner size of this layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
        int indicatorWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        headerView.measure(indicatorWidthSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footerView.measure(indicatorWidthSpec, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        headerView.layout(0, -headerHeight, width, 0);
        footerView.layout(0, height, width, height + footerHeight);
        applyOffset();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keep the header and footer drawn above the content.
        headerView.bringToFront();
        footerView.bringToFront();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A click listener set on this layout still gets its taps; the gesture is kept
                // as well when it may turn into a pull.
                boolean handled = super.onTouchEvent(ev);
                return handled || canStartRefresh() || canStartLoadmore();
            }
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (startDragIfPulled(ev)) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    return super.onTouchEvent(ev) || state == STATE_NONE;
                }
                float y = ev.getY();
                int newOffset = offset + (int) ((y - lastY) * DRAG_RATE);
                lastY = y;
                if (state == STATE_PULL_DOWN) {
                    newOffset = Math.max(0, newOffset);
                } else if (state == STATE_PULL_UP) {
                    newOffset = Math.min(0, newOffset);
                }
                setOffset(newOffset);
                updateIndicatorText();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                        state = STATE_NONE;
                    }
                    animateOffsetTo(0);
                    return true;
                }
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Turns the gesture into a pull down or up once it moved past the touch slop vertically and the
     * content under the finger cannot scroll that way any more.
     */
    private boolean startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canStartRefresh() && !canScrollUnder(downX, downY, -1)) {
            state = STATE_PULL_DOWN;
        } else if (dy < 0 && canStartLoadmore() && !canScrollUnder(downX, downY, 1)
                && (enableLoadmoreWhenContentNotFull || canScrollUnder(downX, downY, -1))) {
            // "Content not full": nothing under the finger scrolls either way.
            state = STATE_PULL_UP;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        lastY = ev.getY();
        headerView.setVisibility(VISIBLE);
        footerView.setVisibility(VISIBLE);
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private boolean canStartRefresh() {
        return enableRefresh && refreshListener != null && state == STATE_NONE;
    }

    private boolean canStartLoadmore() {
        return enableLoadmore && !loadmoreFinished && loadmoreListener != null && state == STATE_NONE;
    }

    private void updateIndicatorText() {
        if (state == STATE_PULL_DOWN) {
            headerView.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
        } else if (state == STATE_PULL_UP) {
            footerView.setText(-offset >= footerHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    /** The end of a pull: past the indicator height it starts refresh / load-more, else springs back. */
    private void onRelease() {
        if (state == STATE_PULL_DOWN && offset >= headerHeight) {
            state = STATE_REFRESHING;
            headerView.setText("正在刷新...");
            animateOffsetTo(headerHeight);
            refreshListener.onRefresh(this);
        } else if (state == STATE_PULL_UP && -offset >= footerHeight) {
            state = STATE_LOADING;
            footerView.setText("正在加载...");
            animateOffsetTo(-footerHeight);
            loadmoreListener.onLoadmore(this);
        } else {
            state = STATE_NONE;
            animateOffsetTo(0);
        }
    }

    /**
     * Whether any visible view under (x, y), at any depth of the content, can still scroll
     * vertically in the given direction (negative = up, positive = down).
     */
    private boolean canScrollUnder(float x, float y, int direction) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (canScrollAt(child, x - child.getLeft() - child.getTranslationX(),
                    y - child.getTop() - child.getTranslationY(), direction)) {
                return true;
            }
        }
        return false;
    }

    private boolean canScrollAt(View view, float x, float y, int direction) {
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (canScrollAt(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- offset

    private void setOffset(int newOffset) {
        offset = newOffset;
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (offset == 0 && !dragging && (state == STATE_NONE)) {
            headerView.setVisibility(INVISIBLE);
            footerView.setVisibility(INVISIBLE);
        }
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            setOffset(target);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
