package com.mellano.module_db.entity

import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 路段项目
 */
@Entity(tableName = "t_road_project")
data class TRoadProject (
    @PrimaryKey(autoGenerate = true) var uid: Int = 0,
    var userNo: String,
    var status: String = "0",
    var ldbm: String = "", // 路段编码
    var ldmc: String = "", // 路段名称
    var qdzh: String = "", // 起点桩号
    var zdzh: String = "", // 终点桩号
    var cjsj: String = "", // 创建时间
    var shape: String = "", // 形状
    var objectId: String = "",
    var source: String = "",
    var roadType: Int = 1,
): Serializable{
    // 校验项目，返回第一个缺失项的提示，全部填写时返回空串
    fun checkParams(): String {
        // Checks run name, code, start stake, end stake, so a project missing both name and code
        // gets the name prompt; a value of only spaces is not empty to TextUtils.isEmpty and
        // passes.
        if (TextUtils.isEmpty(ldmc)) {
            return "请输入路段名称"
        }
        if (TextUtils.isEmpty(ldbm)) {
            return "请输入路段编码"
        }
        if (TextUtils.isEmpty(qdzh)) {
            return "请输入起点桩号"
        }
        if (TextUtils.isEmpty(zdzh)) {
            return "请输入终点桩号"
        }
        return ""
    }
}
