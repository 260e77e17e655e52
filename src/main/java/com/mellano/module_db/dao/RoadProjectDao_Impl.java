/*
 * Reads and writes t_road_project rows as TRoadProject objects through one RoomDatabase. The
 * constructor builds three prepared-statement adapters: one inserts, one deletes by uid and one
 * updates by uid. Each write method wraps one adapter call in a transaction on that shared
 * database. The two queries bind userNo and status, and for the search also a keyword, into pooled
 * RoomSQLiteQuery statements. They map each cursor row by column name into a new TRoadProject and
 * return the rows in descending cjsj order.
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

import com.mellano.module_db.entity.TRoadProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the t_road_project table. Every write below runs in its own transaction, so a failure
 * part-way through leaves the table as it was.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoadProjectDao_Impl implements RoadProjectDao {
  // Shared by all three adapters and both queries: the adapters compile their SQL against it, and
  // each method opens its transaction or cursor on it.
  private final RoomDatabase __db;

  // Writes all twelve columns. bind fills the placeholders in the same order as the column list in
  // createQuery, so adding a column means changing both.
  private final EntityInsertionAdapter<TRoadProject> __insertionAdapterOfTRoadProject;

  // Matches on uid alone; the other fields of the passed object play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<TRoadProject> __deletionAdapterOfTRoadProject;

  // Rewrites every column of the row whose uid matches, including uid itself, which is set to the
  // same value.
  private final EntityDeletionOrUpdateAdapter<TRoadProject> __updateAdapterOfTRoadProject;

  // Only builds the adapters; no SQL runs until a method is called.
  public RoadProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTRoadProject = new EntityInsertionAdapter<TRoadProject>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL. When uid is an integer primary key, SQLite then
        // assigns the next rowid, so 0 means "let the database choose". OR REPLACE makes a
        // duplicate uid overwrite the stored row, as the DAO declares.
        return "INSERT OR REPLACE INTO `t_road_project` (`uid`,`userNo`,`status`,`ldbm`,`ldmc`,`qdzh`,`zdzh`,`cjsj`,`shape`,`objectId`,`source`,`roadType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TRoadProject value) {
        // Placeholder 1 feeds nullif(?, 0): a uid of 0 becomes NULL, and any other uid is stored
        // as given, so uid 7 replaces the stored row with uid 7.
        stmt.bindLong(1, value.getUid());
        // Each nullable string is bound as SQL NULL rather than passing null to bindString; the
        // same pattern repeats for placeholders 2 through 11.
        if (value.getUserNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserNo());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getLdbm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLdbm());
        }
        if (value.getLdmc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLdmc());
        }
        if (value.getQdzh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQdzh());
        }
        if (value.getZdzh() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZdzh());
        }
        if (value.getCjsj() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCjsj());
        }
        if (value.getShape() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShape());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObjectId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSource());
        }
        // roadType is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(12, value.getRoadType());
      }
    };
    this.__deletionAdapterOfTRoadProject = new EntityDeletionOrUpdateAdapter<TRoadProject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_road_project` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TRoadProject value) {
        // If no row has this uid, the statement changes nothing and no error is raised.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfTRoadProject = new EntityDeletionOrUpdateAdapter<TRoadProject>(__db) {
      // OR ABORT: a constraint violation throws, which escapes update() before
      // setTransactionSuccessful, so the whole batch is rolled back.
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_road_project` SET `uid` = ?,`userNo` = ?,`status` = ?,`ldbm` = ?,`ldmc` = ?,`qdzh` = ?,`zdzh` = ?,`cjsj` = ?,`shape` = ?,`objectId` = ?,`source` = ?,`roadType` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TRoadProject value) {
        stmt.bindLong(1, value.getUid());
        if (value.getUserNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserNo());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getLdbm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLdbm());
        }
        if (value.getLdmc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLdmc());
        }
        if (value.getQdzh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQdzh());
        }
        if (value.getZdzh() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZdzh());
        }
        if (value.getCjsj() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCjsj());
        }
        if (value.getShape() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShape());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObjectId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSource());
        }
        stmt.bindLong(12, value.getRoadType());
        // Placeholder 13 is the WHERE key and reuses the current uid, so an object whose uid is
        // not in the table updates nothing, and the key never changes through this path.
        stmt.bindLong(13, value.getUid());
      }
    };
  }

  @Override
  public long insert(final TRoadProject data) {
    // Throws if the caller is inside a Room suspending (coroutine) transaction; every method here
    // starts with this guard before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the inserted or replacing row, so for a uid of 0 this
      // is the key the database chose.
      long _result = __insertionAdapterOfTRoadProject.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; an exception from the
      // adapter skips that call, and the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final TRoadProject... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one id per element, in argument order. All elements share this one transaction, so
      // a failure on any of them also undoes the earlier ones.
      List<Long> _result = __insertionAdapterOfTRoadProject.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TRoadProject data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTRoadProject.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TRoadProject... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element; elements with no matching uid are passed over without
      // error.
      __updateAdapterOfTRoadProject.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TRoadProject> loadAll(final String userNo, final String status) {
    // These are plain = comparisons: a null userNo or status binds NULL, and NULL = NULL is not
    // true in SQL, so either null yields an empty list. SQLite sorts NULLs lowest, so rows with a
    // NULL cjsj come last under DESC.
    final String _sql = "SELECT * FROM t_road_project WHERE userNo = ? AND status = ? ORDER BY cjsj DESC";
    // Takes a statement with two bind slots from Room's shared pool. It must be handed back with
    // release() once the cursor is finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNo);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query at once; false means the cursor is not copied, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, before the loop, so the column order of SELECT * doesn't
      // matter; a missing column throws here instead of reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLdbm = CursorUtil.getColumnIndexOrThrow(_cursor, "ldbm");
      final int _cursorIndexOfLdmc = CursorUtil.getColumnIndexOrThrow(_cursor, "ldmc");
      final int _cursorIndexOfQdzh = CursorUtil.getColumnIndexOrThrow(_cursor, "qdzh");
      final int _cursorIndexOfZdzh = CursorUtil.getColumnIndexOrThrow(_cursor, "zdzh");
      final int _cursorIndexOfCjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "cjsj");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfRoadType = CursorUtil.getColumnIndexOrThrow(_cursor, "roadType");
      // The list is sized to the row count up front; a query that matches nothing returns an empty
      // list, not null.
      final List<TRoadProject> _result = new ArrayList<TRoadProject>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and stops when
      // moveToNext returns false.
      while (_cursor.moveToNext()) {
        final TRoadProject _item;
        final int _tmpUid;
        // uid and roadType are read with no null check because they map to primitive ints.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpLdbm;
        if (_cursor.isNull(_cursorIndexOfLdbm)) {
          _tmpLdbm = null;
        } else {
          _tmpLdbm = _cursor.getString(_cursorIndexOfLdbm);
        }
        final String _tmpLdmc;
        if (_cursor.isNull(_cursorIndexOfLdmc)) {
          _tmpLdmc = null;
        } else {
          _tmpLdmc = _cursor.getString(_cursorIndexOfLdmc);
        }
        final String _tmpQdzh;
        if (_cursor.isNull(_cursorIndexOfQdzh)) {
          _tmpQdzh = null;
        } else {
          _tmpQdzh = _cursor.getString(_cursorIndexOfQdzh);
        }
        final String _tmpZdzh;
        if (_cursor.isNull(_cursorIndexOfZdzh)) {
          _tmpZdzh = null;
        } else {
          _tmpZdzh = _cursor.getString(_cursorIndexOfZdzh);
        }
        final String _tmpCjsj;
        if (_cursor.isNull(_cursorIndexOfCjsj)) {
          _tmpCjsj = null;
        } else {
          _tmpCjsj = _cursor.getString(_cursorIndexOfCjsj);
        }
        final String _tmpShape;
        if (_cursor.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _cursor.getString(_cursorIndexOfShape);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpRoadType;
        _tmpRoadType = _cursor.getInt(_cursorIndexOfRoadType);
        // Values go to the constructor by position, so their order must match TRoadProject's
        // constructor parameters.
        _item = new TRoadProject(_tmpUid,_tmpUserNo,_tmpStatus,_tmpLdbm,_tmpLdmc,_tmpQdzh,_tmpZdzh,_tmpCjsj,_tmpShape,_tmpObjectId,_tmpSource,_tmpRoadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanups run even if mapping throws; release returns the statement to Room's pool for
      // reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TRoadProject> loadAllByLdmcOrLdbm(final String userNo, final String status,
      final String keyword) {
    // The expression '%' || ? || '%' builds a contains-pattern: keyword 12 becomes %12% and
    // matches ldmc A120 or ldbm 312. An empty keyword gives %%, which matches any row with a
    // non-NULL ldmc or ldbm. A null keyword makes the pattern NULL, so nothing matches. A % or _
    // inside the keyword acts as a wildcard, and SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM t_road_project WHERE userNo = ? AND status = ? AND (ldmc LIKE '%'|| ? || '%' OR ldbm LIKE '%'|| ? || '%') ORDER BY cjsj DESC";
    // Four slots are needed because the keyword placeholder appears twice in the SQL, and each ?
    // is a separate parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNo);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Slot 4 takes the same keyword again, this time for the ldbm test.
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    // From here on, the cursor handling and row mapping match loadAll, column for column.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserNo = CursorUtil.getColumnIndexOrThrow(_cursor, "userNo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLdbm = CursorUtil.getColumnIndexOrThrow(_cursor, "ldbm");
      final int _cursorIndexOfLdmc = CursorUtil.getColumnIndexOrThrow(_cursor, "ldmc");
      final int _cursorIndexOfQdzh = CursorUtil.getColumnIndexOrThrow(_cursor, "qdzh");
      final int _cursorIndexOfZdzh = CursorUtil.getColumnIndexOrThrow(_cursor, "zdzh");
      final int _cursorIndexOfCjsj = CursorUtil.getColumnIndexOrThrow(_cursor, "cjsj");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfRoadType = CursorUtil.getColumnIndexOrThrow(_cursor, "roadType");
      final List<TRoadProject> _result = new ArrayList<TRoadProject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TRoadProject _item;
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpUserNo;
        if (_cursor.isNull(_cursorIndexOfUserNo)) {
          _tmpUserNo = null;
        } else {
          _tmpUserNo = _cursor.getString(_cursorIndexOfUserNo);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpLdbm;
        if (_cursor.isNull(_cursorIndexOfLdbm)) {
          _tmpLdbm = null;
        } else {
          _tmpLdbm = _cursor.getString(_cursorIndexOfLdbm);
        }
        final String _tmpLdmc;
        if (_cursor.isNull(_cursorIndexOfLdmc)) {
          _tmpLdmc = null;
        } else {
          _tmpLdmc = _cursor.getString(_cursorIndexOfLdmc);
        }
        final String _tmpQdzh;
        if (_cursor.isNull(_cursorIndexOfQdzh)) {
          _tmpQdzh = null;
        } else {
          _tmpQdzh = _cursor.getString(_cursorIndexOfQdzh);
        }
        final String _tmpZdzh;
        if (_cursor.isNull(_cursorIndexOfZdzh)) {
          _tmpZdzh = null;
        } else {
          _tmpZdzh = _cursor.getString(_cursorIndexOfZdzh);
        }
        final String _tmpCjsj;
        if (_cursor.isNull(_cursorIndexOfCjsj)) {
          _tmpCjsj = null;
        } else {
          _tmpCjsj = _cursor.getString(_cursorIndexOfCjsj);
        }
        final String _tmpShape;
        if (_cursor.isNull(_cursorIndexOfShape)) {
          _tmpShape = null;
        } else {
          _tmpShape = _cursor.getString(_cursorIndexOfShape);
        }
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final int _tmpRoadType;
        _tmpRoadType = _cursor.getInt(_cursorIndexOfRoadType);
        _item = new TRoadProject(_tmpUid,_tmpUserNo,_tmpStatus,_tmpLdbm,_tmpLdmc,_tmpQdzh,_tmpZdzh,_tmpCjsj,_tmpShape,_tmpObjectId,_tmpSource,_tmpRoadType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every mapped field is a String or an int, stored directly with
  // no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
