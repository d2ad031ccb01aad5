package scope.viewmodel

// Closes the scope registered under the given id, if it is still open.
class ScopeCloser(
    private val key: String,
    private val koinScope: org.koin.core.Koin
) : AutoCloseable {
    /**
     * If key is not found in c.c, close does nothing.
     */
    override fun close() {
        koinScope.getScopeOrNull(key)?.let {
            it.close()
        }
    }
}
