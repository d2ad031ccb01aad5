package com.allevan.leapmobile.core.content.manager

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * The history starts with Created at timestamp 0, so currentState can call last() without throwing
 * as long as the list is never emptied.
 */
@Serializable
class StateHistory : ComponentSerializable<StateHistory> {

    /**
     * The states the content went through.
     */
    @SerialName("_states") val states: MutableList<State> = mutableListOf(
        State.Created(timestamp = 0L),
    )

    /**
     * Represents the last recorded [State] of the [Content].
     *
     * Is never null.
     */
    val currentState get() = states.last()

    override fun serializer(): KSerializer<StateHistory> = Companion.serializer()

    /**
     * Keys recorded by a [State.Processed] state, or null if there is none.
     */
    val processedKeys: Set<ContentRecipeKey>? get() = states.filterIsInstance<State.Processed>().lastOrNull()?.keys

}
