/*
 * Describes one piece of content by its archive, version, schema, project and optional type, along
 * with a history of its states. Sets and comparisons treat two contents as the same when their
 * project, version, schema and type match.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.ota.OTAContent
import com.allevan.core.content.recipe.ContentRecipeInfo
import com.allevan.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal class Content(
    val archive: ContentArchive,
    val version: Int,
    val schema: Int,
    val project: String,
    val type: OTAContent.Type? = null,
    val stateHistory: StateHistory = StateHistory()
) : ComponentSerializable<Content> {

    override fun serializer(): KSerializer<Content> = Content.serializer()

    /**
     * Recipe infos come from the last Opened state only, and the result is empty when there is no
     * such state.
     */
    val recipeInfos: Set<ContentRecipeInfo>
        get() = stateHistory.states.filterIsInstance<State.Opened>().lastOrNull()?.recipeInfos.orEmpty()

    val recipeKeys: Set<ContentRecipeKey>
        get() = stateHistory.processedKeys().orEmpty()

    fun addState(state: State) {
        // A state is added only when its class differs from the current state's class, so two
        // Opened states in a row keep just the first.
        if (state::class != stateHistory.currentState()::class) stateHistory.states.add(state)
    }

    override fun equals(other: Any?) =
        other is Content &&
            project == other.project &&
            version == other.version &&
            schema == other.schema &&
            type == other.type

    override fun hashCode(): Int {
        // The hash uses the same four fields as equals, which keeps it consistent for sets.
        var result = version
        result = 31 * result + schema
        result = 31 * result + project.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "Content(archive=$archive, project='$project', currentState=${stateHistory.currentState()})"
}
