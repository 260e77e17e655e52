/*
 * A FrameLayout that shows two search pages, keyword and coordinates, in a ViewPager2 under
 * matching tabs, and funnels both pages' queries into one Callback. Each page reports to this
 * view, which fills in the fields the other page would have supplied before forwarding to the
 * callback set through setCallback. Queries made before setCallback are dropped. The context given
 * to the constructor must be a FragmentActivity, or the casts throw.
 */
package com.mellano.module_video_query.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mellano.module_video_query.databinding.ViewSearchTabViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class SearchTabView extends FrameLayout implements SearchKeywordPager.Callback, SearchLatLonPager.Callback {

    private final ViewSearchTabViewBinding binding;


    public SearchTabView(@NonNull Context context) {
        this(context, null);
    }

    public SearchTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTabView(@NonNull Context context,
                         @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the LinearLayout root a child of this FrameLayout.
        binding = ViewSearchTabViewBinding.inflate(LayoutInflater.from(context), this, true);
        final String[] titles = {"关键字", "经纬度"};
        // Both pages are built once here and handed back by createFragment. Each one reports its
        // query to this view. When the activity is recreated, its fragment manager has already
        // restored the pages under the adapter's tags "f0" and "f1", so those are reused.
        final FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        final Fragment keyword = manager.findFragmentByTag("f0");
        final Fragment latLon = manager.findFragmentByTag("f1");
        // The instanceof test rejects both a missing fragment and a different fragment type stored
        // under the same tag.
        final Fragment[] pager = new Fragment[]{
                keyword instanceof SearchKeywordPager ? keyword : new SearchKeywordPager(),
                latLon instanceof SearchLatLonPager ? latLon : new SearchLatLonPager()
        };
        ((SearchKeywordPager) pager[0]).setCallback(this);
        ((SearchLatLonPager) pager[1]).setCallback(this);
        // The adapter is tied to the activity, so its fragments live in the activity's fragment
        // manager, which is why the tags are looked up there.
        final FragmentStateAdapter adapter = new FragmentStateAdapter(((FragmentActivity) context)) {

            @Override
            public int getItemCount() {
                return pager.length;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pager[position];
            }
        };
        binding.viewPager.setAdapter(adapter);
        // Swiping is turned off, so pages change only by tapping a tab.
        binding.viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Position indexes titles, so titles needs as many entries as pager.
                        tab.setText(titles[position]);
                    }
                }).attach();
    }

    @Override
    public void onQuery(String ldbm, String lxmc, boolean reset) {
        if (null != callback) {
            // Zero coordinates make VideoQueryModel.getVideoList send no location, so only the
            // keyword fields filter the list.
            callback.onQuery(ldbm, lxmc, 0, 0, reset);
        }
    }

    @Override
    public void onQuery(double lat, double lon, boolean reset) {
        if (null != callback) {
            // Empty strings make the list query leave out lxmc and ldbm, so only the coordinates
            // filter it.
            callback.onQuery("", "", lat, lon, reset);
        }
    }

    public interface Callback {
        /**
         * 查询
         */
        void onQuery(String ldbm, String lxmc, double lat, double lon, boolean reset);
    }

    /**
     * Null until setCallback is called; both onQuery methods ignore queries while it is null.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
