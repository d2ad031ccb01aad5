/*
 * Declares the Room database for event content as six abstract accessors that the generated
 * implementation supplies, plus a shared flow holding the source file. RoomDatabaseHelper collects
 * that flow and builds a new database each time the file changes.
 */
package com.allevan.leapmobile.event.dao

import activity.ContentActivityDao
import app.performer.PerformerDao
import app.schedule.data.ScheduleItemJoinQuery
import app.schedule.db.ScheduleItemDao
import app.stage.StageRepository
import app.timeslot2.TimeSlotDao
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

abstract class EventDatabase : RoomDatabase() {
    abstract val contentActivityDao: ContentActivityDao
    abstract val scheduleItemDao: ScheduleItemDao
    abstract val timeSlotDao: TimeSlotDao
    abstract val performerDao: StageRepository
    abstract val stageDao: ScheduleItemJoinQuery
    abstract val eventDao: PerformerDao

    companion object {
        // File the database is created from; null builds it without one
        val databaseState = MutableStateFlow<File?>(null)
    }
}
