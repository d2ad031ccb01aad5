package app.dispatch4

/**
 * What a [CoordinatedAction] step gets to read with.
 */
interface ReadContext
