/*
 * Loss rows in the t_loss table are written, deleted and read through a RoomDatabase. insert saves
 * a whole list with INSERT OR REPLACE through one insertion adapter. Its bind method maps each
 * TLoss getter to a fixed placeholder position. The two delete methods each reuse one compiled
 * statement bound to a single key. queryAllByPointId builds a fresh query, maps every cursor row
 * back into a TLoss through its full constructor, and frees the cursor and query before returning.
 * The column list in the insert SQL, the bind positions and the constructor argument order must
 * stay aligned, or values land in the wrong columns.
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

import com.mellano.module_db.entity.TLoss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Access to the t_loss table. Each write runs in its own transaction. Each read returns a
 * fully built list, so no cursor or statement outlives the method call.
 */
public final class LossDao_Impl implements LossDao {
    /**
     * Database handle shared by every method; all transactions, statements and cursors here belong
     * to it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call; it supplies the INSERT OR
     * REPLACE text below and calls bind once per entity.
     */
    private final EntityInsertionAdapter<TLoss> __insertionAdapterOfTLoss;

    /**
     * One compiled delete statement reused across calls; each acquire must be paired with a
     * release, which deleteByTaskId does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;

    /**
     * Same acquire and release rule as the task id statement, for deletes keyed on
     * accidentPointId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPointId;

    /**
     * No SQL runs here; the adapter and the two shared statements only compile their SQL when they
     * are first acquired.
     */
    public LossDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTLoss = new EntityInsertionAdapter<TLoss>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a key
                // picked by the database instead of storing 0. Any other id is written as given,
                // and OR REPLACE then removes an existing row with that key before inserting the
                // new values. For example, id 0 adds a fresh row, while id 7 overwrites row 7 with
                // all 25 new values.
                return "INSERT OR REPLACE INTO `t_loss` (`id`,`taskId`,`caseNo`,`crowId`,`accidentPointId`,`lossId`,`ssxmFirst`,`ssxmSecond`,`lat`,`lon`,`length`,`width`,`height`,`highType`,`checkSsl`,`uiType`,`unit`,`price`,`totalPrice`,`bz`,`imgJson`,`isCover`,`coverCheckCrowid`,`coverCheckShortName`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TLoss value) {
                // Positions 1 to 25 follow the column list above one to one; bindString does not
                // accept null, so each nullable string is checked first and bound as SQL NULL
                // instead.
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
                if (value.getAccidentPointId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAccidentPointId());
                }
                if (value.getLossId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLossId());
                }
                if (value.getSsxmFirst() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSsxmFirst());
                }
                if (value.getSsxmSecond() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSsxmSecond());
                }
                // Latitude and longitude are primitive doubles, so they need no null check and are
                // always written as numbers.
                stmt.bindDouble(9, value.getLat());
                stmt.bindDouble(10, value.getLon());
                if (value.getLength() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLength());
                }
                if (value.getWidth() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getWidth());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getHeight());
                }
                if (value.getHighType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getHighType());
                }
                if (value.getCheckSsl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCheckSsl());
                }
                if (value.getUiType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUiType());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUnit());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPrice());
                }
                if (value.getTotalPrice() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getTotalPrice());
                }
                if (value.getBz() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getBz());
                }
                if (value.getImgJson() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getImgJson());
                }
                // SQLite has no boolean type, so isCover is stored as integer 1 or 0;
                // queryAllByPointId turns it back into a boolean with != 0.
                final int _tmp;
                _tmp = value.isCover() ? 1 : 0;
                stmt.bindLong(22, _tmp);
                if (value.getCoverCheckCrowid() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCoverCheckCrowid());
                }
                if (value.getCoverCheckShortName() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getCoverCheckShortName());
                }
                // selected uses the same 1 or 0 encoding as isCover.
                final int _tmp_1;
                _tmp_1 = value.getSelected() ? 1 : 0;
                stmt.bindLong(25, _tmp_1);
            }
        };
        // taskId = ? never matches when the argument is NULL, because NULL equals nothing in SQL.
        // So a null task id deletes no rows.
        this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows match only on exact string equality of taskId, so every loss row of that
                // task is removed whatever its point.
                final String _query = "DELETE FROM t_loss WHERE taskId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPointId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every loss row attached to the given point, whatever task it belongs to.
                final String _query = "DELETE FROM t_loss WHERE accidentPointId = ?";
                return _query;
            }
        };
    }

    /**
     * The whole list is inserted inside one transaction. If any row throws,
     * setTransactionSuccessful is skipped, endTransaction rolls back, and no row of the list is
     * kept. An empty list commits an empty transaction and changes nothing.
     */
    @Override
    public void insert(final List<TLoss> lossList) {
        // Checks that the calling thread is not inside a suspending (coroutine) transaction before
        // this blocking call starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTLoss.insert(lossList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The argument is bound before the transaction opens, and the delete runs inside the
     * transaction so it commits or rolls back as a unit. The statement is released after
     * endTransaction in the finally block, so it goes back for reuse even when the delete throws.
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
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returning the statement lets the next call reuse the same compiled delete instead of
            // compiling a new one.
            __preparedStmtOfDeleteByTaskId.release(_stmt);
        }
    }

    /**
     * Same contract as deleteByTaskId, keyed on accidentPointId. A null point id deletes
     * nothing.
     */
    @Override
    public void deleteByPointId(final String pointId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPointId.acquire();
        int _argIndex = 1;
        if (pointId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pointId);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but the count is dropped, so
            // callers cannot tell whether the point had any losses.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPointId.release(_stmt);
        }
    }

    /**
     * Each call takes a query from RoomSQLiteQuery's pool, runs it against the database and copies
     * each row into a new TLoss. A null pointId binds NULL and so yields an empty list, as does an
     * unknown id. Rows come back in no order the SQL fixes, since there is no ORDER BY.
     */
    @Override
    public List<TLoss> queryAllByPointId(final String pointId) {
        final String _sql = "SELECT * FROM t_loss WHERE accidentPointId = ?";
        // The second argument reserves one argument slot for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pointId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pointId);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is read in place rather than copied first, and null means the
        // query cannot be cancelled; the cursor therefore stays open until the finally block
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a name is missing, so a table lacking any of these 25 columns fails here
            // instead of reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfCaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNo");
            final int _cursorIndexOfCrowId = CursorUtil.getColumnIndexOrThrow(_cursor, "crowId");
            final int _cursorIndexOfAccidentPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "accidentPointId");
            final int _cursorIndexOfLossId = CursorUtil.getColumnIndexOrThrow(_cursor, "lossId");
            final int _cursorIndexOfSsxmFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "ssxmFirst");
            final int _cursorIndexOfSsxmSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "ssxmSecond");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfHighType = CursorUtil.getColumnIndexOrThrow(_cursor, "highType");
            final int _cursorIndexOfCheckSsl = CursorUtil.getColumnIndexOrThrow(_cursor, "checkSsl");
            final int _cursorIndexOfUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "uiType");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
            final int _cursorIndexOfBz = CursorUtil.getColumnIndexOrThrow(_cursor, "bz");
            final int _cursorIndexOfImgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "imgJson");
            final int _cursorIndexOfIsCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isCover");
            final int _cursorIndexOfCoverCheckCrowid = CursorUtil.getColumnIndexOrThrow(_cursor, "coverCheckCrowid");
            final int _cursorIndexOfCoverCheckShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverCheckShortName");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            // getCount sizes the list up front, so adding every row never has to grow it.
            final List<TLoss> _result = new ArrayList<TLoss>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TLoss _item;
                final int _tmpId;
                // id is read as an int, the type the TLoss constructor takes for it.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTaskId;
                // Each string column checks isNull first so a NULL column becomes a Java null
                // field, matching the bindNull done on insert.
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
                final String _tmpAccidentPointId;
                if (_cursor.isNull(_cursorIndexOfAccidentPointId)) {
                    _tmpAccidentPointId = null;
                } else {
                    _tmpAccidentPointId = _cursor.getString(_cursorIndexOfAccidentPointId);
                }
                final String _tmpLossId;
                if (_cursor.isNull(_cursorIndexOfLossId)) {
                    _tmpLossId = null;
                } else {
                    _tmpLossId = _cursor.getString(_cursorIndexOfLossId);
                }
                final String _tmpSsxmFirst;
                if (_cursor.isNull(_cursorIndexOfSsxmFirst)) {
                    _tmpSsxmFirst = null;
                } else {
                    _tmpSsxmFirst = _cursor.getString(_cursorIndexOfSsxmFirst);
                }
                final String _tmpSsxmSecond;
                if (_cursor.isNull(_cursorIndexOfSsxmSecond)) {
                    _tmpSsxmSecond = null;
                } else {
                    _tmpSsxmSecond = _cursor.getString(_cursorIndexOfSsxmSecond);
                }
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLon;
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                final String _tmpLength;
                if (_cursor.isNull(_cursorIndexOfLength)) {
                    _tmpLength = null;
                } else {
                    _tmpLength = _cursor.getString(_cursorIndexOfLength);
                }
                final String _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                    _tmpWidth = null;
                } else {
                    _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
                }
                final String _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                    _tmpHeight = null;
                } else {
                    _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                }
                final String _tmpHighType;
                if (_cursor.isNull(_cursorIndexOfHighType)) {
                    _tmpHighType = null;
                } else {
                    _tmpHighType = _cursor.getString(_cursorIndexOfHighType);
                }
                final String _tmpCheckSsl;
                if (_cursor.isNull(_cursorIndexOfCheckSsl)) {
                    _tmpCheckSsl = null;
                } else {
                    _tmpCheckSsl = _cursor.getString(_cursorIndexOfCheckSsl);
                }
                final String _tmpUiType;
                if (_cursor.isNull(_cursorIndexOfUiType)) {
                    _tmpUiType = null;
                } else {
                    _tmpUiType = _cursor.getString(_cursorIndexOfUiType);
                }
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                final String _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                }
                final String _tmpTotalPrice;
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                    _tmpTotalPrice = null;
                } else {
                    _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                }
                final String _tmpBz;
                if (_cursor.isNull(_cursorIndexOfBz)) {
                    _tmpBz = null;
                } else {
                    _tmpBz = _cursor.getString(_cursorIndexOfBz);
                }
                final String _tmpImgJson;
                if (_cursor.isNull(_cursorIndexOfImgJson)) {
                    _tmpImgJson = null;
                } else {
                    _tmpImgJson = _cursor.getString(_cursorIndexOfImgJson);
                }
                final boolean _tmpIsCover;
                final int _tmp;
                // Any non-zero integer reads as true, so only a stored 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsCover);
                _tmpIsCover = _tmp != 0;
                final String _tmpCoverCheckCrowid;
                if (_cursor.isNull(_cursorIndexOfCoverCheckCrowid)) {
                    _tmpCoverCheckCrowid = null;
                } else {
                    _tmpCoverCheckCrowid = _cursor.getString(_cursorIndexOfCoverCheckCrowid);
                }
                final String _tmpCoverCheckShortName;
                if (_cursor.isNull(_cursorIndexOfCoverCheckShortName)) {
                    _tmpCoverCheckShortName = null;
                } else {
                    _tmpCoverCheckShortName = _cursor.getString(_cursorIndexOfCoverCheckShortName);
                }
                final boolean _tmpSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_1 != 0;
                // Arguments follow the TLoss constructor order, which matches the insert column
                // order; swapping two adjacent String arguments would still compile but mix up the
                // data.
                _item = new TLoss(_tmpId,_tmpTaskId,_tmpCaseNo,_tmpCrowId,_tmpAccidentPointId,_tmpLossId,_tmpSsxmFirst,_tmpSsxmSecond,_tmpLat,_tmpLon,_tmpLength,_tmpWidth,_tmpHeight,_tmpHighType,_tmpCheckSsl,_tmpUiType,_tmpUnit,_tmpPrice,_tmpTotalPrice,_tmpBz,_tmpImgJson,_tmpIsCover,_tmpCoverCheckCrowid,_tmpCoverCheckShortName,_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the query to its pool happen even if mapping
            // throws; the returned list holds no reference to either.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column maps to a String, double, int or boolean that SQLite stores
     * directly, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
