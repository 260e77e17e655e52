/*
 * Opens a database file at a given path through SQLiteOpenHelper with both schema callbacks empty,
 * so the file's existing tables are used as they are.
 */
package com.mellano.module_video_collect.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开下载的视频采集离线路线库(表table_<regionCode>: region_code, route_name, route_code, pile_start,
 * pile_end, section_count, collect_count, serial_num, status)。文件由服务端生成，这里只读取，不建表也不升级。
 */
public class VideoCollectDbHelper extends SQLiteOpenHelper {

    /**
     * @param name 数据库文件的绝对路径
     */
    public VideoCollectDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * When the file reports version 0 the helper calls this and then stamps the given version,
     * without adding any table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
