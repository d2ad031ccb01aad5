/*
 * Reads the shipped run configuration JSON from app assets and decodes it into RunConfiguration.
 */
package com.allevan.leapmobile.core.content.initialcontent

import android.content.Context
import app.resolution.Resolver
import app.resolution.resolve
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class RunConfiguration(
    val content: Content,
) {
    @Serializable
    data class Content(
        val fileName: String? = null,
        val schema: Int,
        val version: Int,
        val project: String,
        val deprecatedProjects: List<String> = emptyList(),
    )

    companion object {
        /** The run configuration the app ships (assets content/run_configuration.json). */
        fun Build(resolver: Resolver): RunConfiguration {
            // Resolves a Context for asset access; use closes the reader after the whole file is
            // read into text.
            val text = resolver.resolve<Context>().assets.open("content/run_configuration.json").reader().use { it.readText() }
            // Text lacking schema, version or project makes decoding throw; fileName and
            // deprecatedProjects fall back to their defaults.
            return resolver.resolve<Json>().decodeFromString(serializer(), text)
        }
    }
}
