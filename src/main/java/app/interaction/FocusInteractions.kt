package app.interaction

/** A component gained focus. */
class Focus : Interaction

/**
 * A component lost the focus it gained with [focus].
 *
 * @property focus the corresponding focus interaction
 */
class Unfocus(val focus: Focus) : Interaction
