/*
 * Room row for the Event table, keyed only by a string id.
 */
package com.dranotix.tickets.newarchitecture.core.database.entity.event

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Event")
internal data class CoreDbEvent(
   @PrimaryKey val id: String,
)
