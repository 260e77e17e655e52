/*
 * Serves map tiles for the AMap tile overlay from a local SQLite tile database. The constructor
 * opens the database through MapOfflineSQLiteOpenHelper, but only if the file exists. Each getTile
 * call then reads the image blob for x, y and an inverted zoom level, and wraps it in a 256x256
 * Tile. If the file is missing or opening throws, the database field stays null and every tile
 * request returns null.
 */
package com.mellano.module_map.offline;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.mellano.module_map.offline.db.MapOfflineSQLiteOpenHelper;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;

import java.io.File;

/**
 * @desc   :从本地离线地图数据库读取瓦片
 */
public class LocalTileProvider implements TileProvider {

    private static final int TILE_WIDTH=256;

    private static final int TILE_HEIGHT=256;


    /**
     * Null when the file was missing or getReadableDatabase threw; readTileImage checks this, and
     * whether the database is still open, before each query.
     */
    private SQLiteDatabase mSqLiteDatabase;


    private static final String RET = "ret";

    private static final String SQL_SELECT_IMAGE = "SELECT image as ret FROM tiles WHERE "
            + "x = ? AND y = ? AND z = ?";



    public LocalTileProvider(Context context,String dbPath){
        if(!FileUtils.isFileExists(dbPath)){
            return;
        }
        File file=new File(dbPath);
        dbPath=file.getAbsolutePath();
        MapOfflineSQLiteOpenHelper dbHelper=new MapOfflineSQLiteOpenHelper(context,dbPath,null,10);
        try {
            mSqLiteDatabase=dbHelper.getReadableDatabase();
        }catch (Exception e){
            LoggerUtils.printException(e);
        }
    }

    /**
     * A null return means no tile for these coordinates, either because the row is absent, its
     * blob is empty, or the read failed.
     */
    @Override
    public final Tile getTile(int x, int y, int z) {
        byte[] image = readTileImage(x,y,z);
        if(image == null){
            return null;
        }
        return new Tile(TILE_WIDTH,TILE_HEIGHT,image);
    }


    private byte[] readTileImage(int x,int y,int z) {
        if(mSqLiteDatabase == null || !mSqLiteDatabase.isOpen()){
            return null;
        }

        // 数据库中的层级与地图缩放级别相反
        final String []selectionArgs ={x+"",y+"",(17-z)+""};

        byte[] blobImage = null;
        try {
            // The coordinates are bound as strings, with z replaced by 17 - z; for example, map
            // zoom 15 reads the row whose z column is 2.
            Cursor cursor = mSqLiteDatabase.rawQuery(SQL_SELECT_IMAGE, selectionArgs);
            if (cursor == null) {
                return null;
            }
            // No matching row is treated the same as a missing tile; the cursor is closed on each
            // path that reaches it.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            int columnIndex = cursor.getColumnIndexOrThrow(RET);
            blobImage = cursor.getBlob(columnIndex);
            cursor.close();
            // An empty blob is also turned into null, so the map never receives a zero-length tile
            // image.
            if(blobImage !=null && blobImage.length==0){
                    return null;
            }
        } catch (OutOfMemoryError | Exception e) {
            // Exceptions and OutOfMemoryError are only logged; blobImage stays null unless the
            // blob had already been read.
            LoggerUtils.printException(e);
        }
        return blobImage;
    }

    @Override
    public int getTileWidth() {
        return TILE_WIDTH;
    }

    @Override
    public int getTileHeight() {
        return TILE_HEIGHT;
    }
}
