/*
 * Builds and checks the SQLite schema for five event tables through the hooks Room calls while
 * opening a connection. The create hook issues the table statements and records the identity hash
 * in room_master_table, and the drop hook removes the five tables. The remaining hooks register
 * the open connection with the owning database and prepare for migrations. onValidateSchema
 * rebuilds the expected shape of each table column by column, compares it with what TableInfo.read
 * finds on the connection, and stops at the first table that differs. The CREATE strings, the
 * expected column maps and the hash passed to the superclass describe one schema and must change
 * together.
 */
package app.eventdb

import com.allevan.leapmobile.event.dao.EventDatabase_Impl
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Creates, drops and checks the five event tables. The second superclass argument is the same hash
 * string written into room_master_table in createAllTables, so keep the two in step when any table changes.
 */
public class EventDatabaseOpenDelegate(
    val `database`: EventDatabase_Impl,
) : RoomOpenDelegate(1, "d5491add9bbde740c7d7f0f24e57b35a", "e28357dee1cece5a4d6c61435c800148") {
    /**
     * Every table uses IF NOT EXISTS, so running this where the tables already exist leaves their
     * rows alone. Column names, types and nullability here must match what onValidateSchema expects, or the check
     * in onValidateSchema fails.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // The nullable columns here (subtitle, description, activityOrder) are exactly the ones
        // built with false in onValidateSchema's ContentActivityEntity map; changing a NOT NULL or
        // a type in one place only makes validation fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContentActivityEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `activityOrder` INTEGER, PRIMARY KEY(`id`))")
        // activityId and stageId are plain INTEGER columns with no REFERENCES clause, matching the
        // empty foreign key set expected for this table, so SQLite does not check that they point
        // at existing rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleItemEntity` (`id` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `stageId` INTEGER, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `performerIds` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // dayOfEvent is required while startDate and endDate may be null, so a time slot row can
        // be stored with only its day filled in.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TimeSlotEntity` (`id` INTEGER NOT NULL, `scheduleItemId` INTEGER NOT NULL, `dayOfEvent` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StageEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, `stageDetailLink` TEXT, `stageOrder` INTEGER, PRIMARY KEY(`id`))")
        // `order` needs its backticks because ORDER is an SQL keyword; this is also the one table
        // whose primary key is TEXT rather than INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PerformerEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT, `description` TEXT, `order` INTEGER, `photos` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table is created alongside the entity tables but is not dropped in
        // dropAllTables, so it survives a drop and rebuild.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, so running createAllTables
        // again overwrites the stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5491add9bbde740c7d7f0f24e57b35a')")
    }

    /**
     * Removes only the five entity tables and all their rows; a following createAllTables call is
     * what rebuilds them.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ContentActivityEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ScheduleItemEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `TimeSlotEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `StageEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PerformerEntity`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Room calls this once the connection is open; initInvalidationTracker lets the owning
     * database set up change tracking on it, so observers of these tables can be told when rows
     * change.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Runs before any migration step; dropFtsSyncTriggers clears the FTS sync triggers Room may
     * have placed on the connection, so they do not fire while tables are being altered.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks tables one at a time in a fixed order and returns false with a message for the first
     * mismatch, so a later table's problem only shows once the earlier ones match. Example: if the
     * stored ContentActivityEntity lacked activityOrder, TableInfo.read would report six columns
     * against the seven expected, equals would be false, and the message would print both shapes.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsContentActivityEntity: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        // The fourth argument is 1 only for the PRIMARY KEY column. The third flag is true exactly
        // for the columns declared NOT NULL in the CREATE statement.
        _columnsContentActivityEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentActivityEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentActivityEntity.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentActivityEntity.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentActivityEntity.put("photos", TableInfo.Column("photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentActivityEntity.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentActivityEntity.put("activityOrder", TableInfo.Column("activityOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty expected sets mean this table is declared with no foreign keys and no indices.
        val _foreignKeysContentActivityEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesContentActivityEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoContentActivityEntity: TableInfo = TableInfo("ContentActivityEntity", _columnsContentActivityEntity, _foreignKeysContentActivityEntity, _indicesContentActivityEntity)
        // Reads the table's actual columns, foreign keys and indices from the connection, to be
        // compared against the expected TableInfo built above.
        val _existingContentActivityEntity: TableInfo = TableInfo.read(connection, "ContentActivityEntity")
        if (!_infoContentActivityEntity.equals(_existingContentActivityEntity)) {
            // The message names the entity class and prints the expected and found TableInfo, so a
            // mismatch can be diagnosed from the log alone.
            return RoomOpenDelegate.ValidationResult(false, "ContentActivityEntity(com.allevan.leapmobile.event.activity.data.database.ContentActivityEntity).\n"
                    + " Expected:\n" + _infoContentActivityEntity + "\n"
                    + " Found:\n" + _existingContentActivityEntity)
        }
        // Same build, read and compare steps as above, for ScheduleItemEntity; its nine columns
        // follow the CREATE statement in createAllTables one for one.
        val _columnsScheduleItemEntity: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsScheduleItemEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("activityId", TableInfo.Column("activityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("stageId", TableInfo.Column("stageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("photos", TableInfo.Column("photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleItemEntity.put("performerIds", TableInfo.Column("performerIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScheduleItemEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesScheduleItemEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoScheduleItemEntity: TableInfo = TableInfo("ScheduleItemEntity", _columnsScheduleItemEntity, _foreignKeysScheduleItemEntity, _indicesScheduleItemEntity)
        val _existingScheduleItemEntity: TableInfo = TableInfo.read(connection, "ScheduleItemEntity")
        if (!_infoScheduleItemEntity.equals(_existingScheduleItemEntity)) {
            return RoomOpenDelegate.ValidationResult(false, "ScheduleItemEntity(com.allevan.leapmobile.event.schedule.data.database.ScheduleItemEntity).\n"
                    + " Expected:\n" + _infoScheduleItemEntity + "\n"
                    + " Found:\n" + _existingScheduleItemEntity)
        }
        // scheduleItemId and dayOfEvent are flagged required and the two date columns optional,
        // matching the TimeSlotEntity CREATE statement.
        val _columnsTimeSlotEntity: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsTimeSlotEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeSlotEntity.put("scheduleItemId", TableInfo.Column("scheduleItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeSlotEntity.put("dayOfEvent", TableInfo.Column("dayOfEvent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeSlotEntity.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeSlotEntity.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTimeSlotEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTimeSlotEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoTimeSlotEntity: TableInfo = TableInfo("TimeSlotEntity", _columnsTimeSlotEntity, _foreignKeysTimeSlotEntity, _indicesTimeSlotEntity)
        val _existingTimeSlotEntity: TableInfo = TableInfo.read(connection, "TimeSlotEntity")
        if (!_infoTimeSlotEntity.equals(_existingTimeSlotEntity)) {
            return RoomOpenDelegate.ValidationResult(false, "TimeSlotEntity(com.allevan.leapmobile.event.timeSlot.data.database.TimeSlotEntity).\n"
                    + " Expected:\n" + _infoTimeSlotEntity + "\n"
                    + " Found:\n" + _existingTimeSlotEntity)
        }
        // stageDetailLink and stageOrder are the nullable extras for stages; a changed nullability
        // or type on either fails validation here.
        val _columnsStageEntity: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsStageEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageEntity.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageEntity.put("photos", TableInfo.Column("photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageEntity.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageEntity.put("stageDetailLink", TableInfo.Column("stageDetailLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageEntity.put("stageOrder", TableInfo.Column("stageOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesStageEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoStageEntity: TableInfo = TableInfo("StageEntity", _columnsStageEntity, _foreignKeysStageEntity, _indicesStageEntity)
        val _existingStageEntity: TableInfo = TableInfo.read(connection, "StageEntity")
        if (!_infoStageEntity.equals(_existingStageEntity)) {
            return RoomOpenDelegate.ValidationResult(false, "StageEntity(com.allevan.leapmobile.event.stage.data.StageEntity).\n"
                    + " Expected:\n" + _infoStageEntity + "\n"
                    + " Found:\n" + _existingStageEntity)
        }
        val _columnsPerformerEntity: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        // The primary key type here is TEXT, so a change to the PerformerEntity id type must be
        // made both in this map and in the CREATE statement.
        _columnsPerformerEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerformerEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerformerEntity.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerformerEntity.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The map key and column name are plain order; the backticks are only needed inside the
        // SQL text.
        _columnsPerformerEntity.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerformerEntity.put("photos", TableInfo.Column("photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerformerEntity.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPerformerEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPerformerEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPerformerEntity: TableInfo = TableInfo("PerformerEntity", _columnsPerformerEntity, _foreignKeysPerformerEntity, _indicesPerformerEntity)
        val _existingPerformerEntity: TableInfo = TableInfo.read(connection, "PerformerEntity")
        if (!_infoPerformerEntity.equals(_existingPerformerEntity)) {
            return RoomOpenDelegate.ValidationResult(false, "PerformerEntity(com.allevan.leapmobile.event.performers.data.database.PerformerEntity).\n"
                    + " Expected:\n" + _infoPerformerEntity + "\n"
                    + " Found:\n" + _existingPerformerEntity)
        }
        // Reached only when all five tables match their expected shape; the null message goes with
        // the success flag.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
