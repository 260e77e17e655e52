package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mellano.module_db.entity.TVideoCollect

/**
 * 本地工单数据库操作
 */
@Dao
interface VideoCollectDao {
    //插入多个数据
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(list: MutableList<TVideoCollect>)

    //插入一个数据
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(item: TVideoCollect)

    //根据xqh获取数据
    @Query("SELECT * FROM t_video_collect_ WHERE userNo = :userId AND xqh = :id")
    fun queryEntity(userId: String, id: String): TVideoCollect?

    //获取所有数据
    @Query("SELECT * FROM t_video_collect_ WHERE userNo = :userId")
    fun queryAll(userId: String): MutableList<TVideoCollect>

    // 根据条件查询
    @Query("SELECT * FROM t_video_collect_ WHERE userNo = :userId AND dmbs = :routeCode order by RWSJ ,id desc")
    fun queryByRoute(userId: String, routeCode: String): MutableList<TVideoCollect>

    //根据xqh删除
    @Query("DELETE FROM t_video_collect_ WHERE xqh = :id")
    fun deleteById(id: String)
}
