/*
 * Keeps the ordered states a content item has passed through, starting from Created(0) by default;
 * the last entry counts as the current state.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
class StateHistory(
    @SerialName("_states") internal val states: MutableList<State> =
        mutableListOf(State.Created(0)),
) : ComponentSerializable<StateHistory> {

    fun currentState(): State =
        states.last()

    /**
     * Uses the latest Processed entry even when later states follow it, and returns null if there
     * is none.
     */
    fun processedKeys(): Set<ContentRecipeKey>? =
        states.filterIsInstance<State.Processed>().lastOrNull()?.processedKeys

    override fun serializer(): KSerializer<StateHistory> =
        Companion.serializer()
}
