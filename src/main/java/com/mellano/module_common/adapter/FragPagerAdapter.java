/*
 * Builds ViewPager pages from an array of IFragPager descriptors. Each page's fragment is created
 * through the FragmentManager's FragmentFactory from the descriptor's class, then cached per
 * descriptor. Page titles come from the descriptors, and the fragment last made primary is kept
 * for callers.
 */
package com.mellano.module_common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class FragPagerAdapter<T extends IFragPager> extends FragmentPagerAdapter {

    private final T[] mPagers;

    private final Context mContext;

    private final FragmentFactory mFragmentFactory;

    /**
     * Keyed by descriptor through equals and hashCode, so two equal descriptors at different
     * positions share one fragment instance.
     */
    private final Map<T, Fragment> mFrags = new HashMap<>();

    public FragPagerAdapter(Context context, T[] mPagers, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        this.mPagers = mPagers;
        this.mFragmentFactory = fm.getFragmentFactory();
    }

    @Override
    public Fragment getItem(int position) {
        final T t = mPagers[position];
        Fragment fragment = mFrags.get(t);
        if (null == fragment) {
            // Created by class name with the context's class loader; with the default factory the
            // class needs a public no-argument constructor.
            fragment = mFragmentFactory
                    .instantiate(mContext.getClassLoader(),
                            t.getClz().getName());

            mFrags.put(t, fragment);
        }

        return fragment;
    }

    private Fragment currentFrag;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // object is the fragment returned for this position. currentFrag stays null until the
        // pager makes a page primary.
        this.currentFrag = (Fragment) object;
    }

    @Override
    public int getCount() {
        return mPagers.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPagers[position].getTitle();
    }

    public Fragment getCurrentFrag() {
        return currentFrag;
    }
}
