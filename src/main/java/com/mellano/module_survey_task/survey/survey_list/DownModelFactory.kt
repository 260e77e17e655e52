/*
 * Function object that returns a new DownModel each time it is invoked.
 */
package com.mellano.module_survey_task.survey.survey_list

import com.mellano.module_common.business_module.down_data.model.DownModel

// 通过委托属性
internal object DownModelFactory : () -> DownModel {
    override fun invoke(): DownModel {
        return DownModel()
    }
}
