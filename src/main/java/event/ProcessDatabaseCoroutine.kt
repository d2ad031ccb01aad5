package event

import androidx.room.Room
import app.di.dependencies
import app.util.AppUtils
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
  // Clears anything left in "updateDB" by an earlier run that threw before the deleteDatabase call
  // below.
  updateDatabase.clearAllTables()
  val updateCount = try {
    val mediaCount = updateAssets(unarchivedDirectory)
    val animationCount = updateAnimations(unarchivedDirectory)
    val originalEventCount = updateOriginalEvents(unarchivedDirectory)
    val reminderCount = updateReminders(unarchivedDirectory)
    val localEventCount = updateLocalEvents(unarchivedDirectory)
    mediaCount + animationCount + originalEventCount + reminderCount + localEventCount
  } finally {
    // Closing here finishes writes before the file is copied, and it also runs when an update step
    // throws.
    updateDatabase.close()
  }
  val interim = context.getDatabasePath("updateDB")
  interim.copyTo(java.io.File(contentDirectory, "event-database"), overwrite = true)
  context.deleteDatabase("updateDB")
  AppUtils.info(dependencies().logger, "New database successfully processed with $updateCount items.")
}
