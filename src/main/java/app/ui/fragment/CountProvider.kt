/*
 * An interface for anything that reports an integer count on demand.
 */
package app.ui.fragment

interface CountProvider {
    fun count(): Int
}
