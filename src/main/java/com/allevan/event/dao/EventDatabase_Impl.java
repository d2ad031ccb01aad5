/*
 * Defines the concrete database for an event schema of five tables: content activities, schedule
 * items, time slots, stages and performers. createOpenHelper gives the framework a delegate that
 * creates, drops, opens and validates those tables, and wraps that delegate in an open helper
 * built by the factory the caller configured. When the framework opens the database, onOpen stores
 * the live connection and starts invalidation tracking over the same five tables. Six DAO getters
 * each lazily build one shared DAO bound to this database, using double-checked locking on
 * volatile fields. clearAllTables empties every table in one transaction and then compacts the
 * file.
 */
package com.allevan.event.dao;

import jvminternal.Intrinsics;

import timeslot.TimeSlotDao;
import timeslot.TimeSlotDao_Impl;

import performerimpl.PerformerDao_Impl;

import contentactivity.ContentActivityDao;
import contentactivity.ContentActivityDao_Impl;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.RoomDatabase;
import room.RoomOpenHelper;

import roommigration.Migration;

import stageimpl.StageDao_Impl;

import roomutil.DBUtil;
import roomutil.TableInfo;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

import performer.PerformerDao;

import scheduleitem.ScheduleItemDao;
import scheduleitem.ScheduleItemDao_Impl;

import schedule.ScheduleDao;
import schedule.ScheduleDao_Impl;
import schedule.ScheduleItemEntityInsertionAdapter;

import stage.StageDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of EventDatabase; all schema knowledge is repeated in three places
 * (createAllTables, onValidateSchema, createInvalidationTracker), and the three must agree table
 * by table and column by column.
 */
public final class EventDatabase_Impl extends EventDatabase {
    /**
     * Each DAO cache is null until its getter first runs, and is written only inside
     * synchronized(this); volatile lets the unlocked fast path in the getters see a fully built
     * instance.
     */
    public volatile ContentActivityDao_Impl _contentActivityDao;
    public volatile PerformerDao_Impl _performerDao;
    public volatile ScheduleDao_Impl _scheduleDao;
    public volatile ScheduleItemDao_Impl _scheduleItemDao;
    public volatile StageDao_Impl _stageDao;
    public volatile TimeSlotDao_Impl _timeSlotDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The anonymous delegate holds every schema hook the open helper calls; it reaches this
        // database's state through EventDatabase_Impl.this.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run on a file that already holds the table without
                // failing; no table declares foreign keys or indexes, which is why every
                // foreign-key and index set in onValidateSchema is empty.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ContentActivityEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `activityOrder` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleItemEntity` (`id` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `stageId` INTEGER, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `performerIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TimeSlotEntity` (`id` INTEGER NOT NULL, `scheduleItemId` INTEGER NOT NULL, `dayOfEvent` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `StageEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `stageDetailLink` TEXT, `stageOrder` INTEGER, PRIMARY KEY(`id`))");
                // PerformerEntity is the only table keyed by TEXT rather than INTEGER, and its
                // `order` column needs backticks because ORDER is an SQL keyword.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PerformerEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `order` INTEGER, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row, and the stored string
                // matches the first of the two strings passed to the RoomOpenHelper constructor.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5491add9bbde740c7d7f0f24e57b35a')");
            }

            // Drops only the five data tables; room_master_table is left in place, and IF EXISTS
            // keeps a partly created schema from making the drop fail.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ContentActivityEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ScheduleItemEntity`");
                db.execSQL("DROP TABLE IF EXISTS `TimeSlotEntity`");
                db.execSQL("DROP TABLE IF EXISTS `StageEntity`");
                db.execSQL("DROP TABLE IF EXISTS `PerformerEntity`");
                List<RoomDatabase.Callback> list = EventDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = EventDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        Intrinsics.e(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Order matters: the connection is stored first, the invalidation tracker is set
                // up on it next, and only then are callbacks told, so a callback's onOpen runs
                // against a database that is already tracked.
                EventDatabase_Impl.this.mDatabase = db;
                EventDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = EventDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) throws IOException {
                // Runs before any migration step touches the schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing needs to happen after a migration, so this hook is left empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares the schema actually on disk with the expected one, table by table in a
            // fixed order, and returns on the first mismatch, so only the first differing table is
            // reported; a result of true is reached only when all five match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) throws IOException {
                // Capacity 7 equals this table's column count; in each Column the last argument is
                // true exactly for columns declared NOT NULL in createAllTables, for example true
                // for name and false for subtitle.
                HashMap<String, TableInfo.Column> _columnsContentActivityEntity = new HashMap<>(7);
                _columnsContentActivityEntity.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
                _columnsContentActivityEntity.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                _columnsContentActivityEntity.put("subtitle", new TableInfo.Column(0, 1, "subtitle", "TEXT", null, false));
                _columnsContentActivityEntity.put("description", new TableInfo.Column(0, 1, "description", "TEXT", null, false));
                _columnsContentActivityEntity.put("photos", new TableInfo.Column(0, 1, "photos", "TEXT", null, true));
                _columnsContentActivityEntity.put("tags", new TableInfo.Column(0, 1, "tags", "TEXT", null, true));
                _columnsContentActivityEntity.put("activityOrder", new TableInfo.Column(0, 1, "activityOrder", "INTEGER", null, false));
                // Empty sets state that the table has no foreign keys or indexes; adding either to
                // the CREATE statement without adding it here would make validation fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysContentActivityEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesContentActivityEntity = new HashSet<>(0);
                TableInfo _infoContentActivityEntity = new TableInfo("ContentActivityEntity", _columnsContentActivityEntity, _foreignKeysContentActivityEntity, _indicesContentActivityEntity);
                // TableInfo.read builds the same kind of description from the live database, so
                // equals compares name, columns, foreign keys and indexes in one step.
                TableInfo _existingContentActivityEntity = TableInfo.read(db, "ContentActivityEntity");
                if (!_infoContentActivityEntity.equals(_existingContentActivityEntity)) {
                    // The message names the table and its entity class and prints both the
                    // expected and the found description, which is what shows up when an on-disk
                    // schema drifts.
                    return new RoomOpenHelper.ValidationResult(false, "ContentActivityEntity(com.allevan.event.activity.data.database.ContentActivityEntity).\n Expected:\n" + _infoContentActivityEntity + "\n Found:\n" + _existingContentActivityEntity);
                }
                // Nine entries, matching the nine columns of ScheduleItemEntity; stageId is the
                // one nullable INTEGER besides nothing else in this table, so its flag is false
                // while activityId's is true.
                HashMap<String, TableInfo.Column> _columnsScheduleItemEntity = new HashMap<>(9);
                _columnsScheduleItemEntity.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
                _columnsScheduleItemEntity.put("activityId", new TableInfo.Column(0, 1, "activityId", "INTEGER", null, true));
                _columnsScheduleItemEntity.put("stageId", new TableInfo.Column(0, 1, "stageId", "INTEGER", null, false));
                _columnsScheduleItemEntity.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                _columnsScheduleItemEntity.put("subtitle", new TableInfo.Column(0, 1, "subtitle", "TEXT", null, false));
                _columnsScheduleItemEntity.put("description", new TableInfo.Column(0, 1, "description", "TEXT", null, false));
                _columnsScheduleItemEntity.put("photos", new TableInfo.Column(0, 1, "photos", "TEXT", null, true));
                _columnsScheduleItemEntity.put("tags", new TableInfo.Column(0, 1, "tags", "TEXT", null, true));
                _columnsScheduleItemEntity.put("performerIds", new TableInfo.Column(0, 1, "performerIds", "TEXT", null, true));
                HashSet<TableInfo.ForeignKey> _foreignKeysScheduleItemEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesScheduleItemEntity = new HashSet<>(0);
                TableInfo _infoScheduleItemEntity = new TableInfo("ScheduleItemEntity", _columnsScheduleItemEntity, _foreignKeysScheduleItemEntity, _indicesScheduleItemEntity);
                TableInfo _existingScheduleItemEntity = TableInfo.read(db, "ScheduleItemEntity");
                if (!_infoScheduleItemEntity.equals(_existingScheduleItemEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ScheduleItemEntity(com.allevan.event.scheduleItem.data.database.ScheduleItemEntity).\n Expected:\n" + _infoScheduleItemEntity + "\n Found:\n" + _existingScheduleItemEntity);
                }
                // TimeSlotEntity has five columns; only startDate and endDate are nullable, so
                // only they carry false.
                HashMap<String, TableInfo.Column> _columnsTimeSlotEntity = new HashMap<>(5);
                _columnsTimeSlotEntity.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
                _columnsTimeSlotEntity.put("scheduleItemId", new TableInfo.Column(0, 1, "scheduleItemId", "INTEGER", null, true));
                _columnsTimeSlotEntity.put("dayOfEvent", new TableInfo.Column(0, 1, "dayOfEvent", "TEXT", null, true));
                _columnsTimeSlotEntity.put("startDate", new TableInfo.Column(0, 1, "startDate", "TEXT", null, false));
                _columnsTimeSlotEntity.put("endDate", new TableInfo.Column(0, 1, "endDate", "TEXT", null, false));
                HashSet<TableInfo.ForeignKey> _foreignKeysTimeSlotEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTimeSlotEntity = new HashSet<>(0);
                TableInfo _infoTimeSlotEntity = new TableInfo("TimeSlotEntity", _columnsTimeSlotEntity, _foreignKeysTimeSlotEntity, _indicesTimeSlotEntity);
                TableInfo _existingTimeSlotEntity = TableInfo.read(db, "TimeSlotEntity");
                if (!_infoTimeSlotEntity.equals(_existingTimeSlotEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TimeSlotEntity(com.allevan.event.timeSlot.data.database.TimeSlotEntity).\n Expected:\n" + _infoTimeSlotEntity + "\n Found:\n" + _existingTimeSlotEntity);
                }
                // StageEntity's two optional columns, stageDetailLink and stageOrder, are the ones
                // with false alongside subtitle.
                HashMap<String, TableInfo.Column> _columnsStageEntity = new HashMap<>(7);
                _columnsStageEntity.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
                _columnsStageEntity.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                _columnsStageEntity.put("subtitle", new TableInfo.Column(0, 1, "subtitle", "TEXT", null, false));
                _columnsStageEntity.put("photos", new TableInfo.Column(0, 1, "photos", "TEXT", null, true));
                _columnsStageEntity.put("tags", new TableInfo.Column(0, 1, "tags", "TEXT", null, true));
                _columnsStageEntity.put("stageDetailLink", new TableInfo.Column(0, 1, "stageDetailLink", "TEXT", null, false));
                _columnsStageEntity.put("stageOrder", new TableInfo.Column(0, 1, "stageOrder", "INTEGER", null, false));
                HashSet<TableInfo.ForeignKey> _foreignKeysStageEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesStageEntity = new HashSet<>(0);
                TableInfo _infoStageEntity = new TableInfo("StageEntity", _columnsStageEntity, _foreignKeysStageEntity, _indicesStageEntity);
                TableInfo _existingStageEntity = TableInfo.read(db, "StageEntity");
                if (!_infoStageEntity.equals(_existingStageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "StageEntity(com.allevan.event.stage.data.StageEntity).\n Expected:\n" + _infoStageEntity + "\n Found:\n" + _existingStageEntity);
                }
                HashMap<String, TableInfo.Column> _columnsPerformerEntity = new HashMap<>(7);
                // The id type here must stay TEXT to match the CREATE statement; declaring INTEGER
                // would fail the equals check for PerformerEntity.
                _columnsPerformerEntity.put("id", new TableInfo.Column(1, 1, "id", "TEXT", null, true));
                _columnsPerformerEntity.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
                _columnsPerformerEntity.put("subtitle", new TableInfo.Column(0, 1, "subtitle", "TEXT", null, false));
                _columnsPerformerEntity.put("description", new TableInfo.Column(0, 1, "description", "TEXT", null, false));
                _columnsPerformerEntity.put("order", new TableInfo.Column(0, 1, "order", "INTEGER", null, false));
                _columnsPerformerEntity.put("photos", new TableInfo.Column(0, 1, "photos", "TEXT", null, true));
                _columnsPerformerEntity.put("tags", new TableInfo.Column(0, 1, "tags", "TEXT", null, true));
                HashSet<TableInfo.ForeignKey> _foreignKeysPerformerEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPerformerEntity = new HashSet<>(0);
                TableInfo _infoPerformerEntity = new TableInfo("PerformerEntity", _columnsPerformerEntity, _foreignKeysPerformerEntity, _indicesPerformerEntity);
                TableInfo _existingPerformerEntity = TableInfo.read(db, "PerformerEntity");
                if (!_infoPerformerEntity.equals(_existingPerformerEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PerformerEntity(com.allevan.event.performers.data.database.PerformerEntity).\n Expected:\n" + _infoPerformerEntity + "\n Found:\n" + _existingPerformerEntity);
                }
                // Reached only after all five tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5491add9bbde740c7d7f0f24e57b35a", "e25d6fcc9221f758acd904e14ad92ec0");
        // Bundles the caller's context and database name with the delegate; the factory from the
        // same configuration turns that bundle into the actual helper, and no database is opened
        // at this point.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openHelper, false, false);
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables and no views; the five names
        // passed after them are the tables whose changes the tracker watches, so a new table must
        // be added here too.
        HashMap<String, Set<String>> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ContentActivityEntity", "ScheduleItemEntity", "TimeSlotEntity", "StageEntity", "PerformerEntity");
    }

    @Override
    public void clearAllTables() {
        // The base-class thread check runs before any connection is taken.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction: setTransactionSuccessful is reached only if
            // every delete succeeded, so either all tables are emptied or none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ContentActivityEntity`");
            _db.execSQL("DELETE FROM `ScheduleItemEntity`");
            _db.execSQL("DELETE FROM `TimeSlotEntity`");
            _db.execSQL("DELETE FROM `StageEntity`");
            _db.execSQL("DELETE FROM `PerformerEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction always runs and rolls back when setTransactionSuccessful was not
            // reached; the checkpoint and VACUUM that follow run in both cases.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction, so compaction is skipped when a
            // caller's outer transaction is still active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each of the six DAO interfaces maps to the same empty list, meaning none of them
        // requires a type converter.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        List<Class<?>> emptyConverters = Collections.emptyList();
        _typeConvertersMap.put(ContentActivityDao.class, emptyConverters);
        _typeConvertersMap.put(PerformerDao.class, emptyConverters);
        _typeConvertersMap.put(TimeSlotDao.class, emptyConverters);
        _typeConvertersMap.put(StageDao.class, emptyConverters);
        _typeConvertersMap.put(ScheduleItemDao.class, emptyConverters);
        _typeConvertersMap.put(ScheduleDao.class, emptyConverters);
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set: no auto-migration specs are required.
        Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // Returns an empty list: this database declares no auto-migrations.
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    /**
     * Returns the ContentActivityDao. Fast path reads the volatile field without locking; the slow
     * path re-checks under synchronized(this), so concurrent first callers still create only one
     * instance, and the value read inside the lock is what gets returned.
     */
    @Override
    public final ContentActivityDao getAutomationDao() {
        ContentActivityDao_Impl contentActivityDao_Impl;
        if (this._contentActivityDao != null) {
            return this._contentActivityDao;
        }
        synchronized (this) {
            if (this._contentActivityDao == null) {
                this._contentActivityDao = new ContentActivityDao_Impl(this);
            }
            contentActivityDao_Impl = this._contentActivityDao;
        }
        return contentActivityDao_Impl;
    }

    /**
     * Returns the ScheduleDao, using the same double-checked locking as the other getters.
     */
    @Override
    public final ScheduleDao getBookmarkDao() {
        ScheduleDao_Impl scheduleDao_Impl;
        if (this._scheduleDao != null) {
            return this._scheduleDao;
        }
        synchronized (this) {
            if (this._scheduleDao == null) {
                // This DAO is built field by field rather than through a constructor; both __db
                // and the insertion adapter are set before the instance is stored in the volatile
                // field, so no thread can observe it half assembled.
                ScheduleDao_Impl scheduleDao_Impl2 = new ScheduleDao_Impl();
                scheduleDao_Impl2.__db = this;
                scheduleDao_Impl2.__scheduleItemEntityInsertionAdapter = new ScheduleItemEntityInsertionAdapter(this);
                this._scheduleDao = scheduleDao_Impl2;
            }
            scheduleDao_Impl = this._scheduleDao;
        }
        return scheduleDao_Impl;
    }

    /**
     * Returns the PerformerDao; same lazy, single-instance pattern as getAutomationDao.
     */
    @Override
    public final PerformerDao getPerformerDao() {
        PerformerDao_Impl performerDao_Impl;
        if (this._performerDao != null) {
            return this._performerDao;
        }
        synchronized (this) {
            if (this._performerDao == null) {
                this._performerDao = new PerformerDao_Impl(this);
            }
            performerDao_Impl = this._performerDao;
        }
        return performerDao_Impl;
    }

    /**
     * Returns the StageDao; same lazy, single-instance pattern.
     */
    @Override
    public final StageDao getStageDao() {
        StageDao_Impl stageDao_Impl;
        if (this._stageDao != null) {
            return this._stageDao;
        }
        synchronized (this) {
            if (this._stageDao == null) {
                this._stageDao = new StageDao_Impl(this);
            }
            stageDao_Impl = this._stageDao;
        }
        return stageDao_Impl;
    }

    /**
     * Despite the getter's name, it builds and caches a TimeSlotDao_Impl and returns it as a
     * TimeSlotDao.
     */
    @Override
    public final TimeSlotDao getScheduleDao() {
        TimeSlotDao_Impl timeSlotDao_Impl;
        if (this._timeSlotDao != null) {
            return this._timeSlotDao;
        }
        synchronized (this) {
            if (this._timeSlotDao == null) {
                this._timeSlotDao = new TimeSlotDao_Impl(this);
            }
            timeSlotDao_Impl = this._timeSlotDao;
        }
        return timeSlotDao_Impl;
    }

    /**
     * Despite the getter's name, it builds and caches a ScheduleItemDao_Impl and returns it as a
     * ScheduleItemDao.
     */
    @Override
    public final ScheduleItemDao getTimeSlotDao() {
        ScheduleItemDao_Impl scheduleItemDao_Impl;
        if (this._scheduleItemDao != null) {
            return this._scheduleItemDao;
        }
        synchronized (this) {
            if (this._scheduleItemDao == null) {
                this._scheduleItemDao = new ScheduleItemDao_Impl(this);
            }
            scheduleItemDao_Impl = this._scheduleItemDao;
        }
        return scheduleItemDao_Impl;
    }
}
