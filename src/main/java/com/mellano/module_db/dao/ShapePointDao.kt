/*
 * Keeps mileage point coordinates for each road.
 */
package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mellano.module_db.entity.TShapePoint

/**
 * 公路里程桩经纬度数据
 */
@Dao
interface ShapePointDao {
    /**
     * road_id is compared with parentId; newest create_time first.
     */
    @Query("SELECT * FROM t_shape_point WHERE road_id=:parentId ORDER BY create_time  DESC")
    fun loadListById(parentId: Int): MutableList<TShapePoint>

    /**
     * REPLACE overwrites a point with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: TShapePoint)

    @Update
    fun update(data: TShapePoint)
}
