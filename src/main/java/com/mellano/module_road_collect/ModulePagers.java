/*
 * Fixed table of pages: each constant pairs a display title with the Fragment class that renders
 * it and exposes them through IFragPager.
 */
package com.mellano.module_road_collect;

import androidx.fragment.app.Fragment;

import com.mellano.module_common.adapter.IFragPager;
import com.mellano.module_road_collect.main.RoadMineFragment;
import com.mellano.module_road_collect.main.RoadWorkFragment;
import com.mellano.module_road_collect.mine.MineUnuploadFragment;
import com.mellano.module_road_collect.mine.MineUploadedFragment;
import com.mellano.module_road_collect.mine.RoadDetailFragment;

public enum ModulePagers implements IFragPager {

    WORK("工作", RoadWorkFragment.class),
    MINE("我的", RoadMineFragment.class),
    UNUPLOAD("未上传", MineUnuploadFragment.class),
    UPLOADED("已上传", MineUploadedFragment.class),
    DETAIL("详情", RoadDetailFragment.class);


    private final String title;
    private final Class<? extends Fragment> clz;
    private final boolean mainUi;

    /**
     * Each of the five constants uses this constructor, so isMainUi returns false for every page;
     * only the three-argument form can set it.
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
