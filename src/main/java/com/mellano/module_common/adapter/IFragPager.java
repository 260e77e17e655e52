/*
 * Describes one FragPagerAdapter page: the fragment class to create, its title, and a main-screen
 * flag.
 */
package com.mellano.module_common.adapter;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public interface IFragPager extends Serializable {

    Class<? extends Fragment> getClz();

    String getTitle();

    //是否是主要界面
    boolean isMainUi();
}
