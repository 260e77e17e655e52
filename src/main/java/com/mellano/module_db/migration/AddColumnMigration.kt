/*
 * A Room migration that brings an existing database up to the schema Room exported for the end
 * version, read from the app's assets. migrate walks every entity of that schema. A table that
 * does not exist yet is created from its stored create statement. A table that exists gets one
 * ALTER TABLE ADD COLUMN for each schema field whose column name is not among its current columns.
 * Existing columns are never altered or dropped, so only added fields and new tables are handled.
 */
package com.mellano.module_db.migration

import android.app.Application
import android.database.Cursor
import android.text.TextUtils
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.garbelix.analyze.JsonAnalyzeUtils

/**
 * Description:新增字段迁移
 * 如果添加字段，就可以用这个类自动执行
 * 注意：但是若修改了表，或者新增了删除了表，则需要注意修改 版本号，不然会出现打开表错误的异常
 */
class AddColumnMigration(private val application: Application, startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // When the parsed JSON has no database or no entity list, the migration does nothing.
        getRoomSchemas().database?.entities?.let { entities ->
            if (entities.isNotEmpty())
                for (table in entities) {
                    if (table == null) continue
                    // An exception inside one table ends the work on that table, and the loop
                    // moves on to the next entity.
                    try {
                        val tableName = table.tableName
                        // 在调用execSQL之前，先检查表是否存在
                        if (!isTableExists(db, tableName)) {
                            // 表不存在，直接创建
                            db.execSQL(table.createSql.replace("\${TABLE_NAME}", tableName))
                            continue
                        }
                        // 先获取表对应字段, 然后与现有字段比较
                        val columns: List<String> = getColumns(db, tableName)
                        // 缺少的字段
                        val lackNames = mutableListOf<String>()
                        // A field counts as missing when its column name is absent from the live
                        // columns; for example, live [id, name] and schema [id, name, age] leave
                        // [age].
                        for (fields in table.fields) {
                            if (fields == null)
                                continue
                            if (columns.contains(fields.columnName))
                                continue
                            lackNames.add(fields.columnName)
                        }
                        // 按字段名建立映射
                        val fieldsMap: MutableMap<String, RoomSchemas.DataBase.Table.Fields> = HashMap()
                        // The map lets each missing name look up its affinity and nullability when
                        // the ALTER statement is built.
                        for (fields in table.fields) {
                            if (fields == null)
                                continue
                            val columnName: String = fields.columnName
                            fieldsMap[columnName] = fields
                        }
                        // 按照名称给表添加字段
                        for (lackName: String in lackNames) {
                            val f: RoomSchemas.DataBase.Table.Fields = fieldsMap[lackName] ?: continue
                            var sqlStr: String =
                                "ALTER TABLE " + tableName + " ADD COLUMN " + lackName + " " + f.affinity
                            if (f.isNotNull) {
                                // SQLite rejects adding a NOT NULL column without a non-null
                                // default, so TEXT columns get '' and every other affinity gets 0.
                                // For example, a not-null INTEGER field score gives "ALTER TABLE t
                                // ADD COLUMN score INTEGER NOT NULL DEFAULT 0".
                                sqlStr += (" NOT NULL" + (if (TextUtils.equals("TEXT",
                                        f.affinity)
                                ) " DEFAULT ''" else " DEFAULT 0"))
                            }
                            db.execSQL(sqlStr)
                        }
                    } catch (e: Exception) {
                    }
                }
        }
    }

    /**
     * Room数据库表结构
     */
    private fun getRoomSchemas(): RoomSchemas {
        // The schema file is chosen by end version, so endVersion 5 reads AppDatabase/5.json, and
        // a file for that version must be present in assets.
        val inputStream = application.assets.open("AppDatabase/" + endVersion + ".json")
        val readBytes = inputStream.use { it.readBytes() }
        val tableJson = String(readBytes)
        return JsonAnalyzeUtils.fromJson2Bean(tableJson, RoomSchemas::class.java)
    }

    /**
     * 检查表是否存在
     * @param db
     * @param tableName 表名
     * @return true 存在
     */
    private fun isTableExists(db: SupportSQLiteDatabase, tableName: String): Boolean {
        if (tableName.isEmpty()) return false
        var cursor: Cursor? = null
        try {
            // The table name is bound as a parameter, and a count above zero means a table with
            // that name exists.
            val sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?"
            cursor = db.query(sql, arrayOf(tableName))
            return if (cursor == null || !cursor.moveToFirst()) {
                false
            } else cursor.getInt(0) > 0
        } catch (e: Exception) {
            LoggerUtils.printException(e)
        } finally {
            cursor?.close()
        }
        // This is reached only when the query throws, so an error counts as a missing table and
        // migrate then tries to create it.
        return false
    }

    /**
     * 获取表字段
     * @param db
     * @param tableName 表名
     */
    private fun getColumns(db: SupportSQLiteDatabase, tableName: String): MutableList<String> {
        val columns = mutableListOf<String>()
        var cursor: Cursor? = null
        try {
            // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
            cursor = db.query("SELECT * FROM $tableName limit 0 ")
            if (cursor != null && cursor.columnCount > 0) {
                val names: Array<String?> = cursor.columnNames
                for (header: String? in names) {
                    columns.add(header!!)
                }
            }
        } catch (e: Exception) {
        } finally {
            if (cursor != null) cursor.close()
        }
        // When the query fails, the list is empty and every schema field of that table counts as
        // missing.
        return columns
    }
}
