package app.schedule.data

import app.di4.MultiStepAction
import app.functions.BranchingAction
import app.stage.StageEntity
import app.tickets.MultiTask
import app.timeslot2.TimeSlotEntity
import activity.QueryLambda
import c0.s_2
import converters.Converters
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import app.wiring.f0_2
import app.wiring.u_2
import ia.b_2
import oa.e_2

class ScheduleItemJoinRepository(private val database: u_2) :
    ScheduleItemJoinQuery {
    companion object {}

    @Suppress("UNCHECKED_CAST")
    override fun findByScheduleItemId(id: Long): List<ScheduleItemTimeSlotStageJoined> {
        return b_2.c(
            database,
            true,
            true,
            MoreInfoThirdCallback(id, this)
        ) as List<ScheduleItemTimeSlotStageJoined>
    }

    @Suppress("UNCHECKED_CAST")
    override fun findByPerformerId(performerId: String): List<ScheduleItemTimeSlotStageJoined> {
        return b_2.c(
            database,
            true,
            true,
            MultiTask(1, performerId, this)
        ) as List<ScheduleItemTimeSlotStageJoined>
    }

    @Suppress("UNCHECKED_CAST")
    override fun findByFilter(filter: e_2): List<ScheduleItemTimeSlotStageJoined> {
        val _filterSqlQuery = f0_2.a_2.b(filter).u()
        return b_2.c(
            database,
            true,
            false,
            QueryLambda(_filterSqlQuery.a as String, 1, _filterSqlQuery, this)
        ) as List<ScheduleItemTimeSlotStageJoined>
    }

    @Suppress("UNCHECKED_CAST")
    override fun findByScheduleItemIds(scheduleItemIds: List<Long>): List<ScheduleItemTimeSlotStageJoined> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The INNER JOIN drops schedule items that have no time slot, and an item with several
        // slots yields one row per slot. The LEFT JOIN keeps items whose stageId matches no stage.
        // Only ScheduleItemEntity columns are selected.
        _stringBuilder.append("SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id WHERE ScheduleItemEntity.id IN (")
        // one bind placeholder per id
        t_2.l(scheduleItemIds.size, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return b_2.c(
            database,
            true,
            true,
            MultiStepAction(_sql, 1, scheduleItemIds, this)
        ) as List<ScheduleItemTimeSlotStageJoined>
    }

    /**
     * Binds each map.f(i) value into the `id` IN list, then stores every StageEntity built from a
     * returned row with map.g under that row's id.
     */
    fun loadStages(connection: na.a_2, map: s_2<StageEntity>) {
        if (map.e()) {
            return
        }
        // too many keys for one query: load them in chunks
        if (map.i() > 999) {
            az.c_2.A(map, BranchingAction(1, this, connection))
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder` FROM `StageEntity` WHERE `id` IN (")
        val _inputSize: Int = map.i()
        t_2.l(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: na.c_2 = connection.E1(_sql)
        // Parameters are numbered from 1, so key i binds to position i + 1.
        var _argIndex: Int = 1
        val _size: Int = map.i()
        for (i in 0 until _size) {
            _stmt.s(_argIndex, map.f(i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = a6.a_2.o(_stmt, "id")
            // On -1 nothing is loaded and the map is left as it was; the finally block still
            // closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.z1()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpKey: Long = _key
                // Rows whose key fails this check are skipped without building an entity.
                if (map.c(_tmpKey) >= 0) {
                    val _item: StageEntity
                    val _tmpId: Long
                    // Positions 0–6 follow the SELECT column order above, so reordering that list
                    // means changing these indexes. Only subtitle, stageDetailLink and stageOrder
                    // are checked for null.
                    _tmpId = _stmt.getLong(0)
                    val _tmpName: String
                    _tmpName = _stmt.m1(1)
                    val _tmpSubtitle: String?
                    if (_stmt.isNull(2)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.m1(2)
                    }
                    val _tmpPhotos: List<String>
                    _tmpPhotos = Converters.stringToList(_stmt.m1(3))
                    val _tmpTags: List<String>
                    _tmpTags = Converters.stringToList(_stmt.m1(4))
                    val _tmpStageDetailLink: String?
                    if (_stmt.isNull(5)) {
                        _tmpStageDetailLink = null
                    } else {
                        _tmpStageDetailLink = _stmt.m1(5)
                    }
                    val _tmpStageOrder: Int?
                    if (_stmt.isNull(6)) {
                        _tmpStageOrder = null
                    } else {
                        // toInt keeps only the low 32 bits, so 4294967297 becomes 1.
                        _tmpStageOrder = _stmt.getLong(6).toInt()
                    }
                    _item =
                        StageEntity(_tmpId,_tmpStageOrder, _tmpName, _tmpSubtitle, _tmpStageDetailLink, _tmpPhotos, _tmpTags)
                    map.g(_tmpKey, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same scheme as loadStages, but rows are matched and stored by scheduleItemId rather than by
     * the slot's own id.
     */
    fun loadTimeSlots(connection: na.a_2, map: s_2<TimeSlotEntity>) {
        if (map.e()) {
            return
        }
        // too many keys for one query: load them in chunks
        if (map.i() > 999) {
            az.c_2.A(map, KClassRef(0, this, connection))
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`scheduleItemId`,`dayOfEvent`,`startDate`,`endDate` FROM `TimeSlotEntity` WHERE `scheduleItemId` IN (")
        val _inputSize: Int = map.i()
        t_2.l(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: na.c_2 = connection.E1(_sql)
        var _argIndex: Int = 1
        val _size: Int = map.i()
        for (i in 0 until _size) {
            _stmt.s(_argIndex, map.f(i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int =
                a6.a_2.o(_stmt, "scheduleItemId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.z1()) {
                // Several slots can share one scheduleItemId. Each later row replaces the earlier
                // one under that key, so only the last slot read is kept.
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpKey: Long = _key
                if (map.c(_tmpKey) >= 0) {
                    val _item: TimeSlotEntity
                    val _tmpId: Long
                    // Positions 0–4 follow the SELECT column order; only startDate and endDate may
                    // be null.
                    _tmpId = _stmt.getLong(0)
                    val _tmpScheduleItemId: Long
                    _tmpScheduleItemId = _stmt.getLong(1)
                    val _tmpDayOfEvent: String
                    _tmpDayOfEvent = _stmt.m1(2)
                    val _tmpStartDate: String?
                    if (_stmt.isNull(3)) {
                        _tmpStartDate = null
                    } else {
                        _tmpStartDate = _stmt.m1(3)
                    }
                    val _tmpEndDate: String?
                    if (_stmt.isNull(4)) {
                        _tmpEndDate = null
                    } else {
                        _tmpEndDate = _stmt.m1(4)
                    }
                    _item =
                        TimeSlotEntity(_tmpId, _tmpScheduleItemId, _tmpDayOfEvent, _tmpStartDate, _tmpEndDate)
                    map.g(_tmpKey, _item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

}
