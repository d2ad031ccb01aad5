package app.exception

/**
 * A [ThrowableMapper] that rethrows a [Throwable].
 */
class ThrowableRethrower : ThrowableMapper {
    /**
     * Never returns normally; the given throwable reaches the caller unchanged.
     */
    override fun map(throwable: Throwable): Any? {
        throw throwable
    }
}
