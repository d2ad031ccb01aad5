/*
 * Adapts the ContentRecipe entry points to two hooks: apply runs loadConfig on the content
 * directory and process runs processArchive. Both go through tryToExecute, so any throwable from a
 * hook, cancellation included, surfaces as a ContentManagerException.RecipeFailed that carries
 * this recipe.
 */
package content.recipe

import com.allevan.leapmobile.core.content.manager.ContentManagerException
import java.io.File

interface TryContentRecipe : ContentRecipe {

    suspend fun loadConfig(file: File)
    suspend fun processArchive(unarchivedDirectory: File, contentDirectory: File)

    override suspend fun apply(contentDirectory: File) {
        tryToExecute { loadConfig(contentDirectory) }
    }

    override suspend fun process(unarchivedDirectory: File, contentDirectory: File) {
        tryToExecute { processArchive(unarchivedDirectory, contentDirectory) }
    }

    // Any failure of the block is rethrown as a recipe failure of this recipe.
    suspend fun tryToExecute(block: suspend () -> Unit) =
        try {
            block()
        } catch (t: Throwable) {
            throw ContentManagerException.RecipeFailed(t, this)
        }
}
