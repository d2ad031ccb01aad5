/*
 * Holds a content archive with its version, schema, project and optional OTA type, plus a
 * StateHistory of the states it has gone through. openedRecipes and processedKeys read the latest
 * Opened and Processed entries of that history, and addState appends new entries. Equality and
 * hashing use only project, version, schema and type, so the archive and history never affect
 * them.
 */
package com.allevan.leapmobile.core.content.manager

import com.allevan.leapmobile.core.content.archive.ContentArchive
import com.allevan.leapmobile.core.content.ota.OTAContent
import com.allevan.leapmobile.core.content.recipe.ContentRecipeInfo
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
class Content(
    val archive: ContentArchive,
    val version: Int,
    val schema: Int,
    val project: String,
    val type: OTAContent.Type? = null,
) : ComponentSerializable<Content> {

    val stateHistory: StateHistory = StateHistory()

    /**
     * Takes the recipes of the most recent Opened state even when later states follow it, and
     * gives an empty set when no Opened state exists.
     */
    val openedRecipes: Set<ContentRecipeInfo>
        get() = stateHistory.states
            .filterIsInstance<State.Opened>()
            .lastOrNull()
            ?.recipes
            .orEmpty()
    val processedKeys: Set<ContentRecipeKey>
        get() = stateHistory.processedKeys.orEmpty()

    fun addState(newState: State) {
        val lastState = stateHistory.currentState
        // A state of the same class as the current one is dropped, so for Opened then Opened only
        // the first Opened's recipes remain; the same class can still recur once another state
        // sits between.
        if (newState::class != lastState::class) {
            stateHistory.states += newState
        }
    }

    override fun serializer(): KSerializer<Content> = Companion.serializer()

    override fun equals(other: Any?): Boolean = other is Content
            && project == other.project
            && version == other.version
            && schema == other.schema
            && type == other.type

    override fun hashCode(): Int {
        var result = project.hashCode()
        result = 31 * result + version
        result = 31 * result + schema
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows only the archive, project and current state, so two contents differing in version or
     * schema can print alike.
     */
    override fun toString() = StringBuilder("Content(")
        .append("archive=").append(archive)
        .append(", project='").append(project)
        .append("', currentState=").append(stateHistory.currentState)
        .append(")")
        .toString()

}
