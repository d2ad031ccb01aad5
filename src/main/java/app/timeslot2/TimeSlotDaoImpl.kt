/*
 * Implements TimeSlotDao on Room's connection API. A reusable insert adapter binds each entity's
 * five fields to placeholders in column order, and the query reads rows back by fixed column
 * position into TimeSlotEntity. Both methods go through performBlocking, which blocks the calling
 * thread; the insert runs writable inside a transaction, the query read-only without one.
 */
package app.timeslot2

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

class TimeSlotDaoImpl(__db: RoomDatabase) : TimeSlotDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by every insertTimeSlots call.
   */
  private val __insertionAdapterOfTimeSlotEntity: EntityInsertAdapter<TimeSlotEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfTimeSlotEntity = object : EntityInsertAdapter<TimeSlotEntity>()
        {
      // With OR ABORT a duplicate id makes the insert throw, and the surrounding transaction from
      // insertTimeSlots is rolled back.
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `TimeSlotEntity` (`id`,`scheduleItemId`,`dayOfEvent`,`startDate`,`endDate`) VALUES (?,?,?,?,?)"

      // Placeholder indices start at 1 and follow the column list; null start or end dates are
      // bound as SQL NULL.
      override fun bind(statement: SQLiteStatement, entity: TimeSlotEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.scheduleItemId)
        statement.bindText(3, entity.dayOfEventText)
        val _tmpStartDateText: String? = entity.startDateText
        if (_tmpStartDateText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStartDateText)
        }
        val _tmpEndDateText: String? = entity.endDateText
        if (_tmpEndDateText == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEndDateText)
        }
      }
    }
  }

  public override fun insertTimeSlots(timeSlots: ArrayList<TimeSlotEntity>) {
    // Arguments false, true: writable connection, run inside a transaction.
    performBlocking(__db, false, true, { _connection ->
      __insertionAdapterOfTimeSlotEntity.insert(_connection, timeSlots)
    })
  }

  public override fun getTimeSlots(scheduleItemId: Long): List<TimeSlotEntity> {
    // Arguments true, false: read-only connection, no transaction.
    return performBlocking(__db, true, false, { _connection ->
      val _sql: String = "SELECT * FROM TimeSlotEntity WHERE scheduleItemId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scheduleItemId)
        // Fixed positions assume SELECT * returns columns in table order: id, scheduleItemId,
        // dayOfEvent, startDate, endDate.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfScheduleItemId: Int = 1
        val _columnIndexOfDayOfEventText: Int = 2
        val _columnIndexOfStartDateText: Int = 3
        val _columnIndexOfEndDateText: Int = 4
        val _result: MutableList<TimeSlotEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeSlotEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpScheduleItemId: Long
          _tmpScheduleItemId = _stmt.getLong(_columnIndexOfScheduleItemId)
          val _tmpDayOfEventText: String
          // dayOfEventText is non-null in the entity, so a NULL cell is read as an empty string
          // instead of failing.
          if (_stmt.isNull(_columnIndexOfDayOfEventText)) {
            _tmpDayOfEventText = ""
          } else {
            _tmpDayOfEventText = _stmt.getText(_columnIndexOfDayOfEventText)
          }
          val _tmpStartDateText: String?
          if (_stmt.isNull(_columnIndexOfStartDateText)) {
            _tmpStartDateText = null
          } else {
            _tmpStartDateText = _stmt.getText(_columnIndexOfStartDateText)
          }
          val _tmpEndDateText: String?
          if (_stmt.isNull(_columnIndexOfEndDateText)) {
            _tmpEndDateText = null
          } else {
            _tmpEndDateText = _stmt.getText(_columnIndexOfEndDateText)
          }
          _item = TimeSlotEntity(_tmpId, _tmpScheduleItemId, _tmpDayOfEventText,
              _tmpStartDateText, _tmpEndDateText)
          _result.add(_item)
        }
        // An empty list when no row matches the schedule item.
        _result
      } finally {
        // Closes the statement even if reading a row throws.
        _stmt.close()
      }
    })
  }

  public companion object {
    /**
     * No converters are needed because every field is a Long or a String.
     */
    public fun getRequiredTypeConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
  }
}
