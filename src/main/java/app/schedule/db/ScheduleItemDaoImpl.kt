/*
 * Implements the schedule item DAO on top of Room. Every call runs through performBlocking on the
 * given database. Inserts go through an insert adapter that binds each entity to a
 * nine-placeholder statement, and every query steps a prepared statement and maps each row with
 * readEntity. Reads are read-only and run without a transaction, while insertAll runs as a
 * writable transaction, so a duplicate id aborts the batch. Each prepared statement is closed in a
 * finally block once its rows are read.
 */
package app.schedule.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import converters.Converters

public class ScheduleItemDaoImpl(
  private val __db: RoomDatabase,
) : ScheduleItemDao {
  /**
   * The same adapter is reused for every insertAll call; its SQL lists the columns in the same
   * order as the placeholders bound in bind.
   */
  private val __insertAdapterOfScheduleItemEntity: EntityInsertAdapter<ScheduleItemEntity> = object
      : EntityInsertAdapter<ScheduleItemEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `ScheduleItemEntity` (`id`,`activityId`,`stageId`,`name`,`subtitle`,`description`,`photos`,`tags`,`performerIds`) VALUES (?,?,?,?,?,?,?,?,?)"

    // Binds placeholders 1 to 9 by position; nullable fields bind SQL NULL instead of a value, and
    // the three list fields are turned into text through Converters before binding.
    protected override fun bind(statement: SQLiteStatement, entity: ScheduleItemEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.activityId)
      val _tmpStageId: Long? = entity.stageId
      if (_tmpStageId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpStageId)
      }
      statement.bindText(4, entity.name)
      val _tmpSubtitle: String? = entity.subtitle
      if (_tmpSubtitle == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpSubtitle)
      }
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpDescription)
      }
      statement.bindText(7, Converters.listToString(entity.photos))
      statement.bindText(8, Converters.listToString(entity.tags))
      statement.bindText(9, Converters.listToString(entity.performerIds))
    }
  }

  public override fun insertAll(entities: ArrayList<ScheduleItemEntity>) {
    // The arguments mean not read-only and inside a transaction, so the adapter inserts all
    // entities in one transaction.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfScheduleItemEntity.insert(_connection, entities)
    }
  }

  public override fun getItemsForActivity(activityId: Long): List<ScheduleItemEntity> {
    // trimMargin strips the '|' margins and the blank first and last lines, leaving the same query
    // as the DAO annotation with activityId at placeholder 1.
    val _sql: String = """
        |
        |        SELECT *
        |        FROM ScheduleItemEntity
        |        WHERE activityId = ?
        |        ORDER BY id
        |        
        """.trimMargin()
    // Runs read-only with no transaction; rows come back ordered by id, and an activity with no
    // rows gives an empty list.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, activityId)
        val _result: MutableList<ScheduleItemEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getItemById(id: Long): ScheduleItemEntity? {
    val _sql: String = "SELECT * FROM ScheduleItemEntity WHERE id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        val _result: ScheduleItemEntity?
        if (_stmt.step()) {
          _result = readEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getItemsForQuery(query: SupportSQLiteQuery): List<ScheduleItemEntity> {
    // Copies the caller's query into Room's raw form, which keeps both the SQL text and a function
    // that binds its arguments.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Applies the caller's arguments to the freshly prepared statement.
      _rawQuery.getBindingFunction().invoke(_stmt)
      try {
        val _result: MutableList<ScheduleItemEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row to an entity by looking up each column by name, so raw queries with other
   * column orders or subsets still map; getColumnIndex gives -1 for an absent column.
   */
  public fun readEntity(_stmt: SQLiteStatement): ScheduleItemEntity {
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfActivityId: Int = getColumnIndex(_stmt, "activityId")
    val _columnIndexOfStageId: Int = getColumnIndex(_stmt, "stageId")
    val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
    val _columnIndexOfSubtitle: Int = getColumnIndex(_stmt, "subtitle")
    val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
    val _columnIndexOfPhotos: Int = getColumnIndex(_stmt, "photos")
    val _columnIndexOfTags: Int = getColumnIndex(_stmt, "tags")
    val _columnIndexOfPerformerIds: Int = getColumnIndex(_stmt, "performerIds")
    val _result: ScheduleItemEntity
    // Missing primitive columns fall back to 0
    val _tmpId: Long
    if (_columnIndexOfId == -1) {
      _tmpId = 0
    } else {
      _tmpId = _stmt.getLong(_columnIndexOfId)
    }
    val _tmpActivityId: Long
    if (_columnIndexOfActivityId == -1) {
      _tmpActivityId = 0
    } else {
      _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
    }
    // An absent column and a NULL value both become null here, so a raw query selecting only id,
    // name, photos, tags and performerIds yields stageId, subtitle and description null and
    // activityId 0.
    val _tmpStageId: Long?
    if (_columnIndexOfStageId == -1) {
      _tmpStageId = null
    } else {
      if (_stmt.isNull(_columnIndexOfStageId)) {
        _tmpStageId = null
      } else {
        _tmpStageId = _stmt.getLong(_columnIndexOfStageId)
      }
    }
    // Non-null text and list columns have no default, so if one is absent, error throws an
    // IllegalStateException.
    if (_columnIndexOfName == -1) {
      error("Missing column 'name' for a NON-NULL value, column not found in result.")
    }
    val _tmpName: String = _stmt.getText(_columnIndexOfName)
    val _tmpSubtitle: String?
    if (_columnIndexOfSubtitle == -1) {
      _tmpSubtitle = null
    } else {
      if (_stmt.isNull(_columnIndexOfSubtitle)) {
        _tmpSubtitle = null
      } else {
        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
      }
    }
    val _tmpDescription: String?
    if (_columnIndexOfDescription == -1) {
      _tmpDescription = null
    } else {
      if (_stmt.isNull(_columnIndexOfDescription)) {
        _tmpDescription = null
      } else {
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
      }
    }
    val _tmpPhotos: List<String>
    if (_columnIndexOfPhotos == -1) {
      error("Missing column 'photos' for a NON-NULL value, column not found in result.")
    }
    // List columns are rebuilt from their stored text with Converters.stringToList.
    _tmpPhotos = Converters.stringToList(_stmt.getText(_columnIndexOfPhotos))
    val _tmpTags: List<String>
    if (_columnIndexOfTags == -1) {
      error("Missing column 'tags' for a NON-NULL value, column not found in result.")
    }
    _tmpTags = Converters.stringToList(_stmt.getText(_columnIndexOfTags))
    val _tmpPerformerIds: List<String>
    if (_columnIndexOfPerformerIds == -1) {
      error("Missing column 'performerIds' for a NON-NULL value, column not found in result.")
    }
    _tmpPerformerIds = Converters.stringToList(_stmt.getText(_columnIndexOfPerformerIds))
    _result =
        ScheduleItemEntity(_tmpId,_tmpActivityId,_tmpStageId,_tmpName,_tmpSubtitle,_tmpDescription,_tmpPhotos,_tmpTags,_tmpPerformerIds)
    return _result
  }

  public companion object {
    /**
     * Empty because Converters is called directly as an object rather than supplied as a converter
     * instance.
     */
    public fun getRequiredTypeConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
  }
}
