package com.allevan.leapmobile.lorroren.editorial

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import editorial.EditorialFileSource
import java.io.File
import recipe.RecipeSource

/**
 * The editorial pages' content recipe: the "lorroRen/editorialPage" folder of a content archive
 * holds the pages (HTML files, by file name); applying it points the editorial file source at
 * that folder, where the editorial page feature looks its pages up.
 */
open class RecipeFactory(private val fileSource: EditorialFileSource) : RecipeSource {

    override val key = ContentRecipeKey("LorroRen.EditorialPage", 1)

    override val recipeName: String
        get() = path

    val path: String = "lorroRen/editorialPage"

    override suspend fun loadConfig(file: File) {
        fileSource.setDirectory(file.path)
    }

    // The pages are kept as they are: the whole folder is copied into the content directory.
    override suspend fun processArchive(unarchivedDirectory: File, contentDirectory: File) {
        require(unarchivedDirectory.isDirectory) {
            "Unarchived directory is not a proper directory"
        }
        unarchivedDirectory.copyRecursively(contentDirectory, overwrite = true)
    }
}
