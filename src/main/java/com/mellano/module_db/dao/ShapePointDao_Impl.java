/*
 * Stores and reads TShapePoint rows. Each row holds a longitude, a latitude, optional time text
 * and an int parentId that groups points under one parent. The constructor prepares an insert
 * statement and an update-by-id statement on the shared database. insert and update each run one
 * of these statements in its own transaction, and loadListById returns every point that has a
 * given parentId.
 */
package com.mellano.module_db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellano.module_db.entity.TShapePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for t_shape_point rows. Each row is tied to a parent record through parentId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShapePointDao_Impl implements ShapePointDao {
  private final RoomDatabase __db;

  // bind fills the five placeholders in column-list order: lng and lat go in as doubles, and time
  // goes in as NULL when it is absent.
  private final EntityInsertionAdapter<TShapePoint> __insertionAdapterOfTShapePoint;

  private final EntityDeletionOrUpdateAdapter<TShapePoint> __updateAdapterOfTShapePoint;

  public ShapePointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTShapePoint = new EntityInsertionAdapter<TShapePoint>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL, so SQLite assigns one when id is an integer primary key.
        // OR REPLACE makes a conflicting id overwrite the stored row.
        return "INSERT OR REPLACE INTO `t_shape_point` (`id`,`lng`,`lat`,`time`,`parentId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TShapePoint value) {
        // nullif(?, 0) turns an id of 0 into NULL; any other id, such as 15, overwrites the stored
        // row with id 15.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLng());
        stmt.bindDouble(3, value.getLat());
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        // parentId is not checked against any parent here; whatever int is set gets stored.
        stmt.bindLong(5, value.getParentId());
      }
    };
    this.__updateAdapterOfTShapePoint = new EntityDeletionOrUpdateAdapter<TShapePoint>(__db) {
      // OR ABORT: a constraint violation throws, which skips setTransactionSuccessful in update()
      // and rolls the change back.
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_shape_point` SET `id` = ?,`lng` = ?,`lat` = ?,`time` = ?,`parentId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TShapePoint value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLng());
        stmt.bindDouble(3, value.getLat());
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        stmt.bindLong(5, value.getParentId());
        // Slot 6 is the WHERE key; an id that is not in the table updates nothing and raises no
        // error.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final TShapePoint data) {
    // Throws if the caller is inside a Room suspending transaction; all three methods share this
    // guard.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert returns no id, so a point stored with id 0 gets a key that the caller never sees
      // here.
      __insertionAdapterOfTShapePoint.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TShapePoint data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTShapePoint.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TShapePoint> loadListById(final int parentId) {
    // There is no ORDER BY, so the points come back in whatever order SQLite returns them; a
    // parentId with no points gives an empty list.
    final String _sql = "SELECT * FROM t_shape_point WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found by name once before the loop; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final List<TShapePoint> _result = new ArrayList<TShapePoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TShapePoint _item;
        final int _tmpId;
        // id and parentId are read as ints, and lng and lat as doubles, with no null check,
        // matching the entity's primitive fields.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item = new TShapePoint(_tmpId,_tmpLng,_tmpLat,_tmpTime,_tmpParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because lng, lat, id, parentId and time are stored directly, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
