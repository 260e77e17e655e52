/*
 * Frame layout that reveals a menu to the right of its content by scrolling its own x offset under
 * a horizontal drag. Child 0 is the content and child 1 the menu, laid out side by side. While
 * enabled, the view claims every down and moves through move and moveTo, which clamp scrollX to
 * the menu width. On release it snaps open or closed with a 200 ms animation. Because children
 * never see the gesture directly, taps are forwarded to them by hand.
 */
package com.peldavio.app.view.widget.view_group;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;

/**
 * 水平滑动的frameLayout
 */
public class CustomSlideLinearLayout extends FrameLayout {

    // 菜单打开的滑动距离
    private int menuOpenDx = 100;

    // 是否允许滑动
    private boolean slideEnable = true;

    /**
     * Set from children 0 and 1 in onFinishInflate; onLayout and canScrollHorizontally dereference
     * both, so the XML must declare at least two children.
     */
    private View contentView;
    private View menuView;

    private final PointF lastPointF = new PointF();
    private final RectF tempRectF = new RectF();

    /**
     * Current snap animation; a new down or detaching cancels it so it stops driving scrollX.
     */
    private ValueAnimator animator;

    /**
     * System touch slop in pixels, the total movement up to which a gesture still counts as a tap.
     */
    private final int touchScroll;
    /**
     * Sum of absolute per-move deltas since the last down; moves of +3 and -2 give 5.
     */
    private int movedDistance = 0;

    public CustomSlideLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomSlideLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlideLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFrameLayout);
        // The fallback is used as-is in pixels, so without the attribute the menu opens once
        // scrolled past 100 px.
        menuOpenDx = ta.getDimensionPixelSize(R.styleable.CustomFrameLayout_custom_slide_open_dx, menuOpenDx);
        ta.recycle();

        touchScroll = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideEnable(boolean enable) {
        slideEnable = enable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    /**
     * Padding and the l/t bounds are ignored: content sits at the origin and the menu starts at
     * the content's right edge, off-screen until scrollX grows; content 360 px wide and a 120 px
     * menu put the menu at 360 to 480.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 主要摆放
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();
        contentView.layout(0, 0, contentWidth, contentHeight);

        int menuWidth = menuView.getMeasuredWidth();
        int menuHeight = menuView.getMeasuredHeight();
        menuView.layout(contentWidth, 0, contentWidth + menuWidth, menuHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the down routes the whole gesture to onTouchEvent; children then get only what
        // dispatchTouchEvent2Child forwards.
        return slideEnable && ev.getAction() == MotionEvent.ACTION_DOWN;
    }

    // down move up  down...cancel
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnable) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastPointF.set(event.getX(), event.getY());
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                movedDistance = 0;

                // 传递down事件
                dispatchTouchEvent2Child(event);

                return true;

            case MotionEvent.ACTION_MOVE:

                float dx = event.getX() - lastPointF.x;
                boolean isMoveToRight = dx > 0;
                int round = Math.round(dx);
                boolean scrollHorizontally = move(round);

                // If this step could scroll, the parent is asked not to intercept; a rightward
                // drag that cannot scroll (menu already closed) lets the parent take the gesture
                // back, while a blocked leftward drag changes nothing.
                if (scrollHorizontally) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isMoveToRight) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastPointF.set(event.getX(), event.getY());

                return scrollHorizontally;

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:

                getParent().requestDisallowInterceptTouchEvent(false);

                // On up or cancel, only a gesture whose total movement stays within the slop is
                // forwarded to the child under the finger, so taps reach children and drags do
                // not.
                if (movedDistance <= touchScroll) {
                    dispatchTouchEvent2Child(event);
                }

                // 调整位置
                adjustPos();

                return true;
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A negative direction asks whether the view can still close (scrollX above 0); a positive
        // one asks whether more menu is left to reveal.
        int width = menuView.getMeasuredWidth();
        int scrollX = getScrollX();
        if (direction < 0) {
            return scrollX > 0;
        }
        return scrollX < width;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        reset();
    }

    /**
     * 传递子元素
     *
     * @param event 传递
     */
    private void dispatchTouchEvent2Child(MotionEvent event) {
        MotionEvent clone = MotionEvent.obtain(event);
        // Children are laid out ignoring scroll, so adding scrollX maps the touch onto them: with
        // scrollX 80, x 300 becomes 380, inside a menu that starts at 360.
        clone.offsetLocation(getScrollX(), 0);
        View view;
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            tempRectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            if (tempRectF.contains(clone.getX(), clone.getY())) {
                view.dispatchTouchEvent(clone);
            }
        }
        clone.recycle();
    }

    /**
     * 调整位置 关闭和打开
     */
    private void adjustPos() {
        //分析位置
        int scrollX = getScrollX();
        // 打开
        if (scrollX > menuOpenDx) {
            // With menuOpenDx 100, releasing at scrollX 120 opens the menu, while releasing at
            // exactly 100 closes it.
            open();
        } else {
            // 关闭
            close();
        }

        animator.setDuration(200);
        animator.addUpdateListener(animation -> moveTo((int) animation.getAnimatedValue()));
        animator.start();
    }

    public void close() {
        // Animates from the current offset to 0 through moveTo, so clamping still applies on every
        // frame.
        animator = ValueAnimator.ofInt(getScrollX(), 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> moveTo((int) animation.getAnimatedValue()));
        animator.start();
    }

    public void reset() {
        scrollTo(0, 0);
    }

    public void open() {
        int menuWidth = menuView.getMeasuredWidth();
        animator = ValueAnimator.ofInt(getScrollX(), menuWidth);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> moveTo((int) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * 移动
     */
    private boolean move(int x) {
        // Checked before moving, so the result tells whether this step could scroll at all.
        boolean scrollHorizontally = canScrollHorizontally(-x);
        movedDistance += Math.abs(x);
        // Subtracting the delta means a leftward drag (negative x) raises scrollX and reveals the
        // menu.
        moveTo(getScrollX() - x);
        return scrollHorizontally;
    }

    /**
     * 移动到
     *
     * @param scrollX x轴
     */
    private void moveTo(int scrollX) {
        if (menuView == null) return;
        // A hidden or gone menu leaves the position unchanged, which turns sliding off.
        if (menuView.getVisibility() == View.INVISIBLE || menuView.getVisibility() == View.GONE) {
            return;
        }
        int menuViewMeasuredWidth = menuView.getMeasuredWidth();
        // Clamped to [0, menu width]; with a 120 px menu, 150 becomes 120 and -10 becomes 0.
        if (scrollX > menuViewMeasuredWidth) {
            scrollX = menuViewMeasuredWidth;
        } else if (scrollX < 0) {
            scrollX = 0;
        }
        scrollTo(scrollX, 0);
    }

}
