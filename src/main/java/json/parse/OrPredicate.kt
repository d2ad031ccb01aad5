/*
 * Accepts when either predicate does, and skips second once first accepts.
 */
package json.parse

class OrPredicate(private val first: (Any?) -> Boolean, private val second: (Any?) -> Boolean) : (Any?) -> Boolean {
    override fun invoke(o: Any?) = first(o) || second(o)
}
