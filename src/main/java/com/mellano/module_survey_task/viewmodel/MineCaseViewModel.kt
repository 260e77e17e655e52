/*
 * Holds one survey case, which callers must assign before reading it.
 */
package com.mellano.module_survey_task.viewmodel

import androidx.lifecycle.ViewModel
import com.mellano.module_survey_task.entity.MSurveyCase

class MineCaseViewModel : ViewModel() {
    lateinit var case: MSurveyCase
}
