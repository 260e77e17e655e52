/*
 * Draws the adapter's rows itself rather than hosting them as children: rows are fetched into
 * itemViews, measured and drawn at a canvas offset, and moved to recycledViews once they leave the
 * drawn range. Drags call doScroll directly; flings and the final snap run on a Scroller that
 * animationStep steps every 10 ms on the main-thread handler. currentItem, scrollingOffset,
 * isScrolling and justifying are shared by all these paths, and doScroll is the one place that
 * turns pixel movement into item changes.
 */
package com.peldavio.app.wheel.widget.inner.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.peldavio.app.wheel.widget.inner.adapter.WheelViewAdapter;
import com.peldavio.app.wheel.widget.inner.listener.OnWheelChangedListener;
import com.peldavio.app.wheel.widget.inner.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the rows of its adapter are drawn stacked with the current item in the
 * middle between two lines. Dragging or flinging moves the rows; when they come to rest the
 * nearest row snaps into the middle. Changing listeners hear every change of the current item,
 * scrolling listeners hear the end of each drag or fling.
 */
public class WheelView extends View {

    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int FRAME_MS = 10;
    private static final int JUSTIFY_DURATION_MS = 200;

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /**
     * How far, in px, the rows are moved down from their rest position.
     */
    private int scrollingOffset = 0;
    /**
     * Cached px height of every row, taken from row 0; 0 means not measured yet, and
     * setViewAdapter resets it so a new adapter is measured again.
     */
    private int itemHeight = 0;
    /**
     * True from the first drag or fling until finishScrolling; it gates both justify and the
     * scrolling listeners.
     */
    private boolean isScrolling;
    /**
     * Marks that the Scroller is running the snap, not a fling, which decides what animationStep
     * does when it ends.
     */
    private boolean justifying;
    /**
     * Scroller y read on the previous frame, so each frame passes only the change since then to
     * doScroll.
     */
    private int lastScrollY;

    /**
     * Parent handed to the adapter when it inflates rows; it is never attached.
     */
    private final LinearLayout itemsParent;
    /**
     * Views now drawn, keyed by adapter index; views leaving the range go to recycledViews and are
     * handed back to the adapter as convertView.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<View> recycledViews = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Every drawn row goes back to the pool so each is fetched again on the next draw; the cached
     * row height is kept.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clearItemViews();
            invalidate();
        }
    };

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Scroller y grows toward later rows while doScroll moves rows down for positive
            // values, hence last minus current. Example: y going from 170 to 190 gives -20, rows
            // move up 20 px.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // The end of a fling hands over to justify for the snap; only the snap's own end
            // reports the finish.
            if (!more || currY == scroller.getFinalY()) {
                scroller.forceFinished(true);
                if (justifying) {
                    finishScrolling();
                } else {
                    justify();
                }
                return;
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch halts a running fling or snap where it is; isScrolling stays set, so
                // lifting the finger still snaps and reports.
                stopAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isScrolling = true;
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (adapter == null) {
                    return false;
                }
                isScrolling = true;
                justifying = false;
                int height = getItemHeight();
                // Absolute y where row k sits at k times height. Example: height 100, item 2,
                // offset 30 gives 170, between rows 1 and 2.
                lastScrollY = currentItem * height - scrollingOffset;
                // Range runs from row 0 to the last row; the max keeps it from going negative with
                // no rows.
                int maxY = Math.max(0, (adapter.getItemsCount() - 1) * height);
                // Velocity is halved, shortening the fling, and negated to match the y direction.
                scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, 0, maxY);
                handler.post(animationStep);
                return true;
            }
        });
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // No view or height from the previous adapter is reused.
        clearItemViews();
        recycledViews.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to row index at once. An index outside the adapter's rows is ignored.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        if (index == currentItem) {
            return;
        }
        // Lands exactly on the row; doScroll saves the offset before calling this and restores the
        // leftover after.
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        // Iterates a copy so a listener may add listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when nothing can scroll, so a disabled or empty wheel still
        // swallows them.
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent from taking over the vertical drag once movement starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // An up or cancel that was not a fling ends a drag, so the rows snap to the nearest one.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    /**
     * Moves the rows by delta px (down when positive); each half row passed changes the current
     * item, which stops at the first and the last row.
     */
    private void doScroll(int delta) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        int height = getItemHeight();
        scrollingOffset += delta;
        // Division truncates toward 0; a remainder over half a row adds one more step. Example:
        // height 100, item 3, offset 160 gives 1 step, remainder 60 > 50 so 2 steps, item 1,
        // leftover -40.
        int steps = scrollingOffset / height;
        int remainder = scrollingOffset % height;
        if (Math.abs(remainder) > height / 2) {
            steps += remainder > 0 ? 1 : -1;
        }
        int position = currentItem - steps;
        // Past either end the item stays clamped and the movement stays in scrollingOffset as
        // overscroll for justify to pull back. Example: item 0, offset 160 gives 0 steps, offset
        // 160.
        if (position < 0) {
            steps = currentItem;
            position = 0;
        } else if (position >= count) {
            steps = currentItem - count + 1;
            position = count - 1;
        }
        int offset = scrollingOffset;
        if (position != currentItem) {
            setCurrentItem(position);
        }
        scrollingOffset = offset - steps * height;
        invalidate();
    }

    /**
     * Snaps the nearest row into the middle, then reports the end of the scroll.
     */
    private void justify() {
        if (!isScrolling) {
            return;
        }
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // Runs y from 0 to scrollingOffset; animationStep feeds the negated increments to
        // doScroll, so the offset falls to 0. Example: offset 40 gets deltas summing to -40 over
        // 200 ms.
        scroller.startScroll(0, 0, 0, scrollingOffset, JUSTIFY_DURATION_MS);
        handler.post(animationStep);
    }

    private void finishScrolling() {
        justifying = false;
        // The offset is zeroed even with no scroll in progress; listeners hear only the end of an
        // actual drag or fling.
        scrollingOffset = 0;
        invalidate();
        if (!isScrolling) {
            return;
        }
        isScrolling = false;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private void stopAnimation() {
        handler.removeCallbacks(animationStep);
        scroller.forceFinished(true);
        justifying = false;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (adapter != null && adapter.getItemsCount() > 0) {
            // Row 0 is fetched once just to measure; it then joins the pool so the first drawn row
            // reuses it.
            View sample = adapter.getItem(0, null, itemsParent);
            // Before layout the width is 0, so the screen width is used for measuring.
            measureItem(sample, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
            itemHeight = sample.getMeasuredHeight();
            recycledViews.add(sample);
        }
        if (itemHeight <= 0) {
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ITEM_HEIGHT_DP, getResources().getDisplayMetrics());
        }
        return itemHeight;
    }

    private void measureItem(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A fixed height in the row's layout params is enforced, otherwise the row takes its
        // natural height; width is exact so rows span the wheel.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // The row is drawn straight onto the canvas, not laid out by a parent, so it needs bounds
        // set here.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private void clearItemViews() {
        for (int i = 0; i < itemViews.size(); i++) {
            recycledViews.add(itemViews.valueAt(i));
        }
        itemViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Natural height is visibleItems rows. Example: 40 dp at density 3 is 120 px, times 5
        // gives 600; EXACTLY replaces this, AT_MOST caps it.
        int height = getItemHeight() * visibleItems;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getItemHeight();
        // Top of the middle band, where row currentItem sits when the offset is 0.
        int centerTop = (getHeight() - height) / 2;
        if (adapter != null && adapter.getItemsCount() > 0) {
            int count = adapter.getItemsCount();
            // Half the visible rows plus one, plus rows crossed by the offset, so partly shown
            // edge rows are drawn. Example: 5 visible, offset 0 gives 3, rows current-3 through
            // current+3.
            int around = visibleItems / 2 + 1 + Math.abs(scrollingOffset) / height;
            int first = Math.max(0, currentItem - around);
            int last = Math.min(count - 1, currentItem + around);
            // Rows that left the visible range are kept for reuse.
            for (int i = itemViews.size() - 1; i >= 0; i--) {
                int index = itemViews.keyAt(i);
                if (index < first || index > last) {
                    recycledViews.add(itemViews.valueAt(i));
                    // The loop runs backwards so removeAt does not shift entries not yet visited.
                    itemViews.removeAt(i);
                }
            }
            for (int index = first; index <= last; index++) {
                View view = itemViews.get(index);
                if (view == null) {
                    // Takes the last pooled view, or null when the pool is empty so the adapter
                    // inflates one.
                    View convert = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
                    view = adapter.getItem(index, convert, itemsParent);
                    itemViews.put(index, view);
                }
                // Measured on every draw because the adapter may change a reused row's text and
                // size.
                measureItem(view, getWidth());
                canvas.save();
                // Row sits (index - currentItem) rows from the middle, shifted by the offset.
                // Example: height 100, row 1, current 3, offset 160 gives centerTop - 40.
                canvas.translate(0, centerTop + (index - currentItem) * height + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending frames so the handler stops stepping a wheel that has left the window.
        stopAnimation();
    }
}
