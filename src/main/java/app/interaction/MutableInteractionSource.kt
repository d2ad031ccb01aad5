package app.interaction

/**
 * An [InteractionSource] that can also emit [Interaction]s.
 */
interface MutableInteractionSource : InteractionSource {
    /**
     * Attempts to add the given [interaction] to this source without suspending.
     * @return Whether or not the interaction could immediately be added
     */
    fun tryEmit(interaction: Interaction): Boolean

    /**
     * Emit a new [Interaction], suspending if it cannot be added immediately.
     *
     * @param interaction the emitted [Interaction]
     */
    suspend fun emit(interaction: Interaction)
}
