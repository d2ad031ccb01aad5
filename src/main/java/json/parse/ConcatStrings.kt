/*
 * Joins two strings, left before right, as a reusable function value.
 */
package json.parse

object ConcatStrings : (String, String) -> String {
    override fun invoke(l: String, r: String): String {
        return l + r
    }
}
