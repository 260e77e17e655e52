/*
 * Reads and writes road projects filtered by user and status, with optional keyword search.
 */
package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mellano.module_db.entity.TRoadProject

/**
 * 公路项目数据库操作
 */
@Dao
interface RoadProjectDao {
    /**
     * Both queries list newest zxsj first.
     */
    @Query("SELECT * FROM t_road_project WHERE userId=:userNo AND xgjd = :status ORDER BY zxsj  DESC")
    fun loadAll(userNo: String, status: String): MutableList<TRoadProject>

    /**
     * The keyword is wrapped in % both sides, so "G1" matches "AG10"; an empty keyword matches
     * every row whose ldmc or ldbm is non-null.
     */
    @Query("SELECT * FROM t_road_project WHERE userId=:userNo AND xgjd = :status AND (ldmc LIKE '%' || :keyword || '%' OR ldbm LIKE '%' || :keyword || '%') ORDER BY zxsj  DESC")
    fun loadAllByLdmcOrLdbm(
        userNo: String,
        status: String,
        keyword: String
    ): MutableList<TRoadProject>

    /**
     * REPLACE overwrites a row with the same key; one row id per argument returns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg data: TRoadProject): MutableList<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: TRoadProject): Long

    /**
     * Update and delete match by primary key.
     */
    @Update
    fun update(vararg data: TRoadProject)

    @Delete
    fun delete(data: TRoadProject)
}
