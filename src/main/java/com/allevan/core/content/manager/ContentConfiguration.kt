/*
 * Builds the recipe configuration for a content directory by reading its config.json and merging
 * it with the built-in recipes. Each built-in recipe is listed first, disabled, keyed by its
 * klass, and the file's entries follow.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File

@Serializable
data class ContentConfiguration(
    val recipes: List<Recipe>,
) {
    @kotlinx.serialization.Serializable
    data class Recipe(
        val key: com.allevan.core.content.recipe.ContentRecipeInfo,
        val enabled: Boolean,
    )

    companion object {
        /**
         * Reads the whole file, which throws if config.json is missing or unreadable, and decodes
         * it with the Json from get. Keys are not deduplicated, so a built-in recipe also named in
         * the file appears twice: disabled first, then with the file's flag.
         */
        fun load(contentDirectory: File): ContentConfiguration =
            File(contentDirectory, "config.json")
                .let { file ->
                    get<Json>()
                        .decodeFromString(serializer(), file.readText())
                        .let { configuration ->
                            ContentConfiguration(
                                // Built-in recipes first, followed by the configured ones
                                recipes = ContentRecipes.recipes
                                    .map { recipe ->
                                        ContentConfiguration.Recipe(
                                            key = recipe.klass,
                                            enabled = false,
                                        )
                                    } + configuration.recipes
                            )
                        }
                }
    }
}
