package com.mellano.module_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 视频采集信息
 */
@Entity(tableName = "t_video_collect_")
data class TVideoCollect(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var userId: String,
    var regionCode: String,//区域编码
    var routeName: String,//路线名
    var routeCode: String,//路线号
    var serialNum: String,//序列号
    var pileStart: String,
    var pileEnd: String,
    var captureMileage: String,
    var startCollectionTime: String,
    var endCollectionTime: String,
    var location: String,//采集位置
    var timeCollection: String,//采集时间
    var remarks: String,//备注
    var updateTime: String,//修改时间
    var createTime: String
) : Serializable
