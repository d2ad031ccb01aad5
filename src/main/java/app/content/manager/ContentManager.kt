package app.content.manager

import com.allevan.leapmobile.core.content.manager.Content
import content.recipe.ContentRecipe
import kotlinx.coroutines.flow.Flow

/**
 * Looks up, observes, updates and deletes contents. latestContent may be null, unlike
 * activeContent and defaultContent.
 */
interface ContentManager {
    suspend fun deleteContent(content: Content, wait: Boolean)
    val activeContent: Content
    val defaultContent: Content

    fun getContentByName(name: String): Content

    fun getContentsForProject(projectId: String): Set<Content>

    fun setConfig(config: ContentRecipe)
    fun observeContent(): Flow<Content>
    fun observeApplied(): Flow<Boolean>
    suspend fun updateContent(content: Content, wait: Boolean)

    val latestContent: Content?
    val projectIds: Set<String>

}
