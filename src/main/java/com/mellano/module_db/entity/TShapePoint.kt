/*
 * Room row for one lng/lat point, grouped under a line or area by parentId.
 */
package com.mellano.module_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Callers assign id; Room does not auto-generate it.
 */
@Entity(tableName = "t_shape_point")
data class TShapePoint(
    @PrimaryKey(autoGenerate = false) val id: Int,
    //经度
    val lng:Double,
    //纬度
    val lat:Double,
    //添加时间
    val time: String ,
    //所属线的id 或者 面的id
    val parentId:Int
)
