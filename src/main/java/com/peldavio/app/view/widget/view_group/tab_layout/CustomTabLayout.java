/*
 * Wraps a Material TabLayout whose tabs each use a custom item view, with the background,
 * indicator colour and indicator width read from XML attributes. setTabLayout stores the label
 * list and callback, rebuilds the tabs and gives each one a custom view. This class listens to its
 * own TabLayout: it bolds the selected tab's label, un-bolds the previous one and forwards the
 * selection with the tab's text. setTabLayoutNum adds a count suffix to one tab's label, and
 * selectTab checks its index against the stored list, so both act only after setTabLayout has
 * built the tabs.
 */
package com.peldavio.app.view.widget.view_group.tab_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomTabLayoutBinding;

import java.util.List;

public class CustomTabLayout extends FrameLayout implements TabLayout.OnTabSelectedListener {

    private final Context context;
    private final LayoutCustomTabLayoutBinding binding;
    /**
     * Label list from the last non-empty setTabLayout call; selectTab bounds-checks against it.
     */
    private List<String> list;
    private ITabLayoutCallback callback;

    /**
     * Receives the selected tab and its original text, without any count suffix added by
     * setTabLayoutNum.
     */
    public interface ITabLayoutCallback {

        void onTabSelected(TabLayout.Tab tab, String tabText);
    }

    public CustomTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        //attr
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
        int colorBg = typedArray.getColor(R.styleable.CustomTabLayout_tab_bg_color,
                Color.parseColor("#FFFFFF"));
        int colorIndicator = typedArray.getColor(R.styleable.CustomTabLayout_tab_indicator_color,
                Color.parseColor("#2583EC"));
        boolean isFullWidth = typedArray.getBoolean(R.styleable.CustomTabLayout_tab_indicator_full_width, true);
        typedArray.recycle();

        //ViewBinding
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_custom_tab_layout, this, true);

        //view
        View view = viewGroup.getChildAt(0);
        binding = LayoutCustomTabLayoutBinding.bind(view);
        // Registered before any tabs exist, so selection changes, including those from addTab and
        // selectTab, come through this class.
        binding.tabLayout.addOnTabSelectedListener(this);
        setTabLayoutBgColor(colorBg);
        setTabLayoutIndicatorColor(colorIndicator);
        setTabLayoutIndicatorWidth(isFullWidth);
    }

    /**
     * 已选择
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A selected tab is bolded even without a callback; the callback is only notified when set.
        if (tab == null) {
            return;
        }
        //设置文本大小
        View customView = tab.getCustomView();
        // In setTabLayout, the first addTab selects its tab before the custom view is attached, so
        // that call ends here without bolding or calling back; the loop in setTabLayout bolds
        // index 0 itself.
        if (customView == null) {
            return;
        }
        // Selected and unselected labels get the same size, 16dp in pixels; only the fake bold
        // flag differs.
        float textSize = getTextViewSize();
        TextView textView = customView.findViewById(R.id.item_textView);
        if (textView != null) {
            // getDimension returns pixels, hence the pixel unit here.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.getPaint().setFakeBoldText(true);
            if (callback != null) {
                callback.onTabSelected(tab, getTabLayoutTabText(tab));
            }
        }
    }

    /**
     * 未选择到
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        //设置文本大小
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        float textSize = getTextViewSize();
        TextView textView = customView.findViewById(R.id.item_textView);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Reselecting a tab changes nothing and does not notify the callback.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Tab Layout 背景颜色
     * @param color 颜色
     */
    public void setTabLayoutBgColor(int color) {
        if (binding == null) {
            return;
        }
        // The background colour goes on the layout root, not on the TabLayout itself.
        binding.layout.setBackgroundColor(color);
    }

    /**
     * Tab Layout 指示器颜色
     * @param color 颜色
     */
    public void setTabLayoutIndicatorColor(int color) {
        if (binding == null) {
            return;
        }
        binding.tabLayout.setSelectedTabIndicatorColor(color);
    }

    /**
     * Tab Layout 指示器宽度
     * @param isFullWidth 是否全屏
     */
    public void setTabLayoutIndicatorWidth(boolean isFullWidth) {
        if (binding == null) {
            return;
        }
        binding.tabLayout.setTabIndicatorFullWidth(isFullWidth);
    }

    /**
     * 创建 TabLayout
     * @param list 数据 可为null
     */
    public void setTabLayout(int mode, List<String> list, final ITabLayoutCallback callback) {
        setTabLayout(mode, list, true, callback);
    }

    /**
     * 创建 TabLayout
     * @param list 数据 可为null
     */
    public void setTabLayout(int mode, List<String> list, boolean isSelectCurrent, final ITabLayoutCallback callback) {
        // A null or empty list returns before anything changes, leaving the old tabs, list and
        // callback in place.
        if (context == null || binding == null || list == null || list.size() == 0) {
            return;
        }
        this.list = list;
        this.callback = callback;
        TabLayout tabLayout = binding.tabLayout;
        // Fixed mode spreads the tabs across the TabLayout's width, so the TabLayout is first
        // widened to match its parent.
        if (TabLayout.MODE_FIXED == mode) {
            setWidth(tabLayout);
        }
        tabLayout.setTabMode(mode);
        tabLayout.removeAllTabs();
        int count = list.size();
        float textSize = getTextViewSize();
        for (int i = 0; i < count; i++) {
            String data = list.get(i);
            if (isSelectCurrent) {
                // Adding the first tab this way selects it because no tab exists yet; with
                // isSelectCurrent false, no tab starts out selected.
                tabLayout.addTab(tabLayout.newTab().setText(data));
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(data), false);
            }
            // The old tabs are cleared above, so getTabAt(i) matches the tab just added.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            // The custom view replaces the default tab view, while the text set on the tab stays
            // as the match key for setTabLayoutNum and the text passed to the callback.
            tabAt.setCustomView(R.layout.item_tab_layout);
            View customView = tabAt.getCustomView();
            if (customView == null) {
                continue;
            }
            TextView textView = customView.findViewById(R.id.item_textView);
            if (textView == null) {
                continue;
            }
            // Index 0 is bolded only when isSelectCurrent is true and it is selected.
            if (i == 0 && isSelectCurrent) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.getPaint().setFakeBoldText(true);
            }
            textView.setText(data);
        }
    }

    /**
     * 设置 TabLayout 显示数量
     * @param tab 显示选项
     * @param num 显示数量
     */
    public void setTabLayoutNum(String tab, int num) {
        // Caps the count at 1000 by default, which is shown as "999+".
        int maxNum = 1000;
        setTabLayoutNum(tab, num, maxNum);
    }

    /**
     * 设置 TabLayout 显示数量
     * @param tab 显示选项
     * @param num 显示数量
     * @param maxNum 最大数量
     */
    public void setTabLayoutNum(String tab, int num, int maxNum) {
        if (binding == null) {
            return;
        }
        TabLayout tabLayout = binding.tabLayout;
        int tabCount = getTabLayoutCount(tabLayout);
        if (tabCount <= 0 || TextUtils.isEmpty(tab)) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            View customView = tabAt.getCustomView();
            // Tabs are matched by the tab's own text, not the label view's text, so an earlier
            // suffix does not block the match and repeated calls replace the suffix instead of
            // stacking it.
            if (customView == null || tabAt.getText() == null) {
                continue;
            }
            TextView textView = customView.findViewById(R.id.item_textView);
            if (textView == null) {
                continue;
            }
            String tabName = tabAt.getText().toString();
            if (!tab.equals(tabName)) {
                continue;
            }
            // A positive count gives e.g. "News(12)"; at or above maxNum the count reads "999+"
            // for a cap of 1000, "9999+" for 10000 and "99+" for any other cap, so maxNum 500 with
            // 600 shows "99+". Zero or less restores the plain label.
            if (num > 0) {
                String numStr = String.valueOf(num);
                if (num >= maxNum) {
                    if (maxNum == 1000) {
                        numStr = "999+";
                    } else if (maxNum == 10000) {
                        numStr = "9999+";
                    } else {
                        numStr = "99+";
                    }
                }
                tabName = tabName + "(" + numStr + ")";
                textView.setText(tabName);
            } else {
                textView.setText(tabName);
            }
            // Only the first tab whose text matches is updated.
            break;
        }
    }

    /**
     * 设置 TabLayout 选中
     * @param position 索引
     */
    public void selectTab(int position) {
        // list is set only by setTabLayout, so before that call, or for an index outside
        // 0..size-1, nothing is selected.
        if (!canOperations(list, position)) {
            return;
        }
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(position);
        if (tabAt == null) {
            return;
        }
        // Selecting fires onTabSelected above, which bolds the label and reports it to the
        // callback; selecting the tab that is already selected goes to onTabReselected instead.
        tabAt.select();
    }

    /**
     * 获取 TabLayout 的文本
     * @param tab tab
     * @return Text
     */
    private String getTabLayoutTabText(TabLayout.Tab tab) {
        if (tab == null || tab.getText() == null) {
            return "";
        } else {
            return tab.getText().toString();
        }
    }

    /**
     * 获取 TabLayout Count
     * @param tabLayout tabLayout
     * @return Count
     */
    private int getTabLayoutCount(TabLayout tabLayout) {
        // Returns -1 for a missing TabLayout, which the caller treats like zero tabs.
        return (tabLayout != null) ? tabLayout.getTabCount() : -1;
    }

    /**
     * 获取 TextView size
     * @return size
     */
    private float getTextViewSize() {
        // Falls back to 20 pixels when there is no context.
        return (context != null) ? context.getResources().getDimension(R.dimen.view_dp_16) : 20;
    }

    /**
     * 设置 View width
     * @param view view
     */
    private void setWidth(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
    }

    /**
     * 是否能操作
     * @param list 数据
     * @param position 索引
     * @return true:可以
     */
    private boolean canOperations(List<?> list, int position) {
        // True only for an index inside the list's range; a null or empty list gives false.
        return list != null && list.size() != 0 && position >= 0 && position < list.size();
    }
}
