package com.mellano.module_db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mellano.module_db.entity.TSurveyOpinions

/**
 * 公路项目及协议数据库操作
 */
@Dao
interface SurveyOpinionsDao {
    //插入多个数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: MutableList<TSurveyOpinions>)

    //插入一个数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: TSurveyOpinions)

    //更新多个数据
    @Update
    fun update(list: MutableList<TSurveyOpinions>)

    //更新一个数据
    @Update
    fun update(item: TSurveyOpinions)

    //删除
    @Delete
    fun delete(list: MutableList<TSurveyOpinions>)

    //删除
    @Delete
    fun delete(item: TSurveyOpinions)

    //根据crowId删除
    @Query("delete from t_survey_opinions where crowId = :crowId")
    fun delete(crowId: String)

    //根据crowId获取数据
    @Query("select * from t_survey_opinions where crowId = :crowId")
    fun queryAll(crowId: String): TSurveyOpinions?
}
