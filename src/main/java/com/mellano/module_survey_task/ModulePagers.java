/*
 * Lists the survey task module's fragment pages, pairing each with a display title and the
 * Fragment class to create. Shared pager code reads them through IFragPager, so a page can be
 * picked by constant and built from its class. Every constant uses the two-argument constructor,
 * which means mainUi is false for all of them. Titles are not unique, so a title cannot identify a
 * page on its own.
 */
package com.mellano.module_survey_task;

import androidx.fragment.app.Fragment;

import com.mellano.module_common.adapter.IFragPager;
import com.mellano.module_survey_task.detail.HistoryPointDetailsFragment;
import com.mellano.module_survey_task.detail.LossProjectDetailsFragment;
import com.mellano.module_survey_task.main.SurveyMineFragment;
import com.mellano.module_survey_task.main.SurveyWorkFragment;
import com.mellano.module_survey_task.mine.LossConfirmedFragment;
import com.mellano.module_survey_task.mine.LossUnconfirmedFragment;
import com.mellano.module_survey_task.mine.MineCaseFragment;
import com.mellano.module_survey_task.mine.MineUnuploadFragment;
import com.mellano.module_survey_task.mine.MineUploadedFragment;
import com.mellano.module_survey_task.survey.AddNewFragment;
import com.mellano.module_survey_task.survey.SurveyChainFragment;
import com.mellano.module_survey_task.survey.SurveyListMainFragment;

/**
 * 常用fragment页面来配置一下
 */
public enum ModulePagers implements IFragPager {

    WORK("工作", SurveyWorkFragment.class),
    MINE("我的", SurveyMineFragment.class),
    SURVEY_LIST("现场查勘", SurveyListMainFragment.class),
    /**
     * SURVEY_LIST, SURVEY_CHAIN and ADD_NEW share one title, and MINE_CASE_DETAIL reuses
     * UPLOADED's title, so tell pages apart by constant or class.
     */
    SURVEY_CHAIN("现场查勘", SurveyChainFragment.class),
    LOSS_PROJECT_DETAILS("现场查勘详情", LossProjectDetailsFragment.class),
    HISTORY_POINT_DETAIL("出险点详情", HistoryPointDetailsFragment.class),
    ADD_NEW("现场查勘", AddNewFragment.class),
    UNUPLOAD("未上传", MineUnuploadFragment.class),
    UPLOADED("已上传", MineUploadedFragment.class),
    MINE_CASE_DETAIL("已上传", MineCaseFragment.class),
    UNCONFIRMED_LOSS("未确认", LossUnconfirmedFragment.class),
    CONFIRMED_LOSS("已确认", LossConfirmedFragment.class);;


    private final String title;
    private final Class<? extends Fragment> clz;
    /**
     * Only the three-argument constructor can set this to true, and no constant here calls it.
     */
    private final boolean mainUi;

    /**
     * Delegates to the full constructor with mainUi set to false.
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
