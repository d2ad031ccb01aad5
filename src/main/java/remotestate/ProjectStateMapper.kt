package remotestate

import com.allevan.leapmobile.core.recipe.CoreConfiguration
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each configuration into a dispatcher for the current project, caches it under that
 * project's tag, then emits it downstream.
 */
internal class ProjectStateMapper<T>(private val downstream: FlowCollector<T>, private val dispatcher: RemoteStateDispatcher) : FlowCollector<CoreConfiguration> {
    override suspend fun emit(value: CoreConfiguration) {
        // Throws if no project tag is set when a configuration arrives.
        val appTag = dispatcher.projectTagProvider.getProjectTag() ?: error("Project tag must be set at this step")
        dispatcher.createDispatcher(appTag, dispatcher.configProvider.get(), value.remoteState).let { newDispatcher ->
            dispatcher.projectTagProvider.getProjectTag()?.also { dispatcher.dispatchersByProject[it] = newDispatcher }
            downstream.emit(newDispatcher as T)
        }
    }
}
