package com.dranotix.tickets.newarchitecture.core.database.dao.event

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent

/**
 * The event table's queries, as EventDao_Impl runs them: all events, the events of some ids, insert
 * (a duplicate id aborts the whole batch) and delete by id.
 */
@Dao
internal interface EventDao {
    @Query("SELECT * FROM event")
    fun getAll(): List<CoreDbEvent>

    @Query("SELECT * FROM event WHERE id IN (:ids)")
    fun loadAllByIds(ids: List<Int>): List<CoreDbEvent>

    @Insert
    fun insertAll(vararg events: CoreDbEvent)

    @Delete
    fun delete(event: CoreDbEvent)
}
