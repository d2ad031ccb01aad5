/*
 * Reads each table's JSON array from a directory and maps every decoded item, field by field, onto
 * its Room entity. It then hands the list to the matching DAO of updateDatabase, and each update
 * returns how many items it read. process and apply switch to the IO dispatcher before delegating.
 * updateDatabase must be assigned before any update runs.
 */
package event

import android.content.Context
import activity.ContentActivityEntity
import app.eventdb.DatabaseProvider
import app.performer.PerformerEntity
import app.schedule.db.ScheduleItemEntity
import app.stage.StageEntity
import app.timeslot2.TimeSlotEntity
import com.allevan.event.scheduleItem.content.ContentScheduleItem
import com.allevan.leapmobile.event.activity.content.ContentActivity
import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.performers.content.ContentPerformer
import com.allevan.leapmobile.event.stage.content.ContentStage
import com.allevan.leapmobile.event.timeSlot.content.ContentTimeSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Builds the event database from the event data of a content (one JSON array a table:
 * activities.json, performers.json, stages.json, scheduleItems.json, timeSlots.json; a missing
 * file is an empty table) and publishes it to the app's [databaseProvider].
 */
class RoomEventDataProcessor(
    internal val context: Context,
    internal val databaseProvider: DatabaseProvider,
) : EventDataProcessor {

    /**
     * EventRecipe looks for a file with this name in a content directory to decide whether its
     * event data still has to be processed.
     */
    companion object {
        /** The processed database's file name in a content directory. */
        const val DATABASE_NAME = "event-database"
    }

    /**
     * This is the target of every update step, and reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var updateDatabase: EventDatabase

    /**
     * Unknown keys are ignored, so extra fields in a content's JSON do not fail decoding, but a
     * missing required field still throws.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // Room refuses the main thread, so both steps run on the IO dispatcher.
    override suspend fun process(unarchivedDirectory: File, contentDirectory: File) =
        withContext(Dispatchers.IO) { processDatabase(unarchivedDirectory, contentDirectory) }

    override suspend fun apply(contentDirectory: File) =
        withContext(Dispatchers.IO) { applyDatabase(contentDirectory) }

    /**
     * A missing file gives an empty list, so no timeSlots.json means an empty time-slot list is
     * inserted. A file that is present but holds malformed JSON throws a SerializationException.
     */
    private fun <T> read(directory: File, name: String, serializer: DeserializationStrategy<List<T>>): List<T> {
        val file = File(directory, name)
        return if (file.exists()) json.decodeFromString(serializer, file.readText()) else emptyList()
    }

    internal fun updateActivities(directory: File): Int {
        val items = read(directory, "activities.json", ListSerializer(ContentActivity.serializer()))
        // replaceAll receives the whole decoded list. For example, three activities in the file
        // give three entities and a return value of 3.
        updateDatabase.contentActivityDao.replaceAll(items.mapTo(ArrayList()) {
            ContentActivityEntity(it.id, it.name, it.subtitle, it.description, it.photos, it.tags, it.order)
        })
        return items.size
    }

    internal fun updatePerformers(directory: File): Int {
        val items = read(directory, "performers.json", ListSerializer(ContentPerformer.serializer()))
        updateDatabase.eventDao.replaceAll(items.mapTo(ArrayList()) {
            PerformerEntity(it.id, it.name, it.subtitle, it.description, it.order, it.photos, it.tags)
        })
        return items.size
    }

    internal fun updateStages(directory: File): Int {
        val items = read(directory, "stages.json", ListSerializer(ContentStage.serializer()))
        updateDatabase.performerDao.saveStages(items.mapTo(ArrayList()) {
            StageEntity(it.id, it.name, it.subtitle, it.photos, it.tags, it.stageDetailLink, it.order)
        })
        return items.size
    }

    internal fun updateScheduleItems(directory: File): Int {
        val items = read(directory, "scheduleItems.json", ListSerializer(ContentScheduleItem.serializer()))
        // Schedule items and time slots go through insert calls rather than replaceAll, so what
        // happens to existing rows depends on those DAO methods.
        updateDatabase.scheduleItemDao.insertAll(items.mapTo(ArrayList()) {
            ScheduleItemEntity(it.id, it.activityId, it.stageId, it.name, it.subtitle, it.description, it.photos, it.tags, it.performerIds)
        })
        return items.size
    }

    internal fun updateTimeSlots(directory: File): Int {
        val items = read(directory, "timeSlots.json", ListSerializer(ContentTimeSlot.serializer()))
        updateDatabase.timeSlotDao.insertTimeSlots(items.mapTo(ArrayList()) {
            // The date texts are stored exactly as they appear in the file, and nothing here
            // parses them.
            TimeSlotEntity(it.id, it.scheduleItemId, it.dayOfEventText, it.startDateText, it.endDateText)
        })
        return items.size
    }
}
