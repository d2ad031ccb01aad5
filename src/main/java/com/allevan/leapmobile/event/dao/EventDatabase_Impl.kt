/*
 * Supplies the concrete Room database for EventDatabase. Each accessor is created lazily on first
 * read, with this database passed in, so it is built once and then reused. Room calls the open
 * delegate, invalidation tracker, table list and converter map below when it opens, observes and
 * clears the database. No automatic migrations are declared.
 */
package com.allevan.leapmobile.event.dao

import activity.ContentActivityDao
import activity.ContentActivityDaoImpl
import app.performer.PerformerDao
import app.performer.PerformerDaoImpl
import app.schedule.data.ScheduleItemJoinQuery
import app.schedule.data.ScheduleItemJoinRepository
import app.schedule.db.ScheduleItemDao
import app.schedule.db.ScheduleItemDaoImpl
import app.stage.StageRepository
import app.stage.StageRepositoryImpl
import app.timeslot2.TimeSlotDao
import app.timeslot2.TimeSlotDaoImpl
import app.eventdb.EventDatabaseOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class EventDatabase_Impl : EventDatabase() {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads from different threads
     * still build one instance.
     */
    private val _contentActivityDao =
        lazy {
            ContentActivityDaoImpl(
                this
            )
        }
    override val contentActivityDao: ContentActivityDao by _contentActivityDao

    private val _scheduleItemDao =
        lazy {
            ScheduleItemDaoImpl(
                this
            )
        }
    override val scheduleItemDao: ScheduleItemDao by _scheduleItemDao

    private val _timeSlotDao =
        lazy {
            TimeSlotDaoImpl(
                this
            )
        }
    override val timeSlotDao: TimeSlotDao by _timeSlotDao

    private val _performerDao =
        lazy {
            StageRepositoryImpl(
                this
            )
        }
    override val performerDao: StageRepository by _performerDao

    private val _stageDao =
        lazy {
            ScheduleItemJoinRepository(
                this
            )
        }
    override val stageDao: ScheduleItemJoinQuery by _stageDao

    private val _eventDao =
        lazy {
            PerformerDaoImpl(
                this
            )
        }
    override val eventDao: PerformerDao by _eventDao

    /**
     * Room calls this when the database is opened, and the delegate is built around this same
     * instance.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        EventDatabaseOpenDelegate(this)

    // Room calls this from the open delegate, which lives outside this class.
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * The tracker watches the five entity tables named here, and the two empty maps mean no shadow
     * tables or views are tracked. A write to any of these tables notifies observers of that
     * table, such as Flow queries over it.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            mutableMapOf(),
            mutableMapOf(),
            "ContentActivityEntity",
            "ScheduleItemEntity",
            "TimeSlotEntity",
            "StageEntity",
            "PerformerEntity"
        )

    /**
     * The false flag tells Room there are no foreign keys, so the five tables are cleared without
     * deferring foreign key checks.
     */
    override fun clearAllTables() {
        super.performClear(false, "ContentActivityEntity", "ScheduleItemEntity", "TimeSlotEntity", "StageEntity", "PerformerEntity")
    }

    /**
     * Maps each accessor interface to the converter classes its implementation needs, so Room can
     * check that those converters were supplied to the builder.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
            set(ContentActivityDao::class, ContentActivityDaoImpl.getRequiredTypeConverters())
            set(ScheduleItemDao::class, ScheduleItemDaoImpl.getRequiredTypeConverters())
            set(TimeSlotDao::class, TimeSlotDaoImpl.getRequiredTypeConverters())
            set(StageRepository::class, StageRepositoryImpl.getRequiredTypeConverters())
            set(ScheduleItemJoinQuery::class, ScheduleItemJoinRepository.getRequiredTypeConverters())
            set(PerformerDao::class, PerformerDaoImpl.getRequiredTypeConverters())
        }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()
}
