/*
 * Stores wind patrol records per user, found by xqh, listed whole or filtered by a keyword on ldmc
 * or ldbm. Search results sort by RWSJ ascending, then id descending for equal RWSJ; deleteById
 * matches xqh without a userNo filter.
 */
package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mellano.module_db.entity.TWindPatrol

/**
 * 本地工单数据库操作
 */
@Dao
interface WindPatrolDao {
    //插入多个数据
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(list: MutableList<TWindPatrol>)

    //插入一个数据
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(item: TWindPatrol)

    /**
     * Both inserts use IGNORE, so an existing key keeps its old values; changing a stored record
     * goes through update, matched by primary key.
     */
    @Update
    fun update(item: TWindPatrol)

    //根据xqh获取数据
    @Query("SELECT * FROM t_wind_patrol WHERE userNo = :userId AND xqh = :id")
    fun queryEntity(userId: String, id: String): TWindPatrol?

    //获取所有数据
    @Query("SELECT * FROM t_wind_patrol WHERE userNo = :userId")
    fun queryAll(userId: String): MutableList<TWindPatrol>

    // 根据条件查询
    @Query("SELECT * FROM t_wind_patrol WHERE userNo = :userId AND (ldmc LIKE '%' || :search || '%' OR ldbm LIKE '%' || :search || '%') order by RWSJ ,id desc")
    fun queryBySearch(userId: String, search: String): MutableList<TWindPatrol>

    //根据xqh删除
    @Query("DELETE FROM t_wind_patrol WHERE xqh = :id")
    fun deleteById(id: String)
}
