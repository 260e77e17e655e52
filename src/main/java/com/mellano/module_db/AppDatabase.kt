/*
 * Declares the Room database of eight tables, one per listed entity, and exposes one DAO per
 * table. Room generates the concrete subclass; RoomHelper builds the single instance, and callers
 * reach every table through that instance's DAO getters.
 */
package com.mellano.module_db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.mellano.module_db.dao.LossDao
import com.mellano.module_db.dao.PointDao
import com.mellano.module_db.dao.RoadProjectDao
import com.mellano.module_db.dao.ShapePointDao
import com.mellano.module_db.dao.SurveyOpinionsDao
import com.mellano.module_db.dao.SurveyTaskDao
import com.mellano.module_db.dao.VideoCollectDao
import com.mellano.module_db.dao.WindPatrolDao
import com.mellano.module_db.entity.TLoss
import com.mellano.module_db.entity.TPoint
import com.mellano.module_db.entity.TRoadProject
import com.mellano.module_db.entity.TShapePoint
import com.mellano.module_db.entity.TSurveyOpinions
import com.mellano.module_db.entity.TSurveyTask
import com.mellano.module_db.entity.TVideoCollect
import com.mellano.module_db.entity.TWindPatrol

/**
 * @description 数据库
 */
@Database(
    entities = [
        TSurveyOpinions::class,
        TVideoCollect::class,
        TRoadProject::class,
        TShapePoint::class,
        TSurveyTask::class,
        TPoint::class,
        TLoss::class,
        TWindPatrol::class
    ],
    version = AppDatabase.VERSION,
    exportSchema = false
)
/**
 * The entities array and VERSION set the schema Room checks on open, so a new entity or column
 * needs VERSION raised and a migration step for it.
 */
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * 数据库版本
         */
        const val VERSION = 11
    }

    /**
     * Room's generated class implements each getter.
     */
    abstract fun surveyOpinionDao(): SurveyOpinionsDao

    abstract fun videoCollectDao(): VideoCollectDao
    abstract fun roadProjectDao(): RoadProjectDao
    abstract fun shapePointDao(): ShapePointDao
    abstract fun surveyTaskDao(): SurveyTaskDao
    abstract fun pointDao(): PointDao
    abstract fun lossDao(): LossDao
    abstract fun windPatrolDao(): WindPatrolDao
}
