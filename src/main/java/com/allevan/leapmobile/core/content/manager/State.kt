package com.allevan.leapmobile.core.content.manager

import com.allevan.leapmobile.core.content.recipe.ContentRecipeInfo
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.Serializable

/**
 * A step a content archive goes through: created (known), opened (its recipes read), processed
 * (its recipes have processed the unpacked archive) and applied (its recipes have loaded their
 * configurations). Each state keeps what the later steps read.
 */
@Serializable
sealed class State {
    abstract val timestamp: Long

    @Serializable
    data class Created(override val timestamp: Long = System.currentTimeMillis()) : State()

    @Serializable
    data class Opened(
        val recipes: Set<ContentRecipeInfo>,
        override val timestamp: Long = System.currentTimeMillis(),
    ) : State()

    @Serializable
    data class Processed(
        val keys: Set<ContentRecipeKey>,
        override val timestamp: Long = System.currentTimeMillis(),
    ) : State()

    @Serializable
    data class Applied(val appliedAt: Long = System.currentTimeMillis()) : State() {
        override val timestamp: Long get() = appliedAt
    }
}
