/*
 * Keeps a two-item bottom bar (work and mine) in step with a ViewPager. Clicking an item
 * highlights it and moves the pager. Once attach is called, the pager's page changes move the
 * highlight. Before attach, clicks change only the highlight.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutNavigationBarBinding;

public class BottomNavigationBar extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final LayoutNavigationBarBinding binding;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.layout_navigation_bar, this, true);

        // Inflating with attachToRoot true returns this view, so the layout's root is child 0 and
        // the binding is made on it.
        binding = LayoutNavigationBarBinding.bind(parent.getChildAt(0));

        // Before attach the pager is null, so the click only changes the highlight.
        binding.flWork.setOnClickListener(v -> {
            select(0);
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        });

        binding.flMine.setOnClickListener(v -> {
            select(1);
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Any position other than 0 highlights the mine item, so 1, 2 or -1 all select it.
     */
    public void select(int position) {
        binding.flWork.setSelected(false);
        binding.flMine.setSelected(false);

        if (position == 0) {
            binding.flWork.setSelected(true);
        } else {
            binding.flMine.setSelected(true);
        }
    }

    private ViewPager viewPager;

    public void attach(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first keeps a repeated attach to the same pager from registering this listener
        // twice.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);

        // Syncs the highlight to the pager's current page at once, without waiting for a change
        // event.
        select(viewPager.getCurrentItem());
    }

    public void setTextView(String workText, String mineText) {
        if (binding == null) {
            return;
        }

        binding.tvWork.setText(workText);
        binding.tvMine.setText(mineText);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This also fires after the click handlers call setCurrentItem, so a click selects the
        // same item twice, with the same result.
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
