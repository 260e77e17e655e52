/*
 * Room entity for one external survey task tied to a user id, holding case and crowdsourcing
 * numbers plus status, route, policy, accident and reporter details. The fields after crowId are
 * var and can change once loaded; Serializable lets a task pass as one object.
 */
package com.mellano.module_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "t_survey_task")
data class TSurveyTask(
    @PrimaryKey(autoGenerate = false) val id: Int,
    //登陆者id
    val userId: String,
    //内部调查任务No
    val caseNo: String,
    //外部调查众包任务No
    val crowId: String,
    //外部调查状态
    var status: String,
    //外部调查创建日期
    var createDate: String,
    //委托调查人
    var createByName: String,
    //外部调查路线code
    var routeCode: String,
    //外部调查路线name
    var routeName: String,
    //事故纸的单号
    var policyNo: String,
    //外部调查委托人
    var informant: String,
    //外部调查委托者保险公司
    var insurance: String,
    //外部调查委托者事故时间
    var caseReportTime: String,
    //外部调查委托者告知对象人
    var reportPerson: String,
    //外部调查委托者告知对象人电话
    var phone: String,
    //外部调查委托者事故地点
    var surveyInfoName: String
) : Serializable
