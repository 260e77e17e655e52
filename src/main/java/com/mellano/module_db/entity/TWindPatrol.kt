package com.mellano.module_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 风情采集
 */
@Entity(tableName = "t_wind_patrol")
class TWindPatrol(
    @PrimaryKey(autoGenerate = true) var id: Int, //id
    var userId: String,
    var crowid: String,//创建者ID
    var createDate: String,//创建时间
    var createByName: String,//创建者
    var phone: String,//手机号
    var regionCode: String, //区域编号
    var routeName: String,// 线路名称
    var routeCode: String, //线路编号
    var sectionCode: String,//桩号路段
    var zh: String,//桩号
    var jd: Double,//经度
    var wd: Double,//纬度
    var remarks: String,//备注
    var description: String, //描述
    var updateTime: String, //修改时间
    var imgJson: String,
    var videoJson: String,
    var audioJson: String
) : Serializable
