/*
 * Turns TWindPatrol objects into rows of t_wind_patrol and back again. Writes go through three
 * reusable statements built once in the constructor: an insertion adapter, an update adapter and a
 * shared delete statement, each run inside its own transaction. Reads take a pooled
 * RoomSQLiteQuery per call, bind its arguments, walk the cursor and copy all nineteen columns into
 * new TWindPatrol objects, then close the cursor and hand the query back. The bind order in the
 * write adapters and the constructor argument order in the reads follow the same column sequence,
 * so a column change must be mirrored in each of these places.
 */
package com.mellano.module_db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellano.module_db.entity.TWindPatrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the t_wind_patrol table. Every method runs synchronously on the calling
 * thread. Every read is scoped to a single userId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WindPatrolDao_Impl implements WindPatrolDao {
  // The database each method runs against; it opens and ends the transactions and also backs the
  // adapters and the delete statement built in the constructor.
  private final RoomDatabase __db;

  // Holds one INSERT statement that is reused across calls; its bind method fixes which
  // TWindPatrol getter feeds each of the 19 placeholders.
  private final EntityInsertionAdapter<TWindPatrol> __insertionAdapterOfTWindPatrol;

  // Holds one UPDATE statement keyed on id; handle binds an entity into it and runs it.
  private final EntityDeletionOrUpdateAdapter<TWindPatrol> __updateAdapterOfTWindPatrol;

  // Reusable DELETE statement; a caller must acquire it, bind, execute and then release it, in
  // that order, as deleteById does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only keeps the database and builds the adapters; the SQL text is turned into a statement when
  // each one is first acquired, not here.
  public WindPatrolDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTWindPatrol = new EntityInsertionAdapter<TWindPatrol>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is 0 is stored without an
        // explicit id, while any other id is written as given. OR REPLACE means a row that clashes
        // with an existing key is removed and the new one written in full, so no old column values
        // survive.
        return "INSERT OR REPLACE INTO `t_wind_patrol` (`id`,`userId`,`crowid`,`createDate`,`createByName`,`phone`,`regionCode`,`routeName`,`routeCode`,`sectionCode`,`zh`,`jd`,`wd`,`remarks`,`description`,`updateTime`,`imgJson`,`videoJson`,`audioJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final TWindPatrol entity) {
        // Placeholder numbers follow the column list in the INSERT: id is 1, userId is 2 and
        // audioJson is 19. Each String is bound as NULL when absent, because bindString does not
        // accept null.
        stmt.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUserId());
        }
        if (entity.getCrowid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getCrowid());
        }
        if (entity.getCreateDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCreateDate());
        }
        if (entity.getCreateByName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getCreateByName());
        }
        if (entity.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPhone());
        }
        if (entity.getRegionCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getRegionCode());
        }
        if (entity.getRouteName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getRouteName());
        }
        if (entity.getRouteCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getRouteCode());
        }
        if (entity.getSectionCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getSectionCode());
        }
        if (entity.getZh() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getZh());
        }
        // jd and wd are primitive doubles, so they are always bound as numbers and never as NULL.
        stmt.bindDouble(12, entity.getJd());
        stmt.bindDouble(13, entity.getWd());
        if (entity.getRemarks() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getRemarks());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getDescription());
        }
        if (entity.getUpdateTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getUpdateTime());
        }
        if (entity.getImgJson() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getImgJson());
        }
        if (entity.getVideoJson() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getVideoJson());
        }
        if (entity.getAudioJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getAudioJson());
        }
      }
    };
    this.__updateAdapterOfTWindPatrol = new EntityDeletionOrUpdateAdapter<TWindPatrol>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw, which leaves
        // update's transaction unmarked so it rolls back. The SET list rewrites every column, id
        // included, from the entity; when no row has the entity's id, nothing changes and no error
        // is raised.
        return "UPDATE OR ABORT `t_wind_patrol` SET `id` = ?,`userId` = ?,`crowid` = ?,`createDate` = ?,`createByName` = ?,`phone` = ?,`regionCode` = ?,`routeName` = ?,`routeCode` = ?,`sectionCode` = ?,`zh` = ?,`jd` = ?,`wd` = ?,`remarks` = ?,`description` = ?,`updateTime` = ?,`imgJson` = ?,`videoJson` = ?,`audioJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final TWindPatrol entity) {
        // Slots 1 to 19 repeat the insert binding exactly; slot 1 sets id to the same value that
        // the WHERE clause matches on.
        stmt.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUserId());
        }
        if (entity.getCrowid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getCrowid());
        }
        if (entity.getCreateDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCreateDate());
        }
        if (entity.getCreateByName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getCreateByName());
        }
        if (entity.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPhone());
        }
        if (entity.getRegionCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getRegionCode());
        }
        if (entity.getRouteName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getRouteName());
        }
        if (entity.getRouteCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getRouteCode());
        }
        if (entity.getSectionCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getSectionCode());
        }
        if (entity.getZh() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getZh());
        }
        stmt.bindDouble(12, entity.getJd());
        stmt.bindDouble(13, entity.getWd());
        if (entity.getRemarks() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getRemarks());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getDescription());
        }
        if (entity.getUpdateTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getUpdateTime());
        }
        if (entity.getImgJson() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getImgJson());
        }
        if (entity.getVideoJson() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getVideoJson());
        }
        if (entity.getAudioJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getAudioJson());
        }
        // Slot 20 is the WHERE id = ? placeholder, so the entity's own id picks the row to
        // overwrite; an entity with id 0 matches only a row stored with id 0.
        stmt.bindLong(20, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM t_wind_patrol WHERE id = ? ";
        return _query;
      }
    };
  }

  // Writes all items with INSERT OR REPLACE inside one transaction; an empty list opens and
  // commits a transaction that writes nothing.
  @Override
  public void insert(final List<TWindPatrol> list) {
    // Fails fast when the calling thread is inside a suspending transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list, so the rows land together: if the third of three items
    // fails, the first two are rolled back as well.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its shared statement once per element.
      __insertionAdapterOfTWindPatrol.insert(list);
      // The success mark must come after the insert; if the insert throws, this line is skipped
      // and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is always closed; without the success mark the work
      // is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TWindPatrol item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-transaction pattern as the list insert, with one row.
      __insertionAdapterOfTWindPatrol.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the entity's id with every field of the entity.
  @Override
  public void update(final TWindPatrol item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the shared statement and runs it; the changed-row count it
      // returns is discarded here.
      __updateAdapterOfTWindPatrol.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the given value; a missing id changes nothing and raises no
  // error.
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, which may already have been built by an earlier call; it must be
    // handed back with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Only the execution sits inside the transaction, so a failing delete skips the success mark
    // and leaves no change behind.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in the same finally block after endTransaction, so the statement goes back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Finds the one record that has both the given id and the given userId; a record with the right
  // id but another userId is not returned.
  @Override
  public TWindPatrol queryEntity(final String userId, final String id) {
    // The placeholder order is id first, then userId. This is the reverse of the method's
    // parameter order, and the bind indices below follow the SQL.
    final String _sql = "SELECT * FROM t_wind_patrol WHERE id = ? AND userId = ?";
    // Takes a pooled query object sized for two arguments; it must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The check runs after binding but before the cursor is opened, so misuse throws before the
    // database is touched.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal; the returned cursor must
    // be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here rather than partway through copying values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCrowid = CursorUtil.getColumnIndexOrThrow(_cursor, "crowid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreateByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createByName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfSectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCode");
      final int _cursorIndexOfZh = CursorUtil.getColumnIndexOrThrow(_cursor, "zh");
      final int _cursorIndexOfJd = CursorUtil.getColumnIndexOrThrow(_cursor, "jd");
      final int _cursorIndexOfWd = CursorUtil.getColumnIndexOrThrow(_cursor, "wd");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfImgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "imgJson");
      final int _cursorIndexOfVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoJson");
      final int _cursorIndexOfAudioJson = CursorUtil.getColumnIndexOrThrow(_cursor, "audioJson");
      final TWindPatrol _result;
      // Only the first row is read: if several rows match id and userId the rest are ignored, and
      // if none match the result is null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // id is read with getInt and no null check, because TWindPatrol takes a primitive int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCrowid;
        if (_cursor.isNull(_cursorIndexOfCrowid)) {
          _tmpCrowid = null;
        } else {
          _tmpCrowid = _cursor.getString(_cursorIndexOfCrowid);
        }
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final String _tmpCreateByName;
        if (_cursor.isNull(_cursorIndexOfCreateByName)) {
          _tmpCreateByName = null;
        } else {
          _tmpCreateByName = _cursor.getString(_cursorIndexOfCreateByName);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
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
        final String _tmpSectionCode;
        if (_cursor.isNull(_cursorIndexOfSectionCode)) {
          _tmpSectionCode = null;
        } else {
          _tmpSectionCode = _cursor.getString(_cursorIndexOfSectionCode);
        }
        final String _tmpZh;
        if (_cursor.isNull(_cursorIndexOfZh)) {
          _tmpZh = null;
        } else {
          _tmpZh = _cursor.getString(_cursorIndexOfZh);
        }
        final double _tmpJd;
        // jd and wd get no isNull check because TWindPatrol takes primitive doubles; the column
        // value is passed straight through getDouble.
        _tmpJd = _cursor.getDouble(_cursorIndexOfJd);
        final double _tmpWd;
        _tmpWd = _cursor.getDouble(_cursorIndexOfWd);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpImgJson;
        if (_cursor.isNull(_cursorIndexOfImgJson)) {
          _tmpImgJson = null;
        } else {
          _tmpImgJson = _cursor.getString(_cursorIndexOfImgJson);
        }
        final String _tmpVideoJson;
        if (_cursor.isNull(_cursorIndexOfVideoJson)) {
          _tmpVideoJson = null;
        } else {
          _tmpVideoJson = _cursor.getString(_cursorIndexOfVideoJson);
        }
        final String _tmpAudioJson;
        if (_cursor.isNull(_cursorIndexOfAudioJson)) {
          _tmpAudioJson = null;
        } else {
          _tmpAudioJson = _cursor.getString(_cursorIndexOfAudioJson);
        }
        _result = new TWindPatrol(_tmpId,_tmpUserId,_tmpCrowid,_tmpCreateDate,_tmpCreateByName,_tmpPhone,_tmpRegionCode,_tmpRouteName,_tmpRouteCode,_tmpSectionCode,_tmpZh,_tmpJd,_tmpWd,_tmpRemarks,_tmpDescription,_tmpUpdateTime,_tmpImgJson,_tmpVideoJson,_tmpAudioJson);
      } else {
        // No matching row, including the case of a null id or null userId, gives null rather than
        // an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on every exit, including a throw from
      // getColumnIndexOrThrow; release returns the query object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every record of one user, newest first, with all rows loaded into memory at once.
  @Override
  public List<TWindPatrol> queryAll(final String userId) {
    // NULL updateTime values sort last under DESC in SQLite. If the column holds text, the order
    // is by characters, not by number: "9" comes before "10" because '9' is greater than '1'.
    final String _sql = "SELECT * FROM t_wind_patrol WHERE userId = ? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCrowid = CursorUtil.getColumnIndexOrThrow(_cursor, "crowid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreateByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createByName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfSectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCode");
      final int _cursorIndexOfZh = CursorUtil.getColumnIndexOrThrow(_cursor, "zh");
      final int _cursorIndexOfJd = CursorUtil.getColumnIndexOrThrow(_cursor, "jd");
      final int _cursorIndexOfWd = CursorUtil.getColumnIndexOrThrow(_cursor, "wd");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfImgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "imgJson");
      final int _cursorIndexOfVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoJson");
      final int _cursorIndexOfAudioJson = CursorUtil.getColumnIndexOrThrow(_cursor, "audioJson");
      // Sized to the row count up front; when no row matches, the method returns this empty list,
      // never null.
      final List<TWindPatrol> _result = new ArrayList<TWindPatrol>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while (_cursor.moveToNext()) {
        final TWindPatrol _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCrowid;
        if (_cursor.isNull(_cursorIndexOfCrowid)) {
          _tmpCrowid = null;
        } else {
          _tmpCrowid = _cursor.getString(_cursorIndexOfCrowid);
        }
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final String _tmpCreateByName;
        if (_cursor.isNull(_cursorIndexOfCreateByName)) {
          _tmpCreateByName = null;
        } else {
          _tmpCreateByName = _cursor.getString(_cursorIndexOfCreateByName);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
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
        final String _tmpSectionCode;
        if (_cursor.isNull(_cursorIndexOfSectionCode)) {
          _tmpSectionCode = null;
        } else {
          _tmpSectionCode = _cursor.getString(_cursorIndexOfSectionCode);
        }
        final String _tmpZh;
        if (_cursor.isNull(_cursorIndexOfZh)) {
          _tmpZh = null;
        } else {
          _tmpZh = _cursor.getString(_cursorIndexOfZh);
        }
        final double _tmpJd;
        _tmpJd = _cursor.getDouble(_cursorIndexOfJd);
        final double _tmpWd;
        _tmpWd = _cursor.getDouble(_cursorIndexOfWd);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpImgJson;
        if (_cursor.isNull(_cursorIndexOfImgJson)) {
          _tmpImgJson = null;
        } else {
          _tmpImgJson = _cursor.getString(_cursorIndexOfImgJson);
        }
        final String _tmpVideoJson;
        if (_cursor.isNull(_cursorIndexOfVideoJson)) {
          _tmpVideoJson = null;
        } else {
          _tmpVideoJson = _cursor.getString(_cursorIndexOfVideoJson);
        }
        final String _tmpAudioJson;
        if (_cursor.isNull(_cursorIndexOfAudioJson)) {
          _tmpAudioJson = null;
        } else {
          _tmpAudioJson = _cursor.getString(_cursorIndexOfAudioJson);
        }
        _item = new TWindPatrol(_tmpId,_tmpUserId,_tmpCrowid,_tmpCreateDate,_tmpCreateByName,_tmpPhone,_tmpRegionCode,_tmpRouteName,_tmpRouteCode,_tmpSectionCode,_tmpZh,_tmpJd,_tmpWd,_tmpRemarks,_tmpDescription,_tmpUpdateTime,_tmpImgJson,_tmpVideoJson,_tmpAudioJson);
        _result.add(_item);
      }
      // Rows are added in the order the ORDER BY delivers them, so the list keeps newest first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters one user's records by a substring of routeCode, routeName or description, newest
  // first.
  @Override
  public List<TWindPatrol> queryBySearch(final String userId, final String search) {
    // The parentheses make the userId filter apply to all three OR branches. SQLite LIKE ignores
    // case only for ASCII letters. A % or _ inside search acts as a wildcard, not a literal
    // character. For example, "A1" matches a routeCode of "xa12". A null search makes each pattern
    // NULL, so no row matches.
    final String _sql = "SELECT * FROM t_wind_patrol WHERE userId = ? AND (routeCode LIKE '%'||?||'%' Or routeName LIKE '%'||?||'%'Or description LIKE '%'||?||'%') ORDER BY updateTime DESC";
    // Four slots: one for userId and three for search, because each ? in the SQL needs its own
    // binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Slot 1 is userId, matching the first placeholder in the SQL; the search text fills slots 2
    // to 4.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The same search value goes into slots 2, 3 and 4, one per LIKE; a search of "ab" makes each
    // pattern '%ab%'.
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // An empty search gives the pattern '%%', which matches any non-NULL value, so every record of
    // the user with at least one of routeCode, routeName or description set is returned.
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCrowid = CursorUtil.getColumnIndexOrThrow(_cursor, "crowid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreateByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createByName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfSectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCode");
      final int _cursorIndexOfZh = CursorUtil.getColumnIndexOrThrow(_cursor, "zh");
      final int _cursorIndexOfJd = CursorUtil.getColumnIndexOrThrow(_cursor, "jd");
      final int _cursorIndexOfWd = CursorUtil.getColumnIndexOrThrow(_cursor, "wd");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfImgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "imgJson");
      final int _cursorIndexOfVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoJson");
      final int _cursorIndexOfAudioJson = CursorUtil.getColumnIndexOrThrow(_cursor, "audioJson");
      // A record is listed once even when search matches two or three of its columns, because the
      // OR is tested per row.
      final List<TWindPatrol> _result = new ArrayList<TWindPatrol>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TWindPatrol _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCrowid;
        if (_cursor.isNull(_cursorIndexOfCrowid)) {
          _tmpCrowid = null;
        } else {
          _tmpCrowid = _cursor.getString(_cursorIndexOfCrowid);
        }
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final String _tmpCreateByName;
        if (_cursor.isNull(_cursorIndexOfCreateByName)) {
          _tmpCreateByName = null;
        } else {
          _tmpCreateByName = _cursor.getString(_cursorIndexOfCreateByName);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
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
        final String _tmpSectionCode;
        if (_cursor.isNull(_cursorIndexOfSectionCode)) {
          _tmpSectionCode = null;
        } else {
          _tmpSectionCode = _cursor.getString(_cursorIndexOfSectionCode);
        }
        final String _tmpZh;
        if (_cursor.isNull(_cursorIndexOfZh)) {
          _tmpZh = null;
        } else {
          _tmpZh = _cursor.getString(_cursorIndexOfZh);
        }
        final double _tmpJd;
        _tmpJd = _cursor.getDouble(_cursorIndexOfJd);
        final double _tmpWd;
        _tmpWd = _cursor.getDouble(_cursorIndexOfWd);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpImgJson;
        if (_cursor.isNull(_cursorIndexOfImgJson)) {
          _tmpImgJson = null;
        } else {
          _tmpImgJson = _cursor.getString(_cursorIndexOfImgJson);
        }
        final String _tmpVideoJson;
        if (_cursor.isNull(_cursorIndexOfVideoJson)) {
          _tmpVideoJson = null;
        } else {
          _tmpVideoJson = _cursor.getString(_cursorIndexOfVideoJson);
        }
        final String _tmpAudioJson;
        if (_cursor.isNull(_cursorIndexOfAudioJson)) {
          _tmpAudioJson = null;
        } else {
          _tmpAudioJson = _cursor.getString(_cursorIndexOfAudioJson);
        }
        _item = new TWindPatrol(_tmpId,_tmpUserId,_tmpCrowid,_tmpCreateDate,_tmpCreateByName,_tmpPhone,_tmpRegionCode,_tmpRouteName,_tmpRouteCode,_tmpSectionCode,_tmpZh,_tmpJd,_tmpWd,_tmpRemarks,_tmpDescription,_tmpUpdateTime,_tmpImgJson,_tmpVideoJson,_tmpAudioJson);
        _result.add(_item);
      }
      // Rows come back in updateTime DESC order, and no match at all gives an empty list, not
      // null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, int or double and needs
  // no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
