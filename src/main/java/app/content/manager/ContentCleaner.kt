package app.content.manager

import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.manager.State
import content.recipe.ContentRecipe
import java.io.File

/**
 * In charge of cleaning up old contents and unused content data
 */
interface ContentCleaner {
    suspend fun cleanContent(current: Content)
    /**
     * Applies the [keep] recipes to the content's directory and returns the content, marked applied,
     * ready for the store.
     */
    suspend fun cleanContentExcept(current: Content, keep: Set<ContentRecipe>): Content
    suspend fun removeContent(current: Content)
    suspend fun removeContentExcept(current: Content, keep: Set<ContentRecipe>): Content
}

/**
 * The program's cleaner: recipes load their configurations from the content's unpacked folder; a
 * removed content loses its folder, unless it is the content the [contentManager] serves.
 */
fun ContentCleaner(contentManager: ContentManager, projectInfo: ProjectInfo): ContentCleaner =
    DirectoryContentCleaner { contentManager.latestContent }

internal class DirectoryContentCleaner(private val active: () -> Content?) : ContentCleaner {
    override suspend fun cleanContent(current: Content) {
        // Files the recipes did not write (the unpacked archive's leftovers) stay: nothing to clean.
    }

    override suspend fun cleanContentExcept(current: Content, keep: Set<ContentRecipe>): Content {
        // Each recipe reads its folder of the unpacked archive (its recipeName, e.g. core/iplocation).
        keep.forEach { it.apply(File(current.archive.file, it.recipeName)) }
        current.addState(State.Applied())
        return current
    }

    override suspend fun removeContent(current: Content) {
        if (current == active()) return
        current.archive.file.deleteRecursively()
    }

    override suspend fun removeContentExcept(current: Content, keep: Set<ContentRecipe>): Content {
        keep.forEach { it.apply(File(current.archive.file, it.recipeName)) }
        return current
    }
}
