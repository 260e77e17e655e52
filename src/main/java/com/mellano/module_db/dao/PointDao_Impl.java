/*
 * Point rows in the t_point table are written, deleted and read through a RoomDatabase. insert
 * saves a list with INSERT OR REPLACE through one adapter whose bind method places each TPoint
 * getter at a fixed position. deleteByTaskId reuses one compiled statement. queryAllByTaskId maps
 * each matching row back through the TPoint constructor and frees its cursor and query before
 * returning. The insert column list, the bind positions and the constructor argument order have to
 * change together, or values land in the wrong columns.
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

import com.mellano.module_db.entity.TPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Access to the t_point table, with the same transaction and resource rules as the loss table
 * access.
 */
public final class PointDao_Impl implements PointDao {
    /**
     * The database that all statements, cursors and transactions in this class run against.
     */
    private final RoomDatabase __db;

    /**
     * Created once and reused by every insert; it supplies the SQL text and binds one TPoint per
     * executed row.
     */
    private final EntityInsertionAdapter<TPoint> __insertionAdapterOfTPoint;

    /**
     * One compiled delete statement shared across calls; each acquire is paired with a release in
     * the finally block of deleteByTaskId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;

    public PointDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTPoint = new EntityInsertionAdapter<TPoint>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns id 0 into NULL, so the database assigns a key for a new
                // point. A non-zero id hits OR REPLACE and overwrites the stored row with that
                // key: id 0 adds a row, while id 12 replaces row 12 with all 19 new values.
                return "INSERT OR REPLACE INTO `t_point` (`id`,`taskId`,`caseNo`,`crowId`,`address`,`routeCode`,`routeName`,`zh`,`lat`,`lon`,`zbFlag`,`remark`,`disName`,`checkItemCount`,`imgJson`,`videoJson`,`audioJson`,`selected`,`expand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TPoint value) {
                // bindString rejects null, so every nullable String is tested and bound as SQL
                // NULL instead; positions 1 to 19 mirror the column list above.
                stmt.bindLong(1, value.getId());
                if (value.getTaskId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskId());
                }
                if (value.getCaseNo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCaseNo());
                }
                if (value.getCrowId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCrowId());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                if (value.getRouteCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRouteCode());
                }
                if (value.getRouteName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRouteName());
                }
                if (value.getZh() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getZh());
                }
                // lat and lon are primitive doubles and are bound without a null check.
                stmt.bindDouble(9, value.getLat());
                stmt.bindDouble(10, value.getLon());
                if (value.getZbFlag() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getZbFlag());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRemark());
                }
                if (value.getDisName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDisName());
                }
                // checkItemCount is a primitive int widened to long for bindLong, so this insert
                // never writes NULL into that column.
                stmt.bindLong(14, value.getCheckItemCount());
                if (value.getImgJson() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getImgJson());
                }
                if (value.getVideoJson() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getVideoJson());
                }
                if (value.getAudioJson() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAudioJson());
                }
                // selected and expand are stored as 1 or 0 because SQLite has no boolean type; the
                // query reads them back with != 0.
                final int _tmp;
                _tmp = value.getSelected() ? 1 : 0;
                stmt.bindLong(18, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getExpand() ? 1 : 0;
                stmt.bindLong(19, _tmp_1);
            }
        };
        // A null task id binds NULL, which never equals taskId in SQL, so nothing is deleted.
        this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every point of the task in one statement; loss rows live in their own
                // table and are not touched by this delete.
                final String _query = "DELETE FROM t_point WHERE taskId = ?";
                return _query;
            }
        };
    }

    /**
     * The whole batch runs in one transaction, so a failing row rolls back the rows inserted
     * before it. An empty list just commits an empty transaction.
     */
    @Override
    public void insert(final List<TPoint> points) {
        // Fails if the calling thread is inside a suspending (coroutine) transaction, before any
        // transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTPoint.insert(points);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The argument is bound before the transaction starts, and the delete runs inside it. The
     * finally block ends the transaction first and then releases the statement, so the shared
     * statement returns for reuse even when the delete throws.
     */
    @Override
    public void deleteByTaskId(final String taskId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskId.acquire();
        int _argIndex = 1;
        if (taskId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, taskId);
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByTaskId.release(_stmt);
        }
    }

    /**
     * Each call takes a query from RoomSQLiteQuery's pool, reads the matching rows and returns a
     * new list. Rows come in no guaranteed order, since there is no ORDER BY. A null or unmatched
     * taskId gives an empty list.
     */
    @Override
    public List<TPoint> queryAllByTaskId(final String taskId) {
        final String _sql = "SELECT * FROM t_point WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place rather than copied and cannot be cancelled; it stays open
        // until the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved by column name once per query; a missing column throws here
            // instead of misreading rows later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfCaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNo");
            final int _cursorIndexOfCrowId = CursorUtil.getColumnIndexOrThrow(_cursor, "crowId");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
            final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
            final int _cursorIndexOfZh = CursorUtil.getColumnIndexOrThrow(_cursor, "zh");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfZbFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "zbFlag");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfDisName = CursorUtil.getColumnIndexOrThrow(_cursor, "disName");
            final int _cursorIndexOfCheckItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItemCount");
            final int _cursorIndexOfImgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "imgJson");
            final int _cursorIndexOfVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videoJson");
            final int _cursorIndexOfAudioJson = CursorUtil.getColumnIndexOrThrow(_cursor, "audioJson");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
            // Presized to the row count, so adding rows never grows the list.
            final List<TPoint> _result = new ArrayList<TPoint>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TPoint _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTaskId;
                // A NULL column is kept as a Java null field, matching the bindNull used when the
                // row was inserted.
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                final String _tmpCaseNo;
                if (_cursor.isNull(_cursorIndexOfCaseNo)) {
                    _tmpCaseNo = null;
                } else {
                    _tmpCaseNo = _cursor.getString(_cursorIndexOfCaseNo);
                }
                final String _tmpCrowId;
                if (_cursor.isNull(_cursorIndexOfCrowId)) {
                    _tmpCrowId = null;
                } else {
                    _tmpCrowId = _cursor.getString(_cursorIndexOfCrowId);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRouteCode;
                if (_cursor.isNull(_cursorIndexOfRouteCode)) {
                    _tmpRouteCode = null;
                } else {
                    _tmpRouteCode = _cursor.getString(_cursorIndexOfRouteCode);
                }
                final String _tmpRouteName;
                if (_cursor.isNull(_cursorIndexOfRouteName)) {
                    _tmpRouteName = null;
                } else {
                    _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
                }
                final String _tmpZh;
                if (_cursor.isNull(_cursorIndexOfZh)) {
                    _tmpZh = null;
                } else {
                    _tmpZh = _cursor.getString(_cursorIndexOfZh);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                final String _tmpZbFlag;
                if (_cursor.isNull(_cursorIndexOfZbFlag)) {
                    _tmpZbFlag = null;
                } else {
                    _tmpZbFlag = _cursor.getString(_cursorIndexOfZbFlag);
                }
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final String _tmpDisName;
                if (_cursor.isNull(_cursorIndexOfDisName)) {
                    _tmpDisName = null;
                } else {
                    _tmpDisName = _cursor.getString(_cursorIndexOfDisName);
                }
                final int _tmpCheckItemCount;
                // checkItemCount is read as a plain int with no null check, mirroring the
                // primitive bind on insert.
                _tmpCheckItemCount = _cursor.getInt(_cursorIndexOfCheckItemCount);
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
                final boolean _tmpSelected;
                final int _tmp;
                // Any non-zero stored integer reads as true; only 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                final boolean _tmpExpand;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfExpand);
                _tmpExpand = _tmp_1 != 0;
                // Argument order must match the TPoint constructor; adjacent String parameters
                // would swap silently if reordered.
                _item = new TPoint(_tmpId,_tmpTaskId,_tmpCaseNo,_tmpCrowId,_tmpAddress,_tmpRouteCode,_tmpRouteName,_tmpZh,_tmpLat,_tmpLon,_tmpZbFlag,_tmpRemark,_tmpDisName,_tmpCheckItemCount,_tmpImgJson,_tmpVideoJson,_tmpAudioJson,_tmpSelected,_tmpExpand);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query goes back to
            // its pool; the returned list holds neither.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because all columns are Strings, doubles, ints or booleans stored directly, so no type
     * converter is required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
