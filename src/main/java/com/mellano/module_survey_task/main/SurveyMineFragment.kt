/*
 * Gives CommonMineFragment the MINE tab's pages in order: not-yet-uploaded first, then uploaded.
 */
package com.mellano.module_survey_task.main

import com.mellano.module_common.adapter.IFragPager
import com.mellano.module_common.ui.fragment.CommonMineFragment
import com.mellano.module_survey_task.ModulePagers

class SurveyMineFragment : CommonMineFragment() {

    override fun getPagers(): Array<IFragPager> {
        return arrayOf<IFragPager>(ModulePagers.UNUPLOAD, ModulePagers.UPLOADED)
    }
}
