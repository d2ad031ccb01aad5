package json.parse

import location.CollectionUtils

/**
 * Wraps CollectionUtils.singletonList2 as a function value, for use where a list-producing
 * function is expected.
 */
object ToListFunction : (Any?) -> List<Any?> {
    override fun invoke(o: Any?): List<Any?> = CollectionUtils.singletonList2(o)
}
