/*
 * Exposes the integer values an implementer supplies for count and title.
 */
package bramemex

interface BrameMexIntProvider {
    val count: Int
    val title: Int
}
