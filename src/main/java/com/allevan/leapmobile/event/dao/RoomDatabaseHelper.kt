/*
 * Provides the event database as a flow. It watches EventDatabase.databaseState, and for each
 * value it builds a Room database under a fixed name. When the value is a file, the database is
 * seeded from it before the result is published. Consumers only ever receive databases that have
 * been built.
 */
package com.allevan.leapmobile.event.dao

import android.content.Context
import androidx.room.Room
import app.eventdb.DatabaseProvider
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.debug

class RoomDatabaseHelper(val context: Context, scope: CoroutineScope) : DatabaseProvider {

    val databaseState = MutableStateFlow<EventDatabase?>(null)

    init {
        scope.launch {
            // Builds the database for every source file published
            EventDatabase.databaseState.collectLatest {
                AppUtils.getApp().logger.debug("Creating Event database from file $it")
                val realDatabaseBuilder = Room.databaseBuilder(
                    context,
                    EventDatabase::class.java,
                    "event-database",
                )
                if (it != null) {
                    realDatabaseBuilder.createFromFile(it)
                }
                val realDatabase = realDatabaseBuilder.build()
                // Each database built replaces the one before (closed by the content apply)
                databaseState.value = realDatabase
            }
        }
    }

    /**
     * filterNotNull hides the initial null, so collectors wait for the first build and then
     * receive each replacement.
     */
    override fun getDatabase(): Flow<EventDatabase> = databaseState.filterNotNull()
}
