package app.content.manager

import com.allevan.leapmobile.core.content.manager.Content
import oc0.k1_2
import oc0.t1_2

/**
 * Exposes one project's current, draft and applied contents and lets callers set or apply content.
 */
interface ContentStore {
    val appliedContents: Set<Content>

    val currentContent: Content

    val contentState: t1_2
    val draftContent: Content
    val projectId: String
    val projectStatus: k1_2

    fun setContentState(current: Content)
    /**
     * Sets the latest current content with a new value
     */
    fun setCurrentContent(value: Content)

    suspend fun awaitApply()
    suspend fun applyContent(current: Content)
}
