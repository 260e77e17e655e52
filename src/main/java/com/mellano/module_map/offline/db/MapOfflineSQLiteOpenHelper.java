/*
 * Opens an existing tile database by path through SQLiteOpenHelper; onCreate and onUpgrade do
 * nothing, so no schema is created or migrated.
 */
package com.mellano.module_map.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开下载的离线地图瓦片库(表tiles: x, y, z, image)。文件由服务端生成，这里只读取，不建表也不升级。
 */
public class MapOfflineSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * @param name 数据库文件的绝对路径
     */
    public MapOfflineSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs for a file with no schema version; nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
