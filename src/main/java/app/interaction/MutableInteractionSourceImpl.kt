/*
 * Passes interactions to collectors through one shared flow. tryEmit and emit both push into it,
 * and interactions exposes that same flow.
 */
package app.interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implementation of a [MutableInteractionSource] and [InteractionSource].
 */
class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * backing flow
     */
    private val flow: MutableSharedFlow<Interaction> =
        MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST)

    /**
     * The buffer holds 16 values and drops the oldest when full instead of suspending, so this
     * returns true.
     */
    override fun tryEmit(interaction: Interaction): Boolean {
        return flow.tryEmit(interaction)
    }

    override suspend fun emit(interaction: Interaction) {
        flow.emit(interaction)
    }

    /**
     * With replay 0, a collector sees only interactions emitted after it subscribes.
     */
    override val interactions: Flow<Interaction>
        get() = flow
}
