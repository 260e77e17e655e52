/*
 * Drives a row of up to four tab views paired with a ViewPager2. setData stores the pager, records
 * how many labels it was given, writes them, hides unused tabs and highlights the pager's current
 * page; tapping a tab highlights it and moves the pager to the same index. No page-change callback
 * is registered, so pages changed by swiping show in the tabs only when the caller invokes select.
 */
package com.mellano.module_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutCommonNavigationTabBinding;

/**
 * ClassName: CommonNavigationTab
 * Description:常用页面顶部tab 及对应 pager 处理
 */
public class CommonNavigationTab extends FrameLayout {
    private final LayoutCommonNavigationTabBinding binding;
    /**
     * Null until setData succeeds; taps before then only change the highlight.
     */
    private ViewPager2 viewPager;
    /**
     * Label count from setData, 0 before it; select uses it to decide whether the third and fourth
     * tabs can be highlighted.
     */
    private int total;

    public CommonNavigationTab(Context context) {
        this(context, null);
    }

    public CommonNavigationTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_common_navigation_tab, this, true);
        View view = rootView.getChildAt(0);
        binding = LayoutCommonNavigationTabBinding.bind(view);

        binding.one.setOnClickListener(v -> {
            select(0);
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        });

        binding.two.setOnClickListener(v -> {
            select(1);
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        });

        binding.three.setOnClickListener(v -> {
            select(2);
            if (viewPager != null) {
                viewPager.setCurrentItem(2);
            }
        });

        binding.four.setOnClickListener(v -> {
            select(3);
            if (viewPager != null) {
                viewPager.setCurrentItem(3);
            }
        });
    }

    /**
     * A null pager or no labels leaves the previous state untouched.
     */
    public void setData(ViewPager2 vp, String... strings) {
        if (vp != null) {
            if (strings != null && strings.length != 0) {
                viewPager = vp;
                total = strings.length;
                setTextView(strings);
                select(vp.getCurrentItem());
            }
        }
    }

    /**
     * Tabs one and two are labelled whenever at least two strings arrive; three labels hide the
     * fourth tab, two hide the third and fourth. A single label changes nothing; more than four
     * set only the first two labels.
     */
    private void setTextView(String... strings) {
        if (strings.length > 1) {
            binding.one.setTabIconText(strings[0]);
            binding.two.setTabIconText(strings[1]);
            if (total == 4) {
                binding.three.setTabIconText(strings[2]);
                binding.four.setTabIconText(strings[3]);
            } else if (total == 3) {
                binding.three.setTabIconText(strings[2]);
                binding.four.setVisibility(View.GONE);
            } else if (total == 2) {
                binding.three.setVisibility(View.GONE);
                binding.four.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pass -1 for any slot whose icon should stay unchanged.
     */
    public void setImageView(int res_one, int res_two, int res_three, int res_four) {
        if (binding == null) {
            return;
        }
        if (res_one != -1) {
            binding.one.setTabIconImg(res_one);
        }
        if (res_two != -1) {
            binding.two.setTabIconImg(res_two);
        }
        if (res_three != -1) {
            binding.three.setTabIconImg(res_three);
        }
        if (res_four != -1) {
            binding.four.setTabIconImg(res_four);
        }
    }

    /**
     * Clears every tab, then highlights by index: 0 and 1 always, 2 only when total is 3 or 4, 3
     * only when total is 4. Before setData total is 0, so select(2) leaves all tabs unselected.
     */
    public void select(int position) {
        if (binding == null) {
            return;
        }
        binding.one.setSelected(false);
        binding.two.setSelected(false);
        binding.three.setSelected(false);
        binding.four.setSelected(false);

        if (position == 0) {
            binding.one.setSelected(true);
        } else if (position == 1) {
            binding.two.setSelected(true);
        }
        if (total== 4) {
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
