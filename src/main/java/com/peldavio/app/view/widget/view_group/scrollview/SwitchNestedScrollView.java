/*
 * A NestedScrollView that passes each scroll-position change to one registered listener. The
 * listener has a short form with the new offsets and a long form that also carries the old ones;
 * both are called on every change.
 */
package com.peldavio.app.view.widget.view_group.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SwitchNestedScrollView extends NestedScrollView {
    private OnNestedScrollViewScrollChanged mChanged;

    public SwitchNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public SwitchNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The short form fires first, then the full form; both default to doing nothing, so a
        // listener overrides only the one it needs.
        if(mChanged != null) mChanged.onScrollChanged(this,l,t);
        if(mChanged != null) mChanged.onScrollChanged(this,l,t,oldl,oldt);
    }

    public void setScrollChanged(OnNestedScrollViewScrollChanged mChanged) {
        // Holds one listener; a new call replaces it and null stops forwarding.
        this.mChanged = mChanged;
    }

    public interface OnNestedScrollViewScrollChanged{
        default void onScrollChanged(SwitchNestedScrollView view, int toX, int toY){}
        default void onScrollChanged(SwitchNestedScrollView view, int toX, int toY,int oldX,int oldY){}
    }
}
