/*
 * Builds the app database once, registers one migration per version step after 4, and stores it in
 * impl. init must run before impl is read, or Kotlin throws for the unset lateinit.
 */
package com.mellano.module_db

import android.app.Application
import androidx.room.Room
import com.mellano.module_db.migration.AddColumnMigration

/**
 * @description Room助手类
 */
object RoomHelper {
    private const val startVersion = 4
    lateinit var impl: AppDatabase

    /**
     * 初始化Room数据库
     *
     * @param application
     * @param dbName
     * @param version 版本大于[startVersion]时逐级添加迁移
     */
    fun init(application: Application, dbName: String, version: Int = 1) {
        val builder = Room.databaseBuilder(application, AppDatabase::class.java, dbName)

        //新增数据库列，需要在此处增加迁移逻辑
        if (version > startVersion) {
            //起始版本号
            var start = startVersion
            // For version 11 this adds seven steps, 4→5 through 10→11.
            while (start < version) {
                builder.addMigrations(AddColumnMigration(application, start, start + 1))
                start++
            }
        }
        impl = builder.build()
    }
}
