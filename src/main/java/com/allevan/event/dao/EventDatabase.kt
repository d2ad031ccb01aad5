package com.allevan.event.dao

import androidx.room.RoomDatabase
import automationdao.AutomationDao
import bookmarkdao.BookmarkDao
import kotlinx.coroutines.flow.MutableStateFlow
import performerdao.PerformerDao
import scheduledao.ScheduleDao
import stagedao.StageDao
import timeslotdao.TimeSlotDao

/**
 * `EventDatabase` is an abstract class that represents the main database for the event.
 *
 * This class extends `RoomDatabase` and provides access to various DAOs (Data Access Objects)
 * that interact with the database.
 */
internal abstract class EventDatabase : RoomDatabase() {

    /**
     * Starts as null until a database instance is published, so collectors must handle the null
     * value before using any DAO.
     */
    companion object { internal val stateFlow = MutableStateFlow<EventDatabase?>(value = null) }

    abstract fun getPerformerDao(): PerformerDao

    internal abstract fun getScheduleDao(): ScheduleDao

    internal abstract fun getTimeSlotDao(): TimeSlotDao
    
    internal abstract fun getStageDao(): StageDao

    internal abstract fun getBookmarkDao(): BookmarkDao

    abstract fun getAutomationDao(): AutomationDao
}
