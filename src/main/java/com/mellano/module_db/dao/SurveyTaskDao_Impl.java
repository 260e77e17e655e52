/*
 * Stores, changes, removes and reads survey task rows in the t_survey_task table on top of a Room
 * database. The constructor builds one prepared-statement helper per kind of write, and the public
 * methods run those helpers inside a transaction. Each read binds its arguments into a pooled
 * query, walks the cursor and builds one TSurveyTask per row from sixteen columns. Every query
 * resolves its column positions by name first, so the mapping does not depend on column order. The
 * statements and the read loops must list the same sixteen columns in the same order as the
 * TSurveyTask constructor.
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

import com.mellano.module_db.entity.TSurveyTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the t_survey_task table. Every write runs in its own transaction. Reads map each row
 * into a TSurveyTask and turn SQL NULLs into Java nulls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyTaskDao_Impl implements SurveyTaskDao {
  // Database that every statement is compiled against and that supplies the transactions; all the
  // helper fields below are bound to it.
  private final RoomDatabase __db;

  // Insert helper that binds every column of a TSurveyTask into the INSERT OR REPLACE statement;
  // used by both insert overloads.
  private final EntityInsertionAdapter<TSurveyTask> __insertionAdapterOfTSurveyTask;

  // Delete helper that uses only the entity's id; every other field of the passed object is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<TSurveyTask> __deletionAdapterOfTSurveyTask;

  // Update helper that rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<TSurveyTask> __updateAdapterOfTSurveyTask;

  // Reusable compiled statement for the delete-by-crowId call; it must be acquired before use and
  // released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // All helpers are built here against the same database, so they share its connection and
  // transaction state. The SQL text of each helper is fetched through createQuery when a statement
  // is first needed.
  public SurveyTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the column list in the SQL: position 1 is id, then the fifteen
    // string columns from userId to surveyInfoName at positions 2 to 16.
    this.__insertionAdapterOfTSurveyTask = new EntityInsertionAdapter<TSurveyTask>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new row id instead of storing
        // 0. For example, a task with id 0 gets a fresh id, while a task with id 7 replaces any
        // existing row with id 7, or any row that clashes on another unique constraint.
        return "INSERT OR REPLACE INTO `t_survey_task` (`id`,`userId`,`caseNo`,`crowId`,`status`,`createDate`,`createByName`,`routeCode`,`routeName`,`policyNo`,`informant`,`insurance`,`caseReportTime`,`reportPerson`,`phone`,`surveyInfoName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TSurveyTask value) {
        // The id is always bound as a number; for a new task it should be 0 so that nullif in the
        // SQL lets the database assign the key.
        stmt.bindLong(1, value.getId());
        // Each string field goes through the same pattern: a Java null is bound as SQL NULL,
        // because binding a null string directly is not allowed, and any other value is bound as
        // text.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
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
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateDate());
        }
        if (value.getCreateByName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateByName());
        }
        if (value.getRouteCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRouteCode());
        }
        if (value.getRouteName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRouteName());
        }
        if (value.getPolicyNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPolicyNo());
        }
        if (value.getInformant() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInformant());
        }
        if (value.getInsurance() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInsurance());
        }
        if (value.getCaseReportTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaseReportTime());
        }
        if (value.getReportPerson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportPerson());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhone());
        }
        if (value.getSurveyInfoName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSurveyInfoName());
        }
      }
    };
    // Deletion matches on the primary key alone, so an object whose id is not in the table deletes
    // nothing and raises no error.
    this.__deletionAdapterOfTSurveyTask = new EntityDeletionOrUpdateAdapter<TSurveyTask>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_survey_task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TSurveyTask value) {
        // Only placeholder 1 exists in the DELETE statement, so only the id is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT stops the statement and throws on a constraint violation, such as a NOT NULL
    // or unique column clash, instead of skipping or replacing rows.
    this.__updateAdapterOfTSurveyTask = new EntityDeletionOrUpdateAdapter<TSurveyTask>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_survey_task` SET `id` = ?,`userId` = ?,`caseNo` = ?,`crowId` = ?,`status` = ?,`createDate` = ?,`createByName` = ?,`routeCode` = ?,`routeName` = ?,`policyNo` = ?,`informant` = ?,`insurance` = ?,`caseReportTime` = ?,`reportPerson` = ?,`phone` = ?,`surveyInfoName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TSurveyTask value) {
        // Placeholders 1 to 16 fill the SET list in the same order as the insert binding;
        // placeholder 17 is the WHERE id.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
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
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateDate());
        }
        if (value.getCreateByName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateByName());
        }
        if (value.getRouteCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRouteCode());
        }
        if (value.getRouteName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRouteName());
        }
        if (value.getPolicyNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPolicyNo());
        }
        if (value.getInformant() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInformant());
        }
        if (value.getInsurance() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInsurance());
        }
        if (value.getCaseReportTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaseReportTime());
        }
        if (value.getReportPerson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportPerson());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhone());
        }
        if (value.getSurveyInfoName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSurveyInfoName());
        }
        // The WHERE clause reuses the same id that was written into SET, so the row is matched and
        // its id stays as it was. If no row has this id, the update changes nothing and raises no
        // error.
        stmt.bindLong(17, value.getId());
      }
    };
    // Deletes every task with a given crowId. It is kept as a shared statement because it takes a
    // plain string, not an entity.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null crowId this binds SQL NULL, and "crowId = NULL" is never true. Passing null
        // therefore deletes nothing.
        final String _query = "DELETE FROM t_survey_task WHERE crowId = ?";
        return _query;
      }
    };
  }

  // Writes one task in its own transaction; if the insert throws, setTransactionSuccessful is
  // skipped and nothing is stored.
  @Override
  public void insert(final TSurveyTask item) {
    // Room check made before the transaction opens, so a call from a disallowed transaction
    // context throws before any database work.
    __db.assertNotSuspendingTransaction();
    // The try/finally that follows ensures endTransaction runs even on failure; the transaction
    // commits only when setTransactionSuccessful was reached first.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTSurveyTask.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All items are written in one transaction, so either every task is stored or, if one insert
  // throws, none are. An empty list commits with no rows changed.
  @Override
  public void insert(final List<TSurveyTask> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement and rebinds it for each item of the list in
      // turn.
      __insertionAdapterOfTSurveyTask.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals item's id, inside one transaction.
  @Override
  public void delete(final TSurveyTask item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTSurveyTask.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed task by id within a single transaction, so a failure part way through
  // rolls back the rows already deleted in this call.
  @Override
  public void delete(final List<TSurveyTask> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item; the number of affected rows it counts is not
      // returned by this method.
      __deletionAdapterOfTSurveyTask.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the same id as item; missing rows are left alone.
  @Override
  public void update(final TSurveyTask item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so callers cannot tell whether a row was
      // matched.
      __updateAdapterOfTSurveyTask.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every listed task inside one transaction; an ABORT on any item throws past
  // setTransactionSuccessful and rolls back the whole batch.
  @Override
  public void update(final List<TSurveyTask> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item gets its own UPDATE run, with its id used both in SET and in WHERE.
      __updateAdapterOfTSurveyTask.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row whose crowId equals the argument, which may be several rows or none.
  @Override
  public void delete(final String crowId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the release in the finally block returns
    // it, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the only argument; null is bound as SQL NULL, which matches no row.
    if (crowId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, crowId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, but this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only once the
      // transaction is finished.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns all tasks with a matching crowId in the order SQLite yields them, since the SQL has no
  // ORDER BY.
  @Override
  public List<TSurveyTask> query(final String crowId) {
    // A null crowId binds NULL, which equals nothing in SQL, so the result is an empty list. The
    // list is also empty when no row has that crowId.
    final String _sql = "SELECT * FROM t_survey_task WHERE crowId = ?";
    // The pooled query is sized for one argument, the single placeholder in the SQL; it must be
    // released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (crowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crowId);
    }
    // Same Room threading check as the writes; it runs after binding but before the cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal; the cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNo");
      final int _cursorIndexOfCrowId = CursorUtil.getColumnIndexOrThrow(_cursor, "crowId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreateByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createByName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
      final int _cursorIndexOfInformant = CursorUtil.getColumnIndexOrThrow(_cursor, "informant");
      final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
      final int _cursorIndexOfCaseReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "caseReportTime");
      final int _cursorIndexOfReportPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "reportPerson");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSurveyInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyInfoName");
      // Sizing the list by the cursor's row count avoids regrowth; with zero rows the method
      // returns an empty list, never null.
      final List<TSurveyTask> _result = new ArrayList<TSurveyTask>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0 and the loop ends
      // after the last row.
      while (_cursor.moveToNext()) {
        final TSurveyTask _item;
        final int _tmpId;
        // id is read as an int, matching the int that bind writes with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        // Each string column is tested for SQL NULL first, so stored NULLs come back as Java null
        // and not as a text value.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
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
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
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
        final String _tmpPolicyNo;
        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
          _tmpPolicyNo = null;
        } else {
          _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
        }
        final String _tmpInformant;
        if (_cursor.isNull(_cursorIndexOfInformant)) {
          _tmpInformant = null;
        } else {
          _tmpInformant = _cursor.getString(_cursorIndexOfInformant);
        }
        final String _tmpInsurance;
        if (_cursor.isNull(_cursorIndexOfInsurance)) {
          _tmpInsurance = null;
        } else {
          _tmpInsurance = _cursor.getString(_cursorIndexOfInsurance);
        }
        final String _tmpCaseReportTime;
        if (_cursor.isNull(_cursorIndexOfCaseReportTime)) {
          _tmpCaseReportTime = null;
        } else {
          _tmpCaseReportTime = _cursor.getString(_cursorIndexOfCaseReportTime);
        }
        final String _tmpReportPerson;
        if (_cursor.isNull(_cursorIndexOfReportPerson)) {
          _tmpReportPerson = null;
        } else {
          _tmpReportPerson = _cursor.getString(_cursorIndexOfReportPerson);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSurveyInfoName;
        if (_cursor.isNull(_cursorIndexOfSurveyInfoName)) {
          _tmpSurveyInfoName = null;
        } else {
          _tmpSurveyInfoName = _cursor.getString(_cursorIndexOfSurveyInfoName);
        }
        // Argument order must match the TSurveyTask constructor: id, userId, caseNo, crowId,
        // status, createDate, createByName, routeCode, routeName, policyNo, informant, insurance,
        // caseReportTime, reportPerson, phone, surveyInfoName.
        _item = new TSurveyTask(_tmpId,_tmpUserId,_tmpCaseNo,_tmpCrowId,_tmpStatus,_tmpCreateDate,_tmpCreateByName,_tmpRouteCode,_tmpRouteName,_tmpPolicyNo,_tmpInformant,_tmpInsurance,_tmpCaseReportTime,_tmpReportPerson,_tmpPhone,_tmpSurveyInfoName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is released back to Room's pool; both happen
      // even when mapping throws.
      _statement.release();
    }
  }

  // Looks up a single task by crowId and returns it, or null when there is none.
  @Override
  public TSurveyTask queryEntity(final String crowId) {
    // Same SQL as query, so any row that query would return could be the one picked here.
    final String _sql = "SELECT * FROM t_survey_task WHERE crowId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (crowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crowId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in the list queries, column positions are resolved by name before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNo");
      final int _cursorIndexOfCrowId = CursorUtil.getColumnIndexOrThrow(_cursor, "crowId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreateByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createByName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
      final int _cursorIndexOfInformant = CursorUtil.getColumnIndexOrThrow(_cursor, "informant");
      final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
      final int _cursorIndexOfCaseReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "caseReportTime");
      final int _cursorIndexOfReportPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "reportPerson");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSurveyInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyInfoName");
      final TSurveyTask _result;
      // Only the first row of the cursor is used. If several tasks share a crowId, the rest are
      // ignored, and with no ORDER BY which one comes first is not fixed. When no row matches, the
      // result is null rather than an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // From here on the single row is mapped exactly as each row is in the list queries, with
        // SQL NULL strings becoming Java null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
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
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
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
        final String _tmpPolicyNo;
        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
          _tmpPolicyNo = null;
        } else {
          _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
        }
        final String _tmpInformant;
        if (_cursor.isNull(_cursorIndexOfInformant)) {
          _tmpInformant = null;
        } else {
          _tmpInformant = _cursor.getString(_cursorIndexOfInformant);
        }
        final String _tmpInsurance;
        if (_cursor.isNull(_cursorIndexOfInsurance)) {
          _tmpInsurance = null;
        } else {
          _tmpInsurance = _cursor.getString(_cursorIndexOfInsurance);
        }
        final String _tmpCaseReportTime;
        if (_cursor.isNull(_cursorIndexOfCaseReportTime)) {
          _tmpCaseReportTime = null;
        } else {
          _tmpCaseReportTime = _cursor.getString(_cursorIndexOfCaseReportTime);
        }
        final String _tmpReportPerson;
        if (_cursor.isNull(_cursorIndexOfReportPerson)) {
          _tmpReportPerson = null;
        } else {
          _tmpReportPerson = _cursor.getString(_cursorIndexOfReportPerson);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSurveyInfoName;
        if (_cursor.isNull(_cursorIndexOfSurveyInfoName)) {
          _tmpSurveyInfoName = null;
        } else {
          _tmpSurveyInfoName = _cursor.getString(_cursorIndexOfSurveyInfoName);
        }
        // The object is built from the first row only; the cursor is not advanced further.
        _result = new TSurveyTask(_tmpId,_tmpUserId,_tmpCaseNo,_tmpCrowId,_tmpStatus,_tmpCreateDate,_tmpCreateByName,_tmpRouteCode,_tmpRouteName,_tmpPolicyNo,_tmpInformant,_tmpInsurance,_tmpCaseReportTime,_tmpReportPerson,_tmpPhone,_tmpSurveyInfoName);
      } else {
        // Null signals "no task with this crowId"; callers must check for it.
        _result = null;
      }
      // The single return point lets the finally block close the cursor and release the query on
      // both the found and the not-found paths.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the given user's tasks with the largest createDate first; a null userId binds NULL and
  // so yields an empty list.
  @Override
  public List<TSurveyTask> queryAll(final String userId) {
    // createDate is bound as a string, so ORDER BY compares it as text. For example, "9" sorts
    // before "10" in descending order, because the character '9' is greater than '1'.
    final String _sql = "SELECT * FROM t_survey_task WHERE userId = ? ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 is the user filter; null goes in as SQL NULL rather than an empty string.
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
      final int _cursorIndexOfCaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNo");
      final int _cursorIndexOfCrowId = CursorUtil.getColumnIndexOrThrow(_cursor, "crowId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreateByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createByName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
      final int _cursorIndexOfInformant = CursorUtil.getColumnIndexOrThrow(_cursor, "informant");
      final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
      final int _cursorIndexOfCaseReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "caseReportTime");
      final int _cursorIndexOfReportPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "reportPerson");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSurveyInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyInfoName");
      // Rows arrive already sorted by the SQL, and the loop appends them in that order, so the
      // list keeps the createDate ordering.
      final List<TSurveyTask> _result = new ArrayList<TSurveyTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TSurveyTask _item;
        final int _tmpId;
        // Row mapping is the same as in query: an int id, then fifteen strings with NULL turned
        // into null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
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
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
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
        final String _tmpPolicyNo;
        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
          _tmpPolicyNo = null;
        } else {
          _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
        }
        final String _tmpInformant;
        if (_cursor.isNull(_cursorIndexOfInformant)) {
          _tmpInformant = null;
        } else {
          _tmpInformant = _cursor.getString(_cursorIndexOfInformant);
        }
        final String _tmpInsurance;
        if (_cursor.isNull(_cursorIndexOfInsurance)) {
          _tmpInsurance = null;
        } else {
          _tmpInsurance = _cursor.getString(_cursorIndexOfInsurance);
        }
        final String _tmpCaseReportTime;
        if (_cursor.isNull(_cursorIndexOfCaseReportTime)) {
          _tmpCaseReportTime = null;
        } else {
          _tmpCaseReportTime = _cursor.getString(_cursorIndexOfCaseReportTime);
        }
        final String _tmpReportPerson;
        if (_cursor.isNull(_cursorIndexOfReportPerson)) {
          _tmpReportPerson = null;
        } else {
          _tmpReportPerson = _cursor.getString(_cursorIndexOfReportPerson);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSurveyInfoName;
        if (_cursor.isNull(_cursorIndexOfSurveyInfoName)) {
          _tmpSurveyInfoName = null;
        } else {
          _tmpSurveyInfoName = _cursor.getString(_cursorIndexOfSurveyInfoName);
        }
        _item = new TSurveyTask(_tmpId,_tmpUserId,_tmpCaseNo,_tmpCrowId,_tmpStatus,_tmpCreateDate,_tmpCreateByName,_tmpRouteCode,_tmpRouteName,_tmpPolicyNo,_tmpInformant,_tmpInsurance,_tmpCaseReportTime,_tmpReportPerson,_tmpPhone,_tmpSurveyInfoName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's tasks whose routeCode contains the given text anywhere, newest createDate
  // first.
  @Override
  public List<TSurveyTask> queryAll(final String userId, final String routeCode) {
    // The pattern is built in SQL as '%' || routeCode || '%', so "A1" matches "XA12" but not a
    // NULL routeCode. An empty routeCode gives '%%', which matches every non-NULL routeCode, and %
    // or _ inside the argument act as LIKE wildcards. SQLite's LIKE ignores case for ASCII letters
    // by default.
    final String _sql = "SELECT * FROM t_survey_task WHERE userId = ? AND routeCode LIKE '%'||?||'%' ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Index 2 is the routeCode placeholder inside the LIKE pattern; index 1 is userId.
    _argIndex = 2;
    // A null routeCode makes the concatenated pattern NULL, so LIKE is never true and the result
    // is an empty list.
    if (routeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeCode);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened only after both placeholders are bound; an unbound placeholder would be
    // treated as NULL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNo");
      final int _cursorIndexOfCrowId = CursorUtil.getColumnIndexOrThrow(_cursor, "crowId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfCreateByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createByName");
      final int _cursorIndexOfRouteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "routeCode");
      final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
      final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
      final int _cursorIndexOfInformant = CursorUtil.getColumnIndexOrThrow(_cursor, "informant");
      final int _cursorIndexOfInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "insurance");
      final int _cursorIndexOfCaseReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "caseReportTime");
      final int _cursorIndexOfReportPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "reportPerson");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSurveyInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyInfoName");
      // An empty result gives an empty list; the method never returns null.
      final List<TSurveyTask> _result = new ArrayList<TSurveyTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TSurveyTask _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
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
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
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
        final String _tmpPolicyNo;
        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
          _tmpPolicyNo = null;
        } else {
          _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
        }
        final String _tmpInformant;
        if (_cursor.isNull(_cursorIndexOfInformant)) {
          _tmpInformant = null;
        } else {
          _tmpInformant = _cursor.getString(_cursorIndexOfInformant);
        }
        final String _tmpInsurance;
        if (_cursor.isNull(_cursorIndexOfInsurance)) {
          _tmpInsurance = null;
        } else {
          _tmpInsurance = _cursor.getString(_cursorIndexOfInsurance);
        }
        final String _tmpCaseReportTime;
        if (_cursor.isNull(_cursorIndexOfCaseReportTime)) {
          _tmpCaseReportTime = null;
        } else {
          _tmpCaseReportTime = _cursor.getString(_cursorIndexOfCaseReportTime);
        }
        final String _tmpReportPerson;
        if (_cursor.isNull(_cursorIndexOfReportPerson)) {
          _tmpReportPerson = null;
        } else {
          _tmpReportPerson = _cursor.getString(_cursorIndexOfReportPerson);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSurveyInfoName;
        if (_cursor.isNull(_cursorIndexOfSurveyInfoName)) {
          _tmpSurveyInfoName = null;
        } else {
          _tmpSurveyInfoName = _cursor.getString(_cursorIndexOfSurveyInfoName);
        }
        _item = new TSurveyTask(_tmpId,_tmpUserId,_tmpCaseNo,_tmpCrowId,_tmpStatus,_tmpCreateDate,_tmpCreateByName,_tmpRouteCode,_tmpRouteName,_tmpPolicyNo,_tmpInformant,_tmpInsurance,_tmpCaseReportTime,_tmpReportPerson,_tmpPhone,_tmpSurveyInfoName);
        _result.add(_item);
      }
      // The returned list belongs to the caller; the cursor behind it is closed in the finally
      // block below.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to an int or a String, which Room stores directly, so no type converters are
  // needed and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
