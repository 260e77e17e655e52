/*
 * Stores inspection points grouped by taskId, with bulk replace, per-task delete and listing.
 */
package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mellano.module_db.entity.TPoint

/**
 * 单个协议的Dao
 */
@Dao
interface PointDao {
    //插入多个数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: MutableList<TPoint>)

    // 根据TaskId删除巡检数据
    @Query("DELETE FROM t_point WHERE taskId = :taskId")
    fun deleteByTaskId(taskId: String)

    /**
     * Newest time first; LossDao's task delete reads these rows.
     */
    @Query("select * from t_point where taskId = :taskId order by time desc")
    fun queryAllByTaskId(taskId: String): MutableList<TPoint>
}
