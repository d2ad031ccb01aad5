package errors

/**
 * The params of a condition could not be read: they did not decode into the condition's
 * parameter type, or decoded into the wrong type.
 */
class ConditionParseException(message: String) : IllegalArgumentException(message)

/** A condition that needs params was given none. */
object MissingElement : IllegalArgumentException("The condition needs params, but none were given") {
    private fun readResolve(): Any = MissingElement
}

/** The params of a condition were read, but they cannot make a condition (e.g. a time window with no bound). */
object InvalidConditionException : IllegalArgumentException("The condition's params do not make a valid condition") {
    private fun readResolve(): Any = InvalidConditionException
}
