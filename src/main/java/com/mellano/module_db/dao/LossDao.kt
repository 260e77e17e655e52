/*
 * Stores loss records per point. deleteByTaskId finds a task's points through t_point, so it must
 * run before PointDao.deleteByTaskId removes those points.
 */
package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mellano.module_db.entity.TLoss

/**
 * 单个协议的Dao
 */
@Dao
interface LossDao {
    //插入多个数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: MutableList<TLoss>)

    // 根据PointId删除数据
    @Query("DELETE FROM t_loss WHERE pointId = :pointId")
    fun deleteByPointId(pointId: String)

    // 根据TaskId删除巡检数据
    @Query("DELETE FROM t_loss WHERE pointId IN (SELECT id FROM t_point WHERE taskId = :taskId)")
    fun deleteByTaskId(taskId: String)

    /**
     * Newest dealTime first; no match gives an empty list.
     */
    @Query("SELECT * FROM t_loss WHERE pointId = :pointId ORDER BY dealTime DESC")
    fun queryAllByPointId(pointId: String): MutableList<TLoss>
}
