package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mellano.module_db.entity.TSurveyTask

/**
 * 公路项目及协议数据库操作
 */
@Dao
interface SurveyTaskDao {
    //插入多个数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: MutableList<TSurveyTask>)

    //插入一个数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: TSurveyTask)

    //更新多个数据
    @Update
    fun update(list: MutableList<TSurveyTask>)

    //更新一个数据
    @Update
    fun update(item: TSurveyTask)

    //删除
    @Delete
    fun delete(list: MutableList<TSurveyTask>)

    //删除
    @Delete
    fun delete(item: TSurveyTask)

    //根据crowId删除
    @Query("delete from t_survey_task where crowId = :crowId")
    fun delete(crowId: String)

    //根据crowId获取数据
    @Query("select * from t_survey_task where crowId = :crowId")
    fun queryEntity(crowId: String): TSurveyTask?

    //根据crowId获取数据
    @Query("select * from t_survey_task where crowId = :crowId")
    fun query(crowId: String?): MutableList<TSurveyTask>

    //根据userNo获取数据
    @Query("select * from t_survey_task where userNo = :userId order by createTime desc")
    fun queryAll(userId: String): MutableList<TSurveyTask>

    //根据userNo获取数据
    @Query("select * from t_survey_task where userNo = :userId and routeCode = :routeCode order by createTime desc")
    fun queryAll(userId: String, routeCode: String): MutableList<TSurveyTask>
}
