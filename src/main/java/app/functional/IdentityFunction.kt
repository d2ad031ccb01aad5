/*
 * Singleton function object that returns its argument unchanged.
 */
package app.functional

object IdentityFunction : (Any) -> Any {
	override fun invoke(it: Any) = it
}
