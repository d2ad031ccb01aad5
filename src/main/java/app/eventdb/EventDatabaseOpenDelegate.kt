package app.eventdb

import b3.f_2
import com.allevan.leapmobile.event.dao.EventDatabase_Impl
import app.wiring.a0_2
import ia.TableInfo
import ia.b_2
import na.SQLiteConnection

/**
 * Creates, drops and checks the five event tables. The second superclass argument is the same hash
 * string written into room_master_table in a, so keep the two in step when any table changes.
 */
public class EventDatabaseOpenDelegate(
    val `database`: EventDatabase_Impl,
) : a0_2(1, "d5491add9bbde740c7d7f0f24e57b35a", "e257746c34c2a612d0cb344caa5d195e") {
    /**
     * Every table uses IF NOT EXISTS, so running this where the tables already exist leaves their
     * rows alone. Column names, types and nullability here must match what g expects, or the check
     * in g fails.
     */
    override fun a(connection: SQLiteConnection) {
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS `ContentActivityEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `activityOrder` INTEGER, PRIMARY KEY(`id`))")
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS `ScheduleItemEntity` (`id` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `stageId` INTEGER, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `performerIds` TEXT NOT NULL, PRIMARY KEY(`id`))")
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS `TimeSlotEntity` (`id` INTEGER NOT NULL, `scheduleItemId` INTEGER NOT NULL, `dayOfEvent` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`id`))")
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS `StageEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `stageDetailLink` TEXT, `stageOrder` INTEGER, PRIMARY KEY(`id`))")
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS `PerformerEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `order` INTEGER, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The hash goes into the fixed row id 42. INSERT OR REPLACE keeps that a single row
        // however often this runs.
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        f_2.m(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5491add9bbde740c7d7f0f24e57b35a')")
    }

    /**
     * Drops only the five entity tables, not room_master_table. IF EXISTS lets this run when some
     * tables are already missing.
     */
    override fun b(connection: SQLiteConnection) {
        f_2.m(connection, "DROP TABLE IF EXISTS `ContentActivityEntity`")
        f_2.m(connection, "DROP TABLE IF EXISTS `ScheduleItemEntity`")
        f_2.m(connection, "DROP TABLE IF EXISTS `TimeSlotEntity`")
        f_2.m(connection, "DROP TABLE IF EXISTS `StageEntity`")
        f_2.m(connection, "DROP TABLE IF EXISTS `PerformerEntity`")
    }

    override fun c(connection: SQLiteConnection) {
    }

    override fun d(connection: SQLiteConnection) {
        database.internalInitInvalidationTracker(connection)
    }

    override fun e(connection: SQLiteConnection) {
    }

    override fun f(connection: SQLiteConnection) {
        b_2.a(connection)
    }

    /**
     * Checks the tables in the order they are created and returns on the first mismatch, so later
     * tables are not checked. The message holds both the expected and the found shape. The result
     * is true only when all five match.
     */
    override fun g(connection: SQLiteConnection): a0_2.a_2 {
        val _columnsContentActivityEntity: MutableMap<String, TableInfo.a_2> =
            mutableMapOf<String, TableInfo.a_2>()
        // The first argument is 1 only for the PRIMARY KEY column. The last flag is true exactly
        // for the columns declared NOT NULL in the CREATE statement.
        _columnsContentActivityEntity.put("id", TableInfo.a_2(1, 1, "id", "INTEGER", null, true))
        _columnsContentActivityEntity.put("name", TableInfo.a_2(0, 1, "name", "TEXT", null, true))
        _columnsContentActivityEntity.put("subtitle", TableInfo.a_2(0, 1, "subtitle", "TEXT", null, false))
        _columnsContentActivityEntity.put("description", TableInfo.a_2(0, 1, "description", "TEXT", null, false))
        _columnsContentActivityEntity.put("photos", TableInfo.a_2(0, 1, "photos", "TEXT", null, true))
        _columnsContentActivityEntity.put("tags", TableInfo.a_2(0, 1, "tags", "TEXT", null, true))
        _columnsContentActivityEntity.put("activityOrder", TableInfo.a_2(0, 1, "activityOrder", "INTEGER", null, false))
        // Left empty because the CREATE statements declare no foreign keys or indices.
        val _foreignKeysContentActivityEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesContentActivityEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoContentActivityEntity: TableInfo = TableInfo("ContentActivityEntity", _columnsContentActivityEntity, _foreignKeysContentActivityEntity, _indicesContentActivityEntity)
        // Reads the shape the table has on this connection now, including when it is missing or
        // differs.
        val _existingContentActivityEntity: TableInfo = TableInfo.read(connection, "ContentActivityEntity")
        if (!_infoContentActivityEntity.equals(_existingContentActivityEntity)) {
            return a0_2.a_2(false, "ContentActivityEntity(com.allevan.leapmobile.event.activity.data.database.ContentActivityEntity).\n"
                    + " Expected:\n" + _infoContentActivityEntity + "\n"
                    + " Found:\n" + _existingContentActivityEntity)
        }
        val _columnsScheduleItemEntity: MutableMap<String, TableInfo.a_2> =
            mutableMapOf<String, TableInfo.a_2>()
        _columnsScheduleItemEntity.put("id", TableInfo.a_2(1, 1, "id", "INTEGER", null, true))
        _columnsScheduleItemEntity.put("activityId", TableInfo.a_2(0, 1, "activityId", "INTEGER", null, true))
        _columnsScheduleItemEntity.put("stageId", TableInfo.a_2(0, 1, "stageId", "INTEGER", null, false))
        _columnsScheduleItemEntity.put("name", TableInfo.a_2(0, 1, "name", "TEXT", null, true))
        _columnsScheduleItemEntity.put("subtitle", TableInfo.a_2(0, 1, "subtitle", "TEXT", null, false))
        _columnsScheduleItemEntity.put("description", TableInfo.a_2(0, 1, "description", "TEXT", null, false))
        _columnsScheduleItemEntity.put("photos", TableInfo.a_2(0, 1, "photos", "TEXT", null, true))
        _columnsScheduleItemEntity.put("tags", TableInfo.a_2(0, 1, "tags", "TEXT", null, true))
        _columnsScheduleItemEntity.put("performerIds", TableInfo.a_2(0, 1, "performerIds", "TEXT", null, true))
        val _foreignKeysScheduleItemEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesScheduleItemEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoScheduleItemEntity: TableInfo = TableInfo("ScheduleItemEntity", _columnsScheduleItemEntity, _foreignKeysScheduleItemEntity, _indicesScheduleItemEntity)
        val _existingScheduleItemEntity: TableInfo = TableInfo.read(connection, "ScheduleItemEntity")
        if (!_infoScheduleItemEntity.equals(_existingScheduleItemEntity)) {
            return a0_2.a_2(false, "ScheduleItemEntity(com.allevan.leapmobile.event.schedule.data.database.ScheduleItemEntity).\n"
                    + " Expected:\n" + _infoScheduleItemEntity + "\n"
                    + " Found:\n" + _existingScheduleItemEntity)
        }
        val _columnsTimeSlotEntity: MutableMap<String, TableInfo.a_2> =
            mutableMapOf<String, TableInfo.a_2>()
        _columnsTimeSlotEntity.put("id", TableInfo.a_2(1, 1, "id", "INTEGER", null, true))
        _columnsTimeSlotEntity.put("scheduleItemId", TableInfo.a_2(0, 1, "scheduleItemId", "INTEGER", null, true))
        _columnsTimeSlotEntity.put("dayOfEvent", TableInfo.a_2(0, 1, "dayOfEvent", "TEXT", null, true))
        _columnsTimeSlotEntity.put("startDate", TableInfo.a_2(0, 1, "startDate", "TEXT", null, false))
        _columnsTimeSlotEntity.put("endDate", TableInfo.a_2(0, 1, "endDate", "TEXT", null, false))
        val _foreignKeysTimeSlotEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTimeSlotEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoTimeSlotEntity: TableInfo = TableInfo("TimeSlotEntity", _columnsTimeSlotEntity, _foreignKeysTimeSlotEntity, _indicesTimeSlotEntity)
        val _existingTimeSlotEntity: TableInfo = TableInfo.read(connection, "TimeSlotEntity")
        if (!_infoTimeSlotEntity.equals(_existingTimeSlotEntity)) {
            return a0_2.a_2(false, "TimeSlotEntity(com.allevan.leapmobile.event.timeSlot.data.database.TimeSlotEntity).\n"
                    + " Expected:\n" + _infoTimeSlotEntity + "\n"
                    + " Found:\n" + _existingTimeSlotEntity)
        }
        val _columnsStageEntity: MutableMap<String, TableInfo.a_2> =
            mutableMapOf<String, TableInfo.a_2>()
        _columnsStageEntity.put("id", TableInfo.a_2(1, 1, "id", "INTEGER", null, true))
        _columnsStageEntity.put("name", TableInfo.a_2(0, 1, "name", "TEXT", null, true))
        _columnsStageEntity.put("subtitle", TableInfo.a_2(0, 1, "subtitle", "TEXT", null, false))
        _columnsStageEntity.put("photos", TableInfo.a_2(0, 1, "photos", "TEXT", null, true))
        _columnsStageEntity.put("tags", TableInfo.a_2(0, 1, "tags", "TEXT", null, true))
        _columnsStageEntity.put("stageDetailLink", TableInfo.a_2(0, 1, "stageDetailLink", "TEXT", null, false))
        _columnsStageEntity.put("stageOrder", TableInfo.a_2(0, 1, "stageOrder", "INTEGER", null, false))
        val _foreignKeysStageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesStageEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoStageEntity: TableInfo = TableInfo("StageEntity", _columnsStageEntity, _foreignKeysStageEntity, _indicesStageEntity)
        val _existingStageEntity: TableInfo = TableInfo.read(connection, "StageEntity")
        if (!_infoStageEntity.equals(_existingStageEntity)) {
            return a0_2.a_2(false, "StageEntity(com.allevan.leapmobile.event.stage.data.StageEntity).\n"
                    + " Expected:\n" + _infoStageEntity + "\n"
                    + " Found:\n" + _existingStageEntity)
        }
        val _columnsPerformerEntity: MutableMap<String, TableInfo.a_2> =
            mutableMapOf<String, TableInfo.a_2>()
        // PerformerEntity is the only table whose key is TEXT rather than INTEGER, matching its
        // CREATE statement.
        _columnsPerformerEntity.put("id", TableInfo.a_2(1, 1, "id", "TEXT", null, true))
        _columnsPerformerEntity.put("name", TableInfo.a_2(0, 1, "name", "TEXT", null, true))
        _columnsPerformerEntity.put("subtitle", TableInfo.a_2(0, 1, "subtitle", "TEXT", null, false))
        _columnsPerformerEntity.put("description", TableInfo.a_2(0, 1, "description", "TEXT", null, false))
        // order is an SQL keyword, so the CREATE statement backquotes it. The map key and column
        // name use the plain name.
        _columnsPerformerEntity.put("order", TableInfo.a_2(0, 1, "order", "INTEGER", null, false))
        _columnsPerformerEntity.put("photos", TableInfo.a_2(0, 1, "photos", "TEXT", null, true))
        _columnsPerformerEntity.put("tags", TableInfo.a_2(0, 1, "tags", "TEXT", null, true))
        val _foreignKeysPerformerEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPerformerEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPerformerEntity: TableInfo = TableInfo("PerformerEntity", _columnsPerformerEntity, _foreignKeysPerformerEntity, _indicesPerformerEntity)
        val _existingPerformerEntity: TableInfo = TableInfo.read(connection, "PerformerEntity")
        if (!_infoPerformerEntity.equals(_existingPerformerEntity)) {
            return a0_2.a_2(false, "PerformerEntity(com.allevan.leapmobile.event.performers.data.database.PerformerEntity).\n"
                    + " Expected:\n" + _infoPerformerEntity + "\n"
                    + " Found:\n" + _existingPerformerEntity)
        }
        return a0_2.a_2(true, null)
    }
}
