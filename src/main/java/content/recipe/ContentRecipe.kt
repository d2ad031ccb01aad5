/*
 * Declares a keyed, named recipe that processes an unpacked archive into a content directory and
 * later applies that directory.
 */
package content.recipe

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import java.io.File

interface ContentRecipe {

    val key: ContentRecipeKey

    val recipeName: String
    suspend fun apply(contentDirectory: File)
    suspend fun process(unarchivedDirectory: File, contentDirectory: File)

    companion object {
        @JvmStatic
        fun configFile(file: File): File = File(file, "config.json")
    }
}
