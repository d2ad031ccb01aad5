package json.parse

/**
 * Wraps listOf(o) as a function value, for use where a list-producing function is expected.
 */
object ToListFunction : (Any?) -> List<Any?> {
    override fun invoke(o: Any?): List<Any?> = listOf(o)
}
