/*
 * Keeps a persisted history of contents, loading it from history.json in the provider's directory
 * when constructed and writing it back after each change. The current project is stored on disk
 * and also replayed through a shared flow with a replay of one, so late collectors get the last
 * value. The current content lives only in a state flow. Setters for forced and current content
 * block on saving before they return.
 */
package com.allevan.core.content.manager

import history.ContentHistory
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import logging.LoggingService
import app.serialization.ComponentSerializable
import services.getService
import storage.DirectoryProvider

internal class ConcreteContentHistory(
    private val directoryProvider: DirectoryProvider,
    private val settings: Json
) : ContentHistory {

    private val persistedData =
        runBlocking(EmptyCoroutineContext) {
            // Restores the saved history, or starts with an empty one
            val file = File(directoryProvider.directory(), "history.json")
            // Any exception, such as a missing file or malformed JSON, falls back to the empty
            // history, and the next save then overwrites the file.
            try {
                settings.decodeFromString(PersistedData.serializer(), file.readText())
            } catch (e: Exception) {
                PersistedData(LinkedHashSet())
            }
        }

    private val projectFlow = MutableSharedFlow<String?>(replay = 1).apply {
        // Seeds the replay buffer with the restored project, so collectors see it before any
        // content is selected.
        tryEmit(persistedData.currentProject)
    }
    /**
     * Starts as null on every construction even though the project is restored, because only the
     * project and forced content are persisted.
     */
    private val contentFlow = MutableStateFlow<Content?>(null)

    override val contents: Set<Content>
        get() = persistedData.contents

    override val currentContentFlow: MutableStateFlow<Content?>
        get() = contentFlow

    override val currentProjectFlow: MutableSharedFlow<String?>
        get() = projectFlow

    override val currentProject: String?
        get() = persistedData.currentProject

    override var forcedContent: Content?
        get() = persistedData.forcedContent
        set(value) {
            persistedData.forcedContent = value

            runBlocking { saveHistory() }
        }

    override var currentContent: Content?
        get() = contentFlow.value
        set(value) {
            // The project is saved before both flows are updated, so observers react only to
            // values that are already on disk.
            persistedData.currentProject = value?.project

            runBlocking { saveHistory() }
            contentFlow.value = value
            projectFlow.tryEmit(currentProject)
        }

    override suspend fun addContent(content: Content) {
        // Content equality ignores the archive and states, so adding one that matches an existing
        // entry leaves the older instance in the set.
        persistedData.contents += content

        saveHistory()
    }

    override suspend fun saveHistory() {
        val data = persistedData.toJson()

        val file = directoryProvider.directory()
            .resolve("history.json")
            .apply { createNewFile() }
        // A failed write is logged rather than thrown, so callers carry on with unsaved in-memory
        // data.
        try {
            file.writeText(data)
        } catch (e: Exception) {
            getService<LoggingService>().logger.warn("Persisted data could not be saved: ${e.message}")
        }
    }

    @Serializable
    private data class PersistedData(
        val contents: MutableSet<Content>,
        var forcedContent: Content? = null,
        var currentProject: String? = null
    ) : ComponentSerializable<PersistedData> {

        override fun serializer(): KSerializer<PersistedData> = PersistedData.serializer()
    }
}
