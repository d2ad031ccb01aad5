/*
 * Sends remote state entries through per-project dispatchers, which are cached by project tag in
 * dispatchersByProject. The current project's dispatcher comes from the first non-null
 * configuration in the serializer's flow, while other projects are built from their stored
 * configuration. store picks the project, folds placeholder entries into that project's custom
 * state, then queues and saves the entry by scope. It may then ask the dispatcher to send. All
 * work runs as coroutines in the given scope, and onPause asks the current project's dispatcher to
 * send whatever is pending.
 */
package remotestate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ota.api.OtaApi
import app.recipe.CoreConfigurationSerializer
import app.content.manager.ProjectInfo
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.UrlPlaceholderResolver
import app.storage3.UserSettings
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.allevan.leapmobile.core.remotestate.ConfigApi
import com.allevan.leapmobile.core.remotestate.PlaceholderRemoteStateEntry
import com.allevan.leapmobile.core.remotestate.ProjectRemoteStateDispatcher
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import secrets.Secrets

internal class RemoteStateDispatcher(
    private val coreAPI: OtaApi,
    private val configApi: ConfigApi,
    private val stateSource: CoreConfigurationSerializer,
    internal val projectTagProvider: ProjectInfo,
    internal val configProvider: TypeKey<UrlPlaceholderResolver>,
    override val dispatcherContext: Json,
    private val secrets: Secrets,
    private val scope: CoroutineScope,
) : RemoteStateSink, DefaultLifecycleObserver {
    /**
     * Filled by createProjectRemoteStateDispatcher and by ProjectStateMapper, and read by store
     * and dispatchRemoteState.
     */
    internal val dispatchersByProject = HashMap<String, ProjectRemoteStateDispatcher>()
    // The entries of the app scope, kept for the installation and shared by every project.
    private val entriesProperty = RemoteStateStorage(configProvider.produce().installationStore).messages
    /**
     * Lazy, so the stored entries are copied into the queue when the first dispatcher is built,
     * not when this object is constructed.
     */
    private val sharedAppQueue by lazy { RemoteStateQueue(entriesProperty) }

    /**
     * A tag other than the current one is built from that project's stored configuration and
     * cached here. A null tag or the current tag waits for the next serializer configuration, and
     * the mapper caches that result.
     */
    private suspend fun createProjectRemoteStateDispatcher(projectTag: String?): ProjectRemoteStateDispatcher {
        return if (projectTag != null && projectTag != projectTagProvider.projectTag) {
            val projectConfig = configProvider.produce().withProject(projectTag)
            val remoteStateStorage = RemoteStateStorage(UserSettings(projectConfig.projectStore))
            createDispatcher(projectTag, projectConfig, remoteStateStorage.configuration.get()).also {
                dispatchersByProject[projectTag] = it
            }
        } else {
            awaitFirstState()
        }
    }

    /**
     * Suspends until a non-null configuration arrives, and first() stops collection after one
     * dispatcher, so each call maps exactly one configuration.
     */
    private suspend fun awaitFirstState(): ProjectRemoteStateDispatcher {
        val configurations = stateSource.flow.filterNotNull()
        return flow<ProjectRemoteStateDispatcher> {
            configurations.collect(ProjectStateMapper(this, this@RemoteStateDispatcher))
        }.first()
    }

    /**
     * Does not cache its result; both callers put the dispatcher into dispatchersByProject
     * themselves.
     */
    internal fun createDispatcher(
        projectTag: String,
        config: UrlPlaceholderResolver,
        remoteState: CoreConfiguration.RemoteState?,
    ): ProjectRemoteStateDispatcher {
        // Persist the configuration in the project's own storage before building the dispatcher
        RemoteStateStorage(UserSettings(config.projectStore)).configuration.set(remoteState)
        // Every dispatcher shares one queue over the stored entry list.
        return ProjectRemoteStateDispatcher(
            config, projectTag, coreAPI, configApi, remoteState, sharedAppQueue, dispatcherContext, secrets, scope,
        )
    }

    /**
     * Falls back to waiting for the first configuration when no dispatcher is cached for the
     * current tag.
     */
    private fun dispatchRemoteState() {
        scope.launch {
            (dispatchersByProject[projectTagProvider.projectTag] ?: awaitFirstState()).dispatchPending()
        }
    }

    override fun store(entry: RemoteStateEntry, project: String?) {
        scope.launch {
            // An explicit project takes priority over the current tag.
            val resolvedTag = project ?: projectTagProvider.projectTag

            // A missing dispatcher is created on demand before the entry is queued.
            val dispatcher = dispatchersByProject[resolvedTag] ?: createProjectRemoteStateDispatcher(resolvedTag)
            val appQueue = dispatcher.appQueue
            val deviceQueue = dispatcher.deviceQueue

            // A placeholder entry is merged into the stored custom state, and the whole state is
            // then queued as one "custom" entry.
            val processedEntry = if (entry is PlaceholderRemoteStateEntry) {
                val remoteState = dispatcher.customState.get()
                // Entries without a container are grouped under the empty key
                val group = remoteState.states.getOrPut("") { LinkedHashMap() }.toMutableMap()
                // A null key leaves the group unchanged, but the state is still saved and queued.
                // A null value is stored as JsonNull, so the key stays present.
                entry.key?.let { group[it] = entry.value ?: JsonNull }
                remoteState.states[""] = group
                dispatcher.customState.set(remoteState)
                // Example: custom state {"": {a: 1}} plus placeholder key b with value 2 queues
                // "custom" carrying {"": {a: 1, b: 2}}, with the placeholder's scope and
                // forceDispatch.
                RemoteStateEntry("custom", remoteState.toJsonObject(), entry.scope, entry.forceDispatch)
            } else {
                entry
            }

            // Every scope other than APP goes to the device queue. Each save writes out the
            // queue's full current contents.
            if (processedEntry.scope == Scope.APP) {
                appQueue.add(processedEntry)
                appQueue.save()
            } else {
                deviceQueue.add(processedEntry)
                deviceQueue.save()
            }

            // Without a configuration, no dispatch is triggered here.
            dispatcher.configuration?.run {
                // Only the device queue size is compared. With limit 10, a device queue of 11
                // triggers dispatch even when the new entry went to the app queue.
                if (processedEntry.forceDispatch || deviceQueue.size > limit) {
                    dispatcher.dispatchLock.enqueue { dispatcher.dispatchPending() }
                }
            }
        }
    }

    /**
     * Launches a coroutine that launches the dispatch, so onPause returns without waiting for it.
     */
    override fun onPause(owner: LifecycleOwner) {
        scope.launch { dispatchRemoteState() }
    }
}
