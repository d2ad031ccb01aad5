/*
 * Implements ScheduleItemJoinQuery on a Room database by selecting schedule item columns and
 * turning each row into a ScheduleItemTimeSlotStageJoined. Each public finder builds its SQL and a
 * binding step, then calls queryJoined inside performBlocking. queryJoined steps through the
 * result twice: the first pass collects keys into two LongSparseArray maps, loadTimeSlots and
 * loadStages fill those maps with batch queries, and the second pass builds items from them. The
 * maps are the only state shared between the passes, so both loaders must run after the first pass
 * and before the second.
 */
package app.schedule.data

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import app.schedule.db.ScheduleItemEntity
import app.stage.StageEntity
import app.timeslot2.TimeSlotEntity
import converters.Converters

class ScheduleItemJoinRepository(private val database: RoomDatabase) :
    ScheduleItemJoinQuery {
    companion object {
        // The INNER JOIN drops schedule items that have no time slot; the LEFT JOIN keeps items
        // whose stageId matches no stage. Only ScheduleItemEntity columns are selected.
        private const val SELECT_JOINED = "SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id"

        /**
         * Always returns an empty list; the converting in this class is done by calling Converters
         * directly.
         */
        fun getRequiredTypeConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }

    /**
     * Runs one of the joined queries: a first pass collects the time slot and stage keys, the
     * related rows are loaded, and a second pass over the same rows builds the joined items.
     */
    private fun queryJoined(
        connection: SQLiteConnection,
        sql: String,
        bind: (SQLiteStatement) -> Unit,
    ): List<ScheduleItemTimeSlotStageJoined> {
        // One prepared statement serves both passes and is closed in the finally block, even when
        // a lookup throws.
        val statement = connection.prepare(sql)
        try {
            bind(statement)
            // getColumnIndexOrThrow fails when a column is absent, so any SQL passed in, including
            // a findByFilter query, must select all nine ScheduleItemEntity columns under these
            // names.
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val activityIdColumn = getColumnIndexOrThrow(statement, "activityId")
            val stageIdColumn = getColumnIndexOrThrow(statement, "stageId")
            val nameColumn = getColumnIndexOrThrow(statement, "name")
            val subtitleColumn = getColumnIndexOrThrow(statement, "subtitle")
            val descriptionColumn = getColumnIndexOrThrow(statement, "description")
            val photosColumn = getColumnIndexOrThrow(statement, "photos")
            val tagsColumn = getColumnIndexOrThrow(statement, "tags")
            val performerIdsColumn = getColumnIndexOrThrow(statement, "performerIds")
            // Keyed by schedule item id, not time slot id, because loadTimeSlots matches these
            // keys against TimeSlotEntity.scheduleItemId; null values mark keys still to be
            // loaded.
            val timeSlots = LongSparseArray<TimeSlotEntity?>()
            val stages = LongSparseArray<StageEntity?>()
            while (statement.step()) {
                // An item joined to several time slots repeats here, but putting the same key
                // again just leaves one null entry.
                timeSlots.put(statement.getLong(idColumn), null)
                if (!statement.isNull(stageIdColumn)) {
                    stages.put(statement.getLong(stageIdColumn), null)
                }
            }
            // Rewinds the statement so the second loop reads the same rows again after the maps
            // are filled.
            statement.reset()
            // Both loaders must finish before the second pass, which reads their results from the
            // maps.
            loadTimeSlots(connection, timeSlots)
            loadStages(connection, stages)
            val result = ArrayList<ScheduleItemTimeSlotStageJoined>()
            // The INNER JOIN gives one row per time slot, so item 7 with two slots arrives twice;
            // seenIds keeps only the first row, and the result holds one entry for id 7.
            val seenIds = HashSet<Long>()
            while (statement.step()) {
                if (!seenIds.add(statement.getLong(idColumn))) continue
                // A null stageId skips the stage lookup further down, so the joined stage is null.
                val stageId = if (statement.isNull(stageIdColumn)) null else statement.getLong(stageIdColumn)
                // Arguments are positional and must follow the ScheduleItemEntity constructor
                // order; the three list columns are stored as text and split by
                // Converters.stringToList.
                val item = ScheduleItemEntity(
                    statement.getLong(idColumn),
                    statement.getLong(activityIdColumn),
                    stageId,
                    statement.getText(nameColumn),
                    if (statement.isNull(subtitleColumn)) null else statement.getText(subtitleColumn),
                    if (statement.isNull(descriptionColumn)) null else statement.getText(descriptionColumn),
                    Converters.stringToList(statement.getText(photosColumn)),
                    Converters.stringToList(statement.getText(tagsColumn)),
                    Converters.stringToList(statement.getText(performerIdsColumn)),
                )
                // Throws when loadTimeSlots stored nothing for this item id, so the key still maps
                // to its null placeholder.
                val timeSlot = timeSlots.get(statement.getLong(idColumn))
                    ?: throw IllegalStateException("Relationship item 'timeSlot' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'scheduleItemId'.")
                // Also null when stageId is set but matched no StageEntity row, which the LEFT
                // JOIN allows, because that key kept its null placeholder.
                val stage = stageId?.let { stages.get(it) }
                result.add(ScheduleItemTimeSlotStageJoined(item, timeSlot, stage))
            }
            return result
        } finally {
            statement.close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun findByScheduleItemId(id: Long): List<ScheduleItemTimeSlotStageJoined> {
        return performBlocking(database, true, true) { _connection ->
            queryJoined(_connection, "$SELECT_JOINED WHERE ScheduleItemEntity.id = ?") { it.bindLong(1, id) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun findByPerformerId(performerId: String): List<ScheduleItemTimeSlotStageJoined> {
        // performerId is bound exactly as given, so callers must add their own % wildcards. Bound
        // as p1, it matches only rows whose whole performerIds text is p1, while %p1% matches any
        // list text containing it.
        return performBlocking(database, true, true) { _connection ->
            queryJoined(_connection, "$SELECT_JOINED WHERE performerIds LIKE ?") { it.bindText(1, performerId) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun findByFilter(filter: SupportSQLiteQuery): List<ScheduleItemTimeSlotStageJoined> {
        // The filter is copied into a raw query outside the block; its SQL and bindings then run
        // through the same queryJoined path as the fixed queries.
        val _filterSqlQuery = RoomSQLiteQuery.copyFrom(filter).toRoomRawQuery()
        return performBlocking(database, true, false) { _connection ->
            queryJoined(_connection, _filterSqlQuery.sql) { _filterSqlQuery.getBindingFunction().invoke(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun findByScheduleItemIds(scheduleItemIds: List<Long>): List<ScheduleItemTimeSlotStageJoined> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Same text as SELECT_JOINED, extended with an IN list whose placeholders are appended
        // next.
        _stringBuilder.append("SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id WHERE ScheduleItemEntity.id IN (")
        // one bind placeholder per id
        appendPlaceholders(_stringBuilder, scheduleItemIds.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Bind indexes start at 1, so ids [4, 9] bind 4 at index 1 and 9 at index 2.
        return performBlocking(database, true, true) { _connection ->
            queryJoined(_connection, _sql) { statement ->
                scheduleItemIds.forEachIndexed { index, scheduleItemId -> statement.bindLong(index + 1, scheduleItemId) }
            }
        }
    }

    /**
     * Binds each map.keyAt(i) value into the `id` IN list, then stores every StageEntity built from a
     * returned row with map.put under that row's id.
     */
    fun loadStages(connection: SQLiteConnection, map: LongSparseArray<StageEntity?>) {
        // An empty map needs no query and is left unchanged.
        if (map.isEmpty()) {
            return
        }
        // too many keys for one query: load them in chunks
        if (map.size() > 999) {
            // The callback re-enters loadStages with each smaller chunk, which then passes the
            // size check and runs a single query.
            recursiveFetchLongSparseArray(map, false) { loadStages(connection, it) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Rows are read below by fixed position (id 0, name 1, subtitle 2, photos 3, tags 4,
        // stageDetailLink 5, stageOrder 6), so this column order must not change.
        _stringBuilder.append("SELECT `id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder` FROM `StageEntity` WHERE `id` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        val _size: Int = map.size()
        // Binds every map key in map order, one per placeholder, starting at index 1.
        for (i in 0 until _size) {
            _stmt.bindLong(_argIndex, map.keyAt(i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            // If the id column were absent, the method returns early, every entry stays null and
            // the finally block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpKey: Long = _key
                // Only keys already in the map are stored; put replaces that key's null
                // placeholder with the loaded stage.
                if (map.indexOfKey(_tmpKey) >= 0) {
                    val _item: StageEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpName: String
                    _tmpName = _stmt.getText(1)
                    val _tmpSubtitle: String?
                    if (_stmt.isNull(2)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.getText(2)
                    }
                    val _tmpPhotos: List<String>
                    _tmpPhotos = Converters.stringToList(_stmt.getText(3))
                    val _tmpTags: List<String>
                    _tmpTags = Converters.stringToList(_stmt.getText(4))
                    val _tmpStageDetailLink: String?
                    if (_stmt.isNull(5)) {
                        _tmpStageDetailLink = null
                    } else {
                        _tmpStageDetailLink = _stmt.getText(5)
                    }
                    val _tmpStageOrder: Int?
                    if (_stmt.isNull(6)) {
                        _tmpStageOrder = null
                    } else {
                        // stageOrder is read as a Long and narrowed with toInt, so values outside
                        // the Int range would wrap.
                        _tmpStageOrder = _stmt.getLong(6).toInt()
                    }
                    _item =
                        StageEntity(_tmpId, _tmpName, _tmpSubtitle, _tmpPhotos, _tmpTags, _tmpStageDetailLink, _tmpStageOrder)
                    map.put(_tmpKey, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills the map in the same way as loadStages, but it matches keys against scheduleItemId
     * rather than the time slot id. An item with several slots gets each row put under the same
     * key, so the map ends with whichever row SQLite returns last for it.
     */
    fun loadTimeSlots(connection: SQLiteConnection, map: LongSparseArray<TimeSlotEntity?>) {
        if (map.isEmpty()) {
            return
        }
        // too many keys for one query: load them in chunks
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, false) { loadTimeSlots(connection, it) }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Read below by position: id 0, scheduleItemId 1, dayOfEvent 2, startDate 3, endDate 4.
        _stringBuilder.append("SELECT `id`,`scheduleItemId`,`dayOfEvent`,`startDate`,`endDate` FROM `TimeSlotEntity` WHERE `scheduleItemId` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        val _size: Int = map.size()
        for (i in 0 until _size) {
            _stmt.bindLong(_argIndex, map.keyAt(i))
            _argIndex++
        }
        try {
            // The key column is scheduleItemId, since queryJoined filled this map with schedule
            // item ids.
            val _itemKeyIndex: Int =
                getColumnIndex(_stmt, "scheduleItemId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpKey: Long = _key
                if (map.indexOfKey(_tmpKey) >= 0) {
                    val _item: TimeSlotEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(0)
                    val _tmpScheduleItemId: Long
                    _tmpScheduleItemId = _stmt.getLong(1)
                    val _tmpDayOfEvent: String
                    _tmpDayOfEvent = _stmt.getText(2)
                    val _tmpStartDate: String?
                    if (_stmt.isNull(3)) {
                        _tmpStartDate = null
                    } else {
                        _tmpStartDate = _stmt.getText(3)
                    }
                    val _tmpEndDate: String?
                    if (_stmt.isNull(4)) {
                        _tmpEndDate = null
                    } else {
                        _tmpEndDate = _stmt.getText(4)
                    }
                    _item =
                        TimeSlotEntity(_tmpId, _tmpScheduleItemId, _tmpDayOfEvent, _tmpStartDate, _tmpEndDate)
                    // Overwrites any slot already stored for this schedule item, so only one time
                    // slot per item survives.
                    map.put(_tmpKey, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

}
