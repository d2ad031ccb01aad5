/*
 * Turns each configuration from a flow into a new dispatcher for the current project tag. It
 * records that dispatcher in the shared map and then passes it downstream.
 */
package remotestate

import com.allevan.leapmobile.core.recipe.CoreConfiguration
import app.resolution.TypeKey.Companion.produce
import kotlinx.coroutines.flow.FlowCollector

internal class ProjectStateMapper<T>(private val downstream: FlowCollector<T>, private val dispatcher: RemoteStateDispatcher) : FlowCollector<CoreConfiguration> {
    override suspend fun emit(value: CoreConfiguration) {
        // The current project's tag, under which the new dispatcher is kept.
        val appTag = dispatcher.projectTagProvider.projectTag
        dispatcher.createDispatcher(appTag, dispatcher.configProvider.produce(), value.remoteState).let { newDispatcher ->
            dispatcher.projectTagProvider.projectTag.also { dispatcher.dispatchersByProject[it] = newDispatcher }
            // The cast is unchecked; awaitFirstState uses this with T as
            // ProjectRemoteStateDispatcher, so the types match there.
            downstream.emit(newDispatcher as T)
        }
    }
}
