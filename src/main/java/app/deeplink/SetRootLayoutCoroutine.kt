/*
 * Hides the activity's own content and puts the given root fragment in its container, returning
 * the activity's fragment manager. While that root lives, each fragment that attaches refreshes
 * the navigation bar color.
 */
package app.deeplink

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity

class SetRootLayoutCoroutine(
    private val activity: KibaMainActivity,
    private val rootFragment: DialogFragment
) {
    suspend operator fun invoke(): FragmentManager {
        activity.contentHolder.root.visibility = View.GONE
        val fragmentManager = activity.supportFragmentManager
        val attachListener = FragmentOnAttachListener { _, _ ->
            activity.updateNavigationBarColor()
        }
        fragmentManager.addFragmentOnAttachListener(attachListener)
        // Removing the attach listener when the root is destroyed stops listeners from piling up
        // over repeated calls.
        rootFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragmentManager.removeFragmentOnAttachListener(attachListener)
            }
        })
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(activity.containerId, rootFragment)
        // Allowing state loss means a replace issued after state is saved does not throw.
        transaction.commitAllowingStateLoss()
        return fragmentManager
    }
}
