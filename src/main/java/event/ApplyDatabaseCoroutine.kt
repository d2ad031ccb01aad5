/*
 * Swaps in a processed event database: clears the shared database state, closes and deletes the
 * current database, then points the state at the file in the content directory.
 */
package event

import core.AppUtils
import logging.info
import com.allevan.leapmobile.event.dao.EventDatabase
import kotlinx.coroutines.flow.first
import java.io.File

internal suspend fun RoomEventDataProcessor.applyDatabase(
  contentDirectory: File,
) {
  val database = databaseProvider.getDatabase().first() as com.allevan.leapmobile.event.dao.EventDatabase
  EventDatabase.databaseState.value = null
  database.close()
  // Removes the old database's files from app storage.
  context.deleteDatabase("event-database")
  val newDatabase = java.io.File(contentDirectory, "event-database")
  // Only set the new database file if nothing was set in the meantime.
  EventDatabase.databaseState.compareAndSet(null, newDatabase)
  AppUtils.getApp().logger.info("New database successfully applied.")
}
