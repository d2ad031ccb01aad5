/*
 * Declares the Room database whose only table is the Event table, at schema version 1, and exposes
 * its rows through an EventDao accessor.
 */
package com.dranotix.tickets.newarchitecture.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao
import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent

@Database(
   entities = [CoreDbEvent::class],
   version = 1,
   exportSchema = false
)
internal abstract class CoreDatabase : RoomDatabase() {
   abstract fun eventDao(): EventDao
}
