/*
 * Declares a single reset operation for components that support being reset.
 */
package content.recipe

interface Resettable {
    fun reset()
}
