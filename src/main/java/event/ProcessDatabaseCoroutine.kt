/*
 * Builds an event database from unarchived files: a scratch Room database is cleared, filled by
 * five update steps whose counts are summed, closed, copied into the content directory under the
 * processor's database name, then deleted.
 */
package event

import androidx.room.Room
import core.AppUtils
import logging.info
import com.allevan.leapmobile.event.dao.EventDatabase
import java.io.File

internal suspend fun RoomEventDataProcessor.processDatabase(
  unarchivedDirectory: File,
  contentDirectory: File,
) {
  // Fill a scratch database first, then copy it into the content directory.
  updateDatabase = Room.databaseBuilder(
    context,
    EventDatabase::class.java,
    "updateDB",
  ).build()
  // Cleared in case the named scratch database still holds rows from an earlier run.
  updateDatabase.clearAllTables()
  val updateCount = try {
    val mediaCount = updateActivities(unarchivedDirectory)
    val animationCount = updatePerformers(unarchivedDirectory)
    val originalEventCount = updateStages(unarchivedDirectory)
    val reminderCount = updateScheduleItems(unarchivedDirectory)
    val localEventCount = updateTimeSlots(unarchivedDirectory)
    mediaCount + animationCount + originalEventCount + reminderCount + localEventCount
  } finally {
    // Closed in finally so the handle is released even when an update step throws; in that case
    // nothing is copied.
    updateDatabase.close()
  }
  val interim = context.getDatabasePath("updateDB")
  interim.copyTo(java.io.File(contentDirectory, RoomEventDataProcessor.DATABASE_NAME), overwrite = true)
  context.deleteDatabase("updateDB")
  AppUtils.getApp().logger.info("New database successfully processed with $updateCount items.")
}
