/*
 * Room database implementation with one table, event, whose only column is a TEXT primary key id.
 * createOpenHelper defines schema version 1 through a RoomOpenHelper delegate that creates, drops,
 * validates and opens the database, and then builds the platform helper from the given
 * configuration. onOpen stores the open database and starts invalidation tracking for the event
 * table before registered callbacks run. eventDao lazily builds a single EventDao_Impl over this
 * database. clearAllTables empties the table inside a transaction and then compacts the file.
 */
package com.dranotix.tickets.newarchitecture.core.database;

import android.content.Context;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao;
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao_Impl;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CoreDatabase_Impl extends CoreDatabase {
    /**
     * Volatile so that a DAO published by one thread inside the synchronized block is seen fully
     * built by readers that skip the lock.
     */
    private volatile EventDao _eventDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed here is the schema version. The same identity hash string is written into
        // room_master_table and given as the expected hash, and Room compares the two to decide
        // whether the stored schema matches.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE keeps exactly one such row
                // even if creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4ae8aa27ca2540bda98eebf1c61489b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `event`");
                List list = CoreDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    list.getClass();
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = CoreDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    list.getClass();
                    Intrinsics.checkNotNullParameter(db, "db");
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Sets the database and initialises the invalidation tracker before the callbacks
                // are notified, so that a callback which queries already finds tracking in place.
                CoreDatabase_Impl.this.mDatabase = db;
                CoreDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = CoreDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                Intrinsics.checkNotNullParameter(db, "db");
                // Removes the full-text sync triggers before migration steps run, so that a schema
                // change does not fire stale triggers.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of event: one column id, type TEXT, not null,
                // primary-key position 1, with no foreign keys and no indices.
                HashMap map = new HashMap(1);
                map.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo locationSettingsRepository = new TableInfo("event", map, hashSet, hashSet2);
                Intrinsics.checkNotNullParameter(db, "database");
                TableInfo locationSettingsRepositoryRead = TableInfo.Companion.read(db, "event");
                // Any difference fails validation, such as an extra column or id not being TEXT.
                // The message holds both the expected and the found table description.
                if (!locationSettingsRepository.equals(locationSettingsRepositoryRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "event(com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent).\n Expected:\n" + locationSettingsRepository + "\n Found:\n" + locationSettingsRepositoryRead);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e4ae8aa27ca2540bda98eebf1c61489b", "e4ae8aa27ca2540bda98eebf1c61489b");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // Blocking work, so it is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally so it happens even if the delete fails. A FULL checkpoint copies the
            // write-ahead log back into the main file before the file is compacted.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so compaction is skipped when an outer
            // transaction is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observes only the event table, with no shadow tables and no view-to-table mappings.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "event");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Declares the converters EventDao needs, which is an empty list.
        map.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        return map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    @Override
    public EventDao eventDao() {
        EventDao eventDao;
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            eventDao = this._eventDao;
        }
        return eventDao;
    }
}
