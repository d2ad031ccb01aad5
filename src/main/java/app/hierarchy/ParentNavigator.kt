package app.hierarchy

import androidx.fragment.app.Fragment
import app.navigation.FragmentNavigator

/**
 * The nearest enclosing fragment that is a [FragmentNavigator], walking up the parent fragments;
 * null for a fragment hosted directly by the activity or with no navigator above it.
 */
fun Fragment.parentNavigator(): FragmentNavigator<*>? {
    var parent = parentFragment
    while (parent != null) {
        if (parent is FragmentNavigator<*>) return parent
        parent = parent.parentFragment
    }
    return null
}
