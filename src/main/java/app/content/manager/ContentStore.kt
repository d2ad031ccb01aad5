package app.content.manager

import app.resolution.Resolver
import app.resolution.resolve
import com.allevan.leapmobile.core.content.manager.ConcreteContentHistory
import com.allevan.leapmobile.core.content.manager.Content
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes one project's current, draft and applied contents and lets callers set or apply content.
 */
interface ContentStore {
    val appliedContents: Set<Content>

    val currentContent: Content?

    val contentState: StateFlow<Content?>
    val draftContent: Content?
    val projectId: String?
    val projectStatus: SharedFlow<String?>

    fun setContentState(current: Content?)
    /**
     * Sets the latest current content with a new value
     */
    fun setCurrentContent(value: Content?)

    suspend fun awaitApply()
    suspend fun applyContent(current: Content)

    /** The store the program registers: the history persisted in the app's files folder. */
    class Default(resolver: Resolver) : ContentStore by ConcreteContentHistory(resolver.resolve(), resolver.resolve())
}
