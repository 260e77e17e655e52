/*
 * Lists the module's pages, pairing each title with the Fragment class that shows it and a main-UI
 * flag exposed through IFragPager. MainPager is the only one flagged as main UI.
 */
package com.mellano.module_video_query;

import androidx.fragment.app.Fragment;

import com.mellano.module_common.adapter.IFragPager;

public enum ModulePagers implements IFragPager {
    MainPager("视频查询",VideoQueryMainPager.class, true),
    VideoDetail("路况存证",VideoQueryDetailPager.class);

    private final String title;
    private final Class<? extends Fragment> clz;
    private final boolean mainUi;

    /**
     * The two-argument form leaves mainUi false.
     */
    ModulePagers(String title, Class<? extends Fragment> clz) {
        this(title, clz, false);
    }

    ModulePagers(String title, Class<? extends Fragment> clz, boolean mainUi) {
        this.title = title;
        this.clz = clz;
        this.mainUi = mainUi;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Class<? extends Fragment> getClz() {
        return clz;
    }

    @Override
    public boolean isMainUi() {
        return mainUi;
    }
}
