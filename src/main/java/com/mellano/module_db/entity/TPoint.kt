package com.mellano.module_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 点特征
 */
@Entity(tableName = "t_point")
data class TPoint(
    @PrimaryKey(autoGenerate = true) val id: Int,
    var taskId: String,
    var caseNo: String,
    var crowId: String,
    var address: String,
    var routeCode: String,
    var routeName: String,
    var zh: String,
    var lat: Double,
    var lon: Double,
    var zbFlag: String,
    var remark: String,
    var disName: String,
    var checkItemCount: Int,
    var imgJson: String,
    var videoJson: String,
    var audioJson: String,
    var selected: Boolean,
    var expand: Boolean
) : Serializable
