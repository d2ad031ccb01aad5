package com.allevan.leapmobile.core.remotestate

import app.storage3.StoredProperty
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.allevan.leapmobile.core.remotestate.models.CustomRemoteState
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.logError
import ota.api.OtaApi
import remotestate.RemoteStateQueue
import remotestate.RemoteStateStorage
import remotestate.dispatchLoop
import secrets.Secrets

/**
 * The remote state of one project: the app-scope entries ([appQueue], shared by every project) and
 * the project's own ([deviceQueue]) wait until the queue passes the configuration's limit, an entry
 * forces a dispatch or the app pauses; then they are put to the project's remote-state url, one
 * dispatch at a time ([dispatchLock]). Entries being sent are kept ([RemoteStateStorage.dispatches])
 * until the server took them, so a failed dispatch is sent again with the next one.
 */
internal class ProjectRemoteStateDispatcher(
    private val config: UrlPlaceholderResolver,
    val projectTag: String,
    private val coreAPI: OtaApi,
    private val configApi: ConfigApi,
    val configuration: CoreConfiguration.RemoteState?,
    val appQueue: RemoteStateQueue,
    private val json: Json,
    private val secrets: Secrets,
    scope: CoroutineScope,
) {
    private val storage = RemoteStateStorage(UserSettings(config.projectStore))

    val deviceQueue = RemoteStateQueue(storage.messages)

    /** The custom states the placeholder entries are merged into. */
    val customState: StoredProperty<CustomRemoteState> = storage.custom

    /** The dispatches waiting to run, in order. */
    val dispatchChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    /** Runs each enqueued dispatch after the one before it. */
    val dispatchLock = DispatchLock(dispatchChannel)

    init {
        scope.launch { dispatchLoop() }
    }

    /** Moves every queued entry to the dispatches and sends them. */
    suspend fun dispatchPending() {
        val queued = appQueue.toList() + deviceQueue.toList()
        if (queued.isNotEmpty()) {
            storage.dispatches.value = storage.dispatches.value + queued
            appQueue.removeAll(queued.toSet())
            appQueue.save()
            deviceQueue.removeAll(queued.toSet())
            deviceQueue.save()
        }
        drainDispatches()
    }

    /**
     * Puts the waiting dispatches to the remote-state url; they are dropped once the server took
     * them. Without a configuration nothing is sent.
     */
    suspend fun drainDispatches() {
        val remoteState = configuration ?: return
        val entries = storage.dispatches.value
        if (entries.isEmpty()) return
        val body = JsonObject(
            mapOf(
                "project" to JsonPrimitive(projectTag),
                "entries" to json.encodeToJsonElement(ListSerializer(RemoteStateEntry.serializer()), entries),
            )
        )
        try {
            val response = configApi.putRemoteState(config.resolveUrl(remoteState.url), body)
            if (response.isSuccessful) {
                storage.dispatches.value = storage.dispatches.value - entries.toSet()
            } else {
                AppUtils.getApp().logger.logError("Remote state of $projectTag not taken: HTTP ${response.code()}")
            }
        } catch (e: Exception) {
            AppUtils.getApp().logger.logError("Remote state of $projectTag not sent", e)
        }
    }

    class DispatchLock(private val channel: Channel<suspend () -> Unit>) {
        fun enqueue(dispatch: suspend () -> Unit) {
            channel.trySend(dispatch)
        }
    }
}
