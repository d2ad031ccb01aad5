/*
 * Holds a list of recipes, each pairing a recipe key with an enabled flag. loadConfiguration reads
 * config.json from a content directory, decodes it with a Json instance from appDeps, and puts the
 * recipes from Config.contentRecipeConfigurations ahead of the decoded ones. Equality of both
 * classes compares their values.
 */
package com.allevan.leapmobile.core.content.manager

import com.allevan.leapmobile.core.content.recipe.ContentRecipeInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File

@Serializable
internal class ContentConfiguration(val recipes: List<Recipe>) {

    @Serializable
    class Recipe(
        val key: ContentRecipeInfo,
        val enabled: Boolean,
    ) {

        override fun equals(other: Any?) = this === other
                || other is Recipe
                && key == other.key
                && enabled == other.enabled

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + enabled.hashCode()
            return result
        }

        override fun toString() = StringBuilder("Recipe(")
            .append("key=").append(key)
            .append(", enabled=").append(enabled)
            .append(")")
            .toString()

    }

    /**
     * Lists compare element by element in order, so the same recipes in another order are not
     * equal.
     */
    override fun equals(other: Any?) = this === other
            || other is ContentConfiguration
            && recipes == other.recipes

    override fun hashCode(): Int = recipes.hashCode()

    override fun toString() = "ContentConfiguration(recipes=" + recipes + ")"

    companion object {
        fun loadConfiguration(contentDirectory: File): ContentConfiguration {
            // Decode default configuration and merge any other injected ones
            val configFile = File(contentDirectory, "config.json")
            // A missing or unreadable config.json makes readText throw, so loading fails instead
            // of falling back to injected recipes alone.
            val configJson = configFile.readText()
            val json: Json by appDeps()
            val defaultConfiguration = json.decodeFromString(serializer(), configJson)
            val injectedConfigurations = Config.contentRecipeConfigurations
                .map { Recipe(key = it.key, enabled = it.enabled) }
            // Nothing is deduplicated: injected [A] with defaults [A, B] gives [A, A, B], with the
            // injected entry first.
            return ContentConfiguration(recipes = injectedConfigurations + defaultConfiguration.recipes)
        }
    }
}
