/*
 * Checks that offline map tiles are read from a downloaded SQLite file whose tiles table holds x,
 * y, z and an image blob. The test writes two rows straight into such a file. It then asks the
 * provider for tiles at map zoom levels and expects a tile only where a row with a non-empty image
 * sits at the matching stored level.
 */
package com.mellano.module_map.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalTileProviderTest {

    /**
     * Inserts one row; the z given here is the file's own level, not the map zoom the provider is
     * later asked for.
     */
    private static void tile(SQLiteDatabase db, int x, int y, int z, byte[] image) {
        ContentValues values = new ContentValues();
        values.put("x", x);
        values.put("y", y);
        values.put("z", z);
        values.put("image", image);
        db.insert("tiles", null, values);
    }

    @Test
    public void tilesComeFromTheDownloadedFileWithTheLevelCountedFrom17() {
        Application app = RuntimeEnvironment.getApplication();
        // A downloaded offline map file, as OfflineMapDelegate stores it.
        File file = new File(app.getFilesDir(), "offline_map_tb_35.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE tiles (x INTEGER, y INTEGER, z INTEGER, image BLOB)");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        tile(db, 3, 5, 2, png);
        tile(db, 4, 5, 2, new byte[0]);
        db.close();

        LocalTileProvider provider = new LocalTileProvider(app, file.getAbsolutePath());
        // Zoom 15 maps to stored level 17 − 15 = 2, matching the row at (3, 5, 2), so its bytes
        // come back as a 256-pixel tile.
        Tile found = provider.getTile(3, 5, 15);
        assertArrayEquals(png, found.data);
        assertEquals(256, found.width);
        // Zoom 14 becomes level 3, where no row exists; (4, 5) at zoom 15 finds its row but the
        // image is empty; a file that does not exist gives null, not an exception.
        assertNull(provider.getTile(3, 5, 14));
        assertNull(provider.getTile(4, 5, 15));
        assertNull(new LocalTileProvider(app, new File(app.getFilesDir(), "none.db").getAbsolutePath())
                .getTile(3, 5, 15));
    }
}
