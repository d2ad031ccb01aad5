package binder

import androidx.fragment.app.FragmentManager

/**
 * Gives navigation the fragment manager and container view of the activity in front: the main
 * activity binds it again on every resume, so pushed features land in the current activity.
 */
interface NavigationBinder {
    fun bind(fragmentManager: FragmentManager, containerId: Int)
}
