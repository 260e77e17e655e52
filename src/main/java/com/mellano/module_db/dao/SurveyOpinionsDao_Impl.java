/*
 * Stores, changes and reads TSurveyOpinions rows in the t_survey_opinions table through Room. The
 * constructor builds four SQL holders against one RoomDatabase: an insert adapter, delete and
 * update adapters keyed on id, and a reusable statement that deletes by crowId. Each write method
 * first checks for a suspending transaction, then opens a transaction, runs its adapter or
 * statement, and marks success before ending it, so an exception skips the commit and rolls back.
 * queryAll binds crowId, copies the first matching row column by column into a new
 * TSurveyOpinions, and returns null when nothing matches.
 */
package com.mellano.module_db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellano.module_db.entity.TSurveyOpinions;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyOpinionsDao_Impl implements SurveyOpinionsDao {
  // Database every adapter and statement below is created against; all transactions in this class
  // begin and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TSurveyOpinions> __insertionAdapterOfTSurveyOpinions;

  private final EntityDeletionOrUpdateAdapter<TSurveyOpinions> __deletionAdapterOfTSurveyOpinions;

  private final EntityDeletionOrUpdateAdapter<TSurveyOpinions> __updateAdapterOfTSurveyOpinions;

  // One reusable compiled statement for delete(String); it is borrowed with acquire and must be
  // handed back with release after each call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the statement holders; no SQL runs here.
  public SurveyOpinionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTSurveyOpinions = new EntityInsertionAdapter<TSurveyOpinions>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_survey_opinions` (`id`,`caseNo`,`crowId`,`company`,`surveyor`,`behalf`,`year`,`month`,`day`,`companyOpinionsText`,`companySignFilepath`,`personOpinions`,`personSignFilepath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TSurveyOpinions value) {
        // Bind positions 1 to 13 must follow the column order in the INSERT text above; each
        // nullable string goes through bindNull instead of bindString, so null fields are stored
        // as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getCaseNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaseNo());
        }
        if (value.getCrowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCrowId());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
        if (value.getSurveyor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurveyor());
        }
        if (value.getBehalf() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBehalf());
        }
        if (value.getYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getYear());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMonth());
        }
        if (value.getDay() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDay());
        }
        if (value.getCompanyOpinionsText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyOpinionsText());
        }
        if (value.getCompanySignFilepath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompanySignFilepath());
        }
        if (value.getPersonOpinions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPersonOpinions());
        }
        if (value.getPersonSignFilepath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPersonSignFilepath());
        }
      }
    };
    this.__deletionAdapterOfTSurveyOpinions = new EntityDeletionOrUpdateAdapter<TSurveyOpinions>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; an entity whose id is in no row deletes nothing.
        return "DELETE FROM `t_survey_opinions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TSurveyOpinions value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTSurveyOpinions = new EntityDeletionOrUpdateAdapter<TSurveyOpinions>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders: thirteen SET values plus the WHERE id. OR ABORT makes a
        // constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `t_survey_opinions` SET `id` = ?,`caseNo` = ?,`crowId` = ?,`company` = ?,`surveyor` = ?,`behalf` = ?,`year` = ?,`month` = ?,`day` = ?,`companyOpinionsText` = ?,`companySignFilepath` = ?,`personOpinions` = ?,`personSignFilepath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TSurveyOpinions value) {
        // Positions 1 to 13 mirror the insert binding so both adapters write the same columns from
        // the same getters.
        stmt.bindLong(1, value.getId());
        if (value.getCaseNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaseNo());
        }
        if (value.getCrowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCrowId());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
        if (value.getSurveyor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurveyor());
        }
        if (value.getBehalf() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBehalf());
        }
        if (value.getYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getYear());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMonth());
        }
        if (value.getDay() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDay());
        }
        if (value.getCompanyOpinionsText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyOpinionsText());
        }
        if (value.getCompanySignFilepath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompanySignFilepath());
        }
        if (value.getPersonOpinions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPersonOpinions());
        }
        if (value.getPersonSignFilepath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPersonSignFilepath());
        }
        // The WHERE key is the same id bound at position 1, so an update never moves a row to a
        // new id; an id with no row updates nothing.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this crowId, not just one. Since "crowId = NULL" is never true
        // in SQL, a null crowId deletes nothing.
        final String _query = "DELETE FROM t_survey_opinions WHERE crowId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TSurveyOpinions item) {
    // Fails fast if a suspending (coroutine) transaction is open, because this blocking call would
    // not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTSurveyOpinions.insert(item);
      // Reached only if the insert returned normally; endTransaction then commits, otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<TSurveyOpinions> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so one failing row undoes the rows inserted before it; an
      // empty list commits nothing.
      __insertionAdapterOfTSurveyOpinions.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TSurveyOpinions item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method drops.
      __deletionAdapterOfTSurveyOpinions.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<TSurveyOpinions> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is deleted inside the same transaction, so the batch is all or nothing.
      __deletionAdapterOfTSurveyOpinions.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TSurveyOpinions item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded; callers cannot tell whether any row
      // matched.
      __updateAdapterOfTSurveyOpinions.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<TSurveyOpinions> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies each update in one transaction; an OR ABORT failure on any element rolls back the
      // whole list.
      __updateAdapterOfTSurveyOpinions.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String crowId) {
    __db.assertNotSuspendingTransaction();
    // Returns the shared statement if it is free, or a fresh one if another call holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (crowId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, crowId);
    }
    __db.beginTransaction();
    try {
      // Runs the DELETE; the count of removed rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back to the shared
      // slot even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Despite the name, yields at most one entity, never a list.
  @Override
  public TSurveyOpinions queryAll(final String crowId) {
    final String _sql = "SELECT * FROM t_survey_opinions WHERE crowId = ?";
    // Takes a pooled query with room for one argument; it is returned to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (crowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crowId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because SELECT * fixes no column order in code; a renamed or
      // dropped column throws here instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNo");
      final int _cursorIndexOfCrowId = CursorUtil.getColumnIndexOrThrow(_cursor, "crowId");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfSurveyor = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyor");
      final int _cursorIndexOfBehalf = CursorUtil.getColumnIndexOrThrow(_cursor, "behalf");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfCompanyOpinionsText = CursorUtil.getColumnIndexOrThrow(_cursor, "companyOpinionsText");
      final int _cursorIndexOfCompanySignFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "companySignFilepath");
      final int _cursorIndexOfPersonOpinions = CursorUtil.getColumnIndexOrThrow(_cursor, "personOpinions");
      final int _cursorIndexOfPersonSignFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "personSignFilepath");
      final TSurveyOpinions _result;
      // Only the first row is read; with several rows for one crowId the rest are ignored, and
      // with no ORDER BY which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // Read without an isNull check, unlike every string column below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpSurveyor;
        if (_cursor.isNull(_cursorIndexOfSurveyor)) {
          _tmpSurveyor = null;
        } else {
          _tmpSurveyor = _cursor.getString(_cursorIndexOfSurveyor);
        }
        final String _tmpBehalf;
        if (_cursor.isNull(_cursorIndexOfBehalf)) {
          _tmpBehalf = null;
        } else {
          _tmpBehalf = _cursor.getString(_cursorIndexOfBehalf);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final String _tmpCompanyOpinionsText;
        if (_cursor.isNull(_cursorIndexOfCompanyOpinionsText)) {
          _tmpCompanyOpinionsText = null;
        } else {
          _tmpCompanyOpinionsText = _cursor.getString(_cursorIndexOfCompanyOpinionsText);
        }
        final String _tmpCompanySignFilepath;
        if (_cursor.isNull(_cursorIndexOfCompanySignFilepath)) {
          _tmpCompanySignFilepath = null;
        } else {
          _tmpCompanySignFilepath = _cursor.getString(_cursorIndexOfCompanySignFilepath);
        }
        final String _tmpPersonOpinions;
        if (_cursor.isNull(_cursorIndexOfPersonOpinions)) {
          _tmpPersonOpinions = null;
        } else {
          _tmpPersonOpinions = _cursor.getString(_cursorIndexOfPersonOpinions);
        }
        final String _tmpPersonSignFilepath;
        if (_cursor.isNull(_cursorIndexOfPersonSignFilepath)) {
          _tmpPersonSignFilepath = null;
        } else {
          _tmpPersonSignFilepath = _cursor.getString(_cursorIndexOfPersonSignFilepath);
        }
        // Arguments must stay in the entity constructor's parameter order; swapping two string
        // fields would compile but store values in the wrong properties.
        _result = new TSurveyOpinions(_tmpId,_tmpCaseNo,_tmpCrowId,_tmpCompany,_tmpSurveyor,_tmpBehalf,_tmpYear,_tmpMonth,_tmpDay,_tmpCompanyOpinionsText,_tmpCompanySignFilepath,_tmpPersonOpinions,_tmpPersonSignFilepath);
      } else {
        // No matching row, which also covers a null crowId because the comparison with NULL never
        // matches.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor is closed before the query is released, on both the normal path and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every mapped column is read and written directly as a string or the id, so no
  // type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
