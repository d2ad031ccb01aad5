package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.hierarchy.parentNavigator
import java.util.Collections
import java.util.WeakHashMap

/**
 * Global registry that tracks active [FragmentNavigator] instances in the application.
 *
 * ## Purpose
 *
 * Enables enforcement of a single app-wide back stack limit by tracking the fragment
 * managers of nested navigators.
 *
 * ## Memory Management
 *
 * Uses [WeakHashMap] to automatically remove references when fragments are GC'd.
 * Detached fragments are cleaned up from the set during [getAliveHosts] iteration.
 *
 * @see app.navigation.FragmentNavigator.enforceStackLimit
 */
internal object FragmentRegistry {

    /**
     * All registered fragment hosts.
     *
     * The [WeakHashMap]-backed set automatically removes entries when fragments are GC'd.
     */
    val fragments: MutableSet<FragmentNavigator<*>> =
        Collections.newSetFromMap(WeakHashMap())

    /**
     * Returns all currently attached fragment navigators,
     * removing detached ones from the registry.
     */
    fun getAliveHosts(): List<FragmentNavigator<*>> {
        // Iterates over a copy so that removing detached navigators from the set does not throw
        // ConcurrentModificationException.
        val iterator = fragments.toList()
        val alive = ArrayList<FragmentNavigator<*>>()
        for (navigator in iterator) {
            if (isAttached(navigator)) {
                alive.add(navigator)
            } else {
                fragments.remove(navigator)
            }
        }
        return alive
    }

    /**
     * Returns true if this fragment currently has an activity attached
     */
    fun isAttached(navigator: FragmentNavigator<*>): Boolean {
        // A navigator that is not a Fragment always counts as detached, so getAliveHosts drops it
        // from the registry.
        return (navigator as? Fragment)?.activity != null
    }

    /** Finds the topmost parent navigator by traversing up the fragment hierarchy. */
    fun findRoot(navigator: FragmentNavigator<*>): FragmentNavigator<*> {
        // Casts to DialogFragment, so any other implementation throws ClassCastException.
        // Recursion stops at the first navigator that has no parent navigator.
        val parent = (navigator as DialogFragment).parentNavigator()
        return if (parent != null) findRoot(parent) else navigator
    }
}
