package app.interaction

/**
 * An interaction with a component, emitted by an [InteractionSource]: a press, a focus change
 * and so on. One physical interaction is a set of related interactions (see [PressInteraction]).
 */
interface Interaction
