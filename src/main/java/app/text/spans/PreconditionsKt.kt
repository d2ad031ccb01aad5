/*
 * Each function throws unconditionally with the given message. The fail variants are typed
 * Nothing, so the compiler treats code after such a call as unreachable. The other functions
 * return Unit and give no such guarantee.
 */
package app.text.spans

/**
 * Throws [IllegalArgumentException] with [message].
 */
internal fun preconditionsInternalComposeApi__checkArgument(message: String) {
    throw IllegalArgumentException(message)
}

internal fun preconditionsInternalComposeApi__failArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

/**
 * Throws [IllegalStateException] with [message].
 */
internal fun preconditionsInternalComposeApi__checkState(message: String) {
    throw IllegalStateException(message)
}

internal fun preconditionsInternalComposeApi__failState(message: String): Nothing {
    throw IllegalStateException(message)
}

/**
 * Throws [IndexOutOfBoundsException] with [message].
 */
internal fun preconditionsInternalComposeApi__failIndex(message: String) {
    throw IndexOutOfBoundsException(message)
}
