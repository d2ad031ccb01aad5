package app.exception

/**
 * A [Throwable] mapper. Given a [Throwable],
 * this method transforms it to another, possibly null, value.
 */
interface ThrowableMapper {
    /**
     * Implementations may throw instead of returning a value, as ThrowableRethrower does.
     */
    fun map(throwable: Throwable): Any?
}
