package app.interaction

import kotlinx.coroutines.flow.Flow

/**
 * A source of [Interaction]s that can be observed.
 */
interface InteractionSource {
    /**
     * [Flow] of [Interaction]s emitted by this interaction source. When an [Interaction] happens,
     * an appropriate subtype of the interaction will be emitted to this flow. A single physical
     * interaction, (e.g. a single press), should be represented by a set of related interactions.
     * For example, a touch press would begin with a [PressInteraction.Press] interaction, and then
     * if the touch ended quickly an [PressInteraction.Release] interaction could follow after, or
     * if the touch moved too far then a [PressInteraction.Cancel] interaction could be emitted.
     */
    val interactions: Flow<Interaction>
}
