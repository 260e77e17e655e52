/*
 * Builds the concrete database behind AppDatabase and hands out its DAOs. createOpenHelper wires
 * an open callback at schema version 11; on a fresh file it creates all eight tables and records
 * the identity hash. createInvalidationTracker watches the same eight tables. Each DAO accessor
 * builds its implementation on the first call and reuses it afterwards. No auto-migrations are
 * declared. The table list is repeated in createAllTables, createInvalidationTracker and
 * clearAllTables, so adding a table means changing all three together with the hash.
 */
package com.mellano.module_db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.mellano.module_db.dao.LossDao;
import com.mellano.module_db.dao.LossDao_Impl;
import com.mellano.module_db.dao.PointDao;
import com.mellano.module_db.dao.PointDao_Impl;
import com.mellano.module_db.dao.RoadProjectDao;
import com.mellano.module_db.dao.RoadProjectDao_Impl;
import com.mellano.module_db.dao.ShapePointDao;
import com.mellano.module_db.dao.ShapePointDao_Impl;
import com.mellano.module_db.dao.SurveyOpinionsDao;
import com.mellano.module_db.dao.SurveyOpinionsDao_Impl;
import com.mellano.module_db.dao.SurveyTaskDao;
import com.mellano.module_db.dao.SurveyTaskDao_Impl;
import com.mellano.module_db.dao.VideoCollectDao;
import com.mellano.module_db.dao.VideoCollectDao_Impl;
import com.mellano.module_db.dao.WindPatrolDao;
import com.mellano.module_db.dao.WindPatrolDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link AppDatabase} in the form Room 2.4.2 generates (written by hand, as the
 * build runs no Room annotation processor). The tables and the identity hash are the ones of the
 * version-11 schema in assets/AppDatabase/11.json, which AddColumnMigration reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile and starts null. Its accessor fills it once under a lock, so a
  // thread that reads a non-null value also sees the fully built object.
  private volatile SurveyOpinionsDao _surveyOpinionsDao;

  private volatile VideoCollectDao _videoCollectDao;

  private volatile RoadProjectDao _roadProjectDao;

  private volatile ShapePointDao _shapePointDao;

  private volatile SurveyTaskDao _surveyTaskDao;

  private volatile PointDao _pointDao;

  private volatile LossDao _lossDao;

  private volatile WindPatrolDao _windPatrolDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries version 11. The same hash is passed both as the expected identity hash
    // and as the legacy hash. RoomOpenHelper compares them with the hash stored in
    // room_master_table when an existing file is opened, so this string must match the one written
    // in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Like t_shape_point and t_survey_task, this table's id is a plain INTEGER primary key
        // with no AUTOINCREMENT. Unlike the other five tables, when SQLite picks the id, an id
        // freed by deleting the highest row can be handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_survey_opinions` (`id` INTEGER NOT NULL, `caseNo` TEXT NOT NULL, `crowId` TEXT NOT NULL, `company` TEXT NOT NULL, `surveyor` TEXT NOT NULL, `behalf` TEXT NOT NULL, `year` TEXT NOT NULL, `month` TEXT NOT NULL, `day` TEXT NOT NULL, `companyOpinionsText` TEXT NOT NULL, `companySignFilepath` TEXT NOT NULL, `personOpinions` TEXT NOT NULL, `personSignFilepath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The trailing underscore is part of the table name. VideoCollectDao_Impl's queries, the
        // tracker list and the clear list all use it exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_video_collect_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `regionCode` TEXT NOT NULL, `routeName` TEXT NOT NULL, `routeCode` TEXT NOT NULL, `serialNum` TEXT NOT NULL, `pileStart` TEXT NOT NULL, `pileEnd` TEXT NOT NULL, `captureMileage` TEXT NOT NULL, `startCollectionTime` TEXT NOT NULL, `endCollectionTime` TEXT NOT NULL, `location` TEXT NOT NULL, `timeCollection` TEXT NOT NULL, `remarks` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `createTime` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_road_project` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userNo` TEXT NOT NULL, `status` TEXT NOT NULL, `ldbm` TEXT NOT NULL, `ldmc` TEXT NOT NULL, `qdzh` TEXT NOT NULL, `zdzh` TEXT NOT NULL, `cjsj` TEXT NOT NULL, `shape` TEXT NOT NULL, `objectId` TEXT NOT NULL, `source` TEXT NOT NULL, `roadType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_shape_point` (`id` INTEGER NOT NULL, `lng` REAL NOT NULL, `lat` REAL NOT NULL, `time` TEXT NOT NULL, `parentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_survey_task` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `caseNo` TEXT NOT NULL, `crowId` TEXT NOT NULL, `status` TEXT NOT NULL, `createDate` TEXT NOT NULL, `createByName` TEXT NOT NULL, `routeCode` TEXT NOT NULL, `routeName` TEXT NOT NULL, `policyNo` TEXT NOT NULL, `informant` TEXT NOT NULL, `insurance` TEXT NOT NULL, `caseReportTime` TEXT NOT NULL, `reportPerson` TEXT NOT NULL, `phone` TEXT NOT NULL, `surveyInfoName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL, `caseNo` TEXT NOT NULL, `crowId` TEXT NOT NULL, `address` TEXT NOT NULL, `routeCode` TEXT NOT NULL, `routeName` TEXT NOT NULL, `zh` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `zbFlag` TEXT NOT NULL, `remark` TEXT NOT NULL, `disName` TEXT NOT NULL, `checkItemCount` INTEGER NOT NULL, `imgJson` TEXT NOT NULL, `videoJson` TEXT NOT NULL, `audioJson` TEXT NOT NULL, `selected` INTEGER NOT NULL, `expand` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_loss` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL, `caseNo` TEXT NOT NULL, `crowId` TEXT NOT NULL, `accidentPointId` TEXT NOT NULL, `lossId` TEXT NOT NULL, `ssxmFirst` TEXT NOT NULL, `ssxmSecond` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `length` TEXT NOT NULL, `width` TEXT NOT NULL, `height` TEXT NOT NULL, `highType` TEXT NOT NULL, `checkSsl` TEXT NOT NULL, `uiType` TEXT NOT NULL, `unit` TEXT NOT NULL, `price` TEXT NOT NULL, `totalPrice` TEXT NOT NULL, `bz` TEXT NOT NULL, `imgJson` TEXT NOT NULL, `isCover` INTEGER NOT NULL, `coverCheckCrowid` TEXT NOT NULL, `coverCheckShortName` TEXT NOT NULL, `selected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_wind_patrol` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `crowid` TEXT NOT NULL, `createDate` TEXT NOT NULL, `createByName` TEXT NOT NULL, `phone` TEXT NOT NULL, `regionCode` TEXT NOT NULL, `routeName` TEXT NOT NULL, `routeCode` TEXT NOT NULL, `sectionCode` TEXT NOT NULL, `zh` TEXT NOT NULL, `jd` REAL NOT NULL, `wd` REAL NOT NULL, `remarks` TEXT NOT NULL, `description` TEXT NOT NULL, `updateTime` TEXT NOT NULL, `imgJson` TEXT NOT NULL, `videoJson` TEXT NOT NULL, `audioJson` TEXT NOT NULL)");
        // Runs once the eight tables are created. The fixed id with INSERT OR REPLACE keeps
        // exactly one hash row in room_master_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd45c207fa6ff4a0be187f2f90000f41')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {

        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables. Each registered callback gets
        // the same connection, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before any registered
        // onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration runs; onPostMigrate
        // has nothing to restore afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {

        // Accepts the schema as valid without reading any table info, so no column check happens
        // at open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bd45c207fa6ff4a0be187f2f90000f41", "bd45c207fa6ff4a0be187f2f90000f41");
    // The helper is built from the configuration's own factory and file name, with the callback
    // above handling create, open and migrate events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty and only the eight table names are
    // watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_survey_opinions", "t_video_collect_", "t_road_project", "t_shape_point", "t_survey_task", "t_point", "t_loss", "t_wind_patrol");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so a failure part way through leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_survey_opinions`");
      _db.execSQL("DELETE FROM `t_video_collect_`");
      _db.execSQL("DELETE FROM `t_road_project`");
      _db.execSQL("DELETE FROM `t_shape_point`");
      _db.execSQL("DELETE FROM `t_survey_task`");
      _db.execSQL("DELETE FROM `t_point`");
      _db.execSQL("DELETE FROM `t_loss`");
      _db.execSQL("DELETE FROM `t_wind_patrol`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint copies the write-ahead log back into the main file, and VACUUM then
      // rebuilds the file to release the freed pages. SQLite rejects VACUUM inside a transaction,
      // so it is skipped when an outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires;
    // VideoCollectDao_Impl supplies an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SurveyOpinionsDao.class, SurveyOpinionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoCollectDao.class, VideoCollectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoadProjectDao.class, RoadProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShapePointDao.class, ShapePointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyTaskDao.class, SurveyTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PointDao.class, PointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LossDao.class, LossDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WindPatrolDao.class, WindPatrolDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both auto-migration hooks return empty collections, so no automatic migration runs between
    // versions.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public SurveyOpinionsDao surveyOpinionDao() {
    // Double-checked lazy creation: the unlocked read serves the common case, and the second null
    // check inside the lock stops two threads from each building a DAO. The same pattern repeats
    // in every accessor below.
    if (_surveyOpinionsDao != null) {
      return _surveyOpinionsDao;
    } else {
      synchronized(this) {
        if(_surveyOpinionsDao == null) {
          // The implementation receives this database, so all DAOs share its connection and its
          // transactions.
          _surveyOpinionsDao = new SurveyOpinionsDao_Impl(this);
        }
        return _surveyOpinionsDao;
      }
    }
  }

  @Override
  public VideoCollectDao videoCollectDao() {
    if (_videoCollectDao != null) {
      return _videoCollectDao;
    } else {
      synchronized(this) {
        if(_videoCollectDao == null) {
          // VideoCollectDao_Impl builds its insert adapter and delete statement in this
          // constructor, so those also exist once per database.
          _videoCollectDao = new VideoCollectDao_Impl(this);
        }
        return _videoCollectDao;
      }
    }
  }

  @Override
  public RoadProjectDao roadProjectDao() {
    if (_roadProjectDao != null) {
      return _roadProjectDao;
    } else {
      synchronized(this) {
        if(_roadProjectDao == null) {
          _roadProjectDao = new RoadProjectDao_Impl(this);
        }
        return _roadProjectDao;
      }
    }
  }

  @Override
  public ShapePointDao shapePointDao() {
    if (_shapePointDao != null) {
      return _shapePointDao;
    } else {
      synchronized(this) {
        if(_shapePointDao == null) {
          _shapePointDao = new ShapePointDao_Impl(this);
        }
        return _shapePointDao;
      }
    }
  }

  @Override
  public SurveyTaskDao surveyTaskDao() {
    if (_surveyTaskDao != null) {
      return _surveyTaskDao;
    } else {
      synchronized(this) {
        if(_surveyTaskDao == null) {
          _surveyTaskDao = new SurveyTaskDao_Impl(this);
        }
        return _surveyTaskDao;
      }
    }
  }

  @Override
  public PointDao pointDao() {
    if (_pointDao != null) {
      return _pointDao;
    } else {
      synchronized(this) {
        if(_pointDao == null) {
          _pointDao = new PointDao_Impl(this);
        }
        return _pointDao;
      }
    }
  }

  @Override
  public LossDao lossDao() {
    if (_lossDao != null) {
      return _lossDao;
    } else {
      synchronized(this) {
        if(_lossDao == null) {
          _lossDao = new LossDao_Impl(this);
        }
        return _lossDao;
      }
    }
  }

  @Override
  public WindPatrolDao windPatrolDao() {
    if (_windPatrolDao != null) {
      return _windPatrolDao;
    } else {
      synchronized(this) {
        // Constructed once per database instance, like the DAOs of the other seven accessors.
        if(_windPatrolDao == null) {
          _windPatrolDao = new WindPatrolDao_Impl(this);
        }
        return _windPatrolDao;
      }
    }
  }
}
