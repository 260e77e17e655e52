/*
 * Room entity for one survey's opinion record: the signing date is kept as separate year, month
 * and day strings, alongside the company and surveyor opinions and the file paths of their
 * signatures; it is Serializable, so a record can be passed as one object.
 */
package com.mellano.module_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The key comes from the caller, because Room won't generate it.
 */
@Entity(tableName = "t_survey_opinions")
data class TSurveyOpinions(
    @PrimaryKey(autoGenerate = false) val id: Int,
    //外部调查通知书No
    val caseNo:String,
    //外部调查众包任务No
    val crowId:String,
    //外部调查调查公司
    var company:String,
    //外部调查调查人员
    var surveyor: String,
    //调查意见-被委托公司-委托公司名字
    val behalf: String,
    //调查意见-调查主体签字-年
    val year: String,
    //调查意见-调查主体签字-月
    val month: String,
    //调查意见-调查主体签字-日
    val day: String,
    //调查意见-公司签字意见
    val companyOpinionsText: String,
    //调查意见-调查主体签字-公司签字地址
    val companySignFilepath: String,
    //调查意见-调查人员意见
    val personOpinions: String,
    //调查意见-调查主体签字-人员签字地址
    val personSignFilepath: String
):Serializable
