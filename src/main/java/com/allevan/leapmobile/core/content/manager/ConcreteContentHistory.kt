/*
 * Keeps a history of applied content, a forced content and the current project id, stored as JSON
 * in history.json under the storage manager's files directory. The file is read once, blocking,
 * when the object is built. Each setter and applyContent changes the shared persistedData and then
 * rewrites the whole file through awaitApply. setContentState also pushes the new content to a
 * state flow and its project id to a shared flow.
 */
package com.allevan.leapmobile.core.content.manager

import config.AppConfig
import di.currentScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import logging.logError
import app.serialization.ComponentSerializable
import app.storage.StorageManager
import app.content.manager.ContentStore
import java.io.File
import java.util.LinkedHashSet
import kotlin.coroutines.EmptyCoroutineContext

internal class ConcreteContentHistory(
    internal val directoryProvider: StorageManager,
    internal val configuration: Json
) : ContentStore {

    // Loads the saved history, falling back to an empty one when it can't be read.
    private val persistedData: PersistedData = runBlocking(EmptyCoroutineContext) {
        // This is the same path awaitApply writes to, and any read or decode failure starts an
        // empty history.
        val file = File(directoryProvider.getFilesDirectory(), "history.json")

        file.runCatching { configuration.decodeFromString(PersistedData.serializer(), readText()) }
            .getOrElse {
                PersistedData(LinkedHashSet())
            }
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a new collector gets only the latest
     * project id.
     */
    private val currentContentEvents: MutableSharedFlow<String?> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val forcedContentState = MutableStateFlow<Content?>(null)

    override val currentContent: Content?
        get() = persistedData.forcedContent

    override fun setCurrentContent(value: Content?) {
        persistedData.forcedContent = value
        GlobalScope.launch { awaitApply() }
    }

    override val contentState: MutableStateFlow<Content?>
        get() = forcedContentState

    override val projectId: String?
        get() = persistedData.currentProject

    override val appliedContents: Set<Content>
        get() = persistedData.contents

    override val projectStatus: MutableSharedFlow<String?>
        get() = currentContentEvents

    override val draftContent: Content?
        get() = contentState.value

    /**
     * Only the project id is persisted; the Content itself lives in memory in forcedContentState,
     * and null clears both and emits null.
     */
    override fun setContentState(value: Content?) {
        persistedData.currentProject = value?.project
        GlobalScope.launch { awaitApply() }
        forcedContentState.value = value
        currentContentEvents.tryEmit(value?.project)
    }

    override suspend fun awaitApply() {
        val file = File(directoryProvider.getFilesDirectory(), "history.json")
        // Locking persistedData keeps encoding from seeing contents while applyContent is adding
        // to it.
        synchronized(persistedData) {
            val stringContent = configuration.encodeToString(PersistedData.serializer(), persistedData)
            file.createNewFile()
            // A failed write is logged, not thrown, but an encoding error above escapes to the
            // caller.
            try {
                file.writeText(stringContent)
            } catch (e: Exception) {
                logError(currentScope().logger, "Persisted data could not be saved: ${e.message}")
            }
        }
    }

    override suspend fun applyContent(content: Content) {
        // Adding content that is equal to a stored item leaves the set unchanged, yet the file is
        // still rewritten.
        synchronized(persistedData) { persistedData.contents.add(content) }
        awaitApply()
    }

    companion object

    @Serializable
    internal data class PersistedData(
        val contents: MutableSet<Content>,
        var forcedContent: Content? = null,
        var currentProject: String? = null,
    ) : ComponentSerializable<PersistedData> {

        override fun serializer(): KSerializer<PersistedData> = PersistedData.serializer()
    }
}
