package com.allevan.leapmobile.lorroren.navigation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps NavigationFragment's layout and fixed container id. The screen it presents stands on its
 * own back stack, so a screen's own close (a pop of its manager's stack, or a dismiss) empties it;
 * an emptied presentation leaves its parent's back stack too.
 */
open class PresentedFragment : NavigationFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                // Checked once the transactions queued with the close have run (a replace keeps it).
                Handler(Looper.getMainLooper()).post {
                    if (isAdded && !isRemoving && !isStateSaved && fm.run { executePendingTransactions(); fragments.isEmpty() }) {
                        parentFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            }
        }, false)
    }

    override fun presentWithTag(layout: DialogFragment, tag: String?) {
        if (!isAdded) return super.presentWithTag(layout, tag)
        childFragmentManager.beginTransaction().replace(containerId, layout, tag).addToBackStack(tag).commitAllowingStateLoss()
    }
}
