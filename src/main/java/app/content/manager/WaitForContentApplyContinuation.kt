package app.content.manager

/**
 * Passes the first value through and ignores the tag.
 */
internal class WaitForContentApplyContinuation : suspend (Any?, String) -> Any? {
    /**
     * The tag is never read. The result is always the value passed in.
     */
    override suspend fun invoke(value: Any?, tag: String): Any? = value
}
