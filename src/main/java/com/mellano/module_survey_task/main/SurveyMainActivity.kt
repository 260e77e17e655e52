/*
 * Hosts the survey module's WORK and MINE tabs through CommonIndexActivity. show() passes an int
 * "type" extra, and initMainView copies it into the companion's PAGE_TYPE, with -1 when the extra
 * is missing. SurveyWorkFragment reads PAGE_TYPE and sets it back to -1.
 */
package com.mellano.module_survey_task.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.mellano.module_common.ui.activity.CommonIndexActivity
import com.mellano.module_survey_task.ModulePagers
import com.peldavio.app.basics.utils.log.LoggerUtils

class SurveyMainActivity : CommonIndexActivity<ModulePagers>() {

    override fun initMainView(view: View, savedInstanceState: Bundle?) {
        // This overwrites the shared value on each initMainView, so the latest launch's type wins.
        PAGE_TYPE = intent.getIntExtra("type", -1)
        LoggerUtils.log("现场查勘 type：$PAGE_TYPE")
    }

    override fun getPagers(): Array<ModulePagers> {
        return arrayOf(ModulePagers.WORK, ModulePagers.MINE)
    }

    override fun getActionBarTitle(): String {
        return "现场查勘"
    }

    companion object {
        var PAGE_TYPE = -1
        var ROUTE_NAME = ""
        var ZH = ""
        var ADDRESS = ""
        var LAT = 0.0
        var LON = 0.0

        fun show(context: Context, type: Int) {
            val intent = Intent(context, SurveyMainActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
