/*
 * Reads and writes video collection rows through Room's low-level helpers. The constructor builds
 * one insert adapter and one shared delete statement tied to the database, and each write then
 * reuses them inside its own transaction. Each query binds its arguments by position into a pooled
 * RoomSQLiteQuery and runs it without copying the cursor. It then looks up the sixteen columns by
 * name and builds one TVideoCollect per row. Cursors are closed and pooled statements released in
 * finally blocks, so a mapping failure still returns them. A null argument is bound as SQL NULL
 * and, compared with =, matches no row.
 */
package com.mellano.module_db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellano.module_db.entity.TVideoCollect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the t_video_collect_ table, in the form of the other DAO implementations. As in
 * WindPatrolDao_Impl, the DAO's xqh is the id column and its userNo the userId column; dmbs is
 * routeCode and RWSJ the createTime column (the collection start).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCollectDao_Impl implements VideoCollectDao {
  // The database every statement runs against; its transaction and assert calls guard each method.
  private final RoomDatabase __db;

  // Built once and reused; it compiles the insert on first use and binds each entity through bind
  // below.
  private final EntityInsertionAdapter<TVideoCollect> __insertionAdapterOfTVideoCollect;

  // One compiled DELETE kept for reuse. It must be acquired before binding and released after
  // running, which deleteById does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public VideoCollectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclasses supply only the SQL and, for the insert, how to bind an entity;
    // statement reuse comes from the Room base classes.
    this.__insertionAdapterOfTVideoCollect = new EntityInsertionAdapter<TVideoCollect>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps a row already stored under the same id.
        return "INSERT OR IGNORE INTO `t_video_collect_` (`id`,`userId`,`regionCode`,`routeName`,`routeCode`,`serialNum`,`pileStart`,`pileEnd`,`captureMileage`,`startCollectionTime`,`endCollectionTime`,`location`,`timeCollection`,`remarks`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVideoCollect entity) {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. An
        // entity with id 0 gets a fresh row, while one with id 7 is stored under 7 unless that id
        // already exists.
        stmt.bindLong(1, entity.getId());
        // Every text column is NOT NULL, so a null field binds NULL and fails that constraint.
        // Under OR IGNORE the row is then skipped without an exception.
        if (entity.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUserId());
        }
        if (entity.getRegionCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getRegionCode());
        }
        if (entity.getRouteName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getRouteName());
        }
        if (entity.getRouteCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getRouteCode());
        }
        if (entity.getSerialNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getSerialNum());
        }
        if (entity.getPileStart() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPileStart());
        }
        if (entity.getPileEnd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getPileEnd());
        }
        if (entity.getCaptureMileage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getCaptureMileage());
        }
        if (entity.getStartCollectionTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getStartCollectionTime());
        }
        if (entity.getEndCollectionTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getEndCollectionTime());
        }
        if (entity.getLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getLocation());
        }
        if (entity.getTimeCollection() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getTimeCollection());
        }
        if (entity.getRemarks() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getRemarks());
        }
        if (entity.getUpdateTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getUpdateTime());
        }
        if (entity.getCreateTime() == null) {
          stmt.bindNull(16);
        } else {
          // createTime is the last bound parameter, matching the sixteenth column in the INSERT
          // list.
          stmt.bindString(16, entity.getCreateTime());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the plain table name without backticks, and the trailing underscore must stay.
        final String _query = "DELETE FROM t_video_collect_ WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TVideoCollect> list) {
    // Fails fast when this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so a thrown error rolls back every row inserted
    // before it. Rows skipped by OR IGNORE do not throw and do not stop the rest.
    __db.beginTransaction();
    try {
      // The adapter binds and executes each entity in turn, reusing one compiled statement for the
      // whole list.
      __insertionAdapterOfTVideoCollect.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls the transaction back, which is why the
      // success call sits inside try and the end sits in finally.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TVideoCollect item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity follows the same path as the list form, with its own transaction.
      __insertionAdapterOfTVideoCollect.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound right after acquire. It is held across the transaction and
    // released in finally once the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      // A null id binds NULL, and id = NULL is never true, so nothing is deleted.
      _stmt.bindNull(_argIndex);
    } else {
      // The text meets an INTEGER column, so SQLite converts numeric text before comparing: "5"
      // deletes row 5, while text that is not a number matches nothing.
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Deleting an id that does not exist changes no rows and raises no error; the affected count
      // is not returned.
      _stmt.executeUpdateDelete();
      // Success is marked only after the delete runs, so an exception leaves the rollback to
      // endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed to another caller while
      // still in use.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Null when the user has no record with this id.
  @Override
  public TVideoCollect queryEntity(final String userId, final String id) {
    // Both conditions must hold, so an existing id stored under another userId also yields null.
    final String _sql = "SELECT * FROM t_video_collect_ WHERE userId = ? AND id = ?";
    // Acquire takes a statement with two argument slots from a shared pool; release in the finally
    // block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Arguments are bound by position, matching the order of the ? marks in the SQL.
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The assert sits after binding but before the query; binding touches no database state.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. A column
      // missing from the table throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfPileStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pileStart");
      final int _cursorIndexOfPileEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pileEnd");
      final int _cursorIndexOfCaptureMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMileage");
      final int _cursorIndexOfStartCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startCollectionTime");
      final int _cursorIndexOfEndCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endCollectionTime");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTimeCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCollection");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // _result is final and set in both branches, so every path assigns it exactly once.
      final TVideoCollect _result;
      // Only the first row is read; id is the primary key, so at most one row can match.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // The id is read as an int to match the TVideoCollect constructor.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        // Each text value is checked for NULL before reading, even though the columns are NOT
        // NULL, and a NULL maps to a null field.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpRegionCode;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegionCode = null;
        } else {
          _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        final String _tmpRouteCode;
        if (_cursor.isNull(_cursorIndexOfRouteCode)) {
          _tmpRouteCode = null;
        } else {
          _tmpRouteCode = _cursor.getString(_cursorIndexOfRouteCode);
        }
        final String _tmpSerialNum;
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _tmpSerialNum = null;
        } else {
          _tmpSerialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        final String _tmpPileStart;
        if (_cursor.isNull(_cursorIndexOfPileStart)) {
          _tmpPileStart = null;
        } else {
          _tmpPileStart = _cursor.getString(_cursorIndexOfPileStart);
        }
        final String _tmpPileEnd;
        if (_cursor.isNull(_cursorIndexOfPileEnd)) {
          _tmpPileEnd = null;
        } else {
          _tmpPileEnd = _cursor.getString(_cursorIndexOfPileEnd);
        }
        final String _tmpCaptureMileage;
        if (_cursor.isNull(_cursorIndexOfCaptureMileage)) {
          _tmpCaptureMileage = null;
        } else {
          _tmpCaptureMileage = _cursor.getString(_cursorIndexOfCaptureMileage);
        }
        final String _tmpStartCollectionTime;
        if (_cursor.isNull(_cursorIndexOfStartCollectionTime)) {
          _tmpStartCollectionTime = null;
        } else {
          _tmpStartCollectionTime = _cursor.getString(_cursorIndexOfStartCollectionTime);
        }
        final String _tmpEndCollectionTime;
        if (_cursor.isNull(_cursorIndexOfEndCollectionTime)) {
          _tmpEndCollectionTime = null;
        } else {
          _tmpEndCollectionTime = _cursor.getString(_cursorIndexOfEndCollectionTime);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpTimeCollection;
        if (_cursor.isNull(_cursorIndexOfTimeCollection)) {
          _tmpTimeCollection = null;
        } else {
          _tmpTimeCollection = _cursor.getString(_cursorIndexOfTimeCollection);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        // Constructor arguments follow the table's column order. Swapping two text columns here
        // would still compile and would silently mix fields.
        _result = new TVideoCollect(_tmpId,_tmpUserId,_tmpRegionCode,_tmpRouteName,_tmpRouteCode,_tmpSerialNum,_tmpPileStart,_tmpPileEnd,_tmpCaptureMileage,_tmpStartCollectionTime,_tmpEndCollectionTime,_tmpLocation,_tmpTimeCollection,_tmpRemarks,_tmpUpdateTime,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement runs on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // All of the user's records, in storage order.
  @Override
  public List<TVideoCollect> queryAll(final String userId) {
    // Unlike queryEntity, no id is given, so every row of the user comes back. A null userId
    // matches none and gives an empty list.
    final String _sql = "SELECT * FROM t_video_collect_ WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Same guard as the writes: this blocking read must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Returns a live cursor over the matching rows. It must be closed, which the finally block
    // does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups happen once before the loop, not once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfPileStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pileStart");
      final int _cursorIndexOfPileEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pileEnd");
      final int _cursorIndexOfCaptureMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMileage");
      final int _cursorIndexOfStartCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startCollectionTime");
      final int _cursorIndexOfEndCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endCollectionTime");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTimeCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCollection");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Sized to the row count up front, so adding the rows never grows the list.
      final List<TVideoCollect> _result = new ArrayList<TVideoCollect>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and an empty result
      // skips the loop.
      while(_cursor.moveToNext()) {
        final TVideoCollect _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpRegionCode;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegionCode = null;
        } else {
          _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        final String _tmpRouteCode;
        if (_cursor.isNull(_cursorIndexOfRouteCode)) {
          _tmpRouteCode = null;
        } else {
          _tmpRouteCode = _cursor.getString(_cursorIndexOfRouteCode);
        }
        final String _tmpSerialNum;
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _tmpSerialNum = null;
        } else {
          _tmpSerialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        final String _tmpPileStart;
        if (_cursor.isNull(_cursorIndexOfPileStart)) {
          _tmpPileStart = null;
        } else {
          _tmpPileStart = _cursor.getString(_cursorIndexOfPileStart);
        }
        final String _tmpPileEnd;
        if (_cursor.isNull(_cursorIndexOfPileEnd)) {
          _tmpPileEnd = null;
        } else {
          _tmpPileEnd = _cursor.getString(_cursorIndexOfPileEnd);
        }
        final String _tmpCaptureMileage;
        if (_cursor.isNull(_cursorIndexOfCaptureMileage)) {
          _tmpCaptureMileage = null;
        } else {
          _tmpCaptureMileage = _cursor.getString(_cursorIndexOfCaptureMileage);
        }
        final String _tmpStartCollectionTime;
        if (_cursor.isNull(_cursorIndexOfStartCollectionTime)) {
          _tmpStartCollectionTime = null;
        } else {
          _tmpStartCollectionTime = _cursor.getString(_cursorIndexOfStartCollectionTime);
        }
        final String _tmpEndCollectionTime;
        if (_cursor.isNull(_cursorIndexOfEndCollectionTime)) {
          _tmpEndCollectionTime = null;
        } else {
          _tmpEndCollectionTime = _cursor.getString(_cursorIndexOfEndCollectionTime);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpTimeCollection;
        if (_cursor.isNull(_cursorIndexOfTimeCollection)) {
          _tmpTimeCollection = null;
        } else {
          _tmpTimeCollection = _cursor.getString(_cursorIndexOfTimeCollection);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        // Uses the same per-row mapping as queryEntity, so a new column must be added to all three
        // readers and to bind.
        _item = new TVideoCollect(_tmpId,_tmpUserId,_tmpRegionCode,_tmpRouteName,_tmpRouteCode,_tmpSerialNum,_tmpPileStart,_tmpPileEnd,_tmpCaptureMileage,_tmpStartCollectionTime,_tmpEndCollectionTime,_tmpLocation,_tmpTimeCollection,_tmpRemarks,_tmpUpdateTime,_tmpCreateTime);
        _result.add(_item);
      }
      // The list is never null; no rows gives an empty list.
      return _result;
    } finally {
      // As in the other readers, close and release run whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The user's records of one route code: earliest createTime first, then higher id first.
  @Override
  public List<TVideoCollect> queryByRoute(final String userId, final String routeCode) {
    // createTime is TEXT, so the sort compares characters, not times: "9:00" sorts after "10:00"
    // unless values are zero-padded to a fixed width. desc applies only to id, breaking ties
    // between equal createTime values.
    final String _sql = "SELECT * FROM t_video_collect_ WHERE userId = ? AND routeCode = ? order by createTime ,id desc";
    // Two slots: userId first, then routeCode, following the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null routeCode binds NULL and, compared with =, matches no row, so an empty list comes
    // back rather than all routes.
    if (routeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The ORDER BY does not change column lookup, which is by name as in the other queries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNum");
      final int _cursorIndexOfPileStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pileStart");
      final int _cursorIndexOfPileEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pileEnd");
      final int _cursorIndexOfCaptureMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureMileage");
      final int _cursorIndexOfStartCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startCollectionTime");
      final int _cursorIndexOfEndCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endCollectionTime");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTimeCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCollection");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Each row is mapped the same way as in queryAll.
      final List<TVideoCollect> _result = new ArrayList<TVideoCollect>(_cursor.getCount());
      // Rows are appended in the order the SQL sorted them; no sorting is done in Java.
      while(_cursor.moveToNext()) {
        final TVideoCollect _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpRegionCode;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegionCode = null;
        } else {
          _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        final String _tmpRouteName;
        if (_cursor.isNull(_cursorIndexOfRouteName)) {
          _tmpRouteName = null;
        } else {
          _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        }
        final String _tmpRouteCode;
        if (_cursor.isNull(_cursorIndexOfRouteCode)) {
          _tmpRouteCode = null;
        } else {
          _tmpRouteCode = _cursor.getString(_cursorIndexOfRouteCode);
        }
        final String _tmpSerialNum;
        if (_cursor.isNull(_cursorIndexOfSerialNum)) {
          _tmpSerialNum = null;
        } else {
          _tmpSerialNum = _cursor.getString(_cursorIndexOfSerialNum);
        }
        final String _tmpPileStart;
        if (_cursor.isNull(_cursorIndexOfPileStart)) {
          _tmpPileStart = null;
        } else {
          _tmpPileStart = _cursor.getString(_cursorIndexOfPileStart);
        }
        final String _tmpPileEnd;
        if (_cursor.isNull(_cursorIndexOfPileEnd)) {
          _tmpPileEnd = null;
        } else {
          _tmpPileEnd = _cursor.getString(_cursorIndexOfPileEnd);
        }
        final String _tmpCaptureMileage;
        if (_cursor.isNull(_cursorIndexOfCaptureMileage)) {
          _tmpCaptureMileage = null;
        } else {
          _tmpCaptureMileage = _cursor.getString(_cursorIndexOfCaptureMileage);
        }
        final String _tmpStartCollectionTime;
        if (_cursor.isNull(_cursorIndexOfStartCollectionTime)) {
          _tmpStartCollectionTime = null;
        } else {
          _tmpStartCollectionTime = _cursor.getString(_cursorIndexOfStartCollectionTime);
        }
        final String _tmpEndCollectionTime;
        if (_cursor.isNull(_cursorIndexOfEndCollectionTime)) {
          _tmpEndCollectionTime = null;
        } else {
          _tmpEndCollectionTime = _cursor.getString(_cursorIndexOfEndCollectionTime);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final String _tmpTimeCollection;
        if (_cursor.isNull(_cursorIndexOfTimeCollection)) {
          _tmpTimeCollection = null;
        } else {
          _tmpTimeCollection = _cursor.getString(_cursorIndexOfTimeCollection);
        }
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        // Arguments follow the same column order as in queryEntity and queryAll.
        _item = new TVideoCollect(_tmpId,_tmpUserId,_tmpRegionCode,_tmpRouteName,_tmpRouteCode,_tmpSerialNum,_tmpPileStart,_tmpPileEnd,_tmpCaptureMileage,_tmpStartCollectionTime,_tmpEndCollectionTime,_tmpLocation,_tmpTimeCollection,_tmpRemarks,_tmpUpdateTime,_tmpCreateTime);
        _result.add(_item);
      }
      // Callers get a new list on each call; nothing is cached.
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even after the result is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to int or String, which need no type converter, so the list is empty;
  // AppDatabase_Impl reads it per DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
