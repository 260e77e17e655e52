/*
 * Bottom navigation of four fixed tabs tied to a ViewPager2. setData stores the pager, records how
 * many titles were given and labels the tabs, hiding the unused ones. Clicking a tab highlights it
 * and moves the pager to that page. select clears every tab, then marks only positions valid for
 * the recorded count.
 */
package com.peldavio.app.view.widget.view_group.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomBottomNavTabBinding;

/**
 * 底部导航自定义view
 */
public class CustomBottomNavTab extends FrameLayout {

    private final LayoutCustomBottomNavTabBinding binding;
    /**
     * Null until setData, so tab clicks before then only change the highlight.
     */
    private ViewPager2 viewPager;
    /**
     * Number of titles passed to setData; select and setTextView use it to decide whether tabs
     * three and four exist.
     */
    private int total;

    public CustomBottomNavTab(@NonNull Context context) {
        this(context, null);
    }

    public CustomBottomNavTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomNavTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_custom_bottom_nav_tab, this, true);
        binding = LayoutCustomBottomNavTabBinding.bind(viewGroup.getChildAt(0));

        binding.one.setOnClickListener(v -> {
            select(0);
            if (null != viewPager) viewPager.setCurrentItem(0);
        });
        binding.two.setOnClickListener(v -> {
            select(1);
            if (null != viewPager) viewPager.setCurrentItem(1);
        });
        binding.three.setOnClickListener(v -> {
            select(2);
            if (null != viewPager) viewPager.setCurrentItem(2);
        });
        binding.four.setOnClickListener(v -> {
            select(3);
            if (null != viewPager) viewPager.setCurrentItem(3);
        });
    }

    public void setData(@NonNull ViewPager2 viewPager, String... string) {
        if (viewPager == null) return;
        // A null or empty title list changes nothing, not even the stored pager.
        if (string == null || string.length == 0) return;
        this.viewPager = viewPager;
        total = string.length;
        setTextView(string);
        // Syncs the highlight with the pager's current page.
        select(viewPager.getCurrentItem());
    }

    private void setTextView(String... string) {
        // With a single title nothing is labelled, even though total is already 1.
        if (string.length <= 1) return;
        binding.one.setTabIconText(string[0]);
        binding.two.setTabIconText(string[1]);

        // Counts of 2 to 4 label or hide tabs three and four; any other count leaves them as they
        // were.
        if (total == 4){
            binding.three.setTabIconText(string[2]);
            binding.four.setTabIconText(string[3]);
        } else if (total == 3){
            binding.three.setTabIconText(string[2]);
            binding.four.setVisibility(GONE);
        } else if (total == 2) {
            binding.three.setVisibility(GONE);
            binding.four.setVisibility(GONE);
        }
    }

    public void setImageView(@DrawableRes int oneImg,
                             @DrawableRes int twoImg,
                             @DrawableRes int threeImg,
                             @DrawableRes int fourImg) {
        if (null == binding) return;
        // -1 keeps that tab's current icon.
        if (-1 != oneImg) binding.one.setTabIconImg(oneImg);
        if (-1 != twoImg) binding.two.setTabIconImg(twoImg);
        if (-1 != threeImg) binding.three.setTabIconImg(threeImg);
        if (-1 != fourImg) binding.four.setTabIconImg(fourImg);
    }

    public void select(int position) {
        if (null == binding) return;
        binding.one.setSelected(false);
        binding.two.setSelected(false);
        binding.three.setSelected(false);
        binding.four.setSelected(false);


        // Tabs one and two are selectable for any count; with two titles, position 2 selects
        // nothing.
        if (position == 0) {
            binding.one.setSelected(true);
        } else if (position == 1) {
            binding.two.setSelected(true);
        }

        // Position 2 needs at least three titles and position 3 exactly four, matching the tabs
        // left visible.
        if (total == 4){
            if (position == 2) {
                binding.three.setSelected(true);
            } else if (position == 3) {
                binding.four.setSelected(true);
            }
        } else if (total == 3) {
            if (position == 2) {
                binding.three.setSelected(true);
            }
        }
    }
}
